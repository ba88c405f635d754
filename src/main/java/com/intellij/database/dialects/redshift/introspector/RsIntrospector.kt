/*
 * Reads the Redshift catalog into the model by running query objects and writing their rows into
 * model families. RsIntrospector plugs its retrievers into PgBaseIntrospector. The database
 * retriever adds external schemas after the base objects. The schema retriever appends ordered
 * steps (tables, then columns, constraints and view sources), so later steps find the tables and
 * views that earlier steps renewed. Every step marks a family's children as sync-pending, renews
 * or creates the ones the query returns, then removes those still pending and sorts. External
 * schemas go through ExternalSchemaRetriever, which binds the schema's oid to every query
 * parameter.
 */
package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.postgresbase.introspector.PgIntrospectionException
import com.intellij.database.dialects.redshift.model.RsExternalSchema
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.remote.jdba.sql.SqlQuery
import org.codehaus.jettison.json.JSONException
import org.codehaus.jettison.json.JSONObject
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospector
import com.intellij.database.dialects.postgresbase.introspector.add
import com.intellij.database.dialects.postgresbase.introspector.arrayWithJust0
import com.intellij.database.dialects.postgresbase.introspector.canCheckOutdated
import com.intellij.database.dialects.postgresbase.introspector.dataTypeOf
import com.intellij.database.dialects.postgresbase.introspector.normalizeDefaultExpression
import com.intellij.database.dialects.postgresbase.introspector.peekColNames
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.dialects.redshift.model.RsDatabase
import com.intellij.database.dialects.redshift.model.RsForeignKey
import com.intellij.database.dialects.redshift.model.RsKey
import com.intellij.database.dialects.redshift.model.RsRoot
import com.intellij.database.dialects.redshift.model.RsSchema
import com.intellij.database.dialects.redshift.model.RsTable
import com.intellij.database.dialects.redshift.model.RsUser
import com.intellij.database.dialects.redshift.model.RsView
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project

// a single zero sub-id reuses the shared array instead of allocating a new one
fun List<RsIntroQueries.IdAndSubId>.optimizeFor0(): Array<Short?> {
  // One element with sub_id 0 returns the shared arrayWithJust0; any other list, e.g. sub_ids [0,
  // 3], gets a fresh array of that size holding the sub_ids in order.
  return if (size == 1 && this[0].sub_id.toInt() == 0) arrayWithJust0
  else
    Array(size) { this[it].sub_id }
}

/**
 * The introspector of Redshift: the databases and users of the cluster, and in the current
 * database's schemas in scope the tables (columns, keys, foreign keys) and views (columns, source).
 */
