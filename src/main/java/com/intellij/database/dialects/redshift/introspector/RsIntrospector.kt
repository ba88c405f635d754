package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.postgresbase.introspector.arrayWithJust0

// a single zero sub-id reuses the shared array instead of allocating a new one
fun List<RsIntroQueries.IdAndSubId>.optimizeFor0(): Array<Short?> {
  // Any other list, including an empty one or a single nonzero sub-id, gets a fresh array in list
  // order.
  return if (size == 1 && this[0].sub_id.toInt() == 0) arrayWithJust0
  else
    Array(size) { this[it].sub_id }
}
