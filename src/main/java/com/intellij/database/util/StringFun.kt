package com.intellij.database.util

/** Helpers on strings. */
object StringFun {
  /** Groups [group1] and [group2] of the first match of [pattern] in [text]; nulls where there is no match or the group is empty. */
  @JvmStatic
  fun extract(text: String, pattern: Regex, group1: Int, group2: Int): Pair<String?, String?> {
    // Only the first match is read; any later ones are ignored.
    val match = pattern.find(text) ?: return Pair(null, null)
    // A group that took no part in the match gives null.
    return Pair(match.groups[group1]?.value, match.groups[group2]?.value)
  }

  /** Group [group] of the first match of [pattern] in [text]; null where there is no match or the group is empty. */
  @JvmStatic
  fun extract(text: String, pattern: Regex, group: Int): String? = pattern.find(text)?.groups?.get(group)?.value

  /** Appends [parts] to [b] when [condition] holds; gives [b]. */
  @JvmStatic
  fun appendIf(b: StringBuilder, condition: Boolean, vararg parts: String): StringBuilder {
    if (condition) parts.forEach { b.append(it) }
    return b
  }

  /** Appends [separator] to [b] unless [b] is empty; gives [b], to append what follows the separator. */
  @JvmStatic
  fun appendIfNotEmpty(b: StringBuilder, separator: String): StringBuilder {
    // Puts separators only between items: a, b rather than , a, b.
    if (b.isNotEmpty()) b.append(separator)
    return b
  }
}
