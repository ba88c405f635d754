/*
 * Runs one sync pass over every index extension's search methods. First all methods are marked
 * pending, then each row renews its method, and last whatever no row renewed is removed and each
 * family sorted.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2IndexExtension
import com.intellij.database.dialects.db2.model.Db2Schema

/** Syncs the search methods of the schema's index extensions by method id. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionMethodsClosure(
  private val infos: List<Db2IntroQueries.IndexExtensionMethodInfo>,
  private val extensionCache: NameCache<Db2IndexExtension>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.indexExtensions.forEach { it.indexSearchMethods.markChildrenAsSyncPending() }
    for (info in infos) {
      // A row whose extension is not in the model is skipped, and its method is left pending.
      val extension = extensionCache.get(info.iename) { lookup -> lookup(schema.indexExtensions) } ?: continue
      // Renewing by methodid clears the method's pending mark, so it survives the sweep below.
      extension.indexSearchMethods.renew(info.methodid, info.methodname).comment = info.remarks
    }
    schema.indexExtensions.forEach {
      it.indexSearchMethods.removeSyncPendingChildren()
      it.indexSearchMethods.sort()
    }
  }
}
