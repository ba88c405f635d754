/*
 * Turns the elements of a scripting task into generated script code, one element at a time. The
 * init block orders the task's elements by their preliminary order key and queues them in the
 * deck. generate() then takes them from the front, or from the back in reverse order, and passes
 * each one to process(). In normal order, process() holds back an element until every predecessor
 * still in the deck is done, storing it in postponed. When that predecessor is finished, process()
 * runs the held element again.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptingAlterTask
import com.intellij.database.script.generator.ScriptingInternalTask
import com.intellij.database.script.generator.ScriptingNativeDefinitionTask
import com.intellij.database.script.generator.ScriptingOrder
import com.intellij.database.script.generator.ScriptingSingleModelTask
import com.intellij.util.containers.MultiMap

import java.util.ArrayDeque
import java.util.Collections
import java.util.Deque
import java.util.TreeMap

abstract class AbstractTransitionCodeGenerator(context: ScriptingContext) : AbstractCodeGenerator(context) {
  /**
   * Elements still waiting to be taken by generate(); seeded by setElementsToGenerate in ascending
   * preliminary order.
   */
  protected val deck : Deque<BasicElement> = ArrayDeque<BasicElement>()
  /**
   * Maps an unfinished predecessor to the elements that were held back waiting for it.
   */
  protected val postponed = MultiMap<BasicElement, BasicElement>()
  protected val generated : MutableSet<BasicElement> = HashSet()


  override fun preparedOperations(): List<Operation> = Collections.emptyList()

  override fun isNewCodeGen(): Boolean = false

  private fun setElementsToGenerate(elements: Iterable<BasicElement>) {
    val sorted = TreeMap<Any, BasicElement>()
    for(element in elements) {
      sorted[context.helper.getObjectPreliminaryOrder(element)] = element
    }
    for(element in sorted.values) {
      deck.offer(element)
    }
  }
  open fun generate() {
    generateHeading()
    do {
      // Reverse order takes the last-sorted element first, so teardown-style scripts run in the
      // opposite order to creation.
      val element = when(context.task.category.order) {
        ScriptingOrder.REVERS_ORDER -> deck.pollLast()
        else -> deck.poll()
      } ?: break
      if(element.isAutoCreated) continue
      process(element)
    } while (true)
    generateFooting()
  }

  protected open fun generateHeading() {}
  protected open fun generateFooting() {}

  protected fun process(element: BasicElement) {
    if(element !in generated) {
      // Example: B depends on A and the deck holds [B, A]; B is held under A, then A is generated
      // and B is processed right after it.
      if(context.task.category.order == ScriptingOrder.NORMAL_ORDER && !isNewCodeGen()) {
        // wait until every predecessor still queued in the deck has been generated
        var postpone = false
        for (predecessor in element.predecessors) {
          if(predecessor !in generated && predecessor in deck) {
            postponed.putValue(predecessor, element)
            postpone = true
          }
        }
        if(postpone) return
      }
      processElement(element)
      // finishElement decides whether an element counts as generated; if an override does not add
      // it, its waiting elements stay held.
      if(element !in generated) return
    }
    // Held elements are released only when the locus is in a schema or outside.
    if(context.locus == ScriptLocus.IN_SCHEMA || context.locus == ScriptLocus.OUTSIDE) {
      val pendingElements = postponed[element]
      if (isNewCodeGen() && !postponed.isEmpty) {
        assert(false)
      }
      for (pendingElement in pendingElements) {
        process(pendingElement)
      }
    }
  }

  protected fun processElement(element: BasicElement) {
    generateElement(element)
    finishElement(element)
  }

  protected abstract fun generateElement(element: BasicElement)

  protected open fun finishElement(element: BasicElement) {
    generated += element
  }

  protected open fun processInnerElements(element: BasicElement, vararg kinds: ObjectKind) {
    val innerElements = ArrayList<BasicElement>()
    for (kind in kinds) {
      val f = element.familyOf(kind)
      if (f != null) innerElements.addAll(f)
    }
    val n = innerElements.size
    if(n == 0) return
    // Inner elements are reversed in reverse order to match how generate() takes the deck.
    if(n >= 2 && context.task.category.order == ScriptingOrder.REVERS_ORDER) {
      Collections.reverse(innerElements)
    }
    for (innerElement in innerElements) process(innerElement)
  }




  /**
   * Placed after the property declarations so the deck already exists when it is filled.
   */
  init {
    setElementsToGenerate(when(val task = context.task) {
      is ScriptingSingleModelTask -> task.elements
      is ScriptingNativeDefinitionTask -> task.elements
      is ScriptingAlterTask -> emptyList()
      is ScriptingInternalTask -> emptyList()
    })
  }

}
