/*
 * Builds the ALTER script for one element by comparing its source state (element) with its target
 * state (to). Construction fills flags, one per property or reference that differs: name,
 * temporary name and comment here, and more through computeFlag calls in subclasses. register
 * turns the flags into one of three results: an Operation with rename and modification effects in
 * the generator's dependency graph, a drop plus create when the recreate flag is set, or null when
 * nothing is set. produce hands this producer to the context helper, and produceAlter emits each
 * set flag once, name and comment first, recording ids in a shared produced set. tmpName, when
 * set, swaps a temporary name in on the source or target side.
 */
package com.intellij.database.dialects.base.generator.producers

import com.intellij.credentialStore.OneTimeString
import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.EffectType
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.ScriptingFun
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.children
import com.intellij.database.dialects.base.generator.invoke
import com.intellij.database.dialects.base.generator.matches
import com.intellij.database.dialects.base.generator.orSupported
import com.intellij.database.dialects.base.generator.provides
import com.intellij.database.dialects.base.generator.renamed
import com.intellij.database.dialects.base.generator.requires
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModNamedElement.COMMENT
import com.intellij.database.model.basic.BasicModNamedElement.NAME
import com.intellij.database.model.families.NamingFamily
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.model.meta.BasicMetaReference
import com.intellij.database.model.meta.BasicMetaReferenceId
import com.intellij.database.model.meta.BasicMetaUtils
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.script.generator.DelegateScriptingOptions
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.script.generator.ScriptingOptionStatic.CREATE_OR_REPLACE
import com.intellij.database.script.generator.ScriptingOptionStatic.IF_EXISTS
import com.intellij.database.script.generator.ScriptingOptionStatic.IGNORE_OWNER
import com.intellij.database.script.generator.ScriptingOptionStatic.SKIP_COMMENTS
import com.intellij.database.util.DasUtil
import com.intellij.database.util.Version
import com.intellij.openapi.util.text.StringUtil
import java.util.Objects

/**
 * Subclasses add their own flags in init blocks and override the canX and produceX hooks to fit a
 * dialect.
 */
