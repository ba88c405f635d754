package com.intellij.sql.psi.impl;

import org.jetbrains.annotations.NotNull;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlClause;

/** A clause or option of a statement (a routine's characteristic, a table option …): its words and parts. */
public class SqlClauseImpl extends SqlElementImpl implements SqlClause {
  /** A clause that a dialect's element factory makes of its node's type. */
  public SqlClauseImpl(@NotNull com.intellij.psi.tree.IElementType type) {
    super(type);
  }

  /**
   * Makes the clause for a node already in the tree, under its parent element.
   */
  SqlClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
