/*
 * Sweeps the aggregate family: children still marked sync-pending are removed, and the survivors
 * are re-sorted.
 */
package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.model.families.ModFamily

object AggregatesResetSyncPending: (ModFamily<*>) -> Unit {
  override fun invoke(aggs: ModFamily<*>) = aggs.run {
    removeSyncPendingChildren(); sort()
  }
}
