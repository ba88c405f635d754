/*
 * Builds Snowflake ALTER DATABASE statements from the differences between a database's old state
 * and its new state. The constructor records which properties changed as flags. The base class
 * then asks canAlter and produceFlag for each flag, while rename and comment changes each emit
 * their own statement through newCoding.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterDatabase
import com.intellij.database.dialects.snowflake.model.SFlakeDatabase
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities

class SFlakeAlterDatabase(
  context: ScriptingContext,
  elements: ElementAlteration<out SFlakeDatabase>
) : AlterDatabase<SFlakeDatabase>(context, elements) {

  init {
    // A flag is added only when the old and new values differ, so unchanged properties emit
    // nothing.
    flags.add(SFlakeDatabase.RETENTION_TIME, element.retentionTime != to.retentionTime)
    flags.add(SFlakeDatabase.TRANSIENT_DB, element.isTransientDb != to.isTransientDb)
  }

  override fun canAlter(prop: BasicMetaId): ScriptingCapabilities.VersionedCapability<Boolean> = when (prop) {
    // A change to the transient setting is reported as unsupported; every other property falls
    // back to the base rules.
    SFlakeDatabase.TRANSIENT_DB -> UNSUPPORTED
    else -> super.canAlter(prop)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) = when (id) {
    SFlakeDatabase.RETENTION_TIME -> produceAlterRetentionTime()
    else -> super.produceFlag(id, produced)
  }

  override fun produceRename() {
    // The statement addresses the database by its current qualified name and gives the new name
    // unqualified.
    newCoding {
      +"alter database" + ifExists() + name(fqFromName()) + "rename to" + name(toNameScr())
    }
  }

  override fun produceAlterComment() {
    newCoding {
      +"alter database" + ifExists() + name(fqToName())
      // A null comment emits "unset comment" instead of setting an empty string.
      this + when (to.comment) {
        null -> "unset comment"
        else -> "set comment = ${to.comment?.getSqlString()}"
      }
    }
  }

  private fun produceAlterRetentionTime() {
    newCoding {
      +"alter database" + ifExists() + name(fqToName())
      // a negative retention time means the setting is not specified
      this + when (to.retentionTime < 0) {
        // For example, -1 yields the unset form, while 7 yields "set data_retention_time_in_days =
        // 7".
        true -> "unset data_retention_time_in_days"
        else -> "set data_retention_time_in_days = ${to.retentionTime}"
      }
    }
  }
}
