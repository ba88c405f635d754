package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/** COMMENT ON kind name IS 'text': the comment (its string; none for IS NULL) that the statement gives an object. */
public class SqlCommentStatementImpl extends SqlCommentClauseImpl implements SqlStatement {
  SqlCommentStatementImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent);
  }

  /** The kind of the object, by the words between ON and its name (MATERIALIZED VIEW is a mat view, FUNCTION a routine, DOMAIN a type); null for a kind the model has no name for. */
  public @Nullable ObjectKind getTargetKind() {
    StringBuilder words = new StringBuilder();
    boolean on = false;
    // Collects the texts after ON, lowercased and joined with spaces, up to the first reference.
    for (PsiElement c = getFirstChild(); c != null && !(c instanceof SqlReferenceExpression); c = c.getNextSibling()) {
      if (on) words.append(words.length() == 0 ? "" : " ").append(c.getText().toLowerCase(Locale.ROOT));
      // Set after the append, so ON itself and every word before it are left out.
      on |= c.getText().equalsIgnoreCase("on");
    }
    // Matched in lower case, so the statement's own case doesn't matter. Any other sequence of
    // words gives null.
    return switch (words.toString()) {
      case "table" -> ObjectKind.TABLE;
      case "view" -> ObjectKind.VIEW;
      case "materialized view" -> ObjectKind.MAT_VIEW;
      case "foreign table" -> ObjectKind.FOREIGN_TABLE;
      case "column" -> ObjectKind.COLUMN;
      case "index" -> ObjectKind.INDEX;
      case "sequence" -> ObjectKind.SEQUENCE;
      case "schema" -> ObjectKind.SCHEMA;
      case "trigger" -> ObjectKind.TRIGGER;
      case "function", "procedure", "routine" -> ObjectKind.ROUTINE;
      case "type", "domain" -> ObjectKind.OBJECT_TYPE;
      default -> null;
    };
  }

  /** The reference that names the object (a column's qualified by its table). */
  public @Nullable SqlReferenceExpression getTargetReference() {
    // Takes the first direct reference child; later references are never returned.
    for (PsiElement c = getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlReferenceExpression ref) return ref;
    }
    return null;
  }
}
