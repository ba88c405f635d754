/*
 * Builds a script that enables or disables the keys, foreign keys, checks and triggers of the
 * elements in a single-model scripting task. The task category, read once at construction, fixes
 * both the verb spliced into the SQL and the operation type for every node. prepareScenario walks
 * the task's elements. Tables, views and materialized views are expanded into their child objects,
 * and each child that passes its scripting option becomes an Operation parented to the scenario
 * root. That Operation's producer delegate later emits an alter table or alter trigger phrase.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicCheck
import com.intellij.database.model.basic.BasicConstraint
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTrigger
import com.intellij.database.model.basic.BasicView
import com.intellij.database.script.generator.ScriptCategory
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingSingleModelTask
import java.util.Locale
import org.jetbrains.annotations.TestOnly

open class BaseEnableDisableGenerator(context: ScriptingContext) : AbstractCodeGenerator(context) {
  val actionWord: String
  val operation: OperationType

  init {
    // The verb spliced into the SQL text: enable for ENABLE_CONSTRAINTS, disable otherwise.
    actionWord = if (context.task.category == ScriptCategory.ENABLE_CONSTRAINTS) "enable" else "disable"
    // Mirrors actionWord: ENABLE_CONSTRAINTS gives ENABLE, and any other category gives DISABLE.
    operation = if (context.task.category == ScriptCategory.ENABLE_CONSTRAINTS) ENABLE else DISABLE
  }


  override fun prepareScenario() {

    for (element in elements()) {
      prepareElement(element, scenario.root)
    }
  }

  /**
   * Nothing is returned here, because every node is attached to scenario.root through its parent
   * field while prepareScenario runs.
   */
  override fun preparedOperations(): List<Operation> {
    return emptyList()
  }

  private fun elements(): Collection<BasicElement> {
    // A task of another type, or one whose elements are null, yields an empty list, so the
    // scenario stays empty.
    val task = context.task as? ScriptingSingleModelTask ?: return emptyList()
    return task.elements ?: emptyList()
  }

  /**
   * forceRoot is ignored at this level, and callers here discard the returned Operation.
   */
  protected open fun prepareElement(element: BasicElement, root: Operation, forceRoot: Boolean = false): Operation? {
    return makeEnableDisableOperation(element, root)
  }

  @TestOnly
  override fun makeOperation(element: BasicElement): Operation? {
    return makeEnableDisableOperation(element, scenario.root)
  }

  open fun makeEnableDisableOperation(element: BasicElement, root: Operation): Operation? {
    // Containers recurse and return null, while leaf constraints and triggers return their node.
    // RULE children match no branch and yield null. For example, a table with two foreign keys and
    // CONSIDER_FOREIGN_KEYS set gives two nodes under root.
    return when (element) {
      is BasicTable -> makeEnableDisableChildren(element, root, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK, ObjectKind.RULE, ObjectKind.TRIGGER)
      is BasicMatView -> makeEnableDisableChildren(element, root, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK, ObjectKind.RULE, ObjectKind.TRIGGER)
      is BasicView -> makeEnableDisableChildren(element, root, ObjectKind.KEY, ObjectKind.FOREIGN_KEY, ObjectKind.CHECK, ObjectKind.RULE, ObjectKind.TRIGGER)
      is BasicKey -> makeEnableDisableKey(element, root)
      is BasicForeignKey -> makeEnableDisableForeignKey(element, root)
      is BasicCheck -> makeEnableDisableCheck(element, root)
      is BasicTrigger -> makeEnableDisableTrigger(element, root)
      else -> null
    }
  }

  /**
   * Recursion goes through prepareElement, so an override of it sees every child. The result is
   * always null because each child attaches itself to root.
   */
  private fun makeEnableDisableChildren(element: BasicElement, root: Operation, vararg kinds: ObjectKind): Operation? {
    for (kind in kinds) {
      element.familyOf(kind)?.forEach { prepareElement(it, root) }
    }
    return null
  }

  protected open fun makeEnableDisableKey(element: BasicKey, root: Operation): Operation? {
    // Clustering keys are skipped even when CONSIDER_KEYS is on.
    if (context.options[ScriptingOptionStatic.CONSIDER_KEYS] && !element.isClustering) {
      return makeEnableDisableNode(element, root) { generateKey(it) }
    }
    else {
      return null
    }
  }

  private fun makeEnableDisableForeignKey(element: BasicForeignKey, root: Operation): Operation? {
    if (!context.options[ScriptingOptionStatic.CONSIDER_FOREIGN_KEYS]) return null
    return makeEnableDisableNode(element, root) { generateForeignKey(it) }
  }

  private fun makeEnableDisableCheck(element: BasicCheck, root: Operation): Operation? {
    if (!context.options[ScriptingOptionStatic.CONSIDER_CHECKS]) return null
    return makeEnableDisableNode(element, root) { generateCheck(it) }
  }

  protected open fun makeEnableDisableTrigger(element: BasicTrigger, root: Operation): Operation? {
    if (!context.options[ScriptingOptionStatic.CONSIDER_TRIGGERS]) return null
    return makeEnableDisableNode(element, root) { generateTrigger(it) }
  }

  protected fun <T : BasicElement> makeEnableDisableNode(
    element: T,
    root: Operation,
    delegate: (ElementProducer<T>) -> Unit
  ): Operation {
    // The delegate is handed to the producer together with the shared operation type, and the SQL
    // text comes from it rather than from this method.
    val node = Operation(ElementProducer(context, operation, element, delegate))
    return node.defaultEnableDisableNode(element, root)
  }

  protected fun Operation.defaultEnableDisableNode(element: BasicElement, root: Operation): Operation {
    return apply {
      parent = root
      // The effect kind is chosen from the category again, Enabled for ENABLE_CONSTRAINTS and
      // Disabled otherwise, and is applied to the element this node covers.
      provides((if (context.task.category == ScriptCategory.ENABLE_CONSTRAINTS) EffectType.Enabled else EffectType.Disabled)(element))
    }
  }

  protected open fun generateKey(producer: ElementProducer<BasicKey>) {
    generateEnableDisableForConstraint(producer.element)
  }

  protected open fun generateForeignKey(producer: ElementProducer<BasicForeignKey>) {
    generateEnableDisableForConstraint(producer.element)
  }

  protected open fun generateCheck(producer: ElementProducer<BasicCheck>) {
    generateEnableDisableForConstraint(producer.element)
  }

  protected open fun generateTrigger(producer: ElementProducer<out BasicTrigger>) {
    generateEnableDisableForTrigger(producer.element)
  }

  protected open fun generateEnableDisableForTrigger(trigger: BasicTrigger) {
    val triggerName = trigger.currentScopeName()
    coding {
      // The trigger name is used as given by currentScopeName, without passing through quote as
      // constraint names do.
      builder.phrase("alter trigger ", triggerName, actionWord)
    }
  }

  protected open fun generateEnableDisableForConstraint(constraint: BasicConstraint) {
    // A constraint with no likeTable emits nothing.
    val table = constraint.likeTable ?: return
    val tableName = table.currentScopeName()
    val constraintName = quote(constraint)
    coding {
      // Under a disable category the parts are "alter table", the table name, "disable",
      // "constraint" and the quoted constraint name.
      builder.phrase("alter table", tableName, actionWord, "constraint", constraintName)
    }
  }

  companion object {
    /**
     * Single shared instances, one of which is picked by the operation field.
     */
    val ENABLE = OperationType("enable")
    val DISABLE = OperationType("disable")
  }
}
