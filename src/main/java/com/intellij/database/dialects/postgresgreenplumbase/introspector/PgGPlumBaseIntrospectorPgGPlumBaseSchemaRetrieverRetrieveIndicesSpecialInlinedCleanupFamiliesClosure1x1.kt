/*
 * Marks every child of the given family as sync-pending.
 */
package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.model.families.ModFamily

internal object PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x1 : (ModFamily<*>) -> Unit{
  override fun invoke(family: ModFamily<*>) { family.markChildrenAsSyncPending() }
}
