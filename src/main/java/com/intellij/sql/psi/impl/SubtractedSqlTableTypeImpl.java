/*
 * Presents a table type with one column hidden by mapping each visible column index onto the
 * wrapped type's index; each call is passed on to the wrapped type, and the type element is passed
 * through unchanged.
 */
package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlTableType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A table type without one of its columns. */
public final class SubtractedSqlTableTypeImpl implements SqlTableType {
  private final SqlTableType myType;
  /**
   * Index of the hidden column in the wrapped type.
   */
  private final int myIndex;

  private SubtractedSqlTableTypeImpl(@NotNull SqlTableType type, int index) {
    myType = type;
    myIndex = index;
  }

  /** The type without its column at index. */
  public static @NotNull SqlTableType subtract(@NotNull SqlTableType type, int index) {
    return new SubtractedSqlTableTypeImpl(type, index);
  }

  private int map(int i) {
    // Indexes below the hidden one stay the same and the rest move up by one: hiding index 1 of a,
    // b, c maps 0 to 0 and 1 to 2.
    return i < myIndex ? i : i + 1;
  }

  @Override
  public int getColumnCount() {
    // One fewer than the wrapped type's count, because of the hidden column.
    return myType.getColumnCount() - 1;
  }

  @Override
  public @NotNull String getColumnName(int i) {
    return myType.getColumnName(map(i));
  }

  @Override
  public @Nullable PsiElement getColumnElement(int i) {
    return myType.getColumnElement(map(i));
  }

  @Override
  public @Nullable PsiElement getSourceColumnElement(int i) {
    return myType.getSourceColumnElement(map(i));
  }

  @Override
  public @Nullable PsiElement getTypeElement() {
    return myType.getTypeElement();
  }
}
