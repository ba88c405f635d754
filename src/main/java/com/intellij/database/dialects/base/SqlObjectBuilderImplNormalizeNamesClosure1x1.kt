/*
 * Matches one name without regard to case, as a filter over named elements.
 */
package com.intellij.database.dialects.base

import com.intellij.database.model.basic.BasicNamedElement

/** The column named [name], case ignored. */
internal class SqlObjectBuilderImplNormalizeNamesClosure1x1(private val name: String) : (BasicNamedElement) -> Boolean {
  /**
   * With ignoreCase true, "Id" and "ID" both match "id".
   */
  override fun invoke(column: BasicNamedElement): Boolean = column.name.equals(name, true)
}
