package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.impl.SqlCreateStatementImpl;
import com.intellij.sql.psi.impl.SqlElementImpl;

/** CREATE AGGREGATE: the aggregate of its reference; its settings clause holds its functions and states. */
public class PgCreateAggregateStatementImpl extends SqlCreateStatementImpl {
  /**
   * The AGGREGATE kind tells the base create statement what object it defines.
   */
  public PgCreateAggregateStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.AGGREGATE);
  }
}
