/*
 * Reads a SQL Server database's catalog into the model, server and database level first, then
 * schema by schema. introspectSessionState keeps the session's database and schema ids, which the
 * namespace listing compares with catalog ids to mark what is current; without them no database is
 * current and the automatic run stops early. Each step runs its queries first and only then
 * changes the model inside inModel or inSchema, where a family is marked sync-pending, its rows
 * renewed by catalog id and name, and the still-marked children removed. The top-level helpers
 * turn catalog values into model values: type specs, unwrapped expressions, grants, trigger event
 * sets and sequence bounds.
 */
package com.intellij.database.dialects.mssql.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.MULTI_DB_SCOPE
import com.intellij.database.dialects.mssql.introspector.MsIntroQueries.QUERIES
import com.intellij.database.dialects.mssql.model.MsArgument
import com.intellij.database.dialects.mssql.model.MsCheck
import com.intellij.database.dialects.mssql.model.MsDatabase
import com.intellij.database.dialects.mssql.model.MsExtendedPropertiesHolder
import com.intellij.database.dialects.mssql.model.MsForeignKey
import com.intellij.database.dialects.mssql.model.MsIndex
import com.intellij.database.dialects.mssql.model.MsIndexableTable
import com.intellij.database.dialects.mssql.model.MsKey
import com.intellij.database.dialects.mssql.model.MsLikeTable
import com.intellij.database.dialects.mssql.model.MsRoot
import com.intellij.database.dialects.mssql.model.MsRoutine
import com.intellij.database.dialects.mssql.model.MsRule
import com.intellij.database.dialects.mssql.model.MsSchema
import com.intellij.database.dialects.mssql.model.MsSchemaObject
import com.intellij.database.dialects.mssql.model.MsSecurityPolicy
import com.intellij.database.dialects.mssql.model.MsSecurityPredicate
import com.intellij.database.dialects.mssql.model.MsSequence
import com.intellij.database.dialects.mssql.model.MsSourceAware
import com.intellij.database.dialects.mssql.model.MsStoredTable
import com.intellij.database.dialects.mssql.model.MsSynonym
import com.intellij.database.dialects.mssql.model.MsTable
import com.intellij.database.dialects.mssql.model.MsTableOrView
import com.intellij.database.dialects.mssql.model.MsTableType
import com.intellij.database.dialects.mssql.model.MsTrigger
import com.intellij.database.dialects.mssql.model.MsView
import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant
import com.intellij.database.dialects.mssql.model.properties.MsRoutineType
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateOperationType
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateType
import com.intellij.database.introspection.CollectionAggregator
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DataType
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.NameValueType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.TrigEvent
import com.intellij.database.model.TrigTurn
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.model.properties.Grants
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.script.CompositeText
import com.intellij.database.util.TreePattern
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import java.math.BigInteger
import java.util.BitSet
import java.util.EnumSet

/** An index (or the key it backs) by its table's object id and its index id in the table. */
data class MsMinorIdentity(val objectId: Int, val position: Short)

/**
 * Matches a whole name made of one of the prefixes PK, UQ, FK, DF or CK, two underscores, any
 * text, two more underscores, then at least eight uppercase hex digits; lowercase hex digits do
 * not match.
 */
private val SURROGATE_NAME = Regex("(?:PK|UQ|FK|DF|CK)__.*__[0-9A-F]{8,}")

/** Whether the server made the name up (`PK__EMP__3213E83F…` for a key declared without one). */
internal fun detectSurrogateName(name: String?): Boolean = name != null && SURROGATE_NAME.matches(name)

/**
 * The data type as T-SQL writes it from the catalog's type name and sizes: lengths in bytes (half
 * of them for the national types, `max` for -1), precision and scale of the exact numerics, the
 * fractional seconds of the newer date and time types.
 */
internal fun makeDataType(typeName: String?, maxLength: Int, precision: Int, scale: Byte): DataType {
  /**
   * A null type name from the catalog gives the model's unknown type instead of a spec.
   */
  if (typeName == null) return DataType.UNKNOWN
  /**
   * Matching ignores case but the spec keeps the catalog's spelling: NVARCHAR with maxLength 100
   * gives NVARCHAR(50) and with -1 NVARCHAR(max); decimal with precision 10 and scale 2 gives
   * decimal(10,2); time with scale 7 gives time(7). Names not listed, such as int, go through
   * bare, so their sizes are ignored.
   */
  val spec = when (typeName.lowercase()) {
    "char", "varchar", "binary", "varbinary" -> "$typeName(${if (maxLength == -1) "max" else maxLength.toString()})"
    "nchar", "nvarchar" -> "$typeName(${if (maxLength == -1) "max" else (maxLength / 2).toString()})"
    "decimal", "numeric" -> "$typeName($precision,$scale)"
    "datetime2", "datetimeoffset", "time" -> "$typeName($scale)"
    else -> typeName
  }
  return DataType.of(spec)
}

/** How the introspector reads the server's texts of expressions (defaults, computed columns, filters). */
object MsIntrospectionHelper {
  /** The expression without the parentheses the server wraps it in: `((0))` gives `0`; null stays null. */
  fun normalizeExpression(expression: String?): String? {
    // Trims before looking at the ends, so whitespace around the outer parentheses does not stop
    // the unwrapping.
    var e = expression?.trim() ?: return null
    // Strips one outer pair per pass, and only while the first '(' is closed by the very last
    // character: ((0)) becomes (0) then 0, but (a)+(b) stays as it is because its first '(' closes
    // at index 2.
    while (e.length >= 2 && e[0] == '(' && e[e.length - 1] == ')' && closingOfFirst(e) == e.length - 1) {
      // The inner text is trimmed again, so ( (1) ) also comes down to 1.
      e = e.substring(1, e.length - 1).trim()
    }
    return e
  }

