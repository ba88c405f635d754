/*
 * Returns true when the given view has at least one trigger, false otherwise.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraView

internal object OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure5 : (OraView) -> Boolean {
  override fun invoke(view: OraView) = view.triggers.isNotEmpty()
}
