/*
 * Builds Snowflake statements that move a routine from its old state (element) to its new one
 * (to). The constructor registers flags for the secure and execute-as properties and a recreate
 * flag. produceFlag writes an ALTER for each of the first two and hands every other flag to the
 * base class. Definition changes become a create-or-replace, and comment changes become a set or
 * unset clause.
 */
package com.intellij.database.dialects.snowflake.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterRoutine
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.meta.BasicMetaId

class SFlakeAlterRoutine(context: ScriptingContext, elements: ElementAlteration<out SFlakeRoutine>) : AlterRoutine<SFlakeRoutine>(context, elements) {
  init {
    computeFlag(SFlakeRoutine.SECURE)
    computeFlag(SFlakeRoutine.EXECUTE_AS_OWNER)
    // A change of language or routine kind makes the signature check true, which raises the
    // recreate flag.
    flags.add(RECREATE_FLAG_ID, checkAlterSignature())
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      SFlakeRoutine.SECURE -> produceAlterSecure()
      SFlakeRoutine.EXECUTE_AS_OWNER -> produceAlterExecuteAs()
      else -> super.produceFlag(id, produced)
    }
  }

  override fun checkAlterDefinition(): Boolean {
    // Differences in null-call behaviour or immutability count as definition changes on top of the
    // base checks, and such changes end in the create-or-replace below.
    return element.isCalledOnNull != to.isCalledOnNull ||
           element.isImmutable != to.isImmutable ||
           super.checkAlterDefinition()
  }

  override fun checkAlterSignature(): Boolean {
    return element.language != to.language || element.routineKind != to.routineKind ||
           super.checkAlterSignature()
  }

  override fun produceAlterDefinition() {
    produceCreateOrReplace(true)
  }

  override fun produceRename() {
    newCoding(SFlakeAlterRoutineProduceRenameClosure(this))
  }

  override fun produceAlterComment() {
    newCoding {
      +"alter" + getType(element) + ifExists() + name(fqToName()) - { sig(element) }
      // A null comment is cleared with unset rather than set to an empty value.
      if (to.comment == null) {
        this + "unset comment"
      }
      else {
        this + "set comment = ${to.comment?.getSqlString()}"
      }
    }
  }

  private fun produceAlterSecure() {
    newCoding {
      +"alter" + getType(element) + ifExists() + name(fqToName()) - { sig(to) } +
        (if (!to.isSecure) "unset" else "set") + "secure"
    }
  }

  private fun produceAlterExecuteAs() {
    newCoding {
      +"alter" + getType(element) + ifExists() + name(fqToName()) - { sig(to) } +
        "execute as" + (if (to.isExecuteAsOwner) "owner" else "caller")
    }
  }
}
