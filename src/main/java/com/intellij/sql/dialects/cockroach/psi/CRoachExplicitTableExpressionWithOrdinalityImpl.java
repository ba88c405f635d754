package com.intellij.sql.dialects.cockroach.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlExplicitTableExpressionWithOrdinalityImpl;
import org.jetbrains.annotations.NotNull;

/** A CockroachDB table expression whose rows some other code gives. */
public class CRoachExplicitTableExpressionWithOrdinalityImpl extends SqlExplicitTableExpressionWithOrdinalityImpl {
  /**
   * All behaviour is inherited from the shared ordinality table expression; the caller supplies
   * the node type.
   */
  public CRoachExplicitTableExpressionWithOrdinalityImpl(@NotNull IElementType elementType) {
    super(elementType);
  }
}
