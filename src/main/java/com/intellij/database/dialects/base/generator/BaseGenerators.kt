package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.GrantsProducer
import com.intellij.database.dialects.base.generator.producers.RecompileProducer
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ElementDelta
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTableColumn
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.properties.Grants
import com.intellij.database.script.generator.ScriptingAlterTask
import com.intellij.database.script.generator.ScriptingNativeDefinitionTask
import com.intellij.database.script.generator.ScriptingSingleModelTask

/** The elements a single-model task is about; none for another task. */
internal fun taskElements(context: ScriptingContext): List<BasicElement> = when (val task = context.task) {
  is ScriptingSingleModelTask -> task.elements
  is ScriptingNativeDefinitionTask -> task.elements
  else -> emptyList()
}

/** Whether the element is the index a key of its table makes and drops by itself. */
internal fun isKeyIndex(element: BasicElement): Boolean {
  if (element !is BasicIndex) return false
  val table = element.parent as? BasicTable ?: return false
  return table.keys.any { it.underlyingIndex === element || it.underlyingIndex == null && it.name == element.name }
}

/**
 * Creates elements: each gets an operation that makes it exist after its parent and the elements
 * it depends on; children its own statement doesn't write get operations of their own.
 */
open class BaseCreateGenerator(context: ScriptingContext, root: Operation = createRootOperation(context))
  : AbstractCodeGenerator(context, root) {
  val prepared = HashMap<BasicElement, Operation>()

  override fun prepareScenario() {
    taskElements(context).forEach { makeCreateOperation(it, scenario.root) }
  }

  override fun makeOperation(element: BasicElement): Operation? = makeCreateOperation(element, scenario.root)

  open fun makeCreateOperation(element: BasicElement, root: Operation): Operation? {
    prepared[element]?.let { return it }
    if (element.isAutoCreated || isKeyIndex(element)) return null
    val producer = context.helper.createProducer(context, element)
    val op = Operation(producer)
    op.parent = root
    prepared[element] = op
    op.provides(EffectType.Existent(element))
    producer.register(this, op)
    element.parent?.let { requires(op, matches(EffectType.Existent, it)) }
    element.predecessors.filterNotNull().forEach { requires(op, matches(EffectType.Existent, it)) }
    makeGrantsOperations(context.helper.grantsHelper?.createGrantsProducers(context, element, granted), root)
    for (child in element.children) {
      if (!producer.writesInside(child)) makeCreateOperation(child, root)
      else prepareElement(child, op)
    }
    return op
  }

  /** The grants of the run scripted so far: each is scripted once. */
  val granted = HashSet<Grants.Grant>()

  /** An operation per grants producer, after its object and its grantee exist and are altered; none for a grantee dropped. */
  fun makeGrantsOperations(producers: Iterable<GrantsProducer<*, *>>?, root: Operation) {
    for (p in producers ?: return) {
      if (p.grantee?.let { context.bySource[it] }?.let { it.targetElement == null } == true) continue
      val op = Operation(p).also { it.parent = root }
      listOfNotNull(p.target, p.grantee).forEach { requires(op, matches(EffectType.Existent, it), matches(EffectType.Modified, it)) }
    }
  }

  companion object {
    val CREATE = OperationType("create")
  }

  /**
   * Prepares [element] below [op]: an element that [op]'s statement writes (an argument) makes [op]
   * require what it depends on (its type); another gets its own create operation below [op].
   */
  fun prepareElement(element: BasicElement, op: Operation): Operation? {
    if ((op.producer as? CreateProducer<*>)?.writesInside(element) != true) return makeCreateOperation(element, op)
    element.predecessors.filterNotNull().forEach { requires(op, matches(EffectType.Existent, it)) }
    return op
  }
}

/** Drops elements: a dropped element takes its children with it. */
open class BaseDropGenerator(context: ScriptingContext, root: Operation = createRootOperation(context))
  : AbstractCodeGenerator(context, root) {
  val prepared = HashMap<BasicElement, Operation>()

  override fun prepareScenario() {
    taskElements(context).forEach { makeDropOperation(it, scenario.root) }
  }

  override fun makeOperation(element: BasicElement): Operation? = makeDropOperation(element, scenario.root)

  open fun makeDropOperation(element: BasicElement, root: Operation): Operation? {
    prepared[element]?.let { return it }
    if (element.isAutoCreated || isKeyIndex(element)) return null
    val op = Operation(context.helper.createDropProducer(context, element))
    op.parent = root
    prepared[element] = op
    op.provides(EffectType.Unexistent(element))
    // a view may read the column (the model doesn't tell which does): the views of its schema are replaced or dropped first
    val views = if (element is BasicTableColumn) element.parent?.parent?.children?.filter(BasicView::class.java) else null
    views?.forEach { requires(op, matches(EffectType.ModifiedFrom, it), matches(EffectType.Unexistent, it)) }
    return op
  }

  companion object {
    val DROP = OperationType("drop")
  }
}

/**
 * Turns the source model into the target: each delta of the task becomes a create, a drop or an
 * alter; an element created or dropped with its parent is left to the parent's statement.
 */
