/*
 * Deletes the family's children still flagged as sync pending, then sorts the rest; it relies on
 * the earlier flagging pass.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstantsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
