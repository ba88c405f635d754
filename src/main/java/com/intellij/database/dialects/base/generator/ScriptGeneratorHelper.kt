/*
 * Provides a per-DBMS base of defaults for SQL script generation: how data types are written, how
 * elements get sort keys, at which locus (outside, in a table, in a column) an element may be
 * emitted, and which producer builds its CREATE, ALTER, DROP, TRUNCATE or recompile text. The
 * generator checks canGenerateHere and canGenerateElementRightNow for an element, gets a producer
 * from one of the factory methods, and runs it through produceCreate or produceAlter. Subclasses
 * override the open members for one DBMS. The base answers conservatively, with unsupported
 * capabilities, empty maps and null results. The only state is the lazily resolved SQL dialect,
 * parser definition and naming-service provider, each computed once per helper instance.
 */
package com.intellij.database.dialects.base.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.producers.AlterArgument
import com.intellij.database.dialects.base.generator.producers.AlterCheck
import com.intellij.database.dialects.base.generator.producers.AlterDatabase
import com.intellij.database.dialects.base.generator.producers.AlterForeignKey
import com.intellij.database.dialects.base.generator.producers.AlterIndex
import com.intellij.database.dialects.base.generator.producers.AlterKey
import com.intellij.database.dialects.base.generator.producers.AlterLikeColumn
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.AlterSchema
import com.intellij.database.dialects.base.generator.producers.AlterSynonym
import com.intellij.database.dialects.base.generator.producers.AlterTable
import com.intellij.database.dialects.base.generator.producers.AlterTableColumn
import com.intellij.database.dialects.base.generator.producers.AlterTrigger
import com.intellij.database.dialects.base.generator.producers.AlterUnknown
import com.intellij.database.dialects.base.generator.producers.CreateCheck
import com.intellij.database.dialects.base.generator.producers.CreateForeignKey
import com.intellij.database.dialects.base.generator.producers.CreateIndex
import com.intellij.database.dialects.base.generator.producers.CreateKey
import com.intellij.database.dialects.base.generator.producers.CreateLikeColumn
import com.intellij.database.dialects.base.generator.producers.CreateMatView
import com.intellij.database.dialects.base.generator.producers.CreateOther
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.CreateSequence
import com.intellij.database.dialects.base.generator.producers.CreateSourceAware
import com.intellij.database.dialects.base.generator.producers.CreateSynonym
import com.intellij.database.dialects.base.generator.producers.CreateTable
import com.intellij.database.dialects.base.generator.producers.CreateTrigger
import com.intellij.database.dialects.base.generator.producers.CreateView
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.DropUnknown
import com.intellij.database.dialects.base.generator.producers.RecompileProducer
import com.intellij.database.dialects.base.generator.producers.SearchPathProducer
import com.intellij.database.dialects.base.generator.producers.TruncateProducer
import com.intellij.database.dialects.base.generator.producers.TruncateTable
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.model.DataType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicArgument
import com.intellij.database.model.basic.BasicArrangedElement
import com.intellij.database.model.basic.BasicCheck
import com.intellij.database.model.basic.BasicConstraint
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicForeignKey
import com.intellij.database.model.basic.BasicIdentifiedElement
import com.intellij.database.model.basic.BasicIndex
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.basic.BasicMajorObject
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicMinorObject
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicOverloadable
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicSchemaObject
import com.intellij.database.model.basic.BasicSequence
import com.intellij.database.model.basic.BasicSourceAware
import com.intellij.database.model.basic.BasicSynonym
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicTableColumn
import com.intellij.database.model.basic.BasicTableOrViewColumn
import com.intellij.database.model.basic.BasicTrigger
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.model.meta.BasicMetaObject
import com.intellij.database.model.meta.BasicMetaPropertyId
import com.intellij.database.script.generator.NamingService
import com.intellij.database.script.generator.NamingServices
import com.intellij.database.script.generator.ScriptCategory
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.script.generator.ScriptLocus.IN_COLUMN
import com.intellij.database.script.generator.ScriptLocus.IN_TABLE
import com.intellij.database.script.generator.ScriptLocus.OUTSIDE
import com.intellij.database.script.generator.ScriptingCapabilities
import com.intellij.database.script.generator.ScriptingConstraintContext.CONSTRAINT_AFTER_TABLE
import com.intellij.database.script.generator.ScriptingConstraintContext.CONSTRAINT_IN_COLUMN
import com.intellij.database.script.generator.ScriptingConstraintContext.CONSTRAINT_IN_TABLE
import com.intellij.database.script.generator.ScriptingOption
import com.intellij.database.script.generator.ScriptingOptionStatic.SCRIPTING_CONSTRAINT_CONTEXT
import com.intellij.database.script.generator.ScriptingOptionStatic.SKIP_COMMENTS
import com.intellij.database.script.generator.ScriptingOptionStatic.USE_DELETE
import com.intellij.database.script.generator.ScriptingTask
import com.intellij.database.script.generator.orderString
import com.intellij.database.script.generator.positionSafe
import com.intellij.database.script.generator.toFixedOrderString
import com.intellij.database.script.generator.toOrderString
import com.intellij.database.util.SearchPath
import com.intellij.database.util.Version
import com.intellij.lang.LanguageParserDefinitions
import com.intellij.lang.ParserDefinition
import com.intellij.openapi.util.text.StringUtil
import com.intellij.sql.dialects.SqlLanguageDialect

