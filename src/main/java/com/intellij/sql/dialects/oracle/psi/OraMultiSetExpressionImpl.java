package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlExpressionImpl;
import org.jetbrains.annotations.NotNull;

/** A multiset operation of nested tables (a MULTISET UNION b). */
public class OraMultiSetExpressionImpl extends SqlExpressionImpl {
  /**
   * The base expression as it is; the class alone marks the multiset form.
   */
  public OraMultiSetExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
