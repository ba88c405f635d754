package com.intellij.database.dialects.mongo.translator.tree_creator

import com.intellij.sql.psi.SqlReferenceExpression

/** The stop condition of a plain reference walk: every level of the reference is translated. */
internal object MongoTreeCreatorSqlVisitorVisitLocalSqlReferenceExpressionClosure : (SqlReferenceExpression) -> Boolean {
  /**
   * Returning false at every level lets the walk pass through all levels.
   */
  override fun invoke(ref: SqlReferenceExpression): Boolean = false
}
