/*
 * Builds the Snowflake part of the database model from catalog queries. A database lister maps the
 * listed databases onto SFlakeDatabase objects and picks the current one. Server-level methods
 * fill the root's roles, warehouses and users. A per-schema retriever fills routines, tables,
 * views, columns, keys, foreign keys and other schema objects. Most family refreshes share one
 * shape: a closure call on the family, then a query run inside continueOnDbError whose row
 * callback creates or reuses objects by name, then a second closure call on the same family.
 */
package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.introspector.BaseMultiDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.base.introspector.toCompositeText
import com.intellij.database.dialects.snowflake.generator.producers.defFormatProps
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.DbInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.FKeyColumnInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.KeyColumnInfo
import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.RoutineInfo
import com.intellij.database.dialects.snowflake.model.SFlakeDatabase
import com.intellij.database.dialects.snowflake.model.SFlakeForeignKey
import com.intellij.database.dialects.snowflake.model.SFlakeKey
import com.intellij.database.dialects.snowflake.model.SFlakeRoot
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.dialects.snowflake.model.SFlakeSchema
import com.intellij.database.dialects.snowflake.model.SFlakeTable
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.NameValue
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.ModFamily
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.BasicParentReference
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.NamingServices
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.text.StringUtil
import com.intellij.util.text.nullize
import java.util.concurrent.atomic.AtomicReference

/**
 * Multi-database introspector for Snowflake, typed on its root, database and schema model classes;
 * the nested Factory is what creates it.
 */
