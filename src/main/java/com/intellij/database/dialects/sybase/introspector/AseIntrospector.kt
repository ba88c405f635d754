/*
 * Reads a Sybase ASE server into the model: logins and roles at the root, then the database list,
 * and for the current database its schemas, its users and the grants on it. For each schema it
 * reads tables, views, procedure groups, functions and their members, then sources and grants.
 * Every list is refreshed the same way inside inModel or inSchema: children are marked
 * sync-pending, those the query returns are renewed, the rest are removed and the list is sorted.
 * Queries run first, outside those blocks, and their rows are applied afterwards. Top-level
 * helpers turn raw type names, status bits, syscomments text and sysprotects rows into model
 * values.
 */
package com.intellij.database.dialects.sybase.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.MULTI_DB_SCOPE
import com.intellij.database.dialects.sybase.introspector.AseIntroQueries.QUERIES
import com.intellij.database.dialects.sybase.model.AseArgument
import com.intellij.database.dialects.sybase.model.AseCheck
import com.intellij.database.dialects.sybase.model.AseDatabase
import com.intellij.database.dialects.sybase.model.AseForeignKey
import com.intellij.database.dialects.sybase.model.AseFunction
import com.intellij.database.dialects.sybase.model.AseIndex
import com.intellij.database.dialects.sybase.model.AseKey
import com.intellij.database.dialects.sybase.model.AseLikeTable
import com.intellij.database.dialects.sybase.model.AseProcedure
import com.intellij.database.dialects.sybase.model.AseProcedureGroup
import com.intellij.database.dialects.sybase.model.AseRoot
import com.intellij.database.dialects.sybase.model.AseRoutine
import com.intellij.database.dialects.sybase.model.AseSchema
import com.intellij.database.dialects.sybase.model.AseSchemaObject
import com.intellij.database.dialects.sybase.model.AseTable
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.Grants
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.script.CompositeText
import com.intellij.database.util.TreePattern
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import java.util.BitSet
import java.util.EnumSet

/** `syscolumns.status`: the column takes NULL. */
private const val COLUMN_NULLS = 0x08

/** `syscolumns.status`: an identity column. */
private const val COLUMN_IDENTITY = 0x80

/** `syscolumns.status2` of a parameter: OUT, INOUT. */
private const val PARAM_OUT = 0x02
/**
 * INOUT is tested before OUT when arguments are read, so a row with both bits counts as INOUT.
 */
private const val PARAM_INOUT = 0x04

/** `sysindexes.status`: unique, the index of a primary key. */
private const val INDEX_UNIQUE = 0x02
/**
 * INDEX_PRIMARY is read only for indices that INDEX_CONSTRAINT marks, and it sets the primary flag
 * of the key.
 */
private const val INDEX_PRIMARY = 0x800

/** `sysindexes.status2`: made by a declared constraint, clustered on a data-only-locked table. */
private const val INDEX_CONSTRAINT = 0x02
/**
 * INDEX_CONSTRAINT has the same value as INDEX_UNIQUE but is tested against status2, not status.
 */
private const val INDEX_CLUSTERED = 0x200

/** The data type as Transact-SQL writes it from the type name, the length and the precision and scale. */
internal fun makeDataType(typeName: String?, length: Int, prec: Short, scale: Short): DataType {
  // A missing type name gives UNKNOWN instead of a spec built from null.
  if (typeName == null) return DataType.UNKNOWN
  // Lower-casing only chooses the branch, and the name keeps its case in the spec: ("VARCHAR", 30,
  // 0, 0) gives VARCHAR(30), ("univarchar", 20, 0, 0) gives univarchar(10) because the length is
  // halved, and ("numeric", 9, 10, 2) gives numeric(10,2).
  val spec = when (typeName.lowercase()) {
    "char", "varchar", "nchar", "nvarchar", "binary", "varbinary" -> "$typeName($length)"
    "unichar", "univarchar" -> "$typeName(${length / 2})"
    "decimal", "numeric" -> "$typeName($prec,$scale)"
    else -> typeName
  }
  return DataType.of(spec)
}

