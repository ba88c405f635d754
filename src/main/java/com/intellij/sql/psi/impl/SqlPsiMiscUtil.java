package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.util.SqlTokenRegistry;
import org.jetbrains.annotations.Nullable;

/** Questions about where an element stands in a statement. */
public final class SqlPsiMiscUtil {
  private SqlPsiMiscUtil() {
  }

  /** Whether the element stands in a DROP statement: names what it drops. */
  public static boolean isDropTarget(@Nullable PsiElement element) {
    SqlStatement statement = PsiTreeUtil.getParentOfType(element, SqlStatement.class);
    // Only the nearest enclosing statement is checked. A null element, or one outside any
    // statement, gives false.
    return statement != null && PsiUtilCore.getElementType(statement) == SqlTokenRegistry.getCompositeType("SQL_DROP_STATEMENT");
  }
}
