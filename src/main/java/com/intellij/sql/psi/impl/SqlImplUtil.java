package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.sql.psi.SqlElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class SqlImplUtil {
  private SqlImplUtil() {
  }

  /** The data sources that names of the file may resolve against: those of its project. */
  public static @NotNull List<com.intellij.database.model.DasDataSource> getDataSources(@NotNull com.intellij.psi.PsiFile file) {
    return new ArrayList<>(com.intellij.database.psi.DbPsiFacade.getInstance(file.getProject()).getDataSources());
  }

  /** The element and its ancestors, nearest first, as long as they are SQL elements. */
  /** The first direct child of {@code element} whose node is of {@code type}, or null. */
  public static @Nullable PsiElement getChildOfType(@Nullable PsiElement element, @NotNull com.intellij.psi.tree.IElementType type) {
    if (element == null) return null;
    for (PsiElement c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
      com.intellij.lang.ASTNode node = c.getNode();
      if (node != null && node.getElementType() == type) return c;
    }
    return null;
  }

  public static List<SqlElement> sqlParents(@Nullable PsiElement element) {
    List<SqlElement> result = new ArrayList<>();
    for (PsiElement e = element; e instanceof SqlElement; e = e.getParent()) result.add((SqlElement)e);
    return result;
  }

  /** The children of {@code element}, first to last. */
  public static @NotNull com.intellij.util.containers.JBIterable<PsiElement> childrenIt(@Nullable PsiElement element) {
    List<PsiElement> result = new ArrayList<>();
    for (PsiElement c = element == null ? null : element.getFirstChild(); c != null; c = c.getNextSibling()) result.add(c);
    return com.intellij.util.containers.JBIterable.from(result);
  }

  /** The references of the list, in order; none for no list. */
  public static @NotNull List<com.intellij.sql.psi.SqlReferenceExpression> getReferenceList(@Nullable com.intellij.sql.psi.SqlReferenceList list) {
    return list == null ? new ArrayList<>() : list.getReferenceList();
  }
}

