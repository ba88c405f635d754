/*
 * Produces alterations of MySQL-family triggers. Renames are allowed and comment changes are not,
 * and any definition change or rename marks the trigger for recreation.
 */
package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterTrigger
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.mysqlbase.generator.checkAlterDefiner
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.model.ElementAlteration
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class MysqlBaseAlterTrigger(context: ScriptingContext, elements: ElementAlteration<out MysqlBaseTrigger>) : AlterTrigger<MysqlBaseTrigger>(context, elements) {
  override fun canRename(): VersionedCapability<Boolean> = SUPPORTED
  override fun canAlterComment(): VersionedCapability<Boolean> = UNSUPPORTED

  override fun checkAlterDefinition(): Boolean {
    // A rename is never counted as a definition change here. Otherwise, a changed definer checked
    // by checkAlterDefiner or the base class's own check counts.
    return !isAnyRename() && (checkAlterDefiner(this, element.definer, to.definer) || super.checkAlterDefinition())
  }

  init {
    // Either a definition change or any rename sets the recreate flag, so a renamed trigger is
    // recreated rather than altered in place.
    flags.add(RECREATE_FLAG_ID, flags[DEFINITION_FLAG_ID] || isAnyRename())
  }
}
