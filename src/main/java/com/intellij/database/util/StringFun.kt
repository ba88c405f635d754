package com.intellij.database.util

/** Helpers on strings. */
object StringFun {
  /** Groups [group1] and [group2] of the first match of [pattern] in [text]; nulls where there is no match or the group is empty. */
  @JvmStatic
  fun extract(text: String, pattern: Regex, group1: Int, group2: Int): Pair<String?, String?> {
    val match = pattern.find(text) ?: return Pair(null, null)
    return Pair(match.groups[group1]?.value, match.groups[group2]?.value)
  }
}
