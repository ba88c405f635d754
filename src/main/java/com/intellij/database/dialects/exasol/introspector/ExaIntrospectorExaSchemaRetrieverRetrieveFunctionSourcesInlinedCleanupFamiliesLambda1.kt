package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.script.CompositeText

/**
 * Sets the text of each function of the schema, then takes its arguments and return type from the
 * text where it parses.
 */
internal class ExaIntrospectorExaSchemaRetrieverRetrieveFunctionSourcesInlinedCleanupFamiliesLambda1(
  private val retriever: ExaIntrospector.ExaSchemaRetriever,
  private val schema: ExaSchema,
) : Runnable {
  override fun run() {
    ExaIntroQueries.processFunctions(retriever.transaction, schema) { info ->
      val routine = schema.routines.get(info.name) ?: return@processFunctions
      val text = info.text ?: return@processFunctions
      routine.sourceText = BaseIntrospectionFunctions.toCompositeText(text, CompositeText.Kind.ORIGINAL_TEXT)
      // Arguments are refined only when text is present, from that same text.
      retriever.refineFunctionArgumentsFromSource(routine, text)
    }
  }
}
