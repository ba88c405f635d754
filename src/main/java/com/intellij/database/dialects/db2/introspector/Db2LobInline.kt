package com.intellij.database.dialects.db2.introspector

/**
 * The largest LOB byte lengths of DB2's LOB descriptor sizes, ascending; a LOB up to
 * [LOB_INLINE_THRESHOLDS] [i] bytes long has the descriptor size (its default inline length)
 * [LOB_INLINE_DEFAULTS] [i].
 */
internal val LOB_INLINE_THRESHOLDS: IntArray =
  intArrayOf(1024, 8192, 65536, 524000, 4190000, 134000000, 536000000, 1070000000, 1470000000, Int.MAX_VALUE)

/**
 * Must have as many entries as the thresholds, matched by index. For example, a 5000-byte LOB is
 * within 8192 and so gets 96.
 */
internal val LOB_INLINE_DEFAULTS: IntArray = intArrayOf(72, 96, 120, 144, 168, 200, 224, 256, 280, 316)
