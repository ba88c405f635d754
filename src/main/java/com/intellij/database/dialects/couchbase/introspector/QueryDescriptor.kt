package com.intellij.database.dialects.couchbase.introspector

/** A N1QL query and how one of its records (a map of values by name) becomes a [T]. */
class QueryDescriptor<T>(val sqlQuery: String, val mapConverter: MapConverter<T>)

/** Makes a row object from a record: its values by name. */
fun interface MapConverter<T> {
  /**
   * Values are of unknown type and may be null.
   */
  fun convert(record: Map<String, *>): T
}
