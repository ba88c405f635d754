/*
 * Loads a Hive database's structure into the IDE model over a JDBC connection. A delegate
 * JdbcIntrospector lists the schemas, then each schema gets the output of "describe schema
 * extended" and its "show create schema" DDL applied. HiveSchemaRetriever fills each schema: first
 * four JDBC-metadata passes, then three detail passes whose "describe formatted" rows are
 * dispatched through the label-keyed processor maps in the companion. Functions and macros come
 * from "show functions" followed by "describe function extended" per name. init and attachToDB
 * must run before any retrieval, since the delegate and this class need the same model and
 * connection.
 */
package com.intellij.database.dialects.hive.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dataSource.connection.statements.Configuration
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService
import com.intellij.database.dataSource.connection.statements.SmartStatementSource
import com.intellij.database.dataSource.connection.statements.StandardResultsProcessors
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospector
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.hive.model.HiveForeignKey
import com.intellij.database.dialects.hive.model.HiveFunction
import com.intellij.database.dialects.hive.model.HiveFunctionBase
import com.intellij.database.dialects.hive.model.HiveLikeTable
import com.intellij.database.dialects.hive.model.HiveMacro
import com.intellij.database.dialects.hive.model.HiveRoot
import com.intellij.database.dialects.hive.model.HiveSchema
import com.intellij.database.dialects.hive.model.HiveTable
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.remote.jdbc.RemoteResultSet
import com.intellij.database.util.Version
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.sql.dialects.SqlLanguageDialectEx
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlStatement
import java.util.concurrent.atomic.AtomicReference

/**
 * Single-database introspector: schemas come from the delegate and objects are filled per schema,
 * while the database-level retriever is not supported.
 */
