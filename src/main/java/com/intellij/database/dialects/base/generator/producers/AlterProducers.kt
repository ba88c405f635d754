package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.model.DataType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicCheck
import com.intellij.database.model.basic.BasicColumniation
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicModArrangedElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModSequence
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicSynonym
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTableColumn
import com.intellij.database.model.basic.BasicTrigger
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaPropertyId

/** The alteration typed by the source element the caller has checked. */
@Suppress("UNCHECKED_CAST")
fun <T : BasicElement> cast(elements: ElementAlteration<*>, @Suppress("UNUSED_PARAMETER") element: T): ElementAlteration<out T> =
  elements as ElementAlteration<out T>

/** The ids that only name or place an element, left to the rename and comment statements. */
private val NAMING: Set<BasicMetaId> = setOf(BasicModNamedElement.NAME, BasicModNamedElement.NAME_QUOTED, BasicModNamedElement.NAME_SCRIPTED,
                                             BasicModNamedElement.NAME_SURROGATE, BasicModNamedElement.COMMENT, BasicModArrangedElement.POSITION,
                                             BasicModSourceAware.SOURCE_TEXT_LENGTH)

/** The properties that tell the object apart in its server (ids, change counters), not its definition. */
private val SERVER_IDENTITY = setOf("ObjectId", "StateNumber", "IntrospectionStateNumber", "AncestorIds")

/** The properties of the element's kind that define it: all but the naming, the technical and the server's identity ones. */
internal fun <T : BasicElement> AlterProducer<T>.definingProperties(): List<BasicMetaPropertyId<*>> =
  metaObject.properties.filter { !it.technical && it.id !in NAMING && it.id.name !in SERVER_IDENTITY }.map { it.id as BasicMetaPropertyId<*> }

/**
 * An element altered only by rename and comment; any other change of its definition recreates it
 * (drops it and creates it again).
 */
open class AlterRecreating<T : BasicElement>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  init {
    // alteredInPlace() is called while the object is being built, before a subclass's own fields
    // are set, so an override must not read them. A property with no object property counts as
    // unchanged. deepEquals compares array values by content.
    flags.add(RECREATE_FLAG_ID, definingProperties().any { p ->
      p.name !in alteredInPlace() && metaObject.getObjectProperty(p)?.let { !java.util.Objects.deepEquals(it.get(element), it.get(to)) } == true
    } || sourceChanged())
  }

  /** The names of the properties that the producer alters in place: a change of them alone doesn't recreate the element. */
  open fun alteredInPlace(): Set<String> = emptySet()

  /** The comment as the element's create producer writes it (`comment on view …`), where that one can. */
  override fun produceAlterComment() {
    // The target element's create producer decides whether it can write the comment for the task's
    // version. If it can't, the base rename-and-comment handling is used.
    val create = context.helper.createProducer(context, to)
    if (create.canComment().get(task.version)) create.produceComment(true, to.comment()) else super.produceAlterComment()
  }

  private fun sourceChanged(): Boolean {
    // An element without a source never recreates because of its source. The target is taken to be
    // the same kind as the element.
    val s = element as? BasicSourceAware ?: return false
    val t = to as BasicSourceAware
    return !sameSource(s.sourceText, t.sourceText)
  }
}

/** The routine's definition (its source) differs. */
private val ROUTINE_DEFINITION: BasicMetaPropertyId<*> = DEFINITION_FLAG_ID

/** Whether two sources are the same; a missing one is taken for the same. */
internal fun sameSource(a: com.intellij.database.script.CompositeText?, b: com.intellij.database.script.CompositeText?): Boolean {
  // Uses the content where there is one, otherwise the text itself. Trimming means leading and
  // trailing whitespace alone is no change.
  val t1 = (a?.content ?: a)?.text?.toString()?.trim()
  val t2 = (b?.content ?: b)?.text?.toString()?.trim()
  // A missing source on either side counts as the same, so it never forces a recreate.
  return t1 == null || t2 == null || t1 == t2
}

