package com.intellij.database.dialects.postgresgreenplumbase

import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlOrderByClause
import com.intellij.sql.psi.SqlParameterDefinition

/** The parts of an aggregate's parameter list that count: its arguments and the ORDER BY before the ordered ones. */
internal object PgGPlumBaseObjectBuilderBuildAggregateSrcIndexClosure1x1x1 : (PsiElement) -> Boolean {
  /**
   * Every other child, such as a comma or a parenthesis, gives false.
   */
  override fun invoke(psi: PsiElement): Boolean = psi is SqlParameterDefinition || psi is SqlOrderByClause
}
