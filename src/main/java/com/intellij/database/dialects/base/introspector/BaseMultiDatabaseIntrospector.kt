/*
 * Drives introspection of servers that hold several databases, each with its own schemas. A lister
 * reads the database list into the model and picks a current database. Database retrievers then
 * read each database's schemas and objects, and schema retrievers read each schema in a names pass
 * followed by a details pass. Automatic introspection handles databases first, then their schemas,
 * then a per-database post-processing hook, all in one transaction. Subclasses supply the lister
 * and the retrievers, and the unchecked casts to D and S assume the model's databases and schemas
 * are of those types.
 */
package com.intellij.database.dialects.base.introspector

import com.intellij.database.Dbms
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModMateDatabase
import com.intellij.database.model.basic.BasicModMultiDatabaseRoot
import com.intellij.database.model.basic.BasicModSchema
import com.intellij.database.model.basic.BasicMultiDatabaseRoot
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.util.TreePattern
import com.intellij.openapi.project.Project
import com.intellij.util.containers.JBIterable

/**
 * Base for introspectors of roots that hold many databases; MR, D and S are the model's root,
 * database and schema types.
 */
abstract class BaseMultiDatabaseIntrospector<MR : BasicModMultiDatabaseRoot, D : BasicModMateDatabase, S : BasicModSchema>(dbms: Dbms, project: Project, modelFactory: ModelFactory) : BaseIntrospector<MR, D, S>(dbms, project, modelFactory) {
  override fun introspectSessionState(tran: DBTransaction) {
    retrieveSessionBriefInfo(tran)
  }

  override fun introspectNamespacesInTran(tran: DBTransaction) {
    val databaseLister = createDatabaseLister()
    databaseLister.listAndApplyDatabases(tran)
    // Schemas are read for one database only. That is the lister's current one, or, on Snowflake
    // when no current one is set, the first database in the root that isIntrospected accepts. With
    // neither, no schemas are read.
    val db = databaseLister.currentDb
                     ?: if (dbms.isSnowflake) model.root.allDatabases.firstOrNull {
                       isIntrospected(it)
                     } else null
    if (db != null) {
      retrieveAndApplyOneDatabaseSchemas(tran, db)
    }
  }

  override val defaultScope: TreePattern
    get() = MULTI_DB_SCOPE

  protected abstract fun createDatabaseLister(): DatabaseLister<*, *>

