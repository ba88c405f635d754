package com.intellij.database.dialects.base.generator

import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.GrantsProducer
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.RecompileProducer
import com.intellij.database.dialects.base.generator.producers.sameType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ElementDelta
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTableColumn
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicMinorObject
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicTableOrView
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.properties.Grants
import com.intellij.database.script.generator.ScriptingAlterTask
import com.intellij.database.script.generator.ScriptingNativeDefinitionTask
import com.intellij.database.script.generator.ScriptingSingleModelTask
import com.intellij.database.util.DasUtil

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
  // The index is matched by identity, or by name where the key keeps no underlying index.
  return table.keys.any { it.underlyingIndex === element || it.underlyingIndex == null && it.name == element.name }
}

/** Whether the element is a view or a materialized view: its query reads other tables and views. */
internal fun isViewLike(element: BasicElement): Boolean = element is BasicView || element is BasicMatView

/** Whether [reader]'s source names [element] (the model doesn't tell what it reads); true where it keeps no source. */
internal fun names(reader: BasicElement, element: BasicElement): Boolean =
  (reader as? BasicSourceAware)?.sourceText?.text?.let { namedIn(it, element) } != false

/** Whether [text] names [element] as a word, in any case. */
internal fun namedIn(text: CharSequence, element: BasicElement): Boolean =
  Regex("\\b" + Regex.escape(element.name) + "\\b", RegexOption.IGNORE_CASE).containsMatchIn(text)

/** The tables and views of its schema that a view's or routine's source names: it reads them, so it comes after them. */
internal fun readTables(element: BasicElement): List<BasicTableOrView> {
  if (element !is BasicSourceAware || element.sourceText == null) return emptyList()
  val schema = element.parent as? BasicSchema ?: return emptyList()
  // The element itself is left out. Any whole-word match counts, even one in a comment, and it
  // only adds an order.
  return schema.children.filter(BasicTableOrView::class.java).filter { it !== element && names(element, it) }.toList()
}

/**
 * Creates elements: each gets an operation that makes it exist after its parent and the elements
 * it depends on; children its own statement doesn't write get operations of their own.
 */
