package com.intellij.database.dialects.base

import com.intellij.database.model.DasIndex

/** A column that the index keeps in descending order. */
internal class SqlObjectBuilderImplBuildIndexReverseColumnsClosure(private val index: DasIndex) : (String) -> Boolean {
  /**
   * Any sorting other than DESCENDING counts as not reversed.
   */
  override fun invoke(name: String): Boolean = index.getColumnSorting(name) == DasIndex.Sorting.DESCENDING
}
