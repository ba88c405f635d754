package com.intellij.database.dialects.mssql.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.CreateConstraint
import com.intellij.database.dialects.base.generator.producers.CreateForeignKey
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.dialects.base.generator.producers.DropUnknown
import com.intellij.database.dialects.base.generator.producers.alterScript
import com.intellij.database.dialects.mssql.model.MsDefaultConstraint
import com.intellij.database.dialects.mssql.model.MsRoutine
import com.intellij.database.dialects.mssql.model.MsTableColumn
import com.intellij.database.dialects.mssql.model.MsView
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptLocus

/** Renames an element with `sp_rename` (its current qualified name, the new one; [kind] for a column). */
private fun AlterProducer<*>.spRename(kind: String? = null) {
  // Old qualified name, new name, then the kind where given: exec sp_rename 'dbo.t.a', 'b',
  // 'COLUMN'.
  newCoding { +"exec sp_rename" + getSqlString(fqFromName()) - "," + getSqlString(toName()) + kind?.let { ", " + getSqlString(it) } }
}

/** A column, `identity(seed, increment)` where it is one; its default is left to its default constraint. Outside the table's body: `alter table t add c type null|not null`. */
class MsCreateColumn(context: ScriptingContext, element: MsTableColumn) : CreateLikeColumn<MsTableColumn>(context, element) {
  override fun produceCreate() {
    // In the table's body only the definition is written, as a clause of the create table.
    if (context.locus == ScriptLocus.IN_TABLE) sqlClause { columnDefinition() }
    else newCoding {
      alterTable(element.likeTable) + "add"
      columnDefinition()
    }
  }

  override fun ScriptingContext.NewCodingAdapter.columnDefinition() {
    +quote(element) + script(element.dataType)
    // Seed and increment are written only where both are known; otherwise bare identity.
    element.sequenceIdentity?.let { id ->
      if (id.min != null && id.increment != null) +"identity(${id.min}, ${id.increment})" else +"identity"
    }
    // True only where a default constraint names this column alone; a constraint over several
    // columns does not count.
    val constrained = element.likeTable?.children?.any { it is MsDefaultConstraint && it.colNames == listOf(element.name) } == true
    // Such a column gets no inline default, so its default is not written twice.
    if (!constrained) element.defaultExpression?.let { +"default" + it }
    +(if (element.isNotNull) "not null" else "null")
  }

  override fun canComment() = UNSUPPORTED
}

/** A column's default constraint: `alter table t add constraint df default x for c`. */
class MsCreateDefault(context: ScriptingContext, element: MsDefaultConstraint) : CreateConstraint<MsDefaultConstraint>(context, element) {
  /**
   * A constraint without an expression writes default null. The column list loses its parentheses:
   * (c) gives c.
   */
  override fun ScriptingContext.NewCodingAdapter.definition() {
    +"default" + (element.defaultExpression ?: "null") + "for" + cols(element.colNames).removeSurrounding("(", ")")
  }
}

/** A foreign key with its delete and update rules. */
class MsCreateForeignKey(context: ScriptingContext, element: BasicForeignKey) : CreateForeignKey<BasicForeignKey>(context, element) {
  override val writesRules: Boolean get() = true
}

/** A column: its type and nullability by `alter column`, its name by `sp_rename`; its default is its constraint's. */
class MsAlterColumn(context: ScriptingContext, elements: ElementAlteration<out MsTableColumn>) : AlterTableColumn<MsTableColumn>(context, elements) {
  override fun canAlterComment() = UNSUPPORTED

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      // One alter column restates both type and nullability, so both flags are marked produced and
      // neither is written twice.
      BasicModTypedElement.DATA_TYPE, BasicModTypedElement.NOT_NULL -> {
        newCoding { alterTable(to.likeTable) + "alter column" + toNameScr() + script(to.dataType) + (if (to.isNotNull) "not null" else "null") }
        produced.add(BasicModTypedElement.DATA_TYPE)
        produced.add(BasicModTypedElement.NOT_NULL)
      }
      // The default belongs to the default constraint, so a change to it writes nothing here.
      BasicModTypedElement.DEFAULT_EXPRESSION -> Unit
      else -> super.produceFlag(id, produced)
    }
  }

  /**
   * sp_rename needs the COLUMN kind to rename a column.
   */
  override fun produceRename() = spRename("COLUMN")
}

/** A routine: a changed body by `alter function|procedure` from its source. */
class MsAlterRoutine(context: ScriptingContext, elements: ElementAlteration<out MsRoutine>) : AlterRoutine<MsRoutine>(context, elements) {
  override fun canAlterComment() = UNSUPPORTED
  /**
   * The whole definition is written again from the routine's source, as an alter.
   */
  override fun produceAlterDefinition() = alterScript(this)
  override fun produceRename() = spRename()
}

/** Drops as SQL Server writes them: an index by `drop index i on t`. */
class MsDrop<T : BasicElement>(context: ScriptingContext, element: T) : DropUnknown<T>(context, element) {
  override fun produceDrop() {
    val e = element
    // An index is dropped by name on its parent table; every other element as the base drop does.
    if (e is BasicIndex) newCoding { +"drop index" + ifExists() + quote(e) + "on" + (e.parent?.currentScopeName() ?: "???") }
    else super.produceDrop()
  }
}

/** A view from its source (the whole create statement), which makes its columns. */
class MsCreateView(context: ScriptingContext, element: MsView) : CreateSourceAware<MsView>(context, element)
