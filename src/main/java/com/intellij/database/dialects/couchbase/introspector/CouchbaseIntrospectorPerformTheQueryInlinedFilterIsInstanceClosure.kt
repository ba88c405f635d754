package com.intellij.database.dialects.couchbase.introspector

/** Whether a record is a map of values by name, the shape the converters read. */
object CouchbaseIntrospectorPerformTheQueryInlinedFilterIsInstanceClosure : (Any?) -> Boolean {
  /**
   * A null or non-map record fails the test and is left out.
   */
  override fun invoke(record: Any?): Boolean = record is Map<*, *>
}
