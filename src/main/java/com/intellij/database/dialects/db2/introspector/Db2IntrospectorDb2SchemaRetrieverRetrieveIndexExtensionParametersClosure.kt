/*
 * Runs one sync pass over the index extensions' arguments. Every extension's arguments are marked
 * pending. Each instance-parameter row then renews the argument at its ordinal and sets its data
 * type. Last, the arguments left unrenewed are removed and each family sorted.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2IndexExtension
import com.intellij.database.dialects.db2.model.Db2Schema

/**
 * Syncs the arguments of the schema's index extensions with their instance parameters (type "P";
 * the source key's parameters, "K", are no arguments), by position.
 */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionParametersClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val infos: List<Db2IntroQueries.IndexExtensionParameterInfo>,
  private val extensionCache: NameCache<Db2IndexExtension>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    schema.indexExtensions.forEach { it.indexExtensionArguments.markChildrenAsSyncPending() }
    for (info in infos) {
      // Any row whose type is not "P", such as a source-key "K" row, renews nothing, so such a
      // parameter never survives the sweep as an argument.
      if (info.parmtype != "P") continue
      val extension = extensionCache.get(info.iename) { lookup -> lookup(schema.indexExtensions) } ?: continue
      // The position identifies the argument, not the name. The ordinal is narrowed to Short for
      // renewAt.
      val argument = extension.indexExtensionArguments.renewAt(info.ordinal.toShort(), info.parmname)
      argument.dataType = retriever.getDataType(info.typeschema, null, info.typename, info.length, info.scale, info.codepage)
    }
    schema.indexExtensions.forEach {
      it.indexExtensionArguments.removeSyncPendingChildren()
      it.indexExtensionArguments.sort()
    }
  }
}
