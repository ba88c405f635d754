/*
 * Returns the given materialized view's realName, which may be null by its type.
 */
package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.dialects.oracle.model.OraMatView

internal object OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure4 : (OraMatView) -> String? {
  override fun invoke(view: OraMatView): String? = view.realName
}
