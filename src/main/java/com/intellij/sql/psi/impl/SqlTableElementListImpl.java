package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;

/**
 * The parenthesized list of a CREATE TABLE: column definitions and table constraints (a list that
 * the first pass left unparsed parses itself when read: SqlCompositeElementTypes.SQL_TABLE_ELEMENT_LIST).
 */
public class SqlTableElementListImpl extends SqlElementImpl {
  /**
   * This is made with its parent element while the tree is built.
   */
  SqlTableElementListImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
