/*
 * Reads H2's catalog by running plain SQL against information_schema views, with each query's
 * columns mapped by name into a row class through BaseIntroQueries. The process functions stream
 * each row to a callback, and the retrieve functions return the rows as a list. The schema-scoped
 * queries bind the schema name as their only parameter. Several queries normalise values in SQL,
 * such as turning empty remarks into null with nullif or computing a boolean from a comparison, so
 * the row classes need no parsing. Index and foreign key headers are read from the first column
 * row only, and a separate query supplies every column row in key order so the two can be joined.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DataType
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.util.Version
import java.sql.JDBCType

/**
 * H2's catalog, read from its `information_schema` views (1.4.196 and later): the catalog, the
 * schemas, users, roles and collations, and per schema (its name a parameter) the domains, tables
 * and views, columns, constraints, cross references, indexes, triggers, sequences, function
 * aliases and their columns, constants and synonyms. A row class holds the columns of its query;
 * where the introspector and its closures read one column under two names, the second is a
 * property over the first.
 */
@Suppress("SqlResolve", "SqlNoDataSourceInspection", "PropertyName")
object H2IntroQueries : BaseIntroQueries() {
  /**
   * Holds one catalog per row, and its field name matches the selected column, so the mapper can
   * fill it.
   */
  class DbInfo {
    @JvmField var catalog_name: String = ""
  }

  /**
   * The result is copied into a new mutable list, so the caller can add to it or remove from it.
   */
  fun retrieveDatabases(transaction: DBTransaction): MutableList<DbInfo> =
    retrieveList(transaction, DbInfo::class.java, "select catalog_name from information_schema.catalogs", null).toMutableList()

  /**
   * A schema row; remarks holds null rather than an empty string, because the query applies
   * nullif.
   */
  class SchemaInfo {
    @JvmField var schema_name: String = ""
    @JvmField var remarks: String? = null
    @JvmField var is_default: Boolean = false
  }

  /**
   * Takes no parameter and returns every schema sorted by name, with is_default passed through as
   * H2 reports it.
   */
  fun retrieveSchemas(transaction: DBTransaction): List<SchemaInfo> =
    retrieveList(transaction, SchemaInfo::class.java, "select schema_name, nullif(remarks, '') as remarks, is_default from information_schema.schemata order by schema_name", null)

  /**
   * A user row; is_admin is computed in SQL, not read directly from a column.
   */
  class UserInfo {
    @JvmField var id: Long = 0
    @JvmField var name: String = ""
    @JvmField var is_admin: Boolean = false
    @JvmField var remarks: String? = null
  }

  /**
   * A user counts as an admin only when the admin column equals the text 'true'; for example
   * 'true' gives true and 'false' gives false.
   */
  fun processUsers(transaction: DBTransaction, action: (UserInfo) -> Unit) =
    processList(transaction, UserInfo::class.java, "select id, name, admin = 'true' as is_admin, nullif(remarks, '') as remarks from information_schema.users order by name", null, action)

  class RoleInfo {
    @JvmField var id: Long = 0
    @JvmField var name: String = ""
    @JvmField var remarks: String? = null
  }

  /**
   * Streams roles in name order, with empty remarks turned into null.
   */
  fun processRoles(transaction: DBTransaction, action: (RoleInfo) -> Unit) =
    processList(transaction, RoleInfo::class.java, "select id, name, nullif(remarks, '') as remarks from information_schema.roles order by name", null, action)

  /**
   * Has no row class: each row's single name column becomes one String in the list.
   */
  fun retrieveCollations(transaction: DBTransaction): List<String> =
    retrieve(transaction, Layouts.listOf(Layouts.oneOf(String::class.java)), "select name from information_schema.collations order by name")

  /**
   * A domain row; name, dataType and comment are read-only views over the raw columns that the
   * introspector reads.
   */
  class DomainInfo {
    @JvmField var id: Long = 0
    @JvmField var domain_name: String = ""
    @JvmField var type_name: String? = null
    @JvmField var precision: Int = 0
    @JvmField var scale: Int = 0
    @JvmField val defaultValue: String? = null
    @JvmField var sql: String? = null
    @JvmField var remarks: String? = null
    // These properties let callers read the domain under the names they expect while the fields
    // keep the column names.
    val name: String get() = domain_name
    /** the base type: its name, with the size where the type takes one */
    val dataType: DataType get() = domainType(type_name, precision, scale)
    val comment: String? get() = remarks
  }

