package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlColumnDefinition;

/** A column definition of CREATE TABLE: named by its identifier; its constraints are its children. */
class SqlColumnDefinitionImpl extends SqlDefinitionImpl implements SqlColumnDefinition {
  SqlColumnDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.COLUMN);
  }
}
