/*
 * Keeps a schema id unless it equals Long.MIN_VALUE, which is filtered out.
 */
package com.intellij.database.dialects.oracle.introspector

internal object OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllConstraintNamesSchemaIdsClosure2 : (Long) -> Boolean {
  override fun invoke(schemaId: Long) = schemaId != Long.MIN_VALUE
}
