/*
 * Builds the IDE's BigQuery database model from a live JDBC connection, combining standard JDBC
 * metadata with BigQueryIntroQueries queries run in a DBTransaction. createDatabaseLister
 * enumerates databases through the metadata wrapper, BigQueryDatabaseRetriever lists the schemas
 * of one database, and BigQuerySchemaRetriever fills one schema in a fixed sequence: tables, views
 * and materialized views, then their columns and comments, then routines with their arguments and
 * sources. Every metadata access goes through createMeta, which builds a fresh wrapper from the
 * current connection each time it is called. Factory creates the introspector, accepts server
 * versions 1.0 and later, and supplies per-kind model versions.
 */
package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.LegacyDeserializer
import com.intellij.database.dialects.base.introspector.BaseMultiDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.bigquery.model.BigQueryDatabase
import com.intellij.database.dialects.bigquery.model.BigQueryLikeColumn
import com.intellij.database.dialects.bigquery.model.BigQueryLikeTable
import com.intellij.database.dialects.bigquery.model.BigQueryMatView
import com.intellij.database.dialects.bigquery.model.BigQueryRoot
import com.intellij.database.dialects.bigquery.model.BigQuerySchema
import com.intellij.database.dialects.bigquery.model.BigQueryTable
import com.intellij.database.dialects.bigquery.model.BigQueryTableColumn
import com.intellij.database.dialects.bigquery.model.BigQueryView
import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.util.DbImplUtilCore
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import com.intellij.util.containers.JBIterable
import java.sql.SQLException
import java.util.concurrent.atomic.AtomicReference
import kotlin.text.removeSurrounding
import kotlin.text.startsWith

