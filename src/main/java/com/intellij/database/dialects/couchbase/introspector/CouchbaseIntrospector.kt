/*
 * Reads Couchbase metadata through query descriptors and writes it into a single-database model of
 * a root, schemas, tables (keyspaces), columns and indexes. Schema rows come from one query, get
 * the fixed system schema appended, and are applied in the model. Each schema is then filled by a
 * CouchbaseSchemaRetriever bound to the same transaction. The retriever reads tables with their
 * bucket settings and builds columns either from sampled column rows or from an inferred document
 * schema. It also reads index keys and definitions, re-parsing each definition as SQL to build the
 * index object. Every query result passes through performTheQuery, which converts each row with
 * the descriptor's converter.
 */
package com.intellij.database.dialects.couchbase.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.couchbase.introspector.CouchbaseIntroQueries.Companion.QUERIES
import com.intellij.database.dialects.couchbase.introspector.CouchbaseIntroQueries.OneIndex
import com.intellij.database.dialects.couchbase.introspector.CouchbaseIntroQueries.OneSchema
import com.intellij.database.dialects.couchbase.model.CouchbaseIndex
import com.intellij.database.dialects.couchbase.model.CouchbaseRoot
import com.intellij.database.dialects.couchbase.model.CouchbaseSchema
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.util.Version
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.sql.psi.SqlCreateIndexStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlStatement

class CouchbaseIntrospector(project: Project, modelFactory: ModelFactory) :
  BaseSingleDatabaseIntrospector<CouchbaseRoot, CouchbaseSchema>(Dbms.COUCHBASE_QUERY, project, modelFactory)
{
  override fun retrieveAndApplySchemas() {
    // The schema list is read in its own transaction and applied after that transaction ends, with
    // the connection's configured schema name as the current schema.
    val schemas1 = inTransaction { performTheQuery(it, QUERIES.retrieveSchemas) }
    return applySchemas(schemas1, dbConnectionInfo.schemaName)
  }

  /**
   * Each schema gets a fresh retriever on the shared transaction, run inside handleErrors with a
   * label naming the schema.
   */
  override fun introspectSchemasAuto(tran: DBTransaction, schemas: List<CouchbaseSchema>, whole: Boolean) {
    for (schema in schemas) {
      handleErrors("Introspect schema " + schema.getName()) {
        createSchemaRetriever(tran, schema).process()
      }
    }
  }

  /**
   * Same work as retrieveAndApplySchemas, but it uses the caller's transaction instead of opening
   * one.
   */
  protected override fun introspectNamespacesInTran(tran: DBTransaction) {
    val schemas = performTheQuery(tran, QUERIES.retrieveSchemas)
    applySchemas(schemas, dbConnectionInfo.schemaName)
  }

  private fun <T> performTheQuery(tran: DBTransaction, queryDescriptor: QueryDescriptor<T>, parameters: Array<out Any>? = null): List<T> {
    // keep only the map-shaped records and convert each of them
    val records = tran.runQuery(queryDescriptor.sqlQuery, parameters).asSequence()
      .filter(CouchbaseIntrospectorPerformTheQueryInlinedFilterIsInstanceClosure) as Sequence<Map<String, *>>
    // The result is a new list in row order; a query with no map rows yields an empty list.
    return records.mapTo(ArrayList()) { record ->
      queryDescriptor.mapConverter.convert(record)
    }
  }

  /**
   * The system schema is appended to a copy of the list, so the caller's list is left as it was.
   * The system schema is present in the model even when the server returns no schemas.
   */
  private fun applySchemas(newSchemas: List<OneSchema?>, currentSchema: String?) {
    val schemasWithSystem: MutableList<OneSchema?> = ArrayList<OneSchema?>(newSchemas)
    schemasWithSystem.add(QUERIES.systemSchema)
    inModel(CouchbaseIntrospectorApplySchemasClosure(schemasWithSystem, currentSchema))
  }

  /**
   * A null element is skipped. If the DDL parses into a statement of statementClass, the SQL
   * builder fills obj from it; otherwise obj keeps what the queries set.
   */
  private fun <T : SqlCreateStatement> buildObject(obj: BasicModElement?, ddl: String?, statementClass: Class<T>) {
    if (obj == null) return
    val statement: T? = getStatement(ddl, statementClass)
    if (statement != null)
      sqlHelper.builder.build(obj, statement, SqlObjectBuilder.INTROSPECTOR)
  }

  /**
   * Any exception from parsing is caught, logged and turned into null, so callers only see a
   * statement or nothing.
   */
  private fun <T : SqlStatement> getStatement(sql: String?, clazz: Class<T>): T? {
    if (sql == null) return null
    try {
      return sqlHelper.statements(sql, clazz).first()
    }
    catch (e: Exception) {
      // Under tests the failure is also logged at error level; outside tests only the warning
      // below is written.
      if (ApplicationManager.getApplication().isUnitTestMode()) {
        log.error(e)
      }
      log.warn("Failed to parse sources", e)
      return null
    }
  }

  protected override fun createDatabaseRetriever(
    transaction: DBTransaction,
    database: CouchbaseRoot
  ): BaseIntrospector<CouchbaseRoot, CouchbaseRoot, CouchbaseSchema>.AbstractDatabaseRetriever<out CouchbaseRoot> {
    return CouchbaseIntrospectorCreateDatabaseRetrieverClosure(this, transaction, database)
  }

  protected override fun createSchemaRetriever(
    transaction: DBTransaction,
    schema: CouchbaseSchema
  ): BaseIntrospector<CouchbaseRoot, CouchbaseRoot, CouchbaseSchema>.AbstractSchemaRetriever<out CouchbaseSchema> {
    return CouchbaseSchemaRetriever(transaction, schema)
  }

  /**
   * Retriever for one schema, bound to the transaction it was created with; every query it runs
   * goes through that transaction.
   */
  internal inner class CouchbaseSchemaRetriever(transaction: DBTransaction, schema: CouchbaseSchema) :
    BaseIntrospector<CouchbaseRoot, CouchbaseRoot, CouchbaseSchema>.AbstractSchemaRetriever<CouchbaseSchema>(transaction, schema)
  {
    /**
     * Incremental introspection is reported as never possible for this schema.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: CouchbaseSchema): Boolean = false

    protected override fun retrieveMainContent() {
      inSchema(CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveMainContentClosure(this))
    }

    /**
     * The tables family is passed to one callable before the update and to its paired callable
     * afterwards, which brackets all createOrGet calls in between.
     */
    internal fun retrieveTables(schema: CouchbaseSchema) {
      reportRetrieving(ObjectKind.TABLE)
      CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure.invoke(schema.tables)

      // The schema named "system" is filled from the fixed QUERIES.systemKeyspaces list, with
      // every table flagged as system, and no server query runs for it.
      if (schema.getName() == "system") {
        QUERIES.systemKeyspaces.forEach { tableName ->
          val table = schema.tables.createOrGet(tableName)
          table.isSystem = true
        }
      }
      else {
        // One query lists the schema's tables and then one more settings query runs per table. A
        // row with a null id throws at the !! below.
        performTheQuery(transaction, QUERIES.retrieveTables, arrayOf(schema.getName())).forEach { tORecord ->
          val table = schema.tables.createOrGet(tORecord.id!!)
          table.isSystem = false
          // Only the first settings row is used. If there are no rows, the table's settings are
          // left untouched.
          val tableSettings = performTheQuery(transaction, QUERIES.retrieveTableAdditional(table.getName())).firstOrNull()
          tableSettings?.let {
            // Only non-null settings overwrite the model, so a value missing from the row keeps
            // whatever the table already had.
            it.flushEnabled?.let { table.isFlushEnabled = it }
            it.ramQuotaMB?.let { table.ramQuotaMB = it.toLong() }
            it.replicaNumber?.let { table.replicaNumber = it }
            it.replicaIndexes?.let { table.isReplicaIndexes = it }
            it.maxTTL?.let { table.maxTTL = it }
            it.compressionMode?.let { table.compressionMode = it }
            it.bucketType?.let { table.bucketType = it }
            it.conflictResolutionType?.let { table.conflictResolutionType = it }
            it.evictionPolicy?.let { table.evictionPolicy = it }
          }
        }
      }
      CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure2.invoke(schema.tables)
    }

    internal fun retrieveColumnsWithSampling(schema: CouchbaseSchema) {
      reportRetrieving(ObjectKind.COLUMN)
      schema.tables.forEach {
        CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveColumnsWithSamplingInlinedCleanupFamiliesClosure.invoke(it.columns)
      }

      for (t in schema.tables) {
        // User tables with no indexes are skipped, so column queries run only for system tables
        // and indexed tables.
        if (!t.isSystem && t.indices.isEmpty()) continue
        var position: Short = 0
        performTheQuery(transaction, QUERIES.retrieveTableColumns(schema.getName(), t.getName()))
          .sortedWith(CouchbaseIntrospectorCouchbaseSchemaRetrieverSpecialInlinedSortedByClosure())
          .forEach { c ->
            val column = t.columns.renewAt(++position, c.name!!)
            column.setDataType(DataTypeFactory.of(c.typeName!!))
          }
      }
      schema.tables.forEach {
        CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveColumnsWithSamplingInlinedCleanupFamiliesClosure2.invoke(it.columns)
      }
    }

    /**
     * Builds columns from an inferred schema. For each table, nameToType maps a dotted property
     * path to every type name seen for it across all inferred rows.
     */
    internal fun retrieveColumnsWithInfer(schema: CouchbaseSchema) {
      reportRetrieving(ObjectKind.COLUMN)
      schema.tables.forEach {
        CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveColumnsWithInferInlinedCleanupFamiliesClosure.invoke(it.columns)
      }

      for (t in schema.tables) {
        val nameToType = mutableMapOf<String, MutableSet<String>>()
        var retry = true
        while (retry) {
          retry = false
          try {
            performTheQuery(transaction, QUERIES.inferTableSchema(t.getName())).forEach { info ->
              if (info.properties != null) {
                processProperties(info.properties!!, nameToType, "")
              }
            }
          }
          catch (e: Exception) {
            // A null message or an unknown message is rethrown. "No documents found" retries after
            // 500 ms under tests, and the loop repeats until the message stops appearing; outside
            // tests that message and "has no documents" both leave the table with no inferred
            // columns.
            val message = e.message
            when {
              message == null -> throw e
              StringUtil.containsIgnoreCase(message, "No documents found") -> {
                // in unit test mode wait and query again
                if (ApplicationManager.getApplication().isUnitTestMode) {
                  Thread.sleep(500)
                  retry = true
                }
                else {
                  // it's OK, there are no documents in the bucket
                }
              }
              StringUtil.containsIgnoreCase(message, "has no documents") -> {
                // Ignore it's OK too
              }
              else -> {
                throw e
              }
            }
          }
        } // end while
        var position: Short = 0
        nameToType.entries.sortedWith(CouchbaseIntrospectorCouchbaseSchemaRetrieverSpecialInlinedSortedByClosure2()).forEach { (name, types) ->
          val column = t.columns.renewAt(++position, name)
          // All types seen for one path become one type string, e.g. {"number", "string"} gives
          // "number|string" in the set's iteration order.
          column.setDataType(DataTypeFactory.of(types.joinToString("|")))
        }
      }

      schema.tables.forEach {
        CouchbaseIntrospectorCouchbaseSchemaRetrieverRetrieveColumnsWithInferInlinedCleanupFamiliesClosure2.invoke(it.columns)
      }
    }

    /**
     * Flattens nested inferred properties recursively. A null key becomes "unnamed" and dots in a
     * key are escaped with a backslash. A nested key is joined to its parent path with ".". For
     * example, {"addr": {"type": "object", "properties": {"zip": {"type": ["number", "string"]}}}}
     * yields "addr" → {object} and "addr.zip" → {number, string}.
     */
    private fun processProperties(properties: Map<Any, Any>, nameToTypes: MutableMap<String, MutableSet<String>>, prefix: String) {
      properties.forEach { (name, v) ->
        val qualified = (prefix + if (prefix.isEmpty()) "" else ".") + StringUtil.escapeChars(name?.toString() ?: "unnamed", '\\', '.')
        val types = nameToTypes.computeIfAbsent(qualified, CouchbaseIntrospectorCouchbaseSchemaRetrieverProcessPropertiesTypesClosure1x1)
        // A string type adds one name and a collection adds its string elements. Anything else,
        // including a value that is not a map, records "unknown".
        when (val newTypes = (v as? Map<*, *>)?.get("type")) {
          is String -> types.add(newTypes)
          is Collection<*> -> types.addAll(newTypes.filterIsInstance<String>())
          else -> types.add("unknown")
        }

        ((v as? Map<*, *>)?.get("properties") as? Map<Any, Any>)?.let { processProperties(it, nameToTypes, qualified) }
      }
    }

    /**
     * Index rows are queried by schema name and attached only when their keyspace matches a table
     * already in this schema; rows for other keyspaces are dropped.
     */
    internal fun retrieveIndices(schema: CouchbaseSchema) {
      reportRetrieving(ObjectKind.INDEX)

      doForEachIndex(schema, CouchbaseIntrospectorCouchbaseSchemaRetrieverCleanupFamiliesWithoutSortClosure)

      performTheQuery(transaction, QUERIES.retrieveIndices, arrayOf(schema.getName())).forEach { i1 ->
        schema.tables.get(i1.keyspaceId!!)?.let { table ->
          table.indices.createOrGet(i1.name!!).also { index ->
            index.condition = i1.condition
            // The isUnique flag is taken from isPrimary.
            index.isUnique = i1.isPrimary()
            index.using = i1.using
            index.partition = i1.partition
            populateIndexColumns(index, i1)
          }
        }
      }

      // additional index details: definition, replica and partition counts
      if (schema.tables.size() != 0) performTheQuery(transaction, QUERIES.retrieveIndicesAdditional).forEach { i1 ->
        i1.bucket?.let { table ->
          schema.tables.get(table)?.let { table ->
            i1.indexName?.let { indexName ->
              table.indices.get(indexName)?.also {
                it.definition = i1.definition
                // A missing replica count becomes 0.
                it.numReplica = i1.numReplica?.toInt() ?: 0
                // partitioned indexes default to 8 partitions
                it.numPartition = i1.numPartition?.toInt() ?: if (it.partition == null) 1 else 8
              }?.also {
                // The definition is parsed as CREATE INDEX and the builder applies it to the index
                // after the fields above are set.
                buildObject(it, it.definition, SqlCreateIndexStatement::class.java)
              }
            }
          }
        }
      }

      doForEachIndex(schema, CouchbaseIntrospectorCouchbaseSchemaRetrieverCleanupFamiliesWithoutSortClosure2)
    }

    /**
     * No index keys means the index is on "id" alone, with nothing reversed. Otherwise each key
     * loses a trailing DESC, is trimmed and has one outer pair of parentheses removed. For
     * example, "`age` DESC" gives the reversed column "`age`", and "(lower(name))" gives
     * "lower(name)". Duplicate keys keep their first position.
     */
    private fun populateIndexColumns(schemaIndex: CouchbaseIndex, dbIndex: OneIndex) {
      val columns: List<String>? = dbIndex.indexKey
      val cols = linkedSetOf<String>()
      val revs = hashSetOf<String>()
      if (columns.isNullOrEmpty()) {
        schemaIndex.colNames = listOf("id")
        schemaIndex.reverseColNames = setOf()
      }
      else {
        for (col in columns) {
          val isReverse = col.endsWith("DESC")
          val quotedName = if (isReverse) col.substring(0, col.lastIndexOf("DESC")) else col
          val colName = unquoteIndexColumnName(quotedName.trim())
          cols.add(colName)
          if (isReverse) revs.add(colName)
        }
        schemaIndex.colNames = cols.toList()
        schemaIndex.reverseColNames = revs
      }
    }

    private fun unquoteIndexColumnName(name: String): String {
      if (name.startsWith("(") && name.endsWith(")")) {
        return name.substring(1, name.length - 1)
      }
      else {
        return name
      }
    }

    private fun doForEachIndex(schema: CouchbaseSchema, f: (ModFamily<*>) -> Unit) {
      schema.tables.forEach { f(it.indices) }
    }

    /**
     * Passes the first callable to v, runs action, then passes the paired callable to v. This is
     * the same bracket that retrieveIndices writes out inline.
     */
    private fun cleanupFamiliesWithoutSort(v: (((ModFamily<*>) -> Unit)) -> Unit, action: () -> Unit) {
      v(CouchbaseIntrospectorCouchbaseSchemaRetrieverCleanupFamiliesWithoutSortClosure)
      action()
      v(CouchbaseIntrospectorCouchbaseSchemaRetrieverCleanupFamiliesWithoutSortClosure2)
    }

    /**
     * Applies the sort callable to the indices family of every table in the schema.
     */
    internal fun sortIndices(schema: CouchbaseSchema) {
      doForEachIndex(schema, CouchbaseIntrospectorCouchbaseSchemaRetrieverSortIndicesClosure)
    }
  }

  /**
   * Each call creates a new introspector for the given project and model factory.
   */
  class Factory : DBIntrospector.Factory {
    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector =
      CouchbaseIntrospector(project, modelFactory)

    /**
     * Only servers at 6.5 or later are supported: 7.0 passes and 6.0 does not.
     */
    override fun isSupported(version: Version): Boolean = version.isOrGreater(6, 5)

    object VERSION : PerObjectVersion()

    /**
     * Model versions are looked up per object kind in the VERSION singleton.
     */
    override fun getVersion(kind: ObjectKind): Int = VERSION.get(kind)

    /**
     * The outdated check is reported as unsupported for every element, including null.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean = false
  }
}
