package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.symbols.DasSymbol;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An expression with an alias: a select target's or a FROM source's; the alias is a symbol that only the code defines. */
public interface SqlAsExpression extends SqlExpression, DasSymbol {
  /** The alias. */
  @NotNull String getName();

  @Override
  default @Nullable DasObject getDasObject() {
    // An alias is defined only in the code, so no database object stands behind it.
    return null;
  }
}
