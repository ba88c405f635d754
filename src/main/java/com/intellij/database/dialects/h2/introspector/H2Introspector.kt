/*
 * Builds the H2 metadata model from the SQL query helpers in H2IntroQueries. The nested Factory
 * creates the introspector and accepts only servers at 1.4.196 or later. The database lister turns
 * catalog rows into databases, and the database retriever adds users, roles and collations. The
 * schema retriever loads each kind of schema object, with each load wrapped in cleanupFamilies
 * together with the families it fills. Columns, constraints, indexes and triggers find their owner
 * table by name among objects created earlier, so tables must be loaded first; the outer
 * getDataType turns H2 type names, precision and scale into DataType values and leaves out default
 * sizes.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions
import com.intellij.database.dialects.base.introspector.BaseMultiDatabaseIntrospector
import com.intellij.database.dialects.base.introspector.NameCache
import com.intellij.database.dialects.h2.model.H2Database
import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.database.dialects.h2.model.H2LikeTable
import com.intellij.database.dialects.h2.model.H2Root
import com.intellij.database.dialects.h2.model.H2Routine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.dialects.h2.model.H2TableColumn
import com.intellij.database.introspection.DBIntrospector
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ArgumentDirection
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PerObjectVersion
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.families.ModNamingFamily
import com.intellij.database.model.properties.CascadeRule
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.script.CompositeText
import com.intellij.database.util.Version
import com.intellij.openapi.project.Project
import com.intellij.psi.tree.IElementType
import com.intellij.sql.dialects.h2.H2Dialect
import com.intellij.sql.dialects.h2.H2Lexer
import com.intellij.sql.psi.SqlKeywordTokenType
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.impl.SqlPsiElementFactory
import com.intellij.util.SmartList
import com.intellij.util.containers.MultiMap
import java.sql.DatabaseMetaData

/**
 * The retrievers are inner classes so they can use this introspector's serverVersion, project and
 * getDataType.
 */
class H2Introspector(project: Project, modelFactory: ModelFactory) : BaseMultiDatabaseIntrospector<H2Root, H2Database, H2Schema>(Dbms.H2, project, modelFactory) {
  class Factory : DBIntrospector.Factory {

    /**
     * The dbms argument is ignored, so every call returns a new H2Introspector.
     */
    override fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): H2Introspector {
      return H2Introspector(project, modelFactory)
    }

    /**
     * Each object kind's model version is read from the VERSION singleton below.
     */
    override fun getVersion(kind: ObjectKind): Int = VERSION.get(kind)

    /**
     * Returns false for every element, including null.
     */
    override fun isOutdatedCheckSupported(e: BasicElement?) = false

    /**
     * For example, 1.4.195 is rejected while 1.4.196 and 1.4.197 are accepted.
     */
    override fun isSupported(version: Version) = version.isOrGreater(1, 4, 196)

