package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.model.basic.BasicArrangedElement
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.script.generator.ScriptingOptionStatic

/** Whether the target value leaves the source's as it is: equal, or none given. */
fun <T> T?.equalOrTargetIsNull(to: T?): Boolean = to == null || this == to

/** The "or replace" clause where the option asks for it and the DBMS has it for the kind; else null. */
fun ElementProducer<*>.orReplace(): String? =
  if (options[ScriptingOptionStatic.CREATE_OR_REPLACE] && context.helper.canCreateOrReplace(element.kind).get(task.version)) "or replace" else null

/** [ifNotExists] for the element's kind. */
fun ElementProducer<*>.ifNotExists(checkOrReplace: Boolean): String? = ifNotExists(element.kind, checkOrReplace)

/** The column before [column] in its table; null for the first one. */
fun getPrevColumn(column: BasicLikeColumn): BasicLikeColumn? {
  // A column outside a table has no previous column.
  val columns = column.likeTable?.columns?.toList() ?: return null
  // A column without a position also has no previous column.
  val position = (column as? BasicArrangedElement)?.position ?: return null
  // This takes the highest position below this column's, so gaps do not matter: with positions 1,
  // 3 and 7, the column before 7 is 3. Columns without a position are never picked.
  return columns.filter { (it as? BasicArrangedElement)?.position?.let { p -> p < position } == true }
    .maxByOrNull { (it as BasicArrangedElement).position }
}
