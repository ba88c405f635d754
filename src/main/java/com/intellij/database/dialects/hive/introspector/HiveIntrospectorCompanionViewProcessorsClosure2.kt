/*
 * Stores the view text row as the element's source text, marked as original text.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.hive.model.HiveLikeTable
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.script.CompositeText

/** The view's text as written. */
internal object HiveIntrospectorCompanionViewProcessorsClosure2 : Function2<HiveLikeTable, String, Unit> {
  override fun invoke(t: HiveLikeTable, v: String) {
    // An element that cannot hold source text is left unchanged.
    val view = t as? BasicModSourceAware ?: return
    view.setSourceText(BaseIntrospectionFunctions.toCompositeText(v, CompositeText.Kind.ORIGINAL_TEXT))
  }
}