  /** The index of the parenthesis that closes the first one, outside quotes; -1 for none. */
  private fun closingOfFirst(e: String): Int {
    // Counts the parentheses opened outside quotes and not yet closed.
    var depth = 0
    // The character that ends the quote being skipped, or null outside one: ']' for a '[' bracket,
    // the same character for a single or double quote.
    var quote: Char? = null
    for (i in e.indices) {
      val c = e[i]
      // Inside a quote only its closing character matters, so parentheses within 'a)b' or [x(y]
      // are not counted.
      if (quote != null) {
        if (c == quote) quote = null
      }
      else if (c == '\'' || c == '"' || c == '[') quote = if (c == '[') ']' else c
      else if (c == '(') depth++
      else if (c == ')' && --depth == 0) return i
    }
    // Reached when the first parenthesis is never closed, as in an unbalanced (a, so
    // normalizeExpression keeps the text as it is.
    return -1
  }
}

// the model's flags under the names the closures give them
internal var BasicModNamedElement.nameSurrogate: Boolean
  get() = isNameSurrogate
  set(value) { isNameSurrogate = value }
/**
 * Each of these properties reads and writes the model's is-prefixed flag directly, with no
 * conversion and no state of its own.
 */
internal var BasicModTypedElement.notNull: Boolean
  get() = isNotNull
  set(value) { isNotNull = value }
internal var BasicModIndex.unique: Boolean
  get() = isUnique
  set(value) { isUnique = value }
internal var BasicModIndex.clustering: Boolean
  get() = isClustering
  set(value) { isClustering = value }
internal var BasicModTableOrViewColumn.computed: Boolean
  get() = isComputed
  set(value) { isComputed = value }
internal var com.intellij.database.dialects.mssql.model.MsStoredColumn.hidden: Boolean
  get() = isHidden
  set(value) { isHidden = value }
internal var com.intellij.database.dialects.mssql.model.MsStoredColumn.sparse: Boolean
  get() = isSparse
  set(value) { isSparse = value }
internal var com.intellij.database.dialects.mssql.model.MsStoredColumn.columnSet: Boolean
  get() = isColumnSet
  set(value) { isColumnSet = value }
internal var MsIndex.optionPad: Boolean
  get() = isOptionPad
  set(value) { isOptionPad = value }
internal var MsIndex.optionIgnoreDup: Boolean
  get() = isOptionIgnoreDup
  set(value) { isOptionIgnoreDup = value }
internal var MsIndex.optionAllowRowLocks: Boolean
  get() = isOptionAllowRowLocks
  set(value) { isOptionAllowRowLocks = value }
internal var MsIndex.optionAllowPageLocks: Boolean
  get() = isOptionAllowPageLocks
  set(value) { isOptionAllowPageLocks = value }
internal var MsIndex.fulltext: Boolean
  get() = isFulltext
  set(value) { isFulltext = value }

/** The index at [position] (its id in the table), revived, or a new one there. */
internal fun ModFamily<out MsIndex>.createOrGetAt(position: Short): MsIndex {
  // The cast to a naming family gives access to createNewOne; the unchecked-cast warning it raises
  // is suppressed.
  @Suppress("UNCHECKED_CAST")
  val family = this as ModNamingFamily<MsIndex>
  // Looks the index up by its position, its index id in the table, not by name, so a renamed index
  // keeps its model object; with no match a new one is made.
  val index = family.firstOrNull { it.position == position } ?: family.createNewOne()
  // Clears the sync-pending mark so that a removeSyncPendingChildren call on the family that
  // follows keeps this index.
  index.resetSyncPending()
  // Set on a found index as well as a new one, so a fresh index gets its position here.
  index.position = position
  return index
}

/** The schema's families of objects that have object ids of their own. */
internal val MsSchema.majorFamilies
  get() = sequenceOf(tables, views, routines, tableTypes, rules, sequences, synonyms, securityPolicies)

/** The schema's object (table, view, routine, table type, rule, sequence, synonym, policy) that has the object id, when it is a [T]. */
internal inline fun <reified T> MsSchema.findById(id: Long): T? =
  majorFamilies.mapNotNull { it.getByObjectId(id) }.firstOrNull() as? T

/** The extended property that holds an object's comment. */
private const val DESCRIPTION = "MS_Description"

/** Gives [e] the extended properties read for it: `MS_Description` as its comment, the others as its list. */
private fun applyProperties(e: BasicModElement, props: List<MsIntroQueries.OneProperty>) {
  (e as? BasicModNamedElement)?.comment = props.find { it.name == DESCRIPTION }?.value
  (e as? MsExtendedPropertiesHolder)?.extendedProperties = props.filter { it.name != DESCRIPTION }.map { NameValueType(it.name, it.value, null) }
}

/**
 * The grant that a permission row gives to [grantee] on [on] (on the holder itself, of kind [holder],
 * for none), on the column at the row's position if it has one; null for a grantee not read.
 */
