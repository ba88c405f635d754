package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasPositioned;
import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlColumnDefinition;

/** A column definition of CREATE TABLE: named by its identifier; its constraints are its children. */
class SqlColumnDefinitionImpl extends SqlDefinitionImpl implements SqlColumnDefinition, DasTypedObject, DasPositioned {
  SqlColumnDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.COLUMN);
  }

  /** The type its type element writes; unknown where it has none. */
  @Override
  public @NotNull DataType getDataType() {
    PsiElement type = findChild(this, "SQL_TYPE_ELEMENT");
    if (type == null) return DataType.UNKNOWN;
    StringBuilder tokens = new StringBuilder();
    SqlTypeElementImpl.appendTokens(type.getNode(), tokens);
    return DataType.of(tokens.toString());
  }

  /** The expression of its DEFAULT clause, as written; null for none. */
  @Override
  public @Nullable String getDefault() {
    PsiElement clause = findChild(this, "SQL_DEFAULT_CONSTRAINT_DEFINITION");
    PsiElement value = clause == null || clause.getFirstChild() == null ? null : clause.getFirstChild().getNextSibling();
    return value == null ? null : value.getText();
  }

  /** NOT NULL, or a column that is its table's primary key. */
  @Override
  public boolean isNotNull() {
    return findChild(this, "SQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION") != null || findChild(this, "SQL_COLUMN_PRIMARY_KEY_DEFINITION") != null;
  }

  /** 1 for the table's first column definition, and so on. */
  @Override
  public short getPosition() {
    short position = 0;
    for (PsiElement c = getParent() == null ? null : getParent().getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof SqlColumnDefinitionImpl) position++;
      if (c == this) break;
    }
    return position;
  }
}
