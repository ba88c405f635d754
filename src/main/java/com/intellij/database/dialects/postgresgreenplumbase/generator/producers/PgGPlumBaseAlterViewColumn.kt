/*
 * Generates the alteration script for a Postgres/Greenplum-base view column. A rename is written
 * as an alter-table rename-column statement on the column's table-like owner. canProduce accepts
 * only alterations that touch the name, the comment or the temporary-name flag.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.TMP_NAME_FLAG_ID
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterViewColumn
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseViewColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicModNamedElement

open class PgGPlumBaseAlterViewColumn(context: ScriptingContext, elements: ElementAlteration<out PgGPlumBaseViewColumn>) : PgBaseAlterViewColumn<PgGPlumBaseViewColumn>(context, elements) {
  override fun produceRename() {
    // The old name comes from fromNameScr and the new one from toNameScr, placed around the words
    // "to" after "rename column".
    newCoding { alterTable(element.likeTable, null).plus("rename column").plus(name(fromNameScr())).plus("to").plus(name(toNameScr())) }
  }

  // only changes of the name or the comment can be produced
  override fun canProduce(): Boolean = !foldFlags(false) { ret, f -> ret || when (f.id) {
    // The fold ORs the values of all other flags. Any such set flag makes canProduce false, and
    // with no flags set it returns true.
    BasicModNamedElement.COMMENT, BasicModNamedElement.NAME, TMP_NAME_FLAG_ID -> false
    else -> f.v
  } }
}
