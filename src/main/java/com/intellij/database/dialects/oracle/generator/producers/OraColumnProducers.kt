package com.intellij.database.dialects.oracle.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.oracle.model.OraTable
import com.intellij.database.dialects.oracle.model.OraTableColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptLocus

/** A column: in its table's body, or added by `alter table T add C type …` (Oracle writes no `column` there). */
class OraCreateTableColumn(context: ScriptingContext, element: OraTableColumn) : CreateLikeColumn<OraTableColumn>(context, element) {
  override fun produceCreate() {
    // Inside a create table the base writes the column; anywhere else it becomes its own
    // statement.
    if (context.locus == ScriptLocus.IN_TABLE) super.produceCreate()
    else newCoding {
      // For example `alter table EMP add BONUS number`, the definition following `add` directly.
      alterTable(element.likeTable) + "add"
      columnDefinition()
    }
  }
}

/** A table: its comment as a column's is, a removed one written `is ''`. */
class OraAlterTable(context: ScriptingContext, elements: ElementAlteration<out OraTable>) : AlterTable<OraTable>(context, elements) {
  override fun produceAlterComment() {
    newCoding { +"comment on" + element.tableTerm + fqToName() + "is" + commentStr(to.comment) }
  }
}

/** A column's type, default and nullability changed by `alter table T modify C …`. */
class OraAlterTableColumn(context: ScriptingContext, elements: ElementAlteration<out OraTableColumn>)
  : AlterTableColumn<OraTableColumn>(context, elements) {
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      // Each changed property gives its own `modify` statement, so a change of type, default and
      // nullability writes three.
      BasicModTypedElement.DATA_TYPE -> newCoding { alterTable(to.likeTable) + "modify" + toNameScr() + script(to.dataType) }
      // A removed default is written `default null`.
      BasicModTypedElement.DEFAULT_EXPRESSION -> newCoding { alterTable(to.likeTable) + "modify" + toNameScr() + "default" + (to.defaultExpression ?: "null") }
      // Writing `null` drops a not-null constraint; the type and default are left as they are.
      BasicModTypedElement.NOT_NULL -> newCoding { alterTable(to.likeTable) + "modify" + toNameScr() + (if (to.isNotNull) "not null" else "null") }
      else -> super.produceFlag(id, produced)
    }
  }

  /** Oracle takes no `null` for a comment: a removed one is written `is ''`. */
  override fun produceAlterComment() {
    newCoding { +"comment on column" + fqToName() + "is" + commentStr(to.comment) }
  }
}
