/*
 * Reads the structure of an Exasol database and writes it into the model. It loads the root-level
 * privileges, connections, users and roles, then builds one fixed database holding ordinary and
 * virtual schemas, then reads the contents of each chosen schema. introspectAutoInTran drives the
 * flow: it refreshes namespaces when none are given, expands databases into their introspected
 * schemas, loads root objects, and hands each schema to the retriever picked by
 * createSchemaRetriever. The retrievers are inner classes, so they share the outer introspector's
 * model, transaction helpers and logger. The nested Factory makes this introspector available for
 * server versions 5 and above.
 */
package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospector
import com.intellij.database.dialects.base.introspector.MULTI_DB_SCOPE
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospectorHelper
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.DatabaseMetaDataWrapper
import com.intellij.database.dialects.base.introspector.jdbc.wrappers.TableColumnIt
import com.intellij.database.dialects.exasol.model.ExaConstraint
import com.intellij.database.dialects.exasol.model.ExaDatabase
import com.intellij.database.dialects.exasol.model.ExaForeignKey
import com.intellij.database.dialects.exasol.model.ExaKey
import com.intellij.database.dialects.exasol.model.ExaLikeSchema
import com.intellij.database.dialects.exasol.model.ExaRoot
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.dialects.exasol.model.ExaVirtualSchema
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.NameValue
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModArgument
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.model.basic.BasicModTableOrViewColumn
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.model.families.ModNamingIdentifyingFamily
import com.intellij.database.model.families.ModPositioningNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.util.TreePattern
import com.intellij.database.util.Version
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.ProcessCanceledException
import com.intellij.openapi.project.Project
import com.intellij.util.text.CharSequenceSubSequence
import com.intellij.util.text.nullize

