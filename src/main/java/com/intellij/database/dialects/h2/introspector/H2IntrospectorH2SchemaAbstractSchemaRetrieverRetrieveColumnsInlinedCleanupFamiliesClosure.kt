/*
 * Marks the given family's children as sync-pending before columns are refilled; its paired
 * closure removes leftovers and sorts.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