open class AlterProducer<T : BasicElement>(
  context: ScriptingContext,
  elements: ElementAlteration<out T>,
) : ElementProducer<T>(context, BaseAlterGenerator.ALTER, elements.sourceElement) {

  /**
   * Target state of the altered element; the inherited element is the source state.
   */
  val to: T = elements.targetElement

  /**
   * Looked up on every access from the source element, so only properties and references known to
   * the source's meta object can get flags.
   */
  val metaObject: BasicMetaObject<T> get() = BasicMetaUtils.getMetaObject(element)

  /**
   * Each entry maps a meta id to whether that aspect changes; an entry holding false still
   * matters, because the tmpName setter can only flip a flag that already exists.
   */
  val flags = Flags()
  
  // temporary name; true if it replaces the source name, false if it replaces the target name
  var tmpName : Pair<String, Boolean>? = null
    set(value) {
      // Only a flag added in init is updated, and only when the pair actually changes.
      if (field == value) return
      field = value
      flags.flag(TMP_NAME_FLAG_ID)?.v = (value != null)
    }

  init {
    // checkRename is open and runs during construction, before any subclass properties are
    // initialized.
    flags.add(NAME, checkRename())
    // tmpName is still null here, so this adds the flag as false; the setter can turn it on later.
    flags.add(TMP_NAME_FLAG_ID, tmpName != null)
    computeFlag(COMMENT)
  }

  protected fun computeFlag(id: BasicMetaPropertyId<*>) {
    metaObject.getObjectProperty(id)?.let {
      // Objects.deepEquals compares arrays by content, so equal array values count as unchanged; a
      // property missing from the meta object adds no flag at all.
      flags.add(id, !Objects.deepEquals(it.get(element), it.get(to)))
    }
  }

  protected fun computeFlag(refId: BasicMetaReferenceId<*>, emptyTargetNoop: Boolean = false) {
    // A null result means the meta object has no such reference, and then no flag is added.
    checkAlterReference(refId, emptyTargetNoop)?.also {
      flags.add(refId, it)
    }
  }


  protected fun computeFlag(refId: BasicMetaReferenceId<*>,
                            rFrom: BasicReference?, rTo: BasicReference?,
                            emptyTargetNoop: Boolean = false) {
    checkAlterReference(refId, rFrom, rTo, emptyTargetNoop)?.also {
      flags.add(refId, it)
    }
  }

  /**
   * Compares the reference [refId] of the source and the target element.
   *
   * @return null if the meta object has no such reference, otherwise whether the reference is altered
   * @param emptyTargetNoop if true, a missing reference on the target element counts as no change
   */
  protected fun checkAlterReference(refId: BasicMetaReferenceId<*>, emptyTargetNoop: Boolean = false): Boolean? {
    return checkAlterReferenceImpl(refId, { it.getter.`fun`(element) }, { it.getter.`fun`(to) }, emptyTargetNoop)
  }

  /**
   * Compares the given references of the source and the target element.
   *
   * @return null if the meta object has no reference [refId], otherwise whether the reference is altered
   * @param rFrom reference of the source element
   * @param rTo reference of the target element
   * @param emptyTargetNoop if true, a null [rTo] counts as no change
   */
  protected fun checkAlterReference(refId: BasicMetaReferenceId<*>,
                                    rFrom: BasicReference?, rTo: BasicReference?,
                                    emptyTargetNoop: Boolean = false): Boolean? {
    return checkAlterReferenceImpl(refId, { rFrom }, { rTo }, emptyTargetNoop)
  }

  private inline fun checkAlterReferenceImpl(
    refId: BasicMetaReferenceId<*>,
    fromGetter: (BasicMetaReference<T, *>) -> BasicReference?,
    toGetter: (BasicMetaReference<T, *>) -> BasicReference?,
    emptyTargetNoop: Boolean
  ): Boolean? {
    return metaObject.getReference(refId)?.let { ref ->
      val rFrom = fromGetter(ref)
      val rTo = toGetter(ref)
      // Checked before resolving: a null target reference with emptyTargetNoop yields false,
      // whatever the source holds.
      if (emptyTargetNoop && rTo == null) return false
      val f = rFrom?.resolve(element, ref)
      val t = rTo?.resolve(to, ref)
      // When only one side resolves and the other side's reference is portable, that reference is
      // resolved against the model that did resolve, and the two results are compared there.
      when {
        // one side doesn't resolve, resolve the portable reference of the other side instead
        f != null && t == null && rTo != null && rTo.isPortable -> f != rTo.resolve(element, ref)
        t != null && f == null && rFrom != null && rFrom.isPortable -> rFrom.resolve(to, ref) != t
        // default handling
        f != null && t != null -> !isAlteredTo(f, t)
        else -> !BasicMetaUtils.isEquivalent(element, to, ref, rFrom, rTo)
      }
    }
  }


  /**
   * Unlike computeFlag, a null target value never sets the flag, so a value that disappears on the
   * target is not scripted.
   */
  protected fun computeFlagNotNull(id: BasicMetaPropertyId<*>) {
    metaObject.getObjectProperty(id)?.let { p ->
      flags.add(id, p.get(to).let {
        it != null && !Objects.deepEquals(p.get(element), it)
      })
    }
  }

  protected fun computePasswordFlag(id: BasicMetaPropertyId<OneTimeString>) {
    metaObject.getObjectProperty(id)?.let {
      val toVal=it.get(to)
      val fromVal=it.get(element)
      // With a null source, the flag is set only when the target's string is non-empty, so null to
      // empty counts as no change; otherwise it needs a non-null target that differs from the
      // source.
      flags.add(id,
        if (fromVal==null) StringUtil.isNotEmpty(toVal?.toString(false))
        else toVal!=null && fromVal!=toVal)
    }
  }

  open fun forceCompactSource(): Boolean = false

  /**
   * The element is empty when folding every flag from false with the closure still gives false.
   */
  fun isEmpty() = !foldFlags(false, AlterProducerIsEmptyInlinedHasAnythingExceptClosure())
  fun isRename() = flags[NAME]
  /**
   * A pending temporary name counts as a rename even when the real names match.
   */
  fun isAnyRename() = isRename() || flags[TMP_NAME_FLAG_ID]

  fun hasAnythingExcept(ignore: (BasicMetaId) -> Boolean): Boolean {
    return foldFlags(false, AlterProducerHasAnythingExceptClosure(ignore) as (Boolean, Flag) -> Boolean)
  }

  /**
   * This T is the function's own type parameter and shadows the class's element type.
   */
  fun <T> foldFlags(f: T, acc: (T, Flag) -> T): T {
    return flags.all().fold(f, acc)
  }

  open fun register(generator: BaseAlterGenerator, root: Operation): Operation? {
    return when {
      // Recreate is checked before emptiness, so a set recreate flag always registers drop and
      // create.
      flags[RECREATE_FLAG_ID] -> registerRecreate(generator, root)
      isEmpty() -> null
      else -> registerThis(generator, root)
    }
  }

  protected open fun registerRecreate(generator: BaseAlterGenerator, root: Operation): Operation? {
    return registerDropCreate(generator, root)
  }

  protected fun registerThis(generator: BaseAlterGenerator, root: Operation): Operation {
    val r = Operation(this)
    // Keyed by the source element, so later lookups in generator.prepared find this operation.
    generator.prepared[element] = r
    r.parent = root

    if (isAnyRename()) {
      provides(
        r,
        EffectType.RenamedFrom(renamed(element, null, fromNameOpt())),
        EffectType.RenamedTo(renamed(element, to, toNameOpt()))
      )
      // With no temporary target name, the element takes its real target name, which may still be
      // taken by a sibling.
      if (toNameOpt() == null) {
        // another element already holds the new name
        (element.parentFamily as? NamingFamily<*>)?.get(to.name)?.let {
          // The sibling holding to.name must first provide a matching RenamedFrom effect, meaning
          // it moves off the name before this rename.
          requires(r, matches(EffectType.RenamedFrom, renamed(element, to, null)))
        }
      }
    }

    // Orders this operation against the Unexistent effects of the source element's children and
    // the Modified effects of the target's children.
    requires(r, children(EffectType.Unexistent, element))
    requires(r, children(EffectType.Modified, to))
    // Modified effects are only provided once the element reaches its real target name; with a
    // temporary target name the element is not yet in its final state.
    if (toNameOpt() == null) {
      provides(r, EffectType.Modified(to))
      if (to != element) provides(r, EffectType.ModifiedFrom(element))
    }

    return r
  }

  fun ifExists(): String? {
    // Null when the option is off, so callers can leave the clause out.
    return if (context.options[IF_EXISTS]) "if exists" else null
  }

  protected open fun checkRename(): Boolean {
    return checkRename(element, to)
  }

  protected fun checkRename(o1: BasicElement, o2: BasicElement): Boolean {
    return checkRenameImpl(o1, o2)
  }

  /**
   * Final, so subclasses change behaviour through produceAlter and the flag hooks, not here.
   */
  final override fun produce() {
    context.helper.produceAlter(this)
  }

  open fun produceAlter() {
    produceFlags(HashSet())
  }

  protected fun produceFlags(produced: MutableSet<BasicMetaId>) {
    // Ordered flags go first; the produced set then stops the full pass from emitting them again.
    produceOrderedFlags(produced)
    flags.all().forEach { produceFlagIfSet(it, produced) }
  }

  protected open fun produceOrderedFlags(produced: MutableSet<BasicMetaId>) {
    produceFlagIfSet(BasicModNamedElement.NAME, produced)
    produceFlagIfSet(COMMENT, produced)
  }

  fun produceFlagIfSet(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (produced.contains(id)) return
    // An id with no flag entry is ignored.
    flags.flag(id)?.also { produceFlagIfSet(it, produced) }
  }

  fun produceFlagIfSet(f: Flag, produced: MutableSet<BasicMetaId>) {
    if (f.v && !produced.contains(f.id)) {
      produceFlag(f.id, produced)
      // Added after produceFlag, which may itself mark related ids as done.
      produced.add(f.id)
    }
  }

  open fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when {
      // Name and temporary name share one rename statement; marking both ids stops a second rename
      // when both flags are set.
      id == BasicModNamedElement.NAME || id == TMP_NAME_FLAG_ID -> {
        produceRenameIfSupported()
        produced.add(BasicModNamedElement.NAME)
        produced.add(TMP_NAME_FLAG_ID)
      }
      id == COMMENT -> produceAlterCommentIfSupported()
      else -> context.helper.produceAlterFlag(this, id, produced)
    }
  }

  open fun produceAlterCommentIfSupported() {
    // The capability is versioned and is evaluated for the target server version of the task.
    if (canAlter(COMMENT).get(task.version)) produceAlterComment() else alterCommentUnsupported()
  }

  open fun produceRenameIfSupported() {
    if (canAlter(BasicModNamedElement.NAME).get(task.version)) produceRename() else renameUnsupported()
  }

  /**
   * Defaults to the unsupported error; dialects override this to emit real SQL.
   */
  open fun produceAlterComment() {
    alterCommentUnsupported()
  }

  protected fun alterCommentUnsupported() {
    newCoding { error("comment on ${element.kind} not supported") }
  }

  open fun produceRename() {
    renameUnsupported()
  }

  private fun renameUnsupported() {
    newCoding { error("${element.kind.code()} does not support rename") }
  }

  /**
   * Qualified names use the current scope, with the temporary name in place of the real name when
   * one applies on that side.
   */
  fun fqFromName() = currentScopeName(element, fromNameScr())
  fun fqToName() = currentScopeName(element, toNameScr())

  /**
   * A temporary name is converted to script text by the naming service; otherwise the element's
   * own name is quoted.
   */
  fun fromNameScr() = fromNameOpt()?.let { e -> context.namingService.catToScript(e, null, true, style.quotesPriority, ScriptingFun.getForceQuoting(context)) } ?: quote(element)
  fun toNameScr() = toNameOpt()?.let { e -> context.namingService.catToScript(e, null, true, style.quotesPriority, ScriptingFun.getForceQuoting(context)) } ?: quote(to)

  fun fromName() = fromNameOpt() ?: element.name
  fun toName() = toNameOpt() ?: to.name

  /**
   * For example, tmpName = ("t1", true) gives fromName t1 and toName to.name; ("t1", false) gives
   * fromName element.name and toName t1.
   */
  private fun fromNameOpt() = tmpName?.let { if (!it.second) null else it.first }
  private fun toNameOpt() = tmpName?.let { if (it.second) null else it.first }

  override fun shortText(): String {
    val p = super.shortText()
    val n = tmpName ?: return p
    // For example, a source-side temporary name t1 gives "<base>(->t1)".
    val d = if (n.second) "->" else "<-"
    return "$p($d${n.first})"
  }

  protected fun registerDropCreate(generator: BaseAlterGenerator, root: Operation): Operation? {
    // The drop is requested first; if no create operation can be made, null is returned.
    generator.makeDropOperation(element, root)
    val create = generator.makeCreateOperation(to, root) ?: return null

    // Create only runs once the source element no longer exists.
    requires(create, matches(EffectType.Unexistent, element))

    // Every descendant of the source, the root excluded, is mapped to the create operation
    // prepared for its target, so work that depends on a descendant waits for the recreate.
    for (elem in DasUtil.dasTraverser().withRoot(element).filter(BasicElement::class.java)) {
      if (elem != element) {
        generator.context.bySource[elem]?.targetElement?.also { targetElem ->
          generator.creator.prepared[targetElem]?.also { targetOp ->
            generator.prepared[elem] = targetOp
          }
        }
      }
    }

    return create
  }

  open fun canAlter(prop: BasicMetaId): VersionedCapability<Boolean> =
    when {
      prop == BasicModNamedElement.NAME || prop == BasicModNamedElement.NAME_QUOTED || prop == BasicModNamedElement.NAME_SCRIPTED || prop == BasicModNamedElement.NAME_SURROGATE -> canRename()
      prop == COMMENT -> canAlterComment()
      prop == BasicModArrangedElement.POSITION -> canAlterOrder()
      // A property whose meta entry is internal, or missing from the meta object, is UNSUPPORTED;
      // references and other ids fall through to SUPPORTED.
      prop is BasicMetaPropertyId<*> && metaObject.getObjectProperty(prop)?.internal != false -> UNSUPPORTED
      else -> SUPPORTED
    }

  protected open fun canRename(): VersionedCapability<Boolean> = SUPPORTED

  protected open fun canAlterComment(): VersionedCapability<Boolean> = SUPPORTED

  /**
   * Reordering is unsupported unless a dialect overrides this.
   */
  protected open fun canAlterOrder() : VersionedCapability<Boolean> = UNSUPPORTED

  open fun canAlterAnything(): VersionedCapability<Boolean> {
    // Collects the capability of every property and reference id of the meta object and combines
    // them with orSupported.
    return (metaObject.properties.asSequence() + metaObject.references).map { canAlter(it.id) }
      .asIterable()
      .orSupported()
  }

  open fun edgeVersions(): List<Version> = emptyList()


  open fun canProduce(): Boolean = true

  fun produceCreateOrReplace(withComment: Boolean) {
    val producer = context.helper.createProducer(context, to)
    // Options are wrapped in a delegate, so these overrides sit on top of the producer's own
    // options: replace instead of create, comments only when asked, owner ignored.
    producer.options = DelegateScriptingOptions(producer.options).apply {
      set(CREATE_OR_REPLACE, true)
      set(SKIP_COMMENTS, !withComment)
      set(IGNORE_OWNER, true)
    }
    producer.produce()
  }

  protected fun produceCreate(e: BasicElement) {
    val producer = context.helper.createProducer(context, e)
    // Set to false explicitly so a plain CREATE comes out even when the surrounding options ask
    // for replace.
    producer.options = DelegateScriptingOptions(producer.options).apply {
      set(CREATE_OR_REPLACE, false)
    }
    producer.produce()
  }

  protected fun produceDrop() {
    dropProducer(element).produce()
  }

  protected fun dropProducer(e: BasicElement) : DropProducer<*> {
    val producer = context.helper.createDropProducer(context, e)
    // IF_EXISTS is turned off for this drop whatever the context options say.
    producer.options = DelegateScriptingOptions(producer.options).apply {
      set(IF_EXISTS, false)
    }
    return producer
  }

  protected fun registerChildren(generator: BaseAlterGenerator, r: Operation, filter: (BasicElement) -> Boolean = AlterProducerRegisterChildrenClosure) {
    // Source children are prepared through their bySource alteration and target children through
    // byTarget; children without an alteration are skipped.
    element.children.asSequence().filter(filter).forEach { childElem ->
      context.bySource[childElem]?.also { delta ->
        generator.prepareElement(delta, r)
      }
    }
    to.children.asSequence().filter(filter).forEach { childElem ->
      context.byTarget[childElem]?.also { delta ->
        generator.prepareElement(delta, r)
      }
    }
  }

  /** An altered element is named by its target's name (after a rename). */
  override fun ElementProducer<*>.definition(): String = fqToName()
}
