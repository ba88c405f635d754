package com.intellij.database.dialects.db2.introspector

import com.intellij.database.model.families.ModFamily

/** Ends a sync pass: drops the children still pending, then sorts the family. */
object Db2IntrospectorDb2SchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
