package com.intellij.database.dialects.couchbase.introspector

/** The types of a field path not seen before: none yet, kept in the order found. */
object CouchbaseIntrospectorCouchbaseSchemaRetrieverProcessPropertiesTypesClosure1x1 : java.util.function.Function<String, MutableSet<String>> {
  /**
   * The path is unused; a LinkedHashSet keeps types in the order first seen.
   */
  override fun apply(path: String): MutableSet<String> = LinkedHashSet()
}
