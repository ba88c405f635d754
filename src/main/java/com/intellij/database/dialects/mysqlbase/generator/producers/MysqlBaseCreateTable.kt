/*
 * Builds the trailing clauses of a MySQL-family CREATE TABLE: the table comment, the engine and
 * collation, and the partitioning scheme. register prepares each partition against the table's
 * operation. appendPartitioning later picks those partition operations out of nestedOperations and
 * renders their definitions inside the statement. When every partition and subpartition is in
 * default state, only counts are written and no explicit definitions are written.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseCreateGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScenarioOperations
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.CreateTable
import com.intellij.database.dialects.base.generator.producers.createOrReplace
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.defaultCollationRef
import com.intellij.database.dialects.mysqlbase.model.defaultEngine
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.util.Version
import com.intellij.openapi.util.text.StringUtil

open class MysqlBaseCreateTable<T : MysqlBaseTable>(context: ScriptingContext, element: T) : CreateTable<T>(context, element) {

  /** Its partitions are written by its statement ([appendPartitioning]): their operations go below its own. */
  override fun register(generator: BaseCreateGenerator, op: Operation): Operation {
    // The same op is returned, so no new operation is created for the table itself.
    element.partitions.forEach { generator.prepareElement(it, op) }
    return op
  }

  override fun produceFooter() {
    sqlClause {
      element.comment?.let {
        +"comment" + getSqlString(it)
      }
      // takeIf yields null when the engine equals the default, and plain let still calls
      // makeEngineSpec with that null rather than skipping it. The collation line works the same
      // way.
      element.engine?.takeIf { it != element.defaultEngine }.let { +makeEngineSpec(it) }
      element.collationRef?.takeIf { it != element.defaultCollationRef }.let { +makeTableCollationSpec(element, it) }
      appendPartitioning()
    }
  }

  private fun appendPartitioning() {
    if (element.partitionMethod == null) {
      return
    }
    // Only nested operations whose element is a partition are kept, which are the ones prepared in
    // register.
    val partitions = nestedOperations.filter { ScenarioOperations.element(it) is MysqlBasePartition }

    sqlClause {
      val defaultPartitions = element.partitions.all { it.isDefaultState }
      val defaultSubpartitions = element.partitions.all { p -> p.subpartitions.all { it.isDefaultState } }

      // Counts are allowed only when both partitions and subpartitions are all default, because
      // otherwise explicit definitions follow.
      appendPartitionBy(defaultPartitions && defaultSubpartitions)

      if (element.subpartitionMethod != null) {
        appendSubpartitionBy(defaultSubpartitions)
      }

      // explicit partition definitions are only needed when something differs from the defaults
      if (partitions.isNotEmpty() && (!defaultPartitions || !defaultSubpartitions)) {
        locus(ScriptLocus.IN_TABLE) {
          this + "("
          withNewLines(true) {
            indenting {
              +partitions.joined(",") { it.producer.produce() }
            }
            +")"
          }
        }
      }
    }
  }

  private fun appendSubpartitionBy(needNumber: Boolean) {
    // the subpartition count is written only when every partition has the same number of subpartitions
    val spnum: Int = if (!needNumber) {
      0
    }
    else {
      // For example, partitions with 2, 2 and 2 subpartitions give the set {2} and a count of 2.
      // Counts of 2 and 3 give {2, 3}, whose singleOrNull is null, so the count is 0.
      element.partitions.mapTo(HashSet()) { it.subpartitions.size }.singleOrNull() ?: 0
    }

    sqlClause {
      +"subpartition by" + StringUtil.toLowerCase(element.subpartitionMethod) - "(" - element.subpartitionExpression - ")"
      // A count of 0 or 1 is never written.
      spnum.takeIf { it > 1 }?.let { +"subpartitions $it" }
    }
  }

  private fun appendPartitionBy(needNumber: Boolean) {
    // Methods for which partitionRequiresCondition holds get 0 and therefore no count. Otherwise,
    // four default partitions give "partitions 4".
    val pnum = if (needNumber && !partitionRequiresCondition(element.partitionMethod)) element.partitions.size else 0

    sqlClause {
      +"partition by" + StringUtil.toLowerCase(element.partitionMethod) - "(" - element.partitionExpression - ")"
      pnum.takeIf { it > 1 }?.let { +"partitions $it" }
    }
  }

  /**
   * Left empty because the table comment is already emitted in produceFooter.
   */
  override fun produceComment(exists: Boolean, comment: String?) {}

  override fun makeCreateOrReplace(): String {
    // With the option on and a MariaDB server, 10.0.8 or later uses createOrReplace() and older
    // servers fall back to plain "create". Every other case defers to the base class.
    return if (options[ScriptingOptionStatic.CREATE_OR_REPLACE] && context.isMaria) {
      if (context.serverVersion >= Version.of(10, 0, 8)) createOrReplace() else "create"
    }
    else super.makeCreateOrReplace()
  }
}
