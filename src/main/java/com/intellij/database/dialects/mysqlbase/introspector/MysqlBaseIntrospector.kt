/*
 * Reads the structure of a MySQL-family server (MySQL, MariaDB, Aurora and MemSQL are told apart
 * through Dbms checks) into the model. It covers server-wide data such as default engines,
 * collations, users, role grants and privileges. For each schema it covers tables, views, columns,
 * indices, constraints, partitions, routines, triggers, events and their sources. Flags set in
 * init, initFlags and initConnectionRelatedState from the data source option, dbms and server
 * version are shared with the inner retrievers and choose which queries and parsing paths run
 * later. Rows reach the model through MysqlBaseIntroQueries callbacks, and DBException failures of
 * a step are handed to errorSink so the remaining steps still run. Factory reports supported
 * versions and creates the introspector.
 */
package com.intellij.database.dialects.mysqlbase.introspector

import com.intellij.database.Dbms
import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dataSource.DbOptionProvider
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.mysqlbase.MysqlRoutineRetrievalOption
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseConstraint
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseLikeColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseLikeTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrantController
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType
import com.intellij.database.dialects.mysqlbase.model.properties.nullizeHost
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.families.Family
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.families.NamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.model.properties.ColumnKind
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.Grants.State
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.NamingServices
import com.intellij.database.util.BasicPaths
import com.intellij.database.util.Version
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCreateProcedureStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlTokens
import com.intellij.util.containers.MultiMap
import com.intellij.util.text.nullize
import java.util.BitSet
import java.util.concurrent.atomic.AtomicReference

open class MysqlBaseIntrospector<R : MysqlBaseRoot, S : MysqlBaseSchema>(dbms: Dbms, project: Project, modelFactory: ModelFactory) : BaseSingleDatabaseIntrospector<R, S>(dbms, project, modelFactory) {
  /**
   * Starts true, and init keeps it true unless the routine retrieval option is exactly false, so a
   * missing option also enables it. When true, trigger and event sources are fetched one object at
   * a time, and so are routine sources when the parameters table exists.
   */
  internal var circumventDbe5060 = true

  /**
   * Every branch of this class's initFlags sets it to false, so retrieving table sources and
   * reading generated expressions from parsed CREATE TABLE text only happens if an override turns
   * it on.
   */
  protected var genFromSrc = false

  /**
   * When false, getDefaultExpression treats column_default as an unquoted value and decides by
   * column type whether to quote it.
   */
  protected var defProperlyQuoted = false

  /**
   * When true, generated and generated-default expressions go through the backslash unescape
   * before they are stored.
   */
  protected var unescapeGenExpr = false

  /**
   * Set once per server in introspectServerInfo. When false, routine parameters are parsed from
   * each routine's CREATE text rather than queried, and routine sources are always fetched per
   * routine.
   */
  protected var parametersTableExists = false

  /**
   * Becomes false only when the retrieved scheduler status is exactly "DISABLED", so a null status
   * leaves events enabled. hasChecks is passed to the constraint query so check constraints are
   * only asked for where initFlags allows them.
   */
  protected var schedulerEnabled = true
  protected var hasChecks = false

  /**
   * Calls the superclass first so the model exists before the option is read. Only the literal
   * value false disables the circumvention. Null or true keep it on.
   */
  override fun init(model: BasicModModel?, dataSource: LocalDataSource?): BasicModModel {
    val model = super.init(model, dataSource)
    circumventDbe5060 = DbOptionProvider.getOptionValue(dataSource, MysqlRoutineRetrievalOption::class.java) != false
    return model
  }

  /**
   * initFlags runs after the superclass step and before the scheduler query, because it reads dbms
   * and serverVersion to set the flags that later retrieval depends on.
   */
  override fun initConnectionRelatedState() {
    super.initConnectionRelatedState()
    initFlags()

    val schedulerStatus = inTransaction { tran -> MysqlBaseIntroQueries.retrieveSchedulerStatus(tran, dbms) }
    schedulerEnabled = schedulerStatus != "DISABLED"
  }

  /**
   * MemSQL gets every flag false. For the other dialects the checks are numeric on the reported
   * version, so a MariaDB 10.3 server yields defProperlyQuoted, unescapeGenExpr and hasChecks all
   * true: 10.3 is at least 10.2.7, 8 and 8.0.16. MySQL 5.7 gets all three false.
   */
  protected open fun initFlags() {
    if (dbms === Dbms.MEMSQL) {
      genFromSrc = false
      defProperlyQuoted = false
      unescapeGenExpr = false
      hasChecks = false
    } else {
      genFromSrc = false
      defProperlyQuoted = dbms === Dbms.MARIA && serverVersion.isOrGreater(10, 2, 7)
      unescapeGenExpr = serverVersion.isOrGreater(8)
      hasChecks = serverVersion.isOrGreater(8, 0, 16)
    }
  }

  /**
   * The engine query is given the variable names chosen for this server. Index 0 is read as the
   * default engine and index 1 as the temporary-table engine, and both become null when the query
   * yields null. parametersTableExists is decided here, so schema retrieval must follow this call.
   */
  override fun introspectServerInfo(root: R, connection: DatabaseConnectionCore) {
    super.introspectServerInfo(root, connection)

    val engs = inTransaction { tran -> MysqlBaseIntroQueries.retrieveDefaultEngines(tran, dbms, storageEngineVar(), tmpStorageEngineVar()) }
    root.defaultEngine = engs?.get(0)
    root.defaultTmpEngine = engs?.get(1)

    parametersTableExists = inTransaction(MysqlBaseIntrospectorIntrospectServerInfoClosure(root))
  }

  /**
   * Because && binds tighter than ||, the result is "default_tmp_storage_engine" for MySQL 5.6.3+
   * and for Aurora of any version. Every other case falls back to storageEngineVar, so MySQL
   * 5.5.40 and any MariaDB get "default_storage_engine", and MySQL 5.1 gets "storage_engine".
   */
  protected open fun tmpStorageEngineVar(): String {
    return if (dbms === Dbms.MYSQL && (serverVersion.isOrGreater(5, 6, 3)) || dbms === Dbms.MYSQL_AURORA) "default_tmp_storage_engine" else storageEngineVar()
  }

  /**
   * "storage_engine" is returned only for servers below 5.5.3 that are not Aurora. For example,
   * 5.1 gives "storage_engine" and 5.5.3 gives "default_storage_engine".
   */
  protected fun storageEngineVar(): String {
    return if (!(serverVersion.isOrGreater(5, 5, 3)) && dbms !== Dbms.MYSQL_AURORA) "storage_engine" else "default_storage_engine"
  }

  /**
   * Casing is retrieved and applied first in the same transaction, so the model's name casing is
   * current before the schema list is applied.
   */
  override fun introspectNamespacesInTran(tran: DBTransaction) {
    retrieveCasing(tran)

    val schemaNames = MysqlBaseIntroQueries.retrieveSchemas(tran)

    applySchemas(schemaNames)
  }

  /**
   * Unlike introspectNamespacesInTran, this path only reloads the schema list and does not refresh
   * casing.
   */
  override fun retrieveAndApplySchemas() {
    val schemaNames = inTransaction(MysqlBaseIntrospectorRetrieveAndApplySchemasSchemaNamesClosure(MysqlBaseIntroQueries))

    applySchemas(schemaNames)
  }

