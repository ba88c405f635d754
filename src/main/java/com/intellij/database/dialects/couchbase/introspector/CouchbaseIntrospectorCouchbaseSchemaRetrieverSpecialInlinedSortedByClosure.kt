/*
 * Compares names with compareValues, so names sort in natural order and a null name, if any, sorts
 * first.
 */
package com.intellij.database.dialects.couchbase.introspector

/** Orders sampled fields by name. */
class CouchbaseIntrospectorCouchbaseSchemaRetrieverSpecialInlinedSortedByClosure : Comparator<CouchbaseIntroQueries.OneColumn> {
  override fun compare(a: CouchbaseIntroQueries.OneColumn, b: CouchbaseIntroQueries.OneColumn): Int =
    compareValues(a.name, b.name)
}