private fun MsIntroQueries.OnePermission.toGrant(on: BasicElement?, holder: ObjectKind, grantee: BasicNamedElement?): MsObjectGrant? {
  // 'W' becomes a grant with grant option, 'D' and 'R' both become REVOKE, and every other letter,
  // 'G' for example, becomes a plain GRANT.
  val state = when (state) {
    'W' -> Grants.State.GRANT_WITH_GRANT_OPTION
    'D', 'R' -> Grants.State.REVOKE
    else -> Grants.State.GRANT
  }
  // A positive position marks one column in a fresh bit set, e.g. position 3 sets bit 3; a
  // position of 0 or less leaves columns null, which puts the grant on the whole object.
  val columns = if (position > 0) BitSet().apply { set(position.toInt()) } else null
  // A grantee not found in the model drops the grant; with no target, the name is null and the
  // holder's kind is used.
  return grantee?.let { MsObjectGrant(on?.name, on?.kind ?: holder, columns, it.name, permission_name, state) }
}

/** The trigger events of a bit set: 1 insert, 2 update, 4 delete. */
private fun triggerEvents(bits: Byte): Set<TrigEvent> =
  listOf(TrigEvent.INSERT, TrigEvent.UPDATE, TrigEvent.DELETE).filterIndexedTo(EnumSet.noneOf(TrigEvent::class.java)) { i, _ ->
    bits.toInt() shr i and 1 != 0
  }

/** A sequence's value as the catalog gives it (int, bigint or the text of a decimal). */
private fun wideValue(value: Any?): BigInteger? = value?.toString()?.trim()?.toBigDecimalOrNull()?.toBigInteger()

/**
 * Reads SQL Server (and Azure SQL) from the catalog views of the current database (`sys.*`): the
 * databases of the server, the schemas of the current database, its roles, the server's logins and
 * linked servers, with the permissions and comments of these; then, per schema in scope, tables and
 * views with columns, defaults, identities, keys, foreign keys, checks, indices and triggers, the
 * routines with their arguments, alias and table types, synonyms, sequences, rules, security
 * policies, the sources, comments and permissions.
 */