/** Whether two types are the same: equal, or written the same by the generator. */
internal fun sameType(t1: DataType?, t2: DataType?, context: ScriptingContext): Boolean {
  // Two nulls are the same; a single null is a difference.
  if (t1 == null || t2 == null) return t1 == t2
  if (t1 == t2) return true
  // Both types are written against one schema, t1's or otherwise t2's, so only their spelling is
  // compared, ignoring case.
  val schema = t1.schemaName ?: t2.schemaName
  return context.helper.script(t1, context, schema).equals(context.helper.script(t2, context, schema), ignoreCase = true)
}

open class AlterDatabase<T : BasicDatabase>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements)

open class AlterSchema<T : BasicSchema>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  override fun produceRename() {
    newCoding { +"alter schema" + fqFromName() + "rename to" + toNameScr() }
  }

  override fun produceAlterComment() {
    newCoding { +"comment on schema" + fqToName() + "is" + (to.comment()?.let { commentStr(it) } ?: "null") }
  }
}

internal fun BasicElement.comment(): String? = (this as? BasicNamedElement)?.comment

/** A table: rename and comment here, its children by their own operations. */
open class AlterTable<T : BasicTable>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? {
    // The table's own operation is registered first and the children after it, under the same
    // root. The result is the table's own operation.
    val r = super.register(generator, root)
    registerChildren(generator, root)
    return r
  }

  override fun produceRename() {
    newCoding { alterTable(element, fqFromName()) + "rename to" + toNameScr() }
  }

  override fun produceAlterComment() {
    newCoding { +"comment on" + element.tableTerm + fqToName() + "is" + (to.comment?.let { commentStr(it) } ?: "null") }
  }
}

/** A column: its type, default and nullability altered in place. */
open class AlterLikeColumn<T : BasicLikeColumn>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  init {
    // A type that is written the same by the generator is not a change, even if the model objects
    // differ.
    flags.add(BasicModTypedElement.DATA_TYPE, !sameType(element.dataType, to.dataType, context))
    computeFlag(BasicModTypedElement.DEFAULT_EXPRESSION)
    computeFlag(BasicModTypedElement.NOT_NULL)
  }

  override fun produceOrderedFlags(produced: MutableSet<BasicMetaId>) {
    // The type change is written after the base class's ordered flags.
    super.produceOrderedFlags(produced)
    produceFlagIfSet(BasicModTypedElement.DATA_TYPE, produced)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      BasicModTypedElement.DATA_TYPE -> produceAlterType()
      // Where the task's version can't alter the default in place, the base handling takes over.
      BasicModTypedElement.DEFAULT_EXPRESSION -> if (canAlter(id).get(task.version)) newCoding {
        // A null target default is written as `drop default`.
        alterColumn(to, toNameScr()) + (to.defaultExpression?.let { "set default $it" } ?: "drop default")
      } else super.produceFlag(id, produced)
      // The statement follows the target's nullability: `set not null` or `drop not null`.
      BasicModTypedElement.NOT_NULL -> newCoding { alterColumn(to, toNameScr()) + (if (to.isNotNull) "set not null" else "drop not null") }
      else -> super.produceFlag(id, produced)
    }
  }

  override fun produceRename() {
    newCoding { alterTable(element.likeTable) + "rename column" + fromNameScr() + "to" + toNameScr() }
  }

  override fun produceAlterComment() {
    newCoding { +"comment on column" + fqToName() + "is" + (to.comment?.let { commentStr(it) } ?: "null") }
  }

  /** Whether the column's type differs (as the generator writes it). */
  open fun checkAlterType(): Boolean = !sameType(element.dataType, to.dataType, context)

  /** Whether the column's nullability differs. */
  open fun checkAlterNotNull(): Boolean = element.isNotNull != to.isNotNull

  /** Writes the change of the column's type. */
  open fun produceAlterType() {
    newCoding { alterColumn(to, toNameScr()) + "set data type" + script(to.dataType) }
  }

  /**
   * Init blocks run in declaration order, so these adds come after the ones above and use the
   * overridable checks.
   */
  init {
    flags.add(BasicModTypedElement.DATA_TYPE, checkAlterType())
    flags.add(BasicModTypedElement.NOT_NULL, checkAlterNotNull())
  }
}