  /**
   * With databases given, reads the schemas of each in one shared transaction, in the given order.
   * With none, uses the root's current database, and does nothing when there is none.
   */
  fun introspectDatabaseSchemas(vararg databases: BasicDatabase) {
    if (databases.isNotEmpty()) {
      trace {
        val dbs = databases.joinToString(separator = "", transform = BaseMultiDatabaseIntrospectorIntrospectDatabaseSchemasDbsClosure1x1)
        "Introspecting database schemas brief info for the following databases: $dbs"
      }
      inTransactionUnit { tran ->
        databases.forEach {
          retrieveAndApplyOneDatabaseSchemas(tran, it)
        }
      }
    }
    else {
      val currentDatabase = model.root.currentDatabase ?: return
      trace("Introspecting database schemas for the current database ${currentDatabase.displayName}")
      inTransactionUnit { tran ->
        retrieveAndApplyOneDatabaseSchemas(tran, currentDatabase)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  protected fun retrieveAndApplyOneDatabaseSchemas(tran : DBTransaction, database: BasicDatabase) {
    // Guards against a database from another model, since the cast to D below is unchecked.
    assert(model.contains(database)) { "Alien database." }
    // Only the schema list is read here, not the server and database objects that process would
    // also read.
    createDatabaseRetriever(tran, database as D).retrieveSchemas()
  }

  @Suppress("UNCHECKED_CAST")
  override fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?) {
    val databasesToIntrospect = getDatabasesToIntrospect(tran, namespaces)
    introspectDatabases(tran, databasesToIntrospect)

    // With explicit namespaces, a database expands to its schemas that pass the filter, and any
    // other namespace is taken as is. Without them, every schema of the chosen databases that
    // isIntrospected accepts is taken. For example, namespaces [database A, schema x] give A's
    // filtered schemas plus x, while only A is processed and post-processed.
    val schemasToIntrospect = (
        if ((!namespaces.isNullOrEmpty())) JBIterable.from(namespaces).flatMap { ns ->
            if (ns is BasicDatabase) JBIterable.from(getSchemasToIntrospect(ns))
              .filter(BaseMultiDatabaseIntrospectorClosure(BaseMultiDatabaseIntrospectorIntrospectAutoInTranSchemasToIntrospectClosure1x1(this)))
            else JBIterable.of(ns)
        }
        else JBIterable.from(databasesToIntrospect).flatMap {
          getSchemasToIntrospect(it)
        }.filter(BaseMultiDatabaseIntrospectorClosure(::isIntrospected))
        ).filterMap(BaseMultiDatabaseIntrospectorIntrospectAutoInTranSchemasToIntrospectClosure4).toList() as List<S>
    introspectSchemas(tran, schemasToIntrospect)

    databasesToIntrospect.forEach { postProcessDatabase(tran, it) }
  }

  /**
   * Hook for subclasses that limit which schemas of a database are read; by default all of them.
   */
  protected open fun getSchemasToIntrospect(it: BasicDatabase): List<BasicSchema> =
      it.schemas.toList()


  @Suppress("UNCHECKED_CAST")
  protected open fun getDatabasesToIntrospect(tran: DBTransaction,
                                              namespaces: Collection<BasicNamespace>?): Iterable<D> {
    // Explicit namespaces pick only the databases among them, without relisting databases from the
    // server.
    if (!namespaces.isNullOrEmpty()) {
      return JBIterable.from(namespaces).filter(BasicDatabase::class.java)
        .map(BaseMultiDatabaseIntrospectorGetDatabasesToIntrospectClosure) as Iterable<D>
    }
    // Without namespaces the database list is refreshed first, so newly listed databases can be
    // chosen by isIntrospected.
    introspectNamespacesInTran(tran)
    val root = model.root as BasicMultiDatabaseRoot
    return root.databases.jbi()
      .filter(BaseMultiDatabaseIntrospectorClosure(::isIntrospected))
      .map(BaseMultiDatabaseIntrospectorGetDatabasesToIntrospectClosure3) as Iterable<D>
  }

  protected abstract fun createDatabaseRetriever(transaction: DBTransaction, database: D): BaseDatabaseRetriever<out D>

  private fun introspectDatabases(tran: DBTransaction, databasesToIntrospect: Iterable<D>) {
    for (database in databasesToIntrospect) {
      // An error in one database is handled here and the loop goes on with the next.
      handleErrors("Introspect database " + database.name) {
        createDatabaseRetriever(tran, database).process()
      }
    }
  }

  /**
   * Reads the server's databases as rows of type T and writes them into the model as MD. After
   * listing, introspectNamespacesInTran reads currentDb, and null there means no current database
   * was set.
   */
  abstract inner class DatabaseLister<T, MD : BasicModMateDatabase> {
    var currentDb: MD? = null

    fun listAndApplyDatabases(tran: DBTransaction) {
      // Reading happens outside the model change; only applying the rows runs inside inModel.
      val dbs = listDatabases(tran)
      applyDatabases(dbs)
    }

    private fun applyDatabases(dbs: List<T>) {
      inModel(BaseMultiDatabaseIntrospectorDatabaseListerApplyDatabasesClosure(this, dbs))
    }

    /**
     * Overridable defaults: update the current database on every listing, and treat the row at
     * index 0 as current.
     */
    protected open fun shouldUpdateCurrent(databases: Iterable<*>): Boolean {
      return true
    }

    protected open fun isCurrent(idx: Int, db: T): Boolean {
      return idx == 0
    }

    protected abstract fun listDatabases(tran: DBTransaction): List<T>

    protected abstract fun applyDatabase(databases: ModNamingFamily<*>, db: T): MD

    @Suppress("UNCHECKED_CAST")
    protected fun renew(databases: ModNamingFamily<*>, id: Long, name: String?): MD {
      return (databases as ModNamingIdentifyingFamily<MD>).renew(id, name)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun renew(databases: ModNamingFamily<*>, name: String?): MD {
      // A null name is looked up as an empty name.
      return (databases as ModNamingFamily<MD>).createOrGet(name ?: "")
    }

    /** The database named [name] in these databases, a new one when there is none. */
    @JvmName("renewIn")
    protected fun ModNamingFamily<*>.renew(name: String?): MD = renew(this, name)
  }

  /**
   * Two passes over the same retrievers: every schema's names pass finishes before any details
   * pass starts. A schema whose retriever fails to be created is reported and left out of both
   * passes.
   */
  private fun introspectSchemas(tran: DBTransaction, schemasToIntrospect: Collection<S>) {
    val retrievers = ArrayList<AbstractSchemaRetriever<*>>(schemasToIntrospect.size)

    for (schema in schemasToIntrospect) {
      handleErrors("Initialize retriever for database " + schema.database?.name + " schema " + schema.name) {
        retrievers.add(createSchemaRetriever(tran, schema))
      }
    }

    for (retriever in retrievers) {
      handleErrors("Introspect database " + retriever.schema.database?.name + " schema " + retriever.schema.name + " (names)",
                   BaseMultiDatabaseIntrospectorIntrospectSchemasClosure2(retriever))
    }
    for (retriever in retrievers) {
      handleErrors("Introspect database " + retriever.schema.database?.name + " schema " + retriever.schema.name + " (details)",
                   BaseMultiDatabaseIntrospectorIntrospectSchemasClosure3(retriever))
    }
  }

  /**
   * Left empty; in this class server and database objects are read per database by
   * retrieveServerAndDatabaseObjects.
   */
  override fun introspectServerObjects() {
  }

  override fun createNativeRetriever(transaction: DBTransaction, database: D): AbstractNativeRetriever<D> {
    return BaseMultiDatabaseIntrospectorCreateNativeRetrieverClosure(this, transaction, database)
  }

  protected abstract override fun createSchemaRetriever(transaction: DBTransaction, schema: S): AbstractSchemaRetriever<out S>

  abstract inner class BaseDatabaseRetriever<D : BasicModMateDatabase>(transaction: DBTransaction, database: D) : AbstractDatabaseRetriever<D>(transaction, database) {
    // Schemas come first, then server and database objects. Each step calls its before hook first,
    // so overrides should call super to keep the hooks running.
    override fun process() {
      retrieveSchemas()
      retrieveServerAndDatabaseObjects()
    }

    override fun retrieveSchemas() {
      beforeSchemasRetrieval()
      // to be redefined
    }

    override fun retrieveServerAndDatabaseObjects() {
      beforeServerAndDatabaseObjectsRetrieval()
      // to be redefined
    }

    /** Runs [action] on the database as one change of the model. */
    fun inDatabase(action: (D) -> Unit) = inModel { action(database) }

    protected open fun beforeServerAndDatabaseObjectsRetrieval() {}
    protected open fun beforeSchemasRetrieval() {}

    /** The introspector that this retriever reads for. */
    val introspector: BaseMultiDatabaseIntrospector<MR, *, S>
      get() = this@BaseMultiDatabaseIntrospector
  }

  /**
   * Hooks, empty by default: session info read during session-state introspection, and
   * per-database work that runs after schemas are introspected.
   */
  protected open fun retrieveSessionBriefInfo(tran: DBTransaction) {}

  protected open fun postProcessDatabase(tran: DBTransaction, database: D) {}

  override fun introspectNativeDefinitions(elements: Iterable<BasicElement>,
                                           withNestedElements: Boolean,
                                           result: MutableMap<BasicElement, Array<String>>) {
    // Elements are grouped by database so each database gets one transaction and one native
    // retriever. Elements with no database are skipped, and all results go into the shared result
    // map.
    val groups = JBIterable.from(elements).groupBy { it.database }
    for ((db, dbElements) in groups) {
      if (db == null) continue
      // Throws instead of asserting, so elements from another model fail even when assertions are
      // off.
      if (!model.contains(db)) {
        throw IllegalArgumentException("The database " + db + " is from another model")
      }
      @Suppress("UNCHECKED_CAST")
      inTransactionUnit { transaction: DBTransaction ->
        createNativeRetriever(transaction, db as D)
          .retrieveNativeDefinitions(dbElements, withNestedElements, result)
      }
    }
  }

  /**
   * Base for native-definition retrievers of one database; adds nothing to
   * AbstractNativeRetriever.
   */
  abstract inner class BaseNativeRetriever<D : BasicModMateDatabase>(transaction: DBTransaction, database: D) : AbstractNativeRetriever<D>(transaction, database)
}
