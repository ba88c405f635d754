/*
 * Alters an ASE procedure group together with its member procedures. The children flag is computed
 * at construction, and register adds child operations under the group's own operation. Producing
 * that flag either applies renames and comment changes procedure by procedure or, if any child
 * needs more, drops and recreates the whole group.
 */
package com.intellij.database.dialects.sybase.generator.producers

import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.DEFINITION_FLAG_ID
import com.intellij.database.dialects.sybase.generator.spRename
import com.intellij.database.dialects.sybase.model.AseProcedureGroup
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.meta.BasicMetaId

class AseAlterProcedureGroup(context: ScriptingContext, elements: ElementAlteration<out AseProcedureGroup>) : AlterProducer<AseProcedureGroup>(context, elements) {
  init {
    flags.add(CHILDREN_FLAG_ID, checkAlterChildren())
  }

  /**
   * Children are registered only if the group itself received an operation.
   */
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? {
    val res = super.register(generator, root)
    if (res != null) {
      registerChildren(generator, res)
    }
    return res
  }

  override fun produceRename() = spRename(this)
  override fun canAlterComment() = UNSUPPORTED

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) = when(id) {
    CHILDREN_FLAG_ID -> produceAlterChildren()
    else -> super.produceFlag(id, produced)
  }

  private fun produceAlterChildren() {
    // This is set by any child whose definition changed or whose producer is not a procedure
    // alteration; a single such child forces the whole group to be recreated.
    var drop = false
    processOperationsNoDeps {
      val p = producer as? AseAlterProcedure
      if (p != null) {
        if (p.flags.get(DEFINITION_FLAG_ID)) {
          drop = true
        }
        if (p.isAnyRename()) {
          p.produceRename()
        }
        if (p.flags.get(BasicModNamedElement.COMMENT)) {
          p.produceAlterComment()
        }
      }
      else {
        drop = true
      }
    }
    if (drop) {
      // recreate the whole group with all its procedures
      val p = dropProducer(element)
      // The drop uses the target name, paired with whether that name is scripted and unquoted.
      p.setTmpName(to.name to (to.isNameScripted && !to.isNameQuoted))
      p.produce()
      to.children.forEach { produceCreate(it) }
    }
  }

  /**
   * Returns true when a source child has an entry that is not an alteration or has a non-empty
   * alter producer, or when a target child has a non-alteration entry. For example, a new
   * procedure with only a target entry returns true, while children whose entries are all empty
   * alterations give false.
   */
  private fun checkAlterChildren(): Boolean {
    element.children.forEach { from ->
      val children = context.bySource[from]
      if (children != null) {
        if (children is ElementAlteration && context.helper.createAlterProducer(context, children).isEmpty()) return@forEach
        return true
      }
    }
    to.children.forEach { target ->
      val children = context.byTarget[target]
      if (children != null) {
        if (children is ElementAlteration) return@forEach
        return true
      }
    }
    return false
  }
}
