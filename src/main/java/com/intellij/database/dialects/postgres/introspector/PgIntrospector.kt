/*
 * Reads a PostgreSQL server's catalog into the model. The server-level pass covers roles,
 * tablespaces and root ACL grants; each database adds its schemas, grants and event triggers; each
 * schema adds relations and everything that hangs off them. PgIntrospector hands the base
 * introspector three inner retrievers (database, schema and native), which run the shared QUERIES
 * against a DBTransaction. Most retrieve methods share one pattern: run the query outside the
 * model, then inside inSchema or inDatabase mark a family's children sync-pending, renew or create
 * one element per row, and finally remove the untouched children and sort. Schema steps depend on
 * earlier ones, because columns, indexes, constraints and triggers attach to relations that
 * retrieveTables has already put in the model.
 */
package com.intellij.database.dialects.postgres.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.postgres.model.PgRole
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole
import com.intellij.database.dialects.postgres.model.PgDatabase
import com.intellij.database.dialects.postgres.model.PgMatView
import com.intellij.database.dialects.postgres.model.PgRoot
import com.intellij.database.dialects.postgres.model.PgSchema
import com.intellij.database.dialects.postgres.model.PgView
import com.intellij.database.dialects.postgres.model.properties.PgIdentityKind
import com.intellij.database.dialects.postgres.model.properties.PgSecurityPolicyOperationType
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospector
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x2
import com.intellij.database.dialects.postgresbase.introspector.aclGrants
import com.intellij.database.dialects.postgresbase.introspector.add
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant
import com.intellij.database.model.properties.Grants
import com.intellij.database.dialects.postgresbase.introspector.canCheckOutdated
import com.intellij.database.dialects.postgresbase.introspector.dataTypeOf
import com.intellij.database.dialects.postgresbase.introspector.normalizeDefaultExpression
import com.intellij.database.dialects.postgresbase.introspector.peekColNames
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntroQueries
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntrospector
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x1
import com.intellij.database.dialects.postgresgreenplumbase.introspector.applySourceText
import com.intellij.database.dialects.postgresgreenplumbase.introspector.assignSequenceParams
import com.intellij.database.dialects.postgresgreenplumbase.introspector.cascadeRule
import com.intellij.database.dialects.postgresgreenplumbase.introspector.makeTrigEvents
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import com.intellij.sql.psi.SqlCreateTriggerStatement

/**
 * The introspector of PostgreSQL (10 and later): the databases and roles of the server, and of
 * the current database its extensions and, per schema, tables (with columns, keys, foreign keys,
 * checks, indexes, triggers), views, materialized views, sequences, routines with their
 * arguments and types (enum, composite, domain with its checks).
 */
