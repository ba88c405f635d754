package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.basic.BasicModArgument
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.MULTI_DB_SCOPE
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseRoot
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant
import com.intellij.database.model.properties.Grants
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.util.TreePattern
import com.intellij.openapi.project.Project
import com.intellij.database.model.DataType
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIdentifiedElement
import com.intellij.database.model.basic.BasicTableOrViewColumn
import com.intellij.database.model.families.Family
import com.intellij.database.model.families.IdentifyingFamily
import com.intellij.database.model.families.PositioningFamily
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.util.ArrayUtil
import com.intellij.database.dialects.postgresbase.model.PgBaseKey
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeStoredTable
import com.intellij.database.dialects.postgresbase.model.PgBaseModelHelper
import com.intellij.database.dialects.postgresbase.model.PgBaseTable
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController
import com.intellij.database.dialects.postgresbase.model.properties.PgPrivilege
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone
import com.intellij.database.dialects.postgresgreenplumbase.introspector.cascadeRule
import com.intellij.database.model.basic.BasicModCheck
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.model.basic.BasicModForeignKey
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.script.CompositeText
import com.intellij.database.script.SimpleCompositeText
import com.intellij.database.script.generator.NamingService
import com.intellij.lexer.Lexer
import com.intellij.util.text.nullize

private const val POSITION_OF_XMIN: Short = -3
private const val POSITION_OF_OID: Short = -2

/**
 * A zero oid is mapped to Long.MIN_VALUE, the same value canCheckOutdated treats as having no
 * object id.
 */
fun Long.nullizeOid(): Long = if (this == 0L) Long.MIN_VALUE else this

internal fun MutableList<IntroStep>.add(priority: Int, perform: (isDump: Boolean, isSaved: Boolean) -> Unit) = apply {
  add(IntroStep(priority, perform))
}

fun dataTypeOf(spec: String?): DataType =
  spec?.normalizeDataTypeSpec()?.let { DataTypeFactory.of(it) } ?: DataType.UNKNOWN

fun String.normalizeDataTypeSpec(): String {
  val p1 = indexOf('(')
  // The closing bracket is looked up from the end, so "numeric(10,2)[]" splits into "numeric",
  // "10,2" and "[]".
  val p2 = if (p1 >= 0) lastIndexOf(')') else -1
  var spec1 = (if (p1 >= 0) substring(0, p1) else this).trim()
  var spec2 = if (p1 >= 0) (if (p2 > p1) substring(p1 + 1, p2) else substring(p1 + 1)) else null
  var spec3 = if (p2 > p1) substring(p2 + 1) else null
  spec2 = spec2?.trim()?.nullize()
  spec3 = spec3?.trim()?.nullize()
  spec1 = when (spec1) {
    "character varying" -> "varchar"
    "time without time zone" -> "time"
    "timestamp without time zone" -> "timestamp"
    "character" -> "char"
    else -> spec1
  }
  if (spec2 == null && spec3 == null) return spec1
  if (spec2 == "1" && (spec1 == "char" || spec1 == "bit")) spec2 = null // size 1 is the default for char and bit
  // The default zone suffix is dropped so "timestamp(3) without time zone" becomes "timestamp(3)".
  if (spec3 == "without time zone" && (spec1 == "timestamp" || spec1 == "time")) spec3 = null
  return StringBuilder(length).apply {
    append(spec1)
    if (spec2 != null) append('(').append(spec2).append(')')
    if (spec3 != null) append(' ').append(spec3)
  }.toString()
}

internal fun normalizeDefaultExpression(expression: String): String =
  expression.replace("::character varying", "")

/**
 * Parses an array of column positions (like `{1,3,5}`) and returns the names of the corresponding columns,
 * skipping positions that don't resolve to a column.
 */
internal fun peekColNames(columnPositions: String?, what: String, columns: PositioningFamily<out BasicTableOrViewColumn>): List<String> =
  parseArrayOfPositions(columnPositions, what).mapNotNull { columns.getColumnName(it) }

/**
 * Negative positions other than the two known system columns, and zero, give no name.
 */
fun PositioningFamily<out BasicTableOrViewColumn>.getColumnName(position: Short): String? =
  when (position) {
    POSITION_OF_XMIN -> "xmin"
    POSITION_OF_OID -> "oid"
    else -> if (position > 0) getByNaturalPosition(position.toInt())?.name else null
  }

