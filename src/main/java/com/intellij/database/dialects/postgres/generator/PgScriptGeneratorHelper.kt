package com.intellij.database.dialects.postgres.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.BaseAlterGenerator
import com.intellij.database.dialects.base.generator.EffectType
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.Operation
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.matches
import com.intellij.database.dialects.base.generator.namedIn
import com.intellij.database.dialects.base.generator.prepareNameToScript
import com.intellij.database.dialects.base.generator.producers.AlterIndex
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterSequence
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.CreateForeignKey
import com.intellij.database.dialects.base.generator.producers.CreateIndex
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.CreateSchema
import com.intellij.database.dialects.base.generator.producers.CreateSequence
import com.intellij.database.dialects.base.generator.producers.CreateTable
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.DropUnknown
import com.intellij.database.dialects.base.generator.producers.RECREATE_FLAG_ID
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.base.generator.requires
import com.intellij.database.dialects.postgres.generator.producers.PgAlterTrigger
import com.intellij.database.dialects.postgres.generator.producers.PgCreateAccessMethod
import com.intellij.database.dialects.postgres.generator.producers.PgCreateTrigger
import com.intellij.database.dialects.postgres.generator.producers.PgDropTrigger
import com.intellij.database.dialects.postgres.model.PgAccessMethod
import com.intellij.database.dialects.postgres.model.PgLocalTableColumn
import com.intellij.database.dialects.postgres.model.PgModelHelper
import com.intellij.database.dialects.postgres.model.properties.PgIdentityKind
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterRoutine
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterSchema
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseAlterTable
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseCreateRoutine
import com.intellij.database.dialects.postgresbase.generator.producers.PgBaseOwnerAwareAlterProducer
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.PgBaseTable
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseAlterOperator
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseAlterOperatorClass
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseAlterViewColumn
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateAggregate
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCast
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCheck
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateCollation
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateOperator
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.PgGPlumBaseCreateRoutine
import com.intellij.database.dialects.postgresgreenplumbase.generator.producers.addCastTypeSpec
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeTrigger
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperator
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorFamily
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseViewColumn
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicModSequence
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.script.generator.ScriptLocus

/**
 * PostgreSQL's way of writing DDL: views and routines created or replaced, routines written from
 * their parts (signature, result, language, body), names lower-case plain and double-quoted.
 */
class PgScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  override val supportsCreateOrReplace: Set<ObjectKind> = setOf(ObjectKind.VIEW, ObjectKind.ROUTINE)
  override val supportsCreateIfNotExists: Set<ObjectKind> = setOf(ObjectKind.TABLE, ObjectKind.INDEX, ObjectKind.SEQUENCE, ObjectKind.SCHEMA)
  /** PostgreSQL refuses to retype a column that a view or materialized view reads, in WHERE or an aggregate too. */
  override val viewsHoldReadColumns: Boolean get() = true

  /**
   * The first matching branch wins, so the PgGPlumBaseRoutine case has to stay above
   * PgBaseRoutine.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> = when (element) {
    is PgGPlumBaseRoutine -> PgGPlumBaseCreateRoutine(context, element)
    is PgBaseRoutine -> PgBaseCreateRoutine(context, element)
    is PgGPlumBaseAggregate -> PgGPlumBaseCreateAggregate(context, element)
    is PgGPlumBaseOperator -> PgGPlumBaseCreateOperator(context, element)
    is PgGPlumBaseCast -> PgGPlumBaseCreateCast(context, element)
    is BasicSchema -> CreateSchema(context, element)
    is PgGPlumBaseCheck -> PgGPlumBaseCreateCheck(context, element)
    is PgGPlumBaseCollation -> PgGPlumBaseCreateCollation(context, element)
    is PgAccessMethod -> PgCreateAccessMethod(context, element)
    is PgGPlumBaseTrigger -> PgCreateTrigger(context, element)
    is PgGPlumBaseSequence -> PgCreateSequence(context, element)
    is PgLocalTableColumn -> PgCreateTableColumn(context, element)
    is PgGPlumBaseIndex -> PgCreateIndex(context, element)
    // RESTRICT is no default in PostgreSQL (NO ACTION is): it is written
    is BasicForeignKey -> object : CreateForeignKey<BasicForeignKey>(context, element) {
      override val writesRules get() = true
      // Only NO ACTION counts as a default rule, so `on delete restrict` stays in the script.
      override val defaultRules get() = setOf(CascadeRule.no_action)
      override val writesDeferrable get() = true
    }
    else -> super.createProducer(context, element)
  }

  /**
   * The first matching branch wins, so every PgBaseRoutine gets PgAlterRoutine. Every
   * BasicSequence, not only a PgGPlumBaseSequence, gets PgAlterSequence, which is why that class
   * compares through `as?` casts.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> =
    when (val element = elements.sourceElement) {
      is PgBaseRoutine -> PgAlterRoutine(context, cast(elements, element))
      is PgGPlumBaseOperator -> PgGPlumBaseAlterOperator(context, cast(elements, element))
      is PgGPlumBaseOperatorClass -> PgGPlumBaseAlterOperatorClass(context, cast(elements, element))
      is PgGPlumBaseViewColumn -> PgGPlumBaseAlterViewColumn(context, cast(elements, element))
      // a family's operators and functions are its classes': they change with them (and carry catalog ids that differ between databases)
      is PgGPlumBaseOperatorFamily -> AlterProducer(context, cast(elements, element))
      is PgBaseTable -> PgBaseAlterTable(context, cast(elements, element))
      is PgBaseLikeSchema -> PgBaseAlterSchema(context, cast(elements, element))
      is PgGPlumBaseTrigger -> PgAlterTrigger(context, cast(elements, element))
      is PgLocalTableColumn -> PgAlterTableColumn(context, cast(elements, element))
      is BasicSequence -> PgAlterSequence(context, cast(elements, element))
      is PgGPlumBaseIndex -> PgAlterIndex(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }

  /**
   * Routines, aggregates and operators are dropped by signature, because PostgreSQL lets one name
   * have overloads. The kind word picks the statement, as in `drop aggregate` or `drop operator`.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = when (element) {
    is PgBaseRoutine -> PgDropSignature(context, element, routineKind(element))
    is PgGPlumBaseAggregate -> PgDropSignature(context, element, "aggregate")
    is PgGPlumBaseOperator -> PgDropSignature(context, element, "operator")
    is PgGPlumBaseCast -> PgDropCast(context, element)
    is PgGPlumBaseLikeTrigger -> PgDropTrigger(context, element)
    else -> super.createDropProducer(context, element)
  }

  /**
   * PostgreSQL comments every kind of object: an aggregate's, operator's or cast's comment follows
   * its create, written by its producer (`comment on operator +(int4, int4) is …`).
   */
  override fun <T : BasicElement> produceCreate(producer: CreateProducer<T>) {
    // The create statement comes first, so the `owned by` and comment statements below follow it.
    // For a CreateTable every column is checked, for a column's own create just that column, and
    // for anything else none.
    super.produceCreate(producer)
    // a serial column's own new sequence is given to it after its table or its add, whose default needs the sequence first (an identity column makes its own)
    for (column in if (producer is CreateTable<*>) producer.element.columns else listOfNotNull(producer.element as? PgLocalTableColumn)) {
      // A sequence is tied here only if it is owned by the column, is not auto-created, and has no
      // source element, that is, it is new in this script.
      val sequence = (column as? PgGPlumBaseLocalTableColumn)?.belongingSequence
                       ?.takeIf { it.isOwnedByColumn && !it.isAutoCreated && producer.context.byTarget[it]?.sourceElement == null } ?: continue
      producer.newCoding { +"alter sequence" + producer.currentScopeName(sequence) + "owned by" + producer.currentScopeName(column) }
    }
    // one owned by a column that was there before is given to it after its own create
    if (producer is PgCreateSequence) producer.element.owner()?.takeIf { producer.context.byTarget[it]?.sourceElement != null }?.let {
      // The owner has a source element, so the column existed before; the sequence is tied to it
      // right after the sequence's own create.
      producer.newCoding { +"alter sequence" + producer.fqName() + "owned by" + producer.currentScopeName(it) }
    }
    // Only aggregates, operators and casts go on from here; every other kind stops.
    if (producer !is PgGPlumBaseCreateAggregate<*> && producer !is PgGPlumBaseCreateOperator && producer !is PgGPlumBaseCreateCast) return
    // No comment is written outside the OUTSIDE locus or where SKIP_COMMENTS is set. The false
    // passed below says the object does not exist yet.
    if (producer.context.locus != ScriptLocus.OUTSIDE || producer.options.get(ScriptingOptionStatic.SKIP_COMMENTS)) return
    (producer.element as? BasicNamedElement)?.comment?.let { producer.produceComment(false, it) }
  }

  /** An owner-aware producer gets the owner flag: set where the target names an owner other than the source's. */
  override fun initAlterProducer(producer: AlterProducer<*>) {
    // an operator's change that no alter of it can write (its function, its types …) drops and creates it again
    if (producer is PgGPlumBaseAlterOperator &&
        producer.hasAnythingExcept { producer.canAlter(it).get(producer.task.version) }) producer.flags.add(RECREATE_FLAG_ID, true)
    // With IGNORE_OWNER set, no owner flag is added at all.
    if (producer !is PgBaseOwnerAwareAlterProducer || producer.options.get(ScriptingOptionStatic.IGNORE_OWNER)) return
    // If either side has no owner name, the flag is left unset rather than set to false.
    val from = (producer.element as? PgBaseObjectWithOwner)?.ownerName() ?: return
    val to = (producer.to as? PgBaseObjectWithOwner)?.ownerName() ?: return
    // An owner renamed in the target, e.g. from alice to bob, sets the flag true.
    producer.flags.add(PgBaseObjectWithOwner.OWNER_REF, from != to)
  }

  override fun produceAlterFlag(producer: AlterProducer<*>, id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // The owner flag is written by the producer's own alter owner statement; every other flag goes
    // to the base.
    if (id == PgBaseObjectWithOwner.OWNER_REF && producer is PgBaseOwnerAwareAlterProducer) producer.produceAlterOwner()
    else super.produceAlterFlag(producer, id, produced)
  }

  /**
   * A resolved owner's name comes first, then the reference's name. So an owner the model doesn't
   * hold still compares by its name.
   */
  private fun PgBaseObjectWithOwner.ownerName(): String? = owner?.name ?: ownerRef?.name
}