open class BaseAlterGenerator(
  context: ScriptingContext,
  root: Operation,
  val creator: BaseCreateGenerator,
  val dropper: BaseDropGenerator,
) : AbstractCodeGenerator(context, root) {
  /** The alter operations by source element. */
  val prepared = HashMap<BasicElement, Operation>()
  private val visited = HashSet<ElementDelta<*>>()
  /** The source elements dropped and created again: their create writes their children anew. */
  private val recreated = HashSet<BasicElement>()

  override fun prepareScenario() {
    val task = context.task as? ScriptingAlterTask ?: return
    task.correspondence.forEach { prepareElement(it, scenario.root) }
    task.correspondence.filterIsInstance<ElementAlteration<*>>().forEach {
      creator.makeGrantsOperations(context.helper.grantsHelper?.createGrantsProducers(context, it, creator.granted), scenario.root)
    }
  }

  fun prepareElement(delta: ElementDelta<*>, root: Operation): Operation? {
    val source = delta.sourceElement
    val target = delta.targetElement
    if (!visited.add(delta)) return source?.let { prepared[it] } ?: target?.let { creator.prepared[it] }
    if (withRecreatedParent(source, target)) return null
    if (isColumnOfAlteredView(source, target)) return null
    return when {
      source == null && target == null -> null
      source == null -> if (isCreatedWithParent(target!!)) null else makeCreateOperation(target, root)
      target == null -> if (isDroppedWithParent(source)) null else makeDropOperation(source, root)
      else -> context.helper.createAlterProducer(context, delta as com.intellij.database.model.ElementAlteration<*>).register(this, root)?.also {
        if (it.producer is CreateProducer<*>) recreated.add(source)
      }
    }
  }

  /** Whether the element's parent is dropped and created again, which takes the element along. */
  private fun withRecreatedParent(source: BasicElement?, target: BasicElement?): Boolean {
    val sourceParent = source?.parent ?: target?.parent?.let { context.byTarget[it]?.sourceElement } ?: return false
    return sourceParent in recreated
  }

  private fun isCreatedWithParent(target: BasicElement): Boolean {
    val parent = target.parent ?: return false
    val delta = context.byTarget[parent] ?: return false
    return delta.sourceElement == null
  }

  private fun isDroppedWithParent(source: BasicElement): Boolean {
    val parent = source.parent ?: return false
    val delta = context.bySource[parent] ?: return false
    return delta.targetElement == null
  }

  fun makeDropOperation(element: BasicElement, root: Operation): Operation? = dropper.makeDropOperation(element, root)

  fun makeCreateOperation(element: BasicElement, root: Operation): Operation? = creator.makeCreateOperation(element, root)

  override fun makeOperation(element: BasicElement): Operation? = null

  companion object {
    val ALTER = OperationType("alter")
  }

  /** Whether a column of a view that stays is added or dropped: the view's query makes its columns, so its alter writes them. */
  private fun isColumnOfAlteredView(source: BasicElement?, target: BasicElement?): Boolean {
    if ((source == null) == (target == null)) return false
    val column = source ?: target
    if (column !is BasicLikeColumn) return false
    val view = column.parent as? BasicView ?: return false
    val delta = (if (source != null) context.bySource[view] else context.byTarget[view]) ?: return false
    return delta.sourceElement != null && delta.targetElement != null
  }
}

/** Empties tables. */
open class BaseTruncateGenerator(context: ScriptingContext) : AbstractCodeGenerator(context) {
  override fun prepareScenario() {
    taskElements(context).forEach { makeOperation(it) }
  }

  override fun makeOperation(element: BasicElement): Operation? {
    val producer = context.helper.createTruncateProducer(context, element)
    if (!producer.canTruncate().get(context.task.version)) return null
    return Operation(producer).also { it.parent = scenario.root }
  }

  companion object {
    val TRUNCATE = OperationType("truncate")
  }
}

/** Compiles source-aware elements again. */
open class BaseRecompileGenerator(context: ScriptingContext) : AbstractCodeGenerator(context) {
  override fun prepareScenario() {
    taskElements(context).forEach { makeOperation(it) }
  }

  override fun makeOperation(element: BasicElement): Operation? {
    val producer: RecompileProducer<*> = context.helper.createRecompileProducer(context, element)
    if (!producer.canRecompile().get(context.task.version)) return null
    return Operation(producer).also { it.parent = scenario.root }
  }

  companion object {
    val RECOMPILE = OperationType("recompile")
  }
}

/** Refreshes materialized views. */
open class BaseRefreshMatViewGenerator(context: ScriptingContext) : AbstractCodeGenerator(context) {
  override fun prepareScenario() {
    taskElements(context).filterIsInstance<BasicMatView>().forEach { makeOperation(it) }
  }

  override fun makeOperation(element: BasicElement): Operation? {
    if (element !is BasicMatView) return null
    return Operation(ElementProducer(context, REFRESH, element) { p ->
      p.coding { p.builder.phrase("refresh materialized view", p.quote(p.element)) }
    }).also { it.parent = scenario.root }
  }

  companion object {
    val REFRESH = OperationType("refresh")
  }
}

/** The definitions as the server would write them: here the create statements of the elements alone. */
open class BaseNativeDefinitionsGenerator(context: ScriptingContext) : BaseCreateGenerator(context) {
  override fun makeCreateOperation(element: BasicElement, root: Operation): Operation? {
    prepared[element]?.let { return it }
    if (element.isAutoCreated) return null
    val producer: CreateProducer<*> = context.helper.createProducer(context, element)
    return Operation(producer).also {
      it.parent = root
      prepared[element] = it
    }
  }
}