  /**
   * Aliases column_default as defaultValue so that it matches the field name in DomainInfo.
   */
  fun processDomains(transaction: DBTransaction, schema: H2Schema, action: (DomainInfo) -> Unit) =
    processList(transaction, DomainInfo::class.java,
                "select id, domain_name, type_name, precision, scale, column_default as defaultValue, sql, nullif(remarks, '') as remarks from information_schema.domains where domain_schema = ? order by domain_name", arrayOf(schema.name), action)

  class TableInfo {
    @JvmField var id: Long = 0
    @JvmField var table_name: String = ""
    @JvmField var table_type: String? = null
    // Set in SQL from table_type = 'VIEW', and it drives both type and getPropInfo below.
    @JvmField var is_view: Boolean = false
    // Set in SQL from storage_type like '%TEMPORARY', so a storage type ending in TEMPORARY (for
    // example 'LOCAL TEMPORARY') gives true and 'CACHED' gives false.
    @JvmField var is_temp: Boolean = false
    @JvmField var storage_type: String? = null
    @JvmField var sql: String? = null
    @JvmField var remarks: String? = null
    val name: String get() = table_name
    /** "TABLE" or "VIEW" */
    val type: String get() = if (is_view) "VIEW" else "TABLE"
    val isTemporary: Boolean get() = is_temp
    /** what the model has no property for: the storage (MEMORY, CACHED ...) of a table */
    fun getPropInfo(): String? = if (is_view) null else storage_type
    val comment: String? get() = remarks
  }

  // system tables and linked tables are not the schema's own
  fun processTables(transaction: DBTransaction, schema: H2Schema, action: (TableInfo) -> Unit) =
    processList(transaction, TableInfo::class.java,
                "select id, table_name, table_type, table_type = 'VIEW' as is_view, storage_type like '%TEMPORARY' as is_temp, storage_type, sql, nullif(remarks, '') as remarks " +
                "from information_schema.tables where table_schema = ? and table_type in ('TABLE', 'BASE TABLE', 'VIEW') order by table_name",
                arrayOf(schema.name), action)

  /**
   * A column row; is_nullable comes from nullable <> 0 and is_generated from is_computed, and both
   * are computed in the query.
   */
  class ColumnInfo {
    @JvmField var table_name: String = ""
    @JvmField var column_name: String = ""
    @JvmField var ordinal_position: Int = 0
    @JvmField var column_default: String? = null
    @JvmField var is_nullable: Boolean = true
    @JvmField var is_generated: Boolean = false
    @JvmField var type_name: String? = null
    @JvmField var column_type: String? = null
    @JvmField var numeric_precision: Int = 0
    @JvmField var numeric_scale: Int = 0
    @JvmField var sequence_name: String? = null
    @JvmField var check_constraint: String? = null
    @JvmField var remarks: String? = null
    // The default under the name the introspector reads, backed by column_default.
    val default_value: String? get() = column_default
    /** what the model has no property for: the sequence of an identity column */
    fun getPropInfo(): String? = sequence_name?.let { "sequence $it" }
    val comment: String? get() = remarks
  }

  /**
   * Rows are sorted by table and then by ordinal position, so each table's columns arrive together
   * and in their declared order.
   */
  fun processColumns(serverVersion: Version, transaction: DBTransaction, schema: H2Schema, action: (ColumnInfo) -> Unit) =
    processList(transaction, ColumnInfo::class.java,
                "select table_name, column_name, ordinal_position, column_default, nullable <> 0 as is_nullable, is_computed as is_generated, " +
                "type_name, column_type, numeric_precision, numeric_scale, sequence_name, nullif(check_constraint, '') as check_constraint, nullif(remarks, '') as remarks " +
                "from information_schema.columns where table_schema = ? order by table_name, ordinal_position", arrayOf(schema.name), action)

  /**
   * A constraint row; column_list and check_expression hold H2's text unchanged, and
   * unique_index_name names the index that backs a key.
   */
  class ConstraintInfo {
    @JvmField var constraint_name: String = ""
    @JvmField var constraint_type: String? = null
    @JvmField var table_name: String = ""
    @JvmField var unique_index_name: String? = null
    @JvmField var check_expression: String? = null
    @JvmField var column_list: String? = null
    @JvmField var remarks: String? = null
    val comment: String? get() = remarks
  }