/**
 * A routine altered as [PgBaseAlterRoutine] does, replaced also where only what its create writes
 * beside the body changes (volatility, security, strict, leakproof, cost); its comment by
 * `comment on function name(arguments)`, as its create writes it.
 */
private class PgAlterRoutine(context: ScriptingContext, elements: ElementAlteration<out PgBaseRoutine>) : PgBaseAlterRoutine<PgBaseRoutine>(context, elements) {
  /**
   * Volatility and security are compared for every routine. Strict, leakproof and cost are
   * compared only when both sides are PgGPlumBaseRoutine.
   */
  override fun checkAlterDefinition(): Boolean {
    val e = element
    val t = to
    return super.checkAlterDefinition() || e.volatilityKind != t.volatilityKind || e.isSecurityDefiner != t.isSecurityDefiner ||
           e is PgGPlumBaseRoutine && t is PgGPlumBaseRoutine && (e.isStrict != t.isStrict || e.isLeakproof != t.isLeakproof || e.cost != t.cost)
  }

  override fun produceAlterComment() {
    // The target's create producer writes the comment, so the `name(arguments)` text matches the
    // create's. The true passed says the routine exists.
    context.helper.createProducer(context, to).produceComment(true, to.comment)
  }
}

/** A sequence: `as TYPE` where not PostgreSQL's default; its comment by `comment on sequence`. */
private class PgCreateSequence(context: ScriptingContext, element: PgGPlumBaseSequence) : CreateSequence<PgGPlumBaseSequence>(context, element) {
  override fun dataType(): String? = if (PgModelHelper.hasDefaultType(element)) null else script(element.dataType)
  /**
   * Sequence comments are supported on every version.
   */
  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("sequence", comment)
}

