/*
 * Builds the MySQL-family ALTER statement for one changed table column. The constructor folds
 * kind, collation, on-update and generated-expression differences into a synthetic "other" flag.
 * It also asks for recreation when a column changes to or from a virtual generated column. When
 * the change turns on auto-increment, register either makes the operation wait on the table's
 * children or keeps a MysqlAutoIncHack. produceAlter then writes either a full CHANGE/MODIFY
 * column specification with optional placement, or a single ALTER COLUMN SET/DROP DEFAULT.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.EffectType
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.children
import com.intellij.database.dialects.base.generator.requires
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.getPrevColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.properties.ColumnKind
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

open class MysqlBaseAlterTableColumn<T : MysqlBaseTableColumn> : AlterTableColumn<T> {
  constructor(context: ScriptingContext, elements: ElementAlteration<out T>) : super(context, elements) {
    // Column kind, collation (by name: the two models' collations are their own; left to the table
    // where its collation converts the columns), onUpdate_2 and a generated column's expression
    // (its default expression) are folded into one synthetic flag so any of them forces the full
    // column-spec branch.
    val collation = element.collationRef?.name != to.collationRef?.name &&
                    !convertsCollation(element.table, to.table)
    // For a NORMAL column a changed default stays out of the "other" flag, so it can still be
    // written as a plain SET/DROP DEFAULT.
    val expression = to.columnKind != ColumnKind.NORMAL && flags[BasicModTypedElement.DEFAULT_EXPRESSION]
    flags.add(BasicMetaPropertyId.fake<Boolean>("other"),
      element.columnKind != to.columnKind || collation || element.onUpdate_2 != to.onUpdate_2 || expression)
    // A virtual column becomes another kind, or another kind a virtual one, only by being dropped
    // and added again (ERROR 1907).
    if (element.columnKind != to.columnKind &&
        ColumnKind.GENERATED_VIRTUAL in setOf(element.columnKind, to.columnKind)) {
      flags.add(RECREATE_FLAG_ID, true)
    }
  }

  /**
   * Set by register only when the change turns on auto-increment and no other flag is set;
   * produceAlter activates it and hands it to the column creator.
   */
  private var hack: MysqlAutoIncHack? = null

  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? {
    val op = super.register(generator, root)
    if (op != null && flags[autoIncFlag] && to.isAutoInc) {
      // True when any flag besides autoIncFlag is set, for example auto-increment together with a
      // type change; auto-increment alone gives false.
      val otherThanAutoInc = foldFlags(false) { acc, flag ->
        acc || flag.id != autoIncFlag && flag.v
      }
      if (otherThanAutoInc) {
        // Makes this operation require the Existent effect of the table's children, so it is
        // ordered after them.
        op.requires(children(EffectType.Existent, to.table))
      }
      else {
        hack = MysqlAutoIncHack(to, generator.creator, root)
      }
    }
    return op
  }

  /**
   * Auto-increment counts as NOT NULL, and a target that is auto-increment never gets a separate
   * nullability change. For example, a nullable auto-increment column becoming a plain nullable
   * column compares true against false and returns true.
   */
  override fun checkAlterNotNull(): Boolean {
    fun getEffectiveNotNull(column: MysqlBaseTableColumn) = column.isNotNull || column.isAutoInc

    return getEffectiveNotNull(element) != getEffectiveNotNull(to) && !to.isAutoInc
  }

  override fun canAlterOrder(): VersionedCapability<Boolean> {
    return SUPPORTED
  }

  override fun produceAlter() = newCoding {
    hack?.activate(to)
    // The fold is true when any flag other than DEFAULT_EXPRESSION is set, including the
    // constructor's "other" flag; in that case the whole column is restated.
    when (foldFlags(false) { acc, flag -> acc || flag.id !== BasicModTypedElement.DEFAULT_EXPRESSION && flag.v }) {
      true -> {
        alterTable(this)
        // A rename needs CHANGE with both the old and the new name; otherwise MODIFY takes only
        // the current name.
        if (isAnyRename()) {
          +"change" + name(fromNameScr()) + name(toNameScr())
        }
        else {
          +"modify" + name(fromNameScr())
        }
        val creator = context.helper.createProducer(context, to) as CreateLikeColumn<*>
        // The MySQL column creator gets the same hack instance that this alteration activated.
        if (creator is MysqlBaseCreateTableColumn) {
          creator.hack = hack
        }
        +creator.makeColumnSpecification()
        // After a position change the column goes after its previous column, or first when
        // getPrevColumn returns null.
        if (flags[BasicModArrangedElement.POSITION]) {
          val prev = getPrevColumn(to)
          if (prev == null || +"after" + scr(prev) == null) {
            +"first"
          }
        }
      }
      false -> {
        // Reached when at most DEFAULT_EXPRESSION is set; with no flags at all nothing is emitted.
        if (flags[BasicModTypedElement.DEFAULT_EXPRESSION]) {
          alterColumn(this)
          val defaultExpr = to.defaultExpression
          // A null target default expression removes the default.
          if (defaultExpr == null) {
            +"drop default"
          }
          else {
            +"set default" + defaultExpr
          }
        }
      }
    }
  }
}
