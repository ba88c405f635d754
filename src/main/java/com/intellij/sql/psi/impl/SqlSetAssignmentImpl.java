package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlSetAssignment;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;

/** {@code name = value} of a SET clause, or an entry {@code name: value} of a map literal. */
public class SqlSetAssignmentImpl extends SqlElementImpl implements SqlSetAssignment {
  SqlSetAssignmentImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    // SET items and map entries reach visitors through the same visitSqlSetAssignment call.
    visitor.visitSqlSetAssignment(this);
  }
}