fun parseArrayOfPositions(str: String?, what: String): List<Short> {
  val strings = parseArrayOfStrings(str)
  if (strings.isEmpty()) return emptyList() // avoid allocation
  try {
    return strings.map { it.toShort() }
  }
  catch (nfe: NumberFormatException) {
    // A non-numeric item or one outside the Short range fails the whole parse, naming what was
    // parsed and the raw text.
    throw PgIntrospectionException("Cannot parse %s: '%s'".format(what, str), nfe)
  }
}

private val NO_CHARS = CharArray(0)

fun stringsToChars(strings: Array<String?>?): CharArray {
  if (strings == null || strings.isEmpty()) return NO_CHARS
  return CharArray(strings.size) { strings[it]?.firstOrNull() ?: '\u0000' }
}

internal val arrayWithJust0 = arrayOf<Short?>(0.toShort())

/**
 * A single-zero array is replaced by one shared instance, so equal results share one object.
 */
internal fun Array<Short>.optimizeFor0() = if (size == 1 && this[0].toInt() == 0) arrayWithJust0 else this

@JvmOverloads
fun parseArrayOfStrings(str: String?, delimiter: String = ","): Array<String> {
  val len = str?.length ?: 0
  if (len == 0) return ArrayUtil.EMPTY_STRING_ARRAY
  // Text like {a,b} is split on the delimiter, which is used as a regex, and each item is
  // unescaped.
  if (str != null && len >= 2 && str[0] == '{' && str[len - 1] == '}') {
    val inner = str.substring(1, len - 1)
    return inner.split(delimiter.toRegex()).dropLastWhile { it.isEmpty() }.map { unescape(it) }.toTypedArray()
  }
  else {
    // Text without braces is read as space-separated, e.g. "1 3 5" gives three items; trailing
    // empty items are dropped.
    return str!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
  }
}

fun unescape(str: String): String {
  val last = str.length - 1
  // Only a value wrapped in double quotes is unescaped; inside it, '/' drops itself and keeps the
  // next char, so "a/,b" in quotes becomes a,b.
  if (str.length >= 2 && str[0] == '"' && str[last] == '"') {
    val unescaped = StringBuilder(str.length - 2)
    var i = 1
    while (i<last) {
      val c = str[i]
      if (c == '/' && i+1<last)
        i+=1
      unescaped.append(c)
      i += 1
    }
    return unescaped.toString()
  }
  else return str
}

internal fun String.removeSuffix(c: Char) =
  if (length > 0 && this[length - 1] == c) substring(0, length - 1) else this

/**
 * Returns the first match found while walking the elements in order, or null.
 */
internal inline fun <T:BasicElement, E:BasicIdentifiedElement> Family<out T>.findSub(id: Long, f: (T)->IdentifyingFamily<out E>): E? {
  for (e in this) {
    val res = f(e).getByObjectId(id)
    if (res != null) return res
  }
  return null
}

fun canCheckOutdated(e: BasicElement?) =
  e == null || (e is PgBaseCatalogObject && e.objectId != Long.MIN_VALUE && e.stateNumber != 0L)

const val REL_TABLE: Char = 'r'
private const val REL_VIEW: Char = 'v'

// any relation kind
const val REL_ANY = '\u0000'

/** The privileges by the letter an access list item writes them with. */
private val PRIVILEGES = mapOf(
  'r' to "SELECT", 'w' to "UPDATE", 'a' to "INSERT", 'd' to "DELETE", 'D' to "TRUNCATE", 'x' to "REFERENCES",
  't' to "TRIGGER", 'X' to "EXECUTE", 'U' to "USAGE", 'C' to "CREATE", 'c' to "CONNECT", 'T' to "TEMPORARY",
  'm' to "MAINTAIN", 's' to "SET", 'A' to "ALTER SYSTEM",
)

/**
 * Adds the grants of an object's access list (items like `grantee=ar*w/grantor`) to [into], each
 * limited to the columns at [subs] (none: the whole object). An empty grantee is PUBLIC, a '*'
 * after a privilege gives it with the grant option; a null list (the default privileges) adds none.
 */
