/*
 * Adapts the shared Postgres/Greenplum-based introspector to Dbms.COCKROACH by overriding session
 * setup, ACL and role parsing, and the per-database and per-schema retrievers. Many retrieval
 * calls are passed detectDropped && isImplemented and loadNew && isImplemented, or are guarded by
 * if (isImplemented), so while that field is false they run with both flags false or not at all.
 * createDatabaseRetriever and createSchemaRetriever return inner classes that read isImplemented
 * and helper from the enclosing introspector. After the base processing, the schema retriever
 * copies extra row fields (inverted, hidden, generation kind) onto CRoach model objects.
 */
package com.intellij.database.dialects.cockroach.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.setMajorMinorVersionParameters
import com.intellij.database.dialects.cockroach.model.CRoachDatabase
import com.intellij.database.dialects.cockroach.model.CRoachIndex
import com.intellij.database.dialects.cockroach.model.CRoachKey
import com.intellij.database.dialects.cockroach.model.CRoachLocalTableColumn
import com.intellij.database.dialects.cockroach.model.CRoachModelHelper
import com.intellij.database.dialects.cockroach.model.CRoachRole
import com.intellij.database.dialects.cockroach.model.CRoachRoot
import com.intellij.database.dialects.cockroach.model.CRoachSchema
import com.intellij.database.dialects.cockroach.model.CRoachTable
import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind
import com.intellij.database.dialects.postgresbase.introspector.PgAclItem
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntrospector
import com.intellij.database.dialects.postgresbase.introspector.canCheckOutdated
import com.intellij.database.dialects.postgresbase.model.PgBaseKey
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeStoredTable
import com.intellij.database.dialects.postgresbase.model.PgBaseTable
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController
import com.intellij.database.dialects.postgresbase.model.properties.PgPrivilege
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntroQueries
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntrospector
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.script.generator.NamingService
import com.intellij.database.util.Version
import com.intellij.lexer.Lexer
import com.intellij.openapi.project.Project
import com.intellij.database.dialects.postgresbase.introspector.add
import com.intellij.database.script.generator.NamingServices
import com.intellij.sql.dialects.cockroach.CRoachLexer

