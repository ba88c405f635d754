package com.intellij.database.dialects.sybase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropUnknown
import com.intellij.database.dialects.sybase.generator.spRename
import com.intellij.database.dialects.sybase.model.AseProcedure
import com.intellij.database.dialects.sybase.model.AseProcedureGroup
import com.intellij.database.dialects.sybase.model.AseTableColumn
import com.intellij.database.dialects.sybase.model.AseView
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicTableColumn
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.script.generator.ScriptLocus

/** The children of a procedure group differ. */
val CHILDREN_FLAG_ID: BasicMetaPropertyId<*> = BasicMetaPropertyId.fake<Boolean>("CHILDREN")

/** A procedure group: each of its procedures, in their number order, from its source. */
class AseCreateProcedureGroup(context: ScriptingContext, element: AseProcedureGroup) : CreateProducer<AseProcedureGroup>(context, element) {
  // The group writes its procedures itself, so they are not written again as separate elements.
  override fun writesInside(child: BasicElement): Boolean = child is AseProcedure

  override fun produceCreate() {
    // Sorted by position so that `p;1` comes before `p;2`; each procedure's own create producer
    // writes it.
    element.children.filterIsInstance<AseProcedure>().sortedBy { it.position }.forEach { context.helper.createProducer(context, it).produce() }
  }
}

/** A column (an identity one: `c numeric(p,0) identity`), added to its table by `alter table t add c type [default x] null|not null`. */
class AseCreateColumn(context: ScriptingContext, element: AseTableColumn) : CreateLikeColumn<AseTableColumn>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.columnDefinition() {
    +quote(element) + script(element.dataType)
    // An identity column takes neither a default nor a null clause; the definition ends at
    // `identity`.
    if (element.sequenceIdentity != null) {
      +"identity"
      return
    }
    // The default goes before the null clause, as in `add c int default 0 not null`.
    element.defaultExpression?.let { +"default" + it }
    +(if (element.isNotNull) "not null" else "null")
  }

  override fun produceCreate() {
    // Inside a create table the base writes the column; on its own the column needs an `alter
    // table … add`.
    if (context.locus == ScriptLocus.IN_TABLE) super.produceCreate()
    else newCoding {
      alterTable(element.likeTable) + "add"
      columnDefinition()
    }
  }
}

/** A column: its type and nullability by `modify`, its default by `replace`, its name by `sp_rename`; ASE keeps no comments. */
class AseAlterColumn(context: ScriptingContext, elements: com.intellij.database.model.ElementAlteration<out AseTableColumn>)
  : AlterTableColumn<AseTableColumn>(context, elements) {
  /**
   * Comment changes are never scripted for ASE columns.
   */
  override fun canAlterComment() = UNSUPPORTED

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      BasicModTypedElement.DATA_TYPE, BasicModTypedElement.NOT_NULL -> {
        // `modify` restates both the type and the nullability, so one statement covers both flags.
        newCoding { alterTable(to.likeTable) + "modify" + toNameScr() + script(to.dataType) + (if (to.isNotNull) "not null" else "null") }
        // Both flags are marked as produced, so a change to both writes only one modify.
        produced.add(BasicModTypedElement.DATA_TYPE)
        produced.add(BasicModTypedElement.NOT_NULL)
      }
      // A removed default is written as `replace c default null`.
      BasicModTypedElement.DEFAULT_EXPRESSION -> newCoding { alterTable(to.likeTable) + "replace" + toNameScr() + "default" + (to.defaultExpression ?: "null") }
      else -> super.produceFlag(id, produced)
    }
  }

  override fun produceRename() = spRename(this)
}

/** Drops as ASE writes them: a column by `alter table t drop c`, an index by `drop index t.i`, a procedure group by `drop procedure`. */
class AseDrop<T : BasicElement>(context: ScriptingContext, element: T) : DropUnknown<T>(context, element) {
  override fun produceDrop() {
    val e = element
    when {
      e is BasicTableColumn -> newCoding { alterTable(e.likeTable) + "drop" + quote(e) }
      // `drop index` needs the table as its qualifier; "???" is written when the index has no
      // parent.
      e is BasicIndex -> newCoding { +"drop index" + ((e.parent?.currentScopeName() ?: "???") + "." + quote(e)) }
      // A group is dropped by its name alone, which drops all of its numbered procedures.
      e is AseProcedureGroup -> newCoding { +"drop procedure" + droppedName() }
      else -> super.produceDrop()
    }
  }
}

/** A view from its source (the whole create statement), which makes its columns. */
class AseCreateView(context: ScriptingContext, element: AseView) : CreateSourceAware<AseView>(context, element)