/** A column: an identity one `generated always|by default as identity`, a computed one `generated always as (expression) stored`. */
private class PgCreateTableColumn(context: ScriptingContext, element: PgLocalTableColumn) : CreateLikeColumn<PgLocalTableColumn>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.columnDefinition() {
    +quote(element) + script(element.dataType)
    // For a computed column the default expression is its generation expression, so it gets no
    // `default`. Example: `total numeric generated always as (a + b) stored`.
    if (element.isComputed) +"generated always as" + "(${element.defaultExpression})" + "stored" else element.defaultExpression?.let { +"default" + it }
    element.identityKind?.let { +"generated" + identityWords(it) + "as identity" }
    // This writes `not null`, or `null` only where the helper calls it explicit, and otherwise
    // nothing.
    if (element.isNotNull) +"not null" else if (context.helper.isNullExplicit(element)) +"null"
  }
}

/**
 * A column's identity kind is added, changed or dropped by `alter column`; a generated column's new expression drops
 * and adds the column, a generated column made plain loses its expression by `drop expression`.
 */
private class PgAlterTableColumn(context: ScriptingContext, elements: ElementAlteration<out PgLocalTableColumn>) : AlterTableColumn<PgLocalTableColumn>(context, elements) {
  init {
    // Identity changes are tracked as their own flag and written by produceFlag below.
    computeFlag(PgLocalTableColumn.IDENTITY_KIND)
    // This also applies to a plain column made computed: its new expression drops the column and
    // adds it again.
    if (to.isComputed && flags[BasicModTypedElement.DEFAULT_EXPRESSION]) flags.add(RECREATE_FLAG_ID, true)
  }

  /** A new default that calls a sequence of its database (`nextval('s')`, `nextval('sc.s')`) is set after the sequence is made. */
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? = super.register(generator, root)?.also { op ->
    val default = to.defaultExpression?.takeIf { flags[BasicModTypedElement.DEFAULT_EXPRESSION] } ?: return@also
    // The walk goes from the column to its table, its schema, then its database, and scans the
    // sequences of every schema there. A default of `nextval('sc.s')` requires sequence s in sc to
    // exist first. A null anywhere along the way adds no requirement.
    to.parent?.parent?.parent?.children?.filter(BasicSchema::class.java)?.flatMap { it.children.filter(BasicSequence::class.java) }
      ?.filter { namedIn(default, it) }?.forEach { requires(op, matches(EffectType.Existent, it)) }
  }

  /** A type of another name is converted by its cast (`using n::integer`), which PostgreSQL makes by itself only for some. */
  override fun produceAlterType() {
    // A type of the same name, ignoring case, needs no cast; varchar(10) to VARCHAR(20) is one
    // example. Otherwise the statement is `… alter column n set data type integer using
    // n::integer`.
    if (element.dataType.typeName.equals(to.dataType.typeName, true)) return super.produceAlterType()
    newCoding { alterColumn(to, toNameScr()) + "set data type" + script(to.dataType) + "using" + toNameScr() - "::" - script(to.dataType) }
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    // A computed source loses its expression by `drop expression`. The column keeps its stored
    // values.
    if (id == BasicModTypedElement.DEFAULT_EXPRESSION && element.isComputed) {
      newCoding { alterColumn(to, toNameScr()) + "drop expression" }
      return
    }
    if (id != PgLocalTableColumn.IDENTITY_KIND) return super.produceFlag(id, produced)
    // A null target identity gives `drop identity`, and a null source identity gives `add
    // generated … as identity`. With both set, the statement is `set generated by default`, for
    // instance.
    val kind = to.identityKind
    newCoding {
      alterColumn(to, toNameScr()) + when {
        kind == null -> "drop identity"
        element.identityKind == null -> "add generated ${identityWords(kind)} as identity"
        else -> "set generated ${identityWords(kind)}"
      }
    }
  }
}

