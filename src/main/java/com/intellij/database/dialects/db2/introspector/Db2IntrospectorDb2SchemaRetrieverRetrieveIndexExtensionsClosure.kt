package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.db2.model.Db2Schema

/** Syncs the schema's index extensions by name; those no longer listed go. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionsClosure(
  private val infos: List<Db2IntroQueries.IndexExtensionInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // Extensions missing from the rows are removed at the end of the pass.
    schema.indexExtensions.markChildrenAsSyncPending()
    // createOrGet keeps an existing extension along with its children. If a name appears twice,
    // the later row's remarks win.
    infos.forEach { schema.indexExtensions.createOrGet(it.iename).comment = it.remarks }
    schema.indexExtensions.removeSyncPendingChildren()
    schema.indexExtensions.sort()
  }
}
