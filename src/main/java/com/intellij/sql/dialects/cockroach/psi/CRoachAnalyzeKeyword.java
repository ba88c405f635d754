/*
 * A PSI node for the ANALYZE word that adds nothing to the shared composite element and takes its
 * node type from the caller.
 */
package com.intellij.sql.dialects.cockroach.psi;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import org.jetbrains.annotations.NotNull;

/** The ANALYZE word of EXPLAIN ANALYZE. */
public class CRoachAnalyzeKeyword extends SqlCompositeElementImpl {
  public CRoachAnalyzeKeyword(@NotNull IElementType elementType) {
    super(elementType);
  }
}
