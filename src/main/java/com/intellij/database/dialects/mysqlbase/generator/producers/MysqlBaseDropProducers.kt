/*
 * Each class writes the statement that removes one kind of MySQL or MariaDB model element. The
 * table, routine and event classes only change kindWord, and the view and trigger classes add
 * nothing, so the statement is left to DropProducer or DropView. The other classes override
 * produceDrop and build text in a newCoding block, where each `+` appends a token. Partitions go
 * through writePartitionSteps and PartitionStep, which are shared with the partition-changing
 * code. Indexes check context.bySource before writing anything.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.DropUnknown
import com.intellij.database.dialects.base.generator.producers.DropView
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.model.ModelConsts

class MysqlBaseDropSchema(context: ScriptingContext, element: MysqlBaseSchema) : DropProducer<MysqlBaseSchema>(context, element) {
  override fun produceDrop() {
    newCoding { +"drop schema" + ifExists() + quote(element) }
  }
}

class MysqlBaseDropTable(context: ScriptingContext, element: MysqlBaseTable) : DropProducer<MysqlBaseTable>(context, element) {
  /**
   * A temporary table gets the kind word "temporary table", and any other table gets "table".
   */
  override fun kindWord(): String = if (element.isTemporary) "temporary table" else "table"
}

class MysqlBaseDropView(context: ScriptingContext, element: MysqlBaseView) : DropView<MysqlBaseView>(context, element)

class MysqlBaseDropTableColumn(context: ScriptingContext, element: MysqlBaseTableColumn) : DropProducer<MysqlBaseTableColumn>(context, element) {
  override fun produceDrop() {
    // Columns are removed through `alter table T drop column C`, with ifExists() placed before the
    // column name.
    newCoding { alterTable(element.likeTable) + "drop column" + ifExists() + quote(element) }
  }
}

/** A primary key by `drop primary key`, a unique one by its index. */
class MysqlBaseDropKey(context: ScriptingContext, element: MysqlBaseKey) : DropProducer<MysqlBaseKey>(context, element) {
  override fun produceDrop() {
    newCoding {
      alterTable(element.likeTable) + "drop"
      // Because of operator precedence, quote(element) binds only to the index branch. A primary
      // key gives `alter table T drop primary key` without a name, and a unique key gives `alter
      // table T drop index K`.
      if (element.isPrimary) +"primary key" else +"index" + quote(element)
    }
  }
}

class MysqlBaseDropForeignKey(context: ScriptingContext, element: MysqlBaseForeignKey) : DropUnknown<MysqlBaseForeignKey>(context, element) {
  override fun produceDrop() {
    // An unnamed foreign key (ModelConsts.NO_NAME) has nothing to quote, so it falls back to
    // DropUnknown's produceDrop.
    if (element.name == ModelConsts.NO_NAME) super.produceDrop()
    else newCoding { alterTable(element.likeTable) + "drop foreign key" + quote(element) }
  }
}

/** MySQL drops a check by `drop check`, MariaDB by `drop constraint`. */
class MysqlBaseDropCheck(context: ScriptingContext, element: MysqlBaseCheck) : DropProducer<MysqlBaseCheck>(context, element) {
  override fun produceDrop() {
    // The keyword depends on context.isMaria, which compares the helper's Dbms with MARIA.
    newCoding { alterTable(element.likeTable) + (if (context.isMaria) "drop constraint" else "drop check") + quote(element) }
  }
}

/** `drop index NAME on TABLE`. */
class MysqlBaseDropIndex(context: ScriptingContext, element: MysqlBaseIndex) : DropProducer<MysqlBaseIndex>(context, element) {
  /**
   * The check below looks for a foreign key on the same table that has the index's name and has a
   * target element in context.bySource. If it finds one, nothing is written.
   */
  override fun produceDrop() {
    // the index of a foreign key that stays, made by the server under the key's name, goes by itself where another index covers the key
    if (element.table?.foreignKeys?.any { it.name == element.name && context.bySource[it]?.targetElement != null } == true) return
    // The index's table is named by currentScopeName(), and an index with no table writes the
    // literal `???` in its place. For example, this gives `drop index idx on t`, with the
    // ifExists() text between `index` and the name.
    newCoding { +"drop index" + ifExists() + quote(element) + "on" + (element.table?.currentScopeName() ?: "???") }
  }
}

class MysqlBaseDropTrigger(context: ScriptingContext, element: MysqlBaseTrigger) : DropProducer<MysqlBaseTrigger>(context, element)

class MysqlBaseDropRoutine(context: ScriptingContext, element: MysqlBaseRoutine) : DropProducer<MysqlBaseRoutine>(context, element) {
  /**
   * The kind word comes from routineWord, which lowercases the routine kind's name, so FUNCTION
   * becomes "function".
   */
  override fun kindWord(): String = routineWord(element)
}

class MysqlBaseDropEvent(context: ScriptingContext, element: MysqlBaseEvent) : DropProducer<MysqlBaseEvent>(context, element) {
  override fun kindWord(): String = "event"
}

/** A partition: by the steps that change its table's range or list partitions ([writePartitionSteps]), else dropped alone. */
class MysqlBaseDropPartition(context: ScriptingContext, element: MysqlBasePartition) : DropProducer<MysqlBasePartition>(context, element) {
  override fun produceDrop() {
    // writePartitionSteps returns false when the table is not partitioned by the same range or
    // list method on both sides. In that case a single step with this partition as the only old
    // one writes `alter table T drop partition P`. When it returns true, only the steps this
    // partition owns are written, so a partition that owns none writes nothing here.
    if (!writePartitionSteps(element)) PartitionStep(element, listOf(element), emptyList()).write(this)
  }
}

/** A subpartition goes only with its partition or with the table's partitioning. */
class MysqlBaseDropSubpartition(context: ScriptingContext, element: MysqlBaseSubpartition) : DropProducer<MysqlBaseSubpartition>(context, element) {
  override fun produceDrop() {
    // The message names the partition's table, or says "its table" when the partition or the table
    // is null.
    newCoding { error("a subpartition can't be dropped alone: change the partitioning of ${element.partition?.table?.name ?: "its table"}") }
  }
}

class MysqlBaseDropUser(context: ScriptingContext, element: MysqlBaseUser) : DropProducer<MysqlBaseUser>(context, element) {
  override fun produceDrop() {
    // A user is named by userName rather than quote, unlike the other elements here.
    newCoding { +"drop user" + ifExists() + userName(element) }
  }
}