/**
 * A sequence: its type, cache, cycle and owning column altered in place too; a minimum raised above the sequence's start
 * moves the start and restarts it there first (its value, where never called, is below the new minimum).
 */
private class PgAlterSequence(context: ScriptingContext, elements: ElementAlteration<out BasicSequence>) : AlterSequence<BasicSequence>(context, elements) {
  init {
    // as the sequence identity, by value: the model's meta object may have ids of its own for them
    flags.add(BasicModSequence.CACHE_SIZE, element.cacheSize != to.cacheSize)
    flags.add(BasicModSequence.CYCLED, element.isCycled != to.isCycled)
    // The data type is compared only for PgGPlumBaseSequence. Other sequences compare null with
    // null and never set the flag.
    flags.add(BasicModTypedElement.DATA_TYPE, (element as? PgGPlumBaseSequence)?.dataType != (to as? PgGPlumBaseSequence)?.dataType)
    // The owner is compared by table and column name, not by object, so the same column in the
    // source and target models counts as unchanged.
    flags.add(PgGPlumBaseSequence.OWNED_BY_COLUMN, element.owner()?.let { it.parent?.name to it.name } != to.owner()?.let { it.parent?.name to it.name })
  }

  /**
   * These four changes are written as `alter sequence` statements instead of recreating the
   * sequence.
   */
  override fun alteredInPlace(): Set<String> =
    super.alteredInPlace() + BasicModSequence.CACHE_SIZE.name + BasicModSequence.CYCLED.name + PgGPlumBaseSequence.OWNED_BY_COLUMN.name + BasicModTypedElement.DATA_TYPE.name

  /** The owning column is given the sequence after it is made, alone or with its table. */
  override fun register(generator: BaseAlterGenerator, root: Operation): Operation? = super.register(generator, root)?.also { op ->
    to.owner()?.let { requires(op, matches(EffectType.Existent, it), it.parent?.let { t -> matches(EffectType.Existent, t) }) }
  }

  override fun produceFlag(id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    when (id) {
      // A cache of 0 or less is written as `cache 1`, PostgreSQL's minimum.
      BasicModSequence.CACHE_SIZE -> newCoding { +"alter sequence" + fqToName() + "cache" + to.cacheSize.coerceAtLeast(1).toString() }
      BasicModSequence.CYCLED -> newCoding { +"alter sequence" + fqToName() + (if (to.isCycled) "cycle" else "no cycle") }
      // The type is written alone only where the bounds are unchanged. Otherwise it is joined to
      // the bounds statement below.
      BasicModTypedElement.DATA_TYPE -> if (!flags[BasicModSequence.SEQUENCE_IDENTITY]) newCoding { +"alter sequence" + fqToName() + "as" + typeScr() }
      // A target with no owning column gets `owned by none`.
      PgGPlumBaseSequence.OWNED_BY_COLUMN -> newCoding { +"alter sequence" + fqToName() + "owned by" + (to.owner()?.let { currentScopeName(it) } ?: "none") }
      else -> {
        val min = to.sequenceIdentity?.min
        // Example: the source's next value is 5 and the new minimum is 100. With no target next
        // value, this writes `start with 100 restart with 100` before the bounds statement. A
        // missing source next value counts as 1.
        if (id == BasicModSequence.SEQUENCE_IDENTITY && min != null && min > (element.sequenceIdentity?.next ?: 1L)) {
          val start = (to.sequenceIdentity?.next ?: min).toString()
          newCoding { +"alter sequence" + fqToName() + "start with" + start + "restart with" + start }
        }
        // a new type with new bounds in one statement: PostgreSQL checks the bounds against the type the statement leaves
        if (id == BasicModSequence.SEQUENCE_IDENTITY && flags[BasicModTypedElement.DATA_TYPE]) newCoding { super.produceFlag(id, produced); +"as" + typeScr() }
        else super.produceFlag(id, produced)
      }
    }
  }

