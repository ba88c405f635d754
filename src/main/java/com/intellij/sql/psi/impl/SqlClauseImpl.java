package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlClause;

/** A clause or option of a statement (a routine's characteristic, a table option …): its words and parts. */
public class SqlClauseImpl extends SqlElementImpl implements SqlClause {
  SqlClauseImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }
}
