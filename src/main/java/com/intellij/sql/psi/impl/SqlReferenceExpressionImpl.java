package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlAsExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlSelectClause;
import com.intellij.sql.psi.SqlVisitor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A reference: its qualifier (a reference child), a dot, and its identifier. */
public class SqlReferenceExpressionImpl extends SqlElementImpl implements SqlReferenceExpression {
  SqlReferenceExpressionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** A reference that a dialect's element factory makes of its node. */
  protected SqlReferenceExpressionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull SqlVisitor visitor) {
    visitor.visitSqlReferenceExpression(this);
  }

  @Override
  public @Nullable SqlIdentifier getIdentifier() {
    SqlIdentifier result = null;
    for (SqlElement c : getChildElements()) {
      // The last identifier child wins. A qualifier's identifier sits inside its own reference
      // child, so it is not seen here.
      if (c instanceof SqlIdentifier) result = (SqlIdentifier)c;
    }
    return result;
  }

  @Override
  public @NotNull String getName() {
    SqlIdentifier identifier = getIdentifier();
    // Without an identifier, the whole text stands as the name.
    return identifier != null ? identifier.getName() : getText();
  }

  @Override
  public @NotNull com.intellij.sql.psi.SqlReference getReference() {
    // A new reference object is made on each call.
    return new SqlReferenceImpl(this);
  }

  /**
   * Without a data source, only what the statement declares resolves: the qualifier of a column
   * reference resolves to the FROM alias of that name in the nearest enclosing query that has one;
   * a column named in a clause of a CREATE TABLE (DISTRIBUTED BY …) to the statement's column definition of that name.
   */
  @Override
  public @Nullable PsiElement resolve() {
    // Only an unqualified column reference whose parent sits directly in a CREATE TABLE qualifies,
    // for example c in DISTRIBUTED BY (c).
    if (getParent() != null && getParent().getParent() instanceof SqlCreateTableStatement table &&
        getReferenceElementType().getTargetKind() == ObjectKind.COLUMN && getQualifierExpression() == null) {
      for (DasObject column : table.getDasChildren(ObjectKind.COLUMN)) {
        // Names match case-insensitively, and the first column of that name wins.
        if (column.getName().equalsIgnoreCase(getName())) return (PsiElement)column;
      }
    }
    // Only a qualifier resolves to an alias, because its parent is the reference it qualifies.
    if (!(getParent() instanceof SqlReferenceExpression)) return null;
    // The search starts at the nearest query and moves outward, so an inner alias hides an outer
    // one of the same name.
    for (SqlQueryExpression q = PsiTreeUtil.getParentOfType(this, SqlQueryExpression.class, true); q != null;
         q = PsiTreeUtil.getParentOfType(q, SqlQueryExpression.class, true)) {
      SqlAsExpression alias = findAlias(q, q);
      if (alias != null) return alias;
    }
    return null;
  }

  /** The alias named like this reference under {@code e}, not looking into queries other than {@code query}. */
  private @Nullable SqlAsExpression findAlias(PsiElement e, SqlQueryExpression query) {
    // Nested queries are not searched, because their aliases are not visible from here.
    if (e instanceof SqlQueryExpression && e != query) return null;
    if (e instanceof SqlAsExpression && inFromClause(e) &&
        ((SqlAsExpression)e).getName().equalsIgnoreCase(getName())) {
      return (SqlAsExpression)e;
    }
    for (PsiElement c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      SqlAsExpression found = findAlias(c, query);
      if (found != null) return found;
    }
    return null;
  }

  private static boolean inFromClause(PsiElement e) {
    for (PsiElement p = e.getParent(); p != null; p = p.getParent()) {
      if (p instanceof SqlFromClause) return true;
      // Reaching a select list first means the alias is not a FROM alias.
      if (p instanceof SqlSelectClause) return false;
    }
    return false;
  }
}
