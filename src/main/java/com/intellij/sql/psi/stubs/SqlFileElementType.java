package com.intellij.sql.psi.stubs;

import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.Nullable;

/** The type of a SQL file's root; it tells whether a file is written in its dialect's procedural language. */
public final class SqlFileElementType {
  /**
   * Kept as user data on the element; an element never marked reads as not procedural.
   */
  private static final Key<Boolean> PL_SUB_DIALECT = Key.create("SQL_PL_SUB_DIALECT");

  private SqlFileElementType() {
  }

  /**
   * Marks the element (the file of a function's body) as written in the dialect's procedural
   * language (PL/pgSQL …) or not; a null element is left alone.
   */
  public static void setPlSubDialect(@Nullable PsiElement element, boolean isPl) {
    // Only a UserDataHolder can carry the mark; other elements are left as they are.
    if (element instanceof UserDataHolder) PL_SUB_DIALECT.set((UserDataHolder)element, isPl);
  }

  /** Whether the element is marked as written in the dialect's procedural language. */
  public static boolean isInPl(@Nullable PsiElement element) {
    // False when unmarked, marked false, or not a UserDataHolder.
    return element instanceof UserDataHolder && Boolean.TRUE.equals(PL_SUB_DIALECT.get((UserDataHolder)element));
  }
}
