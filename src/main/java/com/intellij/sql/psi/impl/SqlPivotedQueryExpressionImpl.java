package com.intellij.sql.psi.impl;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** A table expression with a PIVOT or UNPIVOT clause. */
public class SqlPivotedQueryExpressionImpl extends SqlExpressionImpl {
  /**
   * PIVOT and UNPIVOT share this element, and the by-values pivot is told apart only by its
   * subclass.
   */
  public SqlPivotedQueryExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** A pivot whose new columns are named by the values of its IN list. */
  public static class ByValues extends SqlPivotedQueryExpressionImpl {
    public ByValues(@NotNull IElementType elementType) {
      super(elementType);
    }
  }
}
