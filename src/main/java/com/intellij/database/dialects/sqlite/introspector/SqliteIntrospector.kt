/*
 * Reads the structure of an SQLite database into the model: the schema list, server-level
 * collations, functions and modules, and then, for each schema, its tables, views, columns,
 * indices, foreign keys, triggers and source text. The outer introspector handles server objects
 * and the schema list. For each schema it builds a SqliteSchemaRetriever, whose process() runs
 * fixed phases in order. Helpers in the retriever parse CREATE statements and match what they find
 * against keys, checks and foreign keys already in the model. Names are looked up
 * case-insensitively and rewritten to the model's spelling.
 */
package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseSingleDatabaseIntrospector
import com.intellij.database.dialects.sqlite.introspector.SqliteIntroQueries.IndexColumnInfo
import com.intellij.database.dialects.sqlite.introspector.SqliteIntroQueries.SchemaInfo
import com.intellij.database.dialects.sqlite.introspector.SqliteIntroQueries.SourceInfo
import com.intellij.database.dialects.sqlite.model.SqliteCheck
import com.intellij.database.dialects.sqlite.model.SqliteForeignKey
import com.intellij.database.dialects.sqlite.model.SqliteIndex
import com.intellij.database.dialects.sqlite.model.SqliteKey
import com.intellij.database.dialects.sqlite.model.SqliteLikeTable
import com.intellij.database.dialects.sqlite.model.SqliteRoot
import com.intellij.database.dialects.sqlite.model.SqliteSchema
import com.intellij.database.dialects.sqlite.model.SqliteTable
import com.intellij.database.dialects.sqlite.model.SqliteTableColumn
import com.intellij.database.dialects.sqlite.model.SqliteTableOrView
import com.intellij.database.dialects.sqlite.model.SqliteTrigger
import com.intellij.database.dialects.sqlite.model.SqliteView
import com.intellij.database.dialects.sqlite.model.SqliteVirtualTable
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasForeignKey
import com.intellij.database.model.DasForeignKey.RuleAction
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.NameIndex
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModNamedElement
import com.intellij.database.model.basic.BasicModTableOrView
import com.intellij.database.model.families.Family
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.script.CompositeText
import com.intellij.database.util.Version
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Comparing
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlConstraintDefinition
import com.intellij.sql.psi.SqlCreateIndexStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateTableStatement
import com.intellij.sql.psi.SqlCreateTriggerStatement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlForeignKeyDefinition
import com.intellij.sql.psi.SqlStatement
import com.intellij.sql.psi.SqlTableKeyDefinition
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.impl.SqlTableElementListImpl

import gnu.trove.TIntObjectHashMap

/**
 * Single-database SQLite introspector. The nested retriever and the top-level helpers share
 * sqlHelper and the name lookup functions defined at the bottom.
 */
