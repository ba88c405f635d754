/*
 * Reads a Cassandra server's catalog into the IDE database model. It lists keyspaces as CassSchema
 * elements under CassRoot and, when the probe query allows it, reads roles. For each schema,
 * CassSchemaRetriever.process fills in tables, materialized views, columns with their primary key,
 * indices, triggers, functions, aggregates and user-defined types. The query used for each step
 * depends on serverVersion: 2.x catalog queries, 3.0+ queries, and 4.0+ queries for virtual
 * keyspaces. The steps run in a fixed order because columns, indices and triggers find their
 * owning table by name in elements that earlier steps created.
 */
package com.intellij.database.dialects.cassandra.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.cassandra.generator.producers.toLiteral
import com.intellij.database.dialects.cassandra.model.CassAggregate
import com.intellij.database.dialects.cassandra.model.CassDefType
import com.intellij.database.dialects.cassandra.model.CassFunction
import com.intellij.database.dialects.cassandra.model.CassIndex
import com.intellij.database.dialects.cassandra.model.CassLikeTable
import com.intellij.database.dialects.cassandra.model.CassRoot
import com.intellij.database.dialects.cassandra.model.CassRoutine
import com.intellij.database.dialects.cassandra.model.CassSchema
import com.intellij.database.dialects.cassandra.model.CassTable
import com.intellij.database.dialects.cassandra.model.CassTableColumn
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.IndexColumn
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.remote.jdbc.RemoteCassConnection
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import java.rmi.NoSuchObjectException

/**
 * Single-database introspector for Dbms.CASSANDRA, with CassRoot as the database and keyspaces as
 * CassSchema.
 */
open class CassIntrospector(project: Project, modelFactory: ModelFactory) : BaseSingleDatabaseIntrospector<CassRoot, CassSchema>(Dbms.CASSANDRA, project, modelFactory) {
  /**
   * Registered factory that builds CassIntrospector instances and says which servers and model
   * kinds it handles.
   */
  class Factory : DBIntrospector.Factory {
    /**
     * Holds the per-ObjectKind version numbers that getVersion returns; its body is empty, so
     * every value comes from PerObjectVersion.
     */
    object VERSION : PerObjectVersion() {
    }

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector = CassIntrospector(project, modelFactory)

    /**
     * Reports the outdated check as unsupported for every element, whatever is passed, including
     * null.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?) = false

    /**
     * Accepts servers from 2.0 on; for example 1.2 gives false, while 2.0 and 3.11 give true.
     */
    override fun isSupported(version: Version) = version.isOrGreater(2, 0)

    override fun getVersion(kind: ObjectKind): Int {
      return VERSION[kind]
    }
  }

  override fun createDatabaseRetriever(transaction: DBTransaction, database: CassRoot): AbstractDatabaseRetriever<CassRoot> {
    throw NotImplementedError()
  }

  override fun createSchemaRetriever(transaction: DBTransaction, schema: CassSchema): CassSchemaRetriever {
    return CassSchemaRetriever(transaction, schema)
  }

  /**
   * Chooses the keyspace query by server version and adds virtual keyspaces on 4.0 and later. For
   * example, 3.11 runs only retrieveSchemas3, while 4.0 runs retrieveSchemas3 and then
   * retrieveVirtualSchemas.
   */
  override fun introspectNamespacesInTran(tran: DBTransaction) {
    var schemas: List<CassIntroQueries.OneSchema> = if (serverVersion.isOrGreater(3, 0)) {
      tran.performQuery(CassIntroQueries.QUERIES.retrieveSchemas3)
    }
    else {
      tran.performQuery(CassIntroQueries.QUERIES.retrieveSchemas2)
    }
    if (serverVersion.isOrGreater(4)) {
      // apply sets virtual on each fetched row before the rows are appended, so applySchemas can
      // copy the flag into the model.
      schemas = schemas + tran.performQuery(CassIntroQueries.QUERIES.retrieveVirtualSchemas).asSequence().map { it.apply { virtual = true } }
    }
    // The connection's schema name decides which keyspace is marked current.
    applySchemas(schemas, dbConnectionInfo.schemaName)
  }

  /**
   * Reads role names from system_auth.roles on 2.2 and later, and from system_auth.users before
   * that, but only when a probe select on that table succeeds.
   */
  override fun introspectServerObjects() {
    if (serverVersion.isOrGreater(2, 2)) {
      if (hasSelectPrivilege("system_auth.roles")) retrieveRoles22()
    }
    else {
      if (hasSelectPrivilege("system_auth.users")) retrieveRoles21()
    }
  }

