package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.sql92.Sql92Types;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** An aliased select target or FROM source: the expression, maybe {@code AS}, then the alias, maybe its column list. */
public class SqlAsExpressionImpl extends SqlCompositeElementImpl implements SqlAsExpression {
  SqlAsExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** An alias that a dialect's element factory makes of its node's type. */
  public SqlAsExpressionImpl(@NotNull IElementType elementType) {
    super(elementType);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlAsExpression(this);
  }

  /** The alias: the last identifier child (a column list may follow it); null for none. */
  public @Nullable PsiElement getNameElement() {
    // Scans every child rather than stopping at the first, so an identifier before the alias is
    // passed over.
    PsiElement name = null;
    for (PsiElement c : getChildElements()) {
      if (c instanceof SqlIdentifier) name = c;
    }
    return name;
  }

  @Override
  public @NotNull String getName() {
    PsiElement name = getNameElement();
    // An absent alias gives "", never null, as the annotation requires.
    return name instanceof SqlIdentifier ? ((SqlIdentifier)name).getName() : "";
  }

  /** The aliased expression; null where it isn't one. */
  public @Nullable SqlExpression getExpression() {
    return findChildByClass(SqlExpression.class);
  }

  /** The definitions in the alias's parenthesized column list ({@code AS t(a, b)}); empty for none. */
  public @NotNull List<SqlDefinition> getColumnAliasList() {
    // Without a column alias list the child lookup gives null, and the result is then an empty
    // list.
    return PsiTreeUtil.getChildrenOfTypeAsList(SqlImplUtil.getChildOfType(this, Sql92Types.SQL92_COLUMN_ALIAS_LIST), SqlDefinition.class);
  }

  /** Where the alias can be used: the query whose select list or FROM clause gives it; null outside a query. */
  public @Nullable PsiElement getDefinitionScope() {
    // The strict search starts above this element and stops at the nearest enclosing query.
    return PsiTreeUtil.getParentOfType(this, SqlQueryExpression.class, true);
  }

  /** Where the alias's uses are searched: the tree it stands in, as only the code defines it. */
  public @NotNull SearchScope getUseScope() {
    PsiElement root = this;
    while (root.getParent() != null) root = root.getParent();
    return new LocalSearchScope(root);
  }

  /** The first child element of the class; null for none. */
  protected <T> @Nullable T findChildByClass(@NotNull Class<T> aClass) {
    // Looks at direct children only, in order.
    for (PsiElement c : getChildElements()) {
      if (aClass.isInstance(c)) return aClass.cast(c);
    }
    return null;
  }
}
