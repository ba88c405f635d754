package com.intellij.sql.dialects.cockroach.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.impl.SqlCompositeElementImpl;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An option in an EXPLAIN statement's parentheses (OPT, DISTSQL, VERBOSE …). */
public class CRoachExplainOption extends SqlCompositeElementImpl {
  public CRoachExplainOption(@NotNull IElementType elementType) {
    super(elementType);
  }

  /** The option's word: the type of its first token. */
  public @Nullable IElementType getOptionType() {
    ASTNode node = getNode();
    // A missing node or an option with no children gives null, not an exception.
    ASTNode word = node == null ? null : node.getFirstChildNode();
    // Only the first token counts, so an option that carries a value is known by its word.
    return word == null ? null : word.getElementType();
  }
}
