/*
 * Marks every child of the aggregate family as sync-pending, ahead of a refresh pass.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.model.families.ModFamily

object AggregatesMarkSyncPending: (ModFamily<*>) -> Unit {
  override fun invoke(aggs: ModFamily<*>) = aggs.markChildrenAsSyncPending()
}
