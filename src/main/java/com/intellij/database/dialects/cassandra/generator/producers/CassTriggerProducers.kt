package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.CreateTrigger
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.cassandra.model.CassTrigger

// A Cassandra trigger is its Java class on a table: created and dropped by name on that table.

/** `create trigger [if not exists] NAME on TABLE using 'CLASS'` */
class CassCreateTrigger(context: ScriptingContext, element: CassTrigger) : CreateTrigger<CassTrigger>(context, element) {
  /**
   * The trigger name is quoted on its own: it is scoped by the table after `on`. The parent is
   * never null in the model, so no "no table" fallback is needed.
   */
  override fun produceCreate() {
    newCoding {
      +"create trigger" + ifNotExists(false) + quote(element) + "on" + element.parent.currentScopeName() +
        "using" + getSqlString(element.className ?: "")
    }
  }
}

/** `drop trigger [if exists] NAME on TABLE` */
class CassDropTrigger(context: ScriptingContext, element: CassTrigger) : DropProducer<CassTrigger>(context, element) {
  /**
   * Drop also names the table, since a trigger name is known only within its table.
   */
  override fun produceDrop() {
    newCoding { +"drop trigger" + ifExists() + quote(element) + "on" + element.parent.currentScopeName() }
  }
}
