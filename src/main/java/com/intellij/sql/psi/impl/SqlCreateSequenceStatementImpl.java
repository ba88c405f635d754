package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;

/** CREATE SEQUENCE: the sequence of its reference; its options are its other children. */
public class SqlCreateSequenceStatementImpl extends SqlCreateStatementImpl {
  SqlCreateSequenceStatementImpl(ASTNode node, SqlElementImpl parent) {
    // Named by its first reference, like any CREATE statement that holds no definitions.
    super(node, parent, ObjectKind.SEQUENCE);
  }
}