/**
 * Each instance is tied to one Dbms. Every lazy value below is derived from that Dbms on first
 * access and is never recomputed afterwards.
 */
abstract class ScriptGeneratorHelper(val dbms: Dbms) {
  /**
   * The type is nullable, so code using this must handle a Dbms that has no SQL dialect.
   */
  val sqlLang: SqlLanguageDialect? by lazy { SqlLanguageDialect.EP.forDbms(dbms) }
  /**
   * Null whenever sqlLang is null; otherwise it is the parser definition registered for that
   * dialect language.
   */
  val sqlDef: ParserDefinition? by lazy { sqlLang?.let(LanguageParserDefinitions.INSTANCE::forLanguage) }

  open val statementDelimiterStr
    get() = ";"
  open val statementDelimiterOwnsLine
    get() = false

  /**
   * The base treats no column as needing an explicit NULL, and this includes a null argument.
   */
  open fun isNullExplicit(column: BasicLikeColumn?): Boolean = false

  open val grantsHelper: GrantsHelper<*, *>? = null

  /**
   * Keys must be lower-case type names, because getDefaultPrimitiveSize lower-cases the name
   * before the lookup. With the empty default, isDefaultSize is always false, so script never
   * takes its short path.
   */
  open val defaultPrimitiveSizes: Map<String, SizeAndScale> = mapOf()

  /** Whether a view keeps every column its query names from being retyped (not only those it selects). */
  open val viewsHoldReadColumns: Boolean get() = false

  private val namingServiceProvider: NamingService.Provider by lazy {
    NamingServices.forDbms(dbms)
  }

  /**
   * Delegates to the provider resolved once per helper. Both model and database may be null.
   */
  internal fun getNamingService(model: BasicModel?, database: BasicDatabase?): NamingService =
    namingServiceProvider.getNamingService(model, database)

  /**
   * The short form drops the size when the type is not custom, has no explicit size unit, has a
   * real size (not -1), and its size and scale equal the default for the task's version
   * (Version.INFINITY when there is no task). For example, with "int" mapped to size 10 and scale
   * 0, an INT of size 10 and scale 0 yields just its name plus any suffix.
   */
  open fun script(d: DataType, context: ScriptingContext?, contextSchema: String?): String {
    if (!d.custom && !d.sizeUnitExplicit && d.size != -1 &&
        isDefaultSize(d, context?.task?.version ?: Version.INFINITY)) {
      val name: String? = d.typeName
      val specification = d.suffix?.let { suffix -> "$name $suffix" } ?: name
      // If the type has neither a name nor a suffix, the code falls through to the full
      // specification.
      if (specification != null) return specification
    }
    // The third argument is false only when contextSchema equals the type's schema, ignoring case.
    // A null contextSchema yields true.
    return d.getSpecification(false, isMaxForbidden(d), contextSchema?.equals(d.schemaName, ignoreCase = true) != true)
  }

