package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.sqlite.model.SqliteIndex
import com.intellij.database.dialects.sqlite.model.SqliteLikeTable
import com.intellij.database.dialects.sqlite.model.SqliteSchema
import com.intellij.database.dialects.sqlite.model.SqliteTable
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.util.Version

/**
 * SQLite's catalog: the attached databases (the model's schemas), each one's `sqlite_master`, and
 * the pragma table functions (`pragma_table_xinfo(table, schema)` …), which take the table and
 * the schema as parameters.
 */
@Suppress("SqlResolve", "SqlNoDataSourceInspection")
object SqliteIntroQueries : BaseIntroQueries() {
  class SchemaInfo {
    @JvmField var name: String = ""
  }

  /** The attached databases, "main" first, then "temp" and the others in attach order. */
  fun retrieveSchemas(transaction: DBTransaction): List<SchemaInfo> =
    retrieveList(transaction, SchemaInfo::class.java, "select name from pragma_database_list order by seq", null)

  /**
   * Sorted by name, so the collation list comes back in a stable order.
   */
  fun retrieveCollations(transaction: DBTransaction): List<String> =
    retrieve(transaction, Layouts.listOf(Layouts.oneOf(String::class.java)), "select name from pragma_collation_list order by name")

  class FunctionInfo {
    @JvmField var name: String = ""
    @JvmField var builtin: Boolean = false
    /** 's' scalar, 'a' aggregate, 'w' window */
    @JvmField var type: String? = null
    // -1 marks a variadic function, and it is also the default before a row sets it.
    @JvmField var narg: Int = -1
  }

  // one row per overload (argument count, encoding): duplicates are folded
  fun retrieveFunctions(transaction: DBTransaction): List<FunctionInfo> =
    retrieveList(transaction, FunctionInfo::class.java,
                 "select distinct name, builtin, type, narg from pragma_function_list order by name, narg", null)

  fun retrieveModules(transaction: DBTransaction): List<String> =
    retrieve(transaction, Layouts.listOf(Layouts.oneOf(String::class.java)), "select name from pragma_module_list order by name")

  /**
   * Exact, case-sensitive match, so a schema named "TEMP" is not taken as the temp database.
   */
  fun isTemp(schema: SqliteSchema): Boolean = "temp" == schema.name

  /** A row of the schema's `sqlite_master`: a table, view, index or trigger and its CREATE text. */
  class SourceInfo {
    @JvmField var type: String = ""
    @JvmField var name: String = ""
    @JvmField var tbl_name: String? = null
    @JvmField var rootpage: Int? = null
    @JvmField var sql: String? = null
  }

  fun processSources(transaction: DBTransaction, schema: SqliteSchema, action: (SourceInfo) -> Unit) {
    // "temp" keeps its catalog in sqlite_temp_master; the schema name is an identifier, not a value
    val master = if (isTemp(schema)) "sqlite_temp_master" else quote(schema.name) + ".sqlite_master"
    // Ordering by rowid keeps the catalog's own order of its entries.
    processList(transaction, SourceInfo::class.java, "select type, name, tbl_name, rootpage, sql from $master order by rowid", null, action)
  }

  class ColumnInfo {
    @JvmField var cid: Int = 0
    @JvmField var name: String = ""
    @JvmField var type: String? = null
    @JvmField var notnull: Boolean = false
    @JvmField var dflt_value: String? = null
    /** the column's position in the primary key, from 1; 0 when it is not in it */
    @JvmField var pk: Int = 0
    /** 0 plain, 1 hidden (of a virtual table), 2 generated virtual, 3 generated stored */
    @JvmField var hidden: Int = 0
  }

  /**
   * Both queries bind the table and its schema as parameters. A table without a schema fails at
   * the !!.
   */
  fun processColumns(transaction: DBTransaction, serverVersion: Version, table: SqliteLikeTable, action: (ColumnInfo) -> Unit) {
    // table_xinfo (3.26) also lists hidden and generated columns and tells them apart
    val query = if (serverVersion.isOrGreater(3, 26)) "select cid, name, type, \"notnull\", dflt_value, pk, hidden from pragma_table_xinfo(?, ?) order by cid"
    else "select cid, name, type, \"notnull\", dflt_value, pk from pragma_table_info(?, ?) order by cid"
    processList(transaction, ColumnInfo::class.java, query, arrayOf(table.name, table.schema!!.name), action)
  }

  class IndexInfo {
    @JvmField var name: String = ""
    @JvmField var unique: Boolean = false
    /** 'c' CREATE INDEX, 'u' a UNIQUE constraint, 'pk' the PRIMARY KEY */
    @JvmField var origin: String? = null
    @JvmField var partial: Boolean = false
  }

  /**
   * The table and schema are bound as parameters, not spliced into the text the way the
   * sqlite_master name is in processSources.
   */
  fun processIndices(transaction: DBTransaction, table: SqliteTable, action: (IndexInfo) -> Unit) {
    processList(transaction, IndexInfo::class.java,
                "select name, \"unique\", origin, partial from pragma_index_list(?, ?) order by seq desc",
                arrayOf(table.name, table.schema!!.name), action)
  }

  /** A column of an index; the name is null for an expression (cid -2) or the rowid (cid -1). */
  class IndexColumnInfo {
    @JvmField var seqno: Int = 0
    @JvmField var name: String? = null
    @JvmField var desc: Int? = null
    @JvmField var coll: String? = null
    /** 1 for a key column, 0 for the auxiliary columns that index_xinfo appends */
    @JvmField var key: Int? = null
  }

  fun retrieveIndexColumns(transaction: DBTransaction, index: SqliteIndex): List<IndexColumnInfo> =
    retrieveList(transaction, IndexColumnInfo::class.java,
                 "select seqno, name, \"desc\", coll, \"key\" from pragma_index_xinfo(?, ?)",
                 arrayOf(index.name, index.table!!.schema!!.name))

  /** A column pair of a foreign key; the pairs of one key share its id. */
  class ForeignKeyInfo {
    @JvmField var id: Int = 0
    @JvmField var seq: Int = 0
    @JvmField var table: String = ""
    @JvmField var from: String = ""
    /** null when the key refers to the referenced table's primary key without naming columns */
    @JvmField var to: String? = null
    @JvmField var on_update: String? = null
    @JvmField var on_delete: String? = null
  }

  fun processForeignKeys(transaction: DBTransaction, table: SqliteTable, action: (ForeignKeyInfo) -> Unit) {
    // Ordering by id, then seq, makes the pairs of each key arrive together and in column order.
    processList(transaction, ForeignKeyInfo::class.java,
                "select id, seq, \"table\", \"from\", \"to\", on_update, on_delete from pragma_foreign_key_list(?, ?) order by id, seq",
                arrayOf(table.name, table.schema!!.name), action)
  }

  /**
   * Doubles embedded quotes, so my"db becomes "my""db" and the name cannot end the identifier
   * early.
   */
  private fun quote(identifier: String) = "\"" + identifier.replace("\"", "\"\"") + "\""
}
