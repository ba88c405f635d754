package com.intellij.database.dialects.base.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.DataSourceSchemaMapping
import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.introspection.DBIntrospectionOptions
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.introspection.ElevationIntrospectionTask
import com.intellij.database.introspection.IntrospectionTask
import com.intellij.database.introspection.RegularSyncIntrospectionTask
import com.intellij.database.layoutedQueries.DBFacade
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModRoot
import com.intellij.database.model.basic.BasicModSchema
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.remote.jdba.core.ConnectionInfo
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.remote.jdba.sql.SqlQuery
import com.intellij.database.util.Version
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project
import com.intellij.util.containers.JBIterable
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.util.PairConsumer

/**
 * The base of the introspectors that read a DBMS's own catalog with queries. It binds to a model,
 * runs the queries on the attached connection inside transactions, and changes the model in
 * steps ([inModel]). A run reads the namespaces in scope: the options' scope, else [defaultScope].
 * R is the model's root, D its database (the root itself for one-database models), S its schema.
 */
abstract class BaseIntrospector<R : BasicModRoot, D : BasicModElement, S : BasicModSchema>(
  val dbms: Dbms,
  val project: Project,
  private val modelFactory: ModelFactory,
) : DBIntrospector {
  /**
   * The logger is named after the concrete introspector class.
   */
  protected val log: Logger = Logger.getInstance(javaClass)

  /** Where failures that don't stop a run go: a title (or null) and the failure; logged unless set. */
  var errorSink: PairConsumer<String?, Throwable> = PairConsumer { title, e -> log.warn(title ?: "Introspection", e) }

  /**
   * This is null until init.
   */
  private var myModel: BasicModModel? = null
  /**
   * This is null while no connection is attached.
   */
  private var myFacade: DBFacade? = null
  private var myInfo: ConnectionInfo? = null

  /**
   * This fails until init has run.
   */
  override val model: BasicModModel
    get() = myModel ?: throw IllegalStateException(javaClass.simpleName + " is not initialized")

  override var options: DBIntrospectionOptions = BaseIntrospectionFunctions.DEFAULT_OPTIONS

  override var progressIndicator: ProgressIndicator? = null

  /** The version of the attached server; zero before a connection is attached. */
  var serverVersion: Version = Version.ZERO
    private set

  /** The attached connection; null when none is attached. */
  var dbConnection: DatabaseConnectionCore? = null
    private set

  /** What the attached connection tells of itself (database, schema, user); fails when none is attached. */
  val dbConnectionInfo: ConnectionInfo
    get() = myInfo ?: throw IllegalStateException("Not connected to database")

  override val currentDatabase: String?
    get() = myInfo?.databaseName

  override fun init(model: BasicModModel?, dataSource: LocalDataSource?): BasicModModel {
    // An introspector is bound to one model for its life, and a second init fails.
    check(myModel == null) { javaClass.simpleName + " already initialized" }
    // a model of another DBMS is put aside and a new one is filled instead
    val theModel = if (model == null || model.dbms != dbms) {
      model?.shelve(true)
      modelFactory.createModel(dbms)
    }
    else model
    myModel = theModel
    return theModel
  }

  override fun attachToDB(connection: DatabaseConnectionCore) {
    // Attaching again first releases the connection attached before.
    if (myFacade != null) detachFromDB()
    // Every transaction of this attachment runs on the one leased connection.
    val facade = DBFacadeProvider.createFacadeWithSingleLeasedConnection(connection)
    myFacade = facade
    myInfo = facade.connectionInfo
    dbConnection = connection
    serverVersion = connection.version
  }

  /**
   * serverVersion keeps the last attached server's version.
   */
  override fun detachFromDB() {
    myFacade?.detachFromDB()
    myFacade = null
    dbConnection = null
    myInfo = null
  }

  /**
   * An elevation task reads the schemas it names. A regular sync reads its namespaces, or
   * everything when it names none. Any other task reads everything.
   */
  override fun introspect(task: IntrospectionTask) {
    when (task) {
      is RegularSyncIntrospectionTask -> introspectAuto(task.namespaces?.toList())
      is ElevationIntrospectionTask -> introspectAuto(task.schemas.keys.toList())
      else -> introspectAuto()
    }
  }

  override fun introspectAuto() {
    introspectAuto(null)
  }

  /** Reads the namespace list again, in one transaction. */
  fun introspectNamespaces() {
    inTransactionUnit { tran -> introspectNamespacesInTran(tran) }
  }

  /** Reads the namespaces given, or, for none, the namespace list and then what is in scope. */
  private fun introspectAuto(namespaces: Collection<BasicNamespace>?) {
    // Session state is read first, in the same transaction, so the model's root has the server
    // version before the namespaces are read.
    inTransactionUnit { tran ->
      introspectSessionState(tran)
      introspectAutoInTran(tran, namespaces)
    }
    // Server objects are read only on a full run, after the transaction has ended.
    if (namespaces == null) introspectServerObjects()
  }

  /** Reads the namespace again; the objects named are among those it reads. */
  override fun introspectFragment(namespace: BasicNamespace, withSources: Boolean, objectKind: ObjectKind, vararg objectNames: String) {
    // Only the namespace narrows the read: the kind, the names and withSources are not used.
    introspectAuto(listOf(namespace))
  }

  override fun introspectNativeDefinitions(elements: Iterable<BasicElement>, withNestedElements: Boolean): Map<BasicElement, Array<String>> {
    // LinkedHashMap keeps the elements in the order the definitions were put in.
    val result = LinkedHashMap<BasicElement, Array<String>>()
    introspectNativeDefinitions(elements, withNestedElements, result)
    return result
  }

  /** Puts the DBMS's own definitions (DDL text) of the elements into [result]; a DBMS that gives none puts nothing. */
  protected open fun introspectNativeDefinitions(elements: Iterable<BasicElement>,
                                                 withNestedElements: Boolean,
                                                 result: MutableMap<BasicElement, Array<String>>) {
  }

  /**
   * No element is ever reported invalid here.
   */
  override fun retrieveInvalid(elements: Iterable<BasicElement>): Map<BasicElement, Boolean> = emptyMap()

  override fun collectDiagnosticInfo(elements: Iterable<BasicElement>): String? =
    javaClass.simpleName + " for " + dbms.displayName + " " + serverVersion

  /** Reads what the session says of itself (current database, schema, user). */
  protected open fun introspectSessionState(tran: DBTransaction) {
    inModel { root -> root.serverVersion = serverVersion }
  }

  /** Reads the list of namespaces (databases, schemas) into the model. */
  protected abstract fun introspectNamespacesInTran(tran: DBTransaction)

  /** Reads [namespaces], or, for none, what is in scope. */
  protected abstract fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?)

  protected abstract fun createSchemaRetriever(transaction: DBTransaction, schema: S): AbstractSchemaRetriever<out S>

  protected abstract fun createNativeRetriever(transaction: DBTransaction, database: D): AbstractNativeRetriever<out D>

  /** Whether [e] is in the options' scope, or, when they name none, in the default scope. */
  fun isIntrospected(e: BasicElement): Boolean =
    DataSourceSchemaMapping.matches(options.scope, e) || options.scope.isEmpty && DataSourceSchemaMapping.matches(defaultScope, e)

  /** Runs [action] in one transaction on the attached connection and gives its result. */
  fun <T> inTransaction(action: (DBTransaction) -> T): T {
    // This fails when no connection is attached.
    val facade = myFacade ?: throw IllegalStateException("Not connected to database")
    return facade.inTransaction(action)
  }

  fun inTransactionUnit(action: (DBTransaction) -> Unit) {
    inTransaction(action)
  }

  /** Runs [action] in a unit of work of its own on the attached connection (after the run's transaction, for server objects). */
  fun inSessionUnit(action: (DBTransaction) -> Unit) {
    // Here this is one more transaction, the same as inTransaction.
    inTransaction(action)
  }

  /** Runs [query] in this transaction with [params] bound to its '?' in order, as it is (no template parameters). */
  fun <T> DBTransaction.performQuery(query: SqlQuery<T>, vararg params: Any?): T = query(query).runOnce(*params)

  /** The query template parameters: flags (`V3_8` …, see [BaseIntrospectionFunctions.setMajorMinorVersionParameters]) and values. */
  val parametersMap: MutableMap<String, Any> = HashMap()

  /** [query] with its template lines resolved by [parametersMap] (see [resolveTemplate]). */
  fun <T> preprocessQuery(query: SqlQuery<T>): SqlQuery<T> = SqlQuery(resolveTemplate(query.text, parametersMap), query.layout)

  /**
   * A query text with its template lines resolved: a line ending in `--#FLAG` stays (without the mark) when [parameters]
   * hold FLAG as true, a line ending in `--#!FLAG` when they don't; the other is dropped.
   */
  protected fun resolveTemplate(text: String, parameters: Map<String, Any?>): String =
    text.lineSequence().mapNotNull { line ->
      val mark = TEMPLATE_MARK.find(line) ?: return@mapNotNull line
      // A flag counts as set only when its value is exactly true. A missing flag or any other
      // value is unset.
      val set = parameters[mark.groupValues[2]] == true
      // With V3_8 true, "and x = 1 --#V3_8" stays as "and x = 1", and a line marked --#!V3_8 is
      // dropped. Lines without a mark are kept unchanged.
      if (set != (mark.groupValues[1] == "!")) line.substring(0, mark.range.first).trimEnd() else null
    }.joinToString("\n")

  /** Runs [action] on the model's root as one change of the model. */
  @Suppress("UNCHECKED_CAST")
  fun inModel(action: (R) -> Unit) {
    // Each call is one modify of the model.
    model.modify(BasicModRoot::class.java) { root -> action(root as R) }
  }

  /** Runs [action]; a failure is logged under [title] and the run goes on. */
  fun handleErrors(title: String, action: () -> Unit) {
    try {
      action()
    }
    catch (e: ProcessCanceledException) {
      // Cancellation is always passed on so a run can be stopped. Other exceptions are only
      // logged, and Errors are not caught.
      throw e
    }
    catch (e: Exception) {
      log.warn(title, e)
    }
  }

  /** Runs [action]; a failure goes to [errorSink] under [title] and the run goes on. */
  protected fun guarded(title: String, action: () -> Unit) {
    try {
      action()
    }
    catch (e: ProcessCanceledException) {
      // Cancellation is passed on here too. Other exceptions go to errorSink.
      throw e
    }
    catch (e: Exception) {
      errorSink.consume(title, e)
    }
  }

  /** Runs [action]; a failing query goes to [errorSink] and the run goes on with what [action] read before it. */
  fun continueOnDbError(action: () -> Unit) {
    try {
      action()
    }
    catch (e: DBException) {
      errorSink.consume(null, e)
    }
  }

  fun trace(message: String) {
    log.debug(message)
  }

  fun trace(message: () -> String) {
    // The message is built only when debug logging is on.
    if (log.isDebugEnabled) log.debug(message())
  }

  /** Reads one schema: first the names of its objects (for every schema of a run), then the rest. */
  abstract inner class AbstractSchemaRetriever<SS : BasicModSchema>(val transaction: DBTransaction, val schema: SS) {
    /** The names pass; reads nothing unless a DBMS's retriever does. */
    open fun processNames() {
    }

    /** The details pass: the main content of the schema. */
    open fun processDetails() {
      retrieveMainContent()
    }

    open fun process() {
      // The names pass always runs before the details pass.
      processNames()
      processDetails()
    }

    /** The introspector that this retriever reads for. */
    open val introspector: BaseIntrospector<R, D, S>
      get() = this@BaseIntrospector

    /** Whether only what changed since the last run can be read; this base reads the whole schema. */
    protected open fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: SS): Boolean = false

    /** Whether the run reads sources (view, routine, trigger texts). */
    val withSources: Boolean
      get() = options.sources != DBIntrospectionOptions.SourceLoading.NO_SOURCES

    /** Runs [action] on the schema as one change of the model. */
    open fun inSchema(action: (SS) -> Unit) {
      inModel { action(schema) }
    }

    protected open fun retrieveMainContent() {
    }

    /**
     * Runs [query] in this retriever's transaction: its template resolved by the introspector's [parametersMap] and
     * [parameters] (these win), [freeParameters] bound to its '?' in order.
     */
    fun <T> performQuery(query: SqlQuery<T>, parameters: Map<String, Any>?, vararg freeParameters: Any?): T {
      // In parametersMap + parameters, the right side wins on a shared key: {V3_8=true} +
      // {V3_8=false} resolves with V3_8 false.
      val all = if (parameters.isNullOrEmpty()) parametersMap else parametersMap + parameters
      return transaction.query(SqlQuery(resolveTemplate(query.text, all), query.layout)).runOnce(*freeParameters)
    }

    /** Readies the values that the schema's queries take; a DBMS whose queries take the schema from it needs none. */
    protected open fun prepareParameters() {
    }
  }

  /** The SQL support for the DBMS's DDL, as the host registered it. */
  val sqlHelper: IntrospectionSqlHelper
    get() = IntrospectionSqlHelper.forDbms[dbms] ?: IntrospectionSqlHelper.NONE

  /** The shared copy of a string that the model keeps many times (type, engine names). */
  fun dbIntern(s: String): String = s.intern()

  /** Tells the progress indicator which kind of objects is read now. */
  fun reportRetrieving(kind: ObjectKind) {
    val text = IntrospectionKindMessagesI18n.messageRetrieveObjects(kind)
    trace(text)
    progressIndicator?.setText(text)
  }

  /** Tells the progress indicator what is read now, [what] about [param] ([key] names the message for it). */
  fun reportRetrieving(what: String, key: String, param: String) {
    trace { "retrieving $what ($key: $param)" }
    progressIndicator?.setText("Retrieving $what")
  }

  /** Tells the progress indicator that schema [name] is read. */
  fun reportIntrospectingSchema(name: String) {
    reportRetrieving("schema $name", "introspection.schema")
  }

  /** Tells the progress indicator that schema [name] is read through the driver's metadata. */
  fun reportIntrospectingSchemaUsingJdbc(name: String) {
    reportRetrieving("schema $name using JDBC metadata", "introspection.schema.jdbc")
  }

  /** Tells the progress indicator what is read now ([what]; [key] names the message for it). */
  fun reportRetrieving(what: String, key: String) {
    trace { "retrieving $what ($key)" }
    progressIndicator?.setText("Retrieving $what")
  }

  /**
   * Runs [action] as one sync of the families that [families] hands to its callback: they are
   * marked pending first, and what [action] did not create or get again is removed after it, the
   * rest sorted.
   */
  fun cleanupFamilies(families: ((ModFamily<*>) -> Unit) -> Unit, action: () -> Unit) {
    val list = ArrayList<ModFamily<*>>()
    families { list.add(it) }
    // Everything is marked before action runs, so whatever action creates or gets again is no
    // longer pending afterwards.
    list.forEach { it.markChildrenAsSyncPending() }
    action()
    for (family in list) {
      family.removeSyncPendingChildren()
      // Sorting happens after the removal, so only the kept children are sorted.
      family.sort()
    }
  }


  /** The element named [name] (a new one when there is none), after [init] has filled it. */
  fun <E : BasicModElement> ModNamingFamily<out E>.createOrGet(name: String, init: (E) -> Unit): E {
    val element = createOrGet(name)
    // init runs on an element that already existed too, not only on a new one.
    init(element)
    return element
  }

  /** The element named [name], as the type the caller knows it by (a new one when there is none). */
  @Suppress("UNCHECKED_CAST")
  fun <E : BasicModElement> ModNamingFamily<*>.createOrGet(name: String): E = createOrGet(name) as E

  /** Reads one database: its schema list and its own objects (users, roles, collations ...). */
  abstract inner class AbstractDatabaseRetriever<DD : BasicModElement>(val transaction: DBTransaction, val database: DD) {
    abstract fun process()

    abstract fun retrieveSchemas()

    abstract fun retrieveServerAndDatabaseObjects()
  }

  /** Reads the DBMS's own definitions of the elements of one database. */
  abstract inner class AbstractNativeRetriever<DD : BasicModElement>(val transaction: DBTransaction, val database: DD) {
    abstract fun retrieveNativeDefinitions(elements: Iterable<BasicElement>,
                                           withNestedElements: Boolean,
                                           result: MutableMap<BasicElement, Array<String>>)
  }
}

/**
 * Group 1 is "!" for a negated mark, and group 2 is the flag name. The mark must end the line,
 * with only blanks allowed after it.
 */
private val TEMPLATE_MARK = Regex("--#(!?)(\\w+)\\s*$")

/** The elements as a lazy iterable. */
fun <E> Iterable<E>.jbi(): JBIterable<E> = JBIterable.from(this)