class MsIntrospector(project: Project, modelFactory: ModelFactory)
  : BaseIntrospector<MsRoot, MsDatabase, MsSchema>(Dbms.MSSQL, project, modelFactory) {
  // The shared expression helper, used by retrieveChecks to unwrap check predicates.
  val helper: MsIntrospectionHelper = MsIntrospectionHelper

  /** What the session said of itself: its database and schema. */
  private var session: MsIntroQueries.CurrentSessionInfo? = null

  // Introspection covers several databases unless a narrower scope is given.
  override val defaultScope: TreePattern
    get() = MULTI_DB_SCOPE

  override fun introspectSessionState(tran: DBTransaction) {
    // Runs the session query once and keeps its result; introspectNamespacesInTran and
    // MsDatabaseRetriever.retrieveSchemas compare its db_id and schema_id with catalog ids to mark
    // the current database and schema.
    session = tran.query(QUERIES.queryCurrentSessionInfo).runOnce()
    // Records the server version on the model root as soon as the session is known.
    inModel { root -> root.serverVersion = serverVersion }
  }

  /** Lists the databases, then the schemas of the session's one. */
  override fun introspectNamespacesInTran(tran: DBTransaction) {
    // The query runs before inModel, so the model block only maps rows already read.
    val databases = tran.query(QUERIES.listDatabases).runOnce()
    // Set inside the model block when the session's database is met; stays null when none matches,
    // and then no schema list is read.
    var current: MsDatabase? = null
    inModel { root ->
      root.databases.markChildrenAsSyncPending()
      for (d in databases) {
        val db = root.databases.renew(d.id, d.name) as MsDatabase
        db.collation = d.collation_name
        // State 0 counts as online; any other state value counts as offline.
        db.isOnline = d.state == 0
        // The session's db_id is widened to Long to compare with the catalog id; with no session
        // info the comparison is always false, so no database is current.
        db.setCurrent(d.id == session?.db_id?.toLong())
        if (db.isCurrent) current = db
      }
      root.databases.removeSyncPendingChildren()
      root.databases.sort()
    }
    // Only the current database gets its schema list; other databases stay without schemas.
    current?.let { MsDatabaseRetriever(tran, it).retrieveSchemas() }
  }

  /** Reads the current database and its schemas in scope (the given namespaces, or, for none, the lists read again first). */
  override fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?) {
    // A null or empty list means a whole run, which first lists the namespaces again so that the
    // current database and its schemas are fresh.
    val whole = namespaces.isNullOrEmpty()
    if (whole) introspectNamespacesInTran(tran)
    // Without a current database, for instance when no session info was read, nothing more is
    // introspected.
    val database = root.databases.firstOrNull { it.isCurrent } ?: return
    // The !! holds because whole is false only for a non-null, non-empty list.
    if (whole || namespaces!!.contains(database)) {
      // Server and database objects are read only on a whole run or when the database itself is
      // among the requested namespaces.
      guarded("Introspect database " + database.name) { MsDatabaseRetriever(tran, database).retrieveServerAndDatabaseObjects() }
    }
    // A whole run takes each schema of the current database that is in scope; otherwise only the
    // requested schemas are read, without checking which database they belong to.
    val schemas = if (whole) database.schemas.filter(::isIntrospected) else namespaces!!.filterIsInstance<MsSchema>()
    for (schema in schemas) {
      // Each schema gets a fresh retriever in its own guarded step, so affectedTables starts empty
      // for each schema.
      guarded("Introspect schema " + schema.name) { createSchemaRetriever(tran, schema).process() }
    }
  }

  /** Reads the server's logins, the permissions given on the server and its logins, and the linked servers. */
  override fun introspectServerObjects() {
    // All three queries run in one transaction unit before the model is touched.
    inTransactionUnit { tran ->
      val logins = tran.query(QUERIES.retrieveLogins).runOnce()
      val permissions = tran.query(QUERIES.retrieveServerPermissions).runOnce()
      val servers = tran.query(QUERIES.retrieveLinkedServers).runOnce()
      inModel { root ->
        root.logins.markChildrenAsSyncPending()
        // Logins are renewed by principal id and name.
        logins.forEach { l -> root.logins.renew(l.principal_id, l.name) }
        root.logins.removeSyncPendingChildren()
        root.logins.sort()
        // class 100: the server itself, 101: a login; endpoints and others are not in the model
        root.grants = root.grants.with(permissions.mapNotNull { p ->
          val on = if (p.kind.toInt() == 100) null
                   else root.logins.getByObjectId(p.object_id).takeIf { p.kind.toInt() == 101 } ?: return@mapNotNull null
          // The grantee is looked up among the logins only, so a permission whose grantee is not a
          // login in the model is dropped by toGrant.
          p.toGrant(on, ObjectKind.ROOT, root.logins.getByObjectId(p.grantee_principal_id))
        })
        cleanupFamilies({ it(root.linkedServers) }) {
          for (s in servers) {
            // Linked servers are matched by name through createOrGet, not by an id.
            val server = root.linkedServers.createOrGet(s.srv_name)
            server.providerName = s.srv_providername
            server.product = s.srv_product
            server.dataSource = s.srv_datasource
            server.providerString = s.srv_providerstring
            server.location = s.srv_location
            server.catalog = s.srv_cat
          }
        }
      }
    }
  }

  // Casts the model's root on each read.
  val root: MsRoot
    get() = model.root as MsRoot

  // Returns a new MsSchemaRetriever on each call, each with its own affectedTables.
  override fun createSchemaRetriever(transaction: DBTransaction, schema: MsSchema): AbstractSchemaRetriever<out MsSchema> =
    MsSchemaRetriever(transaction, schema)

  // Native retrieval is not offered: every call throws.
  override fun createNativeRetriever(transaction: DBTransaction, database: MsDatabase): AbstractNativeRetriever<out MsDatabase> =
    throw UnsupportedOperationException("SQL Server definitions are not read natively")

  /** Reads a database's schema list and its roles; the catalog views answer for the session's database. */
  inner class MsDatabaseRetriever(transaction: DBTransaction, database: MsDatabase) : AbstractDatabaseRetriever<MsDatabase>(transaction, database) {
    // Schemas are listed before the database objects are read, since the grants and comments read
    // there are put on schemas found by object id.
    override fun process() {
      retrieveSchemas()
      retrieveServerAndDatabaseObjects()
    }

    override fun retrieveSchemas() {
      val schemas = transaction.query(QUERIES.listSchemas).runOnce()
      inModel {
        database.schemas.markChildrenAsSyncPending()
        // A schema is current when its id equals the session's schema_id; with no session info
        // none is.
        schemas.forEach { s -> (database.schemas.renew(s.id, s.name) as MsSchema).setCurrent(s.id == session?.schema_id?.toLong()) }
        database.schemas.removeSyncPendingChildren()
        database.schemas.sort()
      }
    }

    /** Reads the roles, the permissions given on the database and its schemas, and the comments of these two. */
    override fun retrieveServerAndDatabaseObjects() {
      // All three queries run before the model block.
      val roles = transaction.query(QUERIES.retrieveRoles).runOnce()
      val permissions = transaction.query(QUERIES.retrieveDbPermissions).runOnce()
      // Properties are grouped by their (type, object id) pair, so each holder finds its own list
      // in one lookup.
      val props = transaction.query(QUERIES.retrieveDbExtendedProperties).runOnce().groupBy { it.type to it.object_id }
      inModel {
        database.roles.markChildrenAsSyncPending()
        // Roles are renewed by principal id and name.
        roles.forEach { r -> database.roles.renew(r.principal_id, r.name) }
        database.roles.removeSyncPendingChildren()
        database.roles.sort()
        // class 0: the database itself, 3: a schema
        database.grants = database.grants.with(permissions.mapNotNull { p ->
          val on = if (p.kind.toInt() == 0) null else database.schemas.getByObjectId(p.object_id) ?: return@mapNotNull null
          // Grantees are looked up among the database's roles only; a grantee not found drops the
          // grant.
          p.toGrant(on, ObjectKind.DATABASE, database.roles.getByObjectId(p.grantee_principal_id))
        })
        // The database's own properties are those under type DB and object id 0; orEmpty makes
        // applyProperties clear the comment and the list when none were read.
        applyProperties(database, props["DB" to 0L].orEmpty())
        // Each schema finds its properties under type SCHEMA and its own object id, and is cleared
        // the same way when it has none.
        database.schemas.forEach { applyProperties(it, props["SCHEMA" to it.objectId].orEmpty()) }
      }
    }
  }

  /** Reads one schema's objects. */
  inner class MsSchemaRetriever(transaction: DBTransaction, schema: MsSchema) : AbstractSchemaRetriever<MsSchema>(transaction, schema) {
    /**
     * Points the base retriever at this introspector instance.
     */
    override val introspector: MsIntrospector
      get() = this@MsIntrospector

    /** The tables and views whose columns, keys and indices this run read. */
    private val affectedTables = HashSet<MsLikeTable>()

    /**
     * Every schema query takes the schema's object id as its single argument and runs once.
     */
    private fun <T> query(q: SqlQuery<List<T>>): List<T> = transaction.query(q).runOnce(schema.objectId)

    /**
     * The order matters: objects and types come first because later steps find their owners by
     * object id in the model, and affectedTables is handed to the columns closure before the
     * index, key, foreign key and check steps mark and sweep the families of the tables in it.
     */
    override fun retrieveMainContent() {
      retrieveObjects()
      retrieveTypes()
      // Table columns and table type columns are read together and handled by one closure.
      val columns = query(QUERIES.retrieveColumns) + query(QUERIES.retrieveTypeColumns)
      inSchema(MsIntrospectorMsSchemaRetrieverProcessColumnsClosure(this, columns, affectedTables))
      retrieveIndicesAndKeys()
      retrieveForeignKeys()
      retrieveChecks()
      retrieveArguments()
      retrieveTriggers()
      retrieveSynonymsSequencesRules()
      retrieveSecurityPolicies()
      // Sources are read only when the run asks for them.
      if (withSources) retrieveSources()
      // Properties and grants come last, so the objects, columns, arguments and triggers they are
      // put on already exist in the model.
      retrieveExtendedProperties()
      retrieveGrants()
    }

    /** The alias types and the table types (their columns, keys, indices and checks come with those of the tables). */
    private fun retrieveTypes() {
      val aliases = query(QUERIES.retrieveAliasTypes)
      val tableTypes = query(QUERIES.retrieveTableTypes)
      inSchema { schema ->
        cleanupFamilies({ it(schema.aliasTypes); it(schema.tableTypes) }) {
          for (a in aliases) {
            // Alias types are matched by name, table types by object id and name.
            val type = schema.aliasTypes.createOrGet(a.name)
            type.typeId = a.type_id
            type.dataType = makeDataType(a.base_name, a.max_length, a.precision, a.scale)
            // The alias type is not null exactly when the catalog says it is not nullable.
            type.notNull = !a.is_nullable
          }
          for (t in tableTypes) {
            val type = schema.tableTypes.renew(t.object_id.toLong(), t.name) as MsTableType
            type.typeId = t.type_id
            type.createdTimestamp = t.create_date
            type.modifiedTimestamp = t.modify_date
          }
        }
      }
    }

    private fun retrieveObjects() {
      val objects = query(QUERIES.retrieveObjects)
      inSchema { schema ->
        for (f in listOf(schema.tables, schema.views, schema.routines)) f.markChildrenAsSyncPending()
        for (o in objects) {
          // Type U becomes a table, V a view, and every other type a routine.
          val obj: MsSchemaObject = when (o.type) {
            "U" -> schema.tables.renew(o.object_id.toLong(), o.name)
            "V" -> schema.views.renew(o.object_id.toLong(), o.name)
            else -> {
              val routine = schema.routines.renew(o.object_id.toLong(), o.name) as MsRoutine
              // A routine type missing from ROUTINE_TYPES falls back to PROCEDURE.
              routine.routineType = ROUTINE_TYPES[o.type] ?: MsRoutineType.PROCEDURE
              // Only P and PC count as procedures; every other type, FN, IF and TF among them, is
              // a function.
              routine.routineKind = if (o.type == "P" || o.type == "PC") DasRoutine.Kind.PROCEDURE else DasRoutine.Kind.FUNCTION
              routine
            }
          }
          obj.createdTimestamp = o.create_date
          obj.modifiedTimestamp = o.modify_date
        }
        for (f in listOf(schema.tables, schema.views, schema.routines)) {
          f.removeSyncPendingChildren()
          f.sort()
        }
      }
    }

    private fun retrieveIndicesAndKeys() {
      // Rows of tables and of table types are merged, so one pass handles both.
      val inds = query(QUERIES.retrieveIndices) + query(QUERIES.retrieveTypeIndices)
      val keys = query(QUERIES.retrieveKeys) + query(QUERIES.retrieveTypeKeys)
      // colsA gathers each index's key columns, colsI its included columns and colsR its
      // descending ones, all keyed by (object id, index position).
      val colsA = CollectionAggregator(MsIntrospectorMsSchemaRetrieverProcessIndicesColsAClosure)
      val colsI = CollectionAggregator(MsIntrospectorMsSchemaRetrieverProcessIndicesColsIClosure)
      val colsR = CollectionAggregator(MsIntrospectorMsSchemaRetrieverProcessIndicesColsRClosure)
      for (c in query(QUERIES.retrieveIndexColumns) + query(QUERIES.retrieveTypeIndexColumns)) {
        val id = MsMinorIdentity(c.object_id, c.index_position)
        // A column goes either to the key list or to the included list; one marked descending is
        // also added to colsR.
        if (c.is_included_column) colsI.add(id, c.name) else colsA.add(id, c.name)
        if (c.is_desc) colsR.add(id, c.name)
      }
      val fulltextInds = query(QUERIES.retrieveFulltextIndices)
      // Full-text index columns are keyed by the table's object id alone.
      val fulltextCols = CollectionAggregator(MsIntrospectorMsSchemaRetrieverProcessFulltextIndicesColsClosure)
      query(QUERIES.retrieveFulltextIndexColumns).forEach { fulltextCols.add(it.object_id, it.name) }
      // Each map is shared by a pair of closures below: the first is handed the index rows and the
      // map, the second the same map and the column aggregates.
      val indices = HashMap<Any, MsIndex>()
      val fulltextIndices = HashMap<Any, MsIndex>()
      inSchema { schema ->
        val indexed = affectedTables.filterIsInstance<MsIndexableTable>()
        indexed.forEach { it.indices.markChildrenAsSyncPending() }
        MsIntrospectorMsSchemaRetrieverProcessIndicesClosure(this, inds, indices).invoke(schema)
        MsIntrospectorMsSchemaRetrieverProcessIndicesClosure2(colsA, indices, colsI, colsR).invoke(schema)
        MsIntrospectorMsSchemaRetrieverProcessFulltextIndicesClosure(fulltextInds, fulltextIndices).invoke(schema)
        MsIntrospectorMsSchemaRetrieverProcessFulltextIndicesClosure2(fulltextCols, fulltextIndices).invoke(schema)
        // After all four closures, indices still marked were not met again and are removed.
        indexed.forEach { it.indices.removeSyncPendingChildren(); it.indices.sort() }
        val tables = affectedTables.filterIsInstance<MsStoredTable>()
        tables.forEach { it.keys_2.markChildrenAsSyncPending() }
        for (k in keys) {
          // A key whose table is not a stored table of this schema is skipped.
          val table = schema.findById<MsStoredTable>(k.table_id.toLong()) ?: continue
          // Keys are renewed by key id and name.
          val key = table.keys_2.renew(k.key_id.toLong(), k.name) as MsKey
          key.isPrimary = k.is_primary
          key.nameSurrogate = k.is_system_named
          // The key's columns are the key columns of its backing index, found by table id and the
          // key's index position; included columns are left out, and with no entry the list is
          // empty.
          key.colNames = colsA.get(MsMinorIdentity(k.table_id, k.index_position)) ?: emptyList()
          key.createdTimestamp = k.create_date
          key.modifiedTimestamp = k.modify_date
        }
        tables.forEach { it.keys_2.removeSyncPendingChildren(); it.keys_2.sort() }
      }
    }

    private fun retrieveForeignKeys() {
      val fks = query(QUERIES.retrieveForeignKeys)
      // Column pairs are grouped by constraint id and kept in the order the query returns them,
      // which pairs each domestic column with its referenced one.
      val cols = query(QUERIES.retrieveForeignKeyColumns).groupBy { it.constraint_id }
      inSchema { schema ->
        val tables = affectedTables.filterIsInstance<MsTable>()
        tables.forEach { it.foreignKeys.markChildrenAsSyncPending() }
        for (f in fks) {
          // Foreign keys are kept only on tables; a row whose table is not found is skipped.
          val table = schema.findById<MsTable>(f.table_id) ?: continue
          val fk = table.foreignKeys.renew(f.constraint_id, f.name) as MsForeignKey
          val c = cols[f.constraint_id].orEmpty()
          fk.colNames = c.map { it.domestic_column_name }
          fk.refColNames = c.map { it.reference_column_name }
          // A reference into the same schema stays unqualified; another schema's name is looked up
          // in the database, and when it is not found the reference holds the table name alone.
          val refSchema = if (f.referenced_schema_id == schema.objectId) null
                          else schema.database?.schemas?.getByObjectId(f.referenced_schema_id)?.name
          fk.refTableRef = BasicNameReference.create(listOfNotNull(refSchema, f.referenced_object_name))
          // cascadeRule maps the action codes; an unknown code gives no action.
          fk.onUpdate = cascadeRule(f.update_referential_action)
          fk.onDelete = cascadeRule(f.delete_referential_action)
          fk.isDisabled = f.is_disabled
          fk.nameSurrogate = f.is_system_named
          fk.createdTimestamp = f.create_date
          fk.modifiedTimestamp = f.modify_date
        }
        tables.forEach { it.foreignKeys.removeSyncPendingChildren(); it.foreignKeys.sort() }
      }
    }

    private fun retrieveChecks() {
      val checks = query(QUERIES.retrieveCheckConstraints) + query(QUERIES.retrieveTypeCheckConstraints)
      inSchema { schema ->
        val tables = affectedTables.filterIsInstance<MsStoredTable>()
        tables.forEach { it.checks_2.markChildrenAsSyncPending() }
        for (c in checks) {
          // A check whose table is not a stored table of this schema is skipped.
          val table = schema.findById<MsStoredTable>(c.table_id.toLong()) ?: continue
          val check = table.checks_2.renew(c.constraint_id.toLong(), c.name) as MsCheck
          // The server's wrapping parentheses are stripped, e.g. ([a]>(0)) becomes [a]>(0).
          check.predicate = helper.normalizeExpression(c.definition)
          // A row with no column name gives an empty column list.
          check.colNames = listOfNotNull(c.column_name)
          check.nameSurrogate = c.is_system_named
          check.createdTimestamp = c.create_date
          check.modifiedTimestamp = c.modify_date
        }
        tables.forEach { it.checks_2.removeSyncPendingChildren(); it.checks_2.sort() }
      }
    }

    private fun retrieveArguments() {
      val args = query(QUERIES.retrieveArguments)
      inSchema { schema ->
        val touched = LinkedHashSet<MsRoutine>()
        // Every routine of the schema is marked, not only those with argument rows, so a routine
        // that lost all its arguments ends up with none.
        schema.routines.forEach { r -> (r as MsRoutine).arguments.markChildrenAsSyncPending(); touched.add(r) }
        for (a in args) {
          val routine = schema.findById<MsRoutine>(a.object_id.toLong()) ?: continue
          // Arguments are matched by position, and a null name is replaced through orEmpty.
          val arg = routine.arguments.renewAt(a.position, a.name.orEmpty()) as MsArgument
          arg.position = a.position
          arg.dataType = makeDataType(a.type_name, a.max_length, a.precision, a.scale)
          // Position 0 is the return value; otherwise is_output decides between OUT and IN.
          arg.argumentDirection = when {
            a.position.toInt() == 0 -> ArgumentDirection.RETURN
            a.is_output -> ArgumentDirection.OUT
            else -> ArgumentDirection.IN
          }
        }
        touched.forEach { it.arguments.removeSyncPendingChildren(); it.arguments.sort() }
      }
    }

    private fun retrieveTriggers() {
      val triggers = query(QUERIES.retrieveTriggers)
      inSchema { schema ->
        val owners = schema.tables + schema.views
        owners.forEach { it.triggers.markChildrenAsSyncPending() }
        for (t in triggers) {
          // A trigger whose owner is not a table or view of this schema is skipped.
          val table = schema.findById<MsTableOrView>(t.table_id) ?: continue
          val trigger = table.triggers.renew(t.trigger_id, t.name) as MsTrigger
          // All three event sets are read the same way, e.g. 3 gives insert and update, 6 update
          // and delete.
          trigger.events = triggerEvents(t.events)
          trigger.firstEvents = triggerEvents(t.first_events)
          trigger.lastEvents = triggerEvents(t.last_events)
          // An instead-of trigger gets INSTEAD_OF; every other trigger is taken as firing after
          // the statement.
          trigger.turn = if (t.is_instead_of_trigger) TrigTurn.INSTEAD_OF else TrigTurn.AFTER_STATEMENT
          trigger.isNotForReplication = t.is_not_for_replication
          trigger.isDisabled = t.is_disabled
          trigger.isEncrypted = t.encrypted
          trigger.createdTimestamp = t.create_date
          trigger.modifiedTimestamp = t.modify_date
        }
        owners.forEach { it.triggers.removeSyncPendingChildren(); it.triggers.sort() }
      }
    }

    private fun retrieveSynonymsSequencesRules() {
      val synonyms = query(QUERIES.retrieveSynonyms)
      val sequences = query(QUERIES.retrieveSequences)
      val rules = query(QUERIES.retrieveRules)
      inSchema { schema ->
        cleanupFamilies({ it(schema.synonyms); it(schema.sequences); it(schema.rules) }) {
          for (s in synonyms) {
            val synonym = schema.synonyms.renew(s.object_id, s.name) as MsSynonym
            // The target name keeps only the parts present, so a synonym with no database part has
            // a two-part reference.
            synonym.targetObjectRef = BasicNameReference.create(listOfNotNull(s.origin_db_name, s.origin_schema_name, s.origin_object_name))
            synonym.isInvalid = s.origin_id == 0L
            synonym.createdTimestamp = s.create_date
            synonym.modifiedTimestamp = s.modify_date
          }
          for (s in sequences) {
            val sequence = schema.sequences.renew(s.object_id, s.name) as MsSequence
            // Each bound goes through wideValue, so the text of a decimal becomes a BigInteger,
            // 1.0 giving 1, and an unreadable value gives null.
            sequence.sequenceIdentity = SequenceIdentity.of(wideValue(s.minimum_value), wideValue(s.start_value),
                                                            wideValue(s.increment), wideValue(s.maximum_value))
            sequence.isCycled = s.is_cycling
            // A null cache size is stored as 0.
            sequence.cacheSize = s.cache_size ?: 0
            // Sequence types are built with length 0 and scale 0, so only decimal and numeric
            // carry a size, e.g. decimal with precision 18 gives decimal(18,0).
            sequence.dataType = makeDataType(s.type_name, 0, s.precision, 0)
            // The underlying system type is kept only when it differs from the declared type name.
            if (s.type_name != s.system_type_name) sequence.underlyingDataType = makeDataType(s.system_type_name, 0, s.precision, 0)
            sequence.createdTimestamp = s.create_date
            sequence.modifiedTimestamp = s.modify_date
          }
          for (r in rules) {
            val rule = schema.rules.renew(r.object_id, r.name) as MsRule
            rule.createdTimestamp = r.create_date
            rule.modifiedTimestamp = r.modify_date
          }
        }
      }
    }

    /** The row-level security policies with their predicates, whose target tables are looked up in the database's schemas. */
    private fun retrieveSecurityPolicies() {
      val policies = query(QUERIES.retrieveSecurityPolicies)
      // Predicates are grouped by the object id of their policy.
      val predicates = query(QUERIES.retrieveSecurityPredicates).groupBy { it.object_id }
      inSchema { schema ->
        cleanupFamilies({ it(schema.securityPolicies) }) {
          for (p in policies) {
            val policy = schema.securityPolicies.renew(p.object_id, p.name) as MsSecurityPolicy
            policy.isEnabled = p.is_enabled
            policy.isNotForReplication = p.is_not_for_replication
            policy.isSchemaBinding = p.is_schema_bound
            policy.createdTimestamp = p.create_date
            policy.modifiedTimestamp = p.modify_date
            // Each policy's predicates are cleaned up on their own, inside the policy loop.
            cleanupFamilies({ it(policy.predicates) }) {
              for (r in predicates[p.object_id].orEmpty()) {
                // Predicates are renewed by their predicate id, with no name.
                val predicate = policy.predicates.renew(r.security_predicate_id, null) as MsSecurityPredicate
                // The target table is searched by object id in every schema of the database,
                // taking the first match; no match leaves both target names null.
                val target = schema.database?.schemas?.firstNotNullOfOrNull { it.tables.getByObjectId(r.target_object_id) }
                predicate.targetSchemaName = target?.schema?.name
                predicate.targetTableName = target?.name
                predicate.definition = r.predicate_definition
                // Codes outside the enums give null: predicate_type indexes
                // MsSecurityPredicateType directly, while operation is shifted down by one, so
                // operation 1 gives the first operation type and 0 gives null.
                predicate.predicateType = MsSecurityPredicateType.values().getOrNull(r.predicate_type)
                predicate.operationType = MsSecurityPredicateOperationType.values().getOrNull(r.operation - 1)
              }
            }
          }
        }
      }
    }

    /** The comments and extended properties of the schema's objects, their columns, arguments and triggers. */
    private fun retrieveExtendedProperties() {
      // Properties are grouped by (object id, position): position 0 holds the object's own
      // properties, other positions its columns or arguments.
      val props = query(QUERIES.retrieveExtendedProperties).groupBy { it.object_id to it.position.toInt() }
      inSchema { schema ->
        fun apply(e: BasicModElement, id: Long, position: Int) = applyProperties(e, props[id to position].orEmpty())
        // Walks every object of the major families; columns and triggers are reached only through
        // tables and views, arguments only through routines.
        for (obj in schema.majorFamilies.flatten()) {
          apply(obj, obj.objectId, 0)
          if (obj is MsTableOrView) {
            obj.columns.forEach { apply(it, obj.objectId, it.position.toInt()) }
            // A trigger's properties are found under its own object id and position 0.
            obj.triggers.forEach { apply(it, it.objectId, 0) }
          }
          // The return value at position 0 is skipped, since position 0 under the routine's id
          // holds the routine's own properties.
          if (obj is MsRoutine) obj.arguments.filter { it.position > 0 }.forEach { apply(it, obj.objectId, it.position.toInt()) }
        }
      }
    }

    /** The permissions given on the schema's objects and their columns. */
    private fun retrieveGrants() {
      val permissions = query(QUERIES.retrieveSchemaPermissions)
      inSchema { schema ->
        val roles = schema.database?.roles
        // A row on an object not found in this schema is dropped; grantees are looked up among the
        // database's roles, and without a database every grant is dropped.
        schema.grants = schema.grants.with(permissions.mapNotNull { p ->
          p.toGrant(schema.findById<MsSchemaObject>(p.object_id) ?: return@mapNotNull null, ObjectKind.SCHEMA,
                    roles?.getByObjectId(p.grantee_principal_id))
        })
      }
    }

    /** The texts of views, routines, rules and triggers (those with `object_id` set, in their tables). */
    private fun retrieveSources() {
      // The query with system sources is used only when the options ask for user and system
      // sources.
      val sources = query(if (options.sources == com.intellij.database.introspection.DBIntrospectionOptions.SourceLoading.USER_AND_SYSTEM_SOURCES)
                            QUERIES.retrieveSourcesWithSys else QUERIES.retrieveSources)
      inSchema { schema ->
        for (s in sources) {
          // An object_id of 0 puts the text on the parent object itself; any other value names a
          // trigger, looked up under its parent table or view; rows with no match are skipped.
          val obj = (if (s.object_id == 0L) schema.findById<MsSourceAware>(s.parent_id)
                     else schema.findById<MsTableOrView>(s.parent_id)?.triggers?.getByObjectId(s.object_id)) ?: continue
          // A null text clears the source and marks the object encrypted.
          obj.sourceText = s.text?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
          obj.isEncrypted = s.text == null
        }
      }
    }
  }

  class Factory : DBIntrospector.Factory {
    /**
     * Each call makes a fresh introspector; the dbms argument is not used.
     */
    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector =
      MsIntrospector(project, modelFactory)

    /** The catalog views read here are those of SQL Server 2008 and later. */
    override fun isSupported(version: Version): Boolean = version.isOrGreater(10)

    override fun getVersion(kind: ObjectKind): Int = PerObjectVersion.DEFAULT[kind]

    /**
     * Outdated checks are not offered for any element.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean = false
  }

  private companion object {
    /** The routine types by the catalog's object type. */
    val ROUTINE_TYPES = mapOf(
      "P" to MsRoutineType.PROCEDURE, "FN" to MsRoutineType.SCALAR_FUNCTION, "IF" to MsRoutineType.INLINE_TABLE_FUNCTION,
      "TF" to MsRoutineType.TABLE_FUNCTION, "PC" to MsRoutineType.CLR_PROCEDURE, "FS" to MsRoutineType.CLR_SCALAR_FUNCTION,
      "FT" to MsRoutineType.CLR_TABLE_FUNCTION)

    /**
     * Action codes 1, 2 and 3 map to cascade, set null and set default; every other code gives no
     * action.
     */
    fun cascadeRule(action: Byte): CascadeRule = when (action.toInt()) {
      1 -> CascadeRule.cascade
      2 -> CascadeRule.set_null
      3 -> CascadeRule.set_default
      else -> CascadeRule.no_action
    }
  }
}
