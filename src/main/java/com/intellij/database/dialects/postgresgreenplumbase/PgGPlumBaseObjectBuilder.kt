/*
 * Builds the Postgres/Greenplum model objects (routines, sequences, roles, rules, aggregates,
 * triggers, extensions, foreign data wrappers, foreign servers and user mappings) from a source
 * that is either a model object of the same kind, a stubbed element whose definition stub carries
 * one, or a parsed SQL statement. Most builders follow the same path: resolve that data object, or
 * create a fresh one with metaObject.newDataObject() and fill it by scanning the statement's
 * children by token type, then copy its fields onto the target. Table columns of serial types
 * become integer columns with an owned sequence and a nextval default, and buildTypedNotNull
 * relies on that sequence reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase

import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.postgresbase.PgBaseObjectBuilder
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntrospector
import com.intellij.database.dialects.postgresgreenplumbase.introspector.orNullIf
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignDataWrapper
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoutine
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind
import com.intellij.database.model.DasColumn
import com.intellij.database.model.DasObject
import com.intellij.database.model.DataType
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicDataObject
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModTrigger
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.model.properties.BasicReference
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.script.generator.NamingServices
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.psi.PsiElement
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.postgres.PgTypeSystem
import com.intellij.sql.dialects.postgres.PgTypes
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateProcedureStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlOrderByClause
import com.intellij.sql.psi.SqlReferenceElementType
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.impl.SqlCreateSequenceStatementImpl
import com.intellij.sql.psi.impl.SqlCreateStatementImpl
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement

abstract class PgGPlumBaseObjectBuilder : PgBaseObjectBuilder() {
  /**
   * Dispatches on the runtime type of obj to the matching builder below; an element of any other
   * kind goes to the base builder unchanged.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    when (obj) {
      is PgGPlumBaseRoutine -> buildRoutine(obj, source, context)
      is PgGPlumBaseSequence ->buildSequence(obj, source, context)
      is PgGPlumBaseRole -> buildRole(obj, source, context)
      is PgGPlumBaseRule -> buildRule(obj, source, context)
      is PgGPlumBaseAggregate -> buildAggregate(obj, source, context)
      is PgGPlumBaseTrigger -> buildTrigger(obj, source, context)
      is PgGPlumBaseExtension -> buildExtension(obj, source, context)
      is PgGPlumBaseForeignDataWrapper -> buildForeignDataWrapper(obj, source, context)
      is PgGPlumBaseForeignServer -> buildForeignServer(obj, source, context)
      is PgGPlumBaseUserMapping -> buildUserMapping(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  /**
   * The base routine builder runs first, then the dialect attributes are copied from the resolved
   * source or from a data object filled by reading the statement's clauses.
   */
  protected fun buildRoutine(obj: PgGPlumBaseRoutine, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildRoutine(obj, source, context)
    // take the data from the stub if there is one, otherwise parse the statement
    val src = (if (source is PgGPlumBaseRoutine) source else if (source is SqlStubbedElement) source.greenStub
    .let { if (it is SqlDefinitionStub<*>) it.element else null }
    as? PgGPlumBaseRoutine else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseRoutine).let {
      // Holds the SET clauses in statement order; each PG_SET_ASSIGNMENT node adds its text as
      // written.
      val configurationParameters: MutableList<String> = ArrayList<String>()

      forEachChild(source as? SqlCreateProcedureStatement) { elem ->
        val first = elem.firstChild
        // One SET clause can carry several assignment siblings, so every one after the keyword is
        // collected, not just the first.
        if (first?.elementType == PgTypes.PG_SET) {
          forEachSibling(first) { sibling ->
            if (sibling.elementType == PgTypes.PG_SET_ASSIGNMENT) {
              configurationParameters.add(sibling.text)
            }
          }
        }
        else when (first?.elementType) {
          // A clause starting with NOT is read as NOT LEAKPROOF, so it clears the flag that a
          // plain LEAKPROOF clause sets.
          PgTypes.PG_NOT -> it.isLeakproof = false
          PgTypes.PG_LEAKPROOF -> it.isLeakproof = true
          PgTypes.PG_STRICT -> it.isStrict = true
          // SECURITY DEFINER (or EXTERNAL SECURITY DEFINER) gives true; SECURITY INVOKER has no
          // DEFINER sibling and gives false.
          PgTypes.PG_SECURITY, PgTypes.PG_EXTERNAL ->
            it.isSecurityDefiner = findSibling(first, PgTypes.PG_DEFINER) != null
          // A COST clause with no readable number falls back to 100, so COST 50 gives 50 and a
          // malformed COST gives 100.
          PgTypes.PG_COST -> it.cost = findNumberInSiblings(first) ?: 100F
          // The language name is taken from the clause's last child, so LANGUAGE plpgsql becomes a
          // name reference to plpgsql.
          PgTypes.PG_LANGUAGE -> it.languageRef = elem.lastChild?.let { last -> extractNameRef(last) }
        }
      }

      // The list is assigned even when empty, so a statement without SET yields an empty list on
      // the target.
      it.configurationParameters = configurationParameters
      it
    }

    // Clauses absent from a parsed statement leave the new data object's defaults, and those
    // defaults are what gets copied here.
    obj.configurationParameters = src.configurationParameters
    obj.isLeakproof = src.isLeakproof
    obj.isStrict = src.isStrict
    obj.isSecurityDefiner = src.isSecurityDefiner
    obj.cost = src.cost
    obj.languageRef = src.languageRef
  }

  /**
   * Basic element data is built first; the sequence attributes then come from the resolved source
   * or from reading CREATE SEQUENCE options and numeric clauses.
   */
  private fun buildSequence(obj: PgGPlumBaseSequence, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)

    val src = (if (source is PgGPlumBaseSequence) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseSequence else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseSequence).let {
      it.dataType = DataTypeFactory.of("bigint") // the server's where AS names none
      sequenceOptions(it, source as? SqlCreateSequenceStatementImpl)
      // The identity is computed after the clause loop, with the type it read, and is UNKNOWN when none of MINVALUE,
      // MAXVALUE, START or INCREMENT appears.
      it.sequenceIdentity = buildSequenceIdentity((source as? SqlCreateSequenceStatementImpl), it.dataType) ?: SequenceIdentity.UNKNOWN
      it
    }
    // The data type copied here may be bigint (no AS), the normalized AS type, or UNKNOWN when AS
    // names no readable type.
    obj.sequenceIdentity = src.sequenceIdentity
    obj.isCycled = src.isCycled
    obj.isOwnedByColumn = src.isOwnedByColumn
    obj.cacheSize = src.cacheSize
    obj.dataType = src.dataType
  }

  /** A sequence's options, of a CREATE SEQUENCE or an identity column's: CYCLE, OWNED BY, CACHE and AS (its type as the server names it). */
  protected fun sequenceOptions(seq: PgGPlumBaseSequence, source: PsiElement?) {
    // Only SqlClause children are examined, and each clause is recognized by the token type of its
    // first child.
    forEachChild(source) { next ->
      if (next is SqlClause) {
        val first = next.firstChild
        if (first != null) {
          when (first?.elementType) {
            PgTypes.PG_CYCLE ->
              seq.isCycled = true
            PgTypes.PG_OWNED ->
              seq.isOwnedByColumn = findChild(next, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE) != null
            // CACHE with no readable number falls back to 1.
            PgTypes.PG_CACHE ->
              seq.cacheSize = findNumber(next) ?: 1
            // The AS type is normalized through PgTypeSystem (int becomes integer, as the identity
            // comment below notes); a missing type element or display name sets the type to
            // UNKNOWN.
            PgTypes.PG_AS ->
              (findChild(next) { child -> child is SqlTypeElement } as SqlTypeElement?)?.let {
                it.displayName?.let { DataTypeFactory.of(PgTypeSystem.INSTANCE.getNormalizedTypeName(it)) }
              }.also { def ->
                seq.dataType = def ?: DataType.UNKNOWN
              }
          }
        }
      }
    }
  }

  /**
   * Collects MINVALUE, MAXVALUE, START and INCREMENT from the clauses and normalizes them into a
   * SequenceIdentity whose default-valued parts are null.
   */
  protected fun buildSequenceIdentity(source: PsiElement?, dataType: DataType?): SequenceIdentity? {
    var minValue: Long? = null
    var maxValue: Long? = null
    var startValue: Long? = null
    var incrementBy: Long? = null
    forEachChild(source) {
      if (it is SqlClause) {
        val first = it.firstChild
        if (first != null) {
          when (first.elementType) {
            // A clause whose number can't be read leaves null, the same as an absent clause.
            PgTypes.PG_MINVALUE -> minValue = findNumber(it)
            PgTypes.PG_MAXVALUE -> maxValue = findNumber(it)
            PgTypes.PG_START -> startValue = findNumber(it)
            PgTypes.PG_INCREMENT -> incrementBy = findNumber(it)
          }
        }
      }
    }
    // Returning null lets the caller choose SequenceIdentity.UNKNOWN instead of an identity with
    // every part defaulted.
    if (minValue == null && startValue == null && incrementBy == null && maxValue == null) return null

    // A descending sequence's bounds where none is named (NO MINVALUE, NO MAXVALUE, as pg_dump writes them) are the server's,
    // of the type as the server names it (an identity column's int: integer).
    val upperBound = PgGPlumBaseIntrospector.upperBoundFor(dataType?.typeName?.let { PgTypeSystem.INSTANCE.getNormalizedTypeName(it) })
    // A missing INCREMENT counts as 1 (ascending). Example: INCREMENT -1 alone, with upper bound U
    // for the type, gives min -U-1, max -1 and start -1 (the max).
    if ((incrementBy ?: 1L) < 0) {
      minValue = minValue ?: (-upperBound - 1)
      maxValue = maxValue ?: -1L
      startValue = startValue ?: maxValue
    }
    // No START: the server's, its minimum (its maximum when descending, above).
    startValue = startValue ?: minValue
    // A value equal to its default (1; a maximum: its type's upper bound) is null, as the introspector gives it.
    return SequenceIdentity.of(minValue.orNullIf(1L), startValue.orNullIf(1L), incrementBy.orNullIf(1L), maxValue.orNullIf(upperBound))
  }

  /**
   * Only the first expression child is read (a signed number too), and text that is not a valid Long (for example a
   * fraction or a number out of Long range) gives null.
   */
  protected fun findNumber(source: PsiElement?): Long? =
    findChild(source) { it is SqlExpression }?.text?.filterNot { it.isWhitespace() }?.toLongOrNull()

  /**
   * Resolves the role data from a role object or its stub, or reads role options from a CREATE
   * statement's clauses, then copies every role flag onto obj.
   */
  protected fun buildRole(obj: PgGPlumBaseRole, source: DasObject, context: SqlObjectBuilder.Context) {
    val src = (if (source is PgGPlumBaseRole) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseRole else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseRole).let {
      forEachChild(source as? SqlCreateStatement) { subSt ->
        if (subSt is SqlClause) {
          val first = subSt.firstChild
          when (first.elementType) {
            PgTypes.PG_SUPERUSER -> it.isSuperRole = true
            // Only NOINHERIT is handled here, so a parsed role keeps the new data object's inherit
            // default unless that keyword appears.
            PgTypes.PG_NOINHERIT -> it.isInherit = false
            PgTypes.PG_CREATEROLE -> it.isCreateRole = true
            PgTypes.PG_CREATEDB -> it.isCreateDb = true
            PgTypes.PG_LOGIN -> it.isCanLogin = true
            PgTypes.PG_NOLOGIN -> it.isCanLogin = false
            // Reads the number after LIMIT in CONNECTION LIMIT; an unreadable or missing number
            // gives -1.
            PgTypes.PG_CONNECTION -> it.connectionLimit = findSibling(first, PgTypes.PG_LIMIT).let { findNumberInSiblings(it)?.toLong() } ?: -1L
            // VALID UNTIL keeps the string literal that follows UNTIL, as written, with no date
            // parsing.
            PgTypes.PG_VALID -> it.validUntil = findSibling(first, PgTypes.PG_UNTIL).let { findString(it) }
          }
        }
      }
      it
    }

    obj.isSuperRole = src.isSuperRole
    obj.isInherit = src.isInherit
    obj.isCreateRole = src.isCreateRole
    obj.isCreateDb = src.isCreateDb
    obj.isCanLogin = src.isCanLogin
    obj.connectionLimit = src.connectionLimit
    obj.validUntil = src.validUntil
  }

  /**
   * Unlike the other builders, a parsed rule writes straight onto obj with no intermediate data
   * object, and sources are assigned in both branches.
   */
  private fun buildRule(obj: PgGPlumBaseRule, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj, source, context)
    val src = (if (source is PgGPlumBaseRule) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseRule else null)
    if (src != null) {
      obj.turn = src.turn
      obj.events = src.events
      obj.condition = src.condition
    }
    else {
      var turn: TrigTurn? = null
      var events: TrigEvent? = null
      var whereClause: String? = null
      forEachChild(source as? SqlCreateStatement) {
        when (it.elementType) {
          SqlCompositeElementTypes.SQL_TRIGGER_TIME_CLAUSE -> {
            val first = it.firstChild
            // DO INSTEAD maps to INSTEAD_OF, DO ALSO to ALSO, and any other first token to null.
            turn = when (first?.elementType) {
              PgTypes.PG_INSTEAD -> TrigTurn.INSTEAD_OF; PgTypes.PG_ALSO -> TrigTurn.ALSO; else -> null
            }
          }
          SqlCompositeElementTypes.SQL_TRIGGER_EVENT_CLAUSE -> {
            val lastChild = it.lastChild
            // The event is the last child of the event clause, so ON UPDATE gives UPDATE; an
            // unrecognized token gives null.
            events = when (lastChild?.elementType) {
              PgTypes.PG_SELECT -> TrigEvent.SELECT; PgTypes.PG_DELETE -> TrigEvent.DELETE;
              PgTypes.PG_UPDATE -> TrigEvent.UPDATE; PgTypes.PG_INSERT -> TrigEvent.INSERT; else -> null
            }
          }
          SqlCompositeElementTypes.SQL_WHERE_CLAUSE -> {
            // The condition is kept as the raw text of the WHERE expression, not as a parsed
            // value.
            whereClause = findChild(it) { child -> child is SqlExpression }?.text
          }
        }
      }

      obj.turn = turn
      // A rule has at most one event here, so the set has one element or is empty.
      obj.events = events?.let { setOf(it) } ?: emptySet<TrigEvent>()
      obj.condition = whereClause
    }

    // The statement text becomes the rule's source; a source that is not a CREATE statement
    // produces null from the lambda.
    assignSources(obj, context) { (source as? SqlCreateStatement)?.text?.let { asComposite(it) } }
  }

  /**
   * Resolves aggregate data from an aggregate object or stub, or reads the parameter list, the
   * generic settings and the returns clause of the statement, then copies all aggregate fields.
   */
  protected fun buildAggregate(obj: PgGPlumBaseAggregate, source: DasObject, context: SqlObjectBuilder.Context) {
    val src = (if (source is PgGPlumBaseAggregate) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseAggregate else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseAggregate).let {
      forEachChild(source as? PsiElement) { child ->
        when {
          child.elementType === SqlElementTypes.SQL_PARAMETER_LIST -> {
            // arguments before ORDER BY are the direct ones
            val index = child.children.asSequence()
              .filter(PgGPlumBaseObjectBuilderBuildAggregateSrcIndexClosure1x1x1)
              .indexOfFirst { psi -> psi is SqlOrderByClause }
            // indexOfFirst gives -1 without ORDER BY and 0 when ORDER BY comes first; only a
            // positive index sets directArgs. Example: two kept arguments before ORDER BY give 2.
            if (index > 0) {
              it.directArgs = index
            }
          }
          child.elementType === SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE -> {
            forEachChild(child) { setting ->
              when (setting.elementType) {
                // A missing function reference gives a null fullName, which is passed on to
                // BasicNameReference.create.
                PgTypes.PG_SFUNC ->
                  it.transitionRef = BasicNameReference.create(findFunctionReference(setting)?.fullName)
                PgTypes.PG_INITCOND ->
                  it.initialValue = findString(setting) ?: findNumberInSiblings(setting)?.toInt()?.toString()
                PgTypes.PG_SORTOP ->
                  it.sortOperatorRef = BasicNameReference.create(findReference(setting, SqlElementTypes.SQL_OPERATOR_REFERENCE)?.fullName)
                // Only HYPOTHETICAL changes the kind; any other aggregate keeps the data object's
                // default kind.
                PgTypes.PG_HYPOTHETICAL ->
                  it.aggregateKind = PgAggregateKind.HYPO_SET
              }
            }
          }
          child.elementType === SqlCompositeElementTypes.SQL_RETURNS_CLAUSE -> {
            forEachChild(child) { setting ->
              when (setting.elementType) {
                // STYPE takes the data type of the type element that follows it; nothing is set
                // when that type element is missing.
                PgTypes.PG_STYPE ->
                  (findSibling(setting) { e -> e is SqlTypeElement } as? SqlTypeElement)?.dataType?.let { type ->
                    it.transitionDataType = type
                  }
                // FINALFUNC uses the callable reference of the next function-call sibling and
                // keeps its full dotted name.
                PgTypes.PG_FINALFUNC ->
                  findSibling(setting, SqlCompositeElementTypes.SQL_FUNCTION_CALL)?.let { call ->
                    it.finalRef = BasicNameReference.create(((call as? SqlFunctionCallExpression)?.callableExpression as? SqlReferenceExpression)
                      .asReferenceData()?.fullName)
                  }
              }
            }
          }
        }
      }
      it
    }
    // Fields not found in the statement keep the defaults of the new data object.
    obj.transitionRef = src.transitionRef
    obj.transitionDataType = src.transitionDataType
    obj.finalRef = src.finalRef
    obj.initialValue = src.initialValue
    obj.sortOperatorRef = src.sortOperatorRef
    obj.aggregateKind = src.aggregateKind
    obj.directArgs = src.directArgs
  }

  /**
   * An unqualified name gives a plain name reference; with qualifier public and name f, the result
   * is a parent reference public holding the name f.
   */
  protected fun Reference.asBasic(): BasicReference? {
    val nameRef = BasicNameReference.create(name)
    return if (qualifier.isNullOrEmpty()) nameRef else BasicParentReference.create(qualifier, nameRef)
  }

  /**
   * Name parts of a parsed reference: qualifier may be null, name is required, and fullName is the
   * dotted text as written.
   */
  data class Reference(val qualifier: String?, val name: String, val fullName: String)

  /**
   * Finds the function reference that follows the given element among its siblings.
   */
  protected fun findFunctionReference(source: PsiElement) =
    findReference(source, SqlElementTypes.SQL_FUNCTION_REFERENCE)

  /**
   * Gives null when no sibling of that type exists or it is not a SqlReferenceExpression.
   */
  private fun findReference(source: PsiElement, type: SqlReferenceElementType) =
    findSibling(source, type)?.let { it as? SqlReferenceExpression }?.asReferenceData()

  /**
   * Returns null for a null receiver or a missing identifier name. fullName joins the written
   * texts, so s.f gives "s.f" and f alone gives "f".
   */
  protected fun SqlReferenceExpression?.asReferenceData(): Reference? {
    if (this == null) return null

    return Reference(
      qualifierExpression?.name,
      identifier?.name.let { it ?: return null },
      listOf(qualifierExpression?.text, identifier?.text).filterNotNull().joinToString(".")
    )
  }

  /**
   * The cast makes overload resolution pick the general trigger builder; calling with the
   * PgGPlumBaseTrigger type would resolve to this same method again.
   */
  protected fun buildTrigger(obj: PgGPlumBaseTrigger, source: DasObject, context: SqlObjectBuilder.Context) {
    buildTrigger(obj as BasicModTrigger, source, context)

    // Only a CREATE TRIGGER statement whose procedure is a function call gives a routine name; any
    // other source sets the reference to null.
    obj.callRoutineRef = ((source as? SqlCreateTriggerStatement)?.triggerProcedure as? SqlFunctionCallExpression)
      ?.nameElement?.name?.let { BasicNameReference.create(it) }
  }

  /**
   * A resolved extension has its schema and version copied; otherwise both are read from the
   * statement.
   */
  private fun buildExtension(obj: PgGPlumBaseExtension, source: DasObject, context: SqlObjectBuilder.Context) {

    val src = (if (source is PgGPlumBaseExtension) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseExtension else null)
    if (src != null) {
      obj.extSchemaRef = src.extSchemaRef
      obj.version = src.version
    }
    else {
      var schemaName: String? = null
      var extVersion: String? = null
      forEachChild(source as? SqlCreateStatementImpl<*>) { child ->
        when {
          // A VERSION token inside a clause gives the version from the string that follows it.
          child.elementType === SqlCompositeElementTypes.SQL_CLAUSE -> {
            forEachChild(child) {
              when (it.elementType) {
                PgTypes.PG_VERSION ->
                  extVersion = findString(it)
              }
            }
          }
          // The schema name is read from the tokens after the SCHEMA keyword.
          child.elementType === PgTypes.PG_SCHEMA -> {
            schemaName = findSchemaInSiblings(child)
          }
        }
      }
      obj.extSchemaRef = schemaName?.let { BasicNameReference.create(it) }
      obj.version = extVersion
    }

    // Set in both branches, so the built extension has no available updates.
    obj.availableUpdates = emptyList()
  }

  /**
   * HANDLER and VALIDATOR become possibly qualified function references through asBasic, and
   * OPTIONS becomes a list of strings.
   */
  private fun buildForeignDataWrapper(obj: PgGPlumBaseForeignDataWrapper, source: DasObject, context: SqlObjectBuilder.Context) {
    val src = (if (source is PgGPlumBaseForeignDataWrapper) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseForeignDataWrapper else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseForeignDataWrapper).let {
      forEachChild(source as? SqlCreateStatement) { child ->
        when (child.elementType) {
          PgTypes.PG_HANDLER -> it.handlerRef = findFunctionReference(child)?.asBasic()
          PgTypes.PG_VALIDATOR -> it.validatorRef = findFunctionReference(child)?.asBasic()
          PgTypes.PG_OPTIONS -> it.options = findOptions(child)
        }
      }
      it
    }
    obj.handlerRef = src.handlerRef
    obj.validatorRef = src.validatorRef
    obj.options = src.options
  }

  /**
   * TYPE and VERSION clauses each read the string literal after their keyword; OPTIONS is read as
   * for a wrapper.
   */
  private fun buildForeignServer(obj: PgGPlumBaseForeignServer, source: DasObject, context: SqlObjectBuilder.Context) {
    val src = (if (source is PgGPlumBaseForeignServer) source else if (source is SqlStubbedElement) source.greenStub
      .let { if (it is SqlDefinitionStub<*>) it.element else null }
      as? PgGPlumBaseForeignServer else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseForeignServer).let {
      forEachChild(source as? SqlCreateStatement) { child ->
        when {
          child.elementType === SqlCompositeElementTypes.SQL_CLAUSE -> {
            val first = child.firstChild
            when (first?.elementType) {
              PgTypes.PG_TYPE -> it.type = findString(first)
              PgTypes.PG_VERSION -> it.version = findString(first)
            }
          }
          child.elementType === PgTypes.PG_OPTIONS -> it.options = findOptions(child)
        }
      }
      it
    }
    obj.type = src.type
    obj.options = src.options
    obj.version = src.version
  }

  /**
   * The user comes from the tokens after FOR, and the options from OPTIONS.
   */
  private fun buildUserMapping(obj: PgGPlumBaseUserMapping, source: DasObject, context: SqlObjectBuilder.Context) {
    val src = (if (source is PgGPlumBaseUserMapping) source else if (source is SqlStubbedElement) source.greenStub
    .let { if (it is SqlDefinitionStub<*>) it.element else null }
    as? PgGPlumBaseUserMapping else null) ?: (obj.metaObject.newDataObject() as PgGPlumBaseUserMapping).let {
      forEachChild(source as? SqlCreateStatement) { child ->
        when {
          child.elementType === PgTypes.PG_FOR -> it.user = findUser(child)
          child.elementType === PgTypes.PG_OPTIONS -> it.options = findOptions(child)
        }
      }
      it
    }
    obj.user = src.user
    obj.options = src.options
  }

  /**
   * Only local table columns get serial handling; every other typed element is built by the base
   * implementation.
   */
  override fun buildTypedType(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    if (obj !is PgGPlumBaseLocalTableColumn) {
      super.buildTypedType(obj, source, context)
      return
    }
    val sourceType = extractType(source)
    val type: DataType
    var fromDasType = false
    // serial types are stored as the matching integer type plus an owned sequence
    when (sourceType.typeName?.lowercase()) {
      "bigserial", "serial8" -> {
        type = DataTypeFactory.of("bigint")
        fromDasType = true
      }
      "serial", "serial4" -> {
        type = DataTypeFactory.of("integer")
        fromDasType = true
      }
      "smallserial", "serial2" -> {
        type = DataTypeFactory.of("smallint")
        fromDasType = true
      }
      else -> {
        type = sourceType
      }
    }
    // A stub build leaves the column's data type unset.
    if (!context.isStubBuilder) {
      obj.dataType = type
    }
    // A sequence name is derived only for serial types and only when the source is a DasColumn.
    val seqName = if (fromDasType) (source as? DasColumn)?.let { defaultSequenceName(it) } else null
    // buildTypedNotNull reads this reference to decide whether the column is NOT NULL.
    obj.belongingSequenceRef = BasicNameReference.create(seqName)

    if (seqName != null) {
      val ns = NamingServices.getNamingService(obj.metaObject.model.dbms)
      // Example: column id of table t gives sequence t_id_seq and a default of nextval with that
      // name scripted by the naming service, quoted when the column is quoted, cast to regclass.
      obj.defaultExpression = "nextval(" + ns.catToScript(seqName, obj.kind, DbSqlUtilCore.isQuoted(obj)).getSqlString() + "::regclass)"
      // A data object gets no sequence; for other columns the schema's sequence is created or
      // fetched and given the column's integer type.
      if (obj !is BasicDataObject) {
        val sequences = obj.schema?.sequences
        val seq = sequences?.createOrGet(seqName) as PgGPlumBaseSequence?
        seq?.dataType = type
      }
    }
  }

  override fun buildTypedNotNull(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    // && binds tighter than ||, so a local column with a sequence reference is NOT NULL whatever
    // the source says; any other element takes the extracted flag.
    obj.isNotNull = obj is PgGPlumBaseLocalTableColumn && obj.belongingSequenceRef != null || extractTypedNotNull(source)
  }

  /**
   * Example: table orders, column id gives "orders_id_seq".
   */
  protected fun defaultSequenceName(obj: DasColumn): String = obj.tableName + "_" + obj.name + "_seq"

  /**
   * The sibling finder skips the current element, string literals and whitespace.
   */
  private fun findOptions(source: PsiElement): List<String> = findOptions(source, { current ->
    findSibling(current) { it != current && it.elementType != SqlElementTypes.SQL_STRING_LITERAL && it.elementType != SqlElementTypes.WHITE_SPACE }
  }, PgGPlumBaseObjectBuilderFindOptionsClosure2)

  /**
   * Returns a named user reference that follows source first; otherwise it scans siblings for
   * USER, CURRENT_USER or PUBLIC and returns that keyword in lowercase, and null when none is
   * found.
   */
  private fun findUser(source: PsiElement): String? {
    val user = findSibling(source, SqlElementTypes.SQL_USER_REFERENCE)
    if (user is SqlReferenceExpression) return user.name
    forEachSibling(source) {
      when (it.node.elementType) {
        SqlElementTypes.SQL_USER_REFERENCE -> if (user is SqlReferenceExpression) return user.name
        PgTypes.PG_USER -> return "user"
        PgTypes.PG_CURRENT_USER -> return "current_user"
        PgTypes.PG_PUBLIC -> return "public"
      }
    }
    return null
  }
}
