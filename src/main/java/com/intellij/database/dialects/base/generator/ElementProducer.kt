package com.intellij.database.dialects.base.generator

import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptingOptionStatic

/**
 * Scripts one element. Operations of different kinds that depend on nothing run drops first, then
 * alters, then creates, each in the elements' preliminary order.
 */
open class ElementProducer<T : BasicElement>(
  context: ScriptingContext,
  type: OperationType,
  @get:JvmName("getTypedElement") val element: T,
  private val delegate: ((ElementProducer<T>) -> Unit)? = null,
) : BaseProducer(context, type) {

  override fun getElement(): BasicElement = element

  /**
   * Preliminary orders compare as strings, so the one-character phase prefix puts every drop
   * before every alter and every alter before every create, whatever the element parts are.
   */
  override fun getPreliminaryOrder(): String = phase() + context.helper.getObjectPreliminaryOrder(element)

  /**
   * This goes by the debug name, not by the type instance, so any type named "drop" or "create"
   * counts. Every other type, execute included, falls into the middle phase.
   */
  private fun phase(): String = when (type.debugName) {
    "drop" -> "1"
    "create" -> "3"
    else -> "2"
  }

  override fun produce() {
    // Without a delegate this producer writes nothing; a subclass that writes statements overrides
    // this method.
    delegate?.invoke(this)
  }

  override fun shortText(): String = "${type.debugName} ${element.kind.code()} ${element.name}"

  /** The create verb: "create or replace" where the option asks for it and the DBMS has it for the kind. */
  fun createOrReplace(): String =
    if (options.get(ScriptingOptionStatic.CREATE_OR_REPLACE) && context.helper.canCreateOrReplace(element.kind).get(task.version)) "create or replace"
    else "create"

  /** The element's name as the script writes it, qualified where it is out of the current scope. */
  fun fqName(): String = element.currentScopeName()

  /** [e]'s name as the script writes it, qualified where it is out of the current scope. */
  fun currentScopeName(e: BasicElement): String = e.currentScopeName()

  /** How the statements that drop, alter or comment the element name it (a routine: with its arguments); its name by default. */
  open fun ElementProducer<*>.definition(): String = element.currentScopeName()
}

/** Whether the element's name goes into the script: it has one, made up by the user or wanted even if the server's. */
fun BasicElement.useName(context: ScriptingContext): Boolean =
  name != com.intellij.database.model.ModelConsts.NO_NAME &&
  (!com.intellij.database.model.ModelFun.isNameSurrogate(this) || context.options.get(ScriptingOptionStatic.CONSIDER_SURROGATE_NAMES))
