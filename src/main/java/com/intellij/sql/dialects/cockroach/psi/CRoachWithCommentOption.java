package com.intellij.sql.dialects.cockroach.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import org.jetbrains.annotations.NotNull;

/** The WITH COMMENT option of a SHOW statement. */
public class CRoachWithCommentOption extends SqlCompositeElementImpl {
  /**
   * A distinct node type only; behaviour comes from the shared composite element.
   */
  public CRoachWithCommentOption(@NotNull IElementType elementType) {
    super(elementType);
  }
}
