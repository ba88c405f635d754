/*
 * Wraps an element type as an array type whose category is always ARRAY. Display names nest: an
 * array of arrays of a type shown as INT displays as Array(Array(INT)).
 */
package com.intellij.sql.psi.impl;

import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;

/** The type of an array: the type of its elements. */
public class SqlArrayType implements SqlType {
  private final SqlType myInnerType;

  public SqlArrayType(@NotNull SqlType innerType) {
    myInnerType = innerType;
  }

  public @NotNull SqlType getInnerType() {
    return myInnerType;
  }

  @Override
  public @NotNull Category getCategory() {
    return Category.ARRAY;
  }

  @Override
  public @NotNull String getDisplayName() {
    return "Array(" + myInnerType.getDisplayName() + ")";
  }
}