  /**
   * Runs a probe select on the table: a successful run gives true and any failure gives false.
   * With no open dbConnection the result is true, so the role query is still tried.
   */
  private fun hasSelectPrivilege(tableName: String): Boolean =
    dbConnection?.let { dbConnectionNN ->
      SmartStatementFactoryService.getInstance().poweredBy(dbConnectionNN).simple().execute("select * from $tableName") { true }.rightOr(false)
    } ?: true

  /**
   * Runs the prepared role query in a session and then copies the names into the model. Rows
   * without a name are skipped, and createOrGet makes duplicate names produce one role.
   */
  private fun retrieveRoles22() {
    val pq = preprocessQuery(CassIntroQueries.QUERIES.retrieveRoles22)
    inSessionUnit { session ->
      val roles = session.performQuery(pq)
      inModel { root -> roles.forEach { role -> role.name?.let { root.roles.createOrGet(it) } } }
    }
  }

  /**
   * Same flow as retrieveRoles22, using the pre-2.2 users query.
   */
  private fun retrieveRoles21() {
    val pq = preprocessQuery(CassIntroQueries.QUERIES.retrieveRoles21)
    inSessionUnit { session ->
      val roles = session.performQuery(pq)
      inModel { root -> roles.forEach { role -> role.name?.let { root.roles.createOrGet(it) } } }
    }
  }

  /**
   * Wraps the keyspace listing in its own transaction unit.
   */
  override fun retrieveAndApplySchemas() = inTransactionUnit {
    introspectNamespacesInTran(it)
  }

  /**
   * Creates or reuses one schema per named row and copies its virtual flag. A schema is current
   * only on an exact name match, so a null currentSchema marks none.
   */
  private fun applySchemas(newSchemas: List<CassIntroQueries.OneSchema>, currentSchema: String?) {
    inModel { root ->
      newSchemas.forEach { s ->
        s.name?.let { name ->
          root.schemas.createOrGet(name).let { schema ->
            schema.isVirtual = s.virtual
            schema.isCurrent = name == currentSchema
          }
        }
      }
    }
  }

  /**
   * Processes the schemas one after another in list order.
   */
  override fun introspectSchemasAuto(tran: DBTransaction, schemas: List<CassSchema>, whole: Boolean) {
    for (schema in schemas) {
      tran.introspectOneSchema(schema)
    }
  }

  /**
   * Each schema's retrieval is wrapped in handleErrors under a message naming that schema.
   */
  private fun DBTransaction.introspectOneSchema(schema: CassSchema) {
    handleErrors("Introspect schema " + schema.name) {
      createSchemaRetriever(this, schema).process()
    }
  }

