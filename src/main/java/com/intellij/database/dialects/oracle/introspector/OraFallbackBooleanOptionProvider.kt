package com.intellij.database.dialects.oracle.introspector

import org.jetbrains.annotations.PropertyKey

/** A fallback option of Oracle introspection whose values are on and off, stored as `true` and `false`. */
abstract class OraFallbackBooleanOptionProvider(abbreviation: String,
                                                key: String,
                                                @PropertyKey(resourceBundle = "messages.DatabaseBundle") displayNameKey: String,
                                                @PropertyKey(resourceBundle = "messages.DatabaseBundle") descriptionKey: String,
                                                labels: Array<OptionValueLabel<Boolean>>)
  : OraFallbackOptionProvider<Boolean>(abbreviation, key, displayNameKey, descriptionKey, labels) {

  /** Only `true` and `false` are values; any other text is none. */
  override fun importValue(string: String): Boolean? = string.trim().lowercase().toBooleanStrictOrNull()

  /**
   * Writes `true` or `false`, which importValue reads back; ` TRUE ` imports as true, `yes` as
   * null.
   */
  override fun exportValue(value: Boolean): String = value.toString()
}
