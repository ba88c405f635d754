/*
 * Presents a fixed list of PSI column elements as a SQL table type, answering count, names and
 * elements by position straight from that list, along with an optional element that defines the
 * type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTableType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** The table type of a list of column elements, defined by an element. */
public class TableBasedSqlTableTypeImpl implements SqlTableType {
  /**
   * Kept as given, not copied, so each getter's index i is a position in this list and an index
   * out of range throws from List.get.
   */
  private final List<? extends PsiElement> myColumns;
  private final PsiElement myTypeElement;

  public TableBasedSqlTableTypeImpl(@NotNull List<? extends PsiElement> columns, @Nullable PsiElement typeElement) {
    myColumns = columns;
    myTypeElement = typeElement;
  }

  @Override
  public int getColumnCount() {
    return myColumns.size();
  }

  @Override
  public @NotNull String getColumnName(int i) {
    PsiElement column = myColumns.get(i);
    // A column that is a database object is named by its model name, and any other element is
    // named by its text as written.
    return column instanceof DasObject ? ((DasObject)column).getName() : column.getText();
  }

  @Override
  public @Nullable PsiElement getColumnElement(int i) {
    return myColumns.get(i);
  }

  @Override
  public @Nullable PsiElement getTypeElement() {
    return myTypeElement;
  }
}
