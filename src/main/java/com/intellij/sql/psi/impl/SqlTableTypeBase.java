package com.intellij.sql.psi.impl;

import com.intellij.database.model.DasObject;
import com.intellij.psi.PsiElement;
import com.intellij.database.types.DasType;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The SQL type of values made of named members (a table's rows, a user's structured or row type): no scalar
 * category; the members are those of the element that defines the type.
 */
public abstract class SqlTableTypeBase implements SqlTableType {
  @Override
  public @NotNull Category getCategory() {
    return Category.UNKNOWN;
  }

  /**
   * The type of a user's object type {@code type} defined by {@code typeElement}, as seen at {@code place}: its
   * members are the type's attributes, those of a row type ({@code row}: a record of fields) or of a structured one.
   */
  public static @NotNull SqlTableTypeBase createObjectTypeType(@NotNull DasObject type, @NotNull PsiElement typeElement,
                                                               @Nullable PsiElement place, boolean row) {
    return new ObjectType(type, row);
  }

  /**
   * {@code type} as a table type: itself where it is one, else the table of its values (a collection's element
   * type {@code dasType}, written by {@code typeElement} in {@code place}).
   */
  public static @NotNull SqlTableTypeBase ensureTableType(@NotNull SqlType type, @NotNull DasType dasType,
                                                          @NotNull PsiElement typeElement, @Nullable PsiElement place) {
    return type instanceof SqlTableTypeBase table ? table : new Concrete(Category.TABLE, type.getDisplayName());
  }

  /** This type taken as values of {@code category} (a collection's table of elements as an ARRAY). */
  public @NotNull SqlTableType concretize(@NotNull Category category) {
    return new Concrete(category, getDisplayName());
  }

  private static final class Concrete extends SqlTableTypeBase {
    private final Category myCategory;
    private final String myName;

    Concrete(@NotNull Category category, @NotNull String name) {
      myCategory = category;
      myName = name;
    }

    @Override
    public @NotNull Category getCategory() {
      return myCategory;
    }

    @Override
    public @NotNull String getDisplayName() {
      return myName;
    }
  }

  private static final class ObjectType extends SqlTableTypeBase {
    private final DasObject myType;
    private final boolean myRow;

    ObjectType(@NotNull DasObject type, boolean row) {
      myType = type;
      myRow = row;
    }

    @Override
    public String toString() {
      return (myRow ? "row type " : "object type ") + myType.getName();
    }
  }
}
