/*
 * Compares path keys with String.compareTo, which is case-sensitive: "Zip" sorts before "age",
 * since uppercase letters come first.
 */
package com.intellij.database.dialects.couchbase.introspector

/** Orders inferred field paths by path. */
class CouchbaseIntrospectorCouchbaseSchemaRetrieverSpecialInlinedSortedByClosure2 : Comparator<Map.Entry<String, MutableSet<String>>> {
  override fun compare(a: Map.Entry<String, MutableSet<String>>, b: Map.Entry<String, MutableSet<String>>): Int =
    a.key.compareTo(b.key)
}
