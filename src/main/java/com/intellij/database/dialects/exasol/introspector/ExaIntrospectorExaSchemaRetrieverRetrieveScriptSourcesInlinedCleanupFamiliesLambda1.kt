/*
 * Reads the script rows of one schema through the retriever's transaction and updates only scripts
 * already in the model; a row whose name matches none is skipped.
 */
package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.dialects.exasol.model.properties.ExaScriptType
import com.intellij.database.model.DasRoutine
import com.intellij.database.script.CompositeText

/**
 * Sets each script's type and text: an adapter, a user-defined function (a function) or a
 * scripting program (a procedure).
 */
internal class ExaIntrospectorExaSchemaRetrieverRetrieveScriptSourcesInlinedCleanupFamiliesLambda1(
  private val retriever: ExaIntrospector.ExaSchemaRetriever,
  private val schema: ExaSchema,
) : Runnable {
  override fun run() {
    ExaIntroQueries.processScripts(retriever.transaction, schema) { info ->
      val script = schema.scripts.get(info.name) ?: return@processScripts
      // Any type besides ADAPTER and UDF is taken as a scripting program.
      script.scriptType = when (info.type) {
        "ADAPTER" -> ExaScriptType.ADAPTER
        "UDF" -> ExaScriptType.UDF
        else -> ExaScriptType.SCRIPTING
      }
      // Only a UDF counts as a function; an adapter is a procedure, like a scripting program.
      script.routineKind = if (script.scriptType == ExaScriptType.UDF) DasRoutine.Kind.FUNCTION else DasRoutine.Kind.PROCEDURE
      // A row without text sets the source to null instead of keeping the old one.
      script.sourceText = info.text?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
    }
  }
}
