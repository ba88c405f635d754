/*
 * Flags every child of the given family as sync pending; Closure2 later removes children still
 * flagged.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.model.families.ModFamily

object H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveConstantsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}
