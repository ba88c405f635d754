package com.intellij.database.dialects.couchbase.introspector

import com.intellij.database.model.families.ModFamily

/** Puts a table's indexes in order, once all are read. */
object CouchbaseIntrospectorCouchbaseSchemaRetrieverSortIndicesClosure : (ModFamily<*>) -> Unit {
  override fun invoke(family: ModFamily<*>) {
    // Only sorts; no child is removed here.
    family.sort()
  }
}
