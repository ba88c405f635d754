package com.intellij.sql.dialects.oracle.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.oracle.OraTypes;
import org.jetbrains.annotations.NotNull;

/** Helpers of the Oracle PSI classes. */
public final class OraPsiUtils {
  private OraPsiUtils() {
  }

  /**
   * A type's [NOT] FINAL or [NOT] INSTANTIABLE flag as the statement writes it: true for the bare
   * keyword, false after NOT, {@code defaultValue} where the keyword is absent.
   */
  public static boolean getInheritanceFlag(@NotNull PsiElement statement, @NotNull IElementType keyword, boolean defaultValue) {
    // Only direct children are scanned, and the first one of the keyword's type decides.
    for (PsiElement c = statement.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (PsiUtilCore.getElementType(c) == keyword) {
        return PsiUtilCore.getElementType(PsiTreeUtil.skipWhitespacesAndCommentsBackward(c)) != OraTypes.ORA_NOT;
      }
    }
    return defaultValue;
  }
}