  private fun typeScr() = script((to as PgGPlumBaseSequence).dataType)
}

/** The column that owns the sequence (`owned by t.id`): a column of its schema's tables whose own sequence it is. */
private fun BasicSequence.owner(): PgGPlumBaseLocalTableColumn? = (this as? PgGPlumBaseSequence)?.takeIf { it.isOwnedByColumn }?.let { s ->
  s.parent?.children?.filter(BasicTable::class.java)?.toList()?.flatMap { it.columns }?.filterIsInstance<PgGPlumBaseLocalTableColumn>()
    ?.firstOrNull { it.belongingSequence === s }
}

/** An index: its access method where not btree (`using hash`), its included columns (`include (b)`). */
private class PgCreateIndex(context: ScriptingContext, element: PgGPlumBaseIndex) : CreateIndex<PgGPlumBaseIndex>(context, element) {
  override fun ScriptingContext.NewCodingAdapter.beforeColumns() {
    // btree is PostgreSQL's default and is left out; another method is written, as in `using
    // hash`.
    element.accessMethodRef?.name?.takeIf { it != "btree" }?.let { +"using" + it }
  }

  override fun ScriptingContext.NewCodingAdapter.afterColumns() {
    // Each included name is quoted where needed, as in `include (b, "Col")`. Where quote gives
    // null, the name is written as it stands.
    if (element.includedColNames.isNotEmpty()) +"include" + element.includedColNames.joinToString(", ", "(", ")") { context.adapter.quote(it, true) ?: it }
  }
}

/** An index: a new access method recreates it, as any other change of its definition does. */
private class PgAlterIndex(context: ScriptingContext, elements: ElementAlteration<out PgGPlumBaseIndex>) : AlterIndex<PgGPlumBaseIndex>(context, elements) {
  init {
    // Only a true result recreates the index; a false or null result leaves the flags as they are.
    if (checkAlterReference(PgGPlumBaseIndex.ACCESS_METHOD_REF) == true) flags.add(RECREATE_FLAG_ID, true)
  }
}

/** `always` or `by default` */
private fun identityWords(kind: PgIdentityKind): String = kind.name.lowercase().replace('_', ' ')

/** "function" or "procedure" (the model's routine kind isn't set). */
private fun routineKind(routine: PgBaseRoutine): String = if (routine.pgRoutineKind == PgRoutineKind.PG_PROCEDURE) "procedure" else "function"

/**
 * An element that PostgreSQL drops by its signature (a routine, an aggregate, an operator):
 * `drop KIND [if exists] name(arguments)`, named as its create producer's definition names it.
 */
private class PgDropSignature(context: ScriptingContext, element: BasicElement, private val kindWord: String) : DropUnknown<BasicElement>(context, element) {
  override fun produceDrop() {
    val create: ElementProducer<*> = context.helper.createProducer(context, element)
    // The definition is the create producer's `name(arguments)`, so the drop names the same
    // overload the create made, e.g. `drop function if exists f(integer, text)`.
    newCoding { +"drop" + kindWord + ifExists() + with(create) { create.definition() } }
  }
}

/** A cast, dropped by its types: `drop cast [if exists] (source as target)`. */
private class PgDropCast(context: ScriptingContext, element: PgGPlumBaseCast) : DropProducer<PgGPlumBaseCast>(context, element) {
  override fun produceDrop() {
    newCoding {
      +"drop cast" + ifExists()
      addCastTypeSpec(this@PgDropCast)
    }
  }
}
