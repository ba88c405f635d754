package com.intellij.database.dialects.base.introspector

import com.intellij.database.introspection.DBIntrospectionOptions
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.util.TreePattern
import com.intellij.database.util.Version

object BaseIntrospectionFunctions {
  /** The options of a run that sets none: the introspector's default scope, with sources. */
  @JvmField
  val DEFAULT_OPTIONS = DBIntrospectionOptions(TreePattern.EMPTY, DBIntrospectionOptions.SourceLoading.USER_AND_SYSTEM_SOURCES)

  /**
   * Sets the version parameters that a DBMS's query scripts branch on: `V<major>` and, for each
   * minor of [minors], `V<major>_<minor>`, each true when [version] is that version or later.
   */
  @JvmStatic
  fun setMajorMinorVersionParameters(version: Version, major: Int, minors: IntRange, parameters: MutableMap<String, Any>) {
    parameters["V$major"] = version.isOrGreater(major)
    for (minor in minors) parameters["V${major}_$minor"] = version.isOrGreater(major, minor)
  }

  /** The text read from the server as a model's source text of [kind]. */
  @JvmStatic
  fun toCompositeText(text: CharSequence, kind: CompositeText.Kind = CompositeText.Kind.ORIGINAL_TEXT): CompositeText = SimpleCompositeText(text, kind)
}

/** The text read from the server as a model's source text of [kind]. */
fun CharSequence.toCompositeText(kind: CompositeText.Kind): CompositeText = BaseIntrospectionFunctions.toCompositeText(this, kind)
/** [BaseIntrospectionFunctions.setMajorMinorVersionParameters], for the callers that import it by name. */
fun setMajorMinorVersionParameters(version: Version, major: Int, minors: IntRange, parameters: MutableMap<String, Any>) =
  BaseIntrospectionFunctions.setMajorMinorVersionParameters(version, major, minors, parameters)