open class BigQueryIntrospector(project: Project, modelFactory: ModelFactory)
  : BaseMultiDatabaseIntrospector<BigQueryRoot, BigQueryDatabase, BigQuerySchema>(Dbms.BIGQUERY, project, modelFactory)
{

  /**
   * Fails with BigQueryIntrospectionException when there is no connection, when the driver returns
   * null metadata, or when fetching metadata throws SQLException, keeping the original exception
   * as the cause; the wrapper reports its own errors to errorSink.
   */
  private fun createMeta(): DatabaseMetaDataWrapper = dbConnection?.let { connection ->
    try {
      val metaData = connection.remoteMetaData
                     ?: throw BigQueryIntrospectionException("Connection#getMetaData() returns null. No introspection could be performed", null)
      DatabaseMetaDataWrapper
        .create(connection, metaData)
        .withErrorSink(errorSink)
    }
    catch (e: SQLException) {
      throw BigQueryIntrospectionException("Failed to retrieve meta data", e)
    }
  } ?: throw BigQueryIntrospectionException("Failed to get connection", null)

  override fun createDatabaseLister(): DatabaseLister<*, *> {
    // Rows from the metadata database listing are converted one by one into Database records
    // inside use, so the listing is closed even if a conversion throws.
    return object : DatabaseLister<BigQueryIntroQueries.Database, BigQueryDatabase>() {
      override fun listDatabases(tran: DBTransaction): List<BigQueryIntroQueries.Database> {
        return createMeta().databases().use { it.map(BigQueryIntrospectorCreateDatabaseListerListDatabasesClosure1x1x1).toList() }
      }

      /**
       * The current database is the one whose name exactly equals the database name in the
       * connection info; the position idx is not consulted.
       */
      override fun isCurrent(idx: Int, db: BigQueryIntroQueries.Database) = dbConnectionInfo.databaseName == db.name

      override fun applyDatabase(databases: ModNamingFamily<*>, db: BigQueryIntroQueries.Database): BigQueryDatabase = renew(databases, db.name)
    }
  }

  override fun createSchemaRetriever(transaction: DBTransaction, schema: BigQuerySchema) = BigQuerySchemaRetriever(transaction, schema)

  override fun createDatabaseRetriever(transaction: DBTransaction, database: BigQueryDatabase): BaseDatabaseRetriever<out BigQueryDatabase>
    = BigQueryDatabaseRetriever(transaction, database)

  inner class BigQueryDatabaseRetriever(transaction: DBTransaction, database: BigQueryDatabase)
    : BaseDatabaseRetriever<BigQueryDatabase>(transaction, database) {

    override fun retrieveSchemas() {
      inDatabase(BigQueryIntrospectorBigQueryDatabaseRetrieverRetrieveSchemasClosure(this))
    }

    // Lists the schemas of this database by its name and keeps those accepted by the filter
    // closure. Any exception is sent to errorSink together with the database, and an empty list is
    // returned, so a failing database contributes no schemas instead of aborting the whole
    // introspection.
    internal fun retrieveSchemasSafe(): List<DatabaseMetaDataWrapper.Schema> {
      try {
        return createMeta().schemas(JBIterable.of(database.name)).use {
          it.filter(BigQueryIntrospectorBigQueryDatabaseRetrieverRetrieveSchemasSafeInlinedUseLambda1(this)).toList()
        }
      }
      catch (e: Exception) {
        errorSink.consume("Error while introspecting $database", e)
      }
      return emptyList()
    }
  }

  inner class BigQuerySchemaRetriever(transaction: DBTransaction, schema: BigQuerySchema)
    : AbstractSchemaRetriever<BigQuerySchema>(transaction, schema) {

    /**
     * The order is fixed: columns, column comments and routine arguments are read only after the
     * steps that create their parent tables, views and routines.
     */
    override fun retrieveMainContent() {
      prepareParameters()
      retrieveTablesAndViews()
      retrieveTableAndViewColumns()
      retrieveColumnComments()
      retrieveRoutines()
      retrieveRoutineArguments()
      retrieveRoutineSources()
    }

    /**
     * Always false, so every run retrieves the schema's full content.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: BigQuerySchema) = false


    private fun retrieveTablesAndViews() {
      reportRetrieving("tables and views", "introspection.retrieve.tablesViews")

      // The same callable is applied to the tables, views and materialized views families before
      // the listing, and a second one after it, so all three families go through identical
      // handling around retrieveTablesAndViewsInfo.
      val cleanup = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTablesAndViewsInlinedCleanupFamiliesClosure
      cleanup(schema.tables)
      cleanup(schema.views)
      cleanup(schema.matViews)

      retrieveTablesAndViewsInfo()

      val cleanup2 = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTablesAndViewsInlinedCleanupFamiliesClosure2
      cleanup2(schema.tables)
      cleanup2(schema.views)
      cleanup2(schema.matViews)

      retrieveTablesAndViewsOptions()
      retrieveViewsDefinitions()
    }

    private fun retrieveTablesAndViewsInfo() {
      // Each JDBC table row is mapped from its table type name to an object kind, and that kind
      // selects the schema family. Rows whose kind has no ModNamingFamily in the schema are
      // skipped. createOrGet reuses an element that already has the same name.
      createMeta().tables(DatabaseMetaDataWrapper.Schema(schema.name, schema.parent?.name), null, null).use { tables ->
        tables.forEach {
          val type = LegacyDeserializer.JdbcTableType.findByName(it.type).kind
          val family = DbImplUtilCore.familyOf(schema, type) as? ModNamingFamily<*> ?: return@forEach
          family.createOrGet(it.name)
        }
      }
    }

    private fun retrieveViewsDefinitions() {
      BigQueryIntroQueries.processViewDefinitions(transaction, schema, BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveViewsDefinitionsClosure(this))
    }

    private fun retrieveTablesAndViewsOptions() {
      BigQueryIntroQueries.processViewAndTablesOptions(transaction, schema, BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTablesAndViewsOptionsClosure(this))
    }

    /**
     * Only these four option names change the element; any other name is ignored here. description
     * and friendly_name lose one pair of enclosing double quotes, so the value "Sales" becomes
     * Sales, while a value quoted on one side only is kept as is.
     */
    private fun processLikeTableOption(likeTable: BigQueryLikeTable, tableOrViewOption: BigQueryIntroQueries.TableOrViewOption) {
      when (tableOrViewOption.name) {
        "expiration_timestamp" -> likeTable.expirationTimestamp = tableOrViewOption.value
        "description" -> likeTable.comment = tableOrViewOption.value?.removeSurrounding("\"")
        "labels" -> likeTable.labels = tableOrViewOption.value
        "friendly_name" -> likeTable.friendlyName = tableOrViewOption.value?.removeSurrounding("\"")
      }
    }

    /**
     * Options common to all table-like objects are applied first, then the table-only ones. A
     * value that cannot be parsed yields null, so the matching property keeps its earlier value.
     */
    internal fun processTableOption(table: BigQueryTable, tableOrViewOption: BigQueryIntroQueries.TableOrViewOption) {
      processLikeTableOption(table, tableOrViewOption)
      when (tableOrViewOption.name) {
        "partition_expiration_days" -> parseTableOption(tableOrViewOption, BigQueryIntrospectorBigQuerySchemaRetrieverProcessTableOptionClosure)?.let {
          table.partitionExpirationDays = it
        }
        "require_partition_filter" -> parseTableOption(tableOrViewOption, BigQueryIntrospectorBigQuerySchemaRetrieverProcessTableOptionClosure3)?.let {
          table.requirePartitionFilter = it
        }
        "kms_key_name" -> table.kmsKeyName = tableOrViewOption.value
      }
    }

    internal fun processViewOption(view: BigQueryView, tableOrViewOption: BigQueryIntroQueries.TableOrViewOption) {
      processLikeTableOption(view, tableOrViewOption)
    }

    /**
     * Same pattern as for tables: shared options first, then the two materialized-view options,
     * each applied only when parsing succeeds.
     */
    internal fun processMatViewOption(view: BigQueryMatView, tableOrViewOption: BigQueryIntroQueries.TableOrViewOption) {
      processLikeTableOption(view, tableOrViewOption)
      when (tableOrViewOption.name) {
        "refresh_interval_minutes" -> parseTableOption(tableOrViewOption, BigQueryIntrospectorBigQuerySchemaRetrieverProcessMatViewOptionClosure3)?.let {
          view.refreshIntervalMinutes = it
        }
        "enable_refresh" -> parseTableOption(tableOrViewOption, BigQueryIntrospectorBigQuerySchemaRetrieverProcessMatViewOptionClosure)?.let {
          view.enableRefresh = it
        }
      }
    }

    /**
     * A null option value returns null without calling parse. Any exception from parse is logged
     * as a warning with the option's name, value and declared type, and null is returned, so one
     * malformed option does not stop the remaining options.
     */
    private fun <T> parseTableOption(tableOrViewOption: BigQueryIntroQueries.TableOrViewOption,
                                     parse: (String) -> T): T? {
      try {
        return parse(tableOrViewOption.value ?: return null)
      }
      catch (e: Exception) {
        log.warn("Invalid table option ${tableOrViewOption.name}: '${tableOrViewOption.value}', expected type: ${tableOrViewOption.type}")
      }
      return null
    }

    internal fun processTableColumn(column: BigQueryTableColumn, columnInfo: BigQueryIntroQueries.ColumnInfo): BigQueryTableColumn {
      column.position = columnInfo.ordinal_position
      column.setDataType(DataTypeFactory.of(columnInfo.data_type))
      // A column is NOT NULL only when is_nullable is "NO" and its type does not start with
      // "array", ignoring case. For example, ARRAY<INT64> reported as "NO" still ends up nullable.
      column.notNull = if (columnInfo.is_nullable == "NO" && !columnInfo.data_type.lowercase().startsWith("array")) true else false
      column.autoCreated = if (columnInfo.is_hidden == "YES") true else false
      column.type = getColumnType(columnInfo)
      column.setClusteringOrdinalPosition(columnInfo.clustering_ordinal_position)
      return column
    }

    /**
     * Partitioning takes precedence: a partitioning column that also has clustering position 2 is
     * typed PARTITIONING. A clustering position of 0 means the column is not clustered.
     */
    private fun getColumnType(column: BigQueryIntroQueries.ColumnInfo) = when {
      column.is_partitioning == "YES" -> BigQueryTableColumnType.PARTITIONING
      column.clustering_ordinal_position != 0 -> BigQueryTableColumnType.CLUSTERING
      else -> BigQueryTableColumnType.REGULAR
    }

    private fun retrieveTableAndViewColumns() {
      reportRetrieving(ObjectKind.COLUMN)

      val columnCleanup = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTableAndViewColumnsInlinedCleanupFamiliesClosure
      schema.tables.forEach { columnCleanup(it.columns) }
      schema.views.forEach { columnCleanup(it.columns) }
      schema.matViews.forEach { columnCleanup(it.columns) }

      // The list of columns without a position and the counter are shared between the per-row
      // handler passed to processColumns and the tableChanged closure. The closure is invoked once
      // more after processColumns returns, working on the same shared state. The name cache is
      // used by the row handler only.
      val colsWithoutPosition = ArrayList<BigQueryIntroQueries.ColumnInfo>()
      val tableCache = NameCache<Any>()
      val counter = AtomicReference<Int?>(0)
      val tableChanged = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTableAndViewColumnsClosure2x1(colsWithoutPosition, counter)
      BigQueryIntroQueries.processColumns(transaction, schema,
                                          BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTableAndViewColumnsInlinedCleanupFamiliesLambda1(
                                            tableCache, tableChanged, colsWithoutPosition, counter, this))
      tableChanged()

      val columnCleanup2 = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveTableAndViewColumnsInlinedCleanupFamiliesClosure2
      schema.tables.forEach { columnCleanup2(it.columns) }
      schema.views.forEach { columnCleanup2(it.columns) }
      schema.matViews.forEach { columnCleanup2(it.columns) }
    }

    /**
     * Unlike processTableColumn, this also renames the column from the row. It leaves the column's
     * partitioning or clustering type and its clustering position unset.
     */
    internal fun processViewColumn(column: BigQueryLikeColumn, columnInfo: BigQueryIntroQueries.ColumnInfo): BigQueryLikeColumn {
      column.position = columnInfo.ordinal_position
      column.setName(columnInfo.name)
      column.setDataType(DataTypeFactory.of(columnInfo.data_type))
      column.notNull = if (columnInfo.is_nullable == "NO" && !columnInfo.data_type.lowercase().startsWith("array")) true else false
      column.autoCreated = if (columnInfo.is_hidden == "YES") true else false
      return column
    }

    private fun retrieveColumnComments() {
      reportRetrieving(ObjectKind.COLUMN)
      BigQueryIntroQueries.processColumnComments(transaction, schema, BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveColumnCommentsClosure(this))
    }


    private fun retrieveRoutines() {
      reportRetrieving("Routines", "introspection.retrieve.routinesList")
      // A false result from processRoutines counts as access denied. Routines are then read from
      // JDBC metadata instead, and the options step is skipped because it relies on the same
      // information source.
      var accessDenied = false
      val cleanup = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure
      cleanup(schema.routines)
      accessDenied = !retrieveRoutinesInfo()
      if (accessDenied) {
        retrieveRoutinesInfoFromMetaData()
      }
      val cleanup2 = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure2
      cleanup2(schema.routines)
      if (!accessDenied) retrieveRoutineOptions()
    }

    private fun retrieveRoutinesInfoFromMetaData() {
      // Each metadata routine is created or reused by name, and its name, kind and comment are
      // overwritten from the row.
      createMeta().routines(DatabaseMetaDataWrapper.Schema(schema.name, schema.parent?.name), null, null).use { routines ->
        routines.forEach {
          schema.routines.createOrGet(it.name).also { routine ->
            routine.setName(it.name)
            routine.setRoutineKind(it.kind)
            routine.comment = it.comment
          }
        }
      }
    }

    private fun retrieveRoutinesInfo(): Boolean {
      reportRetrieving("routine sources", "introspection.retrieve.routine.sources")
      // Returns the success flag of processRoutines, which retrieveRoutines uses to choose the
      // fallback path.
      return BigQueryIntroQueries.processRoutines(transaction, schema, BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutinesInfoClosure(this))
    }

    private fun retrieveRoutineArguments() {
      reportRetrieving(ObjectKind.ARGUMENT)
      val cleanup = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineArgumentsInlinedCleanupFamiliesClosure
      // Each routine's arguments family goes through the first callable before
      // processRoutineArguments runs and through the second callable afterwards, mirroring the
      // table and column steps.
      schema.routines.forEach { cleanup(it.arguments) }
      BigQueryIntroQueries.processRoutineArguments(transaction, schema,
                                                   BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineArgumentsInlinedCleanupFamiliesLambda1(this))
      val cleanup2 = BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineArgumentsInlinedCleanupFamiliesClosure2
      schema.routines.forEach { cleanup2(it.arguments) }
    }

    private fun retrieveRoutineSources() {
      reportRetrieving("routine sources", "introspection.retrieve.routine.sources")
      BigQueryIntroQueries.processRoutineSources(transaction, schema, BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineSourcesClosure(this))
    }

    private fun retrieveRoutineOptions() {
      reportRetrieving("routine sources", "introspection.retrieve.routine.options")
      BigQueryIntroQueries.processRoutineOptions(transaction, schema, BigQueryIntrospectorBigQuerySchemaRetrieverRetrieveRoutineOptionsClosure(this))
    }
  }

  /**
   * VERSION supplies a model version for each object kind through getVersion.
   */
  class Factory : DBIntrospector.Factory {
    object VERSION : PerObjectVersion()

    override fun isSupported(version: Version): Boolean {
      /**
       * Servers from 1.0 upward are accepted, so 1.0 and 2.3 pass while 0.9 does not.
       */
      return version.isOrGreater(1, 0)
    }

    /**
     * Outdated checks are reported as unsupported for every element, including null.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?) = false

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector = BigQueryIntrospector(project, modelFactory)

    override fun getVersion(kind: ObjectKind) = VERSION[kind]
  }
}
