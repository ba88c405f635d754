/*
 * Base ScriptGenerator that turns a ScriptingTask into a ScriptingResult by choosing a code
 * generator from the task category and driving it through its phases. makeScript builds a
 * ScriptingContext, picks a generator, then runs either a transition generator's single generate()
 * call or the prepare, resolve, transform and produce sequence, with optional diagnostic
 * callbacks, and flushes at the end. The equality, alter-producer, index and capability queries
 * build a throwaway CREATE_COMPLETE context against any open project or the default project.
 * Capabilities are computed once per key by asking the create, drop, alter, truncate and recompile
 * producers, then cached. Top-level helpers build versioned boolean capabilities and combine them
 * with OR.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.model.DataType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.DefaultScriptingOptions
import com.intellij.database.script.generator.ScriptCategory.*
import com.intellij.database.script.generator.ScriptGenerator
import com.intellij.database.script.generator.ScriptingCapabilities
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.script.generator.ScriptingInternalTask
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptingOptions
import com.intellij.database.script.generator.ScriptingResult
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.database.script.generator.dbms
import com.intellij.database.util.DbImplUtilCore
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.util.containers.JBIterable
import java.util.TreeSet
import org.jetbrains.annotations.TestOnly

/**
 * Subclasses supply generatorHelper, which does the dialect-specific work, and may override the
 * open per-category factory methods.
 */
abstract class AbstractScriptGenerator(val dbms: Dbms) : ScriptGenerator {

  private val caps = CapabilitiesCollector()
  protected val createVersion: PerObjectVersion = PerObjectVersion()

  /**
   * Every producer, option set and data-type rendering used here is obtained from this helper.
   */
  abstract val generatorHelper: ScriptGeneratorHelper

  /**
   * Uses a fake context with DefaultScriptingOptions, so the answer never depends on the options
   * of a real task.
   */
  open fun isIndexExplicitFor(index: BasicIndex, key: BasicKey): Boolean {
    return generatorHelper.isIndexExplicitFor(createFakeContext(DefaultScriptingOptions), index, key)
  }

  override fun makeScript(project: Project, task: ScriptingTask): ScriptingResult {
    // A generator built for Dbms.UNKNOWN accepts tasks of any dbms; any other generator requires a
    // matching task dbms. The check runs only when JVM assertions are enabled.
    assert(dbms == Dbms.UNKNOWN || task.dbms == dbms) { "wrong model: ${task.dbms} vs $dbms" }
    // The listener is fetched only when RUN_DIAGNOSTIC is set; otherwise it is null and every
    // diagnostic call below is skipped.
    val diagnosticTool = if (task.options[ScriptingOptionStatic.RUN_DIAGNOSTIC])
      project.messageBus.syncPublisher(ScriptGeneratorDiagnosticListener.TOPIC) else null
    diagnosticTool?.onStart(task)
    val context = createContext(project, task)
    val generator = createGenerator(context)
    // Transition generators do their work in one generate() call; all others go through the four
    // phases in a fixed order, with the diagnostic hooks placed between phases.
    when (generator) {
      is AbstractTransitionCodeGenerator -> generator.generate()
      else -> {
        generator.prepareScenario()
        diagnosticTool?.onOperationsReady(task, generator.preparedOperations())
        generator.resolve()
        generator.transform()
        // Reached only after resolve and transform, so the listener receives the scenario as it
        // stands just before produce.
        diagnosticTool?.onGraphReady(task, generator.scenario)
        generator.produce()
      }
    }
    // Runs for both branches and before the result is read, so buffered output reaches the context
    // first.
    @Suppress("DEPRECATION")
    generator.flush()
    // A generator may have stored a result in the context already; only when it has not is one
    // built with createResult.
    return context.result ?: createResult(context)
  }

  fun createContext(project: Project, task: ScriptingTask): ScriptingContext {
    return ScriptingContext(project, task, generatorHelper)
  }