fun aclGrants(objectId: Long, subs: List<Short>, acl: Array<String>?, into: MutableList<PgObjectGrant>) {
  for (item in acl.orEmpty()) {
    val eq = item.lastIndexOf('=', item.indexOf('/').let { if (it < 0) item.length else it })
    if (eq < 0) throw PgIntrospectionException("Cannot parse access list item: '%s'".format(item), null)
    val grantee = unescape(item.substring(0, eq)).ifEmpty { "PUBLIC" }
    val privileges = item.substring(eq + 1).substringBefore('/')
    for ((i, c) in privileges.withIndex()) {
      val privilege = PRIVILEGES[c] ?: continue
      val state = if (privileges.getOrNull(i + 1) == '*') Grants.State.GRANT_WITH_GRANT_OPTION else Grants.State.GRANT
      into.add(PgObjectGrant(objectId, subs, grantee, privilege, state))
    }
  }
}

/** One step of a schema's retrieval; the steps run by ascending [priority]. */
class IntroStep(val priority: Int, val perform: (isDump: Boolean, isSaved: Boolean) -> Unit)

/** What the catalog gave can't be read. */
class PgIntrospectionException(message: String, cause: Throwable?) : RuntimeException(message, cause)

/**
 * The base of the introspectors of the PostgreSQL family: it reads the catalog (pg_catalog) with
 * the DBMS's [queries] into a model whose root holds the databases, each holding its schemas. A
 * connection reads only its own database, so the other databases are listed, the current one is
 * read. Failures of one part are reported to [errorSink] and the run goes on.
 */
