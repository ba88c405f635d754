package com.intellij.database.dialects.base.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModDatabase
import com.intellij.database.model.basic.BasicModRoot
import com.intellij.database.model.basic.BasicModSchema
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.util.TreePattern
import com.intellij.openapi.project.Project

/** What a model with one database introspects by default: its current schema. */
val SINGLE_DB_SCOPE: TreePattern = TreePattern(listOf(TreePattern.Node(ObjectKind.SCHEMA, null, listOf())))

/** The base of the introspectors of models whose root is their one database (R), holding the schemas (S). */
abstract class BaseSingleDatabaseIntrospector<R, S : BasicModSchema>(dbms: Dbms, project: Project, modelFactory: ModelFactory)
  : BaseIntrospector<R, R, S>(dbms, project, modelFactory) where R : BasicModRoot, R : BasicModDatabase {
  // Unlike the multi-database scope, there is no database level, only schemas under the root.
  override val defaultScope: TreePattern
    get() = SINGLE_DB_SCOPE

  /** Attaches, then reads what depends on the connection and the server's info into the root. */
  override fun attachToDB(connection: DatabaseConnectionCore) {
    super.attachToDB(connection)
    // Runs before introspectServerInfo, so an override of that may rely on what is set up here.
    initConnectionRelatedState()
    inModel { root -> introspectServerInfo(root, connection) }
  }

  /** The version of the server as the model's root holds it, read when the introspector is attached. */
  protected open fun introspectServerInfo(root: R, connection: DatabaseConnectionCore) {
    root.serverVersion = connection.version
  }

  /** Sets up what depends on the attached connection (server flags, variables). */
  protected open fun initConnectionRelatedState() {
  }

  // A single-database model reads no session state unless a dialect overrides this.
  override fun introspectSessionState(tran: DBTransaction) {
  }

  /** The schemas given, or, for none, the schema list read again and then the schemas in scope. */
  @Suppress("UNCHECKED_CAST")
  override fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?) {
    // Null and empty both mean the whole run: the schema list is read again and the current schema
    // is marked before the schemas in scope are picked.
    val whole = namespaces.isNullOrEmpty()
    if (whole) {
      introspectNamespacesInTran(tran)
      markCurrentSchema()
    }
    // The non-null assertion holds because whole is false only for a non-empty collection. Given
    // namespaces that are not schemas are dropped.
    val schemas = if (whole) (model.root as BasicDatabase).schemas.filter(::isIntrospected) else namespaces!!.filterIsInstance<BasicModSchema>()
    introspectSchemasAuto(tran, schemas as List<S>, whole)
  }

  /**
   * Where no schema is marked current, the one that the connection opened in (the database of the
   * URL, which is a schema where a database holds one level of namespaces) is.
   */
  private fun markCurrentSchema() {
    // Without a name from the connection, the marks are left as they are.
    val name = currentDatabase ?: return
    inModel { root ->
      val schemas = (root as BasicDatabase).schemas
      // A schema already marked current wins, and a name matching no schema marks nothing. The
      // comparison is case-sensitive.
      if (schemas.none { it.isCurrent }) (schemas.find { it.name == name } as? BasicModSchema)?.setCurrent(true)
    }
  }

  /** Reads the schemas; [whole] when they are all that the run reads. */
  protected abstract fun introspectSchemasAuto(tran: DBTransaction, schemas: List<S>, whole: Boolean)

  protected abstract fun createDatabaseRetriever(transaction: DBTransaction, database: R): AbstractDatabaseRetriever<out R>

  /** Reads the schema list into the model in a transaction of its own. */
  protected open fun retrieveAndApplySchemas() {
    // The schema list commits apart from the transaction of the caller.
    inTransactionUnit { tran -> introspectNamespacesInTran(tran) }
  }

  /** Reads the root: its schema list, then the server's own objects, each in a transaction of its own. */
  abstract inner class BaseDatabaseRetriever<DD : BasicModElement>(transaction: DBTransaction)
    : AbstractDatabaseRetriever<DD>(transaction, @Suppress("UNCHECKED_CAST") (model.root as DD)) {
    /**
     * The schema list comes before the server objects.
     */
    override fun process() {
      retrieveSchemas()
      retrieveServerAndDatabaseObjects()
    }

    override fun retrieveSchemas() {
      retrieveAndApplySchemas()
    }

    override fun retrieveServerAndDatabaseObjects() {
      introspectServerObjects()
    }
  }

  /** Reads the DBMS's own definitions kind by kind ([retrieveNativeDefinitionsFor]). */
  abstract inner class BaseNativeRetriever<DD : BasicModElement>(transaction: DBTransaction)
    : AbstractNativeRetriever<DD>(transaction, @Suppress("UNCHECKED_CAST") (model.root as DD)) {
    override fun retrieveNativeDefinitions(elements: Iterable<BasicElement>,
                                           withNestedElements: Boolean,
                                           result: MutableMap<BasicElement, Array<String>>) {
      // groupBy keeps the order in which kinds first appear and hands each kind all of its
      // elements in one call. For example, [table t1, view v1, table t2] gives TABLE [t1, t2],
      // then VIEW [v1].
      for ((kind, ofKind) in elements.groupBy { it.kind }) {
        retrieveNativeDefinitionsFor(kind, ofKind, result)
      }
    }

    /** Puts the definitions of [elements], all of [kind], into [result]; a kind without any puts nothing. */
    protected open fun retrieveNativeDefinitionsFor(kind: ObjectKind, elements: Iterable<BasicElement>, result: MutableMap<BasicElement, Array<String>>) {
    }
  }

  /** Reads the objects of the server outside the schemas (users, roles ...); a DBMS whose model holds none reads nothing. */
  override fun introspectServerObjects() {
  }

  /** The native retriever of a DBMS that gives no definitions of its own: it puts none. */
  override fun createNativeRetriever(transaction: DBTransaction, database: R): AbstractNativeRetriever<out R> =
    object : BaseNativeRetriever<R>(transaction) {}

  override fun introspectNativeDefinitions(elements: Iterable<BasicElement>,
                                           withNestedElements: Boolean,
                                           result: MutableMap<BasicElement, Array<String>>) {
    // One transaction covers all the elements, and a fresh native retriever is made per call.
    @Suppress("UNCHECKED_CAST")
    inTransactionUnit { tran -> createNativeRetriever(tran, model.root as R).retrieveNativeDefinitions(elements, withNestedElements, result) }
  }
}
