/*
 * Builds Snowflake ALTER WAREHOUSE statements that move a warehouse from its current state
 * (element) to a target state (to). The init block pairs the size, auto-resume and auto-suspend
 * flags with whether each value changed, and produceFlag sends those flags to builders that each
 * emit one statement, leaving other flags to the base producer.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.sqlString
import com.intellij.database.dialects.snowflake.model.SFlakeWarehouse
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

class SFlakeAlterWarehouse(context: ScriptingContext, elements: ElementAlteration<out SFlakeWarehouse>) : AlterProducer<SFlakeWarehouse>(context, elements) {
  init {
    // Each flag is given the result of comparing the old and new values of one property.
    flags.add(SFlakeWarehouse.SIZE, element.size != to.size)
    flags.add(SFlakeWarehouse.AUTO_RESUME, element.isAutoResume != to.isAutoResume)
    flags.add(SFlakeWarehouse.AUTO_SUSPEND, element.autoSuspend != to.autoSuspend)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      SFlakeWarehouse.SIZE -> produceAlterSize()
      SFlakeWarehouse.AUTO_RESUME -> produceAlterResume()
      SFlakeWarehouse.AUTO_SUSPEND -> produceAlterSuspend()
      else -> super.produceFlag(id, produced)
    }
  }

  /**
   * The rename names the warehouse by its current qualified name, while the other statements use
   * the target name.
   */
  override fun produceRename(): Unit = newCoding {
    +"alter warehouse" + ifExists() + name(fqFromName()) + "rename to" + name(toNameScr())
  }

  override fun produceAlterComment(): Unit = newCoding {
    +"alter warehouse" + ifExists() + name(fqToName())
    // A null target comment is dropped with unset instead of being written as a literal.
    if (to.comment == null) {
      this + "unset comment"
    }
    else {
      this + "set comment = ${to.comment?.sqlString}"
    }
  }

  private fun produceAlterSize(): Unit = newCoding {
    +"alter warehouse" + ifExists() + name(fqToName())
    if (to.size == null) {
      this + "unset warehouse_size"
    }
    else {
      this + "set warehouse_size = ${to.size}"
    }
  }

  /**
   * The Kotlin Boolean is written as true or false.
   */
  private fun produceAlterResume(): Unit = newCoding {
    +"alter warehouse" + ifExists() + name(fqToName()) + "set auto_resume = ${to.isAutoResume}"
  }

  private fun produceAlterSuspend(): Unit = newCoding {
    +"alter warehouse" + ifExists() + name(fqToName())
    // A zero or negative value removes the setting, so 0 gives "unset auto_suspend" and 300 gives
    // "set auto_suspend = 300".
    if (to.autoSuspend <= 0) {
      this + "unset auto_suspend"
    }
    else {
      this + "set auto_suspend = ${to.autoSuspend}"
    }
  }
}
