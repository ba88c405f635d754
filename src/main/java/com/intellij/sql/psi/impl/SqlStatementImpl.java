package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlStatement;
import org.jetbrains.annotations.NotNull;

/** A statement that a dialect's element factory makes of its node's type. */
public class SqlStatementImpl extends SqlCompositeElementImpl implements SqlStatement {
  public SqlStatementImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  /**
   * This is the constructor used while building a tree, given the element that holds this
   * statement.
   */
  SqlStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
