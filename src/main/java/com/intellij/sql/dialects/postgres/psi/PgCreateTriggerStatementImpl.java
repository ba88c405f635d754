package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCreateTableStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.impl.SqlCreateTriggerStatementImpl;
import com.intellij.sql.psi.impl.SqlElementImpl;
import org.jetbrains.annotations.Nullable;

/** PostgreSQL's CREATE TRIGGER: the table it is on, as a CREATE TABLE of its file defines it. */
public class PgCreateTriggerStatementImpl extends SqlCreateTriggerStatementImpl {
  public PgCreateTriggerStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The table of the ON clause, where a CREATE TABLE before or after the trigger in its file defines it (names compared ignoring case); else null. */
  public @Nullable SqlCreateTableStatement getTable() {
    String name = null;
    // The first direct child whose element type prints as SQL_TABLE_REFERENCE gives the name, and
    // later ones are ignored.
    for (PsiElement c = getFirstChild(); c != null && name == null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression ref && "SQL_TABLE_REFERENCE".equals(c.getNode().getElementType().toString())) name = ref.getName();
    }
    // The parent is treated as the file, and only its direct children are searched, so a CREATE
    // TABLE nested deeper is not found.
    PsiElement file = getParent();
    if (name == null || file == null) return null;
    for (PsiElement s = file.getFirstChild(); s != null; s = s.getNextSibling()) {
      // The first matching CREATE TABLE in file order wins, whether it comes before or after the
      // trigger.
      if (s instanceof SqlCreateTableStatement table && table.getName().equalsIgnoreCase(name)) return table;
    }
    return null;
  }
}
