/*
 * A SHOW statement node that keeps the node type it was built with, so callers can tell which SHOW
 * form it is.
 */
package com.intellij.sql.dialects.cockroach.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlStatementImpl;
import org.jetbrains.annotations.NotNull;

/** A SHOW statement; its node type tells what it shows. */
public class CRoachShowStatementImpl extends SqlStatementImpl {
  /**
   * Holds the exact type given to the constructor, so getElementType returns that value and not a
   * type worked out from the node.
   */
  private final IElementType myElementType;

  public CRoachShowStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
    myElementType = elementType;
  }

  public @NotNull IElementType getElementType() {
    return myElementType;
  }
}
