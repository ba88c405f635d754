package com.intellij.database.dialects.base

import com.intellij.openapi.util.Condition
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlStatement

/** Everything but a statement is entered and passed over, so that the walk gives statements. */
internal object SqlObjectBuilderImplExtractSomethingAfterStmtClosure : Condition<PsiElement> {
  /**
   * A statement gives false, so the walk stops at it and doesn't enter it.
   */
  override fun value(e: PsiElement): Boolean = e !is SqlStatement
}
