/*
 * Keeps a touched-objects entry only when its schema id is not Long.MIN_VALUE and its schema name
 * is non-null.
 */
package com.intellij.database.dialects.oracle.introspector

internal object OraIntrospectorOraNewDatabaseIncRetrieverRetrieveIncConstraintNamesAffectedSchemasClosure2 : (OraTouchedObjectIds) -> Boolean {
  override fun invoke(it: OraTouchedObjectIds) = it.schemaId != Long.MIN_VALUE && it.schemaName != null
}