  /**
   * Passed as the second argument of getSpecification. The base never forbids it.
   */
  open fun isMaxForbidden(d: DataType) = false
  /**
   * Empty by default, so canCreateOrReplace and canCreateIfNotExists report UNSUPPORTED for every
   * kind until a subclass fills these sets.
   */
  open protected val supportsCreateOrReplace: Set<ObjectKind> = setOf()
  open protected val supportsCreateIfNotExists: Set<ObjectKind> = setOf()

  /**
   * Membership alone decides the result, so the base makes no version distinction.
   */
  open fun canCreateIfNotExists(kind: ObjectKind): ScriptingCapabilities.VersionedCapability<Boolean> =
    if (supportsCreateIfNotExists.contains(kind)) SUPPORTED else UNSUPPORTED

  open fun canCreateOrReplace(kind: ObjectKind): ScriptingCapabilities.VersionedCapability<Boolean> =
    if (supportsCreateOrReplace.contains(kind)) SUPPORTED else UNSUPPORTED

  /**
   * Both size and scale must match the default. A type with no registered default is never a
   * default size.
   */
  open protected fun isDefaultSize(d: DataType, v: Version): Boolean {
    val defaults = getDefaultPrimitiveSize(d, v)
    return defaults != null && d.size == defaults.size && d.scale == defaults.scale
  }

  open protected fun getDefaultPrimitiveSize(d: DataType, v: Version): SizeAndScale? = defaultPrimitiveSizes[StringUtil.toLowerCase(d.typeName)]

  /**
   * Returns the kind order, then a marker, then an ordering tail. The first matching branch wins.
   * An arranged element is ordered by its position, even when it also has an object id. An
   * identified element uses its object id only while useObjectIdInOrder is true. Overloadables use
   * their identity, named elements use their real name ("???" if null), and anything else gets
   * "?????".
   */
  private fun getObjectPreliminaryOrderPart(element: BasicElement): String {
    val kind = element.kind
    val kindOrder = kind.orderString()
    val order = when {
      element is BasicArrangedElement -> "#" + positionSafe(element).toFixedOrderString() + "#" + element.identity()
      element is BasicIdentifiedElement && useObjectIdInOrder ->
        element.objectId.toOrderString() + "#" + element.identity()
      element is BasicOverloadable -> "?_" + element.identity()
      element is BasicNamedElement -> "?_" + (element.realName ?: "???") + "#" + element.identity()
      else -> "?????"
    }
    // primary keys sort before other elements of the same kind
    val simbol = if (element is BasicKey && element.isPrimary) "^" else "_"

    // The marker works because '^' (0x5E) sorts just below '_' (0x5F). Given equal kind order,
    // "k^..." precedes "k_...".
    return kindOrder + simbol + order
  }

  /**
   * When a subclass returns false, identified elements fall through to the overloadable or name
   * branches.
   */
  protected open val useObjectIdInOrder: Boolean
    get() = true

  // builds a dotted sort key from the element up to its major object
  fun getObjectPreliminaryOrder(element: BasicElement): String {
    // Walks up the parent chain, prepending each part and a '.' separator. It stops after
    // including the first BasicMajorObject, or when the parent is null. A column in a table yields
    // "tablePart.columnPart". Its key therefore extends its table's key, and sorts after the table
    // and among that table's other children.
    return buildString {
      var e: BasicElement? = element

      while (e != null) {
        if (isNotEmpty()) insert(0, '.')
        insert(0, getObjectPreliminaryOrderPart(e))

        if (e is BasicMajorObject) break
        e = e.parent
      }
    }
  }

  /**
   * The first matching branch wins. A minor object is qualified by its major object's schema, not
   * by the major object itself. Other elements have no qualifier.
   */
  open fun qualifier(element: BasicElement): BasicElement? =
    when (element) {
      is BasicSchemaObject -> element.schema
      is BasicLikeColumn -> element.likeTable
      is BasicMinorObject -> element.majorObject?.schema
      else -> null
    }

  /**
   * The base ignores the table argument.
   */
  open fun getTableTerm(table: BasicLikeTable?): String = "table"

