/*
 * Returns true when the given materialized view has at least one trigger, false otherwise.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraMatView

internal object OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure3 : (OraMatView) -> Boolean {
  override fun invoke(view: OraMatView) = view.triggers.isNotEmpty()
}
