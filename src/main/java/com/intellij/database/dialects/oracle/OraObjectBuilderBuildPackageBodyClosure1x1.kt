package com.intellij.database.dialects.oracle

import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.oracle.OraTypes

/** Where a package body's source starts in its CREATE statement: at PACKAGE (PACKAGE BODY ...). */
internal object OraObjectBuilderBuildPackageBodyClosure1x1 : (IElementType?) -> Boolean {
  /**
   * Identity test on the element type; null gives false.
   */
  override fun invoke(type: IElementType?): Boolean = type === OraTypes.ORA_PACKAGE
}
