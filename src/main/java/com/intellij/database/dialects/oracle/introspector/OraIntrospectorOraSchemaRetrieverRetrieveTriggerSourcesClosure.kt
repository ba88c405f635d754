/*
 * Returns true when the given table has at least one trigger, false otherwise.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraTable

internal object OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure : (OraTable) -> Boolean {
  override fun invoke(table: OraTable) = table.triggers.isNotEmpty()
}
