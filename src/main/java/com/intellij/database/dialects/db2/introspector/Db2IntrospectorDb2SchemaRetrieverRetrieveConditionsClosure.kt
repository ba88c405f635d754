package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Condition

/** Fills a module's condition from its row: the SQLSTATE it stands for. */
object Db2IntrospectorDb2SchemaRetrieverRetrieveConditionsClosure : (Db2Condition, Db2IntroQueries.ConditionInfo) -> Unit {
  override fun invoke(condition: Db2Condition, info: Db2IntroQueries.ConditionInfo) {
    // The row's SQLSTATE is copied onto the condition as it is.
    condition.sqlState = info.sqlstate
  }
}
