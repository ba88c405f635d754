package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.oracle.introspector.OraIntroQueries.forCatalog
import com.intellij.database.dialects.oracle.introspector.OraIntroQueries.forList
import com.intellij.database.dialects.oracle.model.OraCluster
import com.intellij.database.dialects.oracle.model.OraDbLink
import com.intellij.database.dialects.oracle.model.OraClusterColumn
import com.intellij.database.dialects.oracle.model.OraForeignKey
import com.intellij.database.dialects.oracle.model.OraKey
import com.intellij.database.dialects.oracle.model.OraLikeTable
import com.intellij.database.dialects.oracle.model.OraRoot
import com.intellij.database.dialects.oracle.model.OraSchema
import com.intellij.database.dialects.oracle.model.OraSchemaObject
import com.intellij.database.dialects.oracle.model.OraSingleRoutine
import com.intellij.database.dialects.oracle.model.OraTable
import com.intellij.database.dialects.oracle.model.OraView
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMethod
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMode
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.introspection.StringListAggregator
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ClusterType
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.util.Version
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.openapi.project.Project
import gnu.trove.TIntHashSet
import gnu.trove.TLongHashSet
import java.sql.Timestamp
import java.util.Date
import java.util.EnumSet

/** What the session may read of the catalog: SELECT_CATALOG_ROLE, SELECT ANY DICTIONARY. */
class OraCatalogAccessPermissions(val hasSCR: Boolean, val hasSAD: Boolean) {
  /** The dictionary's own tables may be read directly. */
  val fast: Boolean get() = hasSAD

  /** The DBA_ views are readable, so their lists are complete. */
  val accessDBA: Boolean get() = hasSCR || hasSAD
}

internal fun setCreatedAndModifiedTimestamps(obj: OraSchemaObject, createdTimestamp: Date?, modifiedTimestamp: Date?) =
  obj.setCreatedAndModifiedTimestamps(createdTimestamp, modifiedTimestamp)

/** How many names one catalog query asks for at once. */
enum class PortionType(val size: Int) {
  // ALL is a marker that [queryOver] replaces with the list's size.
  ONE(1), SMALL(10), NORMAL(SRC_NAMES_PORTION_SIZE), ALL(Int.MAX_VALUE)
}

/** A minor object (a trigger) named by its major object (table, view) and its own name. */
data class MajorMinorName(val major: String, val minor: String)

/** The source text of a major object (a view, a materialized view) named [name]. */
class OraMajorSourceText(val name: String, val text: String?)

/** The table, materialized view or view of [schema] named [name]. */
internal fun findTableOrViewByName(schema: OraSchema, name: String): OraLikeTable? = schema.findTableOrViewByName(name)

/** A trigger's turn as `ALL_TRIGGERS.TRIGGER_TYPE` names it; null for a compound or an event trigger. */
internal fun triggerTurnOf(triggerType: String?): TrigTurn? = when (triggerType) {
  "BEFORE EACH ROW" -> TrigTurn.BEFORE_ROW
  "AFTER EACH ROW" -> TrigTurn.AFTER_ROW
  "BEFORE STATEMENT" -> TrigTurn.BEFORE_STATEMENT
  "AFTER STATEMENT" -> TrigTurn.AFTER_STATEMENT
  "INSTEAD OF" -> TrigTurn.INSTEAD_OF
  else -> null
}

/** A trigger's events as `ALL_TRIGGERS.TRIGGERING_EVENT` joins them (`INSERT OR UPDATE`). */
internal fun triggerEventsOf(triggeringEvent: String?): Set<TrigEvent> =
  triggeringEvent.orEmpty().split(" OR ").mapNotNullTo(EnumSet.noneOf(TrigEvent::class.java)) { e ->
    TrigEvent.values().find { it.name == e.trim() }
  }

/** What a later run found changed in the schema [schemaId] ([schemaName]) since its level-1 time: its tables and clusters by object id. */
class OraTouchedObjectIds(val schemaId: Long, val schemaName: String?) {
  val tables = TLongHashSet()
  val clusters = TLongHashSet()
}

/** An object named by its Oracle type name (`TABLE`, `PACKAGE BODY` …) and its name. */
class OraTypeAndName(val type: String?, val name: String?)

/**
 * Reads an Oracle database (one database, the schemas are its users) from the data dictionary:
 * the session's catalog access picks the DBA_ or ALL_ views; then the schema list, the users
 * (with DBA access), the level-1 pass over all the schemas in scope at once (their objects' names, synonyms and
 * constraint names on a model's first run; on a later run only what changed since the schemas' level-1 time, and
 * the objects dropped since) and, per schema whose objects it named, those objects' details (on a later run only the
 * changed ones'): clusters, tables (with their cluster columns), materialized views, views, their columns, keys,
 * foreign keys, indices and triggers, the functions and procedures with their arguments and sources, the synonyms
 * (a later run's; the first run's are read on the level-1 pass); the views' and triggers' sources are written last.
 */
