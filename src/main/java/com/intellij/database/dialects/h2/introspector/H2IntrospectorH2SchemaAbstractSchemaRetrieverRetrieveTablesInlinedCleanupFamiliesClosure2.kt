/*
 * After the rows are applied, removes children still marked sync-pending and then sorts the
 * family, so it must run last.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure2 :  (ModFamily<*>) -> Unit {
  
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
