package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.exasol.model.ExaLikeSchema
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModNamedElement

/**
 * Puts one object row into the family of its type, by object id: tables (of any schema), and in
 * a plain schema ([plain]) views, functions and scripts too; other types (and the rest in a
 * virtual schema) are skipped. System objects carry the id -1, so theirs go by name.
 */
internal class ExaIntrospectorExaSchemaRetrieverBaseRetrieveAllObjectsInlinedCleanupFamiliesLambda1(
  private val retriever: ExaIntrospector.ExaSchemaRetrieverBase<*>,
  private val schema: ExaLikeSchema,
  private val plain: ExaSchema?,
) : (ExaIntroQueries.ObjectInfo) -> Unit {
  override fun invoke(info: ExaIntroQueries.ObjectInfo) {
    // Functions and scripts are always renewed by id, even a negative one. A null from any branch,
    // such as an unknown type or no plain schema, returns without touching the model.
    val element: BasicModElement = when (info.type) {
      "TABLE", "SYSTEM TABLE" -> if (info.id < 0) schema.tables.createOrGet(info.name) else schema.tables.renew(info.id, info.name)
      "VIEW", "SYSTEM VIEW" -> plain?.views?.let { if (info.id < 0) it.createOrGet(info.name) else it.renew(info.id, info.name) }
      "FUNCTION" -> plain?.routines?.renew(info.id, info.name)?.also { it.routineKind = DasRoutine.Kind.FUNCTION }
      "SCRIPT" -> plain?.scripts?.renew(info.id, info.name)?.also { it.routineKind = DasRoutine.Kind.PROCEDURE }
      else -> null
    } ?: return
    (element as BasicModNamedElement).comment = info.comment
    // Reached only for kept rows, so skipped rows leave no trace.
    retriever.introspector.trace { "object ${info.type} ${info.name}" }
  }
}