  /**
   * Sorted by table and then by constraint name, so each table's constraints arrive together.
   */
  fun processConstraints(transaction: DBTransaction, schema: H2Schema, action: (ConstraintInfo) -> Unit) =
    processList(transaction, ConstraintInfo::class.java,
                "select constraint_name, constraint_type, table_name, unique_index_name, check_expression, column_list, nullif(remarks, '') as remarks " +
                "from information_schema.constraints where constraint_schema = ? order by table_name, constraint_name", arrayOf(schema.name), action)

  /**
   * A foreign key header row; update_rule and delete_rule are H2's integer rule codes, kept
   * unconverted.
   */
  class ForeignKeyInfo {
    @JvmField var fk_name: String = ""
    @JvmField var fktable_name: String = ""
    @JvmField var pktable_schema: String? = null
    @JvmField var pktable_name: String = ""
    @JvmField var pk_name: String? = null
    @JvmField var update_rule: Int = 0
    @JvmField var delete_rule: Int = 0
    // The referenced table under the name the introspector reads, backed by pktable_name.
    val pk_table_name: String get() = pktable_name
  }

  // one row per key: the rules and the referenced table are the same on each of its column rows
  fun processForeignKeys(transaction: DBTransaction, schema: H2Schema, action: (ForeignKeyInfo) -> Unit) =
    processList(transaction, ForeignKeyInfo::class.java,
                "select fk_name, fktable_name, pktable_schema, pktable_name, pk_name, update_rule, delete_rule " +
                "from information_schema.cross_references where fktable_schema = ? and ordinal_position = 1 order by fktable_name, fk_name",
                arrayOf(schema.name), action)

  /**
   * Holds one referenced column of a foreign key, matched to its key by fk_name and fktable_name.
   */
  class ForeignKeyColumnInfo {
    @JvmField var fk_name: String = ""
    @JvmField var fktable_name: String = ""
    @JvmField var pkcolumn_name: String = ""
    val pk_column_name: String get() = pkcolumn_name
  }

  /**
   * Has no ordinal filter, so each column pair gives a row; a two-column key yields two rows in a
   * row, at positions 1 and 2.
   */
  fun processForeignKeyColumns(transaction: DBTransaction, schema: H2Schema, action: (ForeignKeyColumnInfo) -> Unit) =
    processList(transaction, ForeignKeyColumnInfo::class.java,
                "select fk_name, fktable_name, pkcolumn_name from information_schema.cross_references where fktable_schema = ? " +
                "order by fktable_name, fk_name, ordinal_position", arrayOf(schema.name), action)

  /**
   * An index header row; the two column collections are not query columns and start empty.
   */
  class IndexInfo {
    @JvmField var id: Long = 0
    @JvmField var table_name: String = ""
    @JvmField var index_name: String = ""
    @JvmField var non_unique: Boolean = true
    @JvmField var is_generated: Boolean = false
    @JvmField var sql: String? = null
    @JvmField var remarks: String? = null
    /** filled from the index's column rows, in their order */
    @JvmField val columnNames: MutableList<String> = ArrayList()
    /** the descending ones of [columnNames] */
    @JvmField val reverseColumnNames: MutableSet<String> = LinkedHashSet()
  }

  // information_schema.indexes has a row per index column; the first one speaks for the index
  fun retrieveIndexes(transaction: DBTransaction, schema: H2Schema): List<IndexInfo> =
    retrieveList(transaction, IndexInfo::class.java,
                 "select id, table_name, index_name, non_unique, is_generated, sql, nullif(remarks, '') as remarks from information_schema.indexes " +
                 "where table_schema = ? and ordinal_position = 1 order by table_name, index_name", arrayOf(schema.name))

  /**
   * Holds one column of an index; id equals IndexInfo.id, which lets each row be matched to its
   * index header.
   */
  class IndexColumnInfo {
    @JvmField var id: Long = 0
    @JvmField var column_name: String = ""
    @JvmField var is_desc: Boolean = false
    val col_name: String get() = column_name
    // The inverse of is_desc, which the query sets only when asc_or_desc is 'D'.
    val asc: Boolean get() = !is_desc
  }

  /**
   * Sorted by id and then by position, so each index's column rows arrive together and in key
   * order.
   */
  fun processIndexColumns(transaction: DBTransaction, schema: H2Schema, action: (IndexColumnInfo) -> Unit) =
    processList(transaction, IndexColumnInfo::class.java,
                "select id, column_name, asc_or_desc = 'D' as is_desc from information_schema.indexes where table_schema = ? " +
                "order by id, ordinal_position", arrayOf(schema.name), action)