class OraIntrospector(project: Project, modelFactory: ModelFactory)
  : BaseSingleDatabaseIntrospector<OraRoot, OraSchema>(Dbms.ORACLE, project, modelFactory) {
  /**
   * Until [introspectSessionState] runs, no catalog access is assumed.
   */
  var catalogPermissions: OraCatalogAccessPermissions = OraCatalogAccessPermissions(false, false)
    private set

  /** The query template parameters (`CAT` …). */
  internal val parameters: MutableMap<String, Any> = HashMap()

  val root: OraRoot
    get() = model.root as OraRoot

  override fun introspectSessionState(tran: DBTransaction) {
    val privileges = tran.query(OraIntroQueries.sessionPrivileges).runOnce()
    catalogPermissions = OraCatalogAccessPermissions("SELECT_CATALOG_ROLE" in privileges, "SELECT ANY DICTIONARY" in privileges)
    // The template parameters are set here, before any catalog query resolves its `CAT` text.
    setOracleCatalogAccessModeParameters(catalogPermissions, parameters)
    setOracleSpecificParameters(serverVersion, parameters)
  }

  override fun introspectNamespacesInTran(tran: DBTransaction) {
    createDatabaseRetriever(tran, root).retrieveSchemas()
  }

  /** The level-1 pass over [schemas], then the details of those it named objects in (only the changed objects' on a later run). */
  override fun introspectSchemasAuto(tran: DBTransaction, schemas: List<OraSchema>, whole: Boolean) {
    val retriever = createDatabaseRetriever(tran, root, schemas)
    retriever.processLevel1()
    // A since time exists only on a later run, so a first run reads every object of each schema.
    val since = (retriever as? OraNewDatabaseIncRetriever)?.since
    // Only schemas that the level-1 pass marked affected get their details read. On a later run, a
    // schema with no changed object is left as it is.
    schemas.filter { retriever.affectedSchemaIds.contains(it.objectId.toInt()) }.forEach { schema ->
      handleErrors("Introspect schema ${schema.name}") { OraSchemaRetriever(tran, schema, since).process() }
    }
  }

  /**
   * Names the major objects of [items] (rows of [OraIntroQueries.OneMajorName]) in their schemas, found by id in
   * [schemas], with their times; [incremental] when the rows are only the objects changed since the last run (renewed
   * in place), else all of them (into emptied families). Each row's schema and object go into [affectedSchemaIds] and
   * [affectedObjectIds].
   */
  fun processMajorNames(items: List<*>, schemas: ModNamingIdentifyingFamily<out OraSchema>, incremental: Boolean,
                        affectedSchemaIds: TIntHashSet, affectedObjectIds: TLongHashSet) {
    trace { (if (incremental) "changed" else "all") + " major objects: " + items.size }
    val families = LinkedHashSet<ModFamily<*>>()
    for (row in items) {
      val o = row as OraIntroQueries.OneMajorName
      // Rows of schemas outside [schemas], and of kinds without a naming family, are skipped. They
      // don't count as affected either.
      val schema = schemas.find { it.objectId == o.schema_id } ?: continue
      val family = schema.familyOf(oracleKindByMajorInternalCode(o.kind_code)) as? ModNamingIdentifyingFamily<*> ?: continue
      // Renewing by id keeps an existing element and its details, and takes up a renamed object's
      // new name.
      val element = family.renew(o.object_id, o.object_name)
      (element as? OraSchemaObject)?.setCreatedAndModifiedTimestamps(o.created_timestamp, o.modified_timestamp)
      families.add(family)
      affectedSchemaIds.add(o.schema_id.toInt())
      affectedObjectIds.add(o.object_id)
    }
    // Each family is sorted once, after all its rows are in; the set keeps a family from being
    // sorted twice.
    families.forEach { it.sort() }
  }

  /** Reads the users (with DBA access; else none are listed). */
  override fun introspectServerObjects() {
    inTransactionUnit { tran ->
      introspectSessionState(tran)
      createDatabaseRetriever(tran, root).retrieveServerAndDatabaseObjects()
    }
  }

  /** Puts the synonyms of [ss] (rows of [OraIntroQueries.OneSynonym]) into their schemas; rows of schemas not in the model are passed over. */
  fun processSynonyms(ss: List<*>) {
    for (row in ss) {
      val s = row as OraIntroQueries.OneSynonym
      val schema = root.schemas.get(s.schema_name) as OraSchema? ?: continue
      val synonym = schema.synonyms.renew(s.object_id, s.synonym_name)
      synonym.setCreatedAndModifiedTimestamps(s.created_timestamp, s.modified_timestamp)
      synonym.isInvalid = s.is_invalid
      // a target in a remote database is named with its link (T@LINK); one in the synonym's own schema without the schema
      val target = s.target_object_name?.let { if (s.db_link == null) it else it + "@" + s.db_link }
      // A target in the synonym's own schema gets a one-part reference. In HR, a synonym for
      // HR.EMP refers to [EMP]; one for SCOTT.EMP over link L refers to [SCOTT, EMP@L].
      val targetSchema = s.target_schema_name?.takeIf { it != s.schema_name }
      synonym.targetObjectRef = target?.let { BasicNameReference.create(listOfNotNull(targetSchema, it)) }
    }
  }

  override fun createDatabaseRetriever(transaction: DBTransaction, database: OraRoot): AbstractDatabaseRetriever<OraRoot> =
    OraNewDatabaseRetriever(transaction, database, emptyList())

  /** The retriever of [schemas]' level-1 pass: the incremental one where each of them has a level-1 time (of an earlier run), from the earliest. */
  fun createDatabaseRetriever(transaction: DBTransaction, database: OraRoot, schemas: List<OraSchema>): OraNewDatabaseRetriever {
    val times = schemas.map { it.introspectionL1Timestamp }
    // A single schema never read (no level-1 time), or no schemas at all, makes it a first run for
    // all of them. Otherwise the earliest time is used, so no schema misses a change: times 10:00
    // and 09:00 give since = 09:00.
    return if (times.isEmpty() || null in times) OraNewDatabaseFirstRetriever(transaction, database, schemas)
    else OraNewDatabaseIncRetriever(transaction, database, schemas, times.filterNotNull().min())
  }

  override fun createSchemaRetriever(transaction: DBTransaction, schema: OraSchema): AbstractSchemaRetriever<out OraSchema> =
    OraSchemaRetriever(transaction, schema)

  /**
   * This introspector has no native path; any call fails.
   */
  override fun createNativeRetriever(transaction: DBTransaction, database: OraRoot): AbstractNativeRetriever<OraRoot> =
    throw UnsupportedOperationException("Oracle definitions are not read natively")

  /** Reads the database's schema list and its server objects; [schemas] are those this run reads, on its level-1 pass ([processLevel1]). */
  open inner class OraNewDatabaseRetriever(transaction: DBTransaction, database: OraRoot, val schemas: List<OraSchema>)
    : AbstractDatabaseRetriever<OraRoot>(transaction, database) {
    val introspector: OraIntrospector
      get() = this@OraIntrospector

    /** The server's time as the level-1 pass starts, which the schemas keep as their level-1 time; null where the server tells none. */
    var introTimestamp: Date? = null
      private set

    /** The schemas' object ids and names, as the level-1 queries take them. */
    var schemaIds: List<Long?> = emptyList()
      private set
    var schemaNames: List<String?> = emptyList()
      private set

    /** The schemas (by object id) whose details the run reads, and the objects that the level-1 pass named. */
    val affectedSchemaIds = TIntHashSet()
    val affectedObjectIds = TLongHashSet()

    /** The level-1 pass: the names of the schemas' objects, then the schemas' level-1 time. */
    fun processLevel1() {
      // The server time is read before the level-1 queries, so an object changed while they run is
      // later than this time and is read again on the next run.
      introTimestamp = transaction.query(OraIntroQueries.currentTimestamp).runOnce()
      prepareParameters()
      retrieveLevel1()
      inModel(OraIntrospectorOraNewDatabaseRetrieverFinalizeLevel1Closure(this))
    }

    protected open fun retrieveLevel1() {
    }

    private fun prepareParameters() {
      schemaIds = schemas.map(OraIntrospectorOraNewDatabaseRetrieverPrepareParametersClosure::apply)
      schemaNames = schemas.map(OraIntrospectorOraNewDatabaseRetrieverPrepareParametersClosure2::apply)
    }

    /**
     * Runs a query over all the schemas: [values] bound to its `#LIST` (as many `?` as the portion that holds them, the rest
     * NULL), then [since] where given (its `--#INC` lines kept).
     */
    protected fun <T> queryOver(q: SqlQuery<T>, values: List<Any?>, since: Date? = null): T {
      // A portion holds a fixed number of `?`, so one text serves every list up to that size.
      // ALL's Int.MAX_VALUE can't be bound; there the placeholder count is the list's own size.
      val size = applicablePortionTypeFor(values.size).size.takeIf { it != PortionType.ALL.size } ?: values.size
      val text = resolveTemplate(q.forCatalog(parameters).forList(size).text, mapOf("INC" to (since != null)))
      // The list's values fill the portion first and NULLs the rest, e.g. 3 names in a portion of
      // 10 are followed by 7 NULLs. The timestamp comes last, so the `--#INC` placeholders must
      // follow the list's in the query text.
      val params = values + arrayOfNulls<Any>(size - values.size) + listOfNotNull(since?.let { Timestamp(it.time) })
      return transaction.query(SqlQuery(text, q.layout)).runOnce(*params.toTypedArray())
    }

    /** The key and foreign key names of the tables of the schemas [ids] (named [names]): those gone from the catalog are dropped, new ones named. */
    protected fun retrieveConstraintNames(names: List<String>, ids: List<Long>) {
      if (names.isEmpty()) return
      val rows = queryOver(OraIntroQueries.listConstraintNames, names).groupBy { it.schema_name to it.table_name }
      inModel { root ->
        root.schemas.filter { it.objectId in ids }.forEach { s ->
          (root.mod(s) as OraSchema).tables.forEach { table ->
            cleanupFamilies({ f -> f(table.keys); f(table.foreignKeys) }) {
              // A table with no constraint rows still goes through the cleanup with an empty list.
              rows[s.name to table.name].orEmpty().forEach { c ->
                if (c.constraint_type == 'R') table.foreignKeys.createOrGet(c.constraint_name)
                else (table.keys.createOrGet(c.constraint_name) as OraKey).isPrimary = c.constraint_type == 'P'
              }
            }
          }
        }
      }
    }

    override fun process() {
      retrieveSchemas()
      retrieveServerAndDatabaseObjects()
    }

    override fun retrieveSchemas() {
      val current = transaction.query(OraIntroQueries.currentSchema).runOnce()
      val list = transaction.query(OraIntroQueries.listSchemas).runOnce()
      inModel { root ->
        root.schemas.markChildrenAsSyncPending()
        list.forEach { s -> (root.schemas.renew(s.user_id, s.username) as OraSchema).setCurrent(s.username == current) }
        root.schemas.removeSyncPendingChildren()
        root.schemas.sort()
      }
    }

    override fun retrieveServerAndDatabaseObjects() {
      inModel(OraIntrospectorOraNewDatabaseRetrieverRetrieveServerAndDatabaseObjectsClosure)
      // only the DBA view lists every user with its status and tablespaces
      if (!catalogPermissions.accessDBA) return
      inModel(OraIntrospectorOraNewDatabaseRetrieverRetrieveDbUsersClosure(this, transaction.query(OraIntroQueries.listUsers).runOnce()))
    }
  }

  /** A model's first run: the names of all the schemas' objects, their synonyms and their constraint names, each read at once. */
  inner class OraNewDatabaseFirstRetriever(transaction: DBTransaction, database: OraRoot, schemas: List<OraSchema>)
    : OraNewDatabaseRetriever(transaction, database, schemas) {
    override fun retrieveLevel1() {
      // On a first run every schema of the pass counts as affected, even one with no objects, so
      // its details are read.
      schemas.forEach { affectedSchemaIds.add(it.objectId.toInt()) }
      val items = queryOver(OraIntroQueries.listMajorNames, schemaIds)
      inModel(OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllOrdinaryNamesClosure(this, items))
      val ss = queryOver(OraIntroQueries.listAllSynonyms, schemaNames)
      inModel(OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllSynonymsClosure(this, ss))
      // Constraint names are read once here, for the schemas of the pass.
      retrieveConstraintNames(schemas.mapNotNull(OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllConstraintNamesSchemaNamesClosure),
                              schemaIds.filterNotNull().filter(OraIntrospectorOraNewDatabaseFirstRetrieverRetrieveAllConstraintNamesSchemaIdsClosure2))
    }
  }

  /**
   * A later run of the same model: the objects changed since [since] (the schemas' earliest level-1 time), touched per
   * schema ([touched]); the objects dropped since; the constraint names of the schemas where tables or clusters changed.
   */
  inner class OraNewDatabaseIncRetriever(transaction: DBTransaction, database: OraRoot, schemas: List<OraSchema>, val since: Date)
    : OraNewDatabaseRetriever(transaction, database, schemas) {
    val touched: MutableList<OraTouchedObjectIds> = ArrayList()

    override fun retrieveLevel1() {
      val items = queryOver(OraIntroQueries.listMajorNames, schemaIds, since)
      inModel(OraIntrospectorOraNewDatabaseIncRetrieverRetrieveIncMajorObjectNamesClosure(this, items))
      // Every schema of the pass gets an entry, even one where nothing changed.
      for (schema in schemas) {
        val ids = OraTouchedObjectIds(schema.objectId, schema.name)
        items.filter { it.schema_id == schema.objectId }.forEach {
          when (it.kind_code) {
            "TA" -> ids.tables.add(it.object_id)
            "CL" -> ids.clusters.add(it.object_id)
          }
        }
        touched.add(ids)
      }
      // The ids of all objects still in these schemas' catalog. Model objects not among them count
      // as dropped since the last run.
      val identifiers = TLongHashSet(queryOver(OraIntroQueries.listObjectIds, schemaNames))
      inModel(OraIntrospectorOraNewDatabaseIncRetrieverDetermineAndRemoveAllDroppedStuffClosure(this, identifiers))
      val affected = touched.filter(OraIntrospectorOraNewDatabaseIncRetrieverRetrieveIncConstraintNamesAffectedSchemasClosure)
        .filter(OraIntrospectorOraNewDatabaseIncRetrieverRetrieveIncConstraintNamesAffectedSchemasClosure2)
      retrieveConstraintNames(affected.map { it.schemaName!! }, affected.map { it.schemaId })
      trace {
        "Incremental introspection of schemas:\n" + schemas.filter(OraIntrospectorOraNewDatabaseIncRetrieverProcessInlinedTraceLambda1(this))
          .joinToString("\n", transform = OraIntrospectorOraNewDatabaseIncRetrieverProcessClosure1x2)
      }
    }
  }

  /** Reads one schema's objects: all of them, or, given [since] (a later run), those changed since. */
  inner class OraSchemaRetriever(transaction: DBTransaction, schema: OraSchema, private val since: Date? = null)
    : AbstractSchemaRetriever<OraSchema>(transaction, schema) {
    override val introspector: OraIntrospector
      get() = this@OraIntrospector

    /** The tables that this run renewed, whose details it reads. */
    val affectedTables: MutableList<OraTable> = ArrayList()
    val affectedSingleRoutines: MutableList<OraSingleRoutine> = ArrayList()
    /** The materialized views and views that this run renewed. */
    private val affectedLikeTables: MutableList<OraLikeTable> = ArrayList()
    var affectsMatLogs: Boolean = false
    var affectsMatViews: Boolean = false

    /** The materialized views' and views' texts as [retrieveMatViews] and [retrieveViews] read them, written by [retrieveSources]. */
    private val matViewBodies: MutableList<OraMajorSourceText> = ArrayList()
    private val viewBodies: MutableList<OraMajorSourceText> = ArrayList()

    /** Runs [q] for this schema; given [since], only for the objects changed since (its `--#INC` lines kept). */
    private fun <T> query(q: SqlQuery<List<T>>): List<T> {
      val text = resolveTemplate(q.forCatalog(parameters).text, mapOf("INC" to (since != null)))
      // The timestamp is bound only when the query has `--#INC` lines. A query without them has no
      // placeholder for it, and an extra parameter would not match.
      val params = if (since != null && "--#INC" in q.text) arrayOf(schema.name, Timestamp(since.time)) else arrayOf(schema.name)
      return transaction.query(SqlQuery(text, q.layout)).runOnce(*params)
    }

    /** Runs [action] on this schema, as it stands in the model now. */
    override fun inSchema(action: (OraSchema) -> Unit) {
      // The schema is found by name at the time of the call; if it is no longer in the model,
      // [action] is not run.
      inModel { root -> root.schemas.get(schema.name)?.let { action(it as OraSchema) } }
    }

    /**
     * The order matters. Tables fill [affectedTables], which the cluster columns, indices and
     * triggers use. Tables, materialized views and views must exist before their columns and
     * comments are found by name. Routines come before their arguments and sources, and
     * [retrieveSources] comes last because it writes the bodies collected above.
     */
    override fun retrieveMainContent() {
      retrieveClusters()
      retrieveTables()
      retrieveTableClusterColumns()
      retrieveMatViews()
      retrieveViews()
      retrieveColumns()
      retrieveComments()
      retrieveConstraints()
      retrieveIndices()
      retrieveTriggers()
      retrieveSingleRoutines()
      retrieveSingleRoutinesArguments()
      retrieveSingleRoutinesSources()
      // the first run's level-1 pass read all the synonyms
      if (since != null) retrieveSynonyms()
      // a link whose DDL can't be read (ORA-31603) is reported, and the sources are read still
      continueOnDbError { retrieveDbLinks() }
      retrieveSources()
    }

    // the level-1 pass named the objects and dropped those gone, so the details below only renew what they read

    /** The clusters, before the tables: a clustered table's organization follows its cluster's type. */
    private fun retrieveClusters() {
      val clusters = query(OraIntroQueries.listClusters)
      inSchema { schema ->
        clusters.forEach { c ->
          val cluster = schema.clusters.renew(c.object_id, c.cluster_name)
          // A cluster type with no matching ClusterType leaves it null.
          cluster.clusterType = ClusterType.values().find { it.name == c.cluster_type }
          cluster.hashCardinality = c.hash_cardinality
          cluster.isSingleTable = c.is_single_table
          cluster.setCreatedAndModifiedTimestamps(c.created_timestamp, c.modified_timestamp)
        }
        schema.clusters.sort()
      }
    }

    private fun retrieveTables() {
      val tabs = query(OraIntroQueries.listTables)
      inSchema(OraIntrospectorOraSchemaRetrieverRetrieveTablesClosure(this, tabs))
    }

    /** The materialized views, read when a table of this run holds one's rows; their columns are read with the tables'. */
    private fun retrieveMatViews() {
      // The materialized view query runs only when the tables' pass flagged one. Otherwise none
      // are renewed and none join [affectedLikeTables].
      val mvs = if (affectsMatViews) query(OraIntroQueries.listMatViews) else emptyList()
      inSchema { schema ->
        mvs.forEach { m ->
          val mv = schema.matViews.renew(m.object_id, m.mview_name)
          // A catalog value X matches the constant REFRESH_X. A value with no match leaves the
          // earlier setting as it was.
          OraMatViewRefreshMethod.values().find { it.name == "REFRESH_" + m.refresh_method }?.let { mv.refreshMethod = it }
          OraMatViewRefreshMode.values().find { it.name == "REFRESH_" + m.refresh_mode }?.let { mv.refreshMode = it }
          mv.isModifiable = m.is_modifiable
          mv.isPrebuilt = m.is_prebuilt
          mv.setCreatedAndModifiedTimestamps(m.created_timestamp, m.modified_timestamp)
          matViewBodies.add(OraMajorSourceText(m.mview_name, m.text))
          affectedLikeTables.add(mv)
        }
        schema.matViews.sort()
      }
    }

    private fun retrieveViews() {
      val views = query(OraIntroQueries.listViews)
      inSchema { schema ->
        views.forEach { v ->
          val view = schema.views.renew(v.object_id, v.view_name) as OraView
          view.setCreatedAndModifiedTimestamps(v.created_timestamp, v.modified_timestamp)
          viewBodies.add(OraMajorSourceText(v.view_name, v.text))
          affectedLikeTables.add(view)
        }
        schema.views.sort()
      }
    }

    /** The cluster columns of the clustered tables, read when this run renewed one. */
    private fun retrieveTableClusterColumns() {
      // The query is skipped when no renewed table is clustered.
      if (affectedTables.none { it.clusterName != null }) return
      val aggregator = StringListAggregator()
      query(OraIntroQueries.listTableClusterColumns).forEach { aggregator.add(it.table_name, it.column_name) }
      inSchema(OraIntrospectorOraSchemaRetrieverRetrieveTableClusterColumnsClosure(aggregator))
    }

    private fun retrieveColumns() {
      val columns = query(OraIntroQueries.listColumns)
      inSchema { schema ->
        val touched = LinkedHashSet<OraLikeTable>()
        val touchedClusters = LinkedHashSet<OraCluster>()
        columns.forEach { c ->
          val table = schema.findTableOrViewByName(c.table_name) ?: run {
            // a cluster's key columns are listed with the tables' columns
            val cluster = schema.clusters.get(c.table_name) as OraCluster? ?: return@forEach
            // A cluster's columns are marked once, when its first row is seen. Those not listed
            // again are removed below. A cluster or table with no rows at all keeps its columns.
            if (touchedClusters.add(cluster)) cluster.columns.markChildrenAsSyncPending()
            val column = cluster.columns.createOrGet(c.column_name) as OraClusterColumn
            column.position = c.column_id
            column.dataType = makeDataType(schema, c.data_type_owner, null, c.data_type, c.data_precision, c.data_scale, c.char_used)
            return@forEach
          }
          if (touched.add(table)) table.columns.markChildrenAsSyncPending()
          val column = table.columns.createOrGet(c.column_name) as BasicModTableOrViewColumn
          column.position = c.column_id
          column.dataType = makeDataType(schema, c.data_type_owner, null, c.data_type, c.data_precision, c.data_scale, c.char_used)
          column.isNotNull = !c.nullable
          // A blank default is stored as no default.
          column.defaultExpression = c.data_default?.trim()?.takeIf { it.isNotEmpty() }
        }
        touched.forEach { t ->
          t.columns.removeSyncPendingChildren()
          t.columns.sort()
        }
        touchedClusters.forEach { t ->
          t.columns.removeSyncPendingChildren()
          t.columns.sort()
        }
      }
    }

    /** The comments of the tables and views and of their columns. */
    private fun retrieveComments() {
      val comments = query(OraIntroQueries.listComments)
      inSchema { schema ->
        comments.forEach { c ->
          val table = schema.findTableOrViewByName(c.table_name) ?: return@forEach
          // A row with no column name comments the table itself. A row for a column not in the
          // model is skipped.
          val element = if (c.column_name == null) table else table.columns.get(c.column_name!!) ?: return@forEach
          (element as com.intellij.database.model.basic.BasicModNamedElement).comment = c.comments
        }
      }
    }

    private fun retrieveConstraints() {
      val constraints = query(OraIntroQueries.listConstraints)
      val columns = query(OraIntroQueries.listConstraintColumns).groupBy { it.table_name to it.constraint_name }
      inSchema { schema ->
        // the tables' keys and foreign keys were cleared when the tables were renewed
        constraints.forEach { c ->
          val table = schema.tables.get(c.table_name) as OraTable? ?: return@forEach
          val cols = columns[c.table_name to c.constraint_name].orEmpty()
          if (c.constraint_type == 'R') {
            val fk = table.foreignKeys.createOrGet(c.constraint_name) as OraForeignKey
            fk.setColNames(cols.map { it.column_name })
            fk.setRefColNames(cols.map { it.ref_column_name.orEmpty() })
            // A referenced table in the same schema, or with no owner given, gets a one-part
            // reference.
            val target = if (c.r_owner == null || c.r_owner == schema.name) listOf(c.r_table_name.orEmpty())
                         else listOf(c.r_owner!!, c.r_table_name.orEmpty())
            fk.refTableRef = BasicNameReference.create(target)
            fk.refKeyName = c.r_constraint_name
            // Any delete rule other than CASCADE and SET NULL is stored as no_action.
            fk.onDelete = when (c.delete_rule) {
              "CASCADE" -> CascadeRule.cascade
              "SET NULL" -> CascadeRule.set_null
              else -> CascadeRule.no_action
            }
            fk.setConstraintAttributes(c)
          }
          else {
            val key = table.keys.createOrGet(c.constraint_name) as OraKey
            key.isPrimary = c.constraint_type == 'P'
            key.setColNames(cols.map { it.column_name })
            key.setConstraintAttributes(c)
          }
        }
        // Only the tables renewed in this run are re-sorted.
        affectedTables.forEach { it.keys.sort(); it.foreignKeys.sort() }
      }
    }

    private fun com.intellij.database.model.basic.BasicModConstraint.setConstraintAttributes(c: OraIntroQueries.OneConstraint) {
      isDeferrable = c.is_deferrable
      isInitiallyDeferred = c.is_deferred
      isNameSurrogate = c.is_generated_name
    }

    private fun retrieveIndices() {
      val rows = query(OraIntroQueries.listIndexColumns).groupBy { it.table_name to it.index_name }
      inSchema { schema ->
        affectedTables.forEach { it.indices.markChildrenAsSyncPending() }
        rows.forEach { (names, cols) ->
          val table = schema.tables.get(names.first) as OraTable? ?: return@forEach
          // groupBy never makes an empty group, so cols[0] always exists and holds the index-level
          // fields. Column order follows the row order of the query.
          val index = table.indices.renew(cols[0].object_id, names.second)
          index.isUnique = cols[0].is_unique
          index.isBitmap = cols[0].is_bitmap
          index.setColNames(cols.map { it.column_name })
          index.setReverseColNames(cols.filter { it.is_descending }.mapTo(LinkedHashSet()) { it.column_name })
          index.isNameSurrogate = INDEX_SURROGATE_NAME_PATTERN.matches(names.second)
        }
        affectedTables.forEach { it.indices.removeSyncPendingChildren(); it.indices.sort() }
      }
    }

    /** The triggers of the tables, materialized views and views renewed in this run. */
    private fun retrieveTriggers() {
      val triggers = query(OraIntroQueries.listTriggers)
      inSchema { schema ->
        val families = affectedTables.map { it.triggers } + affectedLikeTables.map { it.triggers }
        families.forEach { it.markChildrenAsSyncPending() }
        triggers.forEach { t ->
          val family = findTableOrViewByName(schema, t.table_name)?.triggers ?: return@forEach
          val trigger = family.renew(t.object_id, t.trigger_name)
          trigger.turn = triggerTurnOf(t.trigger_type)
          trigger.events = triggerEventsOf(t.triggering_event)
          trigger.condition = t.when_clause
          trigger.setCreatedAndModifiedTimestamps(t.created_timestamp, t.modified_timestamp)
        }
        families.forEach { it.removeSyncPendingChildren(); it.sort() }
      }
    }

    private fun retrieveSingleRoutines() {
      val routines = query(OraIntroQueries.listSingleRoutines)
      inSchema { schema ->
        routines.forEach { r ->
          val routine = schema.routines.renew(r.object_id, r.routine_name) as OraSingleRoutine
          // Any kind but 'F' is taken as a procedure.
          routine.routineKind = if (r.routine_kind == 'F') DasRoutine.Kind.FUNCTION else DasRoutine.Kind.PROCEDURE
          routine.setCreatedAndModifiedTimestamps(r.created_timestamp, r.modified_timestamp)
          affectedSingleRoutines.add(routine)
        }
        schema.routines.sort()
      }
    }

    private fun retrieveSingleRoutinesArguments() {
      val args = query(OraIntroQueries.listSingleRoutinesArguments)
      inSchema(OraIntrospectorOraSchemaRetrieverRetrieveSingleRoutinesArgumentsClosure(this, args))
    }

    private fun retrieveSingleRoutinesSources() {
      // A routine's source lines are joined in query order with no separator added.
      val lines = query(OraIntroQueries.listSingleRoutinesSources).groupBy({ it.name }, { it.text.orEmpty() })
      inSchema { schema ->
        affectedSingleRoutines.forEach { r ->
          applyStoredProgramSources(schema.routines.get(r.name) as OraSingleRoutine? ?: return@forEach, lines[r.name]?.joinToString(""))
        }
      }
    }

    /** The schema's synonyms changed since the last run. */
    private fun retrieveSynonyms() {
      val ss = query(OraIntroQueries.listSynonyms).toMutableList()
      inModel(OraIntrospectorOraSchemaRetrieverRetrieveSynonymsClosure(this, ss))
      inSchema { it.synonyms.sort() }
    }

    /** The schema's database links, all of them again: the remote database, the user and what their DDL tells (shared, passwords). */
    private fun retrieveDbLinks() {
      val links = query(OraIntroQueries.listDbLinks)
      inSchema { schema ->
        cleanupFamilies({ f -> f(schema.dbLinks) }) {
          links.forEach { l ->
            val link = schema.dbLinks.createOrGet(l.db_link) as OraDbLink
            link.remoteDatabaseString = l.host
            link.createdTimestamp = l.created_timestamp
            analyzeDbLinkSrc(l.source.orEmpty(), link)
            // A user name found in the DDL wins. The catalog's user name only fills in when the
            // DDL gave none.
            link.connectUserName = link.connectUserName ?: l.user_name
          }
        }
      }
    }

    /** The views' texts and the sources of the triggers of the tables, materialized views and views that have any, written in one go. */
    private fun retrieveSources() {
      // Without sources nothing is written, and the collected bodies are left in place.
      if (!withSources) return
      val majors = HashSet<String>()
      inSchema { schema ->
        schema.tables.filter(OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure)
          .mapNotNullTo(majors, OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure2)
        schema.matViews.filter(OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure3)
          .mapNotNullTo(majors, OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure4)
        schema.views.filter(OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure5)
          .mapNotNullTo(majors, OraIntrospectorOraSchemaRetrieverRetrieveTriggerSourcesClosure6)
      }
      val triggerLines = LinkedHashMap<MajorMinorName, StringBuilder>()
      // The trigger source query runs only when some table, materialized view or view has triggers
      // to read.
      if (majors.isNotEmpty()) {
        query(OraIntroQueries.listTriggerSources).forEach { l ->
          if (l.major_name in majors) triggerLines.getOrPut(MajorMinorName(l.major_name, l.minor_name)) { StringBuilder() }.append(l.text.orEmpty())
        }
      }
      val triggerBodies = triggerLines.mapValues { it.value.toString() }
      model.writeSources(OraIntrospectorOraSchemaRetrieverRetrieveSourcesInlinedWriteSourcesClosure(this, matViewBodies, viewBodies, triggerBodies))
      // The bodies are cleared once written, so a later call doesn't write them again.
      matViewBodies.clear()
      viewBodies.clear()
    }
  }

  class Factory : DBIntrospector.Factory {
    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector =
      OraIntrospector(project, modelFactory)

    /** The dictionary views read here are those of Oracle 9 and later. */
    override fun isSupported(version: Version): Boolean = version.isOrGreater(9)

    override fun getVersion(kind: ObjectKind): Int = PerObjectVersion.DEFAULT[kind]

    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean = canCheckOutdated(e)
  }
}