  /**
   * A null comment is passed to getSqlString as an empty string.
   */
  open fun commentStr(comment: String?) = getSqlString(comment ?: "")

  /**
   * True only while a table body is being written and the constraint context option asks for
   * constraints inline with columns.
   */
  protected open fun shouldCollectColumnElements(context: ScriptingContext) =
    context.options.get(SCRIPTING_CONSTRAINT_CONTEXT) == CONSTRAINT_IN_COLUMN
    && context.locus === IN_TABLE

  /**
   * The OUTSIDE locus accepts every non-constraint, including null. It accepts constraints only
   * under CONSTRAINT_AFTER_TABLE. IN_TABLE accepts columns, plus constraints whose option is at or
   * before CONSTRAINT_IN_TABLE in the enum order. IN_COLUMN accepts only constraints under
   * CONSTRAINT_IN_COLUMN. For example, under CONSTRAINT_AFTER_TABLE a check constraint gets true
   * OUTSIDE and false IN_COLUMN. Any other locus accepts everything.
   */
  open fun canGenerateHere(context: ScriptingContext, locus: ScriptLocus, element: BasicElement?): Boolean {
    return when (locus) {
      OUTSIDE -> element !is BasicConstraint || context.options.get(
        SCRIPTING_CONSTRAINT_CONTEXT) == CONSTRAINT_AFTER_TABLE
      IN_TABLE -> element is BasicTableOrViewColumn || element is BasicConstraint &&
                                                       context.options.get(
                                                         SCRIPTING_CONSTRAINT_CONTEXT).compareTo(CONSTRAINT_IN_TABLE) <= 0
      IN_COLUMN -> element is BasicConstraint && context.options.get(SCRIPTING_CONSTRAINT_CONTEXT) == CONSTRAINT_IN_COLUMN
      else -> true
    }
  }

  protected fun canCreateInColumn(context: ScriptingContext, element: BasicElement): Boolean =
    canGenerateHere(context, IN_COLUMN, element)

  /**
   * Keeps the constraints of the column's table that may be written inline and that cover exactly
   * one column whose name equals this column's name, compared case-sensitively. A key on (id) is
   * returned for column id; a key on (id, name) is not. A column with no table yields an empty
   * set.
   */
  open fun getSingleColumnElements(context: ScriptingContext, column: BasicLikeColumn): Iterable<BasicElement> {
    return column.likeTable?.let { table ->
      table.children.filter(BasicConstraint::class.java).filter { constraint ->
        canCreateInColumn(context, constraint) && constraint.colNames.size == 1 && constraint.colNames.first() == column.name
      }
    } ?: emptySet()
  }

  open fun canGenerateElementRightNow(context: ScriptingContext, element: BasicElement): Boolean {
    // At a locus ordered before IN_TABLE, a minor object may be generated now only if it has no
    // major object. From IN_TABLE onward, every element qualifies.
    if (element is BasicMinorObject && context.locus.compareTo(IN_TABLE) < 0) return element.majorObject == null
    return true
  }

  /**
   * False for a missing index, for an index whose name is not used in this context, and for an
   * index named the same as the key.
   */
  open fun isIndexExplicitFor(context: ScriptingContext, index: BasicIndex?, key: BasicKey): Boolean =
    index != null && index.useName(context) && index.name != key.name

  /**
   * Because `when` takes the first match, an element matching several branches gets the earlier
   * producer. For example, an element that is both BasicMatView and BasicView gets CreateMatView.
   * Unmatched elements get CreateOther.
   */
  open fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> =
    when (element) {
      is BasicSequence -> CreateSequence(context, element)
      is BasicTable -> CreateTable(context, element)
      is BasicLikeColumn -> CreateLikeColumn(context, element)
      is BasicIndex -> CreateIndex(context, element)
      is BasicKey -> CreateKey(context, element)
      is BasicForeignKey -> CreateForeignKey(context, element)
      is BasicCheck -> CreateCheck(context, element)
      is BasicTrigger -> CreateTrigger(context, element)
      is BasicMatView -> CreateMatView(context, element)
      is BasicView -> CreateView(context, element)
      is BasicSourceAware -> CreateSourceAware(context, element)
      is BasicSynonym -> CreateSynonym(context, element)
      else -> CreateOther(context, element)
    }