  /**
   * A trigger row; is_before reads the view's BEFORE column, and trigger_table and comment are
   * aliases for the introspector.
   */
  class TriggerInfo {
    @JvmField var id: Long = 0
    @JvmField var trigger_name: String = ""
    @JvmField var trigger_schema: String? = null
    @JvmField var table_name: String = ""
    /** the events, comma separated: "INSERT,UPDATE" */
    @JvmField var trigger_type: String? = null
    @JvmField var is_before: Boolean = false
    @JvmField var sql: String? = null
    @JvmField var remarks: String? = null
    val trigger_table: String get() = table_name
    // Splits the events on commas and trims each one, so "INSERT, UPDATE" gives INSERT and UPDATE;
    // a null type gives an empty list.
    val triggerEvents: List<String> get() = trigger_type?.split(',')?.map { it.trim() } ?: emptyList()
    val comment: String? get() = remarks
  }

  /**
   * BEFORE is double-quoted so it is read as a column identifier and not as the keyword.
   */
  fun processTriggers(transaction: DBTransaction, schema: H2Schema, action: (TriggerInfo) -> Unit) =
    processList(transaction, TriggerInfo::class.java,
                "select id, trigger_name, trigger_schema, table_name, trigger_type, \"BEFORE\" as is_before, sql, nullif(remarks, '') as remarks " +
                "from information_schema.triggers where trigger_schema = ? order by table_name, trigger_name", arrayOf(schema.name), action)

  /**
   * A sequence row; the field defaults of increment 1, minimum 1 and maximum Long.MAX_VALUE apply
   * only where the mapper sets no value.
   */
  class SequenceInfo {
    @JvmField var id: Long = 0
    @JvmField var sequence_name: String = ""
    @JvmField var current_value: Long = 0
    @JvmField var increment: Long = 1
    @JvmField var min_value: Long = 1
    @JvmField var max_value: Long = Long.MAX_VALUE
    @JvmField var cache: Long = 0
    @JvmField var is_generated: Boolean = false
    @JvmField var is_cycle: Boolean = false
    @JvmField var remarks: String? = null
    val seq_name: String get() = sequence_name
    val cycle: Boolean get() = is_cycle
    /** the value the next call gives */
    val start: Long get() = current_value + increment
    val min: Long get() = min_value
    val max: Long get() = max_value
    val cached: Long get() = cache
  }

  fun processSequences(transaction: DBTransaction, schema: H2Schema, action: (SequenceInfo) -> Unit) =
    processList(transaction, SequenceInfo::class.java,
                "select id, sequence_name, current_value, increment, min_value, max_value, cache, is_generated, is_cycle, nullif(remarks, '') as remarks " +
                "from information_schema.sequences where sequence_schema = ? order by sequence_name", arrayOf(schema.name), action)

  /**
   * A row for one overload of a function alias, identified by alias_name and column_count.
   */
  class RoutineInfo {
    @JvmField var alias_name: String = ""
    @JvmField var column_count: Int = 0
    @JvmField var java_class: String? = null
    @JvmField var java_method: String? = null
    @JvmField var source: String? = null
    /** returns a result (DatabaseMetaData.procedureReturnsResult) */
    @JvmField var is_func: Boolean = false
    @JvmField var returns_result: Int = 0
    @JvmField var remarks: String? = null
    val function_name: String get() = alias_name
    // Passes on the raw returns_result code, while is_func above reduces it to whether the code
    // equals 2.
    val function_type: Int get() = returns_result
    val sql: String? get() = source
    // A routine with no source text is taken as Java-backed; for example, a null or empty source
    // gives JAVA and any other source gives SOURCE.
    val language: String get() = if (source.isNullOrEmpty()) "JAVA" else "SOURCE"
    // Always false: no H2 alias is read as a table function here.
    val isTableFunction: Boolean get() = false
  }

  // an alias has one row per overload (column count)
  fun processRoutines(transaction: DBTransaction, schema: H2Schema, action: (RoutineInfo) -> Unit) =
    processList(transaction, RoutineInfo::class.java,
                "select alias_name, column_count, java_class, java_method, source, returns_result = 2 as is_func, returns_result, nullif(remarks, '') as remarks " +
                "from information_schema.function_aliases where alias_schema = ? order by alias_name, column_count", arrayOf(schema.name), action)

