package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlElement;
import com.intellij.database.model.DasPositioned;
import com.intellij.database.model.DasColumn;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.stubs.SqlDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedTypedDefinitionImpl;

/**
 * A column definition of CREATE TABLE: named by its identifier; its constraints are its children; its type is its type
 * element, its default the value of its DEFAULT clause, NOT NULL its not-null clause; its position is its place among
 * the list's column definitions (1, 2, …), or among the columns of a table that takes columns from others.
 */
public class SqlColumnDefinitionImpl extends SqlDefinitionImpl implements SqlColumnDefinition, DasColumn, DasPositioned,
                                                                    SqlStubbedTypedDefinitionImpl<SqlDefinitionStub<?>> {
  SqlColumnDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.COLUMN);
  }

  @Override
  public @Nullable SqlTypeElement getTypeElement() {
    // Takes the first type element among the children; a column with none gives null.
    for (SqlElement c : getChildElements()) {
      if (c instanceof SqlTypeElement) return (SqlTypeElement)c;
    }
    return null;
  }

  @Override
  public @NotNull DataType getDataType() {
    SqlTypeElement type = getTypeElement();
    // A column without a written type gives DataType.UNKNOWN, never null.
    return type != null ? type.getDataType() : DataType.UNKNOWN;
  }

  /** The text of the value after DEFAULT; null without a DEFAULT clause. */
  @Override
  public @Nullable String getDefault() {
    PsiElement clause = findChild(this, "SQL_DEFAULT_CONSTRAINT_DEFINITION");
    // Takes the element right after the clause's first child as the value. A clause without
    // children gives null.
    PsiElement value = clause != null && clause.getFirstChild() != null ? clause.getFirstChild().getNextSibling() : null;
    return value != null ? value.getText() : null;
  }

  @Override
  public boolean isNotNull() {
    // A column-level primary key also counts as NOT NULL, since a key column can't hold nulls.
    return findChild(this, "SQL_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION") != null || findChild(this, "SQL_COLUMN_PRIMARY_KEY_DEFINITION") != null;
  }

  /** The name of the table whose statement defines the column. */
  @Override
  public @NotNull String getTableName() {
    DasObject table = getDasParent();
    String name = table != null ? table.getName() : null;
    // A missing parent object, or one without a name, gives "".
    return name != null ? name : "";
  }

  @Override
  public short getPosition() {
    // A table that takes columns from others numbers its columns itself.
    if (getDasParent() instanceof SqlCreateTableLikeStatementImpl table) return table.getColumnPosition(this);
    short position = 0;
    // Counts this definition and every column definition before it among its siblings, so the
    // third one gets 3. Constraints and other siblings don't count.
    for (PsiElement e = this; e != null; e = e.getPrevSibling()) {
      if (e instanceof SqlColumnDefinition) position++;
    }
    return position;
  }

  /** The stub the column was read from; none here, where every file is parsed. */
  public @Nullable Object getGreenStub() {
    return null;
  }
}
