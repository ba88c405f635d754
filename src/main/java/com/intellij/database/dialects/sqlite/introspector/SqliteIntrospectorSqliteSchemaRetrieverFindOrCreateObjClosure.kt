package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.model.basic.BasicModNamedElement
import java.util.function.Predicate

/** An element not claimed again yet in this refresh (still sync pending) that [p] accepts. */
internal class SqliteIntrospectorSqliteSchemaRetrieverFindOrCreateObjClosure<T : BasicModNamedElement>(private val p: (T) -> Boolean) : Predicate<T> {
  /**
   * Tested first, so a child already claimed in this refresh is never matched a second time.
   */
  override fun test(t: T): Boolean = t.isSyncPending && p(t)
}