  override fun introspectServerObjects() {
    inTransactionUnit(MysqlBaseIntrospectorIntrospectServerObjectsClosure(this))
  }

  /**
   * Schema list changes are made inside inModel, the same way casing changes are in
   * retrieveCasing.
   */
  private fun applySchemas(newSchemas: List<MysqlBaseIntroQueries.Schema>) {
    inModel(MysqlBaseIntrospectorApplySchemasClosure(newSchemas))
  }

  /**
   * The whole flag is ignored. Every listed schema is fully introspected in turn, which matches
   * isPossibleToIntrospectSchemaIncrementally returning false.
   */
  override fun introspectSchemasAuto(tran: DBTransaction, schemas: List<S>, whole: Boolean) {
    for (schema in schemas) {
      introspectOneSchema(tran, schema)
    }
  }

  private fun retrieveCasing(tran: DBTransaction) {
    val casing = MysqlBaseIntroQueries.retrieveCasing(tran)
    inModel(MysqlBaseIntrospectorRetrieveCasingClosure(casing))
  }

  /**
   * Each row creates or reuses the collation named by collation_name inside the cleanup of
   * r.collations. The charset name is interned when present, and a failing query is reported to
   * errorSink rather than thrown.
   */
  fun retrieveCollations(tran: DBTransaction, r: R) {
    cleanupFamilies({ it(r.collations) }) {
      try {
        MysqlBaseIntroQueries.processCollations(tran, r) { c ->
          val collation = r.collations.createOrGet(c.collation_name)
          collation.charset = c.character_set_name?.let(::dbIntern)
          collation.isDefaultForCharset = c.is_default
        }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }
  }

  /**
   * Users are matched by name and host through createOrGet, so a row for an existing user updates
   * it. This method does not wrap the family in cleanupFamilies.
   */
  fun retrieveUsers(tran: DBTransaction, r: R) {
    try {
      MysqlBaseIntroQueries.processUsers(tran, r) { u ->
        val user = createOrGet(r.users, u.User, u.Host)
        user.sslCipher = u.ssl_cipher.nullize()
        val sslTypeStr = u.ssl_type.nullize()
        // A null or empty ssl_type means NONE, "x509" in any case means X509, and any other
        // non-empty value counts as SSL.
        user.sslType = when {
          sslTypeStr == null -> MysqlSslType.NONE
          sslTypeStr.equals("x509", ignoreCase = true) -> MysqlSslType.X509
          else -> MysqlSslType.SSL
        }
        user.x509Issuer = u.x509_issuer.nullize()
        user.x509Subject = u.x509_subject.nullize()
        // Only the exact value "Y" marks a role. Anything else, including null or lowercase "y",
        // leaves the account able to log in.
        user.canLogin = u.is_role != "Y"
        // The mysql_native_password plugin is stored as null, so only other plugins are recorded.
        user.plugin = u.plugin.let {
          if (it != "mysql_native_password") it else null
        }
        // Non-numeric limits become 0, the same value as an unlimited count.
        user.maxConnections = u.max_connections.toIntOrNull() ?: 0
        user.maxQuestions = u.max_questions.toIntOrNull() ?: 0
        user.maxUpdates = u.max_updates.toIntOrNull() ?: 0
        user.maxUserConnections = u.max_user_connections.toIntOrNull() ?: 0
      }
    }
    catch (e: DBException) {
      errorSink.consume(null, e)
    }
  }

  /**
   * Every user's role grants are cleared first, so a server older than 8, an unknown version or a
   * failed query all leave empty lists rather than stale ones.
   */
  fun retrieveRoleGrants(tran: DBTransaction, r: R) {
    for (it in r.users) {
      it.roleGrants = emptyList()
    }

    val serverVersion = r.getServerVersion()
    if (serverVersion == null || !serverVersion.isOrGreater(8)) return

    try {
      val newRoleGrants = ArrayList<MysqlRoleGrant>()
      // prev and newRoleGrants are shared with the row callback. After processing, whichever user
      // prev holds receives the list, so the last grantee's grants are stored here rather than in
      // the callback.
      val prev = AtomicReference<MysqlBaseUser?>(null)
      MysqlBaseIntroQueries.processRoleGrants(tran, r, MysqlBaseIntrospectorRetrieveRoleGrantsInlinedContinueOnDbErrorLambda1(prev, newRoleGrants, this, tran, r))

      prev.get()?.roleGrants = newRoleGrants
    }
    catch (e: DBException) {
      errorSink.consume(null, e)
    }
  }

  /**
   * A non-empty host is returned unchanged. Otherwise the grantee is split at its last '@' and
   * each side loses one pair of surrounding quotes. For example, 'bob'@'localhost' gives bob and
   * localhost, 'a@b'@'%' gives a@b and %, and admin gives admin with a null host.
   */
  fun splitUser(grantee: String, host: String? = null): Pair<String, String?> {
    if (!host.isNullOrEmpty()) return grantee to host

    val at = grantee.lastIndexOf('@')
    val userName = (if (at == -1) grantee else grantee.substring(0, at)).unescape()
    val hostName = if (at == -1) null else grantee.substring(at + 1).unescape()
    return userName to hostName
  }

  /**
   * Server-level grants create or refresh users inside the cleanup of r.users and are recorded as
   * ROOT-kind privileges on an empty name. Schema grants are added afterwards outside that
   * cleanup. Either query may fail independently, and r.grants is replaced with whatever was
   * collected.
   */
  fun retrieveUsersAndGrants(tran: DBTransaction, r: R) {
    val newGrants = ArrayList<MysqlObjectGrant>()

    cleanupFamilies({ it(r.users) }) {
      try {
        MysqlBaseIntroQueries.processServerGrants(tran) { g ->
          val (grantee, host) = splitUser(g.grantee)
          createOrGet(r.users, grantee, host)

          appendPrivilege(newGrants, "", ObjectKind.ROOT, g.grantee, g.privilege_type, g.is_grantable)
        }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }
    try {
      MysqlBaseIntroQueries.processSchemaGrants(tran) { g ->
        appendPrivilege(newGrants, g.table_schema, ObjectKind.SCHEMA, g.grantee, g.privilege_type, g.is_grantable)
      }
    }
    catch (e: DBException) {
      errorSink.consume(null, e)
    }
    r.grants = r.grants.with(newGrants)
  }

  /**
   * is_grantable counts as true for "YES" in any case.
   */
  private fun appendPrivilege(list: MutableList<MysqlObjectGrant>, name: String?, kind: ObjectKind, grantee: String, permission: String, isGrantable: String) {
    appendPrivilege(list, createPrivilege(name, kind, grantee, permission), isGrantable.equals("yes", true))
  }

  /**
   * USAGE is dropped as a permission, but a grantable USAGE still adds the grant option entry.
   */
  fun appendPrivilege(list: MutableList<MysqlObjectGrant>, priv: MysqlObjectGrant, isGrantable: Boolean) {
    if (!priv.permission.equals("usage", true)) {
      list.add(priv)
    }

    if (isGrantable) {
      val grant = MysqlObjectGrantController.withPermission(priv, "grant option", null, State.GRANT)
      // the grant option is one per object and grantee, however many of its permissions are grantable
      if (grant !in list) list.add(grant)
    }
  }

  /**
   * The grantee text is split with splitUser, and a missing host is stored as an empty string. No
   * column subset is set.
   */
  fun createPrivilege(name: String?, kind: ObjectKind, grantee: String, permission: String): MysqlObjectGrant {
    val (user, host) = splitUser(grantee)
    return MysqlObjectGrant(name, kind, null, user, host ?: "", permission, State.GRANT)
  }

  /**
   * An existing user with the same name and normalized host is marked as no longer sync-pending
   * and returned. Otherwise a new one is created with its host normalized by nullizeHost, which is
   * the same normalization find applies, so repeated calls for one account reach the same element.
   */
  fun createOrGet(family: ModFamily<out MysqlBaseUser>, u: String, h: String?): MysqlBaseUser {
    find(family, u, h)?.let {
      it.resetSyncPending()
      return it
    }

    val user = family.createNewOne() as MysqlBaseUser
    user.name = u
    user.host = h.nullizeHost()

    return user
  }

  /**
   * The host is normalized before matching so lookups agree with how createOrGet stores hosts.
   */
  private fun find(family: Family<out MysqlBaseUser>, u: String, h: String?): MysqlBaseUser? {
    val nh = h.nullizeHost()
    return family.find(MysqlBaseIntrospectorFindInlinedLetLambda1(nh, family, u))
  }

  /**
   * Only one surrounding pair is removed and inner doubled quotes are kept, so 'it''s' becomes
   * it''s.
   */
  fun String.unescape(): String {
    // '' is the anonymous user, named empty as mysql.user names it; a lone quote stays as it is.
    return if (startsWith('\'') && endsWith('\'') && length >= 2) {
      substring(1, length - 1)
    } else {
      this
    }
  }

  /**
   * The error handler is labelled with the schema name so a failure reports which schema it hit.
   */
  private fun introspectOneSchema(tran: DBTransaction, schema: S) {
    handleErrors("Introspect schema " + schema.name) {
      createSchemaRetriever(tran, schema).process()
    }
  }

  /**
   * The returned retriever's process is empty, so nothing database-level is read beyond the server
   * steps above.
   */
  override fun createDatabaseRetriever(transaction: DBTransaction, database: R): MysqlDatabaseRetriever<R> {
    return MysqlDatabaseRetriever(transaction)
  }

  override fun createNativeRetriever(transaction: DBTransaction, database: R): BaseNativeRetriever<out R> {
    return MysqlNativeRetriever(transaction)
  }

  override fun createSchemaRetriever(transaction: DBTransaction, schema: S): MysqlSchemaRetriever<out S> {
    return MysqlSchemaRetriever(transaction, schema)
  }

  /**
   * Single quotes are doubled first, and then escapeStringCharacters escapes the rest, including
   * backslashes. Characters 0x1A and NUL become \Z and \0 after the text is wrapped. For example,
   * O'Brien becomes 'O''Brien'.
   */
  private fun quote(def: String): String {
    val simpleEscaped = def.replace("'", "''")
    val escaped = StringUtil.escapeStringCharacters(simpleEscaped.length, simpleEscaped, null, true, false, StringBuilder())
    return "'$escaped'".replace("\u001A", "\\Z").replace("\u0000", "\\0")
  }

  protected inner class MysqlDatabaseRetriever<R : MysqlBaseRoot>(transaction: DBTransaction) : BaseDatabaseRetriever<R>(transaction) {
    override fun process() {
    }
  }

  protected inner class MysqlNativeRetriever<R : MysqlBaseRoot>(transaction: DBTransaction) : BaseNativeRetriever<R>(transaction) {
    /**
     * Gives the 1-based column of the SHOW CREATE result to read for each kind. The DDL follows
     * the object name in that result, so for SHOW CREATE TABLE it is column 2. Kinds missing from
     * the map get no native definition.
     */
    private val nativeDefinitionColumnNumber: Map<ObjectKind, Int> = mapOf(
      ObjectKind.USER to 1,
      ObjectKind.SCHEMA to 2,
      ObjectKind.TABLE to 2,
      ObjectKind.VIEW to 2,
      ObjectKind.TRIGGER to 3,
      ObjectKind.ROUTINE to 3,
      ObjectKind.SCHEDULED_EVENT to 4
    )

    /**
     * One SHOW CREATE query runs per element, and elements of any other class are skipped with
     * continue. Names get backticks with inner backticks doubled, and the schema prefix is added
     * only when the element has a schema. For example, table a`b in schema s gives `s`.`a``b`.
     * Users default their host to %.
     */
    override fun retrieveNativeDefinitionsFor(kind: ObjectKind, elements: Iterable<BasicElement>, result: MutableMap<BasicElement, Array<String>>) {
      val k = nativeDefinitionColumnNumber[kind]
      if (k == null) return

      for (element in elements) {
        // backticks inside identifiers are doubled so the quoted name stays intact
        val q = element.schema?.realName?.let { "`${it.replace("`", "``")}`." }.orEmpty()
        val n = "`${element.name.replace("`", "``")}`"
        val query = when (element) {
          is MysqlBaseUser -> {
            val name = element.name
            val host = element.host ?: "%"
            "show create user ${name.getSqlString()}@${host.getSqlString()}"
          }
          is MysqlBaseTable -> "show create table $q$n"
          is MysqlBaseView -> "show create view $q$n"
          is MysqlBaseTrigger -> "show create trigger $q$n"
          is MysqlBaseEvent -> "show create event $q$n"
          is MysqlBaseRoutine -> "show create ${StringUtil.toLowerCase(element.routineKind.name)} $q$n"
          else -> continue
        }

        // The row layout reads k string columns. If fewer than k come back, no definition is
        // stored for that element.
        val respond = transaction.runQuery(query, Layouts.rowOf(Layouts.arrayOf(k, String::class.java)))
        if (respond.size >= k) {
          result[element] = arrayOf(respond[k - 1])
        }
      }
    }
  }

  open inner class MysqlSchemaRetriever<S : MysqlBaseSchema>(tran: DBTransaction, schema: S) : AbstractSchemaRetriever<S>(tran, schema) {
    /**
     * Returning false makes every schema pass a full one.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: S): Boolean {
      return false
    }

    /**
     * The steps run in this order, and each inSchema call runs one closure. For
     * information_schema, matched in any case, only the first two steps run. Step 6 needs the
     * parameters table and step 7 needs shouldRetrieveTableSrc. Step 8 runs with withSources, and
     * otherwise step 9 runs only when the parameters table is missing.
     */
    override fun process() {
      inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure(this))
      inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure2(this))
      if (schema.name.equals("information_schema", true)) return
      inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure3(this))
      inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure4(this))
      inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure5(this))
      if (parametersTableExists) {
        inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure6(this))
      }
      if (shouldRetrieveTableSrc()) {
        inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure7(this))
      }
      if (withSources) {
        inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure8(this))
      } else if (!parametersTableExists) {
        inSchema(MysqlBaseIntrospectorMysqlSchemaRetrieverProcessClosure9(this))
      }
    }

    /**
     * Checks, keys, foreign keys and indices are cleaned up together around the three retrievals.
     * Indices come first because setUpConstraint only fills an index from a unique key when that
     * index is missing or still sync-pending. Partitions are handled afterwards under their own
     * cleanup.
     */
    open fun retrieveTableDetails(schema: S) {
      cleanupFamilies({
        schema.tables.forEach { t ->
          it(t.checks)
          it(t.keys)
          it(t.foreignKeys)
          it(t.indices)
        }
      }) {
        retrieveIndices(schema)
        retrieveTableConstraints(schema)
        retrieveTableConstraintColumns(schema)
      }

      retrievePartitions(schema)
    }

    /**
     * Tables and views share one cleanup because applyTable decides per row which family an object
     * goes into.
     */
    fun retrieveTables(schema: MysqlBaseSchema) {
      reportRetrieving("tables and views", "introspection.retrieve.tablesViews")

      cleanupFamilies({
        it(schema.tables)
        it(schema.views)
      }) {
        try {
          MysqlBaseIntroQueries.processTablesAndViews(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesLambda1(this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * The cleanup covers partitions and each partition's subpartitions. NameCache keeps the last
     * table looked up across rows.
     */
    private fun retrievePartitions(schema: MysqlBaseSchema) {
      reportRetrieving("partitions", "introspection.retrieve.objects.partition")

      cleanupFamilies({
        schema.tables.forEach { t ->
          it(t.partitions)
          t.partitions.forEach { p -> it(p.subpartitions) }
        }
      }) {
        try {
          val tableCache = NameCache<MysqlBaseTable>()
          MysqlBaseIntroQueries.processSubpartitions(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrievePartitionsInlinedCleanupFamiliesLambda1(tableCache, this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }

      // This runs even if the query failed. Any table left without partitions has its partition
      // and subpartition methods and expressions cleared so they can't linger.
      for (table in schema.tables) {
        if (table.partitions.isEmpty()) {
          table.partitionMethod = null
          table.subpartitionMethod = null
          table.partitionExpression = null
          table.subpartitionExpression = null
        }
      }
    }


    /**
     * Grants of kind NONE that are not sub-grants and contain '(' are column grants written in one
     * string. For SELECT (a), the text before the left paren gives select, and the table named by
     * the grant is looked up in tables and then views, with the last hit cached. The bit at column
     * a's position is set. If no table matches, the grant is kept unchanged and not lowercased.
     * All other grants are copied with their permission lowercased.
     */
    private fun fixTableGrants(schema: MysqlBaseSchema) {
      reportRetrieving("permissions", "introspection.retrieve.objectPermissions")
      val ns = NamingServices.getNamingService(dbms)
      val lexer = sqlHelper.createLexer()
      val cache = NameCache<BasicModNamedElement>()
      val grants = schema.grants
      val destination = ArrayList<MysqlObjectGrant>()
      for (g in schema.grants) {
        var grant: MysqlObjectGrant
        val s = g.kind === ObjectKind.NONE && !g.isSub && g.permission.contains('(')
        var p: String
        var subs: BitSet?
        if (s) {
          lexer.start(g.permission)
          while (lexer.tokenType != null && lexer.tokenType !== SqlTokens.SQL_LEFT_PAREN) {
            lexer.advance()
          }

          p = g.permission.substring(0, lexer.tokenStart).trim()
          subs = BitSet()
          var table: MysqlBaseLikeTable? = cache.v as MysqlBaseLikeTable?
          if (table == null || table.name != g.name) {
            table = schema.tables[g.name] as MysqlBaseLikeTable?
            if (table == null) table = schema.views[g.name] as MysqlBaseLikeTable?

            cache.v = table
          }
          // After the paren, each name runs from prev to the next SQL_COLON or SQL_RIGHT_PAREN
          // token, or to the end. It is unquoted and mapped to a column position, and unknown
          // names are skipped. The loop stops at anything but SQL_COLON.
          if (table != null) {
            lexer.advance()
            var prev = lexer.tokenStart
            while (true) {
              val tt = lexer.tokenType
              if (tt === SqlTokens.SQL_COLON || tt === SqlTokens.SQL_RIGHT_PAREN || tt == null) {
                val name = ns.unquoteIdentifier(g.permission.substring(prev, lexer.tokenStart).trim())
                val column = table.columns[name]
                if (column != null) subs[column.position.toInt()] = true
                if (tt !== SqlTokens.SQL_COLON) break
                prev = lexer.tokenEnd
              }
              lexer.advance()
            }
          }
          grant = if (table != null) MysqlObjectGrant(g.name, g.kind, subs, g.grantee, g.host, StringUtil.toLowerCase(p), g.state) else g
        }
        else {
          p = g.permission
          subs = null
          grant = MysqlObjectGrant(g.name, g.kind, subs, g.grantee, g.host, StringUtil.toLowerCase(p), g.state)
        }

        destination.add(grant)
      }
      // grants was read before the loop, so the replacement is built from that same starting
      // value.
      schema.grants = grants.with(destination)
    }

    /**
     * A SYSTEM VIEW is placed among views only when its source can be retrieved and parsed, and
     * otherwise it becomes a table. Other types count as views when they contain VIEW. The source
     * is fetched before createOrGet because it decides the family.
     */
    open fun applyTable(schema: MysqlBaseSchema, t: MysqlBaseIntroQueries.Table): MysqlBaseLikeTable {
      val type = t.table_type
      var isView: Boolean
      val isSystemView = type == "SYSTEM VIEW"
      val src: CompositeText?
      if (isSystemView) {
        src = retrieveViewSources(schema, t.table_name)
        isView = src != null
      } else {
        src = null
        isView = type.contains("VIEW")
      }

      val table = (if (isView) schema.views else schema.tables).createOrGet(t.table_name) as MysqlBaseLikeTable
      // System objects are system views or types containing SYSTEM in any case, except exactly
      // SYSTEM VERSIONED. For example, BASE TABLE is not system, SYSTEM VERSIONED is not, and
      // SYSTEM VIEW is.
      table.isSystem = isSystemView || (!type.equals("SYSTEM VERSIONED", ignoreCase = true) && StringUtil.containsIgnoreCase(type, "SYSTEM"))
      // A view comment equal to "VIEW" is dropped, and so is an empty comment.
      table.comment = t.table_comment.nullize()?.takeUnless { isView && it == "VIEW" }
      if (table is MysqlBaseTable) {
        // A system view that ended up as a table and has no engine is given memory. The engine
        // name is interned.
        table.engine = (t.engine ?: "memory".takeIf { isSystemView })?.let(::dbIntern)
        table.collationRef = BasicNameReference.create(t.table_collation)
      }
      if (table is MysqlBaseView && isSystemView) {
        table.sourceText = src
      }
      return table
    }

    /**
     * The callback gathers the columns of the current index in idxCols and keeps that index in
     * idxCache. setUpIdx after the loop flushes the last index, which no later row triggers.
     */
    private fun retrieveIndices(schema: MysqlBaseSchema) {
      reportRetrieving(ObjectKind.INDEX)

      try {
        val tableCache = NameCache<MysqlBaseTable>()
        val idxCache = NameCache<MysqlBaseIndex>()
        val idxCols = ArrayList<MysqlBaseIntroQueries.IndexColumn>()
        MysqlBaseIntroQueries.processIndices(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveIndicesInlinedContinueOnDbErrorLambda1(tableCache, idxCache, idxCols, this, schema))
        setUpIdx(idxCache.v, idxCols)
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * The expression has its escaped single quotes unescaped and is wrapped in parentheses. A null
     * expression stays null.
     */
    private fun getCleanedUpExpression(c: MysqlBaseIntroQueries.IndexColumn): String? {
      val expression = c.expression
      return expression?.let { "(${StringUtil.unescapeChar(it, '\'')})" }
    }

    /**
     * The index's first row supplies uniqueness, type and comment, so idxCols must not be empty
     * when index is non-null. The list is cleared on return, even for a null index, ready for the
     * next index.
     */
    fun setUpIdx(index: MysqlBaseIndex?, idxCols: MutableList<MysqlBaseIntroQueries.IndexColumn>) {
      if (index != null) {
        val idx = idxCols.first()

        index.isUnique = !idx.non_unique
        // A row without column_name is an expression part. It is stored as the character made from
        // 27 followed by the parenthesized expression.
        index.colNames = idxCols.map { it.column_name ?: (27.toChar().toString() + getCleanedUpExpression(it).orEmpty()) }
        // SPATIAL indices keep no prefix lengths. Otherwise each column's sub_part is kept, with
        // -1 for none, and only if at least one is set. For example, columns a and b(10) give [-1,
        // 10], while a and b give an empty list.
        index.prefixLengths = if (idx.index_type == "SPATIAL") emptyList() else idxCols.map { it.sub_part?.toInt() ?: -1 }.takeIf { it.any { e -> e != -1 } } ?: emptyList()
        index.reverseColNames = idxCols.asSequence().filter(MysqlBaseIntrospectorMysqlSchemaRetrieverSetUpIdxClosure1x4).mapTo(LinkedHashSet()) { it.column_name }
        index.type = idx.index_type?.let(StringUtil::toLowerCase)?.let(::dbIntern)
        index.comment = idx.index_comment
      }
      idxCols.clear()
    }

    /**
     * Matching is on the lowercased text. Anything else, including null, RESTRICT and NO ACTION,
     * maps to no_action.
     */
    fun asCascadeRule(s: String?): CascadeRule {
      when (StringUtil.toLowerCase(s)) {
        "cascade" -> return CascadeRule.cascade
        "set null" -> return CascadeRule.set_null
        "set default" -> return CascadeRule.set_default
      }
      return CascadeRule.no_action
    }

    /**
     * The callback groups foreign keys and checks by the schema name of the constraint. Details
     * are then queried once per schema name that getSchema resolves, and names it cannot resolve
     * are skipped.
     */
    private fun retrieveTableConstraints(schema: MysqlBaseSchema) {
      reportRetrieving("constraints", "introspection.retrieve.constraints")

      try {
        val fkMap = LinkedHashMap<String, MultiMap<String, MysqlBaseForeignKey>>()
        val ckMap = LinkedHashMap<String, MultiMap<String, MysqlBaseCheck>>()
        val tableCache = NameCache<MysqlBaseTable>()
        MysqlBaseIntroQueries.processConstraints(transaction, schema, hasChecks,
          MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTableConstraintsInlinedContinueOnDbErrorLambda1(tableCache, fkMap, ckMap, this, schema))
        for ((conSc, fks) in fkMap) {
          getSchema(conSc)?.let { retrieveForeignKeyDetails(it, fks) }
        }
        for ((conSc, chks) in ckMap) {
          getSchema(conSc)?.let { retrieveCheckDetails(it, chks) }
        }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    private fun retrieveForeignKeyDetails(conSchema: MysqlBaseSchema, fks: MultiMap<String, MysqlBaseForeignKey>) {
      MysqlBaseIntroQueries.processForeignKeys(transaction, conSchema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveForeignKeyDetailsClosure(this, fks))
    }

    private fun retrieveCheckDetails(conSchema: MysqlBaseSchema, chks: MultiMap<String, MysqlBaseCheck>) {
      MysqlBaseIntroQueries.processCheckConstraints(transaction, conSchema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveCheckDetailsClosure(this, chks))
    }

    /**
     * The retriever's own schema is preferred on an exact name match. Otherwise the sibling with
     * that name is taken from the parent family, and null means no such schema.
     */
    private fun getSchema(conSc: String): MysqlBaseSchema? {
      var result = if (schema.name == conSc) schema as MysqlBaseSchema else null
      if (result == null) {
        result = schema.parentFamily?.get(conSc) as MysqlBaseSchema?
      }
      return result
    }

    /**
     * Only for MySQL, one leading parenthesis and one trailing parenthesis are removed, so (a > 0)
     * becomes a > 0. Other dialects keep the predicate unchanged.
     */
    fun cleanupCheckPredicate(predicate: String): String {
      return if (dbms === Dbms.MYSQL && (predicate.startsWith('(') && predicate.endsWith(')'))
      ) predicate.substring(1, predicate.lastIndex) else predicate
    }

    /**
     * The callback works like the index pass: it buffers the current constraint's columns and
     * keeps the constraint in conCache. The trailing setUpConstraint flushes the final constraint.
     */
    private fun retrieveTableConstraintColumns(schema: MysqlBaseSchema) {
      reportRetrieving("constraint columns", "introspection.retrieve.constraintColumns")

      cleanupFamilies({
        schema.tables.forEach { t ->
          it(t.keys)
          it(t.foreignKeys)
        }
      }) {
        try {
          val tableCache = NameCache<MysqlBaseTable>()
          val conCache = NameCache<MysqlBaseConstraint>()
          val conCols = ArrayList<MysqlBaseIntroQueries.ConstraintColumn>()
          MysqlBaseIntroQueries.processConstraintColumns(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTableConstraintColumnsInlinedCleanupFamiliesLambda1(tableCache, conCache, conCols, this, schema))
          setUpConstraint(conCache.v, conCols)
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * A key takes the buffered column names. A non-primary key also gets an index of the same
     * name, created if missing, which is marked unique with the key's columns. An index already
     * retrieved in this pass is left alone unless it is still sync-pending. The buffer is cleared
     * in every case.
     */
    fun setUpConstraint(con: MysqlBaseConstraint?, cols: MutableList<MysqlBaseIntroQueries.ConstraintColumn>) {
      when (con) {
        is MysqlBaseKey -> {
          con.colNames = cols.map { it.column_name }
          if (!con.isPrimary) {
            var index = con.table!!.indices[con.name]
            if (index == null || index.isSyncPending) {
              if (index == null) index = con.table!!.indices.createOrGet(con.name)
              index.resetSyncPending()
              index.isUnique = true
              index.colNames = con.colNames
            }
          }
        }
        is MysqlBaseForeignKey -> {
          // The referenced schema, table and columns come from the first row and are adjusted to
          // the model's casing. A constraint with no rows gets null references.
          val f = cols.firstOrNull()
          con.refTableRef = BasicParentReference.create(
            fixCasing(f?.referenced_table_schema, con.schema!!.parentFamily),
            BasicNameReference.create(fixCasing(f?.referenced_table_name, (con.refSchema as? MysqlBaseSchema)?.tables)))
          val columns = con.refTable?.columns
          con.refColNames = cols.map { fixCasing(it.referenced_column_name, columns) }
          con.colNames = cols.map { it.column_name }
        }
      }
      cols.clear()
    }

    /**
     * Returns the array unchanged without a family. Otherwise each entry is replaced using the
     * single-name fixCasing.
     */
    private fun fixCasing(names: Array<String?>, family: NamingFamily<*>?): Array<String?> {
      if (family == null) return names
      return names.inplace { fixCasing(it, family) }
    }

    /**
     * An exact lookup runs first, then the two-argument lookup with false. The model's spelling of
     * a matching name is returned, and the input is returned unchanged when neither matches or
     * when name or family is null.
     */
    private fun fixCasing(name: String?, family: NamingFamily<*>?): String? {
      if (family == null || name == null) return name
      return (family[name] ?: family.get(name, false))?.name ?: name
    }

    /**
     * Each line of the text becomes one name, with escape sequences unescaped and the result
     * interned. Null input gives an empty array.
     */
    private fun splitColNames(cn: String?): Array<String?> {
      if (cn != null) {
        val ss = StringUtil.splitByLines(cn)
        return ss.map { ln -> ln?.let { dbIntern(StringUtil.unescapeStringCharacters(it)) } }.toTypedArray()
      }
      return arrayOf()
    }

    /**
     * Routines are created or updated inside the cleanup of schema.routines, and query failures go
     * to errorSink.
     */
    fun retrieveRoutines(schema: MysqlBaseSchema) {
      reportRetrieving(ObjectKind.ROUTINE)

      cleanupFamilies({ it(schema.routines) }) {
        try {
          MysqlBaseIntroQueries.processRoutines(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesLambda1(this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * Functions get their return argument created before the queried parameters are applied, all
     * inside the cleanup of every routine's arguments.
     */
    fun retrieveRoutineParameters(schema: MysqlBaseSchema) {
      reportRetrieving(ObjectKind.ARGUMENT)

      cleanupFamilies({ schema.routines.forEach { r -> it(r.arguments) } }) {
        for (it in schema.routines) {
          if (it.routineKind === DasRoutine.Kind.FUNCTION) it.createOrGetReturnArgument()
        }
        retrieveRoutineParametersFromInformationSchema(schema)
      }
    }

    private fun retrieveRoutineParametersFromInformationSchema(schema: MysqlBaseSchema) {
      val routineCache = NameCache<MysqlBaseRoutine>()
      try {
        MysqlBaseIntroQueries.processRoutineParams(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutineParametersFromInformationSchemaInlinedContinueOnDbErrorLambda1(this, schema, routineCache))
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Each table is handled in its own try, so one table whose source fails to load or parse does
     * not stop the rest. Control bytes are escaped with replaceBin before parsing.
     */
    fun retrieveInfoFromTableSrc(schema: MysqlBaseSchema) {
      for (table in schema.tables) {
        if (shouldRetrieveTableSrc(table)) {
          try {
            val s = MysqlBaseIntroQueries.retrieveOneTableSource(transaction, table)
            val create = s?.let { getCreate(replaceBin(it), table) }
            if (create != null) retrieveInfoFromTableSrc(table, create)
          }
          catch (e: DBException) {
            errorSink.consume(null, e)
          }
        }
      }
    }

    /**
     * Only reads generated expressions, and only when genFromSrc is set. Overrides can take more
     * from the parsed statement.
     */
    protected open fun retrieveInfoFromTableSrc(table: MysqlBaseTable, sql: SqlCreateStatement) {
      if (genFromSrc) retrieveColumnGenExprFromTableSrc(table, sql)
    }

    /**
     * Needs genFromSrc and at least one column matching the closure's test. Otherwise no source
     * query runs for the table.
     */
    protected open fun shouldRetrieveTableSrc(table: MysqlBaseTable): Boolean {
      return genFromSrc && table.columns.find(MysqlBaseIntrospectorMysqlSchemaRetrieverShouldRetrieveTableSrcClosure) != null
    }

    protected open fun shouldRetrieveTableSrc(): Boolean {
      return genFromSrc
    }

    /**
     * Each column definition in the parsed CREATE is matched to a model column by the closure, and
     * the match is rebuilt from the definition through sqlHelper.builder.
     */
    private fun retrieveColumnGenExprFromTableSrc(table: MysqlBaseTable, sql: SqlCreateStatement) {
      for (c in sql.getDasChildren(ObjectKind.COLUMN).filter(SqlColumnDefinition::class.java)) {
        table.columns.find(MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveColumnGenExprFromTableSrcTargetClosure(c))?.let { sqlHelper.builder.build(it, c, SqlObjectBuilder.INTROSPECTOR) }
      }
    }

    /**
     * Table columns and view columns share one cleanup and one query. tableCache carries the last
     * looked-up table between rows.
     */
    fun retrieveColumns(schema: MysqlBaseSchema) {
      reportRetrieving(ObjectKind.COLUMN)

      val tableCache = NameCache<MysqlBaseTable>()
      val tables = schema.tables
      val views = schema.views

      cleanupFamilies({
        tables.forEach { t -> it(t.columns) }
        views.forEach { v -> it(v.columns) }
      }) {
        try {
          MysqlBaseIntroQueries.processColumns(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(this, schema, tableCache, tables, views))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * Columns are placed by ordinal_position, so the order follows the server. Only the exact
     * value "YES" makes a column nullable.
     */
    open fun applyColumn(table: MysqlBaseLikeTable, c: MysqlBaseIntroQueries.Column): MysqlBaseLikeColumn {
      val column = table.columns.renewAt(c.ordinal_position, c.column_name) as MysqlBaseLikeColumn
      column.isNotNull = c.is_nullable != "YES"
      column.dataType = DataTypeFactory.of(c.column_type)
      column.comment = c.column_comment.nullize()
      if (column is MysqlBaseTableColumn) {
        column.columnKind = getColumnKind(c.extra)
        column.onUpdate = getOnUpdate(c.extra)?.let { dbIntern(it) }
        // A collation is stored only when it differs from the table's collation, or from the
        // schema's when the table has none. For example, a column using the table's
        // utf8mb4_general_ci gets a null reference.
        val defaultCollation = (column.parent!!.collationRef ?: column.parent!!.schema!!.collationRef)?.name
        column.collationRef = BasicNameReference.create(c.collation_name?.takeIf { it != defaultCollation })
        column.defaultExpression = getDefaultExpression(column, c)
        column.sequenceIdentity = getSequenceIdentity(c, column)
      }
      return column
    }

    /**
     * Returns the first capture group of the first ON_UPDATE match in extra, or null when extra is
     * null or has no match.
     */
    private fun getOnUpdate(extra: String?): String? {
      if (extra == null) return null
      val matcher = ON_UPDATE.matcher(extra)
      if (!matcher.find()) return null
      return matcher.group(1)
    }

    /**
     * The order matters: VIRTUAL GENERATED, then STORED GENERATED, then plain VIRTUAL. For
     * example, STORED GENERATED gives a stored column, while any extra without these words, or a
     * null extra, gives NORMAL.
     */
    private fun getColumnKind(extra: String?): ColumnKind {
      if (extra == null) return ColumnKind.NORMAL
      if (extra.contains("VIRTUAL GENERATED")) return ColumnKind.GENERATED_VIRTUAL
      if (extra.contains("STORED GENERATED")) return ColumnKind.GENERATED_STORED
      if (extra.contains("VIRTUAL")) return ColumnKind.GENERATED_VIRTUAL

      return ColumnKind.NORMAL
    }

    /**
     * extra must equal auto_increment in full, ignoring case, and only table columns qualify.
     */
    private fun getSequenceIdentity(c: MysqlBaseIntroQueries.Column, column: MysqlBaseLikeColumn): SequenceIdentity? {
      return if (c.extra.equals("auto_increment", ignoreCase = true) && column is MysqlBaseTableColumn) SequenceIdentity.UNKNOWN else null
    }

    /**
     * A non-empty generation expression wins. Failing that, a default flagged DEFAULT_GENERATED
     * that does not start with CURRENT_TIMESTAMP is wrapped in parentheses. Either result is
     * unescaped when unescapeGenExpr is set. Plain defaults follow after that.
     */
    private fun getDefaultExpression(column: MysqlBaseLikeColumn, c: MysqlBaseIntroQueries.Column): String? {
      val gen = c.generation_expression?.let { replaceBin(it).nullize() } ?:
                c.column_default?.let { def -> def.takeIf { !StringUtil.startsWithIgnoreCase(it, "CURRENT_TIMESTAMP") && "DEFAULT_GENERATED" in (c.extra ?: "") }?.nullize()?.let { "($it)" } }
      if (gen != null) return if (unescapeGenExpr) unescape(gen) else gen

      val def = c.column_default
      return when {
        // If defaults are not already quoted, view columns get none. Integer types go through
        // trimLeadingZeroes. Computed, bit, double, float, decimal and binary columns, and
        // CURRENT_TIMESTAMP on datetime or timestamp, stay raw. Everything else is quoted, so abc
        // in a varchar becomes 'abc'.
        !defProperlyQuoted && def != null -> {
          if (column !is MysqlBaseTableColumn) null
          else {
            val typeName = column.dataType.typeName
            val isInt = typeName.endsWith("int")
            when {
              isInt -> trimLeadingZeroes(def)
              column.isComputed || typeName == "bit" || typeName == "double" || typeName == "float" || typeName == "decimal"
              || typeName.endsWith("binary")
              || (StringUtil.startsWithIgnoreCase(def, "CURRENT_TIMESTAMP") && (typeName.startsWith("datetime") || typeName.startsWith("timestamp"))) -> def
              else -> quote(def)
            }
          }
        }
        // For properly quoted servers, the literal NULL means no default, and other values only
        // get control bytes escaped. A null column_default gives null on every path.
        def == "NULL" -> null
        else -> def?.let { replaceBin(it) }
      }
    }

    /**
     * The result is the first group when the whole value matches TRIM_ZEROES. Otherwise the value
     * is unchanged.
     */
    private fun trimLeadingZeroes(def: String): String {
      val matcher = TRIM_ZEROES.matcher(def)
      return if (matcher.matches()) matcher.group(1) else def
    }

    /**
     * Backspace, 0x1A and NUL are turned into the escape sequences \b, \Z and \0 so they can't
     * reach the parser or the model raw.
     */
    private fun replaceBin(s: String): String {
      return StringUtil.replace(s, listOf("\b", "\u001A", "\u0000"), listOf("\\b", "\\Z", "\\0"))
    }

    /**
     * A backslash before a quote or another backslash is removed. Before any other character it is
     * kept, and a trailing lone backslash is copied. For example, it\'s becomes it's, a\\b becomes
     * a\b, and \n stays \n.
     */
    private fun unescape(str: String): String {
      val buf = StringBuilder()
      val last = str.length - 1
      var i = 0
      while (i <= last) {
        var ch = str[i]
        if (ch == '\\' && i != last) {
          ch = str[++i]
          if (ch != '\'' && ch != '\\') buf.append('\\')
        }
        buf.append(ch)
        i++
      }
      return buf.toString()
    }

    /**
     * The callback collects views whose source from the bulk query needs replacing. Each of them
     * is then fetched and parsed individually.
     */
    fun retrieveViewSources(schema: MysqlBaseSchema) {
      reportRetrieving("view sources", "introspection.retrieve.view.sources")

      try {
        val bugged = ArrayList<MysqlBaseView>()
        MysqlBaseIntroQueries.processViews(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveViewSourcesInlinedContinueOnDbErrorLambda1(bugged, this, schema))
        for (view in bugged) {
          view.sourceText = retrieveViewSources(schema, view.name)
        }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Without the parameters table, sources are always fetched per routine, which also parses
     * parameters. With it, sources are fetched per routine only when circumventDbe5060 is set, and
     * otherwise by one bulk query.
     */
    fun retrieveRoutineSources(schema: MysqlBaseSchema) {
      reportRetrieving("routine sources", "introspection.retrieve.routine.sources")

      if (!parametersTableExists) {
        schema.routines.forEach(this::retrieveBuggedRoutineSources)
      }
      else if (circumventDbe5060) {
        reportRetrieving("routine sources (circumventing MySQL bugs)", "introspection.retrieve.routine.sources")
        schema.routines.forEach(this::retrieveBuggedRoutineSources)
      }
      else {
        try {
          MysqlBaseIntroQueries.processRoutineSources(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutineSourcesInlinedContinueOnDbErrorLambda1(this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * The full CREATE text is parsed. Arguments are renewed at positions 1, 2 and so on in
     * declaration order, after a function's return argument. If the source is null or does not
     * parse, the block still runs but only recreates the return argument.
     */
    private fun retrieveRoutineParametersFromSource(routine: MysqlBaseRoutine, src: String?) {
      val statement = src?.let {
        getCreate(it, routine) as? SqlCreateProcedureStatement
      }
      cleanupFamilies({ it(routine.arguments) }) {
        if (routine.routineKind === DasRoutine.Kind.FUNCTION) routine.createOrGetReturnArgument()

        val arguments = statement?.arguments
        if (arguments != null) {
          for ((i, a) in arguments.withIndex()) {
            sqlHelper.builder.build(routine.arguments.renewAt((i + 1).toShort(), a.name), a, SqlObjectBuilder.INTROSPECTOR)
          }
        }
      }
    }

    /**
     * circumventDbe5060 chooses between one source query per trigger across all tables and a
     * single bulk query.
     */
    fun retrieveTriggerSources(schema: MysqlBaseSchema) {
      reportRetrieving("trigger sources", "introspection.retrieve.trigger.sources")

      if (circumventDbe5060) {
        reportRetrieving("trigger sources (circumventing MySQL bugs)", "introspection.retrieve.trigger.sources")
        schema.tables.forEach { t -> t.triggers.forEach(::retrieveBuggedTriggerSources) }
      }
      else {
        try {
          val tableCache = NameCache<MysqlBaseTable>()
          MysqlBaseIntroQueries.processTriggerSources(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTriggerSourcesInlinedContinueOnDbErrorLambda1(tableCache, this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * Same choice as for triggers: per-event queries when circumventDbe5060 is set, otherwise one
     * bulk query for the schema.
     */
    fun retrieveEventSources(schema: MysqlBaseSchema) {
      reportRetrieving("event sources", "introspection.retrieve.event.sources")

      if (circumventDbe5060) {
        reportRetrieving("event sources (circumventing MySQL bugs)", "introspection.retrieve.event.sources")
        schema.events.forEach(::retrieveBuggedEventSources)
      }
      else {
        try {
          MysqlBaseIntroQueries.processEventSources(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveEventSourcesInlinedContinueOnDbErrorLambda1(this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * The body stored as source is the statement inside the CREATE, while parameters are parsed
     * from the whole CREATE text when no parameters table exists. Failures are reported and leave
     * the routine's source untouched.
     */
    private fun retrieveBuggedRoutineSources(routine: MysqlBaseRoutine) {
      try {
        val stmt = MysqlBaseIntroQueries.retrieveOneRoutineSource(transaction, routine)
        val body = stmt?.let { getBody(it, routine) }
        val src = body
        if (!parametersTableExists) retrieveRoutineParametersFromSource(routine, stmt)
        routine.sourceText = src?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Only the body inside the CREATE TRIGGER is kept, stored as original text.
     */
    private fun retrieveBuggedTriggerSources(trigger: MysqlBaseTrigger) {
      try {
        val triggerz = MysqlBaseIntroQueries.retrieveOneTriggerSource(transaction, trigger)
        val body = triggerz?.let { getBody(it, trigger) }
        val src = body
        trigger.sourceText = src?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    private fun retrieveViewSources(sc: MysqlBaseSchema, name: String): CompositeText? {
      try {
        val viewz = MysqlBaseIntroQueries.retrieveOneViewSource(transaction, sc, name, true)
        return viewz?.let { getViewBody(it, sc) }
          ?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.DECOMPILED_TEXT) }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
        return null
      }
    }

    /**
     * Only the body inside the CREATE EVENT is kept, stored as original text, and query failures
     * go to errorSink.
     */
    private fun retrieveBuggedEventSources(event: MysqlBaseEvent) {
      try {
        val eventt = MysqlBaseIntroQueries.retrieveOneEventSource(transaction, event)
        val body = eventt?.let { getBody(it, event) }
        event.sourceText = body?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Only a CREATE VIEW statement counts. Its query expression text is returned, and a warning is
     * logged when it has none.
     */
    private fun getViewBody(src: String, e: BasicElement): String? {
      val statement = getCreate(src, e) as? SqlCreateViewStatement
      if (statement != null) {
        return statement.queryExpression?.text ?: run {
          log.warn("No body found for ${BasicPaths.of(e).displayName}")
          null
        }
      }
      return null
    }

    /**
     * Returns the text of the first nested SqlStatement of the CREATE, logging a warning when
     * there is none.
     */
    private fun getBody(src: String, e: BasicElement): String? {
      val statement = getCreate(src, e)
      if (statement != null) {
        return PsiTreeUtil.getChildOfType(statement, SqlStatement::class.java)?.text ?: run {
          log.warn("No body found for ${BasicPaths.of(e).displayName}")
          null
        }
      }
      return null
    }

    /**
     * Only the first CREATE statement of src is used. An empty result makes first() throw, which
     * is caught like any parse failure, logged, and then reported as no create found. Cancellation
     * is rethrown so it is not swallowed, and in unit-test mode failures are also logged as
     * errors.
     */
    private fun getCreate(src: String, e: BasicElement): SqlCreateStatement? {
      val o = try {
        sqlHelper.statements(src, SqlCreateStatement::class.java).first()
      }
      catch (pce: ProcessCanceledException) {
        throw pce
      }
      catch (e: Exception) {
        if (ApplicationManager.getApplication().isUnitTestMode) {
          this@MysqlBaseIntrospector.log.error(e)
        }
        this@MysqlBaseIntrospector.log.warn("Failed to parse sources", e)
        null
      }
      if (o == null) {
        log.warn("No create found for ${BasicPaths.of(e).displayName}")
        return null
      }
      return o
    }

    /**
     * Triggers of every table are cleaned up together. tableCache keeps the table looked up for
     * the previous row.
     */
    fun retrieveTriggers(schema: MysqlBaseSchema) {
      reportRetrieving(ObjectKind.TRIGGER)

      cleanupFamilies({ schema.tables.forEach { t -> it(t.triggers) } }) {
        try {
          val tableCache = NameCache<MysqlBaseTable>()
          MysqlBaseIntroQueries.processTriggers(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveTriggersInlinedCleanupFamiliesLambda1(tableCache, this, schema))
        }
        catch (e: DBException) {
          errorSink.consume(null, e)
        }
      }
    }

    /**
     * Adds to the caller's list and does not assign grants itself, so the caller decides when the
     * collected list replaces the schema's grants.
     */
    fun retrieveRoutineGrants(schema: MysqlBaseSchema, newGrants: MutableList<MysqlObjectGrant>) {
      reportRetrieving("routine permissions", "introspection.retrieve.objectPermissions")

      try {
        MysqlBaseIntroQueries.processRoutineGrants(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveRoutineGrantsInlinedContinueOnDbErrorLambda1(this, schema, newGrants))
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * key, priv, isGrantable and cols carry the pending grant between rows, with cols holding the
     * columns gathered for it. After the loop the last pending privilege is flushed with its
     * column set, since no later row triggers it.
     */
    fun retrieveColumnGrants(schema: MysqlBaseSchema, newGrants: MutableList<MysqlObjectGrant>) {
      reportRetrieving("column permissions", "introspection.retrieve.objectPermissions")

      try {
        val key = AtomicReference<List<String>?>(listOf(""))
        val priv = AtomicReference<MysqlObjectGrant?>(null)
        val isGrantable = AtomicReference<Boolean?>(false)
        val cols = BitSet()
        val tab = NameCache<BasicModNamedElement>()
        MysqlBaseIntroQueries.processColumnGrants(transaction, schema,
          MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveColumnGrantsInlinedContinueOnDbErrorLambda1(key, priv, cols, isGrantable, tab, this, schema, newGrants))
        // priv stays null when no rows arrived, so nothing is appended then.
        if (priv.get() != null) {
          appendPrivilege(newGrants, MysqlObjectGrantController.withPermission(priv.get()!!, priv.get()!!.permission, cols, State.GRANT), isGrantable.get() == true)
        }
      }
      catch (e: DBException) {
        errorSink.consume(null, e)
      }
    }

    /**
     * Event objects are cleaned up even when the scheduler is disabled. No query runs in that
     * case.
     */
    fun retrieveEvents(schema: MysqlBaseSchema) {
      reportRetrieving(ObjectKind.SCHEDULED_EVENT)

      cleanupFamilies({ it(schema.events) }) {
        if (schedulerEnabled) {
          try {
            MysqlBaseIntroQueries.processEvents(transaction, schema, MysqlBaseIntrospectorMysqlSchemaRetrieverRetrieveEventsInlinedCleanupFamiliesLambda1(this, schema))
          }
          catch (e: DBException) {
            errorSink.consume(null, e)
          }
        }
      }
    }

    /**
     * Matching is case-sensitive. Lowercase or unknown statuses fall back to ENABLED.
     */
    fun getEventStatus(status: String): MysqlEventStatus {
      return when {
        status.equals("ENABLED", ignoreCase = false) -> MysqlEventStatus.ENABLED
        status.equals("DISABLED", ignoreCase = false) -> MysqlEventStatus.DISABLED
        status.equals("SLAVESIDE_DISABLED", ignoreCase = false) -> MysqlEventStatus.SLAVESIDE_DISABLED
        else -> MysqlEventStatus.ENABLED
      }
    }
  }

  /**
   * isSupported accepts version 5.1 and above, or Aurora at any version. createIntrospector uses
   * its dbms argument rather than this factory's field, and isOutdatedCheckSupported returns false
   * for every element.
   */
  class Factory(val dbms: Dbms): DBIntrospector.Factory {
    object VERSION: PerObjectVersion()

    override fun isSupported(version: Version): Boolean =
      version.isOrGreater(5, 1) || dbms === Dbms.MYSQL_AURORA

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector {
      return MysqlBaseIntrospector<MysqlBaseRoot, MysqlBaseSchema>(dbms, project, modelFactory)
    }

    override fun getVersion(kind: ObjectKind): Int {
      return VERSION.get(kind)
    }

    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean {
      return false
    }
  }
}
