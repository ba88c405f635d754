/*
 * Returns the given view's realName, which may be null by its return type.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraView

internal object OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure6 : (OraView) -> String? {
  override fun invoke(view: OraView): String? = view.realName
}
