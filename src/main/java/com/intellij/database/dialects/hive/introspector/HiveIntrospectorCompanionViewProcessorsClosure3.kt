package com.intellij.database.dialects.hive.introspector

import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.hive.model.HiveLikeTable
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.script.CompositeText

/** The view's text as the server expanded it, where the text as written is missing. */
internal object HiveIntrospectorCompanionViewProcessorsClosure3 : Function2<HiveLikeTable, String, Unit> {
  override fun invoke(t: HiveLikeTable, v: String) {
    val view = t as? BasicModSourceAware ?: return
    // Fills in only when no text is set yet, so it never overwrites the written text.
    if (view.getSourceText() == null) view.setSourceText(BaseIntrospectionFunctions.toCompositeText(v, CompositeText.Kind.DECOMPILED_TEXT))
  }
}