open class BaseCreateGenerator(context: ScriptingContext, root: Operation = createRootOperation(context))
  : AbstractCodeGenerator(context, root) {
  /**
   * One operation per element, whether it is reached from the task, as a child or as a
   * predecessor.
   */
  val prepared = HashMap<BasicElement, Operation>()

  override fun prepareScenario() {
    taskElements(context).forEach { makeCreateOperation(it, scenario.root) }
  }

  override fun makeOperation(element: BasicElement): Operation? = makeCreateOperation(element, scenario.root)

  open fun makeCreateOperation(element: BasicElement, root: Operation): Operation? {
    prepared[element]?.let { return it }
    // Auto-created elements and key indexes get no operation, and nothing waits for them through
    // this path.
    if (element.isAutoCreated || isKeyIndex(element)) return null
    val producer = context.helper.createProducer(context, element)
    val op = Operation(producer)
    op.parent = root
    // The operation is recorded before the children and grants are prepared, so a path that leads
    // back to this element gets this operation instead of a second one.
    prepared[element] = op
    op.provides(EffectType.Existent(element))
    producer.register(this, op)
    // a minor object waits for its owner, another element for its parent
    val owner = if (context.helper.canGenerateElementRightNow(context, element)) element.parent else (element as BasicMinorObject).majorObject
    owner?.let { requires(op, matches(EffectType.Existent, it)) }
    // Null predecessors are skipped.
    element.predecessors.filterNotNull().forEach { requires(op, matches(EffectType.Existent, it)) }
    requiresReadTables(op, element)
    // Passing granted keeps a grant that is shared by several elements scripted once in the run.
    makeGrantsOperations(context.helper.grantsHelper?.createGrantsProducers(context, element, granted), root)
    for (child in element.children) {
      // A child that the statement writes adds only its predecessors to this operation
      // (prepareElement).
      if (!producer.writesInside(child)) makeCreateOperation(child, root)
      else prepareElement(child, op)
    }
    return op
  }

  /** [op] of a view or a routine runs after the tables and views it reads and their columns are created. */
  fun requiresReadTables(op: Operation, element: BasicElement) {
    for (t in readTables(element)) {
      // Each table or view and each of its columns becomes a separate requirement.
      requires(op, matches(EffectType.Existent, t), *t.columns.map { matches(EffectType.Existent, it) }.toTypedArray())
    }
  }

  /** The grants of the run scripted so far: each is scripted once. */
  val granted = HashSet<Grants.Grant>()

  /** An operation per grants producer, after its object and its grantee exist and are altered; none for a grantee dropped. */
  fun makeGrantsOperations(producers: Iterable<GrantsProducer<*, *>>?, root: Operation) {
    for (p in producers ?: return) {
      // A grantee whose delta has no target is dropped by the alter, so its grants are skipped.
      if (p.grantee?.let { context.bySource[it] }?.let { it.targetElement == null } == true) continue
      val op = Operation(p).also { it.parent = root }
      // Both the grant's target and its grantee must exist and be modified first.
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
    // Where the op's producer is not a CreateProducer, or does not write the element, the element
    // gets its own create below op.
    if ((op.producer as? CreateProducer<*>)?.writesInside(element) != true) return makeCreateOperation(element, op)
    // A written element gets no operation of its own and no entry in prepared; op itself is
    // returned.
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
    // A sequence owned by a dropped column goes along with the column.
    if (element.isAutoCreated || isKeyIndex(element) || isDroppedWithColumn(element)) return null
    val op = Operation(context.helper.createDropProducer(context, element))
    op.parent = root
    prepared[element] = op
    op.provides(EffectType.Unexistent(element))
    // what stands on the element goes first: a schema's contents, what references it (a foreign key with its table)
    requires(op, children(EffectType.Unexistent, element))
    for (d in dependents(element)) {
      // The dependent and each of its ancestors short of the schema give a requirement; for a
      // foreign key, that is the key and its table.
      generateSequence(d) { it.parent }.takeWhile { it !is BasicSchema }.forEach { requires(op, matches(EffectType.Unexistent, it)) }
    }
    // A reader must either be changed away from its old form or dropped.
    readers(element).forEach { requires(op, matches(EffectType.ModifiedFrom, it), matches(EffectType.Unexistent, it)) }
    // a sequence goes after the columns whose defaults read it (`nextval('s')`): their tables dropped, or they changed
    if (element is BasicSequence) for (c in columns.filter { c -> c.defaultExpression?.let { namedIn(it, element) } == true }) {
      requires(op, matches(EffectType.ModifiedFrom, c), matches(EffectType.Unexistent, c), c.parent?.let { matches(EffectType.Unexistent, it) })
    }
    // any sequence among a dropped column's predecessors (its own, `owned by`) that stays is let go first (`owned by none`), else dropped along
    for (c in DasUtil.dasTraverser().withRoot(element).filter(BasicTableColumn::class.java)) {
      // This covers every column in the element's subtree, or the element itself when it is a
      // column.
      c.predecessors.filterIsInstance<BasicSequence>().forEach { requires(op, matches(EffectType.ModifiedFrom, it)) }
    }
    return op
  }

  /** Whether [element] is the own sequence (`owned by`) of a column that is dropped, alone or with its table: it goes along. */
  private fun isDroppedWithColumn(element: BasicElement): Boolean = element is BasicSequence && dependents(element).any { c ->
    c is BasicTableColumn && (c.parent in taskElements(context) || context.bySource[c]?.let { it.targetElement == null } == true)
  }

  /** The elements of the task's models. */
  private val elements: List<BasicElement> by lazy {
    (taskElements(context).mapNotNull { it.model?.root } + listOfNotNull((context.task as? ScriptingAlterTask)?.sourceModel?.root)).distinct()
      .flatMap { DasUtil.dasTraverser().withRoot(it).filter(BasicElement::class.java).toList() }
  }

  /** The table columns of the task's models. */
  private val columns: List<BasicTableColumn> by lazy { elements.filterIsInstance<BasicTableColumn>() }

  /** The elements of the task's models that reference an element, by the element referenced. */
  private val dependents: Map<BasicElement, List<BasicElement>> by lazy {
    // This inverts predecessors: a foreign key F with predecessor table T gives T -> [F].
    elements.flatMap { e -> e.predecessors.filterNotNull().map { it to e } }.groupBy({ it.first }, { it.second })
  }

  /** The elements that reference [element] or a part of it. */
  private fun dependents(element: BasicElement): List<BasicElement> =
    DasUtil.dasTraverser().withRoot(element).filter(BasicElement::class.java).toList().flatMap { dependents[it] ?: emptyList() }

  /**
   * The views and materialized views that may read [element] (the model doesn't tell which do): of a column's or
   * a table's schema all, of a view's those made after it that name it (or keep no source).
   */
  fun readers(element: BasicElement): List<BasicTableOrView> {
    val schema = when {
      // A column's schema is its table's parent.
      element is BasicTableColumn -> element.parent?.parent
      element is BasicTable || isViewLike(element) -> element.parent
      else -> null
    }
    val views = schema?.children?.filter(BasicTableOrView::class.java)?.filter { isViewLike(it) && it !== element }?.toList()
                ?: return emptyList()
    // For a table or a column, every view of the schema counts, named or not.
    if (!isViewLike(element)) return views
    val order = context.helper.getObjectPreliminaryOrder(element)
    return views.filter { context.helper.getObjectPreliminaryOrder(it) > order && names(it, element) }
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
  /**
   * Each delta is prepared once; a repeat gets back what was made the first time.
   */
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
    // A repeat returns the alter op, then the drop op of the source, else the create op of the
    // target.
    if (!visited.add(delta)) return source?.let { prepared[it] ?: dropper.prepared[it] } ?: target?.let { creator.prepared[it] }
    // Only parents already prepared are in recreated, so this relies on a parent's delta coming
    // before its children's.
    if (withRecreatedParent(source, target)) return null
    if (isColumnOfAlteredView(source, target)) return null
    return when {
      source == null && target == null -> null
      // Here target is not null, since the case with both null was handled above.
      source == null -> if (isCreatedWithParent(target!!)) null else makeCreateOperation(target, root)
      target == null -> if (isDroppedWithParent(source)) null else makeDropOperation(source, root)
      else -> context.helper.createAlterProducer(context, delta as com.intellij.database.model.ElementAlteration<*>).also {
        // The flag is set on the producer before it is registered, and that same producer is what
        // the check reads.
        if (isViewLike(source) && isViewRecreated(source as BasicTableOrView, it)) it.flags.add(RECREATE_FLAG_ID, true)
      }.register(this, root)?.also {
        prepared[source] = it
        // Here the alter recreates the element, so the children's deltas are skipped via
        // withRecreatedParent.
        if (it.producer is CreateProducer<*>) recreated.add(source)
        // a routine replaced reads the tables and columns its new source names: they are created first
        else creator.requiresReadTables(it, target)
      }
    }
  }

  /**
   * A cached answer per view; it also serves the recursion through the views that a view reads.
   */
  private val viewsRecreated = HashMap<BasicTableOrView, Boolean>()

  /**
   * Whether a view or materialized view that stays is dropped and created again: a column of it changes type (it
   * reads a retyped column), or one that its source names (in WHERE, in an aggregate) where the DBMS's views hold
   * such columns, its own alter recreates it, or a view that it may read is recreated.
   */
  private fun isViewRecreated(view: BasicTableOrView, producer: AlterProducer<*>? = null): Boolean = viewsRecreated[view] ?: run {
    // A view that is not altered returns false without being cached.
    val delta = context.bySource[view] as? ElementAlteration<*> ?: return false
    val read = if (!context.helper.viewsHoldReadColumns) emptyList()
               else readTables(view).filterIsInstance<BasicTable>().flatMap { it.columns }.filter { names(view, it) }
    val retyped = (view.children.filter(BasicLikeColumn::class.java).toList() + read).any { c ->
      (context.bySource[c]?.targetElement as? BasicLikeColumn)?.let { !sameType(c.dataType, it.dataType, context) } == true
    }
    // the views that it may read: made before it, named in its source
    val order = context.helper.getObjectPreliminaryOrder(view)
    // Only views ordered strictly before this one are followed, so the recursion ends.
    val views = view.parent?.children?.filter(BasicTableOrView::class.java)
      ?.filter { isViewLike(it) && it !== view && order > context.helper.getObjectPreliminaryOrder(it) && names(view, it) }
    (retyped || (producer ?: context.helper.createAlterProducer(context, delta)).flags[RECREATE_FLAG_ID] ||
     views?.any { isViewRecreated(it) } == true).also { viewsRecreated[view] = it }
  }

  /** Whether the element's parent is dropped and created again, which takes the element along. */
  private fun withRecreatedParent(source: BasicElement?, target: BasicElement?): Boolean {
    // The parent is the source's parent; for a new element, it is the source of the target
    // parent's delta.
    val sourceParent = source?.parent ?: target?.parent?.let { context.byTarget[it]?.sourceElement } ?: return false
    return sourceParent in recreated
  }

  private fun isCreatedWithParent(target: BasicElement): Boolean {
    val parent = target.parent ?: return false
    val delta = context.byTarget[parent] ?: return false
    // The parent is new too, so its create writes the element.
    return delta.sourceElement == null
  }

  /** Whether the element goes with its dropped parent; a schema's contents are dropped first, each on its own. */
  private fun isDroppedWithParent(source: BasicElement): Boolean {
    // A schema's contents are never left to the schema's drop.
    val parent = source.parent?.takeIf { it !is BasicSchema } ?: return false
    val delta = context.bySource[parent] ?: return false
    return delta.targetElement == null
  }

  fun makeDropOperation(element: BasicElement, root: Operation): Operation? = dropper.makeDropOperation(element, root)

  fun makeCreateOperation(element: BasicElement, root: Operation): Operation? = creator.makeCreateOperation(element, root)

  /**
   * The alter generator makes no operation for a single element.
   */
  override fun makeOperation(element: BasicElement): Operation? = null

  companion object {
    val ALTER = OperationType("alter")
  }

  /** Whether a column of a view that stays is added or dropped: the view's query makes its columns, so its alter writes them. */
  private fun isColumnOfAlteredView(source: BasicElement?, target: BasicElement?): Boolean {
    // Only a column that is added or dropped counts; one that is altered does not.
    if ((source == null) == (target == null)) return false
    val column = source ?: target
    if (column !is BasicLikeColumn) return false
    val view = column.parent as? BasicView ?: return false
    val delta = (if (source != null) context.bySource[view] else context.byTarget[view]) ?: return false
    // The view itself must stay, with both source and target present.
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
    // Nothing is truncated where the producer says the task's version does not support it.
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
    // Nothing is recompiled where the producer says the task's version does not support it.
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
    // Elements that are not materialized views are ignored.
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
  /**
   * This gives one operation per element, with no requirements, children or grants. Unlike the
   * base, key indexes get one too.
   */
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
