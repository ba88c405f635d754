/*
 * Returns the given table's realName, which may be null by its return type.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraTable

internal object OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure2 : (OraTable) -> String? {
  override fun invoke(table: OraTable): String? = table.realName
}