class SqliteIntrospector(project: Project,
                         modelFactory: ModelFactory) : BaseSingleDatabaseIntrospector<SqliteRoot, SqliteSchema>(Dbms.SQLITE, project, modelFactory) {
  /**
   * Accepts every server version, since isSupported always returns true. Takes object versions
   * from the single VERSION object and turns off outdated checks for every element.
   */
  class Factory : DBIntrospector.Factory {
    /**
     * Per-kind version source returned by getVersion.
     */
    object VERSION : PerObjectVersion()

    override fun isSupported(version: Version) = true

    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector = SqliteIntrospector(project, modelFactory)

    override fun getVersion(kind: ObjectKind) = VERSION.get(kind)

    override fun isOutdatedCheckSupported(e: BasicElement?) = false
  }

  /**
   * The whole flag is ignored. Each listed schema gets a fresh retriever and a full process() run,
   * wrapped in handleErrors with a label naming that schema.
   */
  override fun introspectSchemasAuto(tran: DBTransaction, schemas: List<SqliteSchema>, whole: Boolean) {
    for (schema in schemas) handleErrors("Introspect schema ${schema.name}") {
      createSchemaRetriever(tran, schema).process()
    }
  }

  override fun introspectServerObjects() {
    // Collations, then functions, then modules are retrieved inside one transaction unit.
    inTransactionUnit { tran: DBTransaction ->
      retrieveCollations(tran)
      retrieveFunctions(tran)
      retrieveModules(tran)
    }
  }

  override fun introspectNamespacesInTran(tran: DBTransaction) {
    // Uses the caller's transaction, whereas retrieveAndApplySchemas opens its own. Both paths end
    // in applySchemas.
    val schemas = SqliteIntroQueries.retrieveSchemas(tran)
    applySchemas(schemas)
  }

  private fun retrieveCollations(tran: DBTransaction) {
    reportRetrieving(ObjectKind.COLLATION)
    // Collations are queried before entering the model closure, and only the result list is handed
    // over.
    val collations = SqliteIntroQueries.retrieveCollations(tran)
    inModel(SqliteIntrospectorRetrieveCollationsClosure(collations))
  }

  private fun retrieveFunctions(tran: DBTransaction) {
    reportRetrieving(ObjectKind.ROUTINE)
    // Unlike collations, the closure receives the transaction, so the query runs from inside the
    // model closure.
    inModel(SqliteIntrospectorRetrieveFunctionsClosure(tran))
  }

  private fun retrieveModules(tran: DBTransaction) {
    reportRetrieving(ObjectKind.PACKAGE)
    inModel(SqliteIntrospectorRetrieveModulesClosure(tran))
  }

  override fun retrieveAndApplySchemas() {
    // Reads the schema list in a transaction of its own, then merges it into the model outside
    // that transaction.
    val schemas = inTransaction(SqliteIntrospectorRetrieveAndApplySchemasSchemaInfosClosure)
    applySchemas(schemas)
  }

  /**
   * Merges the reported schema names into the model's schema family. Existing schemas are first
   * marked sync-pending. Each reported name is then created or fetched through a NameIndex.
   * removeSyncPendingChildren then drops whatever is still pending, and the family is sorted.
   */
  private fun applySchemas(schemaInfos: List<SchemaInfo>) {
    inModel { r: SqliteRoot ->
      val schemas = r.schemas
      val index = NameIndex(schemas)
      schemas.markChildrenAsSyncPending()
      for (schemaInfo in schemaInfos) {
        val element = index.createOrGet<SqliteSchema>(schemaInfo.name)
        // Only the name "main", matched exactly, is flagged current; "temp" and attached schemas
        // are not.
        element.current = isMain(schemaInfo.name)
      }
      schemas.removeSyncPendingChildren()
      schemas.sort()
    }
  }

  override fun createDatabaseRetriever(transaction: DBTransaction, database: SqliteRoot)
    : AbstractDatabaseRetriever<SqliteRoot> = SqliteIntrospectorCreateDatabaseRetrieverClosure(this, transaction, database)

  override fun createSchemaRetriever(transaction: DBTransaction, schema: SqliteSchema)
    : AbstractSchemaRetriever<SqliteSchema> = SqliteSchemaRetriever(transaction, schema)

  /**
   * Per-schema retriever; transaction and schema come from AbstractSchemaRetriever.
   */
  internal inner class SqliteSchemaRetriever constructor(transaction: DBTransaction, schema: SqliteSchema)
    : AbstractSchemaRetriever<SqliteSchema>(transaction, schema) {
    // Never incremental, so every run re-reads the whole schema.
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: SqliteSchema) = false

    // prepareParameters runs before any query. The four phases run in this fixed order, starting
    // with tables and views.
    override fun process() {
      val name = schema.name
      reportIntrospectingSchema(name)
      prepareParameters()
      retrieveTablesAndViews()
      retrieveColumns()
      retrieveIndicesAndForeignKeys()
      retrieveSourcesAndExtras()
    }

    private fun retrieveTablesAndViews() {
      reportRetrieving("tables and views", "introspection.retrieve.tablesViews")
      // Computed once per schema and passed to the tables-and-views closure.
      val temp = SqliteIntroQueries.isTemp(schema)
      inSchema(SqliteIntrospectorSqliteSchemaRetrieverRetrieveTablesAndViewsClosure(this, temp))
    }

    // Exact, case-sensitive comparison with the one internal table name treated as system.
    internal fun isSystem(name: String) = "sqlite_sequence" == name

    private fun retrieveColumns() {
      inSchema(SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsClosure(this))
    }

    private fun retrieveIndicesAndForeignKeys() {
      inSchema(SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndicesAndForeignKeysClosure(this))
    }

    // Indices must be in table.indices before the loop reads their columns. Every index present
    // after retrieveIndices is visited, and then the foreign keys are read.
    internal fun retrieveIndicesAndForeignKeys(table: SqliteTable) {
      retrieveIndices(table)
      for (index in table.indices) {
        retrieveIndexColumns(index)
      }
      retrieveForeignKeys(table)
    }

    // Builds three parallel results for an index: column names, per-column collations and the set
    // of descending columns.
    private fun retrieveIndexColumns(index: SqliteIndex) {
      reportRetrieving("introspecting columns of index ${index.name}",
                       "introspection.retrieve.specifiedObject.indexColumns", index.name)
      val indexColumns = SqliteIntroQueries.retrieveIndexColumns(transaction, index).toMutableList()
      // A single row needs no sorting.
      if (indexColumns.size > 1) {
        indexColumns.sortWith(SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndexColumnsInlinedSortByClosure())
      }
      val cols = ArrayList<String>(indexColumns.size)
      val collations = ArrayList<String>(indexColumns.size)
      val rev = LinkedHashSet<String>()
      var cnt = 1
      var prefix: String? = null
      for (info in indexColumns) {
        val key = info.key
        // Rows whose key flag is null or anything other than 1 are skipped.
        if (key == null || key != 1) continue
        val name1: String
        val name = info.name
        if (name != null) {
          val table = index.table
          val columns = table!!.columns
          // A named column is rewritten to the table column's spelling, matched
          // case-insensitively, and kept as given if no column matches.
          name1 = fixName(name, columns) ?: name
        }
        else {
          // A row without a name gets a placeholder. The prefix is computed once, lazily, from all
          // rows including skipped ones.
          if (prefix == null) prefix = findPlaceholderPrefix(indexColumns)
          // The counter starts at 1 and advances only on unnamed rows, so with prefix "##" two
          // unnamed rows become "##1" and "##2".
          name1 = prefix + (cnt++)
        }
        cols.add(name1)
        val desc = info.desc
        // A LinkedHashSet keeps the column order and drops duplicates.
        if (desc != null && desc == 1) rev.add(name1)
        val root = schema.root!!
        val collations1 = root.collations
        // The collation is respelled as the root's collation name. An unknown name is kept, and a
        // null collation becomes "" so the list stays as long as cols.
        val s = fixName(info.coll, collations1) ?: ""
        collations.add(s)
      }
      index.colNames = cols
      index.reverseColNames = rev
      index.columnCollations = collations
    }

    // unnamed index columns get a prefix of one more '#' than any named column starts with
    private fun findPlaceholderPrefix(indexColumns: List<IndexColumnInfo>): String {
      // Worked example: names "a" and "##b" give a longest run of 2, so the prefix is "###". With
      // no named rows at all it is "#".
      var num = 0
      for (info in indexColumns) {
        val name = info.name ?: continue
        var cnt = 0
        // Only leading '#' characters count; a '#' later in the name is ignored.
        while (cnt < name.length && name[cnt] == '#') cnt++
        if (num < cnt) num = cnt
      }
      return StringUtil.repeat("#", num + 1)
    }

    private fun retrieveIndices(table: SqliteTable) {
      reportRetrieving("introspecting indices of ${table.name}", "introspection.retrieve.specifiedObject.tableIndices", table.name)
      val indices = table.indices
      // The same pattern of a cleanup closure before and after the query recurs for foreign keys,
      // columns, keys and checks. Here the query callback receives the retriever, the table and
      // its index family.
      SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure.invoke(indices)
      SqliteIntroQueries.processIndices(transaction, table, SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesLambda1(this, table, indices))
      SqliteIntrospectorSqliteSchemaRetrieverRetrieveIndicesInlinedCleanupFamiliesClosure2.invoke(indices)
    }

    private fun retrieveForeignKeys(table: SqliteTable) {
      reportRetrieving("introspecting foreign keys of ${table.name}", "introspection.retrieve.specifiedObject.tableForeignKeys", table.name)
      val foreignKeys = table.foreignKeys
      SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure.invoke(foreignKeys)
      // Filled by int key from inside the processForeignKeys callback. After the query, every
      // stored value goes to a second callback, and one visited set is shared across all of them.
      val groups = TIntObjectHashMap<Any>()
      SqliteIntroQueries.processForeignKeys(transaction, table, SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesLambda1(groups, this, table, foreignKeys))
      val visited = HashSet<SqliteForeignKey>()
      groups.forEachValue(SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesLambda2(visited, this, table, foreignKeys))
      SqliteIntrospectorSqliteSchemaRetrieverRetrieveForeignKeysInlinedCleanupFamiliesClosure2.invoke(foreignKeys)
    }

    // Reads columns for tables and views alike. The closing cleanup closure runs after any
    // DBException too, because the catch does not rethrow. Any other exception skips it.
    internal fun retrieveColumns(table: SqliteLikeTable) {
      reportRetrieving("introspecting columns of ${table.name}", "introspection.retrieve.specifiedObject.tableColumns", table.name)
      val columns = table.columns
      SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure.invoke(columns)
      try {
        // The flag is reset first, so a view that now reads without error loses an earlier invalid
        // mark.
        if (table is SqliteView) table.setInvalid(false)
        SqliteIntroQueries.processColumns(transaction, serverVersion, table, SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesLambda1(this, table, columns))
      }
      catch (e: DBException) {
        val message = e.message
        // A "no such table" message marks a view invalid. For a table the error is dropped without
        // logging; every other DBException is logged as a warning.
        if (message != null && message.contains("no such table")) {
          if (table is SqliteView) table.setInvalid(true)
        }
        else {
          log.warn("Failed to retrieve columns of " + table.name, e)
        }
      }
      SqliteIntrospectorSqliteSchemaRetrieverRetrieveColumnsInlinedCleanupFamiliesClosure2.invoke(columns)
    }

    private fun retrieveSourcesAndExtras() {
      inSchema(SqliteIntrospectorSqliteSchemaRetrieverRetrieveSourcesAndExtrasClosure(this))
    }

    // Works in two parts. First, each key gets a reference to its best-matching index, or a
    // null-named reference when none matches. Second, an index collation equal to its column's
    // collation is blanked to "". A column without a collation counts as "binary", as does a
    // position with no matching table column. Example: column a has no collation and the index
    // reports "BINARY"; they match ignoring case, so the entry becomes "".
    internal fun cleanupIndices(t: SqliteTable) {
      for (key in t.keys) {
        val colNames = key.colNames
        val index = findAutoIndexByCols(t, colNames)
        key.setUnderlyingIndexRef(BasicNameReference.create(index?.name))
      }
      val columns = t.columns
      for (index in t.indices) {
        val cols = index.colNames
        val collations = index.columnCollations
        var newCollations: MutableList<String>? = null
        for ((i, collation) in collations.withIndex()) {
          val column = if (i < cols.size) findObject<SqliteTableColumn>(cols[i], columns) else null
          val collation1 = column?.collation ?: "binary"
          if (collation1.equals(collation, true)) {
            // The list is copied only on the first change, so columnCollations is reassigned only
            // when at least one entry was blanked.
            if (newCollations == null) newCollations = collations.toMutableList()
            newCollations[i] = ""
          }
        }
        if (newCollations != null) index.columnCollations = newCollations
      }
    }

    internal fun resolveForeignKeys(t: SqliteTable) {
      for (fk in t.foreignKeys) {
        // Runs the builder's finalize on every foreign key of the table, in family order.
        sqlHelper.builder.finalize(fk)
      }
    }

    internal fun fillView(info: SourceInfo, tbl: BasicModTableOrView) {
      // Non-views are ignored. A null SQL string clears the stored source text.
      val view = tbl as? SqliteView ?: return
      val sql = info.sql
      view.setSourceText(if (sql != null) BaseIntrospectionFunctions.toCompositeText(sql, CompositeText.Kind.ORIGINAL_TEXT) else null)
    }

    internal fun fillTable(info: SourceInfo, tbl: BasicModTableOrView) {
      // Non-tables are ignored. When parsing fails or there is no SQL, the builder is skipped but
      // fillTableChildren still runs with a null statement.
      val table = tbl as? SqliteTable ?: return
      val stmt = getStatement(info.sql, SqlCreateTableStatement::class.java)
      if (stmt != null) sqlHelper.builder.build(table, stmt, SqlObjectBuilder.INTROSPECTOR)
      fillTableChildren(table, stmt)
    }

    // Rebuilds keys and checks from the parsed definition. Column definitions also contribute
    // their inline constraints. Foreign keys from both levels are only collected during the walk,
    // then matched together at the end, once every column and key has been handled.
    private fun fillTableChildren(table: SqliteTable, stmt: SqlCreateTableStatement?) {
      val keys = table.keys
      SqliteIntrospectorSqliteSchemaRetrieverFillTableChildrenInlinedCleanupFamiliesClosure.invoke(keys)
      val checks = table.checks
      SqliteIntrospectorSqliteSchemaRetrieverFillTableChildrenInlinedCleanupFamiliesClosure.invoke(checks)
      for (column in table.columns) {
        // Sequence identity is cleared on every column before any definition is read.
        column.setSequenceIdentity(null)
      }
      val foreignKeys: MutableList<SqlForeignKeyDefinition> = ArrayList<SqlForeignKeyDefinition>()
      // PsiTreeUtil.getChildOfType returns null for a null statement, so the walk below does
      // nothing in that case.
      val childOfType: SqlTableElementListImpl? = PsiTreeUtil.getChildOfType<SqlTableElementListImpl>(stmt, SqlTableElementListImpl::class.java)
      var def = childOfType?.firstChild
      while (def != null) {
        val columnDef = def as? SqlColumnDefinition
        if (columnDef != null) {
          fillColumn(table, columnDef, foreignKeys)
        }
        else {
          fillConstraints(table, def, foreignKeys)
        }
        def = def.nextSibling
      }
      fillForeignKeys(table, foreignKeys)
      SqliteIntrospectorSqliteSchemaRetrieverFillTableChildrenInlinedCleanupFamiliesClosure2.invoke(keys)
      SqliteIntrospectorSqliteSchemaRetrieverFillTableChildrenInlinedCleanupFamiliesClosure2.invoke(checks)
    }

    private fun fillForeignKeys(table: SqliteTable, foreignKeys: MutableList<SqlForeignKeyDefinition>) {
      // One visited set is shared across all definitions. fillForeignKey skips a name match
      // already in it and passes it to findFk as the ignore set.
      foreignKeys.sortWith(SqliteIntrospectorSqliteSchemaRetrieverFillForeignKeysClosure)
      val visited = HashSet<SqliteForeignKey>()
      for (def in foreignKeys) {
        fillForeignKey(table, def, visited)
      }
    }

    internal fun fillVirtualTable(info: SourceInfo, tbl: BasicModTableOrView) {
      // Only the builder runs for virtual tables; no keys, checks or foreign keys are filled.
      val table = tbl as? SqliteVirtualTable ?: return
      val stmt = getStatement(info.sql, SqlCreateStatement::class.java)
      if (stmt != null) sqlHelper.builder.build(table, stmt, SqlObjectBuilder.INTROSPECTOR)
    }

    private fun fillConstraint(table: SqliteTable, def: SqlConstraintDefinition) {
      // Only CHECK constraints are handled. Other constraint types reaching here are ignored.
      if (def.constraintType != SqlConstraintDefinition.Type.CHECK) return

      // A blank name becomes null, which makes findOrCreate match by predicate text instead of by
      // name.
      val name = StringUtil.nullize(def.name)
      val expr = def.getConstraintParameter<SqlExpression>(SqlConstraintDefinition.EXPRESSION)
      val exprText = expr?.text

      val checks = table.checks
      val check = findOrCreateCheck(checks, name, exprText)
      // The predicate is set to the expression text, which may be null when the constraint has no
      // expression.
      check.setPredicate(exprText)
      sqlHelper.builder.build(check, def, SqlObjectBuilder.INTROSPECTOR)
    }

    // Column names are respelled to the table's columns. A named key is found by name; an unnamed
    // one is found by equal columns and the same primary flag.
    private fun fillTableKey(table: SqliteTable, def: SqlTableKeyDefinition) {
      val name = StringUtil.nullize(def.name)
      val cols = def.columnsRef.names().toMutableList()
      val columns = table.columns
      fixNames(cols, columns)
      val keys = table.keys
      val key = findOrCreateKey(keys, name, def.isPrimary, cols)
      key.colNames = cols
      sqlHelper.builder.build(key, def, SqlObjectBuilder.INTROSPECTOR)
    }

    // A named element is created or fetched by name. An unnamed one reuses the first element
    // satisfying p, and its sync-pending mark is reset. If nothing matches, a new element is
    // created.
    private fun <T : BasicModNamedElement> findOrCreate(
      family: ModNamingFamily<out T>,
      name: String?,
      p: (T) -> Boolean
    ): T {
      if (name != null) {
        return family.createOrGet(name)
      }
      val obj: T? = family.find(SqliteIntrospectorSqliteSchemaRetrieverFindOrCreateObjClosure(p))
      if (obj == null) {
        return family.createNewOne()
      }
      obj.resetSyncPending()
      return obj
    }

    private fun findOrCreateCheck(
      checks: ModNamingFamily<out SqliteCheck>,
      name: String?,
      expr: String?
    ): SqliteCheck = findOrCreate(checks, name, SqliteIntrospectorSqliteSchemaRetrieverFindOrCreateCheckClosure(expr))

    private fun findOrCreateKey(keys: ModNamingFamily<out SqliteKey>,
                                name: String?,
                                primary: Boolean,
                                cols: List<String>)
      : SqliteKey = findOrCreate(keys, name, SqliteIntrospectorSqliteSchemaRetrieverFindOrCreateKeyClosure(this, cols, primary))

    // Maps one parsed FOREIGN KEY clause onto a foreign key the database already reported. It
    // tries the name first, then columns and rules, and copies deferrability and the written name
    // onto the match.
    private fun fillForeignKey(table: SqliteTable, def: SqlForeignKeyDefinition, visited: MutableSet<SqliteForeignKey>) {
      val name = StringUtil.nullize(def.name)
      val key = (if (name != null) table.foreignKeys.get(name, false) as SqliteForeignKey? else null)
      // A name match already claimed by an earlier definition is not reused.
      val matchedByName = key.takeIf { !visited.contains(it) }
      // The referenced table is looked up case-insensitively among the table's siblings. Its
      // column names are respelled only when it is found.
      val refTable = findObject(def.refTableName, table.parentFamily!!) as SqliteTable?
      val refCols = def.refColumns.names().toMutableList()
      val cols = def.columnsRef.names().toMutableList()
      if (refTable != null) {
        val columns = refTable.columns
        fixNames(refCols, columns)
      }
      val columns = table.columns
      fixNames(cols, columns)
      val onUpdate = toCascadeRule(def.updateRule)
      val onDelete = toCascadeRule(def.deleteRule)
      val deferrability = def.deferrability
      var target: SqliteForeignKey? = null
      // the first pass also requires equal rules, the second accepts a partial match
      var i = 0
      while (i < 2 && target == null) {
        // Falls back to the name as written when the referenced table is not in the model.
        val refTableName = refTable?.name ?: def.refTableName
        // Example: the SQL says ON DELETE CASCADE but the database reports no_action. Pass 0 fails
        // on the rules, and pass 1 matches on table and columns alone.
        if (matchedByName != null && fkMatches(matchedByName, refTableName, cols, refCols, onDelete, onUpdate, i == 0)) {
          target = matchedByName
        }
        else {
          val fk = findFk(table.foreignKeys, refTableName, cols, refCols, onDelete, onUpdate, visited, i == 0)
          if (fk != null) target = fk
        }
        // The warning fires only for a match found in the lenient second pass.
        if (i == 1 && target != null) {
          log.warn("Partial match: " + def.nameElement + " sql: " + onUpdate + ", " + onDelete + " db: " + target.onUpdate + ", " + target.onDelete)
        }
        ++i
      }
      // With no match after both passes, nothing is changed and the definition is only logged.
      if (target == null) {
        log.warn("Unmatched FK: " + def.name)
        return
      }
      // Both flags come from one test, so DEFERRABLE INITIALLY IMMEDIATE sets both to false.
      val deferred = deferrability == DasForeignKey.Deferrability.INITIALLY_DEFERRED
      target.setDeferrable(deferred)
      target.setInitiallyDeferred(deferred)
      visited.add(target)
      // Marks the match as claimed and stores the written name, which is null for an unnamed
      // clause.
      target.setRealName(name)
    }

    private fun fillColumn(table: SqliteTable, columnDef: SqlColumnDefinition, foreignKeys: MutableList<SqlForeignKeyDefinition>) {
      val name = columnDef.name
      // The builder runs only when a model column is found; inline constraints are scanned either
      // way.
      val column = table.columns.find(SqliteIntrospectorSqliteSchemaRetrieverFillColumnColumnClosure(name))
      if (column != null) sqlHelper.builder.build(column, columnDef, SqlObjectBuilder.INTROSPECTOR)
      var def = columnDef.getFirstChild()
      while (def != null) {
        fillConstraints(table, def, foreignKeys)
        def = def.nextSibling
      }
    }

    private fun fillConstraints(table: SqliteTable,
                                def: PsiElement,
                                foreignKeys: MutableList<SqlForeignKeyDefinition>) {
      // Foreign keys are checked first and only collected for fillForeignKeys. Children of other
      // types are ignored.
      if (def is SqlForeignKeyDefinition) {
        foreignKeys.add(def)
      }
      else if (def is SqlTableKeyDefinition) {
        fillTableKey(table, def)
      }
      else if (def is SqlConstraintDefinition) {
        fillConstraint(table, def)
      }
    }

    internal fun fillIndex(info: SourceInfo, tbl: BasicModTableOrView) {
      val table = tbl as? SqliteTable ?: return
      // The index is created or reused by name even when the SQL cannot be parsed.
      val index = table.indices.createOrGet<SqliteIndex>(info.name)
      val stmt = getStatement(info.sql, SqlCreateIndexStatement::class.java)
      if (stmt != null) sqlHelper.builder.build(index, stmt, SqlObjectBuilder.INTROSPECTOR)
    }

    internal fun fillTrigger(info: SourceInfo, tbl: BasicModTableOrView) {
      // Applies to both tables and views. The source text is stored before parsing, so it is kept
      // even when parsing fails.
      val table = tbl as? SqliteTableOrView ?: return
      val trigger = table.triggers.createOrGet<SqliteTrigger>(info.name)
      val sql = info.sql
      trigger.setSourceText(if (sql != null) BaseIntrospectionFunctions.toCompositeText(sql, CompositeText.Kind.ORIGINAL_TEXT) else null)
      val stmt = getStatement(info.sql, SqlCreateTriggerStatement::class.java)
      if (stmt != null) sqlHelper.builder.build(trigger, stmt, SqlObjectBuilder.INTROSPECTOR)
    }

    // Returns the first statement of the requested class, or null when the SQL is null.
    private fun <T : SqlStatement> getStatement(sql: String?, clazz: Class<T>): T? {
      if (sql == null) return null
      try {
        return sqlHelper.statements(sql, clazz).first()
      }
      catch (e: Exception) {
        val application: Application = ApplicationManager.getApplication()
        // Any failure is logged as an error in unit-test mode and always as a warning, and null is
        // returned.
        if (application.isUnitTestMode) log.error(e)
        log.warn("Failed to parse sources", e)
        return null
      }
    }

    // auto-created indices are preferred; the best prefix match of the key columns wins
    private fun findAutoIndexByCols(t: SqliteTable, cols: List<String>): SqliteIndex? {
      // Pass 0 looks only at names starting with "sqlite_autoindex_", pass 1 at all others.
      // Because the grade must strictly increase, a later index wins only with a longer prefix
      // match, so an auto index keeps ties. Example: for key (a,b), an autoindex on (a,c) grades 1
      // and a user index on (a,b) grades 2, so the user index wins. When every grade is 0, the
      // result is null.
      var res: SqliteIndex? = null
      var grade = 0
      for (i in 0..1) {
        for (index in t.indices) {
          val name = index.name
          // Parsed as (i == 0) == (!startsWith): skip non-auto names in pass 0 and auto names in
          // pass 1.
          if (i == 0 == !name.startsWith("sqlite_autoindex_")) continue
          val colNames = index.colNames
          val g = indexGrade(cols, colNames)
          if (g > grade) {
            grade = g
            res = index
          }
        }
      }
      return res
    }

    // Delegates to the family search. The ignore set and the full flag are handed to the predicate
    // along with the values to compare.
    internal fun findFk(fks: Family<out SqliteForeignKey>,
                        refTable: String?,
                        cols: List<String>,
                        refCols: List<String>,
                        onDelete: CascadeRule,
                        onUpdate: CascadeRule,
                        ignore: Set<SqliteForeignKey>,
                        full: Boolean)
      : SqliteForeignKey? = fks.find(SqliteIntrospectorSqliteSchemaRetrieverFindFkClosure(this, ignore, refTable, cols, refCols, onDelete, onUpdate, full))

    // The referenced table name and both column lists are compared case-insensitively, with
    // columns compared in order. The cascade rules are compared only when full is true.
    internal fun fkMatches(fk: SqliteForeignKey,
                           refTable: String?,
                           cols: List<String>,
                           refCols: List<String>,
                           onDelete: CascadeRule,
                           onUpdate: CascadeRule,
                           full: Boolean) =
      Comparing.strEqual(fk.refTableName, refTable, false)
      && equalInsensitive(fk.colNames, cols)
      && equalInsensitive(fk.refColNames, refCols)
      && (!full || Comparing.equal(fk.onDelete, onDelete))
      && (!full || Comparing.equal(fk.onUpdate, onUpdate))

    // Column lists must be equal, in order and ignoring case, and the primary flag must match.
    internal fun keyMatches(key: SqliteKey,
                            cols: List<String>,
                            primary: Boolean) =
      equalInsensitive(key.colNames, cols)
      && primary == key.isPrimary

    // Lists of different lengths never match, and the order of entries matters.
    private fun equalInsensitive(a: List<String>, b: List<String>): Boolean {
      if (a.size != b.size) return false
      for (i in a.indices) if (!Comparing.strEqual(a[i], b[i], false)) return false
      return true
    }

    // Counts how many leading key columns match the index's columns, ignoring case. Examples: key
    // [a,b] and index [a,b,c] give 2; index [b,a] gives 0; key [a,b,c] and index [a,b] give 0
    // because the key is longer.
    private fun indexGrade(keyCol: List<String>, idxCol: List<String>): Int {
      if (keyCol.size > idxCol.size) return 0
      for (i in keyCol.indices) if (!Comparing.strEqual(keyCol[i], idxCol[i], false)) return i
      return keyCol.size
    }

    // Matches ignoring case. Null or unrecognised text maps to no_action.
    internal fun toCascadeRule(rule: String?) = when {
      rule == null -> CascadeRule.no_action
      rule.equals("no action", true) -> CascadeRule.no_action
      rule.equals("restrict", true) -> CascadeRule.restrict
      rule.equals("set null", true) -> CascadeRule.set_null
      rule.equals("set default", true) -> CascadeRule.set_default
      rule.equals("cascade", true) -> CascadeRule.cascade
      else -> CascadeRule.no_action
    }

    // Any RuleAction not listed, as well as null, maps to no_action.
    private fun toCascadeRule(rule: DasForeignKey.RuleAction?) = when (rule) {
      null -> CascadeRule.no_action
      RuleAction.RESTRICT -> CascadeRule.restrict
      RuleAction.SET_NULL -> CascadeRule.set_null
      RuleAction.SET_DEFAULT -> CascadeRule.set_default
      RuleAction.CASCADE -> CascadeRule.cascade
      else -> CascadeRule.no_action
    }
  }

  /**
   * Lexes s, skips one leading unary + or -, then steps past one more token. The result is true
   * when yet another token follows. Example: "-5" gives false, while "1+2" gives true because "+"
   * follows "1".
   */
  internal fun isExpr(s: String): Boolean {
    val lexer = sqlHelper.createLexer()
    lexer.start(s)
    var tokenType = lexer.tokenType
    if (tokenType == SqlTokens.SQL_OP_PLUS || tokenType == SqlTokens.SQL_OP_MINUS) lexer.advance()
    lexer.advance()
    tokenType = lexer.tokenType
    return tokenType != null
  }

  private fun isMain(name: String) = "main" == name

  /**
   * A table whose rootpage is 0 is virtual; a null or non-zero rootpage, such as 2, gives TABLE.
   * Unknown type strings give null.
   */
  internal fun getKind(type: String, rootpage: Int?) = when(type) {
    "table" -> if (rootpage == null || rootpage != 0) ObjectKind.TABLE else ObjectKind.VIRTUAL_TABLE
    "view" -> ObjectKind.VIEW
    "index" -> ObjectKind.INDEX
    "trigger" -> ObjectKind.TRIGGER
    else -> null
  }

  /**
   * Returns the model's spelling of a case-insensitive match, otherwise the input unchanged; null
   * in gives null out.
   */
  internal fun fixName(name: String?, src: Family<out BasicElement>): String? {
    return findObject(name, src)?.name ?: name
  }

  /**
   * Rewrites the list in place, entry by entry.
   */
  private fun fixNames(names: MutableList<String>,
                       src: Family<out BasicElement>) {
    for (i in names.indices) names[i] = fixName(names[i], src) ?: names[i]
  }

  /**
   * A key stored with a null value looks absent, so the factory runs again and overwrites it.
   */
  internal inline fun <V> TIntObjectHashMap<V>.getOrPut(k: Int, c: () -> V): V {
    val o = get(k)
    if (o != null) return o
    val res = c()
    put(k, res)
    return res
  }

  /**
   * Linear scan returning the first element whose name equals the given name ignoring case. A null
   * name returns null immediately.
   */
  private fun <T : BasicElement> findObject(name: String?, src: Family<out T>): T? {
    if (name == null) return null
    for (element in src) {
      if (name.equals(element.name, true)) return element
    }
    return null
  }
}
