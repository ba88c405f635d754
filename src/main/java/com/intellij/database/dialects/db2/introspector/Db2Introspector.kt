/*
 * Reads a DB2 LUW catalog into the database model. The outer introspector handles schemas and
 * server-level users, roles and database and schema grants. introspectSchemasAuto first fills the
 * shared key-column map, then builds one Db2SchemaRetriever per schema and makes two passes over
 * them, each schema wrapped in its own handleErrors call. A retriever's process runs a fixed
 * sequence of catalog queries, and each result is applied through a closure object via inSchema or
 * inModel. Helpers in the retriever turn catalog codes, type names, sequence limits and range
 * predicates into model properties, and Factory creates introspectors for server versions 10.5 and
 * up.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.producers.incoming
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.IdCache
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.db2.model.Db2DefType
import com.intellij.database.dialects.db2.model.Db2Index
import com.intellij.database.dialects.db2.model.Db2LikeDefType
import com.intellij.database.dialects.db2.model.Db2LikeModuleElement
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Module
import com.intellij.database.dialects.db2.model.Db2Root
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.dialects.db2.model.Db2Synonym
import com.intellij.database.dialects.db2.model.Db2Table
import com.intellij.database.dialects.db2.model.Db2View
import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrantController
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.Grants
import com.intellij.database.model.properties.PropertyConverter
import com.intellij.database.model.properties.RoutineSqlAccess
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.util.Version
import com.intellij.lexer.Lexer
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.db2.Db2Lexer
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlKeywordTokenType
import com.intellij.sql.psi.SqlTokens
import com.intellij.util.containers.MultiMap
import java.math.BigDecimal
import java.math.BigInteger
import java.util.BitSet

/**
 * Single-database introspector for DB2 LUW; the only state it keeps across schemas is
 * keyColumnsByName, shared with the schema retrievers and their closures.
 */
