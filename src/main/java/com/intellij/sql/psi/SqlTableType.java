package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The type of a row set: the columns a table, a query or a table function gives. */
public interface SqlTableType extends SqlType {
  @Override
  default @NotNull Category getCategory() {
    // Fixed for every table type, so Category.TABLE.is(t) always holds for one.
    return Category.TABLE;
  }

  int getColumnCount();

  @NotNull String getColumnName(int i);

  /** The element that gives the column here; null where none does. */
  @Nullable PsiElement getColumnElement(int i);

  /** The element the column comes from (a table's column for a query's); by default the column's own element. */
  default @Nullable PsiElement getSourceColumnElement(int i) {
    // Where no column comes from elsewhere, the source is the column itself.
    return getColumnElement(i);
  }

  /** The element that defines the type; null where none does. */
  @Nullable PsiElement getTypeElement();
}
