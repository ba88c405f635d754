package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteCheck

/** An unnamed check is known again by its predicate. */
internal class SqliteIntrospectorSqliteSchemaRetrieverFindOrCreateCheckClosure(private val expr: String?) : (SqliteCheck) -> Boolean {
  /**
   * Plain equality: a null expression matches only a check whose predicate is also null.
   */
  override fun invoke(check: SqliteCheck): Boolean = check.predicate == expr
}