open class AlterTableColumn<T : BasicTableColumn>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterLikeColumn<T>(context, elements) {
  init {
    // a derived property (from the column's sequence identity), not one of the meta object's
    flags.add(com.intellij.database.model.basic.BasicModTableColumn.AUTO_INC, element.isAutoInc != to.isAutoInc)
  }
}

open class AlterArgument<T : BasicArgument>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements)

open class AlterKey<T : BasicKey>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements)

open class AlterIndex<T : BasicIndex>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements) {
  override fun produceRename() {
    newCoding { +"alter index" + fqFromName() + "rename to" + toNameScr() }
  }
}

open class AlterForeignKey<T : BasicForeignKey>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements)

open class AlterCheck<T : BasicCheck>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements)

/** A sequence: its start, increment and bounds altered in place (`alter sequence s increment by 5`). */
open class AlterSequence<T : BasicSequence>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements) {
  init {
    // a DBMS's model may have an id of its own for the property
    flags.add(BasicModSequence.SEQUENCE_IDENTITY, element.sequenceIdentity != to.sequenceIdentity)
  }

  override fun alteredInPlace(): Set<String> = setOf(BasicModSequence.SEQUENCE_IDENTITY.name)

  /** The words that set the next value of the sequence identity: its start, where the model keeps the start there. */
  open val nextWords: String get() = "start with"

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // Every other flag goes to the base handling, which includes recreating.
    if (id != BasicModSequence.SEQUENCE_IDENTITY) return super.produceFlag(id, produced)
    // A missing identity compares as UNKNOWN, and only fields that differ are written. For
    // example, an increment going from 1 to 5 writes `alter sequence s increment by 5`.
    val from = element.sequenceIdentity ?: SequenceIdentity.UNKNOWN
    val t = to.sequenceIdentity ?: SequenceIdentity.UNKNOWN
    newCoding {
      +"alter sequence" + fqToName()
      // A start or increment that is cleared in the target is written as 1.
      if (from.next != t.next) +nextWords + (t.next ?: 1).toString()
      if (from.increment != t.increment) +"increment by" + (t.increment ?: 1).toString()
      // A bound that is cleared in the target is written as `no minvalue` or `no maxvalue`.
      if (from.min != t.min) +(t.min?.let { "minvalue $it" } ?: "no minvalue")
      if (from.max != t.max) +(t.max?.let { "maxvalue $it" } ?: "no maxvalue")
    }
  }
}

open class AlterSynonym<T : BasicSynonym>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements)

open class AlterTrigger<T : BasicTrigger>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements) {
  /** Whether the trigger's definition (its source, its events or its timing) changes. */
  open fun checkAlterDefinition(): Boolean =
    !equalOrMissingContent(element.sourceText, to.sourceText) || element.events != to.events || element.turn != to.turn

  init {
    flags.add(DEFINITION_FLAG_ID, checkAlterDefinition())
  }
}

/** An element of a kind no alter producer knows: recreated where its definition changes. */
open class AlterUnknown<T : BasicElement>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterRecreating<T>(context, elements)

/**
 * A routine: a change of its definition is written by [produceAlterDefinition]; a change of its
 * signature (arguments, return type) recreates it.
 */
open class AlterRoutine<T : BasicRoutine>(context: ScriptingContext, elements: ElementAlteration<out T>) : AlterProducer<T>(context, elements) {
  init {
    // The definition flag is always set to the comparison's result. The recreate flag is only ever
    // added as true, when the signature differs.
    flags.add(ROUTINE_DEFINITION, checkAlterDefinition())
    if (checkAlterSignature()) flags.add(RECREATE_FLAG_ID, true)
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    if (id == ROUTINE_DEFINITION) produceAlterDefinition() else super.produceFlag(id, produced)
  }

