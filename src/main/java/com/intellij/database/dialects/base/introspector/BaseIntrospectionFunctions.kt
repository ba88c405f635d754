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

  /** The text read from the server as a model's source text of [kind]. */
  @JvmStatic
  fun toCompositeText(text: CharSequence, kind: CompositeText.Kind = CompositeText.Kind.ORIGINAL_TEXT): CompositeText = SimpleCompositeText(text, kind)

  /**
   * Sets the query template flags `V<major>` and `V<major>_<minor>` (see [BaseIntrospector.preprocessQuery]) for the major
   * and each minor of [minors] that [version] reaches, and removes the flags of those it doesn't: `V3_8` is set for 3.8,
   * 3.11 and 4.0, not for 3.7; `V6` for 6.0 and later.
   */
  @JvmStatic
  fun setMajorMinorVersionParameters(version: Version, major: Int, minors: IntRange, parameters: MutableMap<String, Any>) {
    // The major flag is set for every version at or above the major: V6 is set for 6.0 and 7.2.
    if (version.isOrGreater(major)) parameters["V$major"] = true else parameters.remove("V$major")
    for (minor in minors) {
      // A flag looks like V3_8.
      val flag = "V${major}_$minor"
      // A flag that is not reached is removed, not set to false. The template treats a missing
      // flag and a false one alike.
      if (version.isOrGreater(major, minor)) parameters[flag] = true else parameters.remove(flag)
    }
  }
}

/** The text read from the server as a model's source text of [kind]. */
fun CharSequence.toCompositeText(kind: CompositeText.Kind): CompositeText = BaseIntrospectionFunctions.toCompositeText(this, kind)
/** [BaseIntrospectionFunctions.setMajorMinorVersionParameters], as the callers that import it from this package name it. */
fun setMajorMinorVersionParameters(version: Version, major: Int, minors: IntRange, parameters: MutableMap<String, Any>) {
  BaseIntrospectionFunctions.setMajorMinorVersionParameters(version, major, minors, parameters)
}