class SFlakeIntrospector(project: Project, modelFactory: ModelFactory) :
  BaseMultiDatabaseIntrospector<SFlakeRoot, SFlakeDatabase, SFlakeSchema>(Dbms.SNOWFLAKE, project, modelFactory) {

  /**
   * listDatabases must run before isCurrent, because hasDefault is set only inside listDatabases.
   */
  override fun createDatabaseLister(): DatabaseLister<*, *> {
    return object : DatabaseLister<DbInfo, SFlakeDatabase>() {
      /**
       * Chooses which flag isCurrent reads; it stays false until a listed row has is_default equal
       * to 'Y'.
       */
      var hasDefault = false

      /**
       * apply returns the query's list unchanged and records, as a side effect, whether any row is
       * marked default.
       */
      override fun listDatabases(tran: DBTransaction) = SFlakeIntroQueries.retrieveDatabases(tran).apply { hasDefault = any { it.is_default == 'Y' } }

      /**
       * renew is given the database name and its result is cast to SFlakeDatabase before the three
       * properties are set.
       */
      override fun applyDatabase(databases: ModNamingFamily<*>, db: DbInfo) = (renew(databases, db.name) as SFlakeDatabase).apply {
        comment = db.comment
        // The options text is searched as a substring, and a null options value gives false.
        transientDb = db.options?.contains("TRANSIENT") ?: false
        // A null, empty or non-numeric retention text ends as 0: "1" gives 1, "" is nullized to
        // null and gives 0, and "  " is kept but fails toIntOrNull, so it also gives 0.
        retentionTime = db.retention_time?.nullize(nullizeSpaces = false)?.toIntOrNull() ?: 0
      }

      /**
       * If any database is marked default, only the marked rows count as current, whatever their
       * is_current says; with no default marked, is_current decides. For example, rows A (default
       * 'Y', current 'N') and B (default 'N', current 'Y') make only A current.
       */
      override fun isCurrent(idx: Int, db: DbInfo) = (if (hasDefault) db.is_default else db.is_current) == 'Y'
    }
  }

  /**
   * Server-level introspection runs inside a transaction unit through a closure that holds this
   * introspector.
   */
  override fun introspectServerObjects() = inTransactionUnit(SFlakeIntrospectorIntrospectServerObjectsClosure(this))

  /**
   * Roles are matched by name through createOrGet, so an existing role object is reused and only
   * its comment is rewritten; if a name repeats, the later row's comment wins.
   */
  internal fun retrieveRoles(tran: DBTransaction, root: SFlakeRoot) {
    SFlakeIntrospectorRetrieveRolesInlinedCleanupFamiliesClosure.invoke(root.roles)
    continueOnDbError {
      for (role in SFlakeIntroQueries.retrieveRoles(tran)) {
        root.roles.createOrGet(role.name).comment = role.comment
      }
    }
    SFlakeIntrospectorRetrieveRolesInlinedCleanupFamiliesClosure2.invoke(root.roles)
  }

  internal fun retrieveWarehouses(tran: DBTransaction, root: SFlakeRoot) {
    SFlakeIntrospectorRetrieveWarehousesInlinedCleanupFamiliesClosure.invoke(root.warehouses)
    continueOnDbError {
      SFlakeIntroQueries.processWarehouses(tran) { wh ->
        val warehouse = root.warehouses.createOrGet(wh.name)
        warehouse.size = wh.size
        warehouse.resourceMonitor = wh.resource_monitor
        // A null auto_suspend is stored as 0.
        warehouse.autoSuspend = wh.auto_suspend ?: 0
        // Only the exact lowercase text "true" enables auto-resume; null or any other text gives
        // false.
        warehouse.autoResume = wh.auto_resume == "true"
        warehouse.comment = wh.comment
      }
    }
    SFlakeIntrospectorRetrieveWarehousesInlinedCleanupFamiliesClosure2.invoke(root.warehouses)
  }

  /**
   * Each user row updates or creates the user of that name; disabled needs the exact text "true".
   */
  internal fun retrieveUsers(tran: DBTransaction, root: SFlakeRoot) {
    SFlakeIntrospectorRetrieveUsersInlinedCleanupFamiliesClosure.invoke(root.users)
    continueOnDbError {
      SFlakeIntroQueries.processUsers(tran) { u ->
        val user = root.users.createOrGet(u.name)
        user.loginName = u.login_name
        user.display = u.display_name
        user.firstName = u.first_name
        user.lastName = u.last_name
        user.email = u.email
        user.disabled = u.disabled == "true"
        // The default warehouse, namespace and role are kept as name references built from the raw
        // texts; they are not looked up in root.warehouses or root.roles here.
        user.defaultWarehouseRef = BasicNameReference.create(u.default_warehouse)
        user.defaultNamespaceRef = BasicNameReference.create(u.default_namespace)
        user.defaultRoleRef = BasicNameReference.create(u.default_role)
        user.comment = u.comment
      }
    }
    SFlakeIntrospectorRetrieveUsersInlinedCleanupFamiliesClosure2.invoke(root.users)
  }

  /**
   * Database-level retrieval is delegated to a closure that holds this introspector, the
   * transaction and the database.
   */
  override fun createDatabaseRetriever(transaction: DBTransaction, database: SFlakeDatabase): BaseDatabaseRetriever<SFlakeDatabase> =
    SFlakeIntrospectorCreateDatabaseRetrieverClosure(this, transaction, database)

  override fun createSchemaRetriever(transaction: DBTransaction, schema: SFlakeSchema): AbstractSchemaRetriever<out SFlakeSchema> =
    SchemaRetriever(transaction, schema)

  /**
   * Inner class, so it reaches the outer introspector's model, dbms and sqlHelper.
   */
  internal inner class SchemaRetriever(transaction: DBTransaction,
                                       schema: SFlakeSchema) : AbstractSchemaRetriever<SFlakeSchema>(transaction, schema) {
    // Incremental introspection is allowed for every Snowflake schema.
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: SFlakeSchema) = true

    // prepareParameters runs first, then two separate inSchema passes in a fixed order; sources
    // are written only when withSources is set.
    override fun retrieveMainContent() {
      prepareParameters()
      inSchema(SFlakeIntrospectorSchemaRetrieverRetrieveMainContentClosure(this))
      inSchema(SFlakeIntrospectorSchemaRetrieverRetrieveMainContentClosure2(this))
      if (withSources) {
        this@SFlakeIntrospector.model.writeSources(SFlakeIntrospectorSchemaRetrieverRetrieveMainContentInlinedWriteSourcesClosure(this))
      }
    }

    // Both the routines family and each routine's argument family are bracketed. Functions are
    // queried before procedures. The closing loop runs after both queries, so routines created by
    // them get the closing call too.
    internal fun retrieveRoutines(schema: SFlakeSchema) {
      SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure.invoke(schema.routines)
      schema.routines.forEach { r -> SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure.invoke(r.arguments) }
      retrieveRoutinesImpl(schema, SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesClosure2x1(SFlakeIntroQueries), isFunc = true)
      retrieveRoutinesImpl(schema, SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesClosure2x2(SFlakeIntroQueries), isFunc = false)
      SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure2.invoke(schema.routines)
      schema.routines.forEach { r -> SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesClosure2.invoke(r.arguments) }
    }

    // The query is passed in as a function, so functions and procedures share this body; the row
    // callback receives the retriever, the query, the schema and isFunc.
    private fun retrieveRoutinesImpl(schema: SFlakeSchema,
                                     query: (DBTransaction, SFlakeSchema, (RoutineInfo) -> Unit) -> Unit,
                                     isFunc: Boolean) {
      continueOnDbError {
        query(transaction, schema,
              SFlakeIntrospectorSchemaRetrieverRetrieveRoutinesImplInlinedContinueOnDbErrorLambda1(this@SchemaRetriever, query, schema, isFunc))
      }
    }

    // Each routine gets its own continueOnDbError block and one source query, chosen by routine
    // kind; the result is read as a map keyed by property name.
    internal fun retrieveUdfSrc(schema: SFlakeSchema) =
      schema.routines.forEach { routine ->
        continueOnDbError {
          val info = if (routine.routineKind == DasRoutine.Kind.FUNCTION) {
            SFlakeIntroQueries.retrieveOneFunctionSource(transaction, routine)
          }
          else {
            SFlakeIntroQueries.retrieveOneProcedureSource(transaction, routine)
          }
          // language stays null when the value is absent or exactly "SQL".
          routine.language = (info["language"] as String?)?.takeIf { it != "SQL" }
          // The three flags are exact string comparisons, so null or any other wording gives
          // false.
          routine.immutable = (info["volatility"] as String?) == "IMMUTABLE"
          routine.calledOnNull = (info["null handling"] as String?) == "CALLED ON NULL INPUT"
          routine.executeAsOwner = (info["execute as"] as String?) == "OWNER"
          (info["signature"] as String?)?.removeSurrounding("(", ")")?.nullize(nullizeSpaces = true)?.splitToSequence(
            ", ")?.forEachIndexed { idx, arg ->
            val sep = arg.lastIndexOf(' ')
            // Example: signature "(A NUMBER, B VARCHAR)" is stripped to "A NUMBER, B VARCHAR" and
            // split on ", ". "A NUMBER" at index 0 names argument position 1 "A", and "B VARCHAR"
            // names position 2 "B". Entries without a space, and positions with no argument, are
            // skipped. "()" nullizes to null and touches nothing.
            if (sep != -1) routine.arguments.getByNaturalPosition((idx + 1).toShort())?.name = arg.substring(0, sep)
          }
          // A missing body leaves sourceText null.
          routine.sourceText = (info["body"] as String?)?.toCompositeText(CompositeText.Kind.ORIGINAL_TEXT)
        }
      }

    // An existing routine matched by name and id is reused and has its sync-pending state reset;
    // otherwise a new one is created and given only the name.
    internal fun ModFamily<out SFlakeRoutine>.createOrGetRoutine(name: String, id: String): SFlakeRoutine {
      findRoutine(name, id)?.let { routine ->
        routine.resetSyncPending()
        return routine
      }
      return createNewOne().apply { this.name = name }
    }

    // Both name and id go to the finder closure, so routines that share a name can still be told
    // apart.
    private fun ModFamily<out SFlakeRoutine>.findRoutine(name: String, id: String): SFlakeRoutine? =
      find(SFlakeIntrospectorSchemaRetrieverFindRoutineClosure(name, id))

    // Example: name "F" and arguments "F(NUMBER, VARCHAR) RETURN NUMBER" give sig "NUMBER,
    // VARCHAR) RETURN NUMBER". ") RETURN " is found at 15, args is "NUMBER, VARCHAR", split on ","
    // into "NUMBER" and " VARCHAR", each mapped by the closure, and the return text is "NUMBER".
    // Without ") RETURN ", the last character of sig is dropped and the return text is null.
    internal fun extractArguments(udf: RoutineInfo): Pair<List<String>, CharSequence?> {
      val sig = udf.arguments.removePrefix(udf.name + "(")
      val retStr = ") RETURN "
      val ret = sig.indexOf(retStr)
      val args = sig.subSequence(0, if (ret == -1) sig.length - 1 else ret)
      return Pair(args.splitToSequence(",").map(SFlakeIntrospectorSchemaRetrieverExtractArgumentsClosure).toList(), if (ret == -1) null else sig.subSequence(ret + retStr.length, sig.length).trim())
    }

    // Materialized view names are copied when this method runs and passed with the schema to the
    // source-writing closure.
    internal fun retrieveViews(schema: SFlakeSchema) {
      val matViewNames = schema.matViews.mapTo(LinkedHashSet()) { it.name }
      this@SFlakeIntrospector.model.writeSources(SFlakeIntrospectorSchemaRetrieverRetrieveViewsInlinedWriteSourcesClosure(this, schema, matViewNames))
    }

    // Materialized views are filled through the model's source-writing step rather than inside
    // continueOnDbError.
    internal fun retrieveMatViews(schema: SFlakeSchema) {
      this@SFlakeIntrospector.model.writeSources(SFlakeIntrospectorSchemaRetrieverRetrieveMatViewsInlinedWriteSourcesClosure(this, schema))
    }

    // Same bracketing as the other families; the row callback receives the retriever and the
    // schema.
    internal fun retrieveSequences(schema: SFlakeSchema) {
      SFlakeIntrospectorSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesClosure.invoke(schema.sequences)
      continueOnDbError {
        SFlakeIntroQueries.processSequences(transaction, schema,
                                            SFlakeIntrospectorSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesLambda1(this@SchemaRetriever, schema))
      }
      SFlakeIntrospectorSchemaRetrieverRetrieveSequencesInlinedCleanupFamiliesClosure2.invoke(schema.sequences)
    }

    // One naming service and one lexer are created per call, inside the error block, and are
    // shared by every stream row.
    internal fun retrieveStreams(schema: SFlakeSchema) {
      SFlakeIntrospectorSchemaRetrieverRetrieveStreamsInlinedCleanupFamiliesClosure.invoke(schema.streams)
      continueOnDbError {
        val ns = NamingServices.getNamingService(dbms, model)
        val lexer = sqlHelper.createLexer()
        SFlakeIntroQueries.processStreams(transaction, schema,
                                          SFlakeIntrospectorSchemaRetrieverRetrieveStreamsInlinedCleanupFamiliesLambda1(ns, lexer, this@SchemaRetriever, schema))
      }
      SFlakeIntrospectorSchemaRetrieverRetrieveStreamsInlinedCleanupFamiliesClosure2.invoke(schema.streams)
    }

    // Formats are bracketed like other families; their properties are filled separately by
    // retrieveFormatProperties.
    internal fun retrieveFormats(schema: SFlakeSchema) {
      SFlakeIntrospectorSchemaRetrieverRetrieveFormatsInlinedCleanupFamiliesClosure.invoke(schema.formats)
      continueOnDbError {
        SFlakeIntroQueries.processFormats(transaction, schema,
                                          SFlakeIntrospectorSchemaRetrieverRetrieveFormatsInlinedCleanupFamiliesLambda1(this@SchemaRetriever, schema))
      }
      SFlakeIntrospectorSchemaRetrieverRetrieveFormatsInlinedCleanupFamiliesClosure2.invoke(schema.formats)
    }

    // Tasks follow the same bracketing pattern, with the row callback holding the retriever and
    // the schema.
    internal fun retrieveTasks(schema: SFlakeSchema) {
      SFlakeIntrospectorSchemaRetrieverRetrieveTasksInlinedCleanupFamiliesClosure.invoke(schema.tasks)
      continueOnDbError {
        SFlakeIntroQueries.processTasks(transaction, schema,
                                        SFlakeIntrospectorSchemaRetrieverRetrieveTasksInlinedCleanupFamiliesLambda1(this@SchemaRetriever, schema))
      }
      SFlakeIntrospectorSchemaRetrieverRetrieveTasksInlinedCleanupFamiliesClosure2.invoke(schema.tasks)
    }

    // Each table gets three fresh lists that the row callback fills. Lists with more than one
    // entry are sorted, and all three are assigned even when the callback added nothing, so the
    // table then holds empty lists.
    internal fun retrieveTableProperties(schema: SFlakeSchema) {
      schema.tables.forEach { tab ->
        val fileFormat = ArrayList<NameValue>(10)
        val copyOptions = ArrayList<NameValue>(10)
        val location = ArrayList<NameValue>(10)
        continueOnDbError {
          SFlakeIntroQueries.processTableProperties(transaction, tab,
                                                    SFlakeIntrospectorSchemaRetrieverRetrieveTablePropertiesInlinedForEachLambda1(tab, fileFormat, copyOptions, location, this@SchemaRetriever))
        }
        if (fileFormat.size > 1) fileFormat.sortWith(SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure())
        if (copyOptions.size > 1) copyOptions.sortWith(SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure2())
        if (location.size > 1) location.sortWith(SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure3())
        tab.stageFileFormat = fileFormat
        tab.stageCopyOptions = copyOptions
        tab.stageLocation = location
      }
    }

    // Works like retrieveTableProperties, but with a single property list per format.
    internal fun retrieveFormatProperties(schema: SFlakeSchema) {
      schema.formats.forEach { fmt ->
        val props = ArrayList<NameValue>(10)
        continueOnDbError {
          SFlakeIntroQueries.processFormatProperties(transaction, fmt,
                                                     SFlakeIntrospectorSchemaRetrieverRetrieveFormatPropertiesInlinedForEachLambda1(fmt, props, this@SchemaRetriever))
        }
        if (props.size > 1) props.sortWith(SFlakeIntrospectorSchemaRetrieverSpecialInlinedSortByClosure4())
        fmt.properties = props
      }
    }

    // A value equal to its entry in defFormatProps is dropped; a prop missing from defFormatProps
    // never matches, so it is always added. "String" values become SQL string literals. "List"
    // values lose their brackets, are split on ", ", passed through the closure one by one and
    // rejoined in parentheses: "[A, B]" becomes "(" + A' + ", " + B' + ")". Other types are stored
    // as given.
    internal fun MutableList<NameValue>.addProp(prop: String, type: String, value: String) {
      if (value != defFormatProps[prop]) {
        add(NameValue(prop, when (type) {
          "String" -> getSqlString(value)
          "List" -> value.removeSurrounding("[", "]").split(Regex(", ")).joinToString(", ", "(", ")",
                                                                                      transform = SFlakeIntrospectorSchemaRetrieverAddPropVClosure)
          else -> value
        }))
      }
    }

    // Tables are bracketed like other families; the row callback creates or updates them.
    internal fun retrieveTables(schema: SFlakeSchema) {
      SFlakeIntrospectorSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure.invoke(schema.tables)
      continueOnDbError {
        SFlakeIntroQueries.processTables(transaction, schema,
                                         SFlakeIntrospectorSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesLambda1(this@SchemaRetriever, schema))
      }
      SFlakeIntrospectorSchemaRetrieverRetrieveTablesInlinedCleanupFamiliesClosure2.invoke(schema.tables)
    }

    // Example: "LINEAR(A, B)" gives "A, B"; text not wrapped in both "LINEAR(" and ")" is returned
    // unchanged, and null stays null.
    internal fun stripClusterBy(clusterBy: String?) = clusterBy?.removeSurrounding("LINEAR(", ")")

    // Column families of tables, views and materialized views are all bracketed around one column
    // query for the schema. The table cache and the index, starting at 0, are shared across every
    // row of that query.
    internal fun retrieveColumns(schema: SFlakeSchema) {
      schema.tables.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure.invoke(t.columns) }
      schema.views.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure.invoke(t.columns) }
      schema.matViews.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure.invoke(t.columns) }
      continueOnDbError {
        val tableCache = NameCache<SFlakeTable>()
        val index = AtomicReference<Int?>(0)
        SFlakeIntroQueries.processColumns(transaction, schema,
                                          SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(tableCache, index, this@SchemaRetriever, schema))
      }
      schema.tables.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2.invoke(t.columns) }
      schema.views.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2.invoke(t.columns) }
      schema.matViews.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2.invoke(t.columns) }
    }

    // Example: "IDENTITY START 100 INCREMENT 10" has the prefix of length 15 and " INCREMENT " at
    // 18, so start is "100" and the step is the text after index 29, "10". A missing prefix or a
    // missing " INCREMENT " gives null, and an unparseable number falls back to 1.
    internal fun parseSequenceIdentity(autoinc: String?): SequenceIdentity? {
      if (autoinc == null) return null
      val start = "IDENTITY START "
      val increment = " INCREMENT "
      if (!autoinc.startsWith(start)) return null
      val sep = autoinc.indexOf(increment)
      if (sep == -1) return null
      return SequenceIdentity.of(
        null, StringUtil.parseLong(autoinc.substring(start.length, sep), 1), StringUtil.parseLong(autoinc.substring(sep + increment.length), 1), null)
    }

    // Primary keys are processed first, then the remaining keys with primary set to false, inside
    // one bracketing of each table's keys family.
    internal fun retrieveKeys(schema: SFlakeSchema) {
      schema.tables.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveKeysInlinedCleanupFamiliesClosure.invoke(t.keys) }
      retrieveKeysImpl(schema, SFlakeIntrospectorSchemaRetrieverRetrieveKeysClosure2x1(SFlakeIntroQueries), primary = true)
      retrieveKeysImpl(schema, SFlakeIntrospectorSchemaRetrieverRetrieveKeysClosure2x2(SFlakeIntroQueries), primary = false)
      schema.tables.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveKeysInlinedCleanupFamiliesClosure2.invoke(t.keys) }
    }

    // Rows are gathered into keys first, sorted by a three-level comparator, then walked once.
    // tableCache holds the current table, keyCache the current key and keyCols that key's rows. A
    // key is finished only when the table or constraint name changes, or after the loop.
    private fun retrieveKeysImpl(schema: SFlakeSchema, keysQuery: (DBTransaction, SFlakeSchema, (KeyColumnInfo) -> Unit) -> Unit, primary: Boolean) {
      continueOnDbError {
        val tableCache = NameCache<SFlakeTable>()
        val keyCache = NameCache<SFlakeKey>()
        val keyCols = mutableListOf<KeyColumnInfo>()
        val keys = ArrayList<KeyColumnInfo>(1000)
        keysQuery(transaction, schema, SFlakeIntrospectorSchemaRetrieverRetrieveKeysImplClosure1x1(keys))
        keys.sortWith(SFlakeIntrospectorSchemaRetrieverSpecialInlinedThenByClosure2(
          SFlakeIntrospectorSchemaRetrieverSpecialInlinedThenByClosure(SFlakeIntrospectorSchemaRetrieverSpecialInlinedCompareByClosure())))
        keys.forEach { k ->
          // switching to another table or key completes the columns collected for the previous key
          val cachedTable = tableCache.v
          val table = if (cachedTable != null && cachedTable.name == k.table_name) {
            cachedTable
          }
          else {
            val tableFinder = SFlakeIntrospectorSchemaRetrieverSpecialInlinedGetClosure(false, k.table_name)
            // Before switching tables, the key collected so far is finished and forgotten, so its
            // columns never mix with the next table's key.
            setUpKey(keyCache.v, keyCols, primary)
            keyCache.v = null
            tableCache.v = tableFinder.invoke(schema.tables) as SFlakeTable?
            tableCache.v
          }
          // If no table of that name exists, the row is dropped; the next row with the same name
          // misses the cache and looks the table up again.
          if (table != null) {
            val cachedKey = keyCache.v
            // A new constraint name on the same table finishes the previous key before looking up
            // the new one. If the lookup finds nothing, rows still collect and are discarded at
            // the next flush.
            if (cachedKey == null || cachedKey.name != k.constraint_name) {
              val keyFinder = SFlakeIntrospectorSchemaRetrieverSpecialInlinedGetClosure2(true, k.constraint_name)
              setUpKey(keyCache.v, keyCols, primary)
              keyCache.v = keyFinder.invoke(table.keys) as SFlakeKey?
            }
            keyCols.add(k)
          }
        }
        // The last key has no following row to trigger it, so it is finished here.
        setUpKey(keyCache.v, keyCols, primary)
      }
    }

    // With a null key nothing is set, but keyCols is still cleared, so collected rows are
    // discarded. Otherwise the comment comes from the first row after sorting, colNames keep the
    // sorted order, and a SYS_CONSTRAINT_ prefix marks the name as a surrogate.
    private fun setUpKey(key: SFlakeKey?, keyCols: MutableList<KeyColumnInfo>, primary: Boolean) {
      key?.apply {
        if (keyCols.size > 1) keyCols.sortWith(SFlakeIntrospectorSchemaRetrieverSetUpKeyInlinedSortByClosure())
        val f = keyCols.firstOrNull()
        comment = f?.comment
        colNames = keyCols.map { it.column_name }
        nameSurrogate = name.startsWith("SYS_CONSTRAINT_")
        this.primary = primary
      }
      keyCols.clear()
    }

    // The row callback receives the caches and the column list and does the grouping; the final
    // setUpFKey call finishes the last foreign key, which no later row triggers.
    internal fun retrieveForeignKeys(schema: SFlakeSchema) {
      schema.tables.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure.invoke(t.foreignKeys) }
      continueOnDbError {
        val tableCache = NameCache<SFlakeTable>()
        val fkCache = NameCache<SFlakeForeignKey>()
        val fkCols = mutableListOf<FKeyColumnInfo>()
        SFlakeIntroQueries.processForeignKeysCols(transaction, schema,
                                                  SFlakeIntrospectorSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesLambda1(fkCache, fkCols, tableCache, this@SchemaRetriever, schema))
        setUpFKey(fkCache.v, fkCols)
      }
      schema.tables.forEach { t -> SFlakeIntrospectorSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure2.invoke(t.foreignKeys) }
    }

    // All reference data comes from the first row after sorting. Deferrability examples: "NOT
    // DEFERRABLE" gives false and false, "DEFERRABLE INITIALLY DEFERRED" gives true and true, and
    // null gives false and false. Empty keyCols give a reference built from nulls and empty column
    // lists.
    internal fun setUpFKey(key: SFlakeForeignKey?, keyCols: MutableList<FKeyColumnInfo>) {
      key?.apply {
        if (keyCols.size > 1) keyCols.sortWith(SFlakeIntrospectorSchemaRetrieverSetUpFKeyInlinedSortByClosure())
        val f = keyCols.firstOrNull()
        comment = f?.comment
        colNames = keyCols.map { it.fk_column_name }
        nameSurrogate = name.startsWith("SYS_CONSTRAINT_")
        refTableRef = BasicParentReference.create(f?.pk_schema_name, BasicNameReference.create(f?.pk_table_name))
        refKeyName = f?.pk_name
        refColNames = keyCols.map { it.pk_column_name }
        onUpdate = asCascadeRule(f?.update_rule)
        onDelete = asCascadeRule(f?.delete_rule)
        deferrable = f?.deferrability?.let { !it.contains("NOT DEFERRABLE") } ?: false
        initiallyDeferred = f?.deferrability?.contains("INITIALLY DEFERRED") ?: false
      }
      keyCols.clear()
    }

    // Anything other than the four listed texts, including null, maps to no_action.
    private fun asCascadeRule(value: String?): CascadeRule =
      when (value) {
        "SET NULL" -> CascadeRule.set_null
        "RESTRICT" -> CascadeRule.restrict
        "SET DEFAULT" -> CascadeRule.set_default
        "CASCADE" -> CascadeRule.cascade
        else -> CascadeRule.no_action
      }
  }

  /**
   * Reports every server version as supported and does not support outdated checks.
   */
  class Factory : DBIntrospector.Factory {
    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector = SFlakeIntrospector(project, modelFactory)

    override fun isSupported(version: Version) = true

    /**
     * Versions are looked up per object kind in the nested VERSION object.
     */
    override fun getVersion(kind: ObjectKind) = VERSION.get(kind)

    override fun isOutdatedCheckSupported(e: BasicElement?) = false

    object VERSION : PerObjectVersion()
  }
}