  /**
   * CREATE_DEFINITION and CREATE_COMPLETE share one generator; RECOMPILE constructs
   * BaseRecompileGenerator directly with no factory hook, and any unlisted category falls back to
   * StupidGenerator's placeholder output.
   */
  @Suppress("DEPRECATION")
  internal open fun createGenerator(context: ScriptingContext): AbstractCodeGenerator {
    return when (context.task.category) {
      CREATE_DEFINITION, CREATE_COMPLETE -> createCreatingGenerator(context)
      NATIVE_DEFINITION -> createNativeDefinitionsGenerator(context)
      ENABLE_CONSTRAINTS, DISABLE_CONSTRAINTS -> createEnableDisableGenerator(context)
      REFRESH -> createRefreshingGenerator(context)
      EXECUTE -> createExecuteGenerator(context)
      ALTER -> createAlterGenerator(context)
      DROP_COMPLETE -> createDropGenerator(context)
      TRUNCATE -> createTruncateGenerator(context)
      RECOMPILE -> BaseRecompileGenerator(context)
      else -> StupidGenerator(context)
    }
  }

  /**
   * Not open, unlike most factories here, so a dialect changes creation only by overriding
   * createGenerator.
   */
  @Suppress("DEPRECATION")
  fun createCreatingGenerator(context: ScriptingContext): BaseCreateGenerator {
    return BaseCreateGenerator(context)
  }

  @Suppress("DEPRECATION")
  open fun createNativeDefinitionsGenerator(context: ScriptingContext): AbstractCodeGenerator {
    return BaseNativeDefinitionsGenerator(context)
  }

  @Suppress("DEPRECATION")
  open fun createEnableDisableGenerator(context: ScriptingContext): AbstractCodeGenerator {
    return BaseEnableDisableGenerator(context)
  }

  @Suppress("DEPRECATION")
  open fun createRefreshingGenerator(context: ScriptingContext): AbstractCodeGenerator {
    return BaseRefreshMatViewGenerator(context)
  }

  /**
   * Returns the placeholder generator, so EXECUTE yields only comments unless a dialect overrides
   * this.
   */
  @Suppress("DEPRECATION")
  open fun createExecuteGenerator(context: ScriptingContext): AbstractCodeGenerator {
    return StupidGenerator(context)
  }

  /**
   * Also not open; drop generation is replaced only through createGenerator.
   */
  fun createDropGenerator(context: ScriptingContext): BaseDropGenerator {
    return BaseDropGenerator(context)
  }

  @Suppress("DEPRECATION")
  open fun createTruncateGenerator(context: ScriptingContext): BaseTruncateGenerator {
    return BaseTruncateGenerator(context)
  }

  @Suppress("DEPRECATION")
  open fun createAlterGenerator(context: ScriptingContext): BaseAlterGenerator {
    // One root operation is passed to the alter generator and to its nested create and drop
    // generators, so all three share the same operation root.
    val operation = createRootOperation(context)
    return BaseAlterGenerator(context, operation, BaseCreateGenerator(context, operation), BaseDropGenerator(context, operation))
  }

  override fun toString(): String {
    return "ScriptingService for $dbms."
  }

  /**
   * Results are cached per createCapsKey for the lifetime of this generator.
   */
  open fun capabilities(element: BasicElement): ScriptingCapabilities {
    return caps[element]
  }

  open fun isEqual(e1: BasicElement, e2: BasicElement, options: ScriptingOptions): Boolean {
    // Two elements count as equal when the alter producer from e1 to e2 has nothing to emit.
    return createAlterProducer(e1, e2, options).isEmpty()
  }

  fun createAlterProducer(e1: BasicElement, e2: BasicElement, options: ScriptingOptions): AlterProducer<*> {
    val context = createFakeContext(options)
    val elements = ElementAlteration(e1, e2)
    // Registering the pair under both source and target lets lookups from either side of the
    // alteration find it.
    context.bySource[e1] = elements
    context.byTarget[e2] = elements
    return generatorHelper.createAlterProducer(context, elements)
  }

  private fun createFakeContext(options: ScriptingOptions): ScriptingContext {
    // Prefers any open project and falls back to the default project, so these queries work with
    // no project at hand.
    val project = DbImplUtilCore.getAnyProject() ?: ProjectManager.getInstance().defaultProject
    return createContext(project, ScriptingInternalTask(dbms, CREATE_COMPLETE, options))
  }

  open fun reviseSource(project: Project, e: BasicSourceAware): CompositeText? {
    // Built without explicit options, unlike createFakeContext; the revised source may be null.
    val task = ScriptingInternalTask(dbms, CREATE_COMPLETE)
    return generatorHelper.createProducer(createContext(project, task), e).revisedSource()
  }