/** The predicate of a check as `syscomments` keeps it (`CONSTRAINT ck CHECK (x > 0)`): what follows CHECK. */
internal fun checkPredicate(definition: String): String {
  // The match is word-bounded and case-insensitive, so "checked" does not match, and only the
  // first match counts; "CONSTRAINT ck CHECK (x > 0)" gives "(x > 0)", and text without CHECK
  // comes back trimmed.
  val at = Regex("\\bcheck\\b", RegexOption.IGNORE_CASE).find(definition)
  return (if (at == null) definition else definition.substring(at.range.last + 1)).trim()
}

/** A column's default as `syscomments` keeps it (`DEFAULT  0`): what follows DEFAULT. */
internal fun defaultExpression(text: String): String =
  text.trim().let { if (it.startsWith("DEFAULT", ignoreCase = true)) it.substring(7).trim() else it }

/** The trigger events by `event_code`. */
private val TRIGGER_EVENTS = mapOf('I' to TrigEvent.INSERT, 'U' to TrigEvent.UPDATE, 'D' to TrigEvent.DELETE)

/**
 * The grant that a `sysprotects` row gives to [grantee] on [on] (on the holder itself, of kind [holder],
 * for none), on the columns its bit map (a bit per column id) names; null for a grantee not read.
 */
private fun AseIntroQueries.OneGrant.toGrant(on: BasicElement?, holder: ObjectKind, grantee: BasicNamedElement?): AseObjectGrant? {
  // Only the values 0 and 2 are told apart; every other type value falls to a plain GRANT.
  val state = when (type) {
    0 -> Grants.State.GRANT_WITH_GRANT_OPTION
    2 -> Grants.State.REVOKE
    else -> Grants.State.GRANT
  }
  // bit 0 set, or no bits, for all the columns
  val subs = columns?.let(BitSet::valueOf)?.takeUnless { it.isEmpty || it[0] }
  // A grantee the caller could not find makes the whole result null, which the callers' mapNotNull
  // drops; when on is null, the object name is null and the kind is holder.
  return grantee?.let { AseObjectGrant(on?.name, on?.kind ?: holder, subs, it.name, permission, state) }
}

/**
 * Reads Sybase ASE from the system tables (`sysobjects`, `syscolumns`, `sysindexes`,
 * `sysreferences`, `sysconstraints`, `syscomments`, `sysusers`; `master..sysdatabases`,
 * `master..syslogins`): the server's databases, logins and roles, the users of the current database,
 * whose owners are its schemas; per schema in scope, tables with columns, defaults, keys, foreign
 * keys, checks, indices and triggers, views, procedures (in their groups) and SQL functions with
 * arguments, the sources and the permissions given (`sysprotects`), those of the database too. The
 * system tables answer for the session's database.
 */