class Db2Introspector(project : Project,
                      modelFactory : ModelFactory) : BaseSingleDatabaseIntrospector<Db2Root, Db2Schema>(Dbms.DB2_LUW, project, modelFactory) {
  /**
   * Column names grouped under the query's fullkeyname, in row order; rebuilt from scratch by
   * retrieveKeyColumns each time introspectSchemasAuto runs.
   */
  internal val keyColumnsByName : MultiMap<String, String> = MultiMap()

  /**
   * Runs listSchemas in the caller's transaction, whereas retrieveAndApplySchemas opens its own
   * transaction through the closure.
   */
  override fun introspectNamespacesInTran(tran : DBTransaction) {
    applySchemas(tran.query(Db2IntroQueries.listSchemas).runOnce())
  }

  override fun retrieveAndApplySchemas() {
    applySchemas(inTransaction(Db2IntrospectorRetrieveAndApplySchemasSchemaInfosClosure))
  }

  /**
   * Both schema entry points meet here, so the current-schema rule is the same whichever path
   * fetched the list.
   */
  private fun applySchemas(schemas : List<Db2IntroQueries.SchemaInfo>) {
    inModel { root : Db2Root ->
      val currentSchemaName = dbConnectionInfo.schemaName ?: schemas.firstOrNull()?.schemaname
      // Each schema in the list gets its remarks as comment, and the current flag is set true or
      // false on every one, so a previously current schema is cleared.
      root.schemas.applySchemasNamed(schemas) { schemaInfo ->
        comment = schemaInfo.remarks
        setCurrent(schemaInfo.schemaname == currentSchemaName)
      }
    }
  }

  private fun retrieveKeyColumns(tran : DBTransaction) {
    reportRetrieving(ObjectKind.KEY)
    // Cleared first so keys from an earlier run cannot linger alongside the new rows.
    keyColumnsByName.clear()

    tran.query(Db2IntroQueries.listKeyColumns).runOnce().forEach {
      keyColumnsByName.putValue(it.fullkeyname, it.colname)
    }
  }

  override fun createDatabaseRetriever(transaction : DBTransaction, database : Db2Root) : AbstractDatabaseRetriever<Db2Root> =
    object : BaseDatabaseRetriever<Db2Root>(transaction) {}

  /**
   * Key columns are loaded before any retriever is created, so the map is complete for every
   * schema. The two loops are separate: the first pass finishes for all schemas before the second
   * starts on any.
   */
  override fun introspectSchemasAuto(tran : DBTransaction, schemas : List<Db2Schema>, whole : Boolean) {
    retrieveKeyColumns(tran)
    val retrievers = schemas.map { Db2SchemaRetriever(tran, it) }
    retrievers.forEach { r : Db2SchemaRetriever ->
      handleErrors("Introspect schema ${r.schema.name}", Db2IntrospectorIntrospectSchemasAutoClosure1x1(r))
    }
    retrievers.forEach { r : Db2SchemaRetriever ->
      handleErrors("Introspect schema ${r.schema.name}", Db2IntrospectorIntrospectSchemasAutoClosure2x1(r))
    }
  }

  /**
   * Schema retrievers are built only inside introspectSchemasAuto, so the generic factory path is
   * closed off.
   */
  override fun createSchemaRetriever(transaction : DBTransaction,
                                     schema : Db2Schema) : AbstractSchemaRetriever<out Db2Schema> = throw UnsupportedOperationException("createSchemaRetriever() may not be called directly")

  /**
   * Users and roles are loaded before grants, in this order.
   */
  override fun introspectServerObjects() {
    retrieveUsers()
    retrieveRoles()
    retrieveGrants()
  }

  private fun retrieveGrants() {
    retrieveSchemaGrants()
    retrieveDatabaseGrants()
  }

  private fun retrieveSchemaGrants() {
    reportRetrieving("schemas grants", "introspection.retrieve.objectPermissions")
    inTransactionUnit(Db2IntrospectorRetrieveSchemaGrantsClosure(this))
  }

  private fun retrieveDatabaseGrants() {
    reportRetrieving("database grants", "introspection.retrieve.objectPermissions")
    inTransactionUnit(Db2IntrospectorRetrieveDatabaseGrantsClosure(this))
  }

  /**
   * Adds one grant unless held is 'N'. 'G' maps to grant with grant option, 'Y' to plain grant,
   * and any other character to REVOKE. Trailing spaces are cut from name and grantee, e.g. held
   * 'Y' on "T1  " adds a GRANT on "T1".
   */
  internal fun MutableList<Db2ObjectGrant>.addGrantIfHeld(name : String,
                                                          kind : ObjectKind,
                                                          subs : BitSet?,
                                                          grantee : String,
                                                          permission : Db2ObjectGrantController.Permission,
                                                          held : Char) {
    if (held == 'N') return                   // privilege not held
    add(Db2ObjectGrant(name.trimEnd(),
                       kind,
                       subs,
                       grantee.trimEnd(),
                       permission.name,
                       when (held) {
                         'G' -> Grants.State.GRANT_WITH_GRANT_OPTION
                         'Y' -> Grants.State.GRANT
                         else -> Grants.State.REVOKE
                       }))
  }


  /**
   * Database-level grants have no object name, use the ROOT kind and carry no sub-object bits.
   */
  internal fun MutableList<Db2ObjectGrant>.addDatabaseGrant(g : Db2IntroQueries.DatabaseGrant,
                                                            permission : Db2ObjectGrantController.Permission,
                                                            held : Char) {
    addGrantIfHeld("", ObjectKind.ROOT, null, g.grantee, permission, held)
  }

  /**
   * Schema grants name the schema itself, with no sub-object bits.
   */
  internal fun MutableList<Db2ObjectGrant>.addSchemaGrant(g : Db2IntroQueries.SchemaGrant,
                                                          permission : Db2ObjectGrantController.Permission,
                                                          held : Char) {
    addGrantIfHeld(g.schemaname, ObjectKind.SCHEMA, null, g.grantee, permission, held)
  }

  /**
   * A failing user query is only logged and treated as an empty list, so roles and grants still
   * run; the role query below has no such guard.
   */
  private fun retrieveUsers() {
    val users = try {
      performQuery(Db2IntroQueries.listUsers)
    } catch (e : Exception) {
      log.warn(e)
      listOf()
    }
    inModel(Db2IntrospectorRetrieveUsersClosure(users))
  }

  private fun retrieveRoles() {
    inModel(Db2IntrospectorRetrieveRolesClosure(performQuery(Db2IntroQueries.listRoles)))
  }

  /**
   * Inner class, so it can reach the outer introspector's key-column map and grant helpers while
   * working on one schema in the shared transaction.
   */
  internal inner class Db2SchemaRetriever(transaction : DBTransaction, schema : Db2Schema) : AbstractSchemaRetriever<Db2Schema>(transaction,
                                                                                                                                schema) {
    /**
     * Sequences are read before columns because ColumnInfo.getSequenceIdentity resolves identity
     * columns against schema.sequences by object id. Source texts are fetched only when
     * withSources is set.
     */
    override fun process() {
      reportIntrospectingSchema(schema.name)

      prepareParameters()
      retrieveTables()
      retrieveModules()
      retrieveSequences()
      retrieveColumns()
      retrieveIndices()
      retrieveConstraints()
      retrieveIndexExtensions()
      retrieveIndexExtensionParameters()
      retrieveIndexExtensionMethods()
      retrieveTriggers()
      retrieveVariables()
      retrieveConditions()
      retrieveRoutines()
      retrieveTypes()
      retrieveTypeDependencies()
      retrieveTypeAttributes()
      retrieveHierarchies()
      retrieveGrants()
      if (withSources) {
        retrieveViewSources()
        retrieveTriggerSources()
        retrieveIndexExtensionSources()
      }
    }

    /**
     * Per-object grants for this schema, in a fixed order; the outer retrieveGrants handles only
     * schema and database level.
     */
    private fun retrieveGrants() {
      retrieveTableGrants()
      retrieveTableColumnGrants()
      retrieveSequenceGrants()
      retrieveVariableGrants()
      retrieveIndexGrants()
      retrieveRoutineGrants()
      retrieveModuleGrants()
    }

    /**
     * Second-stage work. Parameters must be loaded before markSyntheticRoutines, since
     * findConversionRoutine matches routines by their incoming argument types.
     */
    fun processExtra() {
      retrieveTypeMethods()
      retrieveRoutineParameters()
      dropDuplicatingRoutines()
      if (withSources) {
        retrieveRoutineSources()
      }
      markSyntheticRoutines()
    }

    /**
     * Reuses a synonym matched by name and target kind and resets its sync-pending flag; otherwise
     * creates one with only the name set, and the target kind is left to the caller.
     */
    internal fun Db2Schema.createOrGetSynonym(name : String, targetKind : ObjectKind) : Db2Synonym = synonyms
      .find(Db2IntrospectorDb2SchemaRetrieverCreateOrGetSynonymSynonymClosure(name, targetKind))
      ?.also { it.resetSyncPending() }
      ?: synonyms.createNewOne().let {
        it.name = name
        it
      }

    private fun retrieveTables() {
      reportRetrieving("tables and views", "introspection.retrieve.tablesViews")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTablesClosure(this, performQuery(Db2IntroQueries.listTables)))
    }

    /**
     * A fresh table cache per call, so lookups from a previous run are not reused.
     */
    private fun retrieveColumns() {
      reportRetrieving(ObjectKind.COLUMN)
      val columnInfos = performQuery(Db2IntroQueries.listColumns)
      val tableCache = NameCache<Db2Table>()
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveColumnsClosure(this, columnInfos, tableCache))
    }

    /**
     * Null unless the column is an identity ('Y'). When seqid resolves to a sequence already in
     * the schema, that sequence's identity is returned; a missing seqid or an unknown id yields
     * UNKNOWN.
     */
    internal fun Db2IntroQueries.ColumnInfo.getSequenceIdentity(
      schema : Db2Schema
    ) : SequenceIdentity? {
      if (identity != "Y") return null
      return (seqid?.let { schema.sequences.getByObjectId(it.toLong()) })?.sequenceIdentity ?: SequenceIdentity.UNKNOWN
    }

    /**
     * Only BLOB, CLOB and DBCLOB get a default; DBCLOB length is doubled to a byte count. The
     * thresholds must be sorted ascending for binarySearch. An exact hit uses its own index; a
     * miss gives -(insertion point + 1), which is turned back into the first larger threshold's
     * index. With thresholds [100, 200], 150 gives i = -2 and index 1, 200 gives index 1, and 250
     * gives index 2, which is past the defaults, so 0 is returned.
     */
    internal fun DataType.getDefaultInlineLength() : Int {
      val byteLength = when (typeName) {
        "BLOB" -> length
        "CLOB" -> length
        "DBCLOB" -> 2 * length
        else -> return 0
      }

      val i = LOB_INLINE_THRESHOLDS.binarySearch(byteLength)
      val index = if (i >= 0) i else -(i + 1)
      return LOB_INLINE_DEFAULTS.getOrNull(index) ?: 0
    }

    /**
     * An empty name gives UNKNOWN. For SYSIBM (any case), most built-in names return the bare
     * type. DECFLOAT becomes DECFLOAT(16) when length is 8 and DECFLOAT(34) otherwise, and
     * TIMESTAMP carries the scale, e.g. TIMESTAMP(6). CHARACTER and VARCHAR with code page 0 get
     * the FOR BIT DATA suffix and fall through to the general build. There, system types lose
     * their schema, a length of 0 or less becomes -1, and a scale of 0 or less becomes 0.
     */
    internal fun getDataType(
      schemaName : String?,
      moduleName : String?,
      typeName : String,
      length : Int = 0,
      scale : Int = 0,
      codePage : Int = 0
    ) : DataType {

      if (typeName.isEmpty()) return DataType.UNKNOWN

      val isSystem = schemaName?.let { StringUtil.toUpperCase(it) } == "SYSIBM"
      var suffix : String? = null
      if (isSystem) {
        when (StringUtil.toUpperCase(typeName)) {
          "ARRAY" -> return DataTypeFactory.of(typeName)
          "BIGINT" -> return DataTypeFactory.of(typeName)
          "BOOLEAN" -> return DataTypeFactory.of(typeName)
          "CHARACTER" -> {
            if (codePage == 0) suffix = "FOR BIT DATA"
          }
          "CURSOR" -> return DataTypeFactory.of(typeName)
          "DATE" -> return DataTypeFactory.of(typeName)
          "DECFLOAT" -> return DataTypeFactory.of("$typeName(${if (length == 8) 16 else 34})")
          "DOUBLE" -> return DataTypeFactory.of(typeName)
          "INTEGER" -> return DataTypeFactory.of(typeName)
          "REAL" -> return DataTypeFactory.of(typeName)
          "SMALLINT" -> return DataTypeFactory.of(typeName)
          "TIME" -> return DataTypeFactory.of(typeName)
          "TIMESTAMP" -> return DataTypeFactory.of("$typeName($scale)")
          "VARCHAR" -> {
            if (codePage == 0) suffix = "FOR BIT DATA"
          }
          else -> {}
        }
      }

      return DataTypeFactory.of(schemaName.takeUnless { isSystem }, moduleName, typeName,
                                if (length > 0) length else -1,
                                if (scale > 0) scale else 0, null,
                                suffix,
                                false, false)
    }

    private fun retrieveIndices() {
      reportRetrieving(ObjectKind.INDEX)
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveIndicesClosure(this))
    }

    /**
     * Rows are streamed through one handler that tracks the current table and index in the caches
     * and collects rows in indexCols. The final applyColumns flushes the rows still collected for
     * the last index in the cache.
     */
    internal fun retrieveIndexColumns(schema : Db2Schema) {
      val tableCache = NameCache<Db2Table>()
      val indexCache = NameCache<Db2Index>()
      val indexCols = ArrayList<Db2IntroQueries.IndexColumnInfo>()

      val handler = Db2IntrospectorDb2SchemaRetrieverRetrieveIndexColumnsClosure(this, tableCache, indexCache, indexCols, schema)
      performQueryHandleEachRow(Db2IntroQueries.listIndexColumns) { handler(it) }
      applyColumns(indexCache.v, indexCols)
    }

    /**
     * colNames keeps row order; reverseColNames holds only the columns with order "D", in the same
     * order. The list is cleared even when index is null, so rows of an unresolved index do not
     * carry into the next group.
     */
    internal fun applyColumns(index : Db2Index?, cols : MutableList<Db2IntroQueries.IndexColumnInfo>) {
      if (null != index) {
        index.colNames = cols.map { it.colname }
        index.reverseColNames = cols.mapNotNullTo(LinkedHashSet()) { if (it.colorder == "D") it.colname else null }
      }
      cols.clear()
    }

    private fun retrieveIndexExtensions() {
      reportRetrieving("introspecting index extensions", "introspection.retrieve.indexExtHeads")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionsClosure(performQuery(Db2IntroQueries.listIndexExtensions)))
    }

    private fun retrieveIndexExtensionSources() {
      reportRetrieving("index extension sources", "introspection.retrieve.indexExtSources")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionSourcesClosure(this,
                                                                                     performQuery(Db2IntroQueries.listIndexExtensionSources),
                                                                                     NameCache()))
    }

    private fun retrieveIndexExtensionParameters() {
      reportRetrieving("index extension arguments", "introspection.retrieve.indexExtArguments")
      inSchema(
        Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionParametersClosure(this, performQuery(Db2IntroQueries.listIndexExtensionParameters), NameCache()))
    }

    private fun retrieveIndexExtensionMethods() {
      reportRetrieving("index extension methods", "introspection.retrieve.indexExtRoutines")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveIndexExtensionMethodsClosure(performQuery(Db2IntroQueries.listIndexExtensionMethods), NameCache()))
    }

    private fun retrieveConstraints() {
      reportRetrieving("constraints", "introspection.retrieve.constraints")
      val tableCache = NameCache<Db2Table>()
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveConstraintsClosure(this, tableCache, HashMap()))
    }

    /**
     * Skips whitespace and comments; returns null at end of input.
     */
    private fun Lexer.advanceAndGet() : IElementType? {
      advance()
      while (SqlTokens.WS_OR_COMMENTS.contains(tokenType)) advance()
      return tokenType
    }

    /**
     * Every identifier, and every keyword except AND, is taken as a column name, so names that lex
     * as keywords are still found. When it is followed by >= or <= and an integer literal, the
     * bound is stored on the column if the table has one. A token that breaks the pattern is
     * examined again as the next candidate. "A >= 1 AND A <= 10 AND B >= 0" returns [A, B], with A
     * bounded 1..10 and B from 0. Names not found in the table are still returned.
     */
    internal fun parseRCTPredicate(predicate : String, table : Db2Table) : List<String> {
      val columnNames = LinkedHashSet<String>()
      val lexer = Db2Lexer()
      lexer.start(predicate)

      var token = lexer.tokenType
      while (token != null) {
        if (token == SqlTokens.SQL_IDENT || token is SqlKeywordTokenType && token != SqlCommonKeywords.SQL_AND) {
          val columnName = lexer.tokenText
          columnNames += columnName

          val column = table.columns[columnName]

          val opToken = lexer.advanceAndGet()
          if (opToken != SqlTokens.SQL_OP_GE && opToken != SqlTokens.SQL_OP_LE) {
            token = opToken
            continue
          }
          val valueToken = lexer.advanceAndGet()
          if (valueToken != SqlTokens.SQL_INTEGER_TOKEN) {
            token = valueToken
            continue
          }
          val bound = PropertyConverter.importBigInteger(lexer.tokenText)
          if (opToken == SqlTokens.SQL_OP_GE) {
            column?.rctLowerBound = bound
          }
          else {
            column?.rctUpperBound = bound
          }
        }
        token = lexer.advanceAndGet()
      }

      return columnNames.toList()
    }

    /**
     * Any code other than C, N or A, including unknown ones, maps to restrict.
     */
    internal fun getCascadeRule(type : String) : CascadeRule = when (type) {
      "C" -> CascadeRule.cascade
      "N" -> CascadeRule.set_null
      "A" -> CascadeRule.no_action
      else -> CascadeRule.restrict
    }

    private fun retrieveTriggers() {
      reportRetrieving(ObjectKind.TRIGGER)
      val triggerInfos = performQuery(Db2IntroQueries.listTriggers)
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTriggersClosure(triggerInfos, NameCache()))
    }

    private fun retrieveModules() {
      reportRetrieving("modules", "introspection.retrieve.modules")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveModulesClosure(this, performQuery(Db2IntroQueries.listModules)))
    }

    /**
     * Generic loader for module-level elements. The action is cast to an erased function type, so
     * the closure must only pass it elements and rows of the kinds that match the query. Each call
     * gets its own IdCache.
     */
    private fun <Element : Db2LikeModuleElement, Info : Db2IntroQueries.ModuleElementInfo> retrieveModuleElements
      (kind : ObjectKind,
       elementsQuery : SqlQuery<List<Info>>,
       action : Element.(Info) -> Unit) {
      reportRetrieving(kind)
      @Suppress("UNCHECKED_CAST")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveModuleElementsClosure(kind, performQuery(elementsQuery), IdCache(), action as (Db2LikeModuleElement, Db2IntroQueries.ModuleElementInfo) -> Unit))
    }

    private fun retrieveVariables() {
      retrieveModuleElements(ObjectKind.VARIABLE, Db2IntroQueries.listVariables, Db2IntrospectorDb2SchemaRetrieverRetrieveVariablesClosure(this))
    }

    private fun retrieveConditions() {
      retrieveModuleElements(ObjectKind.EXCEPTION, Db2IntroQueries.listConditions, Db2IntrospectorDb2SchemaRetrieverRetrieveConditionsClosure)
    }

    /**
     * Keyed by string; cleared at the start of retrieveRoutines and handed to the routine closure
     * through this retriever.
     */
    internal val routines = LinkedHashMap<String, Db2LikeRoutine>()

    private fun retrieveRoutines() {
      routines.clear()

      retrieveModuleElements(ObjectKind.ROUTINE,
                             Db2IntroQueries.listRoutines,
                             Db2IntrospectorDb2SchemaRetrieverRetrieveRoutinesClosure(this))
    }

    /**
     * Null unless origin is "E". For JAVA and CLR the result is schema.jar:class!method, with each
     * part added only when present and the signature cut at the first '('. For example S, J, C and
     * "m(int)" give "S.J:C!m". C uses the implementation as is, and OLE gives
     * class!implementation. Any other language returns an empty string, not null.
     */
    internal fun Db2IntroQueries.RoutineInfo.computeExternalName() : String? {
      if (origin != "E") {
        return null
      }

      val builder = StringBuilder()
      when (language) {
        "CLR", "JAVA" -> {
          jarschema?.takeIf { it.isNotEmpty() }?.let { builder.append(it).append(".") }
          jar_id?.takeIf { it.isNotEmpty() }?.let { builder.append(it).append(":") }
          `class`?.let { builder.append(it).append("!") }
          implementation?.let {
            val signatureOffset = it.indexOf('(')
            builder.append(it, 0, if (signatureOffset >= 0) signatureOffset else it.length)
          }
        }
        "C" -> implementation?.let { builder.append(it) }
        "OLE" -> {
          `class`?.let { builder.append(it).append("!") }
          implementation?.let { builder.append(it) }
        }
      }

      return builder.toString()
    }

    /**
     * Only functions get a return argument; a null return type name becomes "" and so UNKNOWN.
     * Unrecognised SQL-access, null-call and parameter-style codes are stored as null rather than
     * defaulted. External action is true only for code "E".
     */
    internal fun fillCommonRoutineProperties(routine : Db2LikeRoutine, info : Db2IntroQueries.RoutineInfo) {
      routine.specificName = info.specificname

      if (routine.routineKind == DasRoutine.Kind.FUNCTION) {
        val argument = routine.createOrGetReturnArgument()
        argument.dataType = getDataType(info.return_typeschema, info.return_typemodule, info.return_typename ?: "")
      }

      routine.isExternal = info.origin == "E"
      routine.language = info.language
      routine.isDeterministic = info.deterministic == "Y"
      routine.isExternalAction = info.external_action == "E"

      routine.sqlAccess = when (info.sql_data_access) {
        "N" -> RoutineSqlAccess.NO_SQL
        "C" -> RoutineSqlAccess.CONTAINS_SQL
        "M" -> RoutineSqlAccess.MODIFIES_SQL_DATA
        "R" -> RoutineSqlAccess.READS_SQL_DATA
        else -> null
      }

      routine.nullInputAction = when (info.nullcall) {
        "Y" -> Db2NullInputAction.CALL
        "N" -> Db2NullInputAction.RETURN_NULL
        else -> null
      }

      routine.parameterStyle = when (info.parameter_style) {
        "DB2GENRL" -> Db2ParameterStyle.DB2_GENERAL
        "DB2SQL" -> Db2ParameterStyle.DB2_SQL
        "GENERAL" -> Db2ParameterStyle.GENERAL
        "GNRLNULL" -> Db2ParameterStyle.GENERAL_WITH_NULLS
        "JAVA" -> Db2ParameterStyle.JAVA
        "SQL" -> Db2ParameterStyle.SQL
        else -> null
      }

      routine.isFenced = info.fenced == "Y"
      routine.isThreadSafe = info.threadsafe == "Y"
      routine.isWithDbInfo = info.dbinfo == "Y"

      routine.scratchpadSize = info.scratchpad_length
      routine.isFinalCall = info.finalcall == "Y"

      routine.isAllowParallel = info.parallel == "Y"
      routine.isSecured = info.secure == "Y"

      routine.comment = info.remarks
    }


    /**
     * A fresh IdCache and MultiMap per call, so nothing from an earlier schema is reused.
     */
    private fun retrieveRoutineParameters() {
      reportRetrieving(ObjectKind.ARGUMENT)
      val list = performQuery(Db2IntroQueries.listRoutineParameters)
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveRoutineParametersClosure(this, list, IdCache(), MultiMap()))
    }

    /**
     * Sorts the schema's routines, each module's routines and each defined type's methods; every
     * module is cast to Db2Module and every type to Db2DefType.
     */
    internal fun sortRoutines() {
      schema.routines.sort()
      for (m in schema.modules) {
        (m as Db2Module).routines.sort()
      }
      for (t in schema.defTypes) {
        (t as Db2DefType).methods.sort()
      }
    }

    private fun dropDuplicatingRoutines() {
      inSchema(Db2IntrospectorDb2SchemaRetrieverDropDuplicatingRoutinesClosure(this))
    }

    /**
     * Keeps the first routine for each identity in the family's iteration order and drops the
     * later ones. Identities X, Y, X drop only the third.
     */
    internal fun dropDuplicatingRoutines(family : ModFamily<out Db2LikeRoutine>) {
      val keys = hashSetOf<Any>()
      family.forEach { r ->
        if (!keys.add(r.identity())) {
          r.drop()
        }
      }
    }

    private fun retrieveTypes() {
      retrieveModuleElements(ObjectKind.OBJECT_TYPE, Db2IntroQueries.listTypes, Db2IntrospectorDb2SchemaRetrieverRetrieveTypesClosure(this))
    }

    /**
     * The schema prefix is added only when it is non-empty, so INTEGER with no schema stays
     * "INTEGER" and with schema S becomes "S.INTEGER".
     */
    private fun getFqName(dataType : DataType) = buildString {
      if (!dataType.schemaName.isNullOrEmpty()) append(dataType.schemaName).append(".")
      append(dataType.typeName)
    }

    /**
     * Always joins schema and type name with a dot, with no check for an empty schema.
     */
    private fun getFqName(type : Db2LikeDefType) = "${type.schemaName}.${type.name}"

    /**
     * Returns the first ROUTINE in the parent with a case-insensitive name match and exactly one
     * incoming argument whose qualified type also matches ignoring case. A routine with no or
     * several incoming arguments never matches. It returns null if the parent has no routine
     * family.
     */
    private fun findConversionRoutine(parent : BasicElement, name : String, argumentTypeFqName : String) : Db2LikeRoutine? {
      return parent.familyOf<Db2LikeRoutine>(ObjectKind.ROUTINE)?.firstOrNull { r ->
        StringUtil.equalsIgnoreCase(r.name, name) &&
        StringUtil.equalsIgnoreCase(r.arguments.incoming().singleOrNull()?.dataType?.let { getFqName(it) }, argumentTypeFqName)
      }
    }

    /**
     * Marks the conversion functions paired with a type as auto-created. For a distinct type
     * S.MONEY over INTEGER, these are the routine INTEGER taking S.MONEY and the routine MONEY
     * taking INTEGER. Array kinds use "array" as the other side, and row types use "row". Types
     * without a parent or of other kinds are left alone.
     */
    internal fun markSyntheticRoutines(type : Db2LikeDefType) {
      val typeName = getFqName(type)
      val parent = type.parent ?: return

      when (type.subKind) {
        Db2DataTypeSubKind.DISTINCT -> {
          findConversionRoutine(parent, getFqName(type.sourceType), typeName)?.apply { isAutoCreated = true }
          findConversionRoutine(parent, type.name, getFqName(type.sourceType))?.apply { isAutoCreated = true }
        }
        Db2DataTypeSubKind.ASSOCIATIVE_ARRAY, Db2DataTypeSubKind.ARRAY -> {
          findConversionRoutine(parent, "array", typeName)?.apply { isAutoCreated = true }
          findConversionRoutine(parent, type.name, "array")?.apply { isAutoCreated = true }
        }
        Db2DataTypeSubKind.ROW -> {
          findConversionRoutine(parent, "row", typeName)?.apply { isAutoCreated = true }
          findConversionRoutine(parent, type.name, "row")?.apply { isAutoCreated = true }
        }
        else -> {}
      }
    }

    private fun retrieveTypeDependencies() {
      reportRetrieving("type dependencies", "introspection.retrieve.typeDependencies")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTypeDependenciesClosure(this,
                                                                               performQuery(Db2IntroQueries.listTypeDependencies),
                                                                               IdCache()))
    }

    private fun retrieveTypeAttributes() {
      reportRetrieving("type attributes", "introspection.retrieve.typeAttributes")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTypeAttributesClosure(this,
                                                                             performQuery(Db2IntroQueries.listTypeAttributes),
                                                                             NameCache()))
    }

    /**
     * A SYSIBM REFERENCE with no module becomes REF(...) over whichever target parts are present,
     * e.g. schema S and type T give "REF(S.T)". The comparison here is case-sensitive, and every
     * other type goes to getDataType.
     */
    internal fun getTypeAttributeDataType(schemaName : String?,
                                          moduleName : String?,
                                          typeName : String,
                                          targetSchemaName : String?,
                                          targetModuleName : String?,
                                          targetTypeName : String?,
                                          length : Int = 0,
                                          scale : Int = 0,
                                          codePage : Int = 0) : DataType {
      if ("SYSIBM" == schemaName && moduleName == null && "REFERENCE" == typeName) {
        val builder = StringBuilder()
        builder.append("REF(")
        if (targetSchemaName != null) builder.append(targetSchemaName + '.')
        if (targetModuleName != null) builder.append(targetModuleName + '.')
        if (targetTypeName != null) builder.append(targetTypeName)
        builder.append(")")
        return DataTypeFactory.of(builder.toString())
      }
      else return getDataType(schemaName, moduleName, typeName, length, scale, codePage)
    }

    private fun retrieveTypeMethods() {
      reportRetrieving("type methods", "introspection.retrieve.typeRoutines")
      inModel(Db2IntrospectorDb2SchemaRetrieverRetrieveTypeMethodsClosure(this, performQuery(Db2IntroQueries.listMethods)))
    }

    private fun retrieveHierarchies() {
      reportRetrieving("hierarchies information", "introspection.retrieve.hierarchies")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveHierarchiesClosure(performQuery(Db2IntroQueries.listHierarchies)))
    }

    private fun retrieveTableGrants() {
      reportRetrieving("table grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTableGrantsClosure(this))
    }

    private fun retrieveTableColumnGrants() {
      reportRetrieving("table column grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTableColumnGrantsClosure(this))
    }

    /**
     * Only privilege types U and R, and grantable codes Y and N, produce a grant; any other code
     * silently adds nothing. The BitSet of columns is stored as the sub-object set.
     */
    internal fun MutableList<Db2ObjectGrant>.addTableColumnGrant(prev : Db2IntroQueries.TableColumnGrant,
                                                                 columns : BitSet) {
      val tabname = prev.tabname.trimEnd()
      val grantee = prev.grantee.trimEnd()

      val permission = when (prev.privtype) {
        'U' -> Db2ObjectGrantController.Permission.UPDATE
        'R' -> Db2ObjectGrantController.Permission.REFERENCES
        else -> return
      }

      val held = when (prev.grantable) {
        'Y' -> Grants.State.GRANT_WITH_GRANT_OPTION
        'N' -> Grants.State.GRANT
        else -> return
      }

      add(Db2ObjectGrant(tabname,
                         ObjectKind.TABLE,
                         columns,
                         grantee,
                         permission.name,
                         held))
    }

    private fun retrieveIndexGrants() {
      reportRetrieving("indexes grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveIndexGrantsClosure(this))
    }

    private fun retrieveRoutineGrants() {
      reportRetrieving("routine grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveRoutineGrantsClosure(this))
    }

    private fun retrieveModuleGrants() {
      reportRetrieving("routine grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveModuleGrantsClosure(this))
    }

    private fun retrieveSequenceGrants() {
      reportRetrieving("sequence grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveSequenceGrantsClosure(this))
    }

    private fun retrieveVariableGrants() {
      reportRetrieving("variable grants", "introspection.retrieve.objectPermissions")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveVariableGrantsClosure(this))
    }

    /**
     * Table-level grant with no column bits.
     */
    internal fun MutableList<Db2ObjectGrant>.addTableGrant(g : Db2IntroQueries.TableGrant,
                                                           permission : Db2ObjectGrantController.Permission,
                                                           held : Char) {
      addGrantIfHeld(g.tabname, ObjectKind.TABLE, null, g.grantee, permission, held)
    }

    private fun retrieveSequences() {
      reportRetrieving(ObjectKind.SEQUENCE)
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveSequencesClosure(this, performQuery(Db2IntroQueries.listSequences)))
    }

    /**
     * A null increment counts as 1, and zero counts as ascending.
     */
    private fun isAscending(info : Db2IntroQueries.SequenceInfo) = (info.increment ?: BigDecimal.ONE).signum() >= 0

    /**
     * Ascending sequences default to 1. Descending ones default to the type's minimum, with
     * DECIMAL of precision p giving -(10^p - 1), e.g. precision 5 gives -99999. Other types give
     * null.
     */
    private fun defaultMin(info : Db2IntroQueries.SequenceInfo) : BigInteger? = when {
      isAscending(info) -> BigInteger.ONE
      else -> when (info.actual_typename?.let { StringUtil.toUpperCase(it) }) {
        "DECIMAL" -> BigInteger("-" + "9".repeat(info.precision))
        "SMALLINT" -> BigInteger.valueOf(Short.MIN_VALUE.toLong())
        "INTEGER" -> BigInteger.valueOf(Int.MIN_VALUE.toLong())
        "BIGINT" -> BigInteger.valueOf(Long.MIN_VALUE)
        else -> null
      }
    }

    /**
     * Ascending sequences default to the type's maximum, e.g. DECIMAL precision 3 gives 999, and
     * unknown types give null; descending ones default to -1.
     */
    private fun defaultMax(info : Db2IntroQueries.SequenceInfo) : BigInteger? = when {
      isAscending(info) -> when (info.actual_typename?.let { StringUtil.toUpperCase(it) }) {
        "DECIMAL" -> BigInteger("9".repeat(info.precision))
        "SMALLINT" -> BigInteger.valueOf(Short.MAX_VALUE.toLong())
        "INTEGER" -> BigInteger.valueOf(Int.MAX_VALUE.toLong())
        "BIGINT" -> BigInteger.valueOf(Long.MAX_VALUE)
        else -> null
      }

      else -> BigInteger.ONE.negate()
    }

    /**
     * Min and max are kept only when they differ from the defaults for the sequence's direction
     * and type. An ascending INTEGER with min 1 and max 2147483647 records neither bound, while
     * min 10 is kept. toBigInteger drops any fraction.
     */
    internal fun Db2IntroQueries.SequenceInfo.getSequenceIdentity() : SequenceIdentity {
      val currentMin = minvalue?.toBigInteger()
      val currentMax = maxvalue?.toBigInteger()
      return SequenceIdentity.of(
        if (currentMin != defaultMin(this)) currentMin else null,
        start?.toBigInteger(),
        increment?.toBigInteger(),
        if (currentMax != defaultMax(this)) currentMax else null
      )
    }

    /**
     * Precision is passed as length only for DECIMAL (any case) when metatype is not "T";
     * otherwise 0, which getDataType turns into -1. E.g. DECIMAL with precision 10 gives length
     * 10.
     */
    internal fun Db2IntroQueries.SequenceInfo.getDataType() : DataType = getDataType(typeschema,
                                                                                     typemodulename,
                                                                                     typename ?: "",
                                                                                     precision.takeUnless { metatype == "T" || !"DECIMAL".equals(typename, true) } ?: 0)


    private fun retrieveRoutineSources() {
      reportRetrieving("routine sources", "introspection.retrieve.routine.sources")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveRoutineSourcesClosure(this, performQuery(Db2IntroQueries.listRoutineSources), IdCache()))
    }

    /**
     * Maps each view to the index whose colViewName names it. Indices without a name or naming an
     * unknown view are skipped, and if two indices name one view the later one wins.
     */
    internal fun buildViewIndexMap(schema : Db2Schema) : Map<Db2View, Db2Index> {
      val result = HashMap<Db2View, Db2Index>()
      for (t in schema.tables) {
        for (i in t.indices) {
          val colViewName = i.colViewName ?: continue
          result[schema.views[colViewName] ?: continue] = i
        }
      }
      return result
    }

    private fun retrieveViewSources() {
      reportRetrieving("view sources", "introspection.retrieve.view.sources")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveViewSourcesClosure(this, performQuery(Db2IntroQueries.listViewSources)))
    }

    private fun retrieveTriggerSources() {
      reportRetrieving("trigger sources", "introspection.retrieve.trigger.sources")
      inSchema(Db2IntrospectorDb2SchemaRetrieverRetrieveTriggerSourcesClosure(this, performQuery(Db2IntroQueries.listTriggerSources), NameCache()))
    }

    private fun markSyntheticRoutines() {
      inSchema(Db2IntrospectorDb2SchemaRetrieverMarkSyntheticRoutinesClosure(this))
    }
  }

  /**
   * Registers DB2 introspection; one introspector is created per call, whatever dbms is passed.
   */
  class Factory : DBIntrospector.Factory {
    override fun createIntrospector(dbms : Dbms, project : Project, modelFactory : ModelFactory) : DBIntrospector =
      Db2Introspector(project, modelFactory)

    /**
     * Per-kind versions all come from the single shared VERSION object.
     */
    override fun getVersion(kind : ObjectKind) = VERSION.get(kind)

    /**
     * The outdated check is reported unsupported for every element, including null.
     */
    override fun isOutdatedCheckSupported(e : BasicElement?) = false

    object VERSION : PerObjectVersion()

    /**
     * Servers at version 10.5 or newer are accepted; older ones are rejected.
     */
    override fun isSupported(version : Version) = version.isOrGreater(10, 5)
  }

  companion object {
    internal val OPERATORS : Set<String> = setOf("=", "<>", "<", "<=", ">", ">=")
  }
}
