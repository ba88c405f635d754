package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlQueryExpression;
import com.intellij.sql.psi.SqlTableDefinition;
import com.intellij.sql.psi.stubs.SqlTableStub;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** CREATE TABLE: the table named by its table reference, and the definitions of its element list. */
public class SqlCreateTableStatementImpl extends SqlDefinitionImpl implements SqlCreateTableStatement, SqlTableDefinition {
  SqlCreateTableStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.TABLE);
  }

  /** A table that a dialect's element factory makes of its node. */
  public SqlCreateTableStatementImpl(@NotNull ASTNode node) {
    super(node, ObjectKind.TABLE);
  }

  /** The table as an index keeps it, its tree not loaded: of the kind that its stub type's references name. */
  protected SqlCreateTableStatementImpl(@NotNull SqlTableStub stub) {
    super(stub.getStubType());
  }

  @Override
  public @Nullable PsiElement getNameElement() {
    // Only a table reference names it, with no fallback to the superclass, so this is null when
    // that reference is missing.
    return findReference(this, SqlCompositeElementTypes.SQL_TABLE_REFERENCE.toString());
  }

  @Override
  public @Nullable SqlQueryExpression getQueryExpression() {
    // The first query child is taken as the AS query.
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlQueryExpression) return (SqlQueryExpression)c;
    }
    return null;
  }

  /** The columns, keys, foreign keys and checks, those of the column definitions after their column. */
  @Override
  public @NotNull JBIterable<? extends DasObject> getDasChildren(@Nullable ObjectKind kind) {
    java.util.List<DasObject> result = new java.util.ArrayList<>();
    for (SqlElement c : getChildElements()) {
      // Only the element list holds definitions; other children are skipped.
      if (!(c instanceof SqlTableElementListImpl)) continue;
      for (PsiElement d = c.getFirstChild(); d != null; d = d.getNextSibling()) {
        if (d instanceof DasObject) result.add((DasObject)d);
        // Only a column definition is searched one level down; its DasObject children come right
        // after it, before the next column.
        for (PsiElement e = d.getFirstChild(); e != null && d instanceof SqlColumnDefinitionImpl; e = e.getNextSibling()) {
          if (e instanceof DasObject) result.add((DasObject)e);
        }
      }
    }
    // The kind filter is applied last, so the kept objects stay in order.
    return JBIterable.from(result).filter(o -> kind == null || o.getKind() == kind);
  }
}
