/*
 * Builds an extra alter operation that re-alters a column onto itself, and sets autoIncFlag on it
 * only when the column's table has keys or indexes that would otherwise clash with the column's
 * placement in the script. The constructor creates the producer and attaches its operation under
 * the generator's operation tree, and that operation depends on the table's existing children.
 * activate then checks the current script locus, either inside a table definition or as a
 * standalone statement, and decides whether to raise the flag. isActive reads that flag back.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.EffectType
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScenarioOperations.children
import com.intellij.database.dialects.base.generator.ScenarioOperations.requires
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicColumniation
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptLocus

class MysqlAutoIncHack(
  element: MysqlBaseTableColumn,
  generator: BaseCreateGenerator,
  root: Operation,
) {
  /**
   * Must stay above autoIncProducer, because property initializers run in declaration order and
   * createAutoIncProducer reads context.
   */
  private val context: ScriptingContext = generator.context

  private val autoIncProducer: AlterProducer<*> = createAutoIncProducer(element, root)

  /**
   * The generator's prepared operations, keyed by element; isCreatedInside looks up each index or
   * key here to find the operation that creates it.
   */
  @Suppress("UNCHECKED_CAST")
  private val ops: Map<BasicElement, Operation> = generator.prepared as Map<BasicElement, Operation>

  @Suppress("UNCHECKED_CAST", "USELESS_CAST")
  private fun createAutoIncProducer(
    element: MysqlBaseTableColumn, root: Operation,
  ): AlterProducer<*> = context.helper.createAlterProducer(context,
                                                           ElementAlteration(element, element) as ElementAlteration<out BasicElement>
  )
    .also { producer ->
      Operation(producer).also { operation ->
        operation.requires(children(EffectType.Existent, element.table))
      }.setParent(root.takeIf { (it.producer as? ElementProducer<*>)?.element != element.table } ?: root.parent)
    }

  @Suppress("USELESS_ELVIS")
  fun activate(element: MysqlBaseTableColumn) {
    // Inside a table definition, the flag is raised only if no index or key, apart from one led by
    // this column, is produced under the column's or table's operation, and the table has at least
    // one index or key.
    if (context.locus === ScriptLocus.IN_TABLE) {
      val table = element.table ?: return
      val isNext = table.indices.all { !isCreatedInside(element, it) }
                   && table.keys.all { !isCreatedInside(element, it) }

      if (isNext) {
        if (table.indices.isNotEmpty() || table.keys.isNotEmpty()) {
          autoIncProducer.flags.add(autoIncFlag, true)
        }
      }
    }
    else if (context.locus === ScriptLocus.IN_STATEMENT) {
      val tgtTable = element.table!!
      val delta = context.byTarget[tgtTable] ?: return
      val table = (delta.sourceElement ?: return) as? MysqlBaseTable ?: return

      // Here the source table's indexes and keys are checked: any that start with this column
      // block the flag.
      if (table.indices.all { !isForColumn(element, it) } &&
          table.keys.all { !isForColumn(element, it) }
      ) {
        if (tgtTable.indices.isNotEmpty() || tgtTable.keys.isNotEmpty()) {
          autoIncProducer.flags.add(autoIncFlag, true)
        }
      }
    }
  }

  private fun isCreatedInside(
    element: MysqlBaseTableColumn, idx: BasicColumniation,
  ): Boolean {
    // An index or key whose first column is this column never counts as created inside.
    if (isForColumn(element, idx)) return false
    val operation = ops[idx]

    // With no prepared operation, the parent is null, matches neither the column nor its table,
    // and the result is false.
    val parentElement = (operation?.parent?.producer as? ElementProducer<*>)?.element
    return parentElement == element || parentElement == element.table
  }

  private fun isForColumn(
    element: MysqlBaseTableColumn, idx: BasicColumniation,
  ): Boolean = idx.colNames.firstOrNull() == element.name

  fun isActive() = autoIncProducer.flags[autoIncFlag]
}
