package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/** The parenthesized list of a CREATE TABLE: column definitions and table constraints. */
public class SqlTableElementListImpl extends SqlElementImpl {
  SqlTableElementListImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
