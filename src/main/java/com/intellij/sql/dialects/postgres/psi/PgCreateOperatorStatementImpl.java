package com.intellij.sql.dialects.postgres.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import org.jetbrains.annotations.NotNull;

/** CREATE OPERATOR: the operator named by its operator reference. */
public class PgCreateOperatorStatementImpl extends SqlCreateStatementImpl {
  /**
   * Built from its element type; the base create statement supplies everything else.
   */
  public PgCreateOperatorStatementImpl(@NotNull IElementType type) {
    super(type);
  }
}
