package com.intellij.database.dialects.bigquery.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.bigquery.model.BigQueryLikeColumn
import com.intellij.database.dialects.bigquery.model.BigQuerySchema
import com.intellij.database.layoutedQueries.DBTransaction
import kotlin.jvm.JvmField

/**
 * The queries of [BigQueryIntrospector] on a dataset's (a schema's) `INFORMATION_SCHEMA` views,
 * which BigQuery names in the query text: `project`.`dataset`.INFORMATION_SCHEMA.VIEW, each name
 * quoted with backticks. The row classes are filled by column alias.
 */
object BigQueryIntroQueries : BaseIntroQueries() {
  /** A project: a database of the model. */
  class Database(@JvmField val name: String)

  /**
   * Non-null fields default to "" and are overwritten by the column with the same alias.
   */
  class TableOrViewOption {
    @JvmField var table_name = ""
    @JvmField var name = ""
    @JvmField var type: String? = null
    @JvmField var value: String? = null
  }

  class ViewDefinition {
    @JvmField var table_name = ""
    @JvmField var view_definition: String? = null
  }

  class ColumnInfo {
    @JvmField var table_name = ""
    @JvmField var name = ""
    /** 0 where the view gives none. */
    @JvmField var ordinal_position: Short = 0
    @JvmField var data_type = ""
    @JvmField var is_nullable: String? = null
    @JvmField var is_hidden: String? = null
    @JvmField var is_partitioning: String? = null
    /** 0 for a column that doesn't cluster the table. */
    @JvmField var clustering_ordinal_position: Int = 0
    /** Not read: the model column made for a row without a position, which gets one once its table's rows are through. */
    @JvmField var column: BigQueryLikeColumn? = null
  }

  class ColumnComment {
    @JvmField var table_name = ""
    @JvmField var column_name = ""
    @JvmField var description: String? = null
  }

  class RoutineInfo {
    @JvmField var routine_name = ""
    /** FUNCTION, PROCEDURE or TABLE FUNCTION. */
    @JvmField var routine_type: String? = null
    @JvmField var routine_body: String? = null
    @JvmField var external_language: String? = null
  }

  class ArgumentInfo {
    @JvmField var routine_name = ""
    @JvmField var ordinal_position: Short = 0
    /** IN, OUT or INOUT; null for the result. */
    @JvmField var parameter_mode: String? = null
    @JvmField var is_result: String? = null
    @JvmField var name: String? = null
    @JvmField var data_type: String? = null
  }

  class RoutineSource {
    @JvmField var routine_name = ""
    @JvmField var routine_definition: String? = null
  }

  class RoutineOption {
    @JvmField var routine_name = ""
    @JvmField var name = ""
    @JvmField var type: String? = null
    @JvmField var value: String? = null
  }

  /**
   * Backslashes are escaped first, so those added before backticks aren't doubled: a`b becomes
   * `a\`b`.
   */
  private fun quote(name: String): String = "`" + name.replace("\\", "\\\\").replace("`", "\\`") + "`"

  /** The dataset's INFORMATION_SCHEMA view [view], qualified with its project where the schema has one. */
  private fun view(schema: BigQuerySchema, view: String): String =
    (schema.parent?.let { quote(it.name) + "." } ?: "") + quote(schema.name) + ".INFORMATION_SCHEMA." + view

  fun processViewDefinitions(transaction: DBTransaction, schema: BigQuerySchema, action: (ViewDefinition) -> Unit) {
    processList(transaction, ViewDefinition::class.java,
                "select table_name, view_definition from ${view(schema, "VIEWS")}", null, action)
  }

  fun processViewAndTablesOptions(transaction: DBTransaction, schema: BigQuerySchema, action: (TableOrViewOption) -> Unit) {
    processList(transaction, TableOrViewOption::class.java,
                "select table_name, option_name name, option_type type, option_value value from ${view(schema, "TABLE_OPTIONS")}",
                null, action)
  }

  /** The columns, by table, in their order. */
  fun processColumns(transaction: DBTransaction, schema: BigQuerySchema, action: (ColumnInfo) -> Unit) {
    processList(transaction, ColumnInfo::class.java,
                """select table_name, column_name name, ordinal_position, data_type, is_nullable, is_hidden,
                  |       is_partitioning_column is_partitioning, coalesce(clustering_ordinal_position, 0) clustering_ordinal_position
                  |  from ${view(schema, "COLUMNS")}
                  |  order by table_name, ordinal_position""".trimMargin(), null, action)
  }

  /** The descriptions of top-level columns (a nested field's path differs from its column's name). */
  fun processColumnComments(transaction: DBTransaction, schema: BigQuerySchema, action: (ColumnComment) -> Unit) {
    processList(transaction, ColumnComment::class.java,
                """select table_name, column_name, description from ${view(schema, "COLUMN_FIELD_PATHS")}
                  |  where field_path = column_name and description is not null""".trimMargin(), null, action)
  }

  /** Reads the routines; false when the view can't be read (the user may not list routines). */
  fun processRoutines(transaction: DBTransaction, schema: BigQuerySchema, action: (RoutineInfo) -> Unit): Boolean {
    var read = true
    processList(transaction, RoutineInfo::class.java,
                "select routine_name, routine_type, routine_body, external_language from ${view(schema, "ROUTINES")}",
                null, { read = false; true }, null, action)
    return read
  }

  /** The arguments by routine, in their order; the result of a function among them. */
  fun processRoutineArguments(transaction: DBTransaction, schema: BigQuerySchema, action: (ArgumentInfo) -> Unit) {
    processList(transaction, ArgumentInfo::class.java,
                """select specific_name routine_name, ordinal_position, parameter_mode, is_result, parameter_name name, data_type
                  |  from ${view(schema, "PARAMETERS")}
                  |  order by specific_name, ordinal_position""".trimMargin(), null, action)
  }

  fun processRoutineSources(transaction: DBTransaction, schema: BigQuerySchema, action: (RoutineSource) -> Unit) {
    processList(transaction, RoutineSource::class.java,
                "select routine_name, routine_definition from ${view(schema, "ROUTINES")}", null, action)
  }

  fun processRoutineOptions(transaction: DBTransaction, schema: BigQuerySchema, action: (RoutineOption) -> Unit) {
    processList(transaction, RoutineOption::class.java,
                "select routine_name, option_name name, option_type type, option_value value from ${view(schema, "ROUTINE_OPTIONS")}",
                null, action)
  }
}
