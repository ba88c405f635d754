package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.MultiRef;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlForeignKeyDefinition;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * REFERENCES of a column (its column) or FOREIGN KEY of the table (its column list); named by
 * CONSTRAINT. Its references clause names the table and columns, its ON DELETE / ON UPDATE options
 * the rules, and [NOT] DEFERRABLE [INITIALLY DEFERRED|IMMEDIATE] when the key is checked.
 */
public class SqlForeignKeyDefinitionImpl extends SqlDefinitionImpl implements SqlForeignKeyDefinition {
  /**
   * Matched against words(), so each \\s+ meets exactly one blank. Group 2 with its blanks made
   * underscores names the rule: SET NULL becomes SET_NULL, NO ACTION becomes NO_ACTION.
   */
  private static final Pattern RULE = Pattern.compile("\\bON\\s+(DELETE|UPDATE)\\s+(NO\\s+ACTION|RESTRICT|CASCADE|SET\\s+NULL|SET\\s+DEFAULT)\\b");
  /**
   * Group 1 is set only for NOT. Group 3 is DEFERRED or IMMEDIATE only where INITIALLY follows.
   */
  private static final Pattern DEFERRABLE = Pattern.compile("\\b(NOT\\s+)?DEFERRABLE\\b(\\s+INITIALLY\\s+(DEFERRED|IMMEDIATE))?");

  SqlForeignKeyDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.FOREIGN_KEY);
  }

  private @Nullable PsiElement referencesClause() {
    return findChild(this, "SQL_FOREIGN_KEY_REFERENCES_CLAUSE");
  }

  /** The reference to the referenced table. */
  public @Nullable SqlReferenceExpression getRefTableReference() {
    PsiElement clause = referencesClause();
    return clause == null ? null : findReference(clause, SqlCompositeElementTypes.SQL_TABLE_REFERENCE.toString());
  }

  @Override
  public @NotNull MultiRef<? extends DasObject> getColumnsRef() {
    return columns(this, true);
  }

  @Override
  public @Nullable String getRefTableName() {
    SqlReferenceExpression ref = getRefTableReference();
    return ref == null ? null : ref.getName();
  }

  @Override
  public @Nullable String getRefTableSchema() {
    SqlReferenceExpression ref = getRefTableReference();
    // A schema is given only where the qualifier is itself a reference: s.t gives s, a bare t
    // gives null.
    return ref != null && ref.getQualifierExpression() instanceof SqlReferenceExpression q ? q.getName() : null;
  }

  @Override
  public @NotNull MultiRef<? extends DasObject> getRefColumns() {
    return columns(referencesClause(), false);
  }

  @Override
  public @Nullable RuleAction getUpdateRule() {
    return rule("UPDATE");
  }

  @Override
  public @Nullable RuleAction getDeleteRule() {
    return rule("DELETE");
  }

  private @Nullable RuleAction rule(String event) {
    Matcher m = RULE.matcher(words());
    // The first ON clause for the event wins and clauses for the other event are passed over. ON
    // UPDATE CASCADE ON DELETE SET NULL gives SET_NULL for DELETE.
    while (m.find()) {
      if (m.group(1).equals(event)) return RuleAction.valueOf(m.group(2).replaceAll("\\s+", "_"));
    }
    return null;
  }

  @Override
  public @Nullable Deferrability getDeferrability() {
    Matcher m = DEFERRABLE.matcher(words());
    if (!m.find()) return null;
    // NOT DEFERRABLE wins even where INITIALLY DEFERRED follows it.
    if (m.group(1) != null) return Deferrability.NOT_DEFERRABLE;
    // Plain DEFERRABLE, with no INITIALLY, counts as INITIALLY_IMMEDIATE.
    return "DEFERRED".equals(m.group(3)) ? Deferrability.INITIALLY_DEFERRED : Deferrability.INITIALLY_IMMEDIATE;
  }

  /** The text upper-cased, with each run of white space one blank. */
  private String words() {
    // Locale.ROOT keeps the upper-casing of keywords the same whatever the default locale.
    return getText().toUpperCase(Locale.ROOT).replaceAll("\\s+", " ");
  }
}
