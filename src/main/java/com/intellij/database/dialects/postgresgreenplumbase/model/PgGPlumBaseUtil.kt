package com.intellij.database.dialects.postgresgreenplumbase.model

/** Facts about PostgreSQL and Greenplum objects that their defaults decide. */
object PgGPlumBaseUtil {
  /** A sequence caches one value unless told otherwise (CACHE 1). */
  @JvmStatic
  fun hasDefaultCacheSize(seq: PgGPlumBaseSequence): Boolean = seq.cacheSize == 1L

  /**
   * Whether the routine's cost was set rather than left at the server's default: 1 for a routine
   * in C or internal, 100 for any other language; 0 means the cost is not known.
   */
  @JvmStatic
  fun isCostDefined(routine: PgGPlumBaseRoutine): Boolean {
    val cost = routine.cost
    if (cost <= 0f) return false
    // Lowercased so "C" and "c" match; with no language reference the name is null and the 100
    // default applies.
    val language = routine.languageRef?.getName(routine.language)?.lowercase()
    // E.g. cost 1 in c is the default (false), cost 1 in sql is set (true).
    return cost != if (language == "c" || language == "internal") 1f else 100f
  }

  /** The cost without a fraction when it has none, e.g. "50", "0.5". */
  @JvmStatic
  fun costAsString(routine: PgGPlumBaseRoutine): String {
    val cost = routine.cost
    return if (cost == Math.floor(cost.toDouble()).toFloat()) cost.toLong().toString() else cost.toString()
  }
}
