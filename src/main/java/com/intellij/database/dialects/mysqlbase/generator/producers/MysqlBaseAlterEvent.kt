/*
 * Writes an alter event statement that takes a MySQL-family event from element to its target, to.
 * The init block stores two flags: whether the body text differs and whether the definer must
 * change. produceAlter reads those flags, together with COMMENT, to choose which clauses to emit.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.equalOrMissingContent
import com.intellij.database.dialects.mysqlbase.generator.checkAlterDefiner
import com.intellij.database.dialects.mysqlbase.generator.definer
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.model.ElementAlteration

class MysqlBaseAlterEvent(
  context: ScriptingContext,
  elements: ElementAlteration<out MysqlBaseEvent>,
) : AlterProducer<MysqlBaseEvent>(context, elements) {
  init {
    flags.add(DEFINITION_FLAG_ID, checkAlterDefinition())
    flags.add(MysqlBaseEvent.DEFINER, checkAlterDefiner(this, element.definer, to.definer))
  }

  override fun produceAlter() {
    newCoding {
      val isAlterDefiner = flags[MysqlBaseEvent.DEFINER]

      +"alter"
      // The definer clause is written right after alter and before event, using the target's
      // definer.
      if (isAlterDefiner) +definer(this@MysqlBaseAlterEvent, to.definer)
      +"event" + fqFromName()
      if (isAnyRename()) {
        +"rename to" + name(toNameScr()) + EOLN
      }
      if (flags[MysqlBaseEvent.COMMENT]) {
        +"comment" + getSqlString(to.comment ?: "") + EOLN
      }
      // A definer-only change also re-emits the do clause with the target body, so the output is
      // alter, the definer clause, event and its name, then do with the body.
      if (flags[DEFINITION_FLAG_ID] || isAlterDefiner) {
        +"do" + { source(to.sourceText?.content) } + EOLN
      }
    }
  }

  private fun checkAlterDefinition(): Boolean = !equalOrMissingContent(element.sourceText, to.sourceText)
}
