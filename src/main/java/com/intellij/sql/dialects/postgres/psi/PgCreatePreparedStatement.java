package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.DasArgument;
import com.intellij.sql.psi.SqlStatement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** PREPARE name (types) AS statement: its parameters are $1, $2 … */
public interface PgCreatePreparedStatement extends SqlStatement {
  /** The parameter that the name ($1 …) stands for; null where the statement has none such. */
  @Nullable DasArgument getArgument(@NotNull String name);
}
