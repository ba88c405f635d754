/*
 * Marks every constraint in the family sync-pending, so a later sweep can remove those that are
 * not reloaded.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.model.families.ModFamily

object PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1: (ModFamily<*>) -> Unit {
  override fun invoke(constraints: ModFamily<*>) = constraints.markChildrenAsSyncPending()
}
