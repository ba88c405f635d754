package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2IndexExtension
import com.intellij.database.dialects.db2.model.Db2Schema

/** Puts each index extension's text into it as its source; a text of an extension not in the model is skipped. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionSourcesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val infos: List<Db2IntroQueries.IndexExtensionSourceInfo>,
  private val extensionCache: NameCache<Db2IndexExtension>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // Sources are set only inside the model's write-sources block.
    retriever.introspector.model.writeSources {
      for (info in infos) {
        // Texts of extensions that are not in the model are skipped.
        val extension = extensionCache.get(info.iename) { lookup -> lookup(schema.indexExtensions) } ?: continue
        extension.sourceText = BaseIntrospectionFunctions.toCompositeText(info.text)
      }
    }
  }
}
