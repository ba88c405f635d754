package com.intellij.database.dialects.base.introspector

/**
 * The element last looked up by object id, for rows that come grouped by it (index columns by
 * index): the caller compares its id with the row's and looks up again only on a change.
 */
class IdCache<T> {
  @JvmField
  var v: T? = null
}
