/*
 * Removes the family's children that are still marked sync pending, then sorts it, so the marking
 * closure must run first.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