class CRoachIntrospector(project: Project, factory: ModelFactory) :
  PgGPlumBaseIntrospector<CRoachRoot, CRoachDatabase, CRoachSchema>(Dbms.COCKROACH, project, factory) {

  // While false, introspection of features not supported here is skipped
  private val isImplemented = false

  companion object {
    /**
     * Held in the companion, so every introspector instance shares one query set, and the queries
     * getter returns that same object on each call.
     */
    private val QUERIES = CRoachIntroQueries(Scriptum.of(CRoachIntroQueries::class.java))
  }

  override val helper: CRoachModelHelper = CRoachModelHelper

  override val queries: PgGPlumBaseIntroQueries
    get() = QUERIES

  /**
   * Runs the base session read first, then adds the SUPER query parameter for later queries to
   * use.
   */
  override fun retrieveSessionBriefInfo(tran: DBTransaction) {
    super.retrieveSessionBriefInfo(tran)
    // A null query result counts as not being a superuser, so SUPER is always set to a Boolean.
    val isSuper = performQuery(queries.isSuperUser()) ?: false
    setQueryParameter("SUPER", isSuper)
  }

  override fun generateDbAge(tx: String): String = ""

  override fun initConnectionRelatedState() {
    super.initConnectionRelatedState()
    // Passes serverVersion with each major version and a minor range: 21 with minor 1, and 20 and
    // 19 with minors 1 through 2, all written into parametersMap.
    setMajorMinorVersionParameters(serverVersion, 21, 1..1, parametersMap)
    setMajorMinorVersionParameters(serverVersion, 20, 1..2, parametersMap)
    setMajorMinorVersionParameters(serverVersion, 19, 1..2, parametersMap)
  }

  override fun loadNewServerObjects() = true

  /**
   * The current transaction id is never read for this server.
   */
  override fun isItPossibleToRetrieveCurrentXid() = false

  override fun retrieveTimeZones(transaction: DBTransaction) {
    // Time zones are skipped entirely while isImplemented is false.
    if (isImplemented) super.retrieveTimeZones(transaction)
  }

  override fun retrieveTablespaces(tran: DBTransaction, detectDropped: Boolean, loadNew: Boolean) {
    // Both flags are forced to false while isImplemented is false, even though
    // retrieveServerObjects passes detectDropped as true.
    super.retrieveTablespaces(tran, detectDropped && isImplemented, loadNew && isImplemented)
  }

  /**
   * Parses one ACL entry of the form grantee=priv1,priv2. An entry without exactly one '=' returns
   * null, as does a blank grantee or a blank privilege list; for example, "a=b=c" splits into
   * three parts and yields null.
   */
  override fun parseAclItem(lex: Lexer, ns: NamingService, item: String): PgAclItem? {
    val parts = item.split('=').takeIf { it.size == 2 } ?: return null
    val grantee = parts[0].ifBlank { null } ?: return null
    // An unknown grantee still produces an item, carrying the id -Long.MAX_VALUE instead of being
    // dropped.
    val granteeId = PgObjectGrantController.findGranteeId(model.root, grantee) ?: -Long.MAX_VALUE
    val privilegesString = parts[1].ifBlank { null } ?: return null
    // Tokens must equal a PgPrivilege constant name exactly, with no trimming or case folding, and
    // unmatched tokens are dropped. For "r=A,x", where only A matches, the list is [A].
    val privileges = privilegesString.split(',').mapNotNull { grant ->
      PgPrivilege.values().find { it.name == grant }
    }
    // The third list is always empty here, so no grant-option privileges are recorded.
    return PgAclItem(granteeId, privileges, emptyList())
  }

  /**
   * Applies the base role handling, then reads the comma-separated role_options into CRoachRole
   * flags; other role types stop after the base call.
   */
  override fun processRole(role: PgGPlumBaseRole, r: PgGPlumBaseIntroQueries.OneRole) {
    super.processRole(role, r)
    if (role !is CRoachRole) return
    // Each option is trimmed and split on '='. "CREATEDB" becomes CREATEDB to null, and "VALID
    // UNTIL=t" becomes VALID UNTIL to t. An option with more than one '=' is dropped, and for a
    // repeated key the last entry wins in toMap.
    val options = r.role_options?.split(",")?.map { opt ->
      val pair = opt.trim().split("=")
      when (pair.size) {
        1 -> pair[0] to null
        2 -> pair[0] to pair[1]
        else -> null
      }
    }?.filterNotNull()?.toMap()
    // When role_options is null, the flags keep whatever the base processing left.
    if (options != null) {
      // Flags depend only on whether the exact key is present, so any value after '=' is ignored
      // for them.
      role.isCreateLogin = "CREATELOGIN" in options
      // validUntil stays null when the option is absent or has no '=' part.
      role.validUntil = options["VALID UNTIL"]
      role.isCreateRole = "CREATEROLE" in options
      role.isCreateDb = "CREATEDB" in options
      role.isControlJob = "CONTROLJOB" in options
      role.isCancelQuery = "CANCELQUERY" in options
      role.isViewActivity = "VIEWACTIVITY" in options
      role.isControlChangefeed = "CONTROLCHANGEFEED" in options
      role.isModifyClusterSetting = "MODIFYCLUSTERSETTING" in options
    }
  }

  /** The roles of the cluster and its tablespaces. */
  override fun retrieveServerObjects(tran: DBTransaction, root: CRoachRoot) {
    retrieveRoles(tran, root)
    // Tablespace loading follows loadNewServerObjects(), which is true, but the override above
    // masks both flags.
    retrieveTablespaces(tran, true, loadNewServerObjects())
  }

  /** The server's own texts of views and materialized views. */
  override fun createNativeRetriever(transaction: DBTransaction, database: CRoachDatabase): AbstractNativeRetriever<CRoachDatabase> =
    PgGPlumBaseNativeRetriever(transaction, database)

  /**
   * Returns MySchemaRetriever, which holds the schema-level overrides of this dialect.
   */
  override fun createSchemaRetriever(transaction: DBTransaction, schema: CRoachSchema): BaseIntrospector<CRoachRoot, CRoachDatabase, CRoachSchema>.AbstractSchemaRetriever<out CRoachSchema> = MySchemaRetriever(transaction, schema)
  override fun createDatabaseRetriever(transaction: DBTransaction, database: CRoachDatabase): PgBaseIntrospector<CRoachRoot, CRoachDatabase, CRoachSchema>.DatabaseRetriever<CRoachDatabase> =
    MyDatabaseRetriever(transaction, database)

  class Factory : DBIntrospector.Factory {
    // Any server version 19 or later is supported, which matches the lowest major passed in
    // initConnectionRelatedState.
    override fun isSupported(version: Version): Boolean = version.isOrGreater(19)

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector {
      return CRoachIntrospector(project, modelFactory)
    }

    // Version numbers per object kind come from the VERSION object below.
    override fun getVersion(kind: ObjectKind): Int = VERSION.get(kind)

    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean = canCheckOutdated(e)

    object VERSION : PerObjectVersion()
  }

  /**
   * Database-level retriever that always loads new databases and disables most Postgres-only
   * catalogs through the isImplemented mask.
   */
  private inner class MyDatabaseRetriever(transaction: DBTransaction, database: CRoachDatabase) : PgGPlumBaseDatabaseRetriever<CRoachDatabase>(transaction, database) {
    override fun loadNewIntrospectDatabase(): Boolean {
      return true
    }

    override fun introspectComments(detectDropped: Boolean, loadNew: Boolean) {
      super.introspectComments(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveLanguages(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveLanguages(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveForeignDataWrappers(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveForeignDataWrappers(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveForeignServers(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveForeignServers(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun introspectUserMappings(detectDropped: Boolean, loadNew: Boolean) {
      super.introspectUserMappings(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun introspectAccessMethods(detectDropped: Boolean, loadNew: Boolean) {
      super.introspectAccessMethods(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveExtensions(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveExtensions(detectDropped && isImplemented, loadNew && isImplemented)
    }

    /**
     * Casts are never retrieved; unlike its neighbours, this skips the base call itself, so it
     * stays off even if isImplemented becomes true.
     */
    override fun retrieveCasts(detectDropped: Boolean, loadNew: Boolean) {
      // noop
    }
  }

  /**
   * Schema-level retriever that disables unsupported object kinds, turns off every incremental
   * path, and adds dialect fields to indexes, columns and keys.
   */
  private inner class MySchemaRetriever(transaction: DBTransaction, schema: CRoachSchema) : PgGPlumBaseSchemaRetriever<CRoachSchema>(transaction, schema) {
    /** The shared catalog steps, then the grants of the schema's objects. */
    override fun steps() = super.steps()
      .add(100) { _, _ -> retrieveAclItemGrants(CRoachLexer(), NamingServices.getNamingService(dbms)) }

    /**
     * Together with the three false overrides below, this makes every schema be introspected in
     * full rather than incrementally.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: CRoachSchema): Boolean = false

    override fun incrementalColAcl() = false

    override fun incrementalViewSources() = false

    override fun shouldIntrospectTableRelatedDataIncremental() = false

    /**
     * Left empty, so no brief-info analysis runs for a schema.
     */
    override fun analyzeBriefInfo() {}

    /**
     * Only tables, views and materialized views are treated as table-like families.
     */
    override fun tableFamilies(sc: CRoachSchema): Array<ModNamingIdentifyingFamily<out PgBaseLikeStoredTable>> = arrayOf(sc.tables, sc.views, sc.matViews)

    /**
     * Used types, struct attributes, function sources, rule sources and foreign-table info are all
     * skipped while isImplemented is false.
     */
    override fun obtainUsedTypes() {
      if (isImplemented) super.obtainUsedTypes()
    }

    override fun retrieveRoutines(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveRoutines(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveAggregates(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveAggregates(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveOperators(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveOperators(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveStructAttributes() {
      if (isImplemented) super.retrieveStructAttributes()
    }

    override fun retrieveFunSources() {
      if (isImplemented) super.retrieveFunSources()
    }

    override fun retrieveTriggers(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveTriggers(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveRulesSources() {
      if (isImplemented) super.retrieveRulesSources()
    }

    override fun retrieveRules(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveRules(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveCollations(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveCollations(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveForeignTablesInfo() {
      if (isImplemented) super.retrieveForeignTablesInfo()
    }

    override fun retrieveOperatorClasses(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveOperatorClasses(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveOperatorFamilies(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveOperatorFamilies(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveAccessMethodOperators(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveAccessMethodOperators(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun retrieveAccessMethodProcedures(detectDropped: Boolean, loadNew: Boolean) {
      super.retrieveAccessMethodProcedures(detectDropped && isImplemented, loadNew && isImplemented)
    }

    override fun processIndex(index: PgGPlumBaseIndex, ind: PgGPlumBaseIntroQueries.OneIndex) {
      super.processIndex(index, ind)
      if (index !is CRoachIndex) return
      // Copies the is_inverted flag from the query row onto CRoach indexes only.
      index.isInverted = ind.is_inverted
    }

    override fun processColumn(col: PgBaseIntroQueries.OneColumn, column: PgBaseLikeColumn, columns: ModPositioningNamingFamily<out PgBaseLikeColumn>, table: PgBaseLikeStoredTable) {
      super.processColumn(col, column, columns, table)
      if (column !is CRoachLocalTableColumn) return
      // Sets hidden and generation kind only on local table columns; other column kinds keep just
      // the base processing.
      column.isHidden = col.is_hidden
      // A blank generated value gives a null generation kind, and any other value is mapped
      // through CRoachGenerationKind.valueFor.
      column.generationKind = col.generated.ifBlank { null }?.let { CRoachGenerationKind.valueFor(it) }
    }

    /**
     * Materialized-view specifics are skipped entirely.
     */
    override fun processModView(table: PgBaseLikeStoredTable, t: PgBaseIntroQueries.OneTable) = Unit

    override fun applyIndexColumns(index: PgGPlumBaseIndex, columns: List<PgGPlumBaseIntroQueries.OneIndexColumn>) {
      super.applyIndexColumns(index, columns)
      if (index !is CRoachIndex) return
      // An index counts as hidden only when it is primary and every one of its column rows is
      // hidden. Because all() is true on an empty list, a primary index with no column rows is
      // also marked hidden.
      index.isHidden = (index.isPrimary) && columns.all { it.is_hidden }
    }

    /**
     * A primary key takes isHidden from its backing index, found by con.index_id. The value
     * reflects applyIndexColumns only if that step already ran for the index.
     */
    override fun processKey(key: PgBaseKey, table: PgBaseTable, con: PgBaseIntroQueries.OneConstraint) {
      super.processKey(key, table, con)
      if (table !is CRoachTable) return
      if (key !is CRoachKey) return
      if (key.isPrimary) {
        val index = this@CRoachIntrospector.helper.findIndexByObjectId(table, con.index_id)
        // When no index matches, the key's isHidden is left as the base processing set it.
        if (index != null) {
          key.isHidden = index.isHidden
        }
      }
    }
  }
}
