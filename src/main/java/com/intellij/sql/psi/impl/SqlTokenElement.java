package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/** A token of the tree (a keyword, an operator, a punctuation mark) as an SQL element. */
public class SqlTokenElement extends SqlElementImpl {
  SqlTokenElement(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
