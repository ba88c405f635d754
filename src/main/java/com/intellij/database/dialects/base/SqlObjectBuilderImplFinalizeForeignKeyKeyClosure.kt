package com.intellij.database.dialects.base

import com.intellij.database.model.basic.BasicKey

/** The key over exactly the referenced columns, in order, case ignored. */
internal class SqlObjectBuilderImplFinalizeForeignKeyKeyClosure(private val refCols: List<String>) : (BasicKey) -> Boolean {
  override fun invoke(key: BasicKey): Boolean {
    val cols = key.colNames
    // Different column counts never match. This check also keeps the index lookups below in range.
    if (cols.size != refCols.size) return false
    return cols.indices.all { cols[it].equals(refCols[it], true) }
  }
}
