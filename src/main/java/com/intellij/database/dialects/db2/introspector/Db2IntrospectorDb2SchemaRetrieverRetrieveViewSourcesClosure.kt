package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.db2.model.Db2Schema

/** Puts each view's text into it as its source; a text of a view not in the model is skipped. */
internal class Db2IntrospectorDb2SchemaRetrieverRetrieveViewSourcesClosure(
  private val retriever: Db2Introspector.Db2SchemaRetriever,
  private val sourceInfos: List<Db2IntroQueries.ViewSourceInfo>,
) : (Db2Schema) -> Unit {
  override fun invoke(schema: Db2Schema) {
    // Source texts are set only inside writeSources. A text whose view is not in the schema is
    // skipped.
    retriever.introspector.model.writeSources {
      for (info in sourceInfos) {
        val view = schema.views[info.viewname] ?: continue
        view.sourceText = BaseIntrospectionFunctions.toCompositeText(info.text)
      }
    }
  }
}
