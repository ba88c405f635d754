package com.intellij.database.dialects.base.introspector

import com.intellij.database.introspection.DBIntrospectionOptions
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.util.TreePattern

object BaseIntrospectionFunctions {
  /** The options of a run that sets none: the introspector's default scope, with sources. */
  @JvmField
  val DEFAULT_OPTIONS = DBIntrospectionOptions(TreePattern.EMPTY, DBIntrospectionOptions.SourceLoading.USER_AND_SYSTEM_SOURCES)

  /** The text read from the server as a model's source text of [kind]. */
  @JvmStatic
  fun toCompositeText(text: CharSequence, kind: CompositeText.Kind = CompositeText.Kind.ORIGINAL_TEXT): CompositeText = SimpleCompositeText(text, kind)
}

/** The text read from the server as a model's source text of [kind]. */
fun CharSequence.toCompositeText(kind: CompositeText.Kind): CompositeText = BaseIntrospectionFunctions.toCompositeText(this, kind)