abstract class PgBaseIntrospector<R : PgBaseRoot, D : PgBaseDatabase, S : PgBaseSchema>(
  dbms: Dbms,
  project: Project,
  factory: ModelFactory,
) : BaseIntrospector<R, D, S>(dbms, project, factory) {

  abstract val queries: PgBaseIntroQueries

  override val defaultScope: TreePattern
    get() = MULTI_DB_SCOPE

  override fun introspectSessionState(tran: DBTransaction) {
    initConnectionRelatedState()
  }

  /** Fills what depends on the connection (server version ...) before a run reads anything. */
  protected open fun initConnectionRelatedState() {
    inModel { root -> root.serverVersion = serverVersion }
  }

  override fun introspectServerObjects() {
    inTransactionUnit { tran -> inModel { root -> retrieveServerObjects(tran, root) } }
  }

  /** Reads the server-wide objects (roles ...) into the root. */
  protected open fun retrieveServerObjects(tran: DBTransaction, root: R) {
  }

  /** Lists the databases, then the schemas of the current one. */
  override fun introspectNamespacesInTran(tran: DBTransaction) {
    val databases = tran.query(queries.listDatabases).runOnce()
    var current: D? = null
    inModel { root ->
      @Suppress("UNCHECKED_CAST")
      val family = root.familyOf(ObjectKind.DATABASE) as ModNamingIdentifyingFamily<D>
      family.markChildrenAsSyncPending()
      for (d in databases) {
        val db: D = family.renew(d.id, d.name)
        applyDatabase(db, d)
        if (d.is_current) current = db
      }
      family.removeSyncPendingChildren()
      family.sort()
    }
    current?.let { createDatabaseRetriever(tran, it).retrieveSchemas() }
  }

  /** Runs [query] in [tran], every '?' taking [id] (an object's oid, 0 for none), and hands each row to [action]. */
  fun <T> performQueryHandleEachRow(tran: DBTransaction, query: SqlQuery<List<T>>, id: Long, action: (T) -> Unit) {
    val params = arrayOfNulls<Any>(query.text.count { it == '?' })
    params.fill(id)
    tran.query(query).runOnce(*params).forEach(action)
  }

  /** Sets the DBMS's own properties of a listed database: its comment, whether it is the current one ... */
  protected open fun applyDatabase(db: D, d: PgBaseIntroQueries.OneDatabase) {
  }

  /**
   * Reads the current database and its schemas in scope (the given namespaces, or, for none, the
   * lists read again first); the server's roles come with it.
   */
  @Suppress("UNCHECKED_CAST")
  override fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?) {
    val whole = namespaces.isNullOrEmpty()
    if (whole) introspectNamespacesInTran(tran)
    handleErrors("Introspect server objects") { inModel { root -> retrieveServerObjects(tran, root) } }
    val database = model.root.currentDatabase as D? ?: return
    if (whole || namespaces!!.contains(database)) {
      handleErrors("Introspect database " + database.name) { createDatabaseRetriever(tran, database).process() }
    }
    val schemas = (if (whole) database.schemas.filter(::isIntrospected) else namespaces!!.filterIsInstance<PgBaseSchema>()) as List<S>
    for (schema in schemas) {
      handleErrors("Introspect schema " + schema.name) { createSchemaRetriever(tran, schema).process() }
    }
  }

  abstract override fun createSchemaRetriever(transaction: DBTransaction, schema: S): AbstractSchemaRetriever<out S>

  protected abstract fun createDatabaseRetriever(transaction: DBTransaction, database: D): DatabaseRetriever<D>

  /** The DBMS's model helper; null where the introspector asks none. */
  open val helper: PgBaseModelHelper? get() = null

  fun setQueryParameter(name: String, value: Any) {
    parametersMap[name] = value
  }

  /** Runs [query] (one taking no parameters) in a transaction of its own and gives its result. */
  fun <T> performQuery(query: SqlQuery<T>): T = inTransaction { it.query(query).runOnce() }

  /** Reads what the session tells of its user (rights ...) into the query parameters; this base reads nothing. */
  protected open fun retrieveSessionBriefInfo(tran: DBTransaction) {
  }

  /** The SQL expression of the age of the transaction whose id [tx] gives. */
  open fun generateDbAge(tx: String): String = "pg_catalog.age($tx)"

  /** Whether a run reads the server objects (roles, tablespaces) that are new since the model's last run. */
  protected open fun loadNewServerObjects(): Boolean = true

  /** Whether the server gives the id of the current transaction, which an incremental run starts from. */
  protected open fun isItPossibleToRetrieveCurrentXid(): Boolean = true

  /** Reads the time zones the server knows (name and abbreviation) into the root. */
  protected open fun retrieveTimeZones(transaction: DBTransaction) {
    val zones = transaction.query(queries.retrieveTimeZones).runOnce()
    inModel { root -> root.setTimeZones(zones.associate { it.name to PgTimeZone(it.name, it.abbrev) }) }
  }

  /**
   * Reads one item of an access list as the server writes it (`grantee=arw*d/grantor`: an empty grantee
   * is PUBLIC, a '*' after a privilege's letter gives it with the grant option); null for text that is
   * no such item. [ns] unquotes the grantee.
   */
  open fun parseAclItem(lex: Lexer, ns: NamingService, item: String): PgAclItem? {
    val eq = item.lastIndexOf('=', item.indexOf('/').let { if (it < 0) item.length else it })
    if (eq < 0) return null
    val grantee = ns.unquoteIdentifier(item.substring(0, eq))
    val granteeId = if (grantee.isEmpty()) 0L else PgObjectGrantController.findGranteeId(model.root, grantee) ?: -Long.MAX_VALUE
    val letters = item.substring(eq + 1).substringBefore('/')
    val privileges = ArrayList<PgPrivilege>()
    val grantable = ArrayList<PgPrivilege>()
    for ((i, c) in letters.withIndex()) {
      val privilege = PgPrivilege.byLetter(c) ?: continue
      privileges.add(privilege)
      if (letters.getOrNull(i + 1) == '*') grantable.add(privilege)
    }
    return PgAclItem(granteeId, privileges, grantable)
  }

  /**
   * Adds the grants of an object's access list, each item read by [parseAclItem] (one it can't read is
   * left out), to [into]. A grantee is named by its role; PUBLIC and a grantee of no role the model
   * knows are named PUBLIC.
   */
  fun aclItemGrants(objectId: Long, acl: Array<String>?, lex: Lexer, ns: NamingService, into: MutableList<PgObjectGrant>) {
    val roles = model.root.familyOf(ObjectKind.ROLE) as? IdentifyingFamily<*>
    for (text in acl.orEmpty()) {
      val item = parseAclItem(lex, ns, text) ?: continue
      val grantee = (roles?.getByObjectId(item.granteeId) as? BasicNamedElement)?.name ?: "PUBLIC"
      for (p in item.privileges) {
        val state = if (p in item.grantable) Grants.State.GRANT_WITH_GRANT_OPTION else Grants.State.GRANT
        into.add(PgObjectGrant(objectId, emptyList(), grantee, p.sqlName, state))
      }
    }
  }

  /** Reads one database: its schema list and its own objects. */
  abstract inner class DatabaseRetriever<DD : D>(transaction: DBTransaction, database: DD) : AbstractDatabaseRetriever<DD>(transaction, database) {
    override fun process() {
      retrieveSchemas()
      retrieveServerAndDatabaseObjects()
    }

    override fun retrieveSchemas() {
      val schemas = transaction.query(queries.listSchemas).runOnce()
      inModel {
        @Suppress("UNCHECKED_CAST")
        val family = database.familyOf(ObjectKind.SCHEMA) as ModNamingIdentifyingFamily<S>
        family.markChildrenAsSyncPending()
        for (s in schemas) {
          val schema: S = family.renew(s.id, s.name)
          schema.stateNumber = s.state_number
          applySchema(schema, s)
        }
        family.removeSyncPendingChildren()
        family.sort()
      }
    }

    /** Sets the DBMS's own properties of a listed schema: its comment, whether it is the current one, its owner ... */
    protected open fun applySchema(schema: S, s: PgBaseIntroQueries.OneSchema) {
    }

    override fun retrieveServerAndDatabaseObjects() {
      beforeServerAndDatabaseObjectsRetrieval()
      introspectDatabaseObjects(true, true)
    }

    protected open fun beforeServerAndDatabaseObjectsRetrieval() {
    }

    /** Reads the database's own objects: dropped ones go when [detectDropped], new ones come when [loadNew]. */
    protected open fun introspectDatabaseObjects(detectDropped: Boolean, loadNew: Boolean) {
    }

    fun <T> performQuery(query: SqlQuery<T>): T = transaction.query(query).runOnce()

    fun <T> performQueryHandleEachRow(query: SqlQuery<List<T>>, action: (T) -> Unit) = performQuery(query).forEach(action)

    /** Runs [action] on the database as one change of the model. */
    fun inDatabase(action: (DD) -> Unit) = inModel { action(database) }

    /** Whether the run reads the database's own objects that are new since the model's last run. */
    open fun loadNewIntrospectDatabase(): Boolean = true

    /**
     * Reads the comments of the database's objects apart from the objects; this base reads none, as
     * its queries give each object's comment in the object's row.
     */
    open fun introspectComments(detectDropped: Boolean, loadNew: Boolean) {
    }
  }

  /**
   * Reads one schema in [steps]. Every '?' of a schema's query takes the schema's oid; a step whose
   * query fails is reported to the error sink and the next one runs.
   */
  abstract inner class SchemaRetriever<SS : S>(transaction: DBTransaction, schema: SS) : AbstractSchemaRetriever<SS>(transaction, schema) {
    override val introspector: PgBaseIntrospector<R, D, S> get() = this@PgBaseIntrospector

    /** The steps of the details pass. */
    protected open fun steps(): MutableList<IntroStep> = ArrayList()

    override fun retrieveMainContent() {
      for (step in steps().sortedBy { it.priority }) {
        try {
          step.perform(false, false)
        }
        catch (e: DBException) {
          errorSink.consume(schema.name, e)
        }
      }
    }

    fun <T> performQuery(query: SqlQuery<T>): T {
      val params = arrayOfNulls<Any>(query.text.count { it == '?' })
      params.fill(schema.objectId)
      return transaction.query(query).runOnce(*params)
    }

    fun <T> performQueryHandleEachRow(query: SqlQuery<List<T>>, action: (T) -> Unit) = performQuery(query).forEach(action)

    /** Runs [action] on the schema as one change of the model. */
    override fun inSchema(action: (SS) -> Unit) = inModel { action(schema) }

    protected fun reportRetrieving(kind: ObjectKind) = trace { "Retrieving ${kind.name()} of ${schema.name}" }

    /** Adds the grants that the columns' access lists give (each limited to its column) to [newGrants]. */
    fun toGrants(columns: List<PgBaseIntroQueries.AttrAcl>, newGrants: MutableList<PgObjectGrant>) {
      for (c in columns) aclGrants(c.object_id, listOf(c.attr_position), c.acl, newGrants)
    }

    /** Reads the schema's aggregates: the dropped ones go when [detectDropped], new and changed ones come when [loadNew]. */
    open fun retrieveAggregates(detectDropped: Boolean, loadNew: Boolean) {
      reportRetrieving(ObjectKind.AGGREGATE)
      inSchema(PgBaseIntrospectorSchemaRetrieverRetrieveAggregatesClosure(this, detectDropped, loadNew))
    }

    /**
     * Sets the arguments of [routine] (its family [args]) from [holder]: the result as the unnamed
     * return argument, then each argument by its name (an unnamed one by its position: `$1` ...) with
     * its type and mode. The arguments it doesn't set stay sync-pending.
     */
    fun processArgs(holder: PgBaseIntroQueries.ArgsHolder, args: ModPositioningNamingFamily<out BasicModArgument>, routine: BasicModRoutine) {
      args.markChildrenAsSyncPending()
      holder.resultType?.let { type ->
        val result = routine.createOrGetReturnArgument()
        result.resetSyncPending()
        result.dataType = dataTypeOf(type)
      }
      @Suppress("UNCHECKED_CAST")
      val named = args as ModNamingFamily<BasicModArgument>
      for ((i, type) in holder.argTypes.orEmpty().withIndex()) {
        val position = (i + 1).toShort()
        val arg = named.createOrGet(holder.argNames?.getOrNull(i)?.ifEmpty { null } ?: "\$$position")
        arg.position = position
        arg.dataType = dataTypeOf(type)
        arg.argumentDirection = when (holder.argModes?.getOrNull(i)) {
          "o" -> ArgumentDirection.OUT
          "b" -> ArgumentDirection.INOUT
          "t" -> ArgumentDirection.RESULT
          else -> ArgumentDirection.IN
        }
      }
    }

    /** Sets an aggregate's own properties from its row: its transition and final routines, state type, initial value ... */
    open fun processAggregate(agg: PgBaseIntroQueries.OneAggregate, aggregate: PgBaseAggregate) {
      aggregate.transitionRef = agg.transition_function?.let { BasicNameReference.create(it) }
      aggregate.finalRef = agg.final_function?.let { BasicNameReference.create(it) }
      aggregate.transitionDataType = dataTypeOf(agg.transition_type)
      aggregate.initialValue = agg.initial_value
      aggregate.comment = agg.description
      if (aggregate is PgBaseObjectWithOwner) aggregate.ownerRef = owner(agg)
    }

    /**
     * Adds the grants of the columns whose access lists changed since [tx] (all for null) to
     * [newGrants], in place of the grants it held for those columns; a failure goes to the error sink.
     */
    fun retrieveColumnAcl(tx: Long?, newGrants: MutableList<PgObjectGrant>) {
      val columns = ArrayList<PgBaseIntroQueries.AttrAcl>()
      try {
        queries.processColumnAcls(transaction, schema, tx, PgBaseIntrospectorSchemaRetrieverRetrieveColumnAclInlinedContinueOnDbErrorLambda1(this, tx, newGrants, columns))
        toGrants(columns, newGrants)
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }


    /** Whether the column access lists are read only for the columns changed since the last run; this base reads them all. */
    open fun incrementalColAcl(): Boolean = false

    /** Whether the view sources are read only for the views changed since the last run; this base reads them all. */
    open fun incrementalViewSources(): Boolean = false

    /** Whether what hangs on the tables (columns, keys, indices) is read only for the tables changed since the last run. */
    open fun shouldIntrospectTableRelatedDataIncremental(): Boolean = false

    /** Tells from the schema's brief info what changed since the last run; this base reads the whole schema, so it has nothing to tell. */
    open fun analyzeBriefInfo() {
    }

    /** The families that the schema's relations (tables, views, materialized views) go to; none in this base. */
    open fun tableFamilies(sc: SS): Array<ModNamingIdentifyingFamily<out PgBaseLikeStoredTable>> = emptyArray()

    /** Notes the types the schema's objects use; this base notes none. */
    open fun obtainUsedTypes() {
    }

    /** Reads the schema's routines ([detectDropped] and [loadNew] as for aggregates); this base reads none. */
    open fun retrieveRoutines(detectDropped: Boolean, loadNew: Boolean) {
    }

    /** Reads the triggers of the schema's relations; this base reads none. */
    open fun retrieveTriggers(detectDropped: Boolean, loadNew: Boolean) {
    }

    /** Reads the rules of the schema's relations; this base reads none. */
    open fun retrieveRules(detectDropped: Boolean, loadNew: Boolean) {
    }

    /** Reads the texts of the rules; this base reads none. */
    open fun retrieveRulesSources() {
    }

    /** Reads the attributes of the schema's composite types; this base reads none. */
    open fun retrieveStructAttributes() {
    }

    /** Reads the source texts of the schema's routines; this base reads none. */
    open fun retrieveFunSources() {
    }

    /**
     * Reads the schema's relations into the families that [tableFamilies] names, by their kind (a
     * view, a materialized view, else a table); those the server no longer has are removed.
     */
    fun retrieveRelations() {
      reportRetrieving(ObjectKind.TABLE)
      val tables = performQuery(queries.retrieveTables)
      inSchema { sc ->
        val families = tableFamilies(sc)
        families.forEach { it.markChildrenAsSyncPending() }
        for (t in tables) {
          val kind = when (t.table_kind) {
            'v' -> ObjectKind.VIEW
            'm' -> ObjectKind.MAT_VIEW
            else -> ObjectKind.TABLE
          }
          val family = sc.familyOf(kind)?.takeIf { f -> families.any { it === f } } ?: continue
          @Suppress("UNCHECKED_CAST")
          val table = (family as ModNamingIdentifyingFamily<PgBaseLikeStoredTable>).renew(t.table_id, t.table_name)
          table.stateNumber = t.state_number
          table.comment = t.description
          table.ownerRef = owner(t)
          if (kind == ObjectKind.MAT_VIEW) processModView(table, t)
        }
        families.forEach { it.removeSyncPendingChildren(); it.sort() }
      }
    }

    /** Sets a materialized view's own properties from its row; this base has none to set. */
    open fun processModView(table: PgBaseLikeStoredTable, t: PgBaseIntroQueries.OneTable) {
    }

    /** Reads the columns of the relations of [tableFamilies]; those the server no longer has are removed. */
    fun retrieveRelationColumns() {
      reportRetrieving(ObjectKind.COLUMN)
      val columns = performQuery(queries.retrieveColumns).groupBy { it.table_id }
      inSchema { sc ->
        for (table in tableFamilies(sc).flatMap { it }) {
          @Suppress("UNCHECKED_CAST")
          val family = table.columns as ModPositioningNamingFamily<PgBaseLikeColumn>
          family.markChildrenAsSyncPending()
          for (c in columns[table.objectId].orEmpty()) processColumn(c, family.createOrGet(c.column_name ?: continue), family, table)
          family.removeSyncPendingChildren()
          family.sort()
        }
      }
    }

    /** Sets a column's properties from its row: position, type, comment, and for a stored one nullability and default. */
    open fun processColumn(col: PgBaseIntroQueries.OneColumn, column: PgBaseLikeColumn, columns: ModPositioningNamingFamily<out PgBaseLikeColumn>, table: PgBaseLikeStoredTable) {
      column.position = col.column_position
      column.dataType = dataTypeOf(col.type_spec)
      column.comment = col.description
      if (table is PgBaseTable) {
        column.isNotNull = col.mandatory
        column.defaultExpression = col.column_default?.let(::normalizeDefaultExpression)
      }
    }

    /**
     * Reads the keys, foreign keys and checks of the tables of [tableFamilies]; those the server no
     * longer has are removed. A foreign key's table is looked for in the schema's families.
     */
    fun retrieveTableConstraints() {
      reportRetrieving(ObjectKind.KEY)
      val constraints = performQuery(queries.retrieveConstraints).groupBy { it.table_id }
      inSchema { sc ->
        val relations = tableFamilies(sc).flatMap { it }
        for (table in relations.filterIsInstance<PgBaseTable>()) {
          val families = listOf(table.keys, table.foreignKeys, table.checks)
          families.forEach { it.markChildrenAsSyncPending() }
          for (con in constraints[table.objectId].orEmpty()) {
            val colNames = peekColNames(con.columns, "constraint columns", columnsOf(table))
            when (con.constraint_type) {
              'p', 'u' -> {
                val key = renewIn<BasicModKey>(table.keys, con.constraint_id, con.constraint_name)
                key.setColNames(colNames)
                if (key is PgBaseKey) processKey(key, table, con)
              }
              'f' -> {
                val fk = renewIn<BasicModForeignKey>(table.foreignKeys, con.constraint_id, con.constraint_name)
                val refTable = relations.firstOrNull { it.objectId == con.ref_table_id }
                fk.setColNames(colNames)
                fk.refTableRef = refTable?.let { BasicNameReference.create(listOfNotNull(sc.name, it.name)) }
                fk.setRefColNames(refTable?.let { peekColNames(con.ref_columns, "referenced columns", columnsOf(it)) }.orEmpty())
                fk.onUpdate = cascadeRule(con.on_update)
                fk.onDelete = cascadeRule(con.on_delete)
                fk.isDeferrable = con.is_deferrable
                fk.isInitiallyDeferred = con.is_init_deferred
                fk.comment = con.description
                if (fk is PgBaseCatalogObject) fk.stateNumber = con.state_number
              }
              'c' -> {
                val check = renewIn<BasicModCheck>(table.checks, con.constraint_id, con.constraint_name)
                check.setColNames(colNames)
                check.predicate = con.predicate
                check.comment = con.description
                if (check is PgBaseCatalogObject) check.stateNumber = con.state_number
              }
            }
          }
          families.forEach { it.removeSyncPendingChildren(); it.sort() }
        }
      }
    }

    @Suppress("UNCHECKED_CAST")
    private fun columnsOf(table: PgBaseLikeStoredTable) = table.columns as PositioningFamily<out BasicTableOrViewColumn>

    /** Sets a key's properties from its row: primary or unique, deferrability, its index (by the index's oid), comment. */
    open fun processKey(key: PgBaseKey, table: PgBaseTable, con: PgBaseIntroQueries.OneConstraint) {
      key.isPrimary = con.constraint_type == 'p'
      key.isDeferrable = con.is_deferrable
      key.isInitiallyDeferred = con.is_init_deferred
      key.underlyingIndexRef = table.indices.filterIsInstance<PgBaseCatalogObject>().firstOrNull { it.objectId == con.index_id }
        ?.let { BasicNameReference.create((it as BasicNamedElement).name) }
      key.comment = con.description
      if (key is PgBaseCatalogObject) key.stateNumber = con.state_number
    }

    /** Sets the source texts of the views and materialized views of [tableFamilies] (none for a relation the server gives none). */
    fun retrieveRelationSources() {
      reportRetrieving(ObjectKind.VIEW)
      val sources = performQuery(queries.retrieveViewSources)
      inSchema { sc ->
        for (table in tableFamilies(sc).flatMap { it }) {
          if (table !is BasicModSourceAware) continue
          table.setSourceText(sources[table.objectId]?.trim()?.removeSuffix(';')?.let { SimpleCompositeText(it, CompositeText.Kind.DECOMPILED_TEXT) })
        }
      }
    }

    /** Sets the schema's grants from the access lists of its relations, routines and types (see [aclItemGrants]). */
    fun retrieveAclItemGrants(lex: Lexer, ns: NamingService) {
      val grants = ArrayList<PgObjectGrant>()
      queries.processObjectAcls(transaction, schema, null) { aclItemGrants(it.object_id, it.acl, lex, ns, grants) }
      inSchema { sc -> (sc as? PgBaseGrantsHolder)?.grants = Grants(grants) }
    }

    /** Sets the owner of an object that has one, by name. */
    protected fun owner(o: PgBaseIntroQueries.OwnerHolder) = BasicNameReference.create(o.ownerName)
  }
}

/** The element of [family] with the object id, renamed to [name] (created when new); by name where the family keeps no ids. */
@Suppress("UNCHECKED_CAST")
private fun <E : BasicModElement> renewIn(family: ModNamingFamily<out BasicModElement>, id: Long, name: String?): E =
  if (family is ModNamingIdentifyingFamily<*>) (family as ModNamingIdentifyingFamily<E>).renew(id, name)
  else (family as ModNamingFamily<E>).createOrGet(name ?: "")