  /** Writes the changed definition: the routine created again over the old one. */
  open fun produceAlterDefinition() {
    produceCreateOrReplace(false)
  }

  /** Whether the arguments or the returned type differ, which no alter of the body can change. */
  open fun checkAlterSignature(): Boolean {
    // The return argument is compared first, then the argument count; arguments are only compared
    // pair by pair when the counts match.
    if (checkAlterArgument(element.returnArgument, to.returnArgument)) return true
    val a1 = element.arguments.toList()
    val a2 = to.arguments.toList()
    if (a1.size != a2.size) return true
    // Arguments are paired by position, so reordering them counts as a signature change.
    return a1.indices.any { checkAlterArgument(a1[it], a2[it]) }
  }

  /** Whether two arguments differ in name, direction or type. */
  fun checkAlterArgument(a1: BasicArgument?, a2: BasicArgument?): Boolean {
    // Two missing arguments are the same; a single missing one is a difference.
    if (a1 == null || a2 == null) return a1 !== a2
    return a1.name != a2.name || a1.argumentDirection != a2.argumentDirection || !areEqualReturnTypes(a1.dataType, a2.dataType)
  }

  open fun areEqualReturnTypes(type1: DataType?, type2: DataType?): Boolean = sameType(type1, type2, context)

  override fun produceRename() {
    // The routine kind gives the verb. For example, FUNCTION writes `alter function s.f rename to
    // g`.
    newCoding { +"alter" + element.routineKind.name.lowercase() + fqFromName() + "rename to" + toNameScr() }
  }

  /** Whether the routine's definition differs: its body, and what a DBMS writes beside it in the create statement. */
  open fun checkAlterDefinition(): Boolean = checkAlterBody()

  /** Whether the routine's body (its source) differs; a DBMS may compare it its own way. */
  open fun checkAlterBody(): Boolean = !sameSource(element.sourceText, to.sourceText)
}

/** Whether the routine's arguments are compared one by one (they are where the model has them). */
fun isAlteringArgs(producer: AlterProducer<out BasicRoutine>): Boolean =
  producer.element.arguments.any() || producer.to.arguments.any()

internal val BasicColumniation.colList: List<String> get() = colNames

/** Whether [f], resolved in the source model, becomes [t] in the target model. */
fun AlterProducer<*>.isAlteredTo(f: BasicElement, t: BasicElement): Boolean {
  // The same instance always becomes itself.
  if (f === t) return true
  // Without a delta for f, the elements match by kind and name alone. With a delta, its target
  // must be t itself.
  val delta = context.bySource[f] ?: return f.kind == t.kind && f.name == t.name
  return delta.targetElement === t
}

/** Whether the element is renamed: its name differs. */
fun checkRenameImpl(o1: BasicElement, o2: BasicElement): Boolean = o1.name != o2.name

/** Adds up the flags set but those [ignore] tells. */
class AlterProducerHasAnythingExceptClosure(private val ignore: (BasicMetaId) -> Boolean) : (Boolean, Flag) -> Boolean {
  /**
   * A fold: a set flag counts unless ignore excludes it, and once true the result stays true.
   */
  override fun invoke(acc: Boolean, f: Flag) = acc || f.v && !ignore(f.id)
}

/** Adds up the flags set. */
class AlterProducerIsEmptyInlinedHasAnythingExceptClosure : (Boolean, Flag) -> Boolean {
  override fun invoke(acc: Boolean, f: Flag) = acc || f.v
}

/** Every child, but those the server makes by itself. */
object AlterProducerRegisterChildrenClosure : (BasicElement) -> Boolean {
  /**
   * Children the server creates by itself get no operations of their own.
   */
  override fun invoke(e: BasicElement) = !e.isAutoCreated
}

/** The name of [e] as written in the producer's script, under [renameScr] where given. */
fun com.intellij.database.dialects.base.generator.ElementProducer<*>.currentScopeName(e: BasicElement, renameScr: String? = null): String =
  e.currentScopeName(renameScr)
