package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** An expression that names the table a statement reads or writes (a subquery, TABLE(…), a partition). */
public class OraTableReferencingExpression extends SqlExpressionImpl {
  /**
   * Adds nothing to the base expression; only the class marks a table-naming expression.
   */
  public OraTableReferencingExpression(@NotNull IElementType elementType) {
    super(elementType);
  }
}
