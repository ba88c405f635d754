/*
 * Gives a Greenplum CREATE FUNCTION node PostgreSQL's procedure-statement implementation, adding
 * nothing of its own.
 */
package com.intellij.sql.dialects.greenplum.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.dialects.postgres.psi.PgCreateProcedureStatementImpl;
import org.jetbrains.annotations.NotNull;

/** Greenplum's CREATE FUNCTION: a PostgreSQL routine. */
public class GPlumCreateFunctionStatement extends PgCreateProcedureStatementImpl {
  public GPlumCreateFunctionStatement(@NotNull ASTNode node) {
    super(node);
  }
}