class ExaIntrospector
constructor(project: Project, modelFactory: ModelFactory) : BaseIntrospector<ExaRoot, ExaDatabase, ExaLikeSchema>(Dbms.EXASOL, project, modelFactory) {
  // Holds the list from the last introspectPrivileges call. Each root pass replaces it wholesale,
  // and it stays empty until root objects have been read once.
  var privileges: List<String> = listOf()

  // matches() tests the whole name, so SYS_42 counts as surrogate while SYS_42A or MY_SYS_1 do
  // not.
  private val SURROGATE_PATTERN: Regex = Regex("SYS_\\d+")

  /*
   * Context: specific case for Exasol: schemas belong to one single db but they can be of two different kinds (ExaSchema and
   * ExaVirtualSchema). So what we do here is that we bypass the introspection flow directly at the schema level.
   */
  override fun introspectAutoInTran(tran: DBTransaction, namespaces: Collection<BasicNamespace>?) {
    // A null or empty collection re-reads the namespaces and then walks every database in the
    // model, so a bare call is a full refresh. Otherwise only the given namespaces are used.
    val toProcess: Iterable<BasicNamespace> = if (namespaces == null || namespaces.isEmpty()) {
      introspectNamespacesInTran(tran)
      model.root.allDatabases
    } else namespaces
    /*
     * Databases are sifted out and their introspected schemas are added instead, building the list of schemas
     * to be considered by the introspection flow.
     */
    val schemas: MutableList<ExaLikeSchema> = ArrayList<ExaLikeSchema>()
    // Schemas pass through unchanged, databases expand into those ordinary and virtual schemas
    // that isIntrospected accepts, and any other namespace kind is ignored.
    for (namespace in toProcess) {
      if (namespace is ExaLikeSchema) {
        schemas.add(namespace)
      }
      else if (namespace is ExaDatabase) {
        namespace.schemas
          .filterTo(schemas) { it -> this.isIntrospected(it) }
        namespace.virtualSchemas
          .filterTo(schemas) { it -> this.isIntrospected(it) }
      }
    }
    // Root objects are reloaded on every pass, even when only specific schemas were requested, and
    // always before any schema is processed.
    introspectRootObjects(tran)
    introspectSchemasAuto(tran, schemas)
  }

  private fun introspectRootObjects(tran: DBTransaction) {
    introspectPrivileges(tran)
    introspectConnections(tran)
    introspectUsers(tran)
    introspectRoles(tran)
  }

  override val defaultScope: TreePattern get() {
    return MULTI_DB_SCOPE
  }

  private fun introspectPrivileges(tran: DBTransaction) {
    privileges = ExaIntroQueries.retrievePrivileges(tran)
  }

  private fun introspectConnections(tran: DBTransaction) {
    inModel(ExaIntrospectorIntrospectConnectionsClosure(this, tran))
  }

  private fun introspectUsers(tran: DBTransaction) {
    inModel(ExaIntrospectorIntrospectUsersClosure(tran))
  }

  private fun introspectRoles(tran: DBTransaction) {
    inModel(ExaIntrospectorIntrospectRolesClosure(tran))
  }

  override fun introspectNamespacesInTran(tran: DBTransaction) {
    // The schema list is queried before the model is entered. The opened schema is queried only
    // when the model has no roots yet, so the current flag comes from the server just on first
    // load.
    val schemas = ExaIntroQueries.retrieveAllSchemas(tran, model.root)
    val wasEmpty = model.modelRoots.isEmpty()
    val opened = if (wasEmpty) ExaIntroQueries.retrieveOpenedSchema(tran) else null

    // model converter for default database
    inModel { r: ExaRoot ->
      // creating db
      ExaIntrospectorIntrospectNamespacesInTranSpecialInlinedCleanupFamiliesClosure1x1.invoke(r.databases)
      // All schemas are placed under a single database named EXA_DB, which is marked current. The
      // two calls on r.databases bracket its creation.
      val db = r.databases.createOrGet("EXA_DB") as ExaDatabase
      db.setCurrent(true)
      ExaIntrospectorIntrospectNamespacesInTranSpecialInlinedCleanupFamiliesClosure1x2.invoke(r.databases)

      // applySchemas works on the first entry of the databases family.
      val d = r.databases.first() as ExaDatabase
      applySchemas(d, schemas, opened)
    }
  }

  private fun applySchemas(db: ExaDatabase, schemas: List<ExaIntroQueries.SchemaInfo>, opened: String?) {
    // Taken before the bracketing calls and the renew loop. When the database already had schemas,
    // setCurrent is not called during the refresh.
    val wasEmpty = db.schemas.isEmpty() && db.virtualSchemas.isEmpty()
    ExaIntrospectorApplySchemasInlinedCleanupFamiliesClosure.invoke(db.schemas)
    ExaIntrospectorApplySchemasInlinedCleanupFamiliesClosure.invoke(db.virtualSchemas)

    for (info in schemas) {
      // system schemas reported with id 0 get distinct ids
      val id = if (info.id == 0L && this.isSystemSchema(info.name)) Long.Companion.MIN_VALUE + schemas.indexOf(info) else info.id
      // is_virtual picks the family, and the schema is renewed there by both id and name.
      val schema: ExaLikeSchema = (if (info.is_virtual) db.virtualSchemas else db.schemas).renew(id, info.name)
      schema.comment = info.comment
      schema.ownerRef = BasicNameReference.create(info.owner)
      if (wasEmpty) {
        schema.setCurrent(schema.name == opened)
      }
    }

    ExaIntrospectorApplySchemasInlinedCleanupFamiliesClosure2.invoke(db.schemas)
    ExaIntrospectorApplySchemasInlinedCleanupFamiliesClosure2.invoke(db.virtualSchemas)
  }

  // Exact, case-sensitive comparison against these two names only.
  private fun isSystemSchema(name: String): Boolean {
    return name == "SYS" || name == "EXA_STATISTICS"
  }

  // The databases argument is ignored, and every call runs a full namespace introspection.
  fun introspectDatabaseSchemas(vararg databases: BasicDatabase) {
    // full introspection, whatever databases are given
    this.introspectNamespaces()
  }

  private fun introspectSchemasAuto(tran: DBTransaction, schemas: List<ExaLikeSchema>) {
    for (schema in schemas) {
      introspectOneSchema(tran, schema)
    }
  }

  // Each schema runs inside its own handleErrors call, labelled with the schema name.
  private fun introspectOneSchema(tran: DBTransaction, schema: ExaLikeSchema) {
    this.handleErrors("Introspect schema " + schema.getName()) {
      val retriever: AbstractSchemaRetriever<out ExaLikeSchema> = this@ExaIntrospector.createSchemaRetriever(tran, schema)
      retriever.process()
    }
  }

  override fun introspectServerObjects() {
    // introspected in root in this case
  }

  protected fun createDatabaseRetriever(transaction: DBTransaction, database: ExaDatabase): BaseIntrospector<ExaRoot, ExaDatabase, ExaLikeSchema>.AbstractDatabaseRetriever<ExaDatabase> {
    throw NotImplementedError()
  }

  protected override fun createNativeRetriever(transaction: DBTransaction, database: ExaDatabase): BaseIntrospector<ExaRoot, ExaDatabase, ExaLikeSchema>.AbstractNativeRetriever<ExaDatabase> {
    throw NotImplementedError()
  }

  // An ExaSchema named SYS or EXA_STATISTICS gets the system retriever, any other ExaSchema gets
  // ExaSchemaRetriever, and everything else is cast to ExaVirtualSchema. A different ExaLikeSchema
  // subtype would fail that cast with ClassCastException.
  protected override fun createSchemaRetriever(transaction: DBTransaction, schema: ExaLikeSchema): BaseIntrospector<ExaRoot, ExaDatabase, ExaLikeSchema>.AbstractSchemaRetriever<out ExaLikeSchema> {
    val retriever: AbstractSchemaRetriever<out ExaLikeSchema>
    if (schema is ExaSchema) {
      retriever = if (this.isSystemSchema(schema.getName())) ExaSysSchemaRetriever(transaction, schema) else ExaSchemaRetriever(transaction, schema)
    }
    else retriever = ExaVSchemaRetriever(transaction, schema as ExaVirtualSchema)
    return retriever
  }

  override fun introspectNativeDefinitions(elements: Iterable<BasicElement>, withNestedElements: Boolean, result: MutableMap<BasicElement, Array<String>>) {
    // ignore
  }

  internal open inner class ExaSchemaRetrieverBase<S : ExaLikeSchema>(transaction: DBTransaction, schema: S) : AbstractSchemaRetriever<S>(transaction, schema) {
    /**
     * Open so that ExaSysSchemaRetriever can swap in the system-object query while
     * retrieveAllObjects stays shared.
     */
    protected open fun processAllObjects(schema: S, it: (ExaIntroQueries.ObjectInfo) -> Unit) {
      ExaIntroQueries.processAllObjects(this.transaction, schema, it)
    }

    /**
     * Only an ExaSchema contributes views, so for a virtual schema only table columns are handled.
     * The same closure runs on every column family before and after processColumns. The row
     * handler receives tableCache, the schema and the views.
     */
    fun retrieveColumns(schema: S) {
      val schema1 = schema as? ExaSchema
      val views = schema1?.views
      schema.tables.forEach { s -> ExaIntrospectorExaSchemaRetrieverBaseRetrieveColumnsInlinedCleanupFamiliesClosure.invoke(s.columns) }

      if (views != null) {
        views.forEach { s -> ExaIntrospectorExaSchemaRetrieverBaseRetrieveColumnsInlinedCleanupFamiliesClosure.invoke(s.columns) }
      }
      val tableCache = NameCache<Any?>()

      ExaIntroQueries.processColumns(transaction, schema,
                                     ExaIntrospectorExaSchemaRetrieverBaseRetrieveColumnsInlinedCleanupFamiliesLambda1(tableCache, this, schema, views))
      schema.tables.forEach { s -> ExaIntrospectorExaSchemaRetrieverBaseRetrieveColumnsInlinedCleanupFamiliesClosure2.invoke(s.columns) }
      if (views != null) {
        views.forEach { s -> ExaIntrospectorExaSchemaRetrieverBaseRetrieveColumnsInlinedCleanupFamiliesClosure2.invoke(s.columns) }
      }
    }

    fun retrieveAllObjects(schema: S) {
      val s = schema as? ExaSchema
      // An ordinary schema brackets four families: tables, views, routines and scripts. Any other
      // schema brackets tables only.
      val families = if (s != null) arrayOf<ModNamingIdentifyingFamily<*>>(s.tables, s.views, s.routines, s.scripts) else arrayOf<ModNamingIdentifyingFamily<*>>(schema.tables)
      for (family in families) {
        ExaIntrospectorExaSchemaRetrieverBaseRetrieveAllObjectsInlinedCleanupFamiliesClosure.invoke(family)
      }

      processAllObjects(schema, ExaIntrospectorExaSchemaRetrieverBaseRetrieveAllObjectsInlinedCleanupFamiliesLambda1(this, schema, s))

      for (family in families) {
        ExaIntrospectorExaSchemaRetrieverBaseRetrieveAllObjectsInlinedCleanupFamiliesClosure2.invoke(family)
      }
    }
  }

  internal inner class ExaVSchemaRetriever(transaction: DBTransaction, schema: ExaVirtualSchema) : ExaSchemaRetrieverBase<ExaVirtualSchema>(transaction, schema) {
    override fun process() {
      inSchema(ExaIntrospectorExaVSchemaRetrieverProcessClosure(this))
      inSchema(ExaIntrospectorExaVSchemaRetrieverProcessClosure2(this))
    }

    /**
     * A null property name or value is stored as an empty string rather than skipped.
     */
    internal fun retrieveSchemaProps(schema: ExaVirtualSchema) {
      val props = ExaIntroQueries.retrieveVSchemaProps(transaction, schema)
        .map { r -> NameValue(r.prop_name ?: "", r.prop_value ?: "") }
      schema.setProperties(props)
    }

    internal fun retrieveSchemaExtProps(schema: ExaVirtualSchema) {
      val info = ExaIntroQueries.retrieveVSchemaExtInfo(transaction, schema)
      val adapterScript = if (info != null) info.adapter_script else null
      // The adapter script name is split on dots. "A.B" gives parent A with name B, "A" gives
      // parent A with a null name from getOrNull(1), and parts after the second are dropped. With
      // no info row, the adapter reference, last refresh and last refresh user all become null.
      val adapterTokens = if (info != null && adapterScript != null) adapterScript.split(".") else null
      // Schema
      schema.setAdapterRef(if (adapterTokens != null) BasicParentReference.create(adapterTokens.getOrNull(0),
                                                                                  BasicNameReference.create(adapterTokens.getOrNull(1))) else null)
      schema.setLastRefresh(if (info != null) info.last_refreshed else null)
      schema.setLastRefreshBy(if (info != null) info.last_refreshed_by else null)
    }
  }

  internal inner class ExaSchemaRetriever(transaction: DBTransaction, schema: ExaSchema) : ExaSchemaRetrieverBase<ExaSchema>(transaction, schema) {
    override fun process() {
      inSchema(ExaIntrospectorExaSchemaRetrieverProcessClosure(this))
      inSchema(ExaIntrospectorExaSchemaRetrieverProcessClosure2(this))
      inSchema(ExaIntrospectorExaSchemaRetrieverProcessClosure3(this))
    }

    fun retrieveScriptSources(schema: ExaSchema) {
      // Script argument families are bracketed around writeSources, and the per-script work
      // happens in the lambda given to writeSources.
      schema.scripts.forEach { s -> ExaIntrospectorExaSchemaRetrieverRetrieveScriptSourcesInlinedCleanupFamiliesClosure.invoke(s.arguments) }
      model.writeSources(ExaIntrospectorExaSchemaRetrieverRetrieveScriptSourcesInlinedCleanupFamiliesLambda1(this, schema))

      schema.scripts.forEach { s -> ExaIntrospectorExaSchemaRetrieverRetrieveScriptSourcesInlinedCleanupFamiliesClosure2.invoke(s.arguments) }
    }

    fun retrieveViewSources(schema: ExaSchema) {
      model.writeSources(ExaIntrospectorExaSchemaRetrieverRetrieveViewSourcesInlinedWriteSourcesClosure(this, schema))
    }

    fun retrieveFunctionSources(schema: ExaSchema) {
      schema.routines.forEach { s -> ExaIntrospectorExaSchemaRetrieverRetrieveFunctionSourcesInlinedCleanupFamiliesClosure.invoke(s.arguments) }
      model.writeSources(ExaIntrospectorExaSchemaRetrieverRetrieveFunctionSourcesInlinedCleanupFamiliesLambda1(this, schema))

      schema.routines.forEach { s -> ExaIntrospectorExaSchemaRetrieverRetrieveFunctionSourcesInlinedCleanupFamiliesClosure2.invoke(s.arguments) }
    }

    /**
     * If the source does not parse, the function returns early and func is left exactly as it was.
     * Otherwise the parsed routine is built into func.
     */
    fun refineFunctionArgumentsFromSource(func: BasicModRoutine, src: String) {
      val psiFunc: DasRoutine = parseRoutine(src) ?: return

      // convert and add routine in model
      sqlHelper.builder.build(func, psiFunc, SqlObjectBuilder.INTROSPECTOR)
      // Arguments are renewed at positions 1..n in source order, with i = 0 mapping to position 1.
      // The return value is handled separately below.
      psiFunc.getArguments().forEachIndexed { i, psiArg ->
        sqlHelper.builder.build(func.arguments.renewAt((i + 1).toShort(), psiArg.getName()), psiArg, SqlObjectBuilder.INTROSPECTOR)
      }

      // return value
      val ret = psiFunc.getReturnArgument()
      // A procedure, or a routine whose source declares no return, has any existing return
      // argument dropped.
      if (func.getRoutineKind() != DasRoutine.Kind.PROCEDURE && ret != null) {
        sqlHelper.builder.build(func.createOrGetReturnArgument(), ret, SqlObjectBuilder.INTROSPECTOR)
      }
      else {
        (func.returnArgument as BasicModArgument?)?.drop()
      }
    }

    private fun parseRoutine(src: String): DasRoutine? {
      try {
        // first() throws NoSuchElementException when the source holds no routine statement. The
        // Exception handler below catches that and returns null.
        return sqlHelper.statements(src, DasRoutine::class.java).first()
      }
      catch (pce: ProcessCanceledException) {
        // Cancellation is rethrown so it is not swallowed as a parse failure.
        throw pce
      }
      catch (e: Exception) {
        val application = ApplicationManager.getApplication()
        // In unit test mode the exception is also logged as an error, on top of the warning.
        if (application.isUnitTestMode()) {
          log.error(e)
        }
        log.warn("Failed to parse sources", e)
        return null
      }
    }

    fun retrieveIndices(schema: ExaSchema) {
      // Index families of every table are bracketed around processIndices, and the rows are
      // handled by the lambda with its own table cache.
      schema.tables.forEach { t -> ExaIntrospectorExaSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure.invoke(t.indices) }
      val tableCache = NameCache<Any?>()
      ExaIntroQueries.processIndices(transaction, schema,
                                     ExaIntrospectorExaSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesLambda1(tableCache, this, schema))
      schema.tables.forEach { t -> ExaIntrospectorExaSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure2.invoke(t.indices) }
    }

    // column names are taken from the parenthesized part of the remarks
    internal fun parseIndexColumns(info: ExaIntroQueries.IndexInfo): List<String> {
      // Example: "IDX(A,B)" has '(' at 3, and the subsequence from 4 up to the last character
      // gives "A,B", which becomes [A, B]. The final character is dropped whatever it is. Spaces
      // are kept, so "(A, B)" gives [A, " B"]. No '(' or a '(' in last position gives an empty
      // list.
      val remarks = info.remarks
      val openBrace = if (remarks != null) remarks.indexOf('(') else -1
      if (openBrace == -1 || remarks == null || openBrace >= remarks.length - 1) return emptyList()
      val colNames = CharSequenceSubSequence(remarks, openBrace + 1, remarks.length - 1)
      return colNames.split(",")
    }

    internal fun retrieveConstraints(schema: ExaSchema) {
      schema.tables.forEach { t ->
        ExaIntrospectorExaSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesClosure.invoke(t.keys)
        ExaIntrospectorExaSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesClosure.invoke(t.foreignKeys)
      }
      val tableCache = NameCache<Any?>()
      val conCache = NameCache<Any?>()
      // Collects the column rows of the constraint currently being read. setUpConstraint consumes
      // the list and clears it.
      val conCols: MutableList<ExaIntroQueries.ConstraintColumnInfo> = ArrayList<ExaIntroQueries.ConstraintColumnInfo>()
      ExaIntroQueries.processConstraints(transaction, schema,
                                         ExaIntrospectorExaSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesLambda1(tableCache, conCache, conCols, this, schema))
      // After the row loop, whatever columns remain are applied to the constraint left in
      // conCache.
      setUpConstraint(conCache.v as ExaConstraint?, conCols)

      schema.tables.forEach { t ->
        ExaIntrospectorExaSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesClosure2.invoke(t.keys)
        ExaIntrospectorExaSchemaRetrieverRetrieveConstraintsInlinedCleanupFamiliesClosure2.invoke(t.foreignKeys)
      }
    }

    internal fun setUpConstraint(con: ExaConstraint?, cols: MutableList<ExaIntroQueries.ConstraintColumnInfo>) {
      val f = cols.firstOrNull()
      val name = f?.name
      // The name comes from the first column row. A missing name or one such as SYS_7 counts as
      // surrogate, while PK_ORDERS does not.
      val surrogate = name == null || SURROGATE_PATTERN.matches(name)

      when (con) {
        is ExaKey -> {
          con.setNameSurrogate(surrogate)
          con.setPrimary(true) //we guess
          con.colNames = cols.map { i -> i.column_name }
        }
        is ExaForeignKey -> {
          con.setNameSurrogate(surrogate)
          // The referenced schema and table come from the first row only. Referenced and local
          // column lists are built in the same row order, so their positions pair up.
          con.refTableRef = BasicParentReference.create(f?.ref_schema, BasicNameReference.create(f?.ref_table))
          con.refColNames = cols.map { i -> i.ref_column }
          con.colNames = cols.map { i -> i.column_name }
        }
      }
      // The list is cleared for any constraint, including null or other kinds, so the next
      // constraint starts empty.
      cols.clear()
    }
  }

  // Handles SYS and EXA_STATISTICS by reading objects with the system-object query.
  internal inner class ExaSysSchemaRetriever(transaction: DBTransaction, schema: ExaSchema) : ExaSchemaRetrieverBase<ExaSchema>(transaction, schema) {
    protected override fun processAllObjects(schema: ExaSchema, it: (ExaIntroQueries.ObjectInfo) -> Unit) {
      ExaIntroQueries.processAllSysObjects(transaction, schema, it)
    }

    override fun process() {
      inSchema(ExaIntrospectorExaSysSchemaRetrieverProcessClosure(this))
      inSchema(ExaIntrospectorExaSysSchemaRetrieverProcessClosure2(this))
    }

    internal fun retrieveSysColumns(schema: ExaSchema) {
      // The !! operators throw NullPointerException when there is no connection or it has no
      // metadata.
      val metaData = dbConnection!!.remoteMetaData!!
      val sc = DatabaseMetaDataWrapper.Schema(schema.getName(), schema.database!!.name)
      // The database name is the catalog and the schema name is the schema. Null table and column
      // patterns request all of them.
      val rset = metaData.getColumns(schema.database!!.name, schema.getName(), null, null)
      // Grouping walks the rows table by table, and use closes the iterator when done.
      TableColumnIt.Grouping(TableColumnIt(rset, Dbms.EXASOL, sc)).use { gIt ->
        gIt.forEach { elt: DatabaseMetaDataWrapper.Table ->
          val columns = (schema.getTableOrView(elt.name) as BasicModTableOrView?)?.getColumns() as? ModPositioningNamingFamily<*>
          // Tables or views absent from the model are skipped together with their columns.
          if (columns != null) {
            gIt.groupIt().forEach { elt1: DatabaseMetaDataWrapper.TableColumn ->
              val dataType: DataType = JdbcIntrospectorHelper.makeDataType(elt1.typeName ?: "", elt1.length, elt1.scale, null, elt1.type)

              val column = columns.createOrGet(elt1.name ?: "") as BasicModTableOrViewColumn
              // The metadata position is narrowed to Short.
              column.position = elt1.position.toShort()
              column.dataType = dataType
              column.setNotNull(!elt1.nullable)
              column.defaultExpression = elt1.def
              column.comment = elt1.comment.nullize()
            }
          }
        }
      }
    }
  }

  class Factory : DBIntrospector.Factory {
    override fun isSupported(version: Version): Boolean {
      // Accepts server version 5 and every later version.
      return version.isOrGreater(5)
    }

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector {
      return ExaIntrospector(project, modelFactory)
    }

    override fun getVersion(kind: ObjectKind): Int {
      return VERSION[kind]
    }

    /**
     * Reports false for every element, including null.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?): Boolean {
      return false
    }

    object VERSION : PerObjectVersion()
  }
}
