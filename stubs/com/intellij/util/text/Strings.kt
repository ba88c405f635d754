// A plain stand-in for the host IDE platform's Kotlin string helpers, with only the members that built code calls.
package com.intellij.util.text

/** Null for a null or empty string (also for blank when [nullizeSpaces]), else the string itself. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || nullizeSpaces && isBlank()) null else this
