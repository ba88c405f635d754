package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlClause;

/** A clause of a statement (an option of CREATE TABLE … WITH): its keywords and the elements they introduce. */
final class SqlClauseImpl extends SqlElementImpl implements SqlClause {
  SqlClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
