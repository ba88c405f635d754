package com.intellij.database.dialects.postgres.generator.producers

import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterTrigger
import com.intellij.database.dialects.base.generator.producers.CreateTrigger
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.ElementAlteration
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

// A PostgreSQL trigger is named within its table: dropped, renamed and commented `… trigger name on table`; a rule is dropped so too.

/** `name on table` */
private fun BaseProducer.nameOnTable(trigger: PgGPlumBaseLikeTrigger): String = quote(trigger) + " on " + trigger.parent!!.currentScopeName()

/** A trigger created from its source (the statement the server or the DDL file gives), then commented. */
class PgCreateTrigger(context: ScriptingContext, element: PgGPlumBaseTrigger) : CreateTrigger<PgGPlumBaseTrigger>(context, element) {
  /** The source, then the fire mode where it isn't the default (`alter table t disable trigger x`, `… enable always|replica trigger x`). */
  override fun produceCreate() {
    // The source comes first because the `alter table` below names the trigger that the source
    // creates.
    super.produceCreate()
    // ORIGIN, or any other mode, adds no statement, because a created trigger already has that
    // mode.
    val mode = when (element.fireMode) {
      PgFireMode.DISABLED -> "disable"
      PgFireMode.ALWAYS -> "enable always"
      PgFireMode.REPLICA -> "enable replica"
      else -> return
    }
    // For example, a DISABLED trigger x on table t gives `alter table t disable trigger x`.
    newCoding { alterTable(element.parent as? BasicLikeTable) + mode + "trigger" + quote(element) }
  }

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComment(exists: Boolean, comment: String?) {
    // A null comment is written as `is null`, which removes the comment from the trigger.
    newCoding { +"comment on trigger" + nameOnTable(element) + "is" + (comment?.let { commentStr(it) } ?: "null") }
  }
}

/** A trigger whose definition changed is dropped and created again; its comment and name are altered. */
class PgAlterTrigger(context: ScriptingContext, elements: ElementAlteration<out PgGPlumBaseTrigger>) : AlterTrigger<PgGPlumBaseTrigger>(context, elements) {
  override fun produceAlterComment() {
    // The comment is written the same way as on create, from the target state, with exists passed
    // as true.
    PgCreateTrigger(context, to).produceComment(true, to.comment)
  }

  override fun produceRename() {
    // The trigger is named by its current name on its table, and the new name follows.
    newCoding { +"alter trigger" + nameOnTable(element) + "rename to" + toNameScr() }
  }
}

/** `drop (trigger | rule) [if exists] name on table` */
class PgDropTrigger(context: ScriptingContext, element: PgGPlumBaseLikeTrigger) : DropProducer<PgGPlumBaseLikeTrigger>(context, element) {
  override fun produceDrop() {
    // The `if exists` clause goes between the kind word and the name, as in `drop trigger if
    // exists x on t`.
    newCoding { +"drop" + kindWord() + ifExists() + nameOnTable(element) }
  }
}
