package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.model.families.ModFamily

/**
 * Removes the checks of a type still pending after the refresh, then sorts the rest.
 */
internal object PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveDataTypeChecksSpecialInlinedCleanupFamiliesClosure2x2 : (ModFamily<*>) -> Unit {
  override fun invoke(checks: ModFamily<*>) = checks.run {
    // Remove first, so the sort only orders the checks the server still returns.
    removeSyncPendingChildren(); sort()
  }
}
