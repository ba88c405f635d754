package com.intellij.database.dialects.exasol

import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.exasol.ExaTypes

/** Where a function's source starts in its CREATE statement: at FUNCTION, as the catalog keeps the text (without CREATE [OR REPLACE]). */
internal object ExaObjectBuilderBuildRoutineSourcesClosure1x1 : (IElementType?) -> Boolean {
  /**
   * Element types are singletons, so identity comparison is enough; a null type gives false.
   */
  override fun invoke(type: IElementType?): Boolean = type === ExaTypes.EXA_FUNCTION
}
