/*
 * Builds the Cassandra ALTER TABLE script for a table alteration. Renaming is reported as
 * unsupported, and a comment change becomes its own "with comment =" statement. All other changed
 * table options are computed once, at construction, and written together in one ALTER TABLE that
 * produceFlag emits for the options flag.
 */
package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterLikeTable
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.cassandra.model.CassLikeTable
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class CassAlterTable(context: ScriptingContext, elements: ElementAlteration<out CassLikeTable>) :
  AlterLikeTable<CassLikeTable>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = UNSUPPORTED

  override fun produceAlterComment() = newCoding {
    alterTable(this) + "with comment =" + commentStr(to.getComment())
  }

  // the comment option is produced by produceAlterComment
  private val changedOptions: List<CassElementOption<CassLikeTable>> =
    tableOptions.filter { it.name != "comment" }.altered(element, to, context.task.version)

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so changedOptions is
   * already filled here; with no changed options the flag is false and nothing is emitted.
   */
  init {
    flags.add(OPTIONS_FLAG_ID, changedOptions.isNotEmpty())
  }

  /**
   * Every flag other than the options flag goes to the base table-alteration handling.
   */
  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>): Unit =
    if (id == OPTIONS_FLAG_ID) produceAlterOptions() else super.produceFlag(id, produced)

  private fun produceAlterOptions() = newCoding {
    alterTable(this)
    // The comment option is excluded from changedOptions, so it is never written here as well as
    // by produceAlterComment.
    cassOptions(this, changedOptions.asSequence(), to, context.task.version, true)
  }
}
