package com.intellij.database.dialects.couchbase.introspector

import com.intellij.database.dialects.couchbase.model.CouchbaseRoot

/**
 * Puts the schemas (namespaces and the system one) into the root; those no longer listed go. The
 * connection's schema is the current one, else the sole one but the system schema.
 */
internal class CouchbaseIntrospectorApplySchemasClosure(
  private val schemas: List<CouchbaseIntroQueries.OneSchema?>,
  private val currentSchema: String?,
) : (CouchbaseRoot) -> Unit {
  override fun invoke(root: CouchbaseRoot) {
    val family = root.schemas
    // Every existing schema is marked first, so any name missing from this read is dropped by the
    // removal below.
    family.markChildrenAsSyncPending()
    val names = schemas.mapNotNull { it?.name }
    // With no current schema given, a lone non-system schema is current; with none or several, no
    // schema is current.
    val current = currentSchema ?: names.singleOrNull { it != "system" }
    for (name in names) {
      family.createOrGet(name).isCurrent = name == current
    }
    family.removeSyncPendingChildren()
    family.sort()
  }
}
