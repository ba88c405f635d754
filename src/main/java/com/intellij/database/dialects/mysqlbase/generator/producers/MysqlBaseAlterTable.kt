package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.equalOrTargetIsNull
import com.intellij.database.dialects.mysqlbase.generator.renameTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.effectiveCollationRef
import com.intellij.database.dialects.mysqlbase.model.effectiveEngine
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

class MysqlBaseAlterTable(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseTable>)
  : AlterTable<MysqlBaseTable>(context, elements) {

  init {
    // The engine flag is raised only when the engine is really changing, since equalOrTargetIsNull
    // treats a null target engine as a match, so a target with no known engine never emits an
    // ENGINE clause.
    flags.add(MysqlBaseTable.ENGINE, !element.effectiveEngine.equalOrTargetIsNull(to.effectiveEngine))
    computeFlag(MysqlBaseTable.COLLATION_REF, element.effectiveCollationRef,
                to.effectiveCollationRef, true)
  }

  /**
   * Flags not handled here fall through to the base producer.
   */
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      MysqlBaseTable.ENGINE -> produceAlterEngine()
      MysqlBaseTable.COLLATION_REF -> produceAlterCollation()
      else -> super.produceFlag(id, produced)
    }
  }

  override fun produceRename() {
    renameTable()
  }

  /**
   * A new collation converts the columns too (`convert to`), as they would else keep the old one; the columns of another
   * collation than the table's are then given theirs again, and so are the text columns where the character set changes,
   * which the server widens (`text` to `mediumtext`).
   */
  private fun produceAlterCollation() {
    val collation = to.effectiveCollationRef?.name
    newCoding { alterTable() + "convert to" + makeTableCollationSpec(to, to.effectiveCollationRef) }
    for (c in to.columns) {
      val widened = convertsCharset(element, to) && c.dataType.typeName.lowercase() in setOf("tinytext", "text", "mediumtext")
      if (c.collationRef?.name.let { it == null || it == collation } && !widened) continue
      val creator = context.helper.createProducer(context, c) as CreateLikeColumn<*>
      newCoding { alterTable() + "modify" + quote(c) + creator.makeColumnSpecification() }
    }
  }

  private fun produceAlterEngine() {
    // The "???" placeholder is only reachable if the flag was set with a null target engine.
    newCoding { alterTable() + makeEngineSpec(to.effectiveEngine ?: "???") }
  }

  override fun produceAlterComment() {
    // A null target comment is written as an empty string literal, so the table comment is
    // cleared.
    newCoding { alterTable() + "comment" + getSqlString(to.comment ?: "") }
  }

}

/** Whether the table's collation changes, which converts its columns. */
internal fun convertsCollation(from: MysqlBaseTable?, to: MysqlBaseTable?): Boolean {
  val collation = to?.effectiveCollationRef?.name ?: return false
  return from?.effectiveCollationRef?.name?.let { it != collation } == true
}

/** Whether the table's character set changes. */
private fun convertsCharset(from: MysqlBaseTable, to: MysqlBaseTable): Boolean {
  val charset = to.effectiveCollationRef?.name?.let { collationCharset(to, it) } ?: return false
  return from.effectiveCollationRef?.name?.let { collationCharset(from, it) }?.let { it != charset } == true
}
