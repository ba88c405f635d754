/*
 * Models a PostgreSQL CREATE RULE statement as a stub-backed, trigger-like definition attached to
 * a table. Table and column lookups that come from a direct child of the statement also see old
 * and new pseudo-tables, supplied by a handler that is built on first use. The target table
 * reference comes from the stub when one exists, or else from the ON target clause, and is then
 * resolved to a model table. Condition, trigger procedure and timing are null here, and the events
 * come from a shared trigger helper.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.DasTable;
import com.intellij.database.model.DasTableChild;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTriggerStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementWithFakeTables;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlOnTargetClauseImpl;
import com.intellij.sql.psi.impl.TriggerCorrelationKind;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;
import com.intellij.sql.psi.stubs.SqlTriggerStub;
import com.intellij.util.ObjectUtils;

import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgCreateRuleStatement extends SqlStubbedDefinitionImpl<SqlTriggerStub> implements SqlCreateTriggerStatement, DasTableChild {
  /**
   * Null until getHandler first runs, then reused for every later lookup.
   */
  private SqlCreateTriggerStatementWithFakeTables.FakeTablesHandler myHandler = null;

  public PgCreateRuleStatement(@NotNull final ASTNode node) {
    super(node);
  }

  public PgCreateRuleStatement(final SqlTriggerStub stub) {
    super(stub);
  }

  @Override
  public boolean processImplicitContextDeclarations(SqlScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // Lookups for other kinds skip both the fake tables and the inherited declarations and return
    // true, so resolution goes on elsewhere.
    if (!SqlImplUtil.isProcessingOneOf(processor, ObjectKind.TABLE, ObjectKind.COLUMN)) return true;
    // Only places under an immediate child of this statement see old and new; a false from the
    // handler stops the whole lookup.
    if (lastParent.getParent() == this) {
      if (!getHandler().processSimple(processor, state)) return false;
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }

  @Nullable
  public String getCondition() {
    return null;
  }

  @Nullable
  @Override
  public SqlExpression getTriggerProcedure() {
    return null;
  }

  public SqlReferenceExpression getTargetContextExpression() {
    // When a stub exists, its stored table reference is used and the AST is not consulted.
    SqlTriggerStub stub = getStub();
    if (stub != null) return stub.getTableReference();
    // Without a stub, a missing ON clause or a target that is not a reference expression gives
    // null.
    SqlOnTargetClauseImpl target = (SqlOnTargetClauseImpl)findChildByType(SqlCompositeElementTypes.SQL_ON_TARGET_CLAUSE);
    return target == null? null : ObjectUtils.tryCast(target.getTargetExpression(), SqlReferenceExpression.class);
  }

  private SqlCreateTriggerStatementWithFakeTables.FakeTablesHandler getHandler() {
    if (myHandler == null) {
      // Assigns and returns the new handler in one step. It registers two synonyms on this
      // statement, named old and new, with the OLD and NEW correlation kinds.
      return myHandler = new SqlCreateTriggerStatementWithFakeTables.FakeTablesHandler(this,
                                                                                       new SqlCreateTriggerStatementWithFakeTables.FakeSynonym(
                                                                                         this, TriggerCorrelationKind.OLD, "old"),
                                                                                       new SqlCreateTriggerStatementWithFakeTables.FakeSynonym(
                                                                                         this, TriggerCorrelationKind.NEW, "new")
      );
    }
    return myHandler;
  }

  public DasTable getTable() {
    SqlReferenceExpression expression = getTargetContextExpression();
    // Null when there is no target reference or it resolves to something that is not a table.
    return expression == null? null : ObjectUtils.tryCast(expression.resolve(), DasTable.class);
  }

  @Nullable
  public TrigTurn getTurn() {
    return null;
  }

  @NotNull
  public Set<TrigEvent> getEvents() {
    // Event extraction is delegated to the shared trigger helper, passing this statement.
    return SqlImplUtil.getTriggerEvents(this);
  }
}
