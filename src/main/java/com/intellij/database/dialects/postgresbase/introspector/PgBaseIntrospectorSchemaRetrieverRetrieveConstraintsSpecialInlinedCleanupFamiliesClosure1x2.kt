/*
 * Sweep step for a grants family: removes the children still marked sync-pending and re-sorts the
 * rest.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.model.families.ModFamily

object PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x2: (ModFamily<*>) -> Unit {
  override fun invoke(objGrants: ModFamily<*>) = objGrants.run {
    removeSyncPendingChildren(); sort()
  }
}
