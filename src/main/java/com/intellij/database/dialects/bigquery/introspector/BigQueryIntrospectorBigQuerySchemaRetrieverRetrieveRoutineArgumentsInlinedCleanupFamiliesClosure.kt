/*
 * Marks a family's children sync pending before its rows are read again, so those left unrenewed
 * can be removed afterwards.
 */
package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.model.families.ModFamily

object BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineArgumentsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
