package com.intellij.database.dialects.oracle

import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.oracle.OraTypes

/** Where a package's source starts in its CREATE statement: at PACKAGE. */
internal object OraObjectBuilderBuildPackageClosure1x1 : (IElementType?) -> Boolean {
  /**
   * Identity test on the element type; null gives false.
   */
  override fun invoke(type: IElementType?): Boolean = type === OraTypes.ORA_PACKAGE
}

/** The record column at [position], revived, or a new one there. */
internal fun com.intellij.database.model.families.ModPositioningNamingFamily<out com.intellij.database.dialects.oracle.model.OraRecordColumn>.createOrGetAt(position: Short): com.intellij.database.dialects.oracle.model.OraRecordColumn {
  // The cast drops the out projection so that a new column can be made in the family.
  @Suppress("UNCHECKED_CAST")
  val family = this as com.intellij.database.model.families.ModNamingFamily<com.intellij.database.dialects.oracle.model.OraRecordColumn>
  // The first existing column at the position is reused; only when none exists is a new one made.
  val column = family.firstOrNull { it.position == position } ?: family.createNewOne()
  column.resetSyncPending()
  column.position = position
  return column
}
