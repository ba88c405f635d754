package com.intellij.database.dialects.base.generator

import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicRoutine

/**
 * Writes the script that executes the task's routines: an operation per routine, which [generateRoutine] writes
 * (by default `call name(?, …)`, a parameter mark per argument passed).
 */
open class BaseExecuteGenerator(context: ScriptingContext, root: Operation = createRootOperation(context))
  : AbstractCodeGenerator(context, root) {
  /**
   * Null results are cached too, so containsKey tells an element that cannot be executed apart
   * from one not looked at yet.
   */
  val prepared = HashMap<BasicElement, Operation?>()

  override fun prepareScenario() {
    taskElements(context).forEach { prepareElement(it, scenario.root) }
  }

  /**
   * This shares the cache with prepareScenario, so an element asked for again gets the same
   * operation and never a second one.
   */
  override fun makeOperation(element: BasicElement): Operation? = prepareElement(element, scenario.root)

  /** The element's execute operation, made once. */
  fun prepareElement(element: BasicElement, root: Operation): Operation? =
    if (prepared.containsKey(element)) prepared[element] else makeExecuteOperation(element, root).also { prepared[element] = it }

  /** The operation that executes the element below [root]: a routine's call; null for what can't be executed. */
  open fun makeExecuteOperation(element: BasicElement, root: Operation): Operation? {
    // Only routines are executed; any other element caches null and gets no operation.
    if (element !is BasicRoutine) return null
    val op = Operation(ElementProducer(context, EXECUTE, element) { generateRoutine(it) })
    // Setting the parent appends the operation to the root's nested list, so operations stand in
    // call order until the scenario orders them.
    op.parent = root
    return op
  }

  open fun generateRoutine(producer: ElementProducer<BasicRoutine>) {
    val routine = producer.element
    // RETURN arguments get no mark. A function with a return value and two other arguments gives
    // `call f(?, ?)`; a routine with no arguments gives `call f()`.
    val marks = routine.arguments.filter { it.argumentDirection != ArgumentDirection.RETURN }.joinToString(", ") { "?" }
    newCoding { +"call" + currentScopeName(routine) - "($marks)" }
  }

  /** The element's name as the script writes it, unqualified; `???` for an element without one. */
  fun quote(element: BasicElement): String = quote(element, element.name) ?: "???"

  /** The element's name as the script writes it, qualified where it is out of the current scope. */
  fun currentScopeName(element: BasicElement): String = element.currentScopeName()

  companion object {
    val EXECUTE = OperationType("execute")
  }
}