  open fun prettyPrint(dt: DataType): String {
    // Both extra arguments are passed as null.
    return generatorHelper.script(dt, null, null)
  }

  open fun availableOptions(task: ScriptingTask): Set<ScriptingOption<*>>? {
    return generatorHelper.availableOptions(task)
  }

  /**
   * The init block writes a line naming the unsupported category, then each element adds a line
   * with its kind code and name; an EXECUTE task for table t1 yields the "don't know how" line
   * followed by a line with the table kind and t1.
   */
  protected inner class StupidGenerator(context: ScriptingContext) : AbstractTransitionCodeGenerator(context) {
    /**
     * Empty, since makeScript drives transition generators through generate() alone.
     */
    override fun prepareScenario() = Unit

    override fun generateElement(element: BasicElement) {
      coding {
        builder.append("-- ${element.kind.code()} ${element.name}")
      }
    }

    init {
      coding { builder.append("-- We don't know how to generate ${this.context.task.category.name} :(") }
    }
  }

  private inner class CapabilitiesCollector {
    /**
     * Keyed by createCapsKey, so elements sharing a meta object share one entry unless the key
     * separates them.
     */
    private val caps = HashMap<Any, ScriptingCapabilities>()

    operator fun get(element: BasicElement): ScriptingCapabilities {
      val key = createCapsKey(element)
      // Hits return without locking; only the store runs under the map's lock.
      caps[key]?.let { return it }
      val project = DbImplUtilCore.getAnyProject() ?: ProjectManager.getInstance().defaultProject
      val cap = getCaps(project, element)
      synchronized(caps) {
        caps.put(key, cap)
      }
      return cap
    }

    private fun getCaps(project: Project, element: BasicElement): ScriptingCapabilitiesImpl {
      // Capabilities are always probed through a CREATE_COMPLETE context with default options.
      val task = ScriptingInternalTask(dbms, CREATE_COMPLETE)
      val context = createContext(project, task)
      val c = generatorHelper.createProducer(context, element)
      val d = generatorHelper.createDropProducer(context, element)
      // The element is paired with itself so the alter producer is asked what it can alter in
      // general, not for one concrete change.
      val a = generatorHelper.createAlterProducer(context, ElementAlteration(element, element))
      val t = generatorHelper.createTruncateProducer(context, element)
      val r = generatorHelper.createRecompileProducer(context, element)
      val create = c.canCreate()
      val createAlone = c.canCreateAlone()
      val drop = d.canDrop()
      val alterAnything = a.canAlterAnything()
      val truncate = t.canTruncate()
      // Refresh is supported only when the REFRESH category applies to this dbms and the element
      // is a materialized view; every other case is UNSUPPORTED.
      val refresh = if (REFRESH.getApplicableDbs().value(dbms) && element is BasicMatView) SUPPORTED else UNSUPPORTED
      val recompile = r.canRecompile()
      // Meta-object property ids plus the helper's extra ids; reference ids are added in props for
      // the create, alter and conditional sets, while svMap uses these property ids alone.
      val properties = element.metaObject.properties.map { it.id } + generatorHelper.extraProperties(element.metaObject)
      val props = properties.asSequence() + element.metaObject.references.map { it.id }
      // Each id is mapped to a pair through a closure bound to the create producer (the next line
      // uses the alter producer), filtered, then collected into a map.
      val cpMap = props.map(AbstractScriptGeneratorCapabilitiesCollectorGetCapsCreateCapsClosure(c)).filter(AbstractScriptGeneratorCapabilitiesCollectorGetCapsCreateCapsClosure2).toMap()
      val apMap = props.map(AbstractScriptGeneratorCapabilitiesCollectorGetCapsAlterCapsClosure(a)).filter(AbstractScriptGeneratorCapabilitiesCollectorGetCapsAlterCapsClosure2).toMap()
      val set = props.filter(AbstractScriptGeneratorCapabilitiesCollectorGetCapsConditionalsClosure(c)).toHashSet()
      val svMap = properties.asSequence().mapNotNull(AbstractScriptGeneratorCapabilitiesCollectorGetCapsSupportedValuesClosure).mapNotNull(AbstractScriptGeneratorCapabilitiesCollectorGetCapsSupportedValuesClosure2(c)).toMap()
      // The edge versions join the producers' own edge versions with the versions named by each
      // capability, and merge sorts and deduplicates them.
      return ScriptingCapabilitiesImpl(create, createAlone, c.createVersion(), drop, alterAnything, truncate, refresh, recompile,
                                       cpMap, apMap, set, svMap, merge(c.edgeVersions(), d.edgeVersions(), a.edgeVersions(),
                                                                       extractVersions(create, createAlone, drop, truncate, refresh, recompile),
                                                                       extractVersions(cpMap.values), extractVersions(apMap.values)))
    }

    internal fun extractVersions(vararg vs: VersionedCapability<*>): Iterable<Version> = extractVersions(JBIterable.of(*vs))
    /**
     * Flattens each capability into its versions through a closure bound to this collector.
     */
    private fun extractVersions(iter: Iterable<VersionedCapability<*>>): Iterable<Version> =
      JBIterable.from(iter).flatMap(AbstractScriptGeneratorCapabilitiesCollectorExtractVersionsClosure(this))

    // collects all versions into one sorted, duplicate-free list
    private fun merge(vararg vs: Iterable<Version>): Iterable<Version> {
      // Relies on Version ordering; versions that compare equal collapse into one entry.
      val res = TreeSet<Version>()
      vs.forEach { it.toCollection(res) }
      return res.toList()
    }
  }

