package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.script.CompositeText

/** Sets the text of each view of the schema as the catalog keeps it (the whole create statement). */
internal class ExaIntrospectorExaSchemaRetrieverRetrieveViewSourcesInlinedWriteSourcesClosure(
  private val retriever: ExaIntrospector.ExaSchemaRetriever,
  private val schema: ExaSchema,
) : Runnable {
  override fun run() {
    // Views missing from the model are skipped, and a null text clears a view's source instead of
    // keeping it.
    ExaIntroQueries.processViews(retriever.transaction, schema) { info ->
      schema.views.get(info.name)?.sourceText = info.text?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
    }
  }
}
