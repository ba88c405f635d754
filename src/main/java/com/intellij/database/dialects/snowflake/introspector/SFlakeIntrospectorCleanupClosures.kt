/*
 * Twelve pairs of stateless singletons each bracket the sync of one family: roles, warehouses and
 * users, then routines, sequences, streams, formats, tasks, tables, columns, keys and foreign
 * keys. In each pair the object without a suffix runs before the family is filled and the one
 * ending in 2 runs after it, and both must receive the same family instance. All pairs have
 * identical bodies; only the name ties a pair to its family.
 */
package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.model.families.ModFamily

// The brackets of one sync of a family: before the fill every child is marked pending; after it
// the children not created or got again are removed and the rest sorted.

internal object SFlakeIntrospectorRetrieveRolesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  /**
   * Opens the roles bracket. It only marks, so calling it after the fill instead of before would
   * let the closing step remove the children just got.
   */
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorRetrieveRolesInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    // Removal runs before sort, so sorting touches only the children that survived this sync.
    family.removeSyncPendingChildren()
    family.sort()
  }
}

/**
 * Warehouses use the same two-step shape as roles.
 */
internal object SFlakeIntrospectorRetrieveWarehousesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

/**
 * If the fill stops partway and this still runs, children not yet reached are still pending and
 * are removed.
 */
internal object SFlakeIntrospectorRetrieveWarehousesInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

/**
 * Users follow the same pair.
 */
internal object SFlakeIntrospectorRetrieveUsersInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorRetrieveUsersInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

/**
 * The remaining pairs carry SchemaRetriever in their names and keep the same shape.
 */
internal object SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

/**
 * Worked case: children A, B and C were marked and the fill got A and C again, so this call
 * removes B and sorts A and C.
 */
internal object SFlakeIntrospectorSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveStreamsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

/**
 * A child created during the fill was never marked, so it survives this step and is sorted with
 * the rest.
 */
internal object SFlakeIntrospectorSchemaRetrieverRetrieveStreamsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveFormatsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveFormatsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

/**
 * Tasks open their bracket the same way as every family above.
 */
internal object SFlakeIntrospectorSchemaRetrieverRetrieveTasksInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveTasksInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

/**
 * Tables, columns, keys and foreign keys each have their own pair, so each family is marked and
 * cleaned on its own.
 */
internal object SFlakeIntrospectorSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveKeysInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveKeysInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}

internal object SFlakeIntrospectorSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.markChildrenAsSyncPending()
  }
}

/**
 * Last closing step: if the fill got and created no foreign keys, every marked child is removed
 * and the family ends empty.
 */
internal object SFlakeIntrospectorSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure2 : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    family.removeSyncPendingChildren()
    family.sort()
  }
}
