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

/** The steps with one more, of [priority], added (a copy of a list that can't be changed). */
@JvmName("addToSteps")
internal fun List<IntroStep>.add(priority: Int, perform: (isDump: Boolean, isSaved: Boolean) -> Unit): MutableList<IntroStep> =
  toMutableList().add(priority, perform)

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
      unescaped.append(str[i])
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

  /** The query as the retrievers run it: a DBMS whose scripts depend on the session (its version ...) fits them to it. */
  protected open fun <T> prepared(query: SqlQuery<T>): SqlQuery<T> = query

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

    fun <T> performQuery(query: SqlQuery<T>): T = transaction.query(prepared(query)).runOnce()

    fun <T> performQueryHandleEachRow(query: SqlQuery<List<T>>, action: (T) -> Unit) = performQuery(query).forEach(action)

    /** Runs [action] on the database as one change of the model. */
    fun inDatabase(action: (DD) -> Unit) = inModel { action(database) }
  }

  /** Reads the server's own definition texts of the elements of one database. */
  abstract inner class NativeRetriever<DD : D>(transaction: DBTransaction, database: DD) : AbstractNativeRetriever<DD>(transaction, database)

  /**
   * Reads one schema in [steps]. Every '?' of a schema's query takes the schema's oid; a step whose
   * query fails is reported to the error sink and the next one runs.
   */
  abstract inner class SchemaRetriever<SS : S>(transaction: DBTransaction, schema: SS) : AbstractSchemaRetriever<SS>(transaction, schema) {
    override val introspector: PgBaseIntrospector<R, D, S> get() = this@PgBaseIntrospector

    /** The steps of the details pass. */
    protected open fun steps(): List<IntroStep> = ArrayList()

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
      val run = prepared(query)
      val params = arrayOfNulls<Any>(run.text.count { it == '?' })
      params.fill(schema.objectId)
      return transaction.query(run).runOnce(*params)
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
      val modes = stringsToChars(holder.argModes)
      for ((i, type) in holder.argTypes.orEmpty().withIndex()) {
        val position = (i + 1).toShort()
        val arg = named.createOrGet(holder.argNames?.getOrNull(i)?.ifEmpty { null } ?: "\$$position")
        arg.position = position
        arg.dataType = dataTypeOf(type)
        arg.argumentDirection = when (modes.getOrNull(i)) {
          'o' -> ArgumentDirection.OUT
          'b' -> ArgumentDirection.INOUT
          't' -> ArgumentDirection.RESULT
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

    /** Sets the owner of an object that has one, by name. */
    protected fun owner(o: PgBaseIntroQueries.OwnerHolder) = BasicNameReference.create(o.ownerName)
  }
}