class AseIntrospector(project: Project, modelFactory: ModelFactory)
  : BaseIntrospector<AseRoot, AseDatabase, AseSchema>(Dbms.SYBASE, project, modelFactory) {

  override val defaultScope: TreePattern
    get() = MULTI_DB_SCOPE

  /**
   * Casts the model's root, so a root of any other type throws ClassCastException.
   */
  val root: AseRoot
    get() = model.root as AseRoot

  override fun introspectSessionState(tran: DBTransaction) {
    // The server version is the only session state kept.
    inModel { root -> root.serverVersion = serverVersion }
  }

  /** Lists the databases (the session's one first, which is current), then the schemas of the current one. */
  override fun introspectNamespacesInTran(tran: DBTransaction) {
    // The query runs outside inModel, and the block then only applies its rows.
    val databases = tran.query(QUERIES.listDatabases).runOnce()
    var current: AseDatabase? = null
    inModel { root ->
      root.databases.markChildrenAsSyncPending()
      // The first row counts as the session's database; every later one is set not current, which
      // clears a flag left by an earlier read.
      databases.forEachIndexed { i, d ->
        val db = root.databases.renew(d.id, d.name) as AseDatabase
        db.setCurrent(i == 0)
        if (i == 0) current = db
      }
      root.databases.removeSyncPendingChildren()
      root.databases.sort()
    }
    // Schemas are read only for the current database; with no rows, current stays null and nothing
    // more is read.
    current?.let { AseDatabaseRetriever(tran, it).retrieveSchemas() }
  }

  /** Reads the current database and its schemas in scope (the given namespaces, or, for none, the lists read again first). */
  override fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?) {
    // Null or empty namespaces mean a full read, which lists databases and schemas again before
    // anything else.
    val whole = namespaces.isNullOrEmpty()
    if (whole) introspectNamespacesInTran(tran)
    // With no database marked current, for example after a listing that returned no rows, nothing
    // further is read.
    val database = root.databases.firstOrNull { it.isCurrent } ?: return
    // The !! is reached only when namespaces is non-empty, because whole is false then.
    if (whole || namespaces!!.contains(database)) {
      guarded("Introspect database " + database.name) { AseDatabaseRetriever(tran, database).retrieveServerAndDatabaseObjects() }
    }
    // A full read takes the current database's schemas that pass isIntrospected; a partial read
    // takes only the AseSchema entries it was given and ignores databases and other namespaces.
    val schemas = if (whole) database.schemas.filter(::isIntrospected) else namespaces!!.filterIsInstance<AseSchema>()
    for (schema in schemas) {
      guarded("Introspect schema " + schema.name) { createSchemaRetriever(tran, schema).process() }
    }
  }

  /** Reads the server's logins and roles. */
  override fun introspectServerObjects() {
    inTransactionUnit { tran ->
      val logins = tran.query(QUERIES.retrieveLogins).runOnce()
      val roles = tran.query(QUERIES.retrieveRoles).runOnce()
      inModel { root ->
        root.logins.markChildrenAsSyncPending()
        logins.forEach { l ->
          val login = root.logins.renew(l.id.toLong(), l.name)
          login.fullName = l.fullname
          login.language = l.language
          // A login with no default database gets a null reference, not an empty one.
          login.defaultDatabaseRef = l.default_db?.let { BasicNameReference.create(listOf(it)) }
        }
        root.logins.removeSyncPendingChildren()
        root.logins.sort()
        root.roles.markChildrenAsSyncPending()
        roles.forEach { r -> root.roles.renew(r.id.toLong(), r.name) }
        root.roles.removeSyncPendingChildren()
        root.roles.sort()
      }
    }
  }

  override fun createSchemaRetriever(transaction: DBTransaction, schema: AseSchema): AbstractSchemaRetriever<out AseSchema> =
    AseSchemaRetriever(transaction, schema)

  /**
   * Every call throws, so no native retriever is ever built for this dialect.
   */
  override fun createNativeRetriever(transaction: DBTransaction, database: AseDatabase): AbstractNativeRetriever<out AseDatabase> =
    throw UnsupportedOperationException("Sybase definitions are not read natively")

  /** Reads the current database's schema list (its users that own objects, the session's first) and its users. */
  inner class AseDatabaseRetriever(transaction: DBTransaction, database: AseDatabase) : AbstractDatabaseRetriever<AseDatabase>(transaction, database) {
    override fun process() {
      // Schemas are read first, then users and database grants.
      retrieveSchemas()
      retrieveServerAndDatabaseObjects()
    }

    override fun retrieveSchemas() {
      val schemas = transaction.query(QUERIES.listSchemas).runOnce()
      inModel {
        database.schemas.markChildrenAsSyncPending()
        // As with databases, the first row is the current schema and every later one is set not
        // current.
        schemas.forEachIndexed { i, s -> (database.schemas.renew(s.id, s.name) as AseSchema).setCurrent(i == 0) }
        database.schemas.removeSyncPendingChildren()
        database.schemas.sort()
      }
    }

    /** Reads the users and the permissions given on the database (to create objects and the like). */
    override fun retrieveServerAndDatabaseObjects() {
      val users = transaction.query(QUERIES.retrieveUsers).runOnce()
      val grants = transaction.query(QUERIES.retrieveDatabaseGrants).runOnce()
      inModel {
        database.users.markChildrenAsSyncPending()
        // Every user is renewed before the second pass, so getByObjectId finds each one there; the
        // group itself is looked up among the query rows.
        users.forEach { u -> database.users.renew(u.id.toLong(), u.name) }
        for (u in users) {
          val user = database.users.getByObjectId(u.id.toLong()) ?: continue
          // A user whose group_id is its own id gets no group: a row (id 5, group_id 5) yields
          // null, while (id 7, group_id 0) links to the user with id 0 if that row is present.
          user.groupRef = users.find { it.id == u.group_id && it.id != u.id }?.let { BasicNameReference.create(listOf(it.name)) }
        }
        database.users.removeSyncPendingChildren()
        database.users.sort()
        // Database grants go through toGrant with no object and kind DATABASE; a row whose user_id
        // matches none of the users just renewed gives null and is dropped.
        database.grants = database.grants.with(grants.mapNotNull { g ->
          g.toGrant(null, ObjectKind.DATABASE, database.users.getByObjectId(g.user_id.toLong()))
        })
      }
    }
  }

  /** Reads one schema's objects. */
  inner class AseSchemaRetriever(transaction: DBTransaction, schema: AseSchema) : AbstractSchemaRetriever<AseSchema>(transaction, schema) {
    override val introspector: AseIntrospector
      get() = this@AseIntrospector

    /**
     * Every schema query takes the schema's object id as its one parameter and runs once.
     */
    private fun <T> query(q: SqlQuery<List<T>>): List<T> = transaction.query(q).runOnce(schema.objectId)

    /** The key column names of each index by the table's id and the index's id in it. */
    private val indexColumns = HashMap<Pair<Int, Short>, List<String>>()

    override fun retrieveMainContent() {
      // Procedures must exist before arguments, sources and grants resolve routines. Columns must
      // exist before foreign keys and checks turn positions into names. Indices must fill
      // indexColumns before foreign keys read it.
      retrieveMajorNames()
      retrieveProcedures()
      retrieveColumnsAndArguments()
      retrieveIndices()
      retrieveForeignKeys()
      retrieveChecks()
      retrieveTriggers()
      // Sources are read only when withSources is set; every other step always runs.
      if (withSources) retrieveSources()
      retrieveGrants()
    }

    /**
     * Searches tables, views, procedure groups and functions in that order and stops at the first
     * hit, since the sequence is lazy.
     */
    private fun AseSchema.objectById(id: Int): AseSchemaObject? =
      sequenceOf(tables, views, procedureGroups, functions).mapNotNull { it.getByObjectId(id.toLong()) }.firstOrNull()

    private fun retrieveMajorNames() {
      val names = query(QUERIES.retrieveMajorNames)
      inSchema { schema ->
        val families = listOf(schema.tables, schema.views, schema.procedureGroups, schema.functions)
        families.forEach { it.markChildrenAsSyncPending() }
        for (n in names) {
          // Only the codes U, V and P are told apart; every other type code becomes a function
          // with routine kind FUNCTION.
          val obj: AseSchemaObject = when (n.type) {
            'U' -> schema.tables.renew(n.id.toLong(), n.name)
            'V' -> schema.views.renew(n.id.toLong(), n.name)
            'P' -> schema.procedureGroups.renew(n.id.toLong(), n.name)
            else -> schema.functions.renew(n.id.toLong(), n.name).also { it.routineKind = DasRoutine.Kind.FUNCTION }
          }
          obj.stateNumber = n.state_nr
        }
        families.forEach { it.removeSyncPendingChildren(); it.sort() }
      }
    }

    private fun retrieveProcedures() {
      // Rows are grouped by the group's object id, one row per numbered procedure.
      val procedures = query(QUERIES.retrieveProcedures).groupBy { it.id }
      inSchema { schema ->
        for (group in schema.procedureGroups) {
          group.procedures.markChildrenAsSyncPending()
          for (p in procedures[group.objectId.toInt()].orEmpty()) {
            // the group's procedures (`name;1`, `name;2` …) have no names of their own, only their numbers
            val procedure = (group.procedures.find { (it as AseProcedure).position == p.procedure_position }
                             ?: group.procedures.createNewOne()) as AseProcedure
            // A procedure that was found or newly created loses its pending mark, so it survives
            // removeSyncPendingChildren, while a number no longer returned is removed.
            procedure.resetSyncPending()
            procedure.position = p.procedure_position
            procedure.routineKind = DasRoutine.Kind.PROCEDURE
          }
          group.procedures.removeSyncPendingChildren()
          group.procedures.sort()
        }
      }
    }

    /**
     * A function id maps to the function itself, and a group id uses the position to pick a
     * numbered procedure: (id of group p, 2) gives p;2. Any other object, or a number with no
     * procedure, gives null.
     */
    private fun routineOf(schema: AseSchema, id: Int, position: Short): AseRoutine? =
      when (val obj = schema.objectById(id)) {
        is AseFunction -> obj
        is AseProcedureGroup -> obj.procedures.find { (it as AseProcedure).position == position }
        else -> null
      }

    private fun retrieveColumnsAndArguments() {
      val rows = query(QUERIES.retrieveColumnsAndArguments)
      // Default texts split over several rows are grouped by (object id, column id) and joined
      // later in row order.
      val defaults = query(QUERIES.retrieveDefaults).groupBy({ it.id to it.position }, { it.text.orEmpty() })
      inSchema { schema ->
        val touchedTables = LinkedHashSet<AseLikeTable>()
        val touchedRoutines = LinkedHashSet<AseRoutine>()
        for (r in rows) {
          // An id that is not a table or view of this schema goes to the routine branch, where
          // routineOf gives null and the row is skipped.
          val obj = schema.objectById(r.id)
          if (obj is AseLikeTable) {
            if (touchedTables.add(obj)) obj.columns.markChildrenAsSyncPending()
            // The column is keyed by its colid position.
            val column = obj.columns.renewAt(r.colid, r.name) as BasicModTableOrViewColumn
            column.position = r.colid
            column.dataType = makeDataType(r.type_name, r.length, r.prec, r.scale)
            // Bit 0x08 set means the column takes NULL: status 0x80 gives a not-null identity
            // column, 0x08 a nullable plain one.
            column.isNotNull = r.bits1.toInt() and COLUMN_NULLS == 0
            // With no default rows the default is null; otherwise the joined text loses its
            // leading DEFAULT keyword.
            column.defaultExpression = defaults[r.id to r.colid]?.joinToString("")?.let(::defaultExpression)
            // Identity is recorded only on table-column kinds, so view columns skip it.
            if (column is com.intellij.database.model.basic.BasicModTableColumn) column.isAutoInc = r.bits1.toInt() and COLUMN_IDENTITY != 0
          }
          else {
            val routine = routineOf(schema, r.id, r.procedure_position) ?: continue
            if (touchedRoutines.add(routine)) routine.arguments.markChildrenAsSyncPending()
            // In a function, a row whose name does not start with @ is the return value and goes
            // to position 0 with an empty name; rows "@a" at colid 1 and an unnamed one at colid 2
            // become argument 1 and the return at 0.
            val isReturn = routine is AseFunction && !r.name.orEmpty().startsWith("@")
            val arg = routine.arguments.renewAt(if (isReturn) 0 else r.colid, if (isReturn) "" else r.name.orEmpty()) as AseArgument
            arg.position = if (isReturn) 0 else r.colid
            arg.dataType = makeDataType(r.type_name, r.length, r.prec, r.scale)
            arg.argumentDirection = when {
              isReturn -> ArgumentDirection.RETURN
              r.bits2.toInt() and PARAM_INOUT != 0 -> ArgumentDirection.INOUT
              r.bits2.toInt() and PARAM_OUT != 0 -> ArgumentDirection.OUT
              else -> ArgumentDirection.IN
            }
          }
        }
        touchedTables.forEach { it.columns.removeSyncPendingChildren(); it.columns.sort() }
        touchedRoutines.forEach { it.arguments.removeSyncPendingChildren(); it.arguments.sort() }
      }
    }

    /** Indices and the keys that declared constraints made; `keys1` holds the key columns' names, `keys2` their orders. */
    private fun retrieveIndices() {
      val rows = query(QUERIES.retrieveIndices)
      inSchema { schema ->
        schema.tables.forEach { it.indices.markChildrenAsSyncPending(); it.keys.markChildrenAsSyncPending() }
        for (i in rows) {
          val table = schema.tables.getByObjectId(i.id.toLong()) ?: continue
          val cols = i.keys1?.toString().orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }
          val orders = i.keys2?.toString().orEmpty().split(',').map { it.trim() }
          // Columns are kept for every index, including constraint ones, because foreign keys look
          // up their referenced columns here by (table id, index id).
          indexColumns[i.id to i.position] = cols
          val bits1 = i.bits1.toInt()
          val bits2 = i.bits2.toInt()
          // Indices made by a declared constraint become keys with the index's name; all other
          // indices become plain indices.
          if (bits2 and INDEX_CONSTRAINT != 0) {
            val key = table.keys.createOrGet(i.name) as AseKey
            key.isPrimary = bits1 and INDEX_PRIMARY != 0
            key.colNames = cols
          }
          else {
            val index = table.indices.createOrGet(i.name) as AseIndex
            index.position = i.position
            index.isUnique = bits1 and INDEX_UNIQUE != 0
            // Index id 1 is always taken as clustered, and so is any index with the 0x200 status2
            // bit: position 1 qualifies on any table, position 3 only with that bit.
            index.isClustering = i.position.toInt() == 1 || bits2 and INDEX_CLUSTERED != 0
            index.colNames = cols
            // A column is reversed when the order at its index reads DESC in any case, and a
            // missing order counts as ascending: keys1 "a, b" with keys2 "ASC,DESC" gives {b}.
            index.reverseColNames = cols.filterIndexed { n, _ -> orders.getOrNull(n).equals("DESC", true) }.toSet()
          }
        }
        schema.tables.forEach {
          it.indices.removeSyncPendingChildren(); it.indices.sort()
          it.keys.removeSyncPendingChildren(); it.keys.sort()
        }
      }
    }

    private fun retrieveForeignKeys() {
      val fks = query(QUERIES.retrieveForeignKeys)
      // In each wide row the first value is the constraint id and the rest are column positions,
      // with zeros dropped: [42, 3, 1, 0, 0] maps 42 to [3, 1].
      val wide = query(QUERIES.retrieveForeignKeysWideColumnLists).associateBy({ it[0] }, { it.drop(1).filter { p -> p != 0 } })
      inSchema { schema ->
        schema.tables.forEach { it.foreignKeys.markChildrenAsSyncPending() }
        for (f in fks) {
          val table = schema.tables.getByObjectId(f.source_table_id.toLong()) ?: continue
          val fk = table.foreignKeys.renew(f.source_constraint_id.toLong(), f.source_constraint_name) as AseForeignKey
          // Without a wide row, up to four positions come from the main row, cut to
          // involved_columns_count: a count of 2 with positions 3, 1, 0, 0 gives [3, 1].
          val positions = wide[f.source_constraint_id]
                          ?: listOf(f.column_position_1, f.column_position_2, f.column_position_3, f.column_position_4)
                            .take(f.involved_columns_count.toInt()).map { it.toInt() }
          // A position with no column yields an empty name rather than being dropped, so the names
          // stay aligned with the positions.
          fk.colNames = positions.map { table.columns.getByNaturalPosition(it)?.name.orEmpty() }
          // A target index that retrieveIndices did not read, for example on a table outside this
          // schema, gives an empty list.
          fk.refColNames = indexColumns[f.target_table_id to f.target_index_position].orEmpty()
          val target = schema.tables.getByObjectId(f.target_table_id.toLong())?.name
          // The reference is set only when the target table is among this schema's tables.
          if (target != null) fk.refTableRef = BasicNameReference.create(listOf(target))
        }
        schema.tables.forEach { it.foreignKeys.removeSyncPendingChildren(); it.foreignKeys.sort() }
      }
    }

    private fun retrieveChecks() {
      // A check's text may span several rows, which share constraint_id and are joined in row
      // order.
      val checks = query(QUERIES.retrieveChecks).groupBy { it.constraint_id }
      inSchema { schema ->
        schema.tables.forEach { it.checks.markChildrenAsSyncPending() }
        for ((id, parts) in checks) {
          // The table, name and column are taken from the first row of each group.
          val c = parts[0]
          val table = schema.tables.getByObjectId(c.table_id.toLong()) ?: continue
          val check = table.checks.renew(id.toLong(), c.constraint_name) as AseCheck
          check.predicate = checkPredicate(parts.joinToString("") { it.definition.orEmpty() })
          // At most one column is kept: the one at column_position, or none if no column sits
          // there.
          check.colNames = listOfNotNull(table.columns.getByNaturalPosition(c.column_position.toInt())?.name)
        }
        schema.tables.forEach { it.checks.removeSyncPendingChildren(); it.checks.sort() }
      }
    }

    /** The triggers of tables and views, a row per event that the trigger fires on. */
    private fun retrieveTriggers() {
      // Rows are grouped by trigger id, one row for each event.
      val triggers = query(QUERIES.retrieveTriggers).groupBy { it.trig_id }
      inSchema { schema ->
        val owners = schema.tables + schema.views
        owners.forEach { it.triggers.markChildrenAsSyncPending() }
        for ((id, rows) in triggers) {
          val t = rows[0]
          // Triggers on objects that are not tables or views of this schema are skipped.
          val table = schema.objectById(t.table_id) as? AseLikeTable ?: continue
          val trigger = table.triggers.renew(id.toLong(), t.trig_name)
          trigger.stateNumber = t.state_nr
          // Codes other than I, U and D are dropped, so a trigger with only unknown codes gets an
          // empty set.
          trigger.events = rows.mapNotNullTo(EnumSet.noneOf(TrigEvent::class.java)) { TRIGGER_EVENTS[it.event_code] }
          trigger.turn = if (t.turn_code == 'I') TrigTurn.INSTEAD_OF else TrigTurn.AFTER_STATEMENT
        }
        owners.forEach { it.triggers.removeSyncPendingChildren(); it.triggers.sort() }
      }
    }

    /** The permissions given on the schema's objects. */
    private fun retrieveGrants() {
      val grants = query(QUERIES.retrieveSchemaGrants)
      inSchema { schema ->
        val users = schema.database?.users
        // Grants on objects not found in this schema are dropped by the early return; with no
        // database, users is null, so toGrant gets no grantee and drops every grant.
        schema.grants = schema.grants.with(grants.mapNotNull { g ->
          g.toGrant(schema.objectById(g.object_id) ?: return@mapNotNull null, ObjectKind.SCHEMA, users?.getByObjectId(g.user_id.toLong()))
        })
      }
    }

    /** The texts of views, procedures, functions and triggers, their pieces joined in order. */
    private fun retrieveSources() {
      // Pieces are grouped by kind, object id and minor id (a procedure's number) and joined in
      // row order.
      val sources = query(QUERIES.retrieveSources).groupBy({ Triple(it.major_kind, it.major_id, it.minor_id) }, { it.text.orEmpty() })
      inSchema { schema ->
        val triggers = HashMap<Long, BasicModSourceAware>()
        // Triggers of tables and views are indexed by object id, and the first one is kept when
        // ids repeat.
        for (o in schema.tables + schema.views) for (t in o.triggers) triggers.putIfAbsent(t.objectId, t)
        for ((id, pieces) in sources) {
          // V finds a view, P and S find a routine by id and number, T finds a trigger; other
          // kinds and unknown ids are skipped.
          val obj: BasicModSourceAware = when (id.first) {
            'V' -> schema.views.getByObjectId(id.second.toLong())
            'P', 'S' -> routineOf(schema, id.second, id.third.toShort())
            'T' -> triggers[id.second.toLong()]
            else -> null
          } ?: continue
          obj.sourceText = BaseIntrospectionFunctions.toCompositeText(pieces.joinToString(""), CompositeText.Kind.ORIGINAL_TEXT)
        }
      }
    }
  }

  class Factory : DBIntrospector.Factory {
    /**
     * Builds an AseIntrospector whatever Dbms is passed in.
     */
    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector =
      AseIntrospector(project, modelFactory)

    /** The system tables read here are those of ASE 12.5 and later. */
    override fun isSupported(version: Version): Boolean = version.isOrGreater(12)

    /**
     * Per-kind versions come from the shared default table.
     */
    override fun getVersion(kind: ObjectKind): Int = PerObjectVersion.DEFAULT[kind]

    /**
     * Outdated checks are never supported, whatever the element.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean = false
  }
}
