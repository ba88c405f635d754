/*
 * Starts a sync pass by marking every child of the family pending, so that children no later step
 * renews can be swept.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.model.families.ModFamily

object Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
