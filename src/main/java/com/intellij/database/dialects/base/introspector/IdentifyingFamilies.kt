package com.intellij.database.dialects.base.introspector

import com.intellij.database.model.basic.BasicIdentifiedElement
import com.intellij.database.model.families.ModFamily
import gnu.trove.TLongHashSet

/** Removes the elements whose object ids [identifiers] don't hold, with their children. */
fun ModFamily<*>.dropUnexistentObjects(identifiers: TLongHashSet) {
  // Everything is marked first and only elements whose id is in the set are unmarked. Elements
  // with no object id are therefore always removed, and an empty set removes all.
  markChildrenAsSyncPending()
  forEach { if (it is BasicIdentifiedElement && identifiers.contains(it.objectId)) it.resetSyncPending() }
  removeSyncPendingChildren()
}
