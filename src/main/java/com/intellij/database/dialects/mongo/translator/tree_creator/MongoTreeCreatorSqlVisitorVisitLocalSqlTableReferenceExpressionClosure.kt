package com.intellij.database.dialects.mongo.translator.tree_creator

import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoTableReferenceBuilder
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlReferenceExpression

/**
 * The stop condition of a table reference walk: each level's resolve target goes to the completion,
 * which records it on the builder and stops the walk there.
 */
internal class MongoTreeCreatorSqlVisitorVisitLocalSqlTableReferenceExpressionClosure(
  private val completion: (MongoTableReferenceBuilder, PsiElement?, Boolean) -> Boolean,
  private val builder: MongoTableReferenceBuilder
) : (SqlReferenceExpression) -> Boolean {
  /**
   * Passes this level's resolve target, null included, to the completion with the flag set; a true
   * result stops the table walk at this level.
   */
  override fun invoke(ref: SqlReferenceExpression): Boolean = completion(builder, ref.resolve(), true)
}
