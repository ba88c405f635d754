package com.intellij.database.dialects.clickhouse.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.orReplaceScript
import com.intellij.database.dialects.clickhouse.model.CHouseView
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

/** A view: a changed query is written by `create or replace view` from its new source. */
class CHouseAlterView(context: ScriptingContext, elements: ElementAlteration<out CHouseView>) : AlterProducer<CHouseView>(context, elements) {
  init {
    // The definition flag is on only when equalOrMissingQuery() is false; otherwise no replace is
    // written.
    flags.add(DEFINITION_FLAG_ID, !equalOrMissingQuery())
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // The definition flag is produced as one `create or replace` from the new source; other flags
    // go to the base producer.
    if (id == DEFINITION_FLAG_ID) orReplaceScript() else super.produceFlag(id, produced)
  }

  /** Replaced among the creates, after the columns that its new query may read. */
  override fun getPreliminaryOrder(): String = "3" + context.helper.getObjectPreliminaryOrder(element)
}