    object VERSION : PerObjectVersion()
  }

  /**
   * Each catalog row returned by the query becomes one database, renewed under its catalog_name.
   */
  override fun createDatabaseLister() = object : DatabaseLister<H2IntroQueries.DbInfo, H2Database>() {
    override fun listDatabases(tran: DBTransaction): List<H2IntroQueries.DbInfo> {
      return H2IntroQueries.retrieveDatabases(tran)
    }

    override fun applyDatabase(databases: ModNamingFamily<*>, db: H2IntroQueries.DbInfo): H2Database {
      return databases.renew(db.catalog_name)
    }
  }

  override fun createDatabaseRetriever(transaction: DBTransaction, database: H2Database): BaseDatabaseRetriever<H2Database> =
    H2DatabaseBaseDatabaseRetriever(transaction, database)

  override fun createSchemaRetriever(transaction: DBTransaction, schema: H2Schema): AbstractSchemaRetriever<H2Schema> =
    H2SchemaAbstractSchemaRetriever(transaction, schema)

  private inner class H2DatabaseBaseDatabaseRetriever(transaction: DBTransaction, database: H2Database) :
    BaseDatabaseRetriever<H2Database>(transaction, database) {
    // The base schema retrieval runs first; the H2 schema rows are then fetched once and handed to
    // inDatabase as a closure.
    override fun retrieveSchemas() {
      super.retrieveSchemas()
      val schemaInfos = H2IntroQueries.retrieveSchemas(transaction)
      inDatabase(H2IntrospectorH2DatabaseBaseDatabaseRetrieverRetrieveSchemasClosure(schemaInfos))
    }

    // After the base objects, users, roles and collations are loaded in that order for the current
    // database.
    override fun retrieveServerAndDatabaseObjects() {
      super.retrieveServerAndDatabaseObjects()
      inDatabase { db ->
        retrieveUsers(db)
        retrieveRoles(db)
        retrieveCollations(db)
      }
    }

    // A row with a null name throws at name!!; remarks become the user's comment.
    internal fun retrieveUsers(db: H2Database) {
      reportRetrieving(ObjectKind.USER)
      cleanupFamilies({ it(db.users) }) {
        H2IntroQueries.processUsers(transaction) { users ->
          db.users.createOrGet(users.name!!) { u ->
            u.comment = users.remarks
          }
        }
      }
    }

    // Same pattern as retrieveUsers, applied to roles.
    internal fun retrieveRoles(db: H2Database) {
      reportRetrieving(ObjectKind.ROLE)
      cleanupFamilies({ it(db.roles) }) {
        H2IntroQueries.processRoles(transaction) { roles ->
          db.roles.createOrGet(roles.name!!) { r ->
            r.comment = roles.remarks
          }
        }
      }
    }

    // Each collation is created from its name alone, with no other properties set.
    internal fun retrieveCollations(db: H2Database) {
      reportRetrieving(ObjectKind.COLLATION)
      cleanupFamilies({ it(db.collations) }) {
        H2IntroQueries.retrieveCollations(transaction).forEach { c ->
          db.collations.createOrGet(c)
        }
      }
    }
  }

  private inner class H2SchemaAbstractSchemaRetriever(transaction: DBTransaction, schema: H2Schema) : AbstractSchemaRetriever<H2Schema>(transaction, schema) {
    /**
     * Tables and views must exist before columns, constraints, indexes and triggers, because those
     * steps look up their owner table by name and skip rows whose owner is missing.
     */
    override fun retrieveMainContent() {
      inSchema {
        retrieveDomains(it)
        retrieveTables(it)
        retrieveColumns(it)
        retrieveConstraints(it)
        retrieveIndexes(it)
        retrieveTriggers(it)
        retrieveSequences(it)
        retrieveRoutines(it)
        retrieveConstants(it)
        retrieveSynonyms(it)
      }
    }

    /**
     * Incremental introspection is reported as possible for every schema.
     */
    override fun isPossibleToIntrospectSchemaIncrementally(tran: DBTransaction, schema: H2Schema) = true

    internal fun retrieveDomains(schema: H2Schema) {
      reportRetrieving("domains", "introspection.retrieve.domains")
      cleanupFamilies({ it(schema.domains) }) {
        H2IntroQueries.processDomains(transaction, schema) { fresh ->
          schema.domains.createOrGet(fresh.name!!) { d ->
            val dataType = fresh.dataType
            // The type's fullName is used unless it is blank; in that case toString() is used
            // instead.
            d.dataTypeText = if (dataType.fullName.isBlank()) dataType.toString() else dataType.fullName
            // A null default leaves the domain's default value unchanged.
            if (fresh.defaultValue != null) d.head.defaultValue = BaseIntrospectionFunctions.toCompositeText(fresh.defaultValue)
            d.comment = fresh.comment
          }
        }
      }
    }

    internal fun retrieveTables(schema: H2Schema) {
      reportRetrieving(ObjectKind.TABLE)
      // Tables and views are filled from one query: the type column picks the family, and rows of
      // any other type are ignored.
      cleanupFamilies({ it(schema.tables); it(schema.views) }) {
        H2IntroQueries.processTables(transaction, schema) { tableInfo ->
          when (tableInfo.type) {
            "TABLE" -> {
              schema.tables.createOrGet(tableInfo.name!!) { t ->
                t.isTemporary = tableInfo.isTemporary
                t.comment = tableInfo.comment
                t.extra = tableInfo.getPropInfo()
              }
            }
            "VIEW" -> {
              schema.views.createOrGet(tableInfo.name!!) { v ->
                v.comment = tableInfo.comment
                v.extra = tableInfo.getPropInfo()
                // A view with no SQL text gets a null sourceText.
                v.sourceText = tableInfo.sql?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.ORIGINAL_TEXT) }
              }
            }
          }
        }
      }
    }

    internal fun retrieveColumns(schema: H2Schema) {
      // Caches name lookups for the rest of this call, so each table is searched for only once.
      val tableCache = NameCache<H2LikeTable>()
      reportRetrieving(ObjectKind.COLUMN)
      cleanupFamilies({ action ->
        schema.tables.forEach { action(it.columns) }
        schema.views.forEach { action(it.columns) }
      }) {
        H2IntroQueries.processColumns(serverVersion, transaction, schema) { column ->
          val table = tableCache.get(column.table_name) { it(schema.tables) ?: it(schema.views) } ?: return@processColumns
          table.columns.createOrGet(column.column_name!!) { c ->
            c.dataType = column.getDataType()
            // A null is_nullable or is_generated throws at !!.
            c.isNotNull = !column.is_nullable!!
            c.isAutoGenerated = column.is_generated!!
            // An identity column's default is the next value of its generated sequence (kept in extra), so it is auto-increment instead.
            c.defaultValue = column.default_value?.takeIf { column.sequence_name == null }?.let { d -> BaseIntrospectionFunctions.toCompositeText(d) }
            // Only table columns get the auto-increment flag, and it is true exactly when the
            // column has a sequence.
            if (c is H2TableColumn) c.isAutoInc = column.sequence_name != null
            c.comment = column.comment
            c.extra = column.getPropInfo()
          }
        }
      }
    }

    internal fun retrieveConstraints(schema: H2Schema) {
      // Only tables are looked up, so constraint rows that belong to views are skipped.
      val tableCache = NameCache<H2Table>()
      reportRetrieving("constraints", "introspection.retrieve.constraints")
      cleanupFamilies({ action ->
        schema.tables.forEach {
          action(it.keys)
          action(it.foreignKeys)
          action(it.checks)
        }
      }) {
        // Keyed by constraint name, so the foreign-key passes below can find the key created in
        // this first pass.
        val constraintMap = HashMap<Any, Any>()
        H2IntroQueries.processConstraints(transaction, schema) { fresh ->
          val table = tableCache.get(fresh.table_name) { it(schema.tables) } ?: return@processConstraints
          // Constraint types other than these four are ignored.
          when (fresh.constraint_type) {
            "UNIQUE" -> {
              table.keys.createOrGet(fresh.constraint_name!!) { u ->
                val columns = parseColumnList(fresh.column_list!!)
                constraintMap[fresh.constraint_name!!] = u
                u.colNames = columns
                u.comment = fresh.comment
              }
            }
            "PRIMARY KEY" -> {
              table.keys.createOrGet(fresh.constraint_name!!) { u ->
                val columns = parseColumnList(fresh.column_list!!)
                constraintMap[fresh.constraint_name!!] = u
                u.colNames = columns
                u.isPrimary = true
                u.comment = fresh.comment
              }
            }
            "REFERENTIAL" -> {
              table.foreignKeys.createOrGet(fresh.constraint_name!!) { u ->
                val columns = parseColumnList(fresh.column_list!!)
                constraintMap[fresh.constraint_name!!] = u
                u.colNames = columns
                u.comment = fresh.comment
              }
            }
            "CHECK" -> {
              table.checks.createOrGet(fresh.constraint_name!!) { u ->
                constraintMap[fresh.constraint_name!!] = u
                u.source = fresh.check_expression
                u.comment = fresh.comment
              }
            }
          }
        }
        // Second pass: the referenced table and the delete and update rules are set only on names
        // that map to an H2ForeignKey, because the as? cast skips keys and checks.
        H2IntroQueries.processForeignKeys(transaction, schema) { fk ->
          (constraintMap[fk.fk_name!!] as? H2ForeignKey)?.let { fk2 ->
            fk2.refTableName = fk.pk_table_name!!
            fk2.delete = getCascadeRule(fk.delete_rule)
            fk2.update = getCascadeRule(fk.update_rule)
          }
        }
        // Collects the referenced column names for each foreign key, in the order the rows arrive.
        val fkColumnNames = MultiMap<H2ForeignKey, String>()
        H2IntroQueries.processForeignKeyColumns(transaction, schema) { fk ->
          (constraintMap[fk.fk_name!!] as? H2ForeignKey)?.let { key ->
            fkColumnNames.putValue(key, fk.pk_column_name!!)
          }
        }
        // Only foreign keys that received at least one referenced column have refColNames
        // assigned.
        for ((key, names) in fkColumnNames.entrySet()) {
          key.refColNames = names.toList()
        }
      }
    }

    /**
     * Splits the text with the H2 lexer and keeps identifier and keyword tokens, so a column whose
     * name is a keyword is kept while commas and spaces are dropped.
     */
    internal fun parseColumnList(s: String): List<String> {
      val columnNames = SmartList<String>()
      val lexer = H2Lexer()
      lexer.start(s)
      var tokenType: IElementType? = lexer.tokenType
      while (tokenType != null) {
        when (tokenType) {
          SqlTokens.SQL_IDENT -> columnNames.add(lexer.tokenText)
          is SqlKeywordTokenType -> columnNames.add(lexer.tokenText)
        }
        lexer.advance()
        tokenType = lexer.tokenType
      }
      return columnNames
    }

    /**
     * Maps the JDBC DatabaseMetaData rule codes; any other code, including importedKeyNoAction,
     * gives no_action.
     */
    internal fun getCascadeRule(code: Int) = when (code) {
      DatabaseMetaData.importedKeyCascade -> CascadeRule.cascade
      DatabaseMetaData.importedKeyRestrict -> CascadeRule.restrict
      DatabaseMetaData.importedKeySetNull -> CascadeRule.set_null
      DatabaseMetaData.importedKeySetDefault -> CascadeRule.set_default
      else -> CascadeRule.no_action
    }

    /**
     * A TIMESTAMP takes priority; otherwise the full column_type text is parsed as an H2 type, and
     * only when that text is null do the name, precision and scale go through the outer
     * getDataType.
     */
    internal fun H2IntroQueries.ColumnInfo.getDataType(): DataType {
      val columnType = column_type
      // A timestamp keeps H2's precision and scale (26 and 6 by default), which the script generator writes back.
      if (type_name == "TIMESTAMP") return DataTypeFactory.of(null, "TIMESTAMP", numeric_precision, numeric_scale, null, null, false, false)
      if (columnType != null) {
        // The type text is parsed through the project's SQL PSI for the H2 dialect, and the
        // resulting type element supplies the DataType.
        val fragment = SqlPsiElementFactory.createDataTypeFromText(columnType, H2Dialect.INSTANCE, project, null, false) as SqlTypeElement
        return fragment.dataType
      }
      return getDataType(type_name, numeric_precision, numeric_scale)
    }

    internal fun retrieveIndexes(schema: H2Schema) {
      reportRetrieving(ObjectKind.INDEX)
      cleanupFamilies({ action -> schema.tables.forEach { action(it.indices) } }) {
        // Index rows are keyed by id; the column rows below add their names to the mutable lists
        // held in these info objects.
        val indexes = H2IntroQueries.retrieveIndexes(transaction, schema).associateBy { i -> i.id }
        H2IntroQueries.processIndexColumns(transaction, schema) { col ->
          val index = indexes[col.id]!!
          // A column already present is skipped, so repeated rows do not duplicate it; columns
          // with asc false are also noted as the index's descending ones.
          if (col.col_name!! !in index.columnNames) {
            index.columnNames.add(col.col_name!!)
            if (!col.asc) index.reverseColumnNames.add(col.col_name!!)
          }
        }
        // Indexes are created only after all their columns are collected; an index whose table is
        // not found is dropped.
        val tableCache = NameCache<H2Table>()
        for (info in indexes.values) {
          val table = tableCache.get(info.table_name) { it(schema.tables) }
          if (table != null) {
            // An index is renewed by both its id and its name.
            table.indices.renew(info.id, info.index_name).apply {
              isAutoCreated = info.is_generated
              // A generated index is marked as both auto-created and having a surrogate name.
              isNameSurrogate = info.is_generated
              isUnique = !info.non_unique
              colNames = info.columnNames
              reverseColNames = info.reverseColumnNames
              sourceText = info.sql?.trim()?.let { BaseIntrospectionFunctions.toCompositeText(it, CompositeText.Kind.DECOMPILED_TEXT) }
              comment = info.remarks
            }
          }
        }
      }
    }

    internal fun retrieveTriggers(schema: H2Schema) {
      reportRetrieving(ObjectKind.TRIGGER)
      val tableCache = NameCache<H2Table>()
      cleanupFamilies({ action -> schema.tables.forEach { action(it.triggers) } }) {
        H2IntroQueries.processTriggers(transaction, schema) { fresh ->
          val table = tableCache.get(fresh.trigger_table) { it(schema.tables) } ?: return@processTriggers
          table.triggers.createOrGet(fresh.trigger_name!!) { t ->
            t.triggerEvent = fresh.triggerEvents.joinToString(separator = " AND ")
            // A false is_before gives AFTER.
            t.actionTiming = if (fresh.is_before) "BEFORE" else "AFTER"
            t.source = fresh.sql
            t.comment = fresh.comment
          }
        }
      }
    }

    internal fun retrieveSequences(schema: H2Schema) {
      reportRetrieving(ObjectKind.SEQUENCE)
      cleanupFamilies({ it(schema.sequences) }) {
        H2IntroQueries.processSequences(transaction, schema) { fresh ->
          schema.sequences.createOrGet(fresh.seq_name!!) { s ->
            s.isCycle = fresh.cycle
            s.start = fresh.start
            // Bounds are stored only when they differ from the defaults; for example, increment 1
            // with min 1 stores null, and increment -1 with max -1 stores null.
            s.min = fresh.min.takeIf { it != fresh.defaultMin() }
            s.max = fresh.max.takeIf { it != fresh.defaultMax() }
            s.increment = fresh.increment
            s.cached = fresh.cached
            s.isAutoCreated = fresh.is_generated
          }
        }
      }
    }

    /**
     * Ascending sequences start at 1 and descending ones at Long.MIN_VALUE; an increment of 0
     * counts as ascending.
     */
    internal fun H2IntroQueries.SequenceInfo.defaultMin(): Long {
      return if (increment >= 0L) 1L else Long.MIN_VALUE
    }

    /**
     * Mirrors defaultMin: ascending sequences use Long.MAX_VALUE and descending ones use -1.
     */
    internal fun H2IntroQueries.SequenceInfo.defaultMax(): Long {
      return if (increment >= 0L) Long.MAX_VALUE else -1L
    }

    internal fun retrieveRoutines(schema: H2Schema) {
      reportRetrieving(ObjectKind.ROUTINE)
      // Only regular and table functions are recorded here, so aggregates never receive arguments
      // below.
      val functionMap = HashMap<String, H2Routine>()
      cleanupFamilies({ it(schema.routines); it(schema.aggregates) }) {
        H2IntroQueries.processRoutines(transaction, schema) { function ->
          when (function.function_type) {
            // No-table and table-returning functions go to routines, result-unknown functions go
            // to aggregates, and any other function_type is ignored.
            DatabaseMetaData.functionNoTable, DatabaseMetaData.functionReturnsTable -> {
              schema.routines.createOrGet(function.function_name!!) { r ->
                functionMap[function.function_name!!] = r
                r.isPure = true
                r.isTableFunction = function.isTableFunction
                r.isAggregate = false
                r.isSurrogate = false
                r.language = function.language
                r.source = function.sql
                r.javaClass = function.java_class
                r.javaMethod = function.java_method
                r.comment = function.remarks
              }
            }
            DatabaseMetaData.functionResultUnknown -> {
              schema.aggregates.createOrGet(function.function_name!!) { r ->
                r.isPure = false
                r.isTableFunction = false
                r.isAggregate = true
                r.isSurrogate = false
                r.language = function.language
                r.source = function.sql
                r.javaClass = function.java_class
                r.comment = function.remarks
              }
            }
          }
        }
      }

      // This must run after the block above, because argument rows are matched by function name
      // through functionMap; rows for unknown names are skipped.
      cleanupFamilies({ action -> schema.routines.forEach { action(it.arguments) } }) {
        H2IntroQueries.processRoutineArguments(transaction, schema) { col ->
          functionMap[col.function_name!!]?.let { f ->
            f.arguments.createOrGet(col.column_name!!) { a ->
              // the return value's row (position 0) is the routine's return argument
              if (col.column_type == DatabaseMetaData.procedureColumnReturn) a.argumentDirection = ArgumentDirection.RETURN
              // The position is narrowed to Short.
              a.position = col.pos.toShort()
              // Argument types use the outer getDataType; for example a DECIMAL with 65535 and
              // 32767 comes out with no explicit size.
              a.dataType = getDataType(col.type_name, col.numeric_precision, col.numeric_scale)
              // An argument counts as having a default whenever any default value is present.
              a.isDefault = col.default_value != null
            }
          }
        }
      }
    }

    internal fun retrieveConstants(schema: H2Schema) {
      reportRetrieving(ObjectKind.CONSTANT)
      cleanupFamilies({ it(schema.constants) }) {
        H2IntroQueries.processConstants(transaction, schema) { fresh ->
          schema.constants.createOrGet(fresh.constant_name!!) { c ->
            val dataType = fresh.dataType
            // Same type-text rule as domains: fullName unless it is blank, then toString().
            c.dataTypeText = if (dataType.fullName.isBlank()) dataType.toString() else dataType.fullName
            if (fresh.expression != null) c.head.expression = BaseIntrospectionFunctions.toCompositeText(fresh.expression)
            c.comment = fresh.comment
          }
        }
      }
    }

    internal fun retrieveSynonyms(schema: H2Schema) {
      // On servers older than 1.4.197 the whole step, including the progress report and cleanup,
      // is skipped.
      if (!serverVersion.isOrGreater(1, 4, 197)) return
      reportRetrieving(ObjectKind.SYNONYM)
      cleanupFamilies({ it(schema.synonyms) }) {
        H2IntroQueries.processSynonyms(transaction, schema) { fresh ->
          schema.synonyms.createOrGet(fresh.synonym_name!!) { s ->
            s.refTableName = fresh.table_name
            s.refTableSchemaName = fresh.table_schema
            s.comment = fresh.comment
          }
        }
      }
    }
  }

  /**
   * Returns -1, meaning no explicit precision, when the value equals the default; for example
   * VARCHAR with Int.MAX_VALUE gives -1, while 255 stays 255.
   */
  private fun maskDefaultPrecision(precision: Int, defaultPrecision: Int) = if (precision == defaultPrecision) -1 else precision

  /**
   * A scale equal to the default becomes 0.
   */
  private fun maskDefaultScale(scale: Int, defaultScale: Int) = if (scale == defaultScale) 0 else scale

  private enum class Interval { YEAR, MONTH, DAY, HOUR, MINUTE, SECOND }

  /**
   * valueOf throws for a name outside the enum, and that is turned into null.
   */
  private fun toIntervalKind(s: String): Interval? {
    return try {
      Interval.valueOf(s)
    }
    catch (e: Exception) {
      null
    }
  }

  /**
   * Example: DAY TO SECOND with precision 2 and scale 6 gives "INTERVAL DAY TO SECOND", SECOND
   * with precision 2 and scale 3 gives "INTERVAL SECOND(2, 3)", and YEAR with precision 4 gives
   * "INTERVAL YEAR(4)".
   */
  private fun getIntervalDataType(primary: Interval, secondary: Interval?, precision: Int, scale: Int): DataType {
    // only SECOND carries fractional digits; 6 is the default and is omitted
    var scale = scale
    if ((primary != Interval.SECOND && secondary != Interval.SECOND) || scale == 6) scale = 0

    var precision = precision
    // A leading precision of 2 is treated as the default and dropped when there is no scale or
    // when there is a second field; for example, YEAR with precision 2 gives "INTERVAL YEAR".
    if (precision == 2 && (scale == 0 || secondary != null)) precision = 0
    val spec = buildString {
      append("INTERVAL ${primary.name}")
      if (precision != 0) {
        append('(')
        append(precision)
        // The scale appears inside the leading parentheses only for a single-field interval.
        if (scale != 0 && secondary == null) append(", $scale")
        append(")")
      }
      if (secondary != null) {
        append(" TO ${secondary.name}")
        // For a range, the scale attaches to the trailing field instead, as in "TO SECOND(3)".
        if (scale != 0) {
          append('(')
          append(scale)
          append(')')
        }
      }
    }
    return DataTypeFactory.of(spec)
  }

  internal fun getDataType(typeName: String?, precision: Int, scale: Int): DataType {
    // A null or empty name gives DataType.UNKNOWN.
    if (typeName == null || typeName.isEmpty()) return DataType.UNKNOWN
    if (typeName.startsWith("INTERVAL")) {
      // For example "INTERVAL DAY TO SECOND" splits into [INTERVAL, DAY, TO, SECOND]; index 1 is
      // the leading field and index 3 the trailing one. An unreadable leading field gives UNKNOWN,
      // while an unreadable trailing field becomes null.
      val components = typeName.split(' ')
      val primaryKind = components.getOrNull(1)?.let { toIntervalKind(it) } ?: return DataType.UNKNOWN
      val secondaryKind = components.getOrNull(3)?.let { toIntervalKind(it) }
      return getIntervalDataType(primaryKind, secondaryKind, precision, scale)
    }
    // The default fractional precision of timestamps depends on the server: 6 from 1.4.197 onward
    // and 10 before.
    val timestampDefaultPrecision =
      if (serverVersion.isOrGreater(1, 4, 197)) 6
      else 10
    var actualTypeName = typeName
    var actualPrecision = -1
    var actualScale = 0
    var suffix = ""
    when (actualTypeName) {
      "VARCHAR", "VARCHAR_IGNORECASE", "CHAR", "BINARY" -> actualPrecision = maskDefaultPrecision(precision, Int.MAX_VALUE)
      "DATETIME", "TIMESTAMP" -> {
        // For timestamps the scale becomes the shown precision; on 1.4.197, scale 6 is left out
        // and scale 3 gives precision 3.
        actualPrecision = maskDefaultPrecision(scale, timestampDefaultPrecision)
      }
      "TIMESTAMP WITH TIME ZONE" -> {
        actualPrecision = maskDefaultPrecision(scale, timestampDefaultPrecision)
        // The time-zone form is split into the TIMESTAMP name plus a suffix.
        actualTypeName = "TIMESTAMP"
        suffix = "WITH TIME ZONE"
      }
      "TIME" -> {
        // TIME takes its precision from the scale, with 0 as the default.
        actualPrecision = maskDefaultPrecision(scale, 0)
      }
      "DECIMAL", "NUMBER", "NUMERIC", "DEC" -> {
        // Precision 65535 and scale 32767 are the defaults; (65535, 32767) gives -1 and 0, while
        // (10, 2) is kept.
        actualPrecision = maskDefaultPrecision(precision, 65535)
        actualScale = maskDefaultScale(scale, 32767)
      }
      "VARBINARY", "LONGVARCHAR", "LONGVARBINARY", "BLOB", "CLOB" -> actualPrecision = maskDefaultPrecision(precision, Int.MAX_VALUE)
    }
    // Type names not listed above, such as INTEGER, keep their name with precision -1, scale 0 and
    // an empty suffix.
    return DataTypeFactory.of(null, actualTypeName, actualPrecision, actualScale, null, suffix, false, false)
  }
}
