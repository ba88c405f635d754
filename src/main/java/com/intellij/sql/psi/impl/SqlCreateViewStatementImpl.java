package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlColumnAliasDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateViewStatement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/** CREATE [MATERIALIZED] VIEW: the view (a materialized one where the keyword is written) named by its view reference, and its query. */
class SqlCreateViewStatementImpl extends SqlDefinitionImpl implements SqlCreateViewStatement {
  SqlCreateViewStatementImpl(ASTNode node, SqlElementImpl parent) {
    // The kind is decided once, from the node, when the element is made; it is never recomputed.
    super(node, parent, isMaterialized(node) ? ObjectKind.MAT_VIEW : ObjectKind.VIEW);
  }

  /**
   * Only the statement's direct children are looked at, and they are matched by the type's name,
   * so any dialect's MATERIALIZED keyword counts.
   */
  private static boolean isMaterialized(ASTNode node) {
    for (ASTNode c = node.getFirstChildNode(); c != null; c = c.getTreeNext()) {
      if (c.getElementType().toString().equals("MATERIALIZED")) return true;
    }
    return false;
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    // The view reference comes first. Failing that, the first reference child of any type is used,
    // and failing that, the identifier child.
    PsiElement view = findReference(this, SqlCompositeElementTypes.SQL_VIEW_REFERENCE.toString());
    if (view != null) return view;
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression) return c;
    }
    return super.getNameElement();
  }

  @Override
  public @Nullable SqlQueryExpression getQueryExpression() {
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlQueryExpression) return (SqlQueryExpression)c;
    }
    return null;
  }

  /**
   * The columns of the query's select clause (a union's first one, a WITH query's main one), in order, named by the view's column
   * list where it has one; none where the query selects * (not expanded).
   */
  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    // Any kind other than columns finds no select clause, so it lists nothing.
    PsiElement select = kind == null || kind == ObjectKind.COLUMN ? selectClause(this) : null;
    List<SqlExpression> targets = select == null ? List.of() : JBIterable.of(select.getChildren()).filter(SqlExpression.class).toList();
    // A reference target with no identifier (the * of SELECT *) makes the view list no columns,
    // since * is not expanded.
    if (targets.stream().anyMatch(t -> t instanceof SqlReferenceExpression ref && ref.getIdentifier() == null)) return JBIterable.empty();
    PsiElement list = findChild(this, "SQL_COLUMN_ALIAS_LIST");
    List<SqlColumnAliasDefinition> names = list == null ? List.of() : JBIterable.of(list.getChildren()).filter(SqlColumnAliasDefinition.class).toList();
    List<SqlViewColumnImpl> columns = new ArrayList<>();
    for (SqlExpression t : targets) {
      // The n-th alias of the column list names the n-th target. A target past the list's end is
      // named by itself only if it is an alias definition. For example, in v(a) AS SELECT x, y, x
      // is named a and y has no name. Positions are 1-based.
      PsiElement name = columns.size() < names.size() ? names.get(columns.size()) : t instanceof SqlColumnAliasDefinition ? t : null;
      columns.add(new SqlViewColumnImpl(this, t, name, columns.size() + 1));
    }
    return JBIterable.from(columns);
  }

  /** The select clause under {@code e} that names a query's columns: the first one outside a WITH clause. */
  private static @Nullable PsiElement selectClause(@NotNull PsiElement e) {
    for (PsiElement c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlSelectClause) return c;
      // A WITH clause is not searched, so a common table expression's select is never taken for
      // the view's own. The search is depth-first and the first match wins.
      PsiElement found = c.getNode().getElementType().toString().equals("SQL_WITH_CLAUSE") ? null : selectClause(c);
      if (found != null) return found;
    }
    return null;
  }
}
