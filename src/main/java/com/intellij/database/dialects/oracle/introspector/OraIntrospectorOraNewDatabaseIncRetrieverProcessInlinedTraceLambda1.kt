/*
 * Tests whether a schema is among the affected schema ids; the Long objectId is narrowed with
 * toInt before the lookup.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraSchema

internal class OraIntrospectorOraNewDatabaseIncRetrieverProcessInlinedTraceLambda1(private val retriever: OraIntrospector.OraNewDatabaseIncRetriever) : (OraSchema) -> Boolean {
  override fun invoke(schema: OraSchema) = retriever.affectedSchemaIds.contains(schema.objectId.toInt())
}