class PgIntrospector(project: Project, factory: ModelFactory) :
  PgGPlumBaseIntrospector<PgRoot, PgDatabase, PgSchema>(Dbms.POSTGRES, project, factory) {

  companion object {
    /**
     * Built once from the PgIntroQueries scripts and shared by every instance; the queries
     * property returns this same object.
     */
    internal val QUERIES = PgIntroQueries(Scriptum.of(PgIntroQueries::class.java))
  }

  override val queries: PgIntroQueries get() = QUERIES

  override val helper get() = com.intellij.database.dialects.postgres.model.PgModelHelper

  /**
   * Server-level pass: roles and tablespaces come first, then the ACLs of root-level objects are
   * gathered into a single grant list.
   */
  override fun retrieveServerObjects(tran: DBTransaction, root: PgRoot) {
    retrieveRoles(tran, root)
    retrieveTablespaces(tran, true, true)
    // aclGrants appends to this list for every ACL row, and the whole list is then assigned as one
    // Grants value, so the root's previous grants are replaced, not merged.
    val grants = ArrayList<PgObjectGrant>()
    queries.processObjectAcls(tran, root, null, false) { aclGrants(it.object_id, emptyList(), it.acl, grants) }
    root.grants = Grants(grants)
  }

  /** A PostgreSQL role also inherits, replicates and bypasses row security or not. */
  override fun processRole(role: PgGPlumBaseRole, r: PgGPlumBaseIntroQueries.OneRole) {
    super.processRole(role, r)
    // A role of the shared base that isn't a PgRole keeps only what super set.
    if (role !is PgRole) return
    role.isInherit = r.is_inherit
    role.isReplication = r.is_replication
    role.isBypassRls = r.bypass_rls
  }

  /**
   * The owner is kept only by name, as a BasicNameReference built from ownerName, not as a link to
   * a role element.
   */
  override fun applyDatabase(db: PgDatabase, d: PgBaseIntroQueries.OneDatabase) {
    db.comment = d.description
    db.isCurrent = d.is_current
    db.isTemplate = d.is_template
    db.isAllowConnections = d.allow_connections
    db.ownerRef = BasicNameReference.create(d.ownerName)
  }

  /** PostgreSQL 14 keeps a SQL-standard routine body (BEGIN ATOMIC …) apart from prosrc: the queries' `--#V14` lines read it. */
  override fun initConnectionRelatedState() {
    super.initConnectionRelatedState()
    // The flag is true from server version 14 on and false for any lower version.
    setQueryParameter("V14", serverVersion.isOrGreater(14))
  }

  /**
   * These three factory methods are how the base introspector obtains this dialect's retrievers;
   * each one binds the transaction together with the database or schema it reads.
   */
  override fun createDatabaseRetriever(transaction: DBTransaction, database: PgDatabase): DatabaseRetriever<PgDatabase> =
    PgDatabaseRetriever(transaction, database)

  override fun createSchemaRetriever(transaction: DBTransaction, schema: PgSchema): AbstractSchemaRetriever<out PgSchema> =
    PgSchemaRetriever(transaction, schema)

  override fun createNativeRetriever(transaction: DBTransaction, database: PgDatabase): AbstractNativeRetriever<PgDatabase> =
    NativeRetriever(transaction, database)

  /**
   * Reads one database: its schemas through applySchema, then its database-wide grants and event
   * triggers.
   */
  private inner class PgDatabaseRetriever(transaction: DBTransaction, database: PgDatabase) :
    PgGPlumBaseDatabaseRetriever<PgDatabase>(transaction, database) {

    override fun applySchema(schema: PgSchema, s: PgBaseIntroQueries.OneSchema) {
      schema.comment = s.description
      schema.isCurrent = s.is_current
      schema.ownerRef = BasicNameReference.create(s.ownerName)
    }

    // super's pass runs first; detectDropped and loadNew are only handed to it, while the grants
    // and event triggers below are read in full either way.
    override fun introspectDatabaseObjects(detectDropped: Boolean, loadNew: Boolean) {
      super.introspectDatabaseObjects(detectDropped, loadNew)
      val grants = ArrayList<PgObjectGrant>()
      queries.processObjectAcls(transaction, database, null) { aclGrants(it.object_id, emptyList(), it.acl, grants) }
      // The list is filled outside inDatabase and only assigned inside it, so the model is touched
      // solely within the block.
      inDatabase { it.grants = Grants(grants) }
      retrieveEventTriggers()
    }

    /** The database's event triggers: the event, its command tags, the routine each calls and its comment. */
    private fun retrieveEventTriggers() {
      // The query runs once, before the model block, and its rows are applied inside that block.
      val triggers = performQuery(queries.retrieveEventTriggers)
      inDatabase { db ->
        sync(db.eventTriggers) {
          for (t in triggers) {
            // Each row renews the trigger by its id, so a trigger renamed on the server keeps its
            // model element and only gets the new name.
            val trigger = db.eventTriggers.renewOne(t.id, t.name)
            trigger.stateNumber = t.state_number
            trigger.event = t.event
            // A null tag array becomes an empty set.
            trigger.setTags(t.tags?.toSet().orEmpty())
            // listOfNotNull drops a null schema, which leaves just the routine name; if both are
            // null, the name list is empty.
            trigger.callRoutineRef = BasicNameReference.create(listOfNotNull(t.routine_schema, t.routine_name))
            trigger.comment = t.description
          }
        }
      }
    }
  }

  /**
   * Reads one schema through the numbered steps of steps(); each step is a separate catalog query
   * whose rows are applied inside inSchema.
   */
  private inner class PgSchemaRetriever(transaction: DBTransaction, schema: PgSchema) :
    PgGPlumBaseSchemaRetriever<PgSchema>(transaction, schema) {

    /** PostgreSQL reads its catalog in the steps below instead. */
    override fun catalogSteps() = emptyList<com.intellij.database.dialects.postgresbase.introspector.IntroStep>()

    /**
     * The steps depend on one another. retrieveColumns looks up relations filled by
     * retrieveTables, and retrieveConstraints reads columns and indexes by name and id. So tables,
     * columns and indices must already be in the model when constraints are read.
     */
    override fun steps() = super.steps()
      .add(10) { _, _ -> retrieveTables() }
      .add(20) { _, _ -> retrieveColumns() }
      .add(30) { _, _ -> retrieveIndices() }
      .add(40) { _, _ -> retrieveConstraints() }
      .add(45) { _, _ -> retrieveSecurityPolicies() }
      .add(50) { _, _ -> retrieveViewSources() }
      .add(60) { _, _ -> retrieveSequences() }
      .add(70) { _, _ -> retrieveRoutines() }
      .add(75) { _, _ -> retrieveAggregates(true, true) }
      .add(76) { _, _ -> retrieveOperators(true, true) }
      .add(77) { _, _ -> retrieveCollations(true, true) }
      .add(78) { _, _ -> retrieveOperatorFamilies(true, true) }
      .add(79) { _, _ -> retrieveOperatorClasses(true, true) }
      .add(80) { _, _ -> retrieveAccessMethodOperators(true, true) }
      .add(81) { _, _ -> retrieveAccessMethodProcedures(true, true) }
      .add(80) { _, _ -> retrieveTriggers() }
      .add(90) { _, _ -> retrieveTypes() }
      .add(91) { _, _ -> retrieveEnumLabels() }
      .add(92) { _, _ -> retrieveDataTypeChecks() }
      .add(95) { _, _ -> retrieveForeignTablesInfo() }
      .add(100) { _, _ -> retrieveGrants() }

    /** The grants on the schema's relations (also on their columns), routines and types. */
    private fun retrieveGrants() {
      // Grants on the schema's objects and on their columns go into one list, which is stored on
      // the schema as a single Grants value.
      val grants = ArrayList<PgObjectGrant>()
      queries.processObjectAcls(transaction, schema, null) { aclGrants(it.object_id, emptyList(), it.acl, grants) }
      // Column-level grants are appended to the same list that object grants filled.
      retrieveColumnAcl(null, grants)
      inSchema { it.grants = Grants(grants) }
    }

    /** The table, view or materialized view with the oid. */
    private fun relation(sc: PgSchema, id: Long): BasicModTableOrView? =
      sc.tables.getByObjectId(id) ?: sc.views.getByObjectId(id) ?: sc.matViews.getByObjectId(id) ?: sc.foreignTables.getByObjectId(id)

    private fun retrieveTables() {
      reportRetrieving(ObjectKind.TABLE)
      val tables = performQuery(queries.retrieveTables)
      // All four families are marked before the loop because one query returns every relation
      // kind; each family drops only its own untouched children afterwards.
      inSchema { sc ->
        sc.tables.markChildrenAsSyncPending()
        sc.views.markChildrenAsSyncPending()
        sc.matViews.markChildrenAsSyncPending()
        sc.foreignTables.markChildrenAsSyncPending()
        for (t in tables) {
          // table_kind picks the family: 'v' is a view, 'm' a materialized view and 'f' a foreign
          // table. Any other kind, 'p' included, goes into tables, so a partitioned table is a
          // table with isPartitioned set.
          val table: BasicModTableOrView = when (t.table_kind) {
            'v' -> sc.views.renewOne(t.table_id, t.table_name)
            'm' -> sc.matViews.renewOne(t.table_id, t.table_name).also { it.setOptions(t.options?.toList().orEmpty()) }
            'f' -> sc.foreignTables.renewOne(t.table_id, t.table_name)
            else -> sc.tables.renewOne(t.table_id, t.table_name).also { lt ->
              lt.persistence = if (t.persistence == 'u') PgPersistence.UNLOGGED else PgPersistence.PERSISTENT
              // Persistence 'u' gives UNLOGGED; 't' gives PERSISTENT with isTemporary true. Any
              // other code gives PERSISTENT with isTemporary false.
              lt.isTemporary = t.persistence == 't'
              // Only kind 'p' sets this; every other kind that reaches this branch gives false.
              lt.isPartitioned = t.table_kind == 'p'
              lt.isPartition = t.is_partition
              lt.partitionKey = t.partition_key
              lt.partitionExpression = t.partition_expression
              lt.setOptions(t.options?.toList().orEmpty())
              // Ancestors keep their order as a list, successors become a set, and a null array is
              // passed on as null, not as an empty collection.
              lt.setAncestorIds(t.ancestors?.toList())
              lt.setSuccessorIds(t.successors?.toSet())
            }
          }
          (table as PgBaseCatalogObject).stateNumber = t.state_number
          // State number, comment and owner are set in the same way for all four relation kinds,
          // through the casts above.
          table.comment = t.description
          (table as PgBaseObjectWithOwner).ownerRef = owner(t)
        }
        // Removal and sorting wait until every row has been applied, since any row may belong to
        // any of the four families.
        for (f in listOf(sc.tables, sc.views, sc.matViews, sc.foreignTables)) {
          f.removeSyncPendingChildren()
          f.sort()
        }
      }
    }

    private fun retrieveColumns() {
      reportRetrieving(ObjectKind.COLUMN)
      // Rows are grouped by relation oid, so the column family of each relation is synced exactly
      // once.
      val columns = performQuery(queries.retrieveColumns).groupBy { it.table_id }
      inSchema { sc ->
        for ((tableId, cols) in columns) {
          // A relation id found in none of the four families is skipped, so no columns are created
          // for it.
          val table = relation(sc, tableId) ?: continue
          // Columns are created by name, not renewed by id, so a renamed column shows up as a new
          // element and the old one is removed by the sync.
          sync(table.columns) {
            for (c in cols) {
              // A row with a null column name is skipped.
              val column = table.columns.createOne(c.column_name ?: continue)
              // The element's class follows its relation kind, and each branch sets only what that
              // kind carries; a column of any other class keeps just its name.
              when (column) {
                is com.intellij.database.dialects.postgres.model.PgLocalTableColumn -> {
                  column.position = c.column_position
                  column.dataType = dataTypeOf(c.type_spec)
                  column.isNotNull = c.mandatory
                  // A present default is normalized before it is stored; a null default stays
                  // null.
                  column.defaultExpression = c.column_default?.let(::normalizeDefaultExpression)
                  // 'a' gives ALWAYS and 'd' gives BY_DEFAULT; any other code means the column has
                  // no identity (null).
                  column.identityKind = when (c.identity_kind) {
                    'a' -> PgIdentityKind.ALWAYS
                    'd' -> PgIdentityKind.BY_DEFAULT
                    else -> null
                  }
                  // Only the exact value "s" marks a computed column; null or any other value
                  // gives false.
                  column.isComputed = c.generated == "s"
                  column.isInherited = c.inherited
                  column.comment = c.description
                  column.belongingSequenceRef = BasicNameReference.create(c.sequence_name)
                }
                is com.intellij.database.dialects.postgres.model.PgViewColumn -> {
                  column.position = c.column_position
                  column.dataType = dataTypeOf(c.type_spec)
                  column.comment = c.description
                }
                is com.intellij.database.dialects.postgres.model.PgMatViewColumn -> {
                  column.position = c.column_position
                  column.dataType = dataTypeOf(c.type_spec)
                  column.comment = c.description
                }
                is com.intellij.database.dialects.postgres.model.PgForeignTableColumn -> {
                  column.position = c.column_position
                  column.dataType = dataTypeOf(c.type_spec)
                  column.isNotNull = c.mandatory
                  column.defaultExpression = c.column_default?.let(::normalizeDefaultExpression)
                  column.comment = c.description
                }
              }
            }
          }
        }
      }
    }

    private fun retrieveIndices() {
      reportRetrieving(ObjectKind.INDEX)
      val indices = performQuery(queries.retrieveIndices).groupBy { it.table_id }
      // Every table and materialized view passes through the closure before the loop and through
      // removal and sorting after it, including relations that got no index rows.
      inSchema { sc ->
        for (t in sc.tables) PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x1(t.indices)
        for (t in sc.matViews) PgGPlumBaseIntrospectorPgGPlumBaseSchemaRetrieverRetrieveIndicesSpecialInlinedCleanupFamiliesClosure1x1(t.indices)
        for ((tableId, list) in indices) {
          // An index whose relation is neither a table nor a materialized view of this schema is
          // skipped.
          val indexes = sc.tables.getByObjectId(tableId)?.indices ?: sc.matViews.getByObjectId(tableId)?.indices ?: continue
          for (i in list) {
            processIndex(indexes.renewOne(i.index_id, i.index_name), i)
          }
        }
        for (t in sc.tables) t.indices.run { removeSyncPendingChildren(); sort() }
        for (t in sc.matViews) t.indices.run { removeSyncPendingChildren(); sort() }
      }
      // Index columns are read after the model block, once the index elements of this pass exist.
      retrieveIndexColumns()
    }

    private fun retrieveConstraints() {
      reportRetrieving(ObjectKind.KEY)
      val constraints = performQuery(queries.retrieveConstraints).groupBy { it.table_id }
      inSchema { sc ->
        for (table in sc.tables) {
          // Keys, foreign keys and checks go through the two closures together, before and after
          // the rows, for every table, even one without constraint rows.
          val families = listOf<ModFamily<*>>(table.keys, table.foreignKeys, table.checks)
          families.forEach(PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x1)
          // A table with no constraint rows gets an empty list here, so only the closures run for
          // it.
          for (con in constraints[table.objectId].orEmpty()) {
            // con.columns is resolved against table.columns, which is why this step has to run
            // after columns are read.
            val colNames = peekColNames(con.columns, "constraint columns", table.columns)
            // 'p' and 'u' share the key family and are told apart by isPrimary; 'f' is a foreign
            // key and 'c' a check. Any other type gets no element here.
            when (con.constraint_type) {
              'p', 'u' -> {
                val key = table.keys.renewOne(con.constraint_id, con.constraint_name)
                key.isPrimary = con.constraint_type == 'p'
                key.setColNames(colNames)
                key.stateNumber = con.state_number
                key.isDeferrable = con.is_deferrable
                key.isInitiallyDeferred = con.is_init_deferred
                // The index is looked up by oid among those already read by retrieveIndices; if it
                // isn't found, the reference is null.
                key.underlyingIndexRef = table.indices.getByObjectId(con.index_id)?.let { BasicNameReference.create(it.name) }
                key.comment = con.description
              }
              'f' -> {
                val fk = table.foreignKeys.renewOne(con.constraint_id, con.constraint_name)
                fk.setColNames(colNames)
                fk.stateNumber = con.state_number
                // named as the catalog names them, so a table of a schema that isn't read is named too
                fk.refTableRef = con.ref_table?.let { BasicNameReference.create(listOfNotNull(con.ref_schema, it)) }
                // A null array of referenced column names becomes an empty list.
                fk.setRefColNames(con.ref_column_names?.toList().orEmpty())
                // The update and delete actions go through the same cascadeRule mapping.
                fk.onUpdate = cascadeRule(con.on_update)
                fk.onDelete = cascadeRule(con.on_delete)
                fk.isDeferrable = con.is_deferrable
                fk.isInitiallyDeferred = con.is_init_deferred
                fk.comment = con.description
              }
              'c' -> {
                val check = table.checks.renewOne(con.constraint_id, con.constraint_name)
                check.setColNames(colNames)
                check.stateNumber = con.state_number
                check.predicate = con.predicate
                check.comment = con.description
              }
            }
          }
          families.forEach(PgBaseIntrospectorSchemaRetrieverRetrieveConstraintsSpecialInlinedCleanupFamiliesClosure1x2)
        }
      }
    }

    /** The row-level security policies of the schema's tables. */
    private fun retrieveSecurityPolicies() {
      // Policies are grouped by table name, not by oid, so they attach to whichever table
      // currently carries that name.
      val policies = performQuery(queries.retrieveSecurityPolices).groupBy { it.tablename }
      inSchema { sc ->
        for (table in sc.tables) {
          sync(table.securityPolicies) {
            // Every table is synced, even one without policies, so its old policies are removed.
            for (p in policies[table.name].orEmpty()) {
              // A row with a null policy name is skipped.
              val policy = table.securityPolicies.createOne(p.policyname ?: continue)
              policy.isPermissive = p.permissive
              policy.setRoleNames(p.roles?.toList().orEmpty())
              // A null command is taken as "ALL"; any other text has to equal a constant name of
              // PgSecurityPolicyOperationType exactly, or valueOf throws.
              policy.operationType = PgSecurityPolicyOperationType.valueOf(p.cmd ?: "ALL")
              policy.usingExpression = p.qual
              policy.checkExpression = p.with_check
            }
          }
        }
      }
    }

    private fun retrieveViewSources() {
      reportRetrieving(ObjectKind.VIEW)
      val sources = performQuery(queries.retrieveViewSources)
      inSchema { sc ->
        for (v in sc.views) v.setSourceText(sources[v.objectId]?.let { SimpleCompositeText(it.trim(), CompositeText.Kind.DECOMPILED_TEXT) })
        // Materialized views take their text through applySourceText instead.
        for (m in sc.matViews) m.applySourceText(sources[m.objectId])
      }
    }

    private fun retrieveSequences() {
      reportRetrieving(ObjectKind.SEQUENCE)
      val sequences = performQuery(queries.retrieveSequences10)
      inSchema { sc ->
        sync(sc.sequences) {
          for (s in sequences) {
            val sequence = sc.sequences.renewOne(s.sequence_id, s.sequence_name)
            sequence.stateNumber = s.state_number
            assignSequenceParams(sequence, s)
            sequence.comment = s.description
            sequence.ownerRef = owner(s)
            // Sequence rows are renewed by id, like relations, so a renamed sequence keeps its
            // element.
            sequence.isOwnedByColumn = s.owned_by_column
          }
        }
      }
    }

    private fun retrieveRoutines() {
      reportRetrieving(ObjectKind.ROUTINE)
      val routines = performQuery(queries.retrieveRoutines)
      // Arguments come from a second query, grouped by routine oid, and are matched up inside the
      // routine loop.
      val arguments = performQuery(queries.retrieveArguments).groupBy { it.routine_id }
      inSchema { sc ->
        sync(sc.routines) {
          for (r in routines) {
            val routine = sc.routines.renewOne(r.routine_id, r.routine_name)
            routine.stateNumber = r.state_number
            // Only kind 'p' is a procedure. For pgRoutineKind, 'p' is checked before
            // returns_trigger, so a function returning trigger gets PG_TRIGGER and everything else
            // gets PG_FUNCTION.
            routine.routineKind = if (r.kind == 'p') DasRoutine.Kind.PROCEDURE else DasRoutine.Kind.FUNCTION
            routine.pgRoutineKind = when {
              r.kind == 'p' -> PgRoutineKind.PG_PROCEDURE
              r.returns_trigger -> PgRoutineKind.PG_TRIGGER
              else -> PgRoutineKind.PG_FUNCTION
            }
            // 'i' gives IMMUTABLE and 's' gives STABLE; anything else, null included, gives
            // VOLATILE.
            routine.volatilityKind = when (r.volatility) {
              'i' -> PgVolatilityKind.IMMUTABLE
              's' -> PgVolatilityKind.STABLE
              else -> PgVolatilityKind.VOLATILE
            }
            routine.isStrict = r.is_strict
            routine.isSecurityDefiner = r.is_security_definer
            routine.isReturnsSet = r.returns_set
            routine.cost = r.cost
            routine.rows = r.rows
            routine.languageRef = BasicNameReference.create(r.language)
            // An empty definition string is stored as null, the same as a missing one.
            routine.argumentsDefinition = r.arguments_def?.ifEmpty { null }
            routine.resultsDefinition = r.result_def?.ifEmpty { null }
            routine.setSourceText(r.source_text?.let { SimpleCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) })
            routine.comment = r.description
            routine.ownerRef = owner(r)
            // Arguments are synced per routine, inside the routine loop, so they land on the
            // routine that was just renewed.
            sync(routine.arguments) {
              for (a in arguments[r.routine_id].orEmpty()) {
                // Worked example of the naming rule below: an unnamed row at position 0 is named
                // "", and an unnamed argument at position 2 is named "$2".
                val direction = argumentDirection(a)
                // a result has no name, an unnamed argument is named by its position
                val arg = routine.arguments.createOne(a.name ?: if (a.position.toInt() == 0) "" else "\$${a.position}")
                arg.position = a.position
                arg.argumentDirection = direction
                // Only mode 'v' is variadic; argumentDirection gives such an argument IN.
                arg.isVariadic = a.mode == 'v'
                arg.dataType = dataTypeOf(a.type_spec)
              }
            }
          }
        }
      }
    }

    /**
     * 'r' gives RETURN, 'o' OUT, 'b' INOUT and 't' RESULT; 'i', 'v' or any other code gives IN.
     */
    private fun argumentDirection(a: PgGPlumBaseIntroQueries.OneArgument) = when (a.mode) {
      'r' -> ArgumentDirection.RETURN
      'o' -> ArgumentDirection.OUT
      'b' -> ArgumentDirection.INOUT
      't' -> ArgumentDirection.RESULT
      else -> ArgumentDirection.IN
    }

    private fun retrieveTriggers() {
      reportRetrieving(ObjectKind.TRIGGER)
      // Triggers are grouped by table oid, and only tables are visited, so views and materialized
      // views get no triggers here.
      val triggers = performQuery(queries.retrieveTriggers).groupBy { it.table_id }
      inSchema { sc ->
        for (table in sc.tables) {
          sync(table.triggers) {
            for (t in triggers[table.objectId].orEmpty()) {
              val trigger = table.triggers.renewOne(t.trigger_id, t.trigger_name)
              // Traced through the checks below: bits 3 give BEFORE_ROW, 2 give BEFORE_STATEMENT,
              // 1 gives AFTER_ROW, and 0 gives AFTER_STATEMENT.
              val bits = t.bits.toInt()
              trigger.stateNumber = t.state_number
              trigger.turn = when {
                // The 64 test comes first, so any value with that bit set, such as 65, gives
                // INSTEAD_OF regardless of the other bits.
                bits and 0b1000000 != 0 -> TrigTurn.INSTEAD_OF
                bits and 0b10 != 0 -> if (bits and 1 != 0) TrigTurn.BEFORE_ROW else TrigTurn.BEFORE_STATEMENT
                else -> if (bits and 1 != 0) TrigTurn.AFTER_ROW else TrigTurn.AFTER_STATEMENT
              }
              // The events are read from the same mask, narrowed to a byte.
              trigger.setEvents(makeTrigEvents(t.bits.toByte()))
              // 'A' gives ALWAYS, 'R' REPLICA and 'D' DISABLED; any other code gives ORIGIN.
              // PgCreateTrigger writes these first three back as alter table statements after
              // creating the trigger.
              trigger.fireMode = when (t.enabled) {
                'A' -> PgFireMode.ALWAYS
                'R' -> PgFireMode.REPLICA
                'D' -> PgFireMode.DISABLED
                else -> PgFireMode.ORIGIN
              }
              // isDisabled is true only for 'D', so it agrees with fireMode DISABLED.
              trigger.isDisabled = t.enabled == 'D'
              trigger.callRoutineRef = BasicNameReference.create(t.function_name)
              trigger.isConstraint = t.is_constraint
              trigger.isDeferrable = t.is_deferrable
              trigger.isInitiallyDeferred = t.is_init_deferred
              trigger.comment = t.description
              trigger.setSourceText(t.source_text?.let { SimpleCompositeText(it, CompositeText.Kind.DECOMPILED_TEXT) })
              // A null column array gives an empty list.
              trigger.columnIndices = t.columns?.toList().orEmpty()
              // the WHEN condition, as the object builder reads it from the source
              t.source_text?.let { sqlHelper.statements(it, SqlCreateTriggerStatement::class.java).first() }
                ?.let { sqlHelper.builder.build(trigger, it, SqlObjectBuilder.INTROSPECTOR) }
            }
          }
        }
      }
    }

    private fun retrieveTypes() {
      reportRetrieving(ObjectKind.OBJECT_TYPE)
      val types = performQuery(queries.retrieveTypes)
      inSchema { sc ->
        sync(sc.defTypes) {
          for (t in types) {
            val type = sc.defTypes.renewOne(t.type_id, t.type_name)
            type.stateNumber = t.state_number
            // 'e' gives ENUM and 'd' gives DOMAIN; every other kind becomes COMPOSITE.
            type.subKind = when (t.type_kind) {
              'e' -> PgDataTypeSubKind.ENUM
              'd' -> PgDataTypeSubKind.DOMAIN
              else -> PgDataTypeSubKind.COMPOSITE
            }
            // Base type, not-null flag, default and definition are copied for every subkind,
            // exactly as the row gives them.
            type.baseTypeRef = BasicNameReference.create(t.base_type)
            type.isNotNull = t.not_null
            type.defaultExpression = t.default_expression
            type.definition = t.definition
            type.comment = t.description
            type.ownerRef = owner(t)
          }
        }
      }
    }
  }

  /** Runs [fill] as a sync of [family]: the elements it doesn't renew are removed, the rest sorted. */
  private inline fun sync(family: ModFamily<*>, fill: () -> Unit) {
    // The order is fixed: mark first, so that whatever fill renews stops being pending, then
    // remove what is still pending, then sort the survivors.
    family.markChildrenAsSyncPending()
    fill()
    family.removeSyncPendingChildren()
    family.sort()
  }

  /** Gives the server's own definition text of views and routines. */
  private inner class NativeRetriever(transaction: DBTransaction, database: PgDatabase) : AbstractNativeRetriever<PgDatabase>(transaction, database) {
    /**
     * Only views, materialized views and routines get a text; any other element is skipped, and
     * withNestedElements isn't used.
     */
    override fun retrieveNativeDefinitions(elements: Iterable<BasicElement>, withNestedElements: Boolean, result: MutableMap<BasicElement, Array<String>>) {
      for (e in elements) {
        val query = when (e) {
          is PgView, is PgMatView -> queries.nativeViewDefinition
          is com.intellij.database.dialects.postgres.model.PgRoutine -> queries.nativeRoutineDefinition
          else -> continue
        }
        // The element's object id is the single query parameter; a null text leaves the element
        // out of result, and a found text is stored as a one-element array.
        val text = transaction.query(query).runOnce((e as com.intellij.database.model.basic.BasicIdentifiedElement).objectId) ?: continue
        result[e] = arrayOf(text)
      }
    }
  }

  /**
   * Registers this introspector: which versions it supports, how it is created, model versions per
   * kind and outdated checks.
   */
  class Factory : DBIntrospector.Factory {
    /**
     * getVersion reads its per-kind numbers from this object.
     */
    object VERSION : PerObjectVersion()

    /** The catalog queries need PostgreSQL 10 (pg_sequence, prokind). */
    override fun isSupported(version: Version) = version.isOrGreater(10)

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector =
      PgIntrospector(project, modelFactory)

    override fun getVersion(kind: ObjectKind): Int = VERSION[kind]

    /**
     * The decision is delegated per element to canCheckOutdated, which receives the element even
     * when it is null.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?) = canCheckOutdated(e)
  }
}

/** The element with the object id, renamed to [name] (created when new); see [ModNamingIdentifyingFamily.renew]. */
@Suppress("UNCHECKED_CAST")
private fun <E : BasicModElement> ModNamingIdentifyingFamily<out E>.renewOne(id: Long, name: String?): E =
  (this as ModNamingIdentifyingFamily<E>).renew(id, name)

/** The element named [name], created when new. */
@Suppress("UNCHECKED_CAST")
private fun <E : BasicModElement> ModNamingFamily<out E>.createOne(name: String): E =
  (this as ModNamingFamily<E>).createOrGet(name)
