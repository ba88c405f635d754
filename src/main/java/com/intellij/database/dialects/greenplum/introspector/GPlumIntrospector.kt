/*
 * Reads a Greenplum server's catalog into the model by extending the shared Postgres/Greenplum
 * introspector. Checks on the server's major version switch off the detectDropped and loadNew
 * flags, or skip a call outright, for object kinds that older servers lack. The database, native
 * and schema retrievers are inner classes, so they share this introspector's serverVersion, query
 * parameters and queries object. The schema retriever adds three steps to the inherited step list
 * and supplies distribution-key, partition and external-table retrieval. External tables also
 * count in its drop, data-table and incremental checks. The nested Factory builds introspectors
 * and reports per-kind model versions.
 */
package com.intellij.database.dialects.greenplum.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.greenplum.model.GPlumDatabase
import com.intellij.database.dialects.greenplum.model.GPlumModelHelper
import com.intellij.database.dialects.greenplum.model.GPlumRoot
import com.intellij.database.dialects.greenplum.model.GPlumSchema
import com.intellij.database.dialects.greenplum.model.GPlumTablespace
import com.intellij.database.dialects.postgresbase.introspector.IntroStep
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospector
import com.intellij.database.dialects.postgresbase.introspector.add
import com.intellij.database.dialects.postgresbase.introspector.canCheckOutdated
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeStoredTable
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntroQueries
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntrospector
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeStoredTable
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseModelHelper
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModIdentifiedElement
import com.intellij.database.model.families.ModIdentifyingFamily
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project