  /**
   * The base returns the generic drop producer for every element.
   */
  open fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> = DropUnknown(context, element)

  /**
   * This method is not open, so initAlterProducer always runs on whatever createAlterProducerImpl
   * returns, including results from overrides.
   */
  fun createAlterProducer(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> {
    return createAlterProducerImpl(context, elements).also {
      initAlterProducer(it)
    }
  }

  protected open fun initAlterProducer(producer: AlterProducer<*>) {}

  /**
   * Dispatches on the alteration's source element. cast narrows the alteration to that element
   * type for the typed producer. BasicTableColumn is tested before BasicLikeColumn, so table
   * columns get AlterTableColumn. Unmatched sources get AlterUnknown with the alteration
   * unchanged.
   */
  open fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> {
    val element = elements.sourceElement
    return when (element) {
      is BasicDatabase -> AlterDatabase(context, cast(elements, element))
      is BasicSchema -> AlterSchema(context, cast(elements, element))
      is BasicTable -> AlterTable(context, cast(elements, element))
      is BasicTableColumn -> AlterTableColumn(context, cast(elements, element))
      is BasicKey -> AlterKey(context, cast(elements, element))
      is BasicIndex -> AlterIndex(context, cast(elements, element))
      is BasicForeignKey -> AlterForeignKey(context, cast(elements, element))
      is BasicCheck -> AlterCheck(context, cast(elements, element))
      is BasicSynonym -> AlterSynonym(context, cast(elements, element))
      is BasicTrigger -> AlterTrigger(context, cast(elements, element))
      is BasicLikeColumn -> AlterLikeColumn(context, cast(elements, element))
      is BasicArgument -> AlterArgument(context, cast(elements, element))
      else -> AlterUnknown(context, elements)
    }
  }

  open fun createRecompileProducer(context: ScriptingContext, element: BasicElement): RecompileProducer<*> =
    ScriptGeneratorHelperCreateRecompileProducerClosure(context, element, context, element)

  /**
   * Only tables get the table-specific producer. Every other element uses the generic
   * TruncateProducer.
   */
  open fun createTruncateProducer(context: ScriptingContext, element: BasicElement): TruncateProducer<*> =
    if (element is BasicTable) TruncateTable(context, element) else TruncateProducer(context, element)

  open fun <T: BasicElement> produceAlter(producer: AlterProducer<T>) {
    producer.produceAlter()
  }

  /**
   * Comments are produced only after a top-level (OUTSIDE) create statement, and only when
   * SKIP_COMMENTS is off. Creates nested in a table or column never emit them here.
   */
  open fun <T: BasicElement> produceCreate(producer: CreateProducer<T>) {
    producer.produceCreate()
    if (producer.context.locus == OUTSIDE && !producer.options.get(SKIP_COMMENTS))
      producer.produceComments()
  }

  /**
   * Only the TRUNCATE category offers an extra option, USE_DELETE. Every other category returns
   * null.
   */
  open fun availableOptions(task: ScriptingTask): Set<ScriptingOption<*>>? = when (task.category) {
    ScriptCategory.TRUNCATE -> setOf(USE_DELETE)
    else -> null
  }

  /**
   * The base adds one coding built from id. It neither reads nor updates produced.
   */
  open fun produceAlterFlag(producer: AlterProducer<*>, id: BasicMetaId, produced: MutableSet<BasicMetaId>) {
    producer.newCoding(ScriptGeneratorHelperProduceAlterFlagClosure(id))
  }

  /**
   * No extra meta properties by default, for any meta object.
   */
  open fun extraProperties(meta: BasicMetaObject<*>): List<BasicMetaPropertyId<*>> = listOf()

  /**
   * The base requires no search path for any producer.
   */
  open fun requiredSearchPath(producer: Producer): SearchPath? = null

  /**
   * Returns null, so the base never creates a search-path producer for a path.
   */
  open fun createSearchPathGroup(context: ScriptingContext, path: SearchPath): SearchPathProducer? = null
}