class HiveIntrospector(project: Project, modelFactory: ModelFactory) :
  BaseSingleDatabaseIntrospector<HiveRoot, HiveSchema>(Dbms.HIVE, project, modelFactory) {
  // Generic JDBC introspector the schema list and model setup are delegated to
  internal val genericIntrospector: JdbcIntrospector = JdbcIntrospector(dbms, modelFactory)

  /**
   * Runs the base init, then hands the resulting model to the delegate; both must work on one
   * model, so if the delegate returns a model not equal to the one it was given, an AssertionError
   * names both classes.
   */
  override fun init(model: BasicModModel?, dataSource: LocalDataSource?): BasicModModel {
    val res = super.init(model, dataSource)
    val res2 = genericIntrospector.init(res, dataSource)
    if (res != res2) {
      throw AssertionError("Model is changed by delegate: " + res.javaClass.getSimpleName() + " -> " + res2.javaClass.getSimpleName())
    }
    return res
  }

  /**
   * The delegate gets the same connection, because retrieveAndApplySchemas uses it to list
   * schemas.
   */
  override fun attachToDB(connection: DatabaseConnectionCore) {
    super.attachToDB(connection)
    genericIntrospector.attachToDB(connection)
  }

  /**
   * The delegate fills the schema list first, so the loop below sees every schema; with no
   * connection only that list is loaded.
   */
  override fun retrieveAndApplySchemas() {
    genericIntrospector.introspectDatabaseSchemas()
    val dbConnection = dbConnection
    if (dbConnection != null) {
      retrieveSchemasDetailedInfo(dbConnection)
    }
  }

  /**
   * Wraps the driver's metadata so that errors raised while reading it go to errorSink.
   */
  private fun getMetadata(dbConnection: DatabaseConnectionCore): DatabaseMetaDataWrapper {
    return DatabaseMetaDataWrapper.create(dbConnection, dbConnection.getRemoteConnection().metaData)
      .withErrorSink(errorSink)
  }

  /**
   * Runs two statements for each schema in the model: "describe schema extended" with the rows
   * handed to a closure bound to that schema, then "show create schema", whose DDL is parsed and
   * applied to it.
   */
  private fun retrieveSchemasDetailedInfo(dbConnection: DatabaseConnectionCore) {
    inModel { root: HiveRoot ->
      for (schema in root.getSchemas()) {
        SmartStatementFactoryService.getInstance().poweredBy(dbConnection)
          .simple(Configuration.sourced(SmartStatementSource.SYSTEM))
          .execute("describe schema extended `" + schema.getName() + '`',
                   StandardResultsProcessors.resultsTransformer(HiveIntrospectorRetrieveSchemasDetailedInfoClosure1x1(schema)))

        buildObject(schema, "schema", dbConnection)
      }
    }
  }

  /**
   * Fetches DDL for obj and applies it when it parses as a create statement; if the DDL is missing
   * or fails to parse, obj is left as it was.
   */
  private fun buildObject(obj: BasicModElement,
                          type: String,
                          dbConnection: DatabaseConnectionCore) {
    val name = obj.getName()
    val ddl = getDdl(dbConnection, type, name)
    val statement = this.getStatement(ddl, SqlCreateStatement::class.java)
    if (statement != null) {
      sqlHelper.builder.build(obj, statement, SqlObjectBuilder.INTROSPECTOR)
    }
  }

  /**
   * Builds, for example, show create schema `sales` from type "schema" and name "sales";
   * rightOr(null) gives null when the execution result holds no right value, and joinRows gives
   * null for zero rows.
   */
  private fun getDdl(dbConnection: DatabaseConnectionCore,
                     type: String,
                     name: String): String? {
    val ddl = SmartStatementFactoryService.getInstance().poweredBy(dbConnection)
      .simple(Configuration.sourced(SmartStatementSource.SYSTEM))
      .execute("show create " + type + " `" + name + "`",
               StandardResultsProcessors.resultsTransformer({ resultSet: RemoteResultSet -> this.joinRows(resultSet) }))
      .rightOr(null)
    return ddl
  }

  /**
   * A null sql gives null; so does an empty parse result, because first() then throws and the
   * catch returns null.
   */
  private fun <T : SqlStatement> getStatement(sql: String?, clazz: Class<T>): T? {
    if (sql == null) return null
    try {
      return sqlHelper.statements(sql, clazz).first()
    }
    catch (e: Exception) {
      // In unit test mode the failure is also logged as an error so it is not missed; it is logged
      // as a warning in every mode.
      val application = ApplicationManager.getApplication()
      if (application.isUnitTestMode()) {
        log.error(e)
      }

      log.warn("Failed to parse sources", e)
      return null
    }
  }

  /**
   * Joins the first column of every row, each followed by a newline: rows "CREATE TABLE t(" and "a
   * int)" give "CREATE TABLE t(\na int)\n", and no rows give null.
   */
  private fun joinRows(resultSet: RemoteResultSet): String? {
    val sb = StringBuilder()
    while (resultSet.next()) {
      sb.append(resultSet.getString(1)).append("\n")
    }
    resultSet.close()

    return if (sb.length == 0) null else sb.toString()
  }

  /**
   * Every schema is introspected in full, then functions for all given schemas are read in a
   * single "show functions" pass.
   */
  protected override fun introspectSchemasAuto(tran: DBTransaction,
                                               schemas: List<HiveSchema>,
                                               whole: Boolean) {
    for (schema in schemas) {
      introspectOneSchema(tran, schema)
    }
    val dbConnection = dbConnection
    if (dbConnection != null) {
      val schemaNames = schemas.map { it.getName() }
      retrieveFunctions(dbConnection, schemaNames)
    }
  }

  private fun retrieveFunctions(dbConnection: DatabaseConnectionCore,
                                schemaNames: List<String>) {
    // The work runs inside the closure under handleErrors, labelled "Introspecting functions".
    handleErrors("Introspecting functions",
                 HiveIntrospectorRetrieveFunctionsClosure(this, schemaNames, dbConnection))
  }

  /**
   * Matches each "show functions" line to a schema by its name prefix; if two schemas share a
   * name, the later one in the list wins the map entry.
   */
  internal fun retrieveFunctionsInner(
    dbConnection: DatabaseConnectionCore,
    root: HiveRoot,
    schemas: List<HiveSchema>
  ) {
    val nameToSchema = LinkedHashMap<String, HiveSchema>()
    for (schema in schemas) {
      nameToSchema.put(schema.getName(), schema)
    }
    // Operator and keyword entries from IGNORED_FUNCTIONS are skipped before any lookup.
    forEachNotNullLine(dbConnection, "show functions") { qualifiedFuncName ->
      if (IGNORED_FUNCTIONS.contains(qualifiedFuncName)) return@forEachNotNullLine

      // Names qualified with a schema belong to that schema, the rest to the root
      val dot = qualifiedFuncName.indexOf('.')
      // The first dot splits the name: "db1.myfn" goes to schema db1 as "myfn", and "a.b.c" goes
      // to schema "a" as "b.c"; it is still described by its full name.
      if (dot != -1) {
        val schema = nameToSchema.get(qualifiedFuncName.substring(0, dot))
        // Names whose prefix is not among the given schemas are skipped, which limits work to the
        // schemas being introspected.
        if (schema == null) return@forEachNotNullLine
        val funcName = qualifiedFuncName.substring(dot + 1)
        introspectFunction(dbConnection, schema.getFunctions(), root.getMacros(), funcName, qualifiedFuncName, false)
        return@forEachNotNullLine
      }

      // A built-in already in the model is only marked auto-created and cleared of pending sync,
      // saving one describe query per function.
      val isBuiltin = isSystemFunction(qualifiedFuncName)
      if (isBuiltin) {
        val function = root.getFunctions().get(qualifiedFuncName)
        if (function != null) {
          function.setAutoCreated(true)
          function.resetSyncPending()
          return@forEachNotNullLine
        }
      }

      // Unqualified names that are new, or not built in, are described and stored at root level.
      introspectFunction(dbConnection, root.getFunctions(), root.getMacros(), qualifiedFuncName, qualifiedFuncName, isBuiltin)
    }
  }

  /**
   * A name counts as built in when the current SQL dialect lists it among its supported functions.
   */
  private fun isSystemFunction(funcName: String): Boolean {
    return (sqlHelper.language as SqlLanguageDialectEx).getSupportedFunctions().contains(funcName)
  }

  /**
   * Collects the "describe function extended" lines and reads them by position: the first is the
   * comment, the second-to-last the class line and the last the temporary marker.
   */
  private fun introspectFunction(
    dbConnection: DatabaseConnectionCore,
    funcFamily: ModNamingFamily<out HiveFunctionBase>,
    macroFamily: ModNamingFamily<out HiveMacro>,
    funcName: String,
    qualifiedFuncName: String,
    isBuiltin: Boolean
  ) {
    val description = ArrayList<String>()
    forEachNotNullLine(dbConnection, "describe function extended `" + qualifiedFuncName + "`",
                       HiveIntrospectorIntrospectFunctionClosure(description))
    // Fewer than three lines cannot hold a comment, class line and marker, so nothing is created.
    if (description.size < 3) {
      return
    }

    val classNameLine = description.get(description.size - 2)
    if (!classNameLine.startsWith(FUNCTION_CLASS)) {
      return
    }

    // "Function class:org.x.GenericUDFMacro" gives className "org.x.GenericUDFMacro", and that
    // suffix makes it a macro stored in the root macro family under the qualified name.
    val className = classNameLine.substring(FUNCTION_CLASS.length)
    if (className.endsWith("GenericUDFMacro")) {
      macroFamily.createOrGet(qualifiedFuncName)
      return
    }

    // createOrGet reuses an existing entry of that name, so repeated runs update rather than
    // duplicate.
    val function = funcFamily.createOrGet(funcName)
    function.setClassName(className)
    // The temporary and auto-created flags are set only on HiveFunction instances of the family.
    if (function is HiveFunction) {
      val lastDescriptionLine = description.get(description.size - 1)
      function.setTemporary(lastDescriptionLine.endsWith("TEMPORARY"))
      function.setAutoCreated(isBuiltin)
    }

    function.setComment(description.get(0).trim())
  }

  /**
   * Executes statement and passes its rows through the closure to processor.
   */
  private fun forEachNotNullLine(
    dbConnection: DatabaseConnectionCore,
    statement: String,
    processor: (String) -> Unit
  ) {
    SmartStatementFactoryService.getInstance().poweredBy(dbConnection)
      .simple(Configuration.sourced(SmartStatementSource.SYSTEM))
      .execute(statement,
               StandardResultsProcessors.resultsTransformer(HiveIntrospectorForEachNotNullLineClosure(processor)))
  }

  /**
   * Each schema runs under its own handleErrors label that names the schema.
   */
  private fun introspectOneSchema(tran: DBTransaction, schema: HiveSchema) {
    handleErrors("Introspect schema " + schema.getName(), {
      val retriever = createSchemaRetriever(tran, schema)
      retriever.process()
    })
  }

  /**
   * Namespace refresh is the same as reloading the schema list and schema details.
   */
  protected override fun introspectNamespacesInTran(tran: DBTransaction) {
    retrieveAndApplySchemas()
  }

  /**
   * Always throws UnsupportedOperationException; schemas are introspected via
   * introspectSchemasAuto.
   */
  protected override fun createDatabaseRetriever(
    transaction: DBTransaction,
    database: HiveRoot
  ): BaseIntrospector<HiveRoot, HiveRoot, HiveSchema>.AbstractDatabaseRetriever<HiveRoot> {
    throw UnsupportedOperationException()
  }

  /**
   * Roles are the only server-level objects read, filled by a closure inside inModel.
   */
  override fun introspectServerObjects() {
    retrieveRoles()
  }

  private fun retrieveRoles() {
    inModel(HiveIntrospectorRetrieveRolesClosure(this))
  }

  override fun createSchemaRetriever(transaction: DBTransaction, schema: HiveSchema): HiveSchemaRetriever {
    return HiveSchemaRetriever(transaction, schema)
  }

  /**
   * Fills one schema; isPossibleToIntrospectSchemaIncrementally returns false, so each run
   * rebuilds the schema's objects.
   */
  inner class HiveSchemaRetriever(transaction: DBTransaction, schema: HiveSchema) :
    AbstractSchemaRetriever<HiveSchema>(
      transaction, schema) {
    /**
     * JDBC metadata is read before the detail passes; without a connection nothing is read.
     */
    override fun process() {
      val dbConnection = dbConnection
      if (dbConnection != null) {
        retrieveJdbcMetadata(dbConnection)
        retrieveDetailedInfo(dbConnection)
      }
    }

    /**
     * Reports progress, then runs four inSchema passes that share one metadata wrapper.
     */
    private fun retrieveJdbcMetadata(dbConnection: DatabaseConnectionCore) {
      val name = schema.getName()
      reportIntrospectingSchemaUsingJdbc(name)

      val metadata =
        this@HiveIntrospector.getMetadata(dbConnection)
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure(this, metadata))
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure2(this, metadata))
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure3(this, metadata))
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveJdbcMetadataClosure4(this, metadata))
    }

    /**
     * Three inSchema passes run in this order, each with the connection.
     */
    private fun retrieveDetailedInfo(dbConnection: DatabaseConnectionCore) {
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveDetailedInfoClosure(this, dbConnection))
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveDetailedInfoClosure2(this, dbConnection))
      inSchema(HiveIntrospectorHiveSchemaRetrieverRetrieveDetailedInfoClosure3(this, dbConnection))
    }

    /**
     * Switches the session to this schema, reads indexes for every table, then switches back.
     */
    internal fun retrieveIndices(schema: HiveSchema, dbConnection: DatabaseConnectionCore) {
      val stmt = SmartStatementFactoryService.getInstance().poweredBy(dbConnection)
        .simple(Configuration.sourced(SmartStatementSource.SYSTEM))

      // If reading the current schema fails, it stays null, the failure is only logged and the
      // session is not switched back.
      var currentSchema: String? = null
      try {
        currentSchema = dbConnection.getRemoteConnection().getSchema()
      }
      catch (t: Throwable) {
        log.warn(t)
      }
      try {
        // Table names below are unquoted by schema, so this use statement decides which database
        // they resolve in.
        stmt.execute("use `" + schema.getName() + '`', HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesClosure)
        // Index families of all tables are passed to the first cleanup closure before any index is
        // read, and to the second one after all are read.
        for (table in schema.getTables()) {
          HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure.invoke(table.getIndices())
        }
        for (table in schema.getTables()) {
          stmt.execute("show indexes on `" + table.getName() + '`',
                       StandardResultsProcessors.resultsTransformer(HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesClosure3x1(table)))
        }
        for (table in schema.getTables()) {
          HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure2.invoke(table.getIndices())
        }
      }
      finally {
        // Switch back to the schema that was current before
        if (currentSchema != null) {
          // Runs in finally, so the previous schema is restored even when a query above throws.
          stmt.execute("use `" + currentSchema + '`', HiveIntrospectorHiveSchemaRetrieverRetrieveIndicesClosure4)
        }
      }
    }

    /**
     * Resets table details to defaults, then fills them from "describe formatted"; foreign-key
     * families are passed to cleanup closures before and after.
     */
    internal fun retrieveTablesDetailedInfo(
      schema: HiveSchema,
      dbConnection: DatabaseConnectionCore
    ) {
      this@HiveIntrospector.reportRetrieving(ObjectKind.TABLE)
      for (t in schema.getTables()) {
        HiveIntrospectorHiveSchemaRetrieverRetrieveTablesDetailedInfoInlinedCleanupFamiliesClosure.invoke(t.getForeignKeys())
      }
      for (table in schema.getTables()) {
        val progressIndicator = this@HiveIntrospector.progressIndicator
        // Cancellation is checked once per table, so a long schema can be stopped between tables.
        progressIndicator?.checkCanceled()
        // These defaults stay whenever the description lacks a matching row; reset first so values
        // from an earlier run do not linger.
        table
          .setSerdeProperties(emptyList())
        table.setProperties(emptyList())
        table.getColumns().forEach { column ->
          column
            .setType(HiveTableColumnType.REGULAR)
        }
        table.getColumns().forEach { column ->
          column
            .setSorting(HiveTableColumnSortingOrder.NONE)
        }
        table.setSkewedByColumns(emptyList())
        table.setStoredAsDirictories(false)
        table.setTemporary(true)

        parseDescription(dbConnection, table, tableProcessors)
      }
      for (t in schema.getTables()) {
        HiveIntrospectorHiveSchemaRetrieverRetrieveTablesDetailedInfoInlinedCleanupFamiliesClosure2.invoke(t.getForeignKeys())
      }
    }

    /**
     * Views and materialized views both use viewProcessors after their properties are cleared.
     */
    internal fun retrieveViewsDetailedInfo(
      schema: HiveSchema,
      dbConnection: DatabaseConnectionCore
    ) {
      this@HiveIntrospector.reportRetrieving(ObjectKind.VIEW)
      for (view in schema.getViews()) {
        val progressIndicator = this@HiveIntrospector.progressIndicator
        progressIndicator?.checkCanceled()
        view
          .setProperties(emptyList())

        parseDescription(dbConnection, view,
                         viewProcessors)
      }
      for (matView in schema.getMatViews()) {
        val progressIndicator = this@HiveIntrospector.progressIndicator
        progressIndicator?.checkCanceled()
        matView
          .setProperties(emptyList())

        parseDescription(dbConnection, matView,
                         viewProcessors)
      }
    }

    /**
     * Runs "describe formatted" for one object and hands its rows, the label-keyed processor map,
     * the shared reference and the object to the closure.
     */
    private fun <T : HiveLikeTable> parseDescription(
      dbConnection: DatabaseConnectionCore,
      table: T,
      processors: Map<String, Function4<T, String, String, String?, Unit>>
    ) {
      // Shared with the row processor while the description is read
      val processor = AtomicReference<Function4<T, String, String, String?, Unit>?>(null)
      SmartStatementFactoryService.getInstance().poweredBy(dbConnection)
        .simple(Configuration.sourced(SmartStatementSource.SYSTEM))
        .execute("describe formatted `" + table.getName() + '`',
                 StandardResultsProcessors.resultsTransformer(HiveIntrospectorHiveSchemaRetrieverParseDescriptionClosure(processors, processor, table)))
    }

    /**
     * Always false, so every run rebuilds each schema in full.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction,
                                                           schema: HiveSchema): Boolean {
      return false
    }
  }

  /**
   * Factory with per-kind versions that accepts every server version and never supports outdated
   * checks.
   */
  class Factory : DBIntrospector.Factory {
    object VERSION : PerObjectVersion()

    override fun getVersion(kind: ObjectKind): Int {
      return VERSION.get(kind)
    }

    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean {
      return false
    }

    override fun createIntrospector(dbms: Dbms,
                                    project: Project,
                                    modelFactory: ModelFactory): DBIntrospector {
      return HiveIntrospector(project, modelFactory)
    }

    override fun isSupported(version: Version): Boolean {
      return true
    }
  }

  companion object {
    /**
     * Prefix matched against the second-to-last "describe function extended" line.
     */
    private const val FUNCTION_CLASS = "Function class:"

    /**
     * Operators and keywords listed by "show functions" that are never introspected as functions.
     */
    private val IGNORED_FUNCTIONS: Set<String> = setOf(
      "!", "!=", "\$sum0", "%", "&", "*", "+", "-", "/", "<", "<=",
      "<=>", "<>", "=", "==", ">", ">=", "^", "and", "between", "case", "div", "in", "like", "or", "regexp",
      "rlike", "when", "|", "~"
    )

    /**
     * Public set of property keys, not read anywhere in this class.
     */
    val IGNORED_PROPERTIES: Set<String> = setOf(
      "transient_lastDdlTime", "last_modified_by",
      "last_modified_time", "numFiles", "numRows", "totalSize", "EXTERNAL", "comment", "rawDataSize",
      "numPartitions", "COLUMN_STATS_ACCURATE"
    )

    /**
     * Wraps a two-argument processor into the four-argument shape the processor maps require.
     */
    private fun <T : HiveLikeTable> snd(p: Function2<T, String, Unit>): Function4<T, String, String, String?, Unit> {
      return HiveIntrospectorCompanionSndClosure(p)
    }

    /**
     * Returns one shared closure; labels mapped to it still have an entry in their map.
     */
    private fun <T : HiveLikeTable> noop(): Function4<T, String, String, String?, Unit> {
      return HiveIntrospectorCompanionNoopClosure
    }

    /**
     * Section labels of view descriptions mapped to their processors; the same map serves views
     * and materialized views.
     */
    private val viewProcessors: Map<String, Function4<HiveLikeTable, String, String, String?, Unit>> =
      mapOf<String, Function4<HiveLikeTable, String, String, String?, Unit>>(
      "Table Parameters:" to HiveIntrospectorCompanionViewProcessorsClosure,
      "View Original Text:" to snd<HiveLikeTable>(HiveIntrospectorCompanionViewProcessorsClosure2),
      "View Expanded Text:" to snd<HiveLikeTable>(HiveIntrospectorCompanionViewProcessorsClosure3),
      "View Rewrite Enabled:" to noop()
    )

    /**
     * Section labels of table descriptions mapped to processors; the foreign-key entry keeps state
     * between rows.
     */
    private val tableProcessors: Map<String, Function4<HiveTable, String, String, String?, Unit>> =
      mapOf<String, Function4<HiveTable, String, String, String?, Unit>>(
      "Location:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure),
      "Table Type:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure2),
      "Table Parameters:" to HiveIntrospectorCompanionTableProcessorsClosure3,
      "# Partition Information" to HiveIntrospectorCompanionTableProcessorsClosure4,
      "SerDe Library:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure5),
      "InputFormat:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure6),
      "OutputFormat:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure7),
      "Compressed:" to noop(),
      "Num Buckets:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure8),
      "Stored As SubDirectories:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure9),
      "Skewed Columns:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure10),
      "Skewed Values:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure11),
      "Bucket Columns:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure12),
      "Sort Columns:" to snd<HiveTable>(HiveIntrospectorCompanionTableProcessorsClosure13),
      "Storage Desc Params:" to HiveIntrospectorCompanionTableProcessorsClosure14,
      "# Constraints" to noop<HiveTable>(),
      "# Foreign Keys" to object : Function4<HiveTable, String, String, String?, Unit> {
        // This object is one instance in a companion map, so these fields persist across tables
        // and calls until a "Constraint Name:" row resets them.
        var currentConstraint: HiveForeignKey? = null
        val columnsPos: MutableMap<String, Int> =
          LinkedHashMap<String, Int>()
        val refColumnsPos: MutableMap<String, Int> =
          LinkedHashMap<String, Int>()

        // key is the row's label, v1 the second value and position the optional "Key Sequence:"
        // text.
        override fun invoke(t: HiveTable, key: String, v1: String, position: String?) {
          // A constraint name starts a new key: createOrGet reuses any existing key of that name
          // and the position maps are cleared.
          if ("Constraint Name:" == key) {
            currentConstraint = t.getForeignKeys().createOrGet(v1)
            columnsPos.clear()
            refColumnsPos.clear()
          }
          else if (key.startsWith("Parent Column Name:")) {
            // Column rows arriving before any constraint name are ignored.
            val fKey = currentConstraint ?: return

            // With key "Parent Column Name:db.orders.id", v1 "Column Name:order_id" and position
            // "Key Sequence:2", pos is 1, refColName is "id" and the referenced table is "orders"
            // in parent "db".
            val colName = v1.substring("Column Name:".length)
            val refCol = key.substring("Parent Column Name:".length)

            // The parent column comes as schema.table.column
            val dot1 = refCol.indexOf(".")
            val dot2 = refCol.lastIndexOf(".")
            val refColName = refCol.substring(dot2 + 1)
            // Without a sequence the column goes after those already present, at index
            // colNames.size.
            val pos = if (position != null) (position.substring("Key Sequence:".length)
              .toInt() - 1) else fKey.getColNames().size
            columnsPos.put(colName, pos)
            refColumnsPos.put(refColName, pos)

            // The referenced table is set again for every column row; all rows of one key name the
            // same table.
            fKey.setRefTableRef(
              BasicParentReference.create(refCol.substring(0, dot1),
                                          BasicNameReference.create(refCol.substring(dot1 + 1, dot2))))

            // Appends the referenced column, then orders the whole list by recorded positions;
            // sortBy is stable, so equal positions keep arrival order.
            fKey.setRefColNames(fKey.getRefColNames().toMutableList().apply {
              add(refColName)
              sortBy { refColumnsPos[it]!! }
            })
            // Local columns get the same ordering, so both lists line up pairwise by key sequence.
            fKey.setColNames(fKey.getColNames().toMutableList().apply {
              add(colName)
              sortBy { columnsPos[it]!! }
            })
          }
        }
      }
    )
  }
}
