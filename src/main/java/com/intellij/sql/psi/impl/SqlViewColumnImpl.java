package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasPositioned;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiColumn;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlFunctionCallExpression;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * An output column of a view's query: named by the view's column list, its alias, else the column it selects; its type unknown
 * here, the column that it selects is {@link #getColumnReference()} of one of {@link #getTableReferences()}.
 */
public final class SqlViewColumnImpl extends SqlFileImpl.FakeDefinition implements PsiColumn, DasPositioned {
  private final PsiElement myTarget;
  private final PsiElement myNameElement;
  private final short myPosition;

  /** The column of {@code target} (a select target) at {@code position}, named by {@code nameElement} (an alias) or else the target. */
  SqlViewColumnImpl(@NotNull SqlCreateViewStatementImpl view, @NotNull PsiElement target, @Nullable PsiElement nameElement, int position) {
    // Only an SqlAsExpression name element supplies the name; any other, or none, leaves the name
    // to targetName.
    super(view, nameElement instanceof SqlAsExpression alias ? alias.getName() : targetName(target));
    myTarget = target;
    myNameElement = nameElement;
    // Stored as a short, the width getPosition returns.
    myPosition = (short)position;
  }

  /** What PostgreSQL names a column of no alias: the column it selects, the function it calls, else ?column?. */
  private static @NotNull String targetName(@NotNull PsiElement target) {
    PsiElement e = expression(target);
    // Example: "SELECT t.a" gives "a", "SELECT count(*)" gives "count", "SELECT 1 + 2" gives
    // "?column?".
    if (e instanceof SqlReferenceExpression ref) return ref.getName();
    if (e instanceof SqlFunctionCallExpression call && call.getNameElement() != null) return call.getNameElement().getName();
    return "?column?";
  }

  /** The alias that names the column (a {@link com.intellij.sql.psi.SqlColumnAliasDefinition}), else the select target. */
  @Override
  public @NotNull PsiElement getNavigationElement() {
    return myNameElement != null ? myNameElement : myTarget;
  }

  /** The column that the target selects, aliased or not; null for another expression. */
  public @Nullable SqlReferenceExpression getColumnReference() {
    return expression(myTarget) instanceof SqlReferenceExpression ref ? ref : null;
  }

  /** The expression of a select target, aliased or not. */
  private static @Nullable PsiElement expression(@NotNull PsiElement target) {
    // Only an SqlAsExpressionImpl is unwrapped; any other target is its own expression.
    return target instanceof SqlAsExpressionImpl alias ? alias.getExpression() : target;
  }

  /** The tables of the query's FROM clause that the column may come from: the one its qualifier names (a table or its alias), else all. */
  public @NotNull List<SqlReferenceExpression> getTableReferences() {
    SqlReferenceExpression column = getColumnReference();
    // The target's parent is the select clause; the tables are kept to this query so those of
    // subqueries are left out.
    PsiElement query = myTarget.getParent().getParent(); // of the select clause
    SqlFromClause from = null;
    // The first later sibling of the select clause that is, or holds, a FROM clause is used.
    for (PsiElement c = myTarget.getParent().getNextSibling(); c != null && from == null; c = c.getNextSibling()) {
      from = c instanceof SqlFromClause f ? f : PsiTreeUtil.findChildOfType(c, SqlFromClause.class);
    }
    // Empty for a target that selects no plain column, or for a query with no FROM clause.
    if (column == null || from == null) return List.of();
    SqlReferenceExpression qualifier = column.getQualifierExpression() instanceof SqlReferenceExpression q ? q : null;
    // A qualifier that resolves to a table alias ("FROM t AS x ... x.a") gives just table t.
    if (qualifier != null && qualifier.resolve() instanceof SqlAsExpressionImpl alias && alias.getExpression() instanceof SqlReferenceExpression t) {
      return List.of(t);
    }
    // Table references only, not the qualifier part of a longer reference; an unresolved qualifier
    // is matched by name.
    return PsiTreeUtil.findChildrenOfType(from, SqlReferenceExpression.class).stream()
      .filter(t -> t.getKind() == ObjectKind.TABLE && !(t.getParent() instanceof SqlReferenceExpression) &&
                   PsiTreeUtil.getParentOfType(t, SqlQueryExpression.class) == query && (qualifier == null || t.getName().equals(qualifier.getName())))
      .toList();
  }

  @Override
  public short getPosition() {
    return myPosition;
  }

  @Override
  public @NotNull ObjectKind getKind() {
    return ObjectKind.COLUMN;
  }

  @Override
  public @NotNull DataType getDataType() {
    // The type of the selected column isn't worked out here; see getColumnReference.
    return DataType.UNKNOWN;
  }

  @Override
  public @Nullable String getDefault() {
    return null;
  }

  @Override
  public boolean isNotNull() {
    return false;
  }
}