  /**
   * One argument or return row; alias_name and column_count together select the overload it
   * belongs to.
   */
  class RoutineArgumentInfo {
    @JvmField var alias_name: String = ""
    @JvmField var column_count: Int = 0
    /** 0 is the return value */
    @JvmField var pos: Int = 0
    @JvmField var column_name: String = ""
    /** DatabaseMetaData.procedureColumnIn or procedureColumnReturn */
    @JvmField var column_type: Int = 0
    @JvmField var type_name: String? = null
    @JvmField var precision: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var column_default: String? = null
    val function_name: String get() = alias_name
    val numeric_precision: Int get() = precision
    val numeric_scale: Int get() = scale
    val default_value: String? get() = column_default
  }

  /**
   * Sorted by alias, overload and then pos, so each overload's rows arrive together, starting with
   * position 0.
   */
  fun processRoutineArguments(transaction: DBTransaction, schema: H2Schema, action: (RoutineArgumentInfo) -> Unit) =
    processList(transaction, RoutineArgumentInfo::class.java,
                "select alias_name, column_count, pos, column_name, column_type, type_name, precision, scale, column_default " +
                "from information_schema.function_columns where alias_schema = ? order by alias_name, column_count, pos", arrayOf(schema.name), action)

  /**
   * A constant row; expression and sql receive the same text, because the query selects sql twice.
   */
  class ConstantInfo {
    @JvmField var id: Long = 0
    @JvmField var constant_name: String = ""
    /** the java.sql.Types code */
    @JvmField var data_type: Int = 0
    @JvmField var sql: String? = null
    /** the value's expression: [sql] */
    @JvmField val expression: String? = null
    @JvmField var remarks: String? = null
    // Maps the java.sql.Types code to its JDBCType name and then to a DataType; for example, 12
    // gives VARCHAR. A code JDBCType does not know makes valueOf throw, which is caught and turned
    // into DataType.UNKNOWN.
    val dataType: DataType get() = runCatching { DataType.of(JDBCType.valueOf(data_type).name) }.getOrDefault(DataType.UNKNOWN)
    val comment: String? get() = remarks
  }

  /**
   * Selects sql a second time under the alias expression so that the expression field is filled
   * too.
   */
  fun processConstants(transaction: DBTransaction, schema: H2Schema, action: (ConstantInfo) -> Unit) =
    processList(transaction, ConstantInfo::class.java,
                "select id, constant_name, data_type, sql, sql as expression, nullif(remarks, '') as remarks from information_schema.constants where constant_schema = ? order by constant_name",
                arrayOf(schema.name), action)

  /**
   * A synonym row; table_name and table_schema expose the synonym's target under the names the
   * introspector reads.
   */
  class SynonymInfo {
    @JvmField var id: Long = 0
    @JvmField var synonym_name: String = ""
    @JvmField var synonym_for: String = ""
    @JvmField var synonym_for_schema: String? = null
    @JvmField var remarks: String? = null
    val table_name: String get() = synonym_for
    val table_schema: String? get() = synonym_for_schema
    val comment: String? get() = remarks
  }

  // 1.4.197 and later
  fun processSynonyms(transaction: DBTransaction, schema: H2Schema, action: (SynonymInfo) -> Unit) =
    processList(transaction, SynonymInfo::class.java,
                "select id, synonym_name, synonym_for, synonym_for_schema, nullif(remarks, '') as remarks from information_schema.synonyms where synonym_schema = ? order by synonym_name",
                arrayOf(schema.name), action)

  /** A domain's base type: the size (and scale) where H2 writes one for the type. */
  private fun domainType(typeName: String?, precision: Int, scale: Int): DataType = when (typeName) {
    // A null type gives UNKNOWN. Character and binary types keep only their length, so VARCHAR
    // with precision 255 gives a length of 255 and a scale of 0. DECIMAL and NUMERIC keep both
    // values, so precision 10 and scale 2 give 10 and 2. Any other type is built from its name
    // alone.
    null -> DataType.UNKNOWN
    "VARCHAR", "VARCHAR_IGNORECASE", "CHAR", "BINARY", "VARBINARY" -> DataTypeFactory.of(null, typeName, precision, 0, null, null, false, false)
    "DECIMAL", "NUMERIC" -> DataTypeFactory.of(null, typeName, precision, scale, null, null, false, false)
    else -> DataType.of(typeName)
  }
}
