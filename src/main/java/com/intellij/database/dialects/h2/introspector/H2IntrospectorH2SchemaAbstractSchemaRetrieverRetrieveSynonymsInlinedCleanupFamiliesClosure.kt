/*
 * Marks the family's children as sync-pending, and runs before the synonym rows are applied.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveSynonymsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
