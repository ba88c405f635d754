/*
 * Emits PostgreSQL-family table renames and comment changes through alterRename and
 * commentStatement. The object word passed to them is the table's own tableTerm rather than a
 * fixed string, while objectType always reports "table".
 */
package com.intellij.database.dialects.postgresbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.commentStatement
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.postgresbase.generator.alterRename
import com.intellij.database.dialects.postgresbase.model.PgBaseTable
import com.intellij.database.model.ElementAlteration

open class PgBaseAlterTable<T : PgBaseTable>(context: ScriptingContext, elements: ElementAlteration<out T>)
    : AlterTable<T>(context, elements), PgBaseOwnerAwareAlterProducer {
  override val objectType: String
    get() = "table"

  override fun produceRename() {
    alterRename(this, element.tableTerm)
  }

  override fun produceAlterComment() {
    commentStatement(this, element.tableTerm)
  }
}
