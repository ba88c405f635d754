/*
 * A stateless function, held as a single shared object, that flags the given family's children as
 * sync-pending; the family's element type does not matter.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.model.families.ModFamily

internal object HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
