package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlElement;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SqlImplUtil {
  private SqlImplUtil() {
  }

  /** The element and its ancestors, nearest first, as long as they are SQL elements. */
  public static List<SqlElement> sqlParents(@Nullable PsiElement element) {
    List<SqlElement> result = new ArrayList<>();
    for (PsiElement e = element; e instanceof SqlElement; e = e.getParent()) result.add((SqlElement)e);
    return result;
  }
}
