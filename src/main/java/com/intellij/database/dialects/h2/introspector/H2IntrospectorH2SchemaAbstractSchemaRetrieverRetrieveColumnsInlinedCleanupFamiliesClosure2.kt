/*
 * Second half of the column refresh pair: removes children still marked sync-pending, then sorts
 * the family into order.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