  // routines and keys get separate capabilities per routine kind and per primary flag
  protected open fun createCapsKey(element: BasicElement): Any = when (element) {
    is BasicRoutine -> element.metaObject to element.routineKind
    is BasicKey -> element.metaObject to element.isPrimary
    else -> element.metaObject
  }
}

/**
 * Reports false for every version, including a null version.
 */
val UNSUPPORTED : VersionedCapability<Boolean> = object: VersionedCapability<Boolean> {
  override fun get(v: Version?) = false
}
/**
 * Reports true for every version, including a null version.
 */
val SUPPORTED : VersionedCapability<Boolean> = object: VersionedCapability<Boolean> {
  override fun get(v: Version?) = true
}
fun supportedSince(since: Version): VersionedCapability<Boolean> = SupportedSinceImpl(since)
fun orSupported(vararg caps : VersionedCapability<Boolean>): VersionedCapability<Boolean> = orSupported(caps.asList())
/**
 * Simplifies before wrapping: orSupported(UNSUPPORTED, supportedSince(v)) returns the
 * supportedSince term itself, any input containing SUPPORTED returns SUPPORTED, and only two or
 * more remaining terms build an OrSupportedImpl.
 */
fun orSupported(caps : Iterable<VersionedCapability<Boolean>>): VersionedCapability<Boolean> {
  // Collecting into a set drops repeated terms that compare equal.
  val terms = caps.toMutableSet<VersionedCapability<Boolean>>()
  terms.remove(UNSUPPORTED)
  if(SUPPORTED in terms) return SUPPORTED
  return when(terms.size) {
    0 -> UNSUPPORTED
    1 -> terms.first()
    else -> OrSupportedImpl(terms)
  }

}

/**
 * The cast throws ClassCastException for any ScriptGenerator that does not extend
 * AbstractScriptGenerator.
 */
@TestOnly
fun createGenerator(ss: ScriptGenerator, context: ScriptingContext): AbstractCodeGenerator =
  (ss as AbstractScriptGenerator).createGenerator(context)

@TestOnly
fun createGenerator(project: Project, ss: ScriptGenerator, task: ScriptingTask): AbstractCodeGenerator =
  createGenerator(ss, createContext(project, ss, task))

@TestOnly
fun createContext(project: Project, ss: ScriptGenerator, task: ScriptingTask): ScriptingContext =
  (ss as AbstractScriptGenerator).createContext(project, task)

/**
 * Capabilities with every flag UNSUPPORTED, a create version of 0, and no properties,
 * conditionals, supported values or edge versions.
 */
private val UNKNOWN_OBJECT: ScriptingCapabilities = ScriptingCapabilitiesImpl(
  UNSUPPORTED,
  UNSUPPORTED,
  0,
  UNSUPPORTED,
  UNSUPPORTED,
  UNSUPPORTED,
  UNSUPPORTED,
  UNSUPPORTED,
  emptyMap(),
  emptyMap(),
  emptySet(),
  emptyMap(),
  emptyList()
)
