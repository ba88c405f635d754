/*
 * Alters an ASE stored procedure. Renames and comment changes are unsupported here, and a changed
 * definition is produced by rewriting the whole routine through alterScript.
 */
package com.intellij.database.dialects.sybase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.alterScript
import com.intellij.database.dialects.sybase.generator.sybEqualOrMissing
import com.intellij.database.dialects.sybase.model.AseProcedure
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

class AseAlterProcedure(context: ScriptingContext, elements: ElementAlteration<out AseProcedure>) : AlterRoutine<AseProcedure>(context, elements) {
  override fun canRename() = UNSUPPORTED
  override fun canAlterComment() = UNSUPPORTED

  override fun canAlterAnything() = SUPPORTED

  /**
   * The body counts as changed only when the base check agrees and sybEqualOrMissing does not hold
   * for this producer.
   */
  override fun checkAlterBody() = super.checkAlterBody() && !sybEqualOrMissing(this)
  override fun produceAlterDefinition() = alterScript(this)
  /**
   * Any rename also forces compact source.
   */
  override fun forceCompactSource(): Boolean = super.forceCompactSource() || isAnyRename()

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) = when(id) {
    DEFINITION_FLAG_ID -> {
      // the whole definition is rewritten, so every set flag counts as produced
      produced.addAll(flags.all().asSequence().mapNotNull { if (it.v) it.id else null })
      // Only the definition flag emits the full script; every other flag goes to the base class.
      produceAlterDefinition()
    }
    else -> super.produceFlag(id, produced)
  }
}
