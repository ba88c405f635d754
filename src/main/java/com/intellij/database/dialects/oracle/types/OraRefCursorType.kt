package com.intellij.database.dialects.oracle.types

import com.intellij.database.types.DasType

/** Oracle's ref cursor: a cursor over rows of [rowType] (unknown for a weak one, `sys_refcursor`). */
class OraRefCursorType(val rowType: DasType?) : DasType {
  /**
   * A strong and a weak cursor print alike; rowType is not shown.
   */
  override fun toString(): String = "ref cursor"
}
