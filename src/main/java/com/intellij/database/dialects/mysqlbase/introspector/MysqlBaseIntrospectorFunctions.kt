package com.intellij.database.dialects.mysqlbase.introspector

import java.util.regex.Pattern

/** The ON UPDATE clause of a column's extra ("on update current_timestamp(3)"); group 1 is its expression. */
internal val ON_UPDATE: Pattern = Pattern.compile("on update (\\w+(?:\\(\\d*\\))?)", Pattern.CASE_INSENSITIVE)

/** An unsigned integer with leading zeros; group 1 is the number without them ("007" gives "7", "0" stays). */
internal val TRIM_ZEROES: Pattern = Pattern.compile("0*(\\d+)")

/** The string as an SQL string literal: in single quotes, with quotes and backslashes doubled. */
internal fun String.getSqlString(): String = "'" + replace("\\", "\\\\").replace("'", "''") + "'"

/** Replaces each element of the array by what [f] makes of it; gives the same array. */
internal inline fun <T> Array<T>.inplace(f: (T) -> T): Array<T> {
  // Elements are written back into this same array and no copy is made, so every holder of the
  // array sees the new values.
  for (i in indices) this[i] = f(this[i])
  return this
}
