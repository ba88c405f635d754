package com.intellij.database.dialects.mongo.translator.tree_creator

import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoColumnReferenceBuilder
import com.intellij.psi.PsiElement
import com.intellij.sql.psi.SqlReferenceExpression

/**
 * The stop condition of a column reference walk: each level's resolve target goes to the completion,
 * which records it on the builder and stops the walk there.
 */
internal class MongoTreeCreatorSqlVisitorVisitLocalSqlColumnReferenceExpressionClosure(
  private val completion: (MongoColumnReferenceBuilder, PsiElement?, Boolean) -> Boolean,
  private val builder: MongoColumnReferenceBuilder
) : (SqlReferenceExpression) -> Boolean {
  /**
   * Resolves this level and passes the target, which may be null, to the completion; the walk ends
   * at the first level where the completion returns true.
   */
  override fun invoke(ref: SqlReferenceExpression): Boolean = completion(builder, ref.resolve(), true)
}