class RsIntrospector(project: Project, factory: ModelFactory) :
  PgBaseIntrospector<RsRoot, RsDatabase, RsSchema>(Dbms.REDSHIFT, project, factory) {

  companion object {
    /**
     * One shared query set: `queries` returns it, and the users closure and
     * ExternalSchemaRetriever use it directly.
     */
    internal val QUERIES = RsIntroQueries(Scriptum.of(RsIntroQueries::class.java))
  }

  override val queries: RsIntroQueries get() = QUERIES

  /**
   * Users are retrieved by a separate closure bound to this introspector and the transaction.
   */
  override fun retrieveServerObjects(tran: DBTransaction, root: RsRoot) = RsIntrospectorRetrieveUsersClosure(this, tran).invoke(root)

  override fun applyDatabase(db: RsDatabase, d: PgBaseIntroQueries.OneDatabase) {
    db.comment = d.description
    db.isCurrent = d.is_current
    db.ownerRef = BasicNameReference.create(d.ownerName)
  }

  override fun createDatabaseRetriever(transaction: DBTransaction, database: RsDatabase): DatabaseRetriever<RsDatabase> =
    MyDatabaseRetriever(transaction, database)

  override fun createSchemaRetriever(transaction: DBTransaction, schema: RsSchema): AbstractSchemaRetriever<out RsSchema> =
    MySchemaRetriever(transaction, schema)

  /** Redshift gives no definitions of its own here. */
  override fun createNativeRetriever(transaction: DBTransaction, database: RsDatabase): AbstractNativeRetriever<RsDatabase> =
    object : AbstractNativeRetriever<RsDatabase>(transaction, database) {
      // The body is empty, so `result` is returned with no entries added.
      override fun retrieveNativeDefinitions(elements: Iterable<BasicElement>, withNestedElements: Boolean,
                                             result: MutableMap<BasicElement, Array<String>>) {
      }
    }

  /**
   * The pairs of a JSON object's text (`{"REGION":"us-east-1", ...}`) in its order, values as
   * text; none for null or blank text. Text that is no JSON object fails with [PgIntrospectionException].
   */
  fun parseProperties(text: String?): List<Pair<String, String>> {
    // Null, empty and whitespace-only text all give an empty list without parsing.
    if (text.isNullOrBlank()) return emptyList()
    val json = try {
      JSONObject(text)
    }
    catch (e: JSONException) {
      // The offending text is included in the message, and the JSON error is kept as the cause.
      throw PgIntrospectionException("Cannot parse properties: '%s'".format(text), e)
    }
    // Values pass through toString, so a numeric value such as 2 becomes "2".
    return json.keys().asSequence().map { key -> key.toString() to json.get(key.toString()).toString() }.toList()
  }

  internal inner class MyDatabaseRetriever(transaction: DBTransaction, database: RsDatabase) : DatabaseRetriever<RsDatabase>(transaction, database) {
    val introspector: RsIntrospector get() = this@RsIntrospector

    /** The external schemas with their tables, after the database's own objects. */
    override fun introspectDatabaseObjects(detectDropped: Boolean, loadNew: Boolean) {
      // The base objects come first; external schemas are read into the same database afterwards.
      super.introspectDatabaseObjects(detectDropped, loadNew)
      inDatabase(RsIntrospectorMyDatabaseRetrieverRetrieveExternalSchemasClosure(this))
      // Iterates a copy of the family; each schema is processed on its own, and a failure in its
      // column query is reported without stopping the others.
      for (schema in database.externalSchemas.toList()) ExternalSchemaRetriever(transaction, schema).process()
    }

    /** The value of the first of [properties] named [key] (case ignored), or null. */
    fun getProperty(properties: List<Pair<String, String>>, key: String): String? =
      properties.firstOrNull { key.equals(it.first, true) }?.second
    override fun applySchema(schema: RsSchema, s: PgBaseIntroQueries.OneSchema) {
      schema.comment = s.description
      schema.isCurrent = s.is_current
      schema.ownerRef = BasicNameReference.create(s.ownerName)
    }
  }

  internal inner class MySchemaRetriever(transaction: DBTransaction, schema: RsSchema) : SchemaRetriever<RsSchema>(transaction, schema) {
    /**
     * Step numbers give the order: tables (10) run before columns (20), constraints (40) and view
     * sources (50), which all look tables up by object id.
     */
    override fun steps() = super.steps()
      .add(10) { _, _ -> retrieveTables() }
      .add(20) { _, _ -> retrieveColumns() }
      .add(40) { _, _ -> retrieveConstraints() }
      .add(50) { _, _ -> retrieveViewSources() }

    @Suppress("UNCHECKED_CAST")
    private fun retrieveTables() {
      reportRetrieving(ObjectKind.TABLE)
      // The query runs before entering the schema; only the model updates happen inside inSchema.
      val tables = performQuery(queries.retrieveTables)
      // Both families are marked pending together because one query returns tables and views;
      // renew clears the mark on each returned object, and whatever is still marked is dropped
      // below.
      inSchema { sc ->
        sc.tables.markChildrenAsSyncPending()
        sc.views.markChildrenAsSyncPending()
        for (t in tables) {
          // table_kind 'v' makes a view; any other kind makes a table. Both are renewed by id and
          // name, so an existing object keeps its identity when it is renamed.
          val table: BasicModTableOrView =
            if (t.table_kind == 'v') (sc.views as ModNamingIdentifyingFamily<RsView>).renew(t.table_id, t.table_name)
            else (sc.tables as ModNamingIdentifyingFamily<RsTable>).renew(t.table_id, t.table_name)
          table.comment = t.description
          (table as PgBaseObjectWithOwner).ownerRef = owner(t)
        }
        // Pending children are removed before sorting, so the order covers only the objects that
        // survived.
        for (f in listOf(sc.tables, sc.views)) {
          f.removeSyncPendingChildren()
          f.sort()
        }
      }
    }

    private fun retrieveColumns() {
      reportRetrieving(ObjectKind.COLUMN)
      // Grouping by table_id lets each table's columns be synced in a single pass.
      val columns = performQuery(queries.retrieveColumns).groupBy { it.table_id }
      inSchema { sc ->
        for ((tableId, cols) in columns) {
          // The id is looked up among tables first, then views; rows whose table is not in the
          // model are skipped.
          val table: BasicModTableOrView = sc.tables.getByObjectId(tableId) ?: sc.views.getByObjectId(tableId) ?: continue
          table.columns.markChildrenAsSyncPending()
          for (c in cols) {
            // Columns are matched by name; a row with a null column name is skipped and does not
            // keep any column alive.
            @Suppress("UNCHECKED_CAST")
            val column = (table.columns as ModNamingFamily<BasicModTableOrViewColumn>).createOrGet(c.column_name ?: continue)
            column.position = c.column_position
            column.dataType = dataTypeOf(c.type_spec)
            column.isNotNull = c.mandatory
            // A null default stays null; only a present expression is normalized.
            column.defaultExpression = c.column_default?.let(::normalizeDefaultExpression)
            column.comment = c.description
          }
          // Columns that the query no longer returns are removed from this table.
          table.columns.removeSyncPendingChildren()
          table.columns.sort()
        }
      }
    }

    @Suppress("UNCHECKED_CAST")
    private fun retrieveConstraints() {
      reportRetrieving(ObjectKind.KEY)
      // Only tables are visited below; views get no keys or foreign keys.
      val constraints = performQuery(queries.retrieveConstraints).groupBy { it.table_id }
      inSchema { sc ->
        for (table in sc.tables) {
          table.keys.markChildrenAsSyncPending()
          table.foreignKeys.markChildrenAsSyncPending()
          // A table with no constraint rows still gets its keys and foreign keys cleared by the
          // removals at the end.
          for (con in constraints[table.objectId].orEmpty()) {
            val colNames = peekColNames(con.columns, "constraint columns", table.columns)
            // 'f' gives a foreign key; every other constraint type is stored as a key.
            if (con.constraint_type == 'f') {
              val fk = (table.foreignKeys as ModNamingIdentifyingFamily<RsForeignKey>).renew(con.constraint_id, con.constraint_name)
              fk.setColNames(colNames)
              // The referenced table is looked up only in this schema. If it is not found,
              // refTableRef is null and the referenced columns are empty.
              val refTable = sc.tables.getByObjectId(con.ref_table_id)
              // The reference is built from the schema name and the table name; listOfNotNull
              // drops a null schema name.
              fk.refTableRef = refTable?.let { BasicNameReference.create(listOfNotNull(sc.name, it.name)) }
              fk.setRefColNames(refTable?.let { peekColNames(con.ref_columns, "referenced columns", it.columns) }.orEmpty())
            }
            else {
              val key = (table.keys as ModNamingIdentifyingFamily<RsKey>).renew(con.constraint_id, con.constraint_name)
              // Only type 'p' marks the key as primary.
              key.isPrimary = con.constraint_type == 'p'
              key.setColNames(colNames)
            }
          }
          table.keys.run { removeSyncPendingChildren(); sort() }
          table.foreignKeys.run { removeSyncPendingChildren(); sort() }
        }
      }
    }

    private fun retrieveViewSources() {
      reportRetrieving(ObjectKind.VIEW)
      val sources = performQuery(queries.retrieveViewSources)
      // Every view is updated: a view with no source row gets null source text, and a found source
      // is trimmed first.
      inSchema { sc ->
        for (v in sc.views) v.setSourceText(sources[v.objectId]?.let { SimpleCompositeText(it.trim(), CompositeText.Kind.DECOMPILED_TEXT) })
      }
    }
  }

  /** Reads one external schema: its tables and their columns. */
  internal inner class ExternalSchemaRetriever(val transaction: DBTransaction, val schema: RsExternalSchema) {
    val introspector: RsIntrospector get() = this@RsIntrospector

    /**
     * Tables are loaded first, outside the try, so a failure there propagates. A DBException from
     * the column query is reported under the schema's name instead.
     */
    fun process() {
      inModel { RsIntrospectorExternalSchemaRetrieverRetrieveExternalTablesClosure(this).perform(schema) }
      try {
        val columns = performQuery(QUERIES.retrieveExternalTablesColumns)
        inModel { RsIntrospectorExternalSchemaRetrieverRetrieveExternalTablesColumnsClosure1x1(columns).perform(schema) }
      }
      catch (e: DBException) {
        errorSink.consume(schema.name, e)
      }
    }

    /** Runs [query], every '?' taking the schema's oid. */
    fun <T> performQuery(query: SqlQuery<T>): T {
      // One parameter per '?' in the text; for a query with two '?', params become [oid, oid].
      val params = arrayOfNulls<Any>(query.text.count { it == '?' })
      params.fill(schema.objectId)
      return transaction.query(query).runOnce(*params)
    }

    fun <T> performQueryHandleEachRow(query: SqlQuery<List<T>>, action: (T) -> Unit) = performQuery(query).forEach(action)

    /** Properties as the model keeps them: `key=value` texts. */
    fun toRsProperties(properties: List<Pair<String, String>>): List<String> = properties.map { (k, v) -> "$k=$v" }
  }

  class Factory : DBIntrospector.Factory {
    object VERSION : PerObjectVersion()

    /**
     * Every server version is accepted.
     */
    override fun isSupported(version: Version) = true

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector =
      RsIntrospector(project, modelFactory)

    /**
     * The model version of each object kind comes from the shared VERSION object.
     */
    override fun getVersion(kind: ObjectKind): Int = VERSION[kind]

    override fun isOutdatedCheckSupported(e: BasicElement?) = canCheckOutdated(e)
  }
}