  /**
   * Loads every object kind for one keyspace, using query parameters that carry the server's
   * version.
   */
  protected inner class CassSchemaRetriever(transaction: DBTransaction, schema: CassSchema)
    : AbstractSchemaRetriever<CassSchema>(transaction, schema) {

    /**
     * Incremental introspection is never offered, so every pass reloads the whole schema.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: CassSchema) = false
    /**
     * Adds major/minor version entries to the parameter map, for 3.0 through 3.11 and for 4.0, so
     * that the shared queries can depend on the version.
     */
    private fun setVersionParameters(parameters: MutableMap<String, Any>) {
      BaseIntrospectionFunctions.setMajorMinorVersionParameters(serverVersion, 3, 0..11, parameters)
      BaseIntrospectionFunctions.setMajorMinorVersionParameters(serverVersion, 4, 0..0, parameters)
    }

    /**
     * Runs at construction, so the version entries are already in parametersMap when process calls
     * prepareParameters.
     */
    init {
      setVersionParameters(parametersMap)
    }

    /**
     * Keep this order: tables and materialized views must exist before retrieveColumns looks them
     * up by name. Columns must exist before index retrieval, because processIndex reads a column's
     * data type.
     */
    override fun process() {
      prepareParameters()
      inSchema { retrieveTables(it) }
      // Materialized views exist only on 3.0 and later, so older servers skip the step.
      if (serverVersion.isOrGreater(3)) inSchema { retrieveMatViews(it) }
      inSchema { retrieveColumns(it) }
      inSchema { retrieveIndices(it) }
      inSchema { retrieveTriggers(it) }
      inSchema { retrieveFunctions(it) }
      inSchema { retrieveAggregates(it) }
      inSchema { retrieveDefTypes(it) }
    }

    /**
     * Picks the table query by version. A virtual schema is only queried on 4.0+, so on an older
     * server it ends up with no tables. Other schemas use the 3.x row shape on 3.0+ and the 2.x
     * shape before that.
     */
    internal fun retrieveTables(schema: CassSchema) {
      reportRetrieving(ObjectKind.TABLE)
      // The first lambda hands cleanupFamilies the family it covers, here schema.tables; the
      // second lambda does the retrieval.
      cleanupFamilies({ it(schema.tables) }) {
        if (schema.isVirtual) {
          if (serverVersion.isOrGreater(4)) {
            retrieveTables3(schema, CassIntroQueries.QUERIES.retrieveVirtualTables4)
          }
        }
        else if (serverVersion.isOrGreater(3)) {
          retrieveTables3(schema, CassIntroQueries.QUERIES.retrieveTables3)
        }
        else {
          performQuery(CassIntroQueries.QUERIES.retrieveTables2, null, schema.name)
            .forEach { t ->
              t.name?.let { name ->
                schema.tables.createOrGet(name).let { table ->
                  processLikeTable2(table, t)
                }
              }
            }
        }
      }
    }

    /**
     * Shared by regular 3.x tables and 4.x virtual tables, which both return OneTable3 rows.
     */
    private fun retrieveTables3(schema: CassSchema, query: SqlQuery<List<CassIntroQueries.OneTable3>>) {
      performQuery(query, null, schema.name).forEach { t ->
        t.name?.let { name ->
          schema.tables.createOrGet(name).let { table ->
            processLikeTable3(table, t)
          }
        }
      }
    }

    /**
     * Reads materialized views with the same 3.x property handling as tables. An empty where
     * clause or base table name is stored as null.
     */
    internal fun retrieveMatViews(schema: CassSchema) {
      reportRetrieving(ObjectKind.MAT_VIEW)
      cleanupFamilies({ it(schema.matViews) }) {
        performQuery(CassIntroQueries.QUERIES.retrieveMatViews, null, schema.name).forEach { mv ->
          mv.name?.let { name ->
            val matView = schema.matViews.createOrGet(name)
            processLikeTable3(matView, mv)
            matView.whereClause = mv.where_clause?.takeIf { it.isNotEmpty() }
            matView.baseTableName = mv.base_table_name?.takeIf { it.isNotEmpty() }
          }
        }
      }
    }

    /**
     * Fills the properties common to 2.x and 3.x rows. An empty comment becomes null. Caching and
     * compression arrive as JSON and are turned into Cassandra map literals; when that conversion
     * returns null, the key is left out. Numeric values are written through toLiteral.
     */
    private fun processLikeTable(table: CassLikeTable, properties: MutableMap<CassTablePropertyKind, String>, t: CassIntroQueries.OneLikeTable) {
      table.comment = t.comm?.takeIf { it.isNotEmpty() }
      t.cachingValue?.let { v ->
        v.jsonToCassandraMapLiteral(LOG)?.let { properties[CassTablePropertyKind.CACHING] = it }
      }
      t.compressionValue?.let { v ->
        v.jsonToCassandraMapLiteral(LOG)?.let { properties[CassTablePropertyKind.COMPRESSION] = it }
      }
      t.bloomFilterFpChance?.let { properties[CassTablePropertyKind.BLOOM_FILTER_FP_CHANCE] = it.toLiteral() }
      t.defaultTimeToLive?.let { properties[CassTablePropertyKind.DEFAULT_TIME_TO_LIVE] = it.toLiteral() }
      t.speculativeRetry?.let { properties[CassTablePropertyKind.SPECULATIVE_RETRY] = it }
      t.gcGraceSeconds?.let { properties[CassTablePropertyKind.GC_GRACE_SECONDS] = it.toLiteral() }
      t.maxIndexInterval?.let { properties[CassTablePropertyKind.MAX_INDEX_INTERVAL] = it.toLiteral() }
      t.memtableFlushPeriodInMs?.let { properties[CassTablePropertyKind.MEMTABLE_FLUSH_PERIOD_IN_MS] = it.toLiteral() }
      t.minIndexInterval?.let { properties[CassTablePropertyKind.MIN_INDEX_INTERVAL] = it.toLiteral() }
      t.readRepairChance?.let { properties[CassTablePropertyKind.READ_REPAIR_CHANCE] = it.toLiteral() }
    }


    /**
     * Uses a LinkedHashMap so the shared properties keep their insertion order and compaction
     * comes after them. On 2.x, compaction is built from the strategy class joined with its
     * options.
     */
    private fun processLikeTable2(table: CassLikeTable, t: CassIntroQueries.OneLikeTable2) {
      val properties = LinkedHashMap<CassTablePropertyKind, String>()
      processLikeTable(table, properties, t as CassIntroQueries.OneLikeTable)

      concatClassAndOptions(t.compactionStrategyClass, t.compactionStrategyOptions, LOG)?.let {
        properties[CassTablePropertyKind.COMPACTION] = it
      }
      // Replaces the whole property map, so properties missing from this row do not carry over
      // from an earlier pass.
      table.properties = properties
    }

    /**
     * Adds the 3.x-only properties: cdc, crc_check_chance, dclocal_read_repair_chance, compaction
     * (given as JSON) and additional_write_policy.
     */
    private fun processLikeTable3(table: CassLikeTable, t: CassIntroQueries.OneLikeTable3) {
      val properties = LinkedHashMap<CassTablePropertyKind, String>()
      processLikeTable(table, properties, t as CassIntroQueries.OneLikeTable)

      t.cdcValue?.let {
        properties[CassTablePropertyKind.CDC] = it.toLiteral()
      }
      t.crcCheckChance?.let {
        properties[CassTablePropertyKind.CRC_CHECK_CHANCE] = it.toLiteral()
      }
      t.dclocalReadRepairChance?.let { properties[CassTablePropertyKind.DCLOCAL_READ_REPAIR_CHANCE] = it.toLiteral() }
      t.compactionValue?.let { v ->
        v.jsonToCassandraMapLiteral(LOG)?.let { properties[CassTablePropertyKind.COMPACTION] = it }
      }
      t.additionalWritePolicy?.let { properties[CassTablePropertyKind.ADDITIONAL_WRITE_POLICY] = it }
      table.properties = properties
    }

    /**
     * Registers the column families of every table and materialized view, then picks the column
     * query: virtual columns for a virtual schema on 4.0+, the 3.x query on 3.0+, and the 2.x
     * query otherwise.
     */
    internal fun retrieveColumns(schema: CassSchema) {
      reportRetrieving(ObjectKind.COLUMN)
      cleanupFamilies({ f ->
        schema.tables.forEach { t -> f(t.columns) }
        schema.matViews.forEach { v -> f(v.columns) }
      }) {
        val freeParameters = arrayOf(schema.name)
        if (serverVersion.isOrGreater(3, 0)) {
          if (serverVersion.isOrGreater(4, 0) && schema.isVirtual) {
            retrieveColumnsInner(schema, CassIntroQueries.QUERIES.retrieveVirtualColumns4, freeParameters, ::processColumns3)
          }
          else {
            retrieveColumnsInner(schema, CassIntroQueries.QUERIES.retrieveColumns3, freeParameters, ::processColumns3)
          }
        }
        else {
          retrieveColumnsInner(schema, CassIntroQueries.QUERIES.retrieveColumns2, freeParameters, ::processColumns2)
        }
      }
    }

    /**
     * Groups consecutive rows by table name and passes each group to action. For example, rows
     * t1,t1,t2 give action(t1, 2 rows) when t2 appears and action(t2, 1 row) after the loop. Rows
     * for one table must be adjacent; otherwise action runs more than once for that table, each
     * time with part of its columns. Rows with a null table name are skipped.
     */
    private fun <T : CassIntroQueries.OneColumn> retrieveColumnsInner(schema: CassSchema,
                                                                      query: SqlQuery<List<T>>,
                                                                      freeParameters: Array<out Any?>,
                                                                      action: (CassLikeTable, List<T>) -> Unit) {
      // Holds the table whose rows are being collected; it is null before the first row or when
      // the name matches neither a table nor a view.
      val tableCache = NameCache<CassLikeTable>()
      // The same list is reused for every group and cleared after each call, so action must not
      // keep a reference to it.
      val columns = ArrayList<T>()

      performQuery(query, null, *freeParameters).forEach { c ->
        c.tableName?.let { tableName ->
          if (tableCache.v?.name != tableName) {
            // Flushes the previous group before switching. When the lookup found nothing, the rows
            // collected are simply dropped.
            tableCache.v?.let { table -> action(table, columns) }
            columns.clear()
            // Tables are searched first, then materialized views.
            tableCache.v = (schema.tables[tableName] ?: schema.matViews[tableName])
          }
          columns.add(c)
        }
      }
      // The last group has no following row to trigger its flush, so it is flushed here.
      tableCache.v?.let { table -> action(table, columns) }
    }

    // Positions: partitioning columns first, then clustering columns, then regular ones in their order
    private inner class ColumnSorter(columns: List<CassIntroQueries.OneColumn>) {
      /**
       * Counted up front so that clustering and regular positions can be placed after all
       * partitioning columns.
       */
      private val partitionColsCount: Int = columns.count { it.k == CassIntroQueries.ColumnKind.PARTITIONING }
      private val clusteringColsCount: Int = columns.count { it.k == CassIntroQueries.ColumnKind.CLUSTERING }
      /**
       * Incremented on each regular call to idx, so idx must be called exactly once per regular
       * column, in row order.
       */
      private var regularColumnsCount: Int = 0

      /**
       * Returns a 1-based position. Example: partitioning pos 0 and 1, clustering pos 0, then two
       * regular columns give positions 1, 2, 3, 4, 5. Any kind other than partitioning or
       * clustering, such as static, counts as regular.
       */
      fun idx(c: CassIntroQueries.OneColumn) = (1 + when (c.k) {
        CassIntroQueries.ColumnKind.PARTITIONING -> c.pos
        CassIntroQueries.ColumnKind.CLUSTERING -> c.pos + partitionColsCount
        else -> partitionColsCount + clusteringColsCount + regularColumnsCount++
      }).toShort()
    }

    /**
     * Places each named 3.x column at its sorted position, sets its data type from the type text,
     * and marks static columns on tables only, since view columns are not CassTableColumn. It
     * builds the key after the loop, using the same rows.
     */
    private fun processColumns3(table: CassLikeTable, columns: List<CassIntroQueries.OneColumn3>) {
      val columnSorter = ColumnSorter(columns)
      columns.forEach { c ->
        c.name?.let { name ->
          table.columns.renewAt(columnSorter.idx(c), name).also { column ->
            c.type?.let { column.dataType = DataTypeFactory.of(it) }
            if (column is CassTableColumn) {
              column.isStaticColumn = (c.kind == "static")
            }
          }
        }
      }
      createKey(table, columns)
    }

    /**
     * createOrGet keeps a single key named "primary key" per table or view across passes.
     */
    private fun createKey(table: CassLikeTable, columns: List<CassIntroQueries.OneColumn>) {
      val k = table.keys.createOrGet("primary key")
      // The primary key lists partitioning columns by pos, then clustering columns by pos, so a
      // compound partition key keeps its declared order. Rows without a name are left out.
      val partitioningCols = columns.asSequence().filter { it.k == CassIntroQueries.ColumnKind.PARTITIONING }.sortedBy { it.pos }.mapNotNull { it.keyColumn() }
      val clusteringCols = columns.asSequence().filter { it.k == CassIntroQueries.ColumnKind.CLUSTERING }.sortedBy { it.pos }.mapNotNull { it.keyColumn() }
      k.columns = (partitioningCols + clusteringCols).toList()
    }

    /**
     * For 2.x rows the static flag comes from the type field. The data type comes from the
     * validator class name after any ReversedType wrapper is removed, so descending clustering
     * columns show their real type.
     */
    private fun processColumns2(table: CassLikeTable, columns: List<CassIntroQueries.OneColumn2>) {
      val columnSorter = ColumnSorter(columns)
      columns.forEach { c ->
        c.name?.let { name ->
          table.columns.renewAt(columnSorter.idx(c), name).also { column ->
            if (column is CassTableColumn) column.isStaticColumn = (c.type == "static")
            c.validator?.let { rawvalidator ->
              rawvalidator.unwrapReversed()?.let { validator ->
                validator.getDataType()?.let { column.dataType = it }
              }
            }
          }
        }
      }
      createKey(table, columns)
    }

    /**
     * Example: ReversedType(Int32Type) with the full org.apache.cassandra.db.marshal prefix yields
     * the text between the first '(' and the last ')'. Any other string is returned unchanged.
     */
    private fun String.unwrapReversed(): String? {
      return if (startsWith("org.apache.cassandra.db.marshal.ReversedType")) {
        substring(indexOf('(') + 1, lastIndexOf(')'))
      }
      else this
    }

    /**
     * Uses the index catalog on 3.0 and later, and on older servers derives indices from the 2.x
     * index and column rows.
     */
    internal fun retrieveIndices(schema: CassSchema) {
      reportRetrieving(ObjectKind.INDEX)
      if (serverVersion.isOrGreater(3)) retrieveIndices3(schema)
      else retrieveIndices2(schema)
    }

    /**
     * Runs in two passes. The first pass creates index elements from names of the form
     * table.index, split at the first dot; for example, users.by_email gives table users and index
     * by_email. The second pass reads the 2.x column rows again and fills each index's columns.
     */
    private fun retrieveIndices2(schema: CassSchema) {
      cleanupFamilies({ f -> schema.tables.forEach { t -> f(t.indices) } }) {
        performQuery(CassIntroQueries.QUERIES.retrieveIndices2, null, schema.name)
          .forEach { i2 ->
            run {
              val fullName = i2.name ?: return@run
              val dot = fullName.indexOf('.')
              val tableName = fullName.substring(0, dot)
              val indexName = fullName.substring(dot + 1)

              schema.tables[tableName]?.let { table -> table.indices.createOrGet(indexName) }
            }
          }
      }

      // Only rows with an index_name take part, grouped by consecutive index name, so rows for one
      // index must be adjacent.
      val tableCache = NameCache<CassTable>()
      val indexCache = NameCache<CassIndex>()
      val columns = ArrayList<CassIntroQueries.OneColumn2>()

      performQuery(CassIntroQueries.QUERIES.retrieveColumns2, null, schema.name).forEach { c ->
        if (c.index_name == null) return@forEach
        c.index_name?.let { indexName ->
          c.tableName?.let { tableName ->
            if (indexCache.v?.name != indexName) {
              tableCache.v?.let { table ->
                indexCache.v?.let { index ->
                  processIndex(table, index, columns)
                }
              }
              columns.clear()
              // The table is looked up again only when its name changes, which saves a lookup for
              // several indices on the same table.
              if (tableCache.v?.name != tableName) tableCache.v = schema.tables[tableName]
              // When the table or index is unknown, the cache is null and that group is dropped at
              // the next flush.
              indexCache.v = tableCache.v?.indices?.get(indexName)
            }
            columns.add(c)
          }
        }
      }
      // The last group has no following row to trigger its flush, so it is flushed here.
      tableCache.v?.let { table ->
        indexCache.v?.let { index ->
          processIndex(table, index, columns)
        }
      }
    }

    /**
     * An empty group changes nothing. Whether the index is custom comes from the first row. Each
     * column's modifier is "entries" when the options contain index_keys_and_values and "keys"
     * when they contain index_keys. It is "full" when the column's type starts with frozen<, and
     * "" in every other case, including rows without options.
     */
    private fun processIndex(table: CassTable, index: CassIndex, columns: List<CassIntroQueries.OneColumn2>) {
      val firstCol = columns.firstOrNull() ?: return

      index.isCustom = isIndexCustom(firstCol.index_type)
      index.columns = columns.mapNotNull { c ->
        c.name?.let { columnName ->
          val modifier = c.index_options?.let { options ->
            val obj = options.parseObject(LOG)
            when {
              obj?.containsKey("index_keys_and_values") == true -> "entries"
              obj?.containsKey("index_keys") == true -> "keys"
              // Reads the column types that retrieveColumns has already set, which is why process
              // runs columns before indices.
              table.columns[columnName]?.dataType?.typeName?.startsWith("frozen<") == true -> "full"
              else -> null
            }
          }

          IndexColumn(columnName, modifier ?: "")
        }
      }
    }

    /**
     * Reads the 3.x index catalog. The target option gives the column and modifier: keys(m) gives
     * column m with modifier keys, KEYS(m) is lowercased to keys, and a plain email gives column
     * email with "". The class name and the full options map, with values converted to strings,
     * are stored as well.
     */
    private fun retrieveIndices3(schema: CassSchema) {
      cleanupFamilies({ f -> schema.tables.forEach { t -> f(t.indices) } }) {
        performQuery(CassIntroQueries.QUERIES.retrieveIndices3, null, schema.name).forEach { i2 ->
          run {
            val tableName = i2.table_name ?: return@run
            val indexName = i2.name ?: return@run
            schema.tables[tableName]?.let { table ->
              table.indices.createOrGet(indexName).let { idx ->
                idx.isCustom = isIndexCustom(i2.kind)
                i2.options?.let { options ->
                  val obj = options.parseObject(LOG)
                  obj?.get("target")?.let { it as? String }?.let { target ->
                    val parenth = target.indexOf("(")
                    val modificator = if (parenth != -1) target.substring(0, parenth) else null
                    // Takes the text after '(' and drops the target's last character, assumed to
                    // be the closing parenthesis.
                    val colName = if (modificator != null) target.substring(parenth + 1, target.length - 1) else target
                    idx.columns = listOf(IndexColumn(colName, StringUtil.toLowerCase(modificator) ?: ""))
                  }
                  obj?.get("class_name")?.let { it as? String }?.let {
                    idx.className = it
                  }
                  idx.options = options.jsonToCassandraMapLiteral(LOG) { it.toString() }
                }
              }
            }
          }
        }
      }
    }

    /**
     * Compares the kind with "custom", ignoring case, so CUSTOM also counts.
     */
    private fun isIndexCustom(kind: String?): Boolean {
      return StringUtil.equalsIgnoreCase(kind, "custom")
    }

    /**
     * Reads triggers for known tables only. The trigger class comes from the "class" key of the
     * options JSON, when that value is a string.
     */
    internal fun retrieveTriggers(schema: CassSchema) {
      reportRetrieving(ObjectKind.TRIGGER)
      cleanupFamilies({ f -> schema.tables.forEach { t -> f(t.triggers) } }) {
        performQuery(CassIntroQueries.QUERIES.retrieveTriggers, null, schema.name).forEach { t ->
          run {
            val tableName = t.table_name ?: return@run
            val triggerName = t.name ?: return@run
            schema.tables[tableName]?.let { table ->
              table.triggers.createOrGet(triggerName).let { trg ->
                t.options?.let { options ->
                  options.parseObject(LOG)?.get("class")?.let { it as? String }?.let { s ->
                    trg.className = s
                  }
                }
              }
            }
          }
        }
      }
    }

    /**
     * Functions exist only on 2.2+. createNewOne makes each row a new element, so overloads with
     * the same name stay separate.
     */
    internal fun retrieveFunctions(schema: CassSchema) {
      if (!serverVersion.isOrGreater(2, 2)) return
      reportRetrieving(ObjectKind.ROUTINE)

      cleanupFamilies({ it(schema.functions) }) {
      }

      performQuery(CassIntroQueries.QUERIES.retrieveFunctions, null, schema.name).forEach { f ->
        f.name?.let { name ->
          val function = schema.functions.createNewOne()
          function.name = name
          processFunction(f, function)
        }
      }
    }

    /**
     * Position 1 holds the return value, so arguments start at 2; for example, names [a, b] land
     * at positions 2 and 3. A null argument name becomes "". Types are looked up by the same
     * index, with frozen unwrapped, and the body is written through writeSources.
     */
    private fun processFunction(f: CassIntroQueries.OneFunction, function: CassFunction) {
      f.return_type.getDataType(true)?.let { function.setReturnType(it) }
      f.argument_names?.let { argumentNames ->
        argumentNames.forEachIndexed { i, argumentName ->
          function.arguments.renewAt((i + 2).toShort(), argumentName ?: "").let { argument ->
            f.argument_types?.get(i).getDataType(true)?.let { argument.dataType = it }
          }
        }
      }
      function.isCalledOnNullInput = f.called_on_null_input
      function.setLanguage(f.language)
      f.body?.let { body ->
        function.model.writeSources(Runnable { function.writeBody(body) })
      }
    }

    /**
     * Stores the return type as an unnamed argument at position 1 with direction RETURN.
     */
    private fun CassRoutine.setReturnType(dataType: DataType) {
      arguments.renewAt(1.toShort(), "").let { arg ->
        arg.dataType = dataType
        arg.argumentDirection = ArgumentDirection.RETURN
      }
    }

    /**
     * Returns null for null text. Before 3.0 the catalog holds marshal class names, so
     * parseDataType converts them first, and a failed parse also returns null. On 3.0+ the text is
     * used as it is.
     */
    private fun String?.getDataType(unwrapFrozen: Boolean = false): DataType? {
      this ?: return null
      val preprocessed = if (serverVersion.isOrGreater(3, 0)) {
        this
      }
      else {
        parseDataType(this) ?: return null
      }
      return DataTypeFactory.of(if (unwrapFrozen) preprocessed.unwrapFrozen() else preprocessed)
    }

    /**
     * Removes only the outer wrapper: frozen<list<int>> becomes list<int>, and frozen<map<int,
     * frozen<set<int>>>> keeps its inner frozen.
     */
    internal fun String.unwrapFrozen(): String {
      return if (startsWith("frozen<")) substring("frozen<".length, length - 1)
      else this
    }

    /**
     * Aggregates exist only on 2.2+. Init conditions are fetched once per keyspace, before the
     * rows are read, and shared by all of them; createNewOne keeps same-named overloads apart.
     */
    internal fun retrieveAggregates(schema: CassSchema) {
      if (!serverVersion.isOrGreater(2, 2)) return
      reportRetrieving(ObjectKind.AGGREGATE)

      cleanupFamilies({ it(schema.aggregates) }) {
      }

      val initConditions = getAggregateInitConditions(schema.name)

      performQuery(CassIntroQueries.QUERIES.retrieveAggregate, null, schema.name).forEach { a ->
        a.name?.let { name ->
          val aggregate = schema.aggregates.createNewOne()
          aggregate.name = name
          processAggregate(a, aggregate, initConditions)
        }
      }
    }

    /**
     * Init conditions come only from a RemoteCassConnection. With no connection or another
     * connection type the result is null. NoSuchObjectException is logged and also gives null.
     */
    private fun getAggregateInitConditions(keyspace: String): Map<String, String>? {
      val connection = dbConnection?.remoteConnection
      if (connection != null && connection is RemoteCassConnection) {
        return try {
          connection.getAggregateInitConditions(keyspace)
        }
        catch (e: NoSuchObjectException) {
          LOG.error(e)
          null
        }
      }
      return null
    }

    /**
     * Sets the return type at position 1 and the signature types from position 2. Signature types
     * go straight to DataTypeFactory after frozen is unwrapped, without the pre-3.0 parse used by
     * getDataType.
     */
    private fun processAggregate(a: CassIntroQueries.OneAggregate, a2: CassAggregate, initConditions: Map<String, String>?) {
      a.return_type.getDataType(true)?.let { a2.setReturnType(it) }

      a.signature?.let { argTypes ->
        argTypes.forEachIndexed { i, typ ->
          a2.arguments.renewAt((i + 2).toShort(), "").let {
            it.dataType = DataTypeFactory.of(typ.unwrapFrozen())
          }
        }
      }

      a2.finalFunc = a.final_func
      a2.stateFunc = a.state_func
      a2.initCond = getInitCondition(initConditions, a)
      a.state_type.getDataType(true)?.let { a2.stateType = it }
    }

    /**
     * Returns "???" when no map was fetched. Otherwise the lookup key is the name followed by the
     * unwrapped types joined with ", " in parentheses; for example, myavg with [frozen<list<int>>,
     * int] gives myavg(list<int>, int).
     */
    private fun getInitCondition(initConditions: Map<String, String>?, a: CassIntroQueries.OneAggregate): String? {
      initConditions ?: return "???"
      val signature =
        a.name + '(' + a.signature?.joinToString {
          it.unwrapFrozen()
        } + ')'

      return initConditions[signature]
    }

    /**
     * Registers both the type family and the attributes of every type currently in the model, then
     * creates or reuses one type per named row.
     */
    internal fun retrieveDefTypes(schema: CassSchema) {
      reportRetrieving(ObjectKind.OBJECT_TYPE)

      cleanupFamilies({ f ->
        f(schema.defTypes)
        schema.defTypes.forEach { d -> f(d.attributes) }
      }) {
        performQuery(CassIntroQueries.QUERIES.retrieveDefTypes, null, schema.name).forEach { t ->
          t.name?.let { name ->
            val objectType = schema.defTypes.createOrGet(name)
            processDefType(t, objectType)
          }
        }
      }
    }

    /**
     * Attributes are numbered from 1 in field order, and a null field name becomes "". The field
     * type at the same index is converted without unwrapping frozen.
     */
    private fun processDefType(t: CassIntroQueries.OneDefType, defType: CassDefType) {
      t.field_names?.let { names ->
        t.field_types?.let { types ->
          names.forEachIndexed { i, name ->
            defType.attributes.renewAt((i + 1).toShort(), name ?: "").let { att ->
              types[i].getDataType()?.let { dt -> att.dataType = dt }
            }
          }
        }
      }
    }

  }
}
