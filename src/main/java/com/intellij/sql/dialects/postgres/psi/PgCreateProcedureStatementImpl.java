package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;

public class PgCreateProcedureStatementImpl extends SqlCreateProcedureStatementImpl implements PgRoutineDefinition {
  public PgCreateProcedureStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PgCreateProcedureStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub);
  }

  @Override
  @NotNull
  public JBIterable<SqlStatement> getBody() {
    // The body is wrapped as a one-element iterable around whatever PgPsiUtil.getPgBody returns
    // for this statement, so callers iterate it like any multi-statement body.
    return JBIterable.of(PgPsiUtil.getPgBody(this));
  }
}
