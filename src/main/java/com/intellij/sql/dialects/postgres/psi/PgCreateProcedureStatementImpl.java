/*
 * Gives the database model a PostgreSQL routine definition's body, argument list and return type.
 * getBody wraps whatever PgPsiUtil.getPgBody finds for this statement. The argument list takes the
 * children the superclass reports and adds one synthetic RESULT argument for each column
 * definition directly inside a RETURNS clause. The return type falls back to record only when the
 * superclass finds none and a RETURNS clause holds a TABLE keyword.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.dialects.postgres.PgTypes;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl;
import com.intellij.sql.psi.impl.SqlCreateProcedureStatementImpl;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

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
    // Wraps the body statement found by the shared Postgres helper as an iterable.
    return JBIterable.of(PgPsiUtil.getPgBody(this));
  }

  /**
   * The parameters, then the columns of RETURNS TABLE ( … ) as the routine's result arguments, numbered on from the
   * parameters, as the server lists them.
   */
  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // Starts from the children the superclass reports for the requested kind.
    JBIterable<? extends DasObject> parameters = super.getDasChildren(kind);
    // For a kind other than ARGUMENT, the inherited children come back unchanged; null, meaning
    // all kinds, and ARGUMENT get the result columns appended.
    if (kind != null && kind != ObjectKind.ARGUMENT) return parameters;
    // Copied into a mutable list so result arguments can be appended and result.size() can number
    // them.
    List<DasObject> result = new ArrayList<>(parameters.toList());
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      // Only RETURNS clause children are scanned, and only their direct children are checked
      // below, so column definitions nested deeper are not picked up.
      if (c.getNode().getElementType() != SqlCompositeElementTypes.SQL_RETURNS_CLAUSE) continue;
      for (PsiElement column = c.getFirstChild(); column != null; column = column.getNextSibling()) {
        if (column instanceof SqlColumnDefinitionImpl definition) {
          // Positions are 1-based and continue after every entry already in the list: with two
          // parameters, the first RETURNS TABLE column gets 3 and the next gets 4. With a null
          // kind, any non-argument children in the list also count toward this number.
          result.add(resultArgument(definition, (short)(result.size() + 1)));
        }
      }
    }
    return JBIterable.from(result);
  }

  /** RETURNS TABLE ( … ) returns records, as the server gives the function's return type. */
  @Override
  protected @Nullable DataType getReturnType() {
    // A type from the superclass wins; the loop condition stops the scan as soon as a type is
    // known.
    DataType type = super.getReturnType();
    for (PsiElement c = getFirstChild(); type == null && c != null; c = c.getNextSibling()) {
      if (c.getNode().getElementType() == SqlCompositeElementTypes.SQL_RETURNS_CLAUSE &&
          c.getNode().findChildByType(PgTypes.PG_TABLE) != null) {
        type = DataType.of("record");
      }
    }
    return type;
  }

  /**
   * Builds a view of a column definition as a RESULT argument with no default, not marked NOT
   * NULL, and parented by this routine. Its type and name are read from the column on each call.
   */
  private DasArgument resultArgument(SqlColumnDefinitionImpl column, short position) {
    // Captured here because this inside the anonymous class would be the argument itself, not the
    // statement.
    PgCreateProcedureStatementImpl routine = this;
    return new DasArgument() {
      @Override public @NotNull ArgumentDirection getArgumentDirection() { return ArgumentDirection.RESULT; }
      @Override public @NotNull DataType getDataType() { return column.getDataType(); }
      @Override public @Nullable String getDefault() { return null; }
      @Override public boolean isNotNull() { return false; }
      @Override public short getPosition() { return position; }
      @Override public @NotNull String getName() { return column.getName(); }
      @Override public @NotNull ObjectKind getKind() { return ObjectKind.ARGUMENT; }
      @Override public @Nullable DasObject getDasParent() { return routine; }
    };
  }
}
