package com.intellij.database.model

import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModColumniation
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.meta.BasicMetaPropertyId

/**
 * Writes the short description of a model element that the database tree and the quick
 * documentation show: what the element is in a few words ("unique (id, name desc) when x > 0").
 * A DBMS's service overrides [content] for its own kinds and adds to [Context.described] the
 * properties its words cover, which the element's other properties then leave out.
 */
abstract class DescriptionService {

  /** What one description has covered so far. */
  class Context {
    val described: MutableSet<BasicMetaPropertyId<*>> = HashSet()
  }

  open fun content(e: BasicElement, context: Context): String {
    return when (e) {
      is BasicTable -> describeTable(e, context)
      is BasicLikeColumn -> describeColumn(e, context)
      is BasicIndex -> describeIndex(e, context)
      else -> e.kind.code()
    }
  }

  protected fun describeTable(table: BasicTable, context: Context): String = table.kind.code()

  /** The type, " NN" for a column that takes no nulls and its default, e.g. "integer NN default 0". */
  protected fun describeColumn(column: BasicLikeColumn, context: Context): String {
    context.described.add(BasicModTypedElement.DATA_TYPE)
    context.described.add(BasicModTypedElement.NOT_NULL)
    context.described.add(BasicModTypedElement.DEFAULT_EXPRESSION)
    context.described.add(BasicModArrangedElement.POSITION)
    var d = column.dataType.toString()
    if (column.isNotNull) d += " NN"
    column.defaultExpression?.let { d += " default $it" }
    return d
  }

  protected fun describeIndex(index: BasicIndex, context: Context): String {
    context.described.add(BasicModIndex.UNIQUE)
    context.described.add(BasicModIndex.CONDITION)
    context.described.add(BasicModColumniation.COL_NAMES)
    context.described.add(BasicModIndex.REVERSE_COL_NAMES)
    var d = if (index.isUnique) "unique" else "index"
    describeIndexingItems(index)?.let { d += " ($it)" }
    index.condition?.let { d += " when $it" }
    return d
  }

  /** The indexed columns in order, each as [presentIndexColumn] gives it; null for an index with none. */
  protected fun describeIndexingItems(index: BasicIndex): String? {
    val names = index.colNames
    if (names.isEmpty()) return null
    return names.mapIndexed { i, column -> presentIndexColumn(index, column, index.reverseColNames, i) }.joinToString()
  }

  /** One indexed column: its name, with " desc" when it is in [descendants]. */
  open fun presentIndexColumn(index: BasicIndex, column: String?, descendants: Set<String>, i: Int): String {
    return (column ?: "?") + if (column in descendants) " desc" else ""
  }
}
