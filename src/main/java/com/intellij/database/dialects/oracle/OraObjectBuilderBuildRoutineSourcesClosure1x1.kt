package com.intellij.database.dialects.oracle

import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.oracle.OraTypes

/** Where a routine's source starts in its CREATE statement: at FUNCTION or PROCEDURE, as ALL_SOURCE keeps the text (without CREATE [OR REPLACE]). */
internal object OraObjectBuilderBuildRoutineSourcesClosure1x1 : (IElementType?) -> Boolean {
  /**
   * Either keyword matches; null gives false.
   */
  override fun invoke(type: IElementType?): Boolean = type === OraTypes.ORA_FUNCTION || type === OraTypes.ORA_PROCEDURE
}