class GPlumIntrospector(project: Project, factory: ModelFactory) :
  PgGPlumBaseIntrospector<GPlumRoot, GPlumDatabase, GPlumSchema>(Dbms.GREENPLUM, project, factory) {

  companion object {
    /**
     * Held in the companion, so one query set is built on first use and shared by every
     * introspector instance.
     */
    internal val QUERIES = GPlumIntroQueries(Scriptum.of(GPlumIntroQueries::class.java))
  }
  override val helper: PgGPlumBaseModelHelper get() = GPlumModelHelper
  override val queries: PgGPlumBaseIntroQueries get() = QUERIES

  /**
   * These are getters, so each use re-reads whatever serverVersion currently holds instead of
   * caching a value.
   */
  private val isFifth get() = serverVersion.isOrGreater(5)
  private val isSixth get() = serverVersion.isOrGreater(6)

  /**
   * Builds SQL text for the age of the transaction id given as the expression tx: int8out turns it
   * into text, xidin parses that as an xid, and age measures it.
   */
  override fun generateDbAge(tx: String) = "pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out($tx)))"

  override fun initConnectionRelatedState() {
    super.initConnectionRelatedState()
    // Runs after the base initialization, then registers version parameters in parametersMap for
    // 6.0–6.1, 5.0–5.23 and 4.0–4.3.
    BaseIntrospectionFunctions.setMajorMinorVersionParameters(serverVersion, 6, 0..1, parametersMap)
    BaseIntrospectionFunctions.setMajorMinorVersionParameters(serverVersion, 5, 0..23, parametersMap)
    BaseIntrospectionFunctions.setMajorMinorVersionParameters(serverVersion, 4, 0..3, parametersMap)
  }

  /**
   * Reading the current transaction id is only claimed for major version 5 and later.
   */
  override fun isItPossibleToRetrieveCurrentXid() = serverVersion.isOrGreater(5)

  /**
   * Each factory method returns one of the inner retrievers below, bound to this introspector and
   * the given transaction.
   */
  override fun createSchemaRetriever(transaction: DBTransaction, schema: GPlumSchema): BaseIntrospector<GPlumRoot, GPlumDatabase, GPlumSchema>.AbstractSchemaRetriever<out GPlumSchema> = MySchemaRetriever(transaction, schema)
  override fun createDatabaseRetriever(transaction: DBTransaction, database: GPlumDatabase): PgBaseIntrospector<GPlumRoot, GPlumDatabase, GPlumSchema>.DatabaseRetriever<GPlumDatabase> = MyDatabaseRetriever(transaction, database)
  override fun createNativeRetriever(transaction: DBTransaction, database: GPlumDatabase): PgBaseIntrospector<GPlumRoot, GPlumDatabase, GPlumSchema>.NativeRetriever<GPlumDatabase> = MyNativeRetriever(transaction, database)

  private inner class MyDatabaseRetriever(transaction: DBTransaction, database: GPlumDatabase) : PgGPlumBaseDatabaseRetriever<GPlumDatabase>(transaction, database) {
    override fun beforeServerAndDatabaseObjectsRetrieval() {
      super.beforeServerAndDatabaseObjectsRetrieval()
      // umenabled is true only when mySuper holds and the server is 6 or later; it is set after
      // the base preparation has run.
      setQueryParameter("umenabled", mySuper && isSixth)
    }

    override fun introspectDatabaseObjects(detectDropped: Boolean, loadNew: Boolean) {
      // On servers before 5, both flags become false, so the base call neither detects dropped nor
      // loads new database-level objects.
      super.introspectDatabaseObjects(detectDropped && isFifth, loadNew && isFifth)
    }

    override fun retrieveForeignDataWrappers(detectDropped: Boolean, loadNew: Boolean) {
      // Foreign data wrappers, foreign servers and user mappings are gated the same way, but on
      // major version 6.
      super.retrieveForeignDataWrappers(detectDropped && isSixth, loadNew && isSixth)
    }

    override fun retrieveForeignServers(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveForeignServers(detectDropped && isSixth, loadNew && isSixth)
    }

    override fun introspectUserMappings(detectDropped: Boolean, loadNew: Boolean) {
      super.introspectUserMappings(detectDropped && isSixth, loadNew && isSixth)
    }
  }

  /**
   * Adds nothing to the shared native retriever.
   */
  private inner class MyNativeRetriever(transaction: DBTransaction, database: GPlumDatabase) : PgGPlumBaseNativeRetriever<GPlumDatabase>(transaction, database)

  internal inner class MySchemaRetriever(transaction: DBTransaction, schema: GPlumSchema) : PgGPlumBaseSchemaRetriever<GPlumSchema>(transaction, schema) {
    // gives the distribution keys handler access to the enclosing introspector
    internal val outerIntrospector: GPlumIntrospector get() = this@GPlumIntrospector

    /**
     * Takes the inherited steps and adds three more under the keys 21, 22 and 71.
     */
    override fun steps(): List<IntroStep> = super.steps()
      .add(21, GPlumIntrospectorMySchemaRetrieverStepsClosure(this))
      .add(22, GPlumIntrospectorMySchemaRetrieverStepsClosure2(this))
      .add(71, GPlumIntrospectorMySchemaRetrieverStepsClosure3(this))

    /**
     * Operator families, operator classes and access-method operators and procedures are all read
     * only from version 5 on.
     */
    override fun retrieveOperatorFamilies(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveOperatorFamilies(detectDropped && isFifth, loadNew && isFifth)
    }

    override fun retrieveOperatorClasses(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveOperatorClasses(detectDropped && isFifth, loadNew && isFifth)
    }

    override fun retrieveAccessMethodOperators(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveAccessMethodOperators(detectDropped && isFifth, loadNew && isFifth)
    }

    override fun retrieveAccessMethodProcedures(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveAccessMethodProcedures(detectDropped && isFifth, loadNew && isFifth)
    }

    override fun analyzeBriefInfo() {
      super.analyzeBriefInfo()
      // A null query result is treated as not being a superuser; SUPER then becomes available to
      // later queries of this retriever.
      val isSuper = performQuery(queries.isSuperUser()) ?: false
      setQueryParameter("SUPER", isSuper)
    }

    /**
     * A DBException is passed to errorSink with no element instead of propagating, so a failed
     * distribution-key read does not stop the rest of the schema.
     */
    internal fun retrieveDistributedColumns() {
      reportRetrieving("distribution key columns", "introspection.retrieve.distributedKey.columns")
      try {
        inSchema(GPlumIntrospectorMySchemaRetrieverRetrieveDistributedColumnsInlinedContinueOnDbErrorLambda1(this))
      } catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Unlike distribution keys, a DBException raised here is not caught and reaches the caller.
     */
    internal fun retrievePartitions(detectDropped: Boolean, loadNew: Boolean) {
      reportRetrieving(ObjectKind.PARTITION)
      inSchema(GPlumIntrospectorMySchemaRetrieverRetrievePartitionsClosure(this, detectDropped, loadNew))
    }

    internal fun retrieveExternalTables(detectDropped: Boolean, loadNew: Boolean) {
      reportRetrieving("external tables", "introspection.retrieve.external.tables")
      inSchema(GPlumIntrospectorMySchemaRetrieverRetrieveExternalTablesClosure(this, detectDropped, loadNew))
    }

    override fun retrieveCollations(detectDropped: Boolean, loadNew: Boolean) {
      // Collations are only read from version 6 on.
      super.retrieveCollations(detectDropped && isSixth, loadNew && isSixth)
    }

    override fun retrieveForeignTablesInfo() {
      // Below version 6, foreign-table details are skipped entirely.
      if (isSixth) super.retrieveForeignTablesInfo()
    }

    override fun getSchemaChildrenToDrop(schema: GPlumSchema): Array<ModIdentifyingFamily<out BasicModIdentifiedElement>> {
      // Appends external tables to the inherited families, so they are part of the schema children
      // considered for dropping.
      return super.getSchemaChildrenToDrop(schema) + arrayOf(schema.externalTables)
    }

    /**
     * Starts false; while it is true, wasDataTables reports true even if the base check does not.
     */
    internal var wasExternalTables = false

    override fun wasDataTables(): Boolean = super.wasDataTables() || wasExternalTables

    override fun shouldIntrospectTableRelatedDataIncremental(): Boolean {
      // Table-related data is also handled incrementally when the schema already holds external
      // tables.
      return super.shouldIntrospectTableRelatedDataIncremental() || this.schema.externalTables.hasChildren()
    }

    /**
     * The empty body skips the base handling of modified views for this dialect.
     */
    override fun processModView(table: PgBaseLikeStoredTable, t: PgBaseIntroQueries.OneTable) {}

    override fun getTableOrView(schema: GPlumSchema, relKind: Char, tableId: Long): PgGPlumBaseLikeStoredTable? {
      return super.getTableOrView(schema, relKind, tableId) ?: when (relKind) {
        '\u0000' -> schema.matViews.getByObjectId(tableId) ?: schema.externalTables.getByObjectId(tableId)
        'e' -> schema.externalTables.getByObjectId(tableId)
        else -> null
      }
    }

    override fun retrieveEnumLabels() {
      // Enum labels are only read from version 5 on.
      if (isFifth) super.retrieveEnumLabels()
    }

    /**
     * Labels are kept in the order the server returned them.
     */
    override fun fixLabelsOrder(labels: Array<String>) = labels.toList()
  }

  class Factory : DBIntrospector.Factory {
    object VERSION : PerObjectVersion()

    /**
     * Every server version is accepted, and introspection is reported as incremental.
     */
    override fun isSupported(version: Version) = true
    override fun isIncremental() = true

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector {
      return GPlumIntrospector(project, modelFactory)
    }

    /**
     * Per-kind version numbers come from the VERSION object.
     */
    override fun getVersion(kind: ObjectKind): Int = VERSION[kind]

    /**
     * Tablespaces are never checked for being outdated; every other element defers to
     * canCheckOutdated.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?) = e !is GPlumTablespace && canCheckOutdated(e)
  }
}
