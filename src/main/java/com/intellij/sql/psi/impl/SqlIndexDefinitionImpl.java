package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasIndex;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.MultiRef;
import com.intellij.database.model.ObjectKind;
import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;

/** An index of CREATE TABLE's element list ([UNIQUE] INDEX|KEY [name] (columns)): named by its identifier. */
class SqlIndexDefinitionImpl extends SqlDefinitionImpl implements DasIndex {
  /**
   * Its kind is always INDEX, whether written with INDEX or KEY.
   */
  SqlIndexDefinitionImpl(ASTNode node, SqlElementImpl parent) {
    super(node, parent, ObjectKind.INDEX);
  }

  @Override
  public boolean isUnique() {
    // The index is unique only where findChild finds a UNIQUE within it.
    return findChild(this, "UNIQUE") != null;
  }

  @Override
  public @NotNull MultiRef<? extends DasObject> getColumnsRef() {
    return columns(this, false);
  }

  /** DESC or ASC written after the column (its reference or expression) before the next one; none where neither is. */
  @Override
  public @NotNull Sorting getColumnSorting(@NotNull String columnName) {
    return columnSorting(this, columnName);
  }
}
