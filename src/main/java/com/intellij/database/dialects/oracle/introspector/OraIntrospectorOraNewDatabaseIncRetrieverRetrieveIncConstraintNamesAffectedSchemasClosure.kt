/*
 * Keeps a touched-objects entry only if it lists at least one table or cluster.
 */
package com.intellij.database.dialects.oracle.introspector

internal object OraIntrospectorOraNewDatabaseIncRetrieverRetrieveIncConstraintNamesAffectedSchemasClosure : (OraTouchedObjectIds) -> Boolean {
  override fun invoke(it: OraTouchedObjectIds) = !(it.tables.isEmpty() && it.clusters.isEmpty())
}
