/*
 * Checks whether a PSI element is a statement separator token, in the form of a Condition that
 * tree walks and searches accept.
 */
package com.intellij.database.dialects.base

import com.intellij.openapi.util.Condition
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiUtilCore
import com.intellij.sql.psi.SqlTokens

/** A statement separator (;). */
internal object SqlObjectBuilderImplExtractSomethingAfterSepClosure : Condition<PsiElement> {
  /**
   * Compares the element's type against the whole separator set rather than its text.
   */
  override fun value(e: PsiElement): Boolean = SqlTokens.STATEMENT_SEPARATORS.contains(PsiUtilCore.getElementType(e))
}
