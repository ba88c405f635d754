package com.intellij.database.dialects.base.introspector

import com.intellij.database.model.basic.BasicIdentifiedElement
import com.intellij.database.model.families.Family

/**
 * The element last looked up by object id, for rows that come grouped by it (parameters by
 * routine): a lookup of the same id again gives it without searching.
 */
class IdCache<T> {
  /**
   * A JvmField so that Java callers can read or reset the cached element directly.
   */
  @JvmField
  var v: T? = null

  /**
   * The element with object id [id]: the cached one when it has that id, else what [onMiss] finds
   * (it looks in families with the lookup it is given), which is cached; null when nothing is found.
   */
  fun get(id: Long, onMiss: IdCache<T>.((Family<*>) -> T?) -> T?): T? {
    val cached = v
    // A hit needs an identified element with the same id; a null or non-identified value always
    // misses.
    if (cached is BasicIdentifiedElement && cached.objectId == id) return cached
    val found = onMiss(this) { family -> lookup(family, id) }
    // A miss overwrites the cache even with null, so the previous element is forgotten.
    v = found
    return found
  }

  @Suppress("UNCHECKED_CAST")
  private fun lookup(family: Family<*>, id: Long): T? =
    family.firstOrNull { (it as? BasicIdentifiedElement)?.objectId == id } as T?
}
