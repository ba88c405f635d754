package com.intellij.database.dialects.base.introspector

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.Family

/**
 * The element last looked up by name, for rows that come grouped by it (columns by table): a
 * lookup of the same name again gives it without searching.
 */
class NameCache<T> {
  @JvmField
  var v: T? = null

  /**
   * The element named [name]: the cached one when it has that name, else what [onMiss] finds (it
   * looks in families with the lookup it is given), which is cached; null when nothing is found.
   */
  fun get(name: String, onMiss: NameCache<T>.((Family<*>) -> T?) -> T?): T? {
    val cached = v
    // Names compare exactly: a lookup of "A" misses a cached "a".
    if (cached is BasicElement && cached.name == name) return cached
    val found = onMiss(this) { family -> lookup(family, name) }
    // A miss overwrites the cache even with null, so the previous element is forgotten.
    v = found
    return found
  }

  @Suppress("UNCHECKED_CAST")
  private fun lookup(family: Family<*>, name: String): T? =
    family.firstOrNull { (it as? BasicElement)?.name == name } as T?
}
