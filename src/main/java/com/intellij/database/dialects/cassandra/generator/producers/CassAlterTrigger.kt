/*
 * Builds Cassandra trigger alterations. Comment changes are reported as unsupported. A definition
 * change is detected by comparing the trigger's class name, and it is always turned into a full
 * recreate.
 */
package com.intellij.database.dialects.cassandra.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterTrigger
import com.intellij.database.dialects.base.generator.producers.equalOrNull
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.cassandra.model.CassTrigger
import com.intellij.database.model.ElementAlteration
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability

class CassAlterTrigger(context: ScriptingContext, elements: ElementAlteration<out CassTrigger>) :
  AlterTrigger<CassTrigger>(context, elements) {

  override fun canAlterComment(): VersionedCapability<Boolean> {
    return UNSUPPORTED
  }

  /**
   * The definition counts as changed only when the old and new class names are not matched by
   * equalOrNull.
   */
  override fun checkAlterDefinition() = !element.className.equalOrNull(to.className)

  /**
   * The recreate flag copies whatever value the definition flag holds when this init block runs,
   * after the base class has been constructed.
   */
  init {
    flags.add(RECREATE_FLAG_ID, flags[DEFINITION_FLAG_ID])
  }
}
