/*
 * Reads Snowflake metadata by running SHOW and DESC statements inside a DBTransaction and turning
 * each result row into one of the small holder classes declared below. The retrieve functions
 * return the whole result at once, while the process functions hand each row to a callback and
 * pass each query its own exceptionHandler object. Every schema-scoped statement names its target
 * through the fqName extension functions, which build dotted, enquoted names from the parent
 * objects and need those parents to be set. The two notSupported helpers check error messages so
 * callers can tell an unsupported feature from other failures.
 */
package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.snowflake.generator.SFlakeNamingService
import com.intellij.database.dialects.snowflake.model.SFlakeDatabase
import com.intellij.database.dialects.snowflake.model.SFlakeFormat
import com.intellij.database.dialects.snowflake.model.SFlakeRoutine
import com.intellij.database.dialects.snowflake.model.SFlakeSchema
import com.intellij.database.dialects.snowflake.model.SFlakeTable
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts

object SFlakeIntroQueries : BaseIntroQueries() {

  /**
   * Returns the full list in one call and passes no exceptionHandler, unlike the process
   * functions, so any failure reaches the caller.
   */
  fun retrieveDatabases(tran: DBTransaction): List<DbInfo> {
    return tran.retrieveList(DbInfo::class.java, "show databases")
  }

  fun retrieveRoles(tran: DBTransaction): List<RoleInfo> {
    return tran.retrieveList(RoleInfo::class.java, "show roles")
  }

  /**
   * Rows are streamed to action one at a time rather than collected, and errors go to the handler
   * object passed here instead of straight to the caller.
   */
  fun processUsers(tran: DBTransaction, action: (UserInfo) -> Unit) {
    tran.processList(UserInfo::class.java, "show users", exceptionHandler = SFlakeIntroQueriesProcessUsersClosure, action = action)
  }

  fun processWarehouses(tran: DBTransaction, action: (WhInfo) -> Unit) {
    tran.processList(WhInfo::class.java, "show warehouses", exceptionHandler = SFlakeIntroQueriesProcessWarehousesClosure, action = action)
  }

  /**
   * The database name comes from SFlakeDatabase.fqName, so it is enquoted the same way as every
   * other name built in this object.
   */
  fun retrieveSchemas(tran: DBTransaction, db: SFlakeDatabase): List<ScInfo> {
    return tran.retrieveList(ScInfo::class.java, "show schemas in database ${db.fqName()}")
  }

  /**
   * Tables, views, materialized views and most other object kinds are read with one statement per
   * schema, not one per object, and sc.fqName requires the schema to have a database.
   */
  fun processTables(tran: DBTransaction, sc: SFlakeSchema, action: (TableInfo) -> Unit) {
    tran.processList(TableInfo::class.java, "show tables in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessTablesClosure, action = action)
  }

  fun processViews(tran: DBTransaction, sc: SFlakeSchema, action: (ViewInfo) -> Unit) {
    tran.processList(ViewInfo::class.java, "show views in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessViewsClosure, action = action)
  }

  fun processMatViews(tran: DBTransaction, sc: SFlakeSchema, action: (MatViewInfo) -> Unit) {
    tran.processList(MatViewInfo::class.java, "show materialized views in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessMatViewsClosure, action = action)
  }

  /**
   * Columns for every table in the schema arrive in one result, so each ColumnInfo row has to be
   * matched to its table by table_name.
   */
  fun processColumns(tran: DBTransaction, sc: SFlakeSchema, action: (ColumnInfo) -> Unit) {
    tran.processList(ColumnInfo::class.java, "show columns in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessColumnsClosure, action = action)
  }

  /**
   * Primary and unique keys share KeyColumnInfo; a key that spans several columns arrives as
   * several rows with the same constraint_name, ordered by key_sequence.
   */
  fun processPrimaryKeysCols(tran: DBTransaction, sc: SFlakeSchema, action: (KeyColumnInfo) -> Unit) {
    tran.processList(KeyColumnInfo::class.java, "show primary keys in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessPrimaryKeysColsClosure, action = action)
  }

  fun processUniqueKeysCols(tran: DBTransaction, sc: SFlakeSchema, action: (KeyColumnInfo) -> Unit) {
    tran.processList(KeyColumnInfo::class.java, "show unique keys in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessUniqueKeysColsClosure, action = action)
  }

  /**
   * Imported keys are the foreign keys of the schema's tables, with one FKeyColumnInfo row for
   * each referencing column.
   */
  fun processForeignKeysCols(tran: DBTransaction, sc: SFlakeSchema, action: (FKeyColumnInfo) -> Unit) {
    tran.processList(FKeyColumnInfo::class.java, "show imported keys in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessForeignKeysColsClosure, action = action)
  }

  /**
   * Functions and procedures both map to RoutineInfo, so a caller must track which of the two
   * statements produced a row.
   */
  fun processFunctions(tran: DBTransaction, sc: SFlakeSchema, action: (RoutineInfo) -> Unit) {
    tran.processList(RoutineInfo::class.java, "show user functions in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessFunctionsClosure, action = action)
  }

  fun processProcedures(tran: DBTransaction, sc: SFlakeSchema, action: (RoutineInfo) -> Unit) {
    tran.processList(RoutineInfo::class.java, "show procedures in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessProceduresClosure, action = action)
  }

  /**
   * Fetches the source of a single function; the result is read through a String-to-String
   * hashMapOf layout rather than holder objects, and r.fqName includes the argument part so that
   * overloads are kept apart.
   */
  fun retrieveOneFunctionSource(tran: DBTransaction, r: SFlakeRoutine): Map<String, String> {
    return tran.retrieve(
      Layouts.hashMapOf(String::class.java, String::class.java),
      "desc function ${r.fqName()}"
    )
  }

  /**
   * Same as the function form but runs desc procedure, so the routine passed must be a procedure.
   */
  fun retrieveOneProcedureSource(tran: DBTransaction, r: SFlakeRoutine): Map<String, String> {
    return tran.retrieve(
      Layouts.hashMapOf(String::class.java, String::class.java),
      "desc procedure ${r.fqName()}"
    )
  }

  fun processSequences(tran: DBTransaction, sc: SFlakeSchema, action: (SequenceInfo) -> Unit) {
    tran.processList(SequenceInfo::class.java, "show sequences in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessSequencesClosure, action = action)
  }

  fun processStreams(tran: DBTransaction, sc: SFlakeSchema, action: (StreamInfo) -> Unit) {
    tran.processList(StreamInfo::class.java, "show streams in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessStreamsClosure, action = action)
  }

  fun processFormats(tran: DBTransaction, sc: SFlakeSchema, action: (FormatInfo) -> Unit) {
    tran.processList(FormatInfo::class.java, "show file formats in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessFormatsClosure, action = action)
  }

  /**
   * Builds the table name from the schema's fqName plus the enquoted table name; tab.schema!!
   * throws if the table has no schema, and the type = stage clause limits the output to stage
   * properties.
   */
  fun processTableProperties(tran: DBTransaction, tab: SFlakeTable, action: (TablePropInfo) -> Unit) {
    tran.processList(TablePropInfo::class.java,
                     "desc table ${tab.schema!!.fqName()}.${SFlakeNamingService.enquote(tab.name, tab.kind)} type = stage",
                     exceptionHandler = SFlakeIntroQueriesProcessTablePropertiesClosure,
                     action = action)
  }

  /**
   * Names the file format the same way as processTableProperties names a table and fails in the
   * same way when fmt.schema is null.
   */
  fun processFormatProperties(tran: DBTransaction, fmt: SFlakeFormat, action: (FormatPropInfo) -> Unit) {
    tran.processList(FormatPropInfo::class.java,
                     "desc file format ${fmt.schema!!.fqName()}.${SFlakeNamingService.enquote(fmt.name, fmt.kind)}",
                     exceptionHandler = SFlakeIntroQueriesProcessFormatPropertiesClosure,
                     action = action)
  }

  fun processTasks(tran: DBTransaction, sc: SFlakeSchema, action: (TaskInfo) -> Unit) {
    tran.processList(TaskInfo::class.java, "show tasks in schema ${sc.fqName()}", exceptionHandler = SFlakeIntroQueriesProcessTasksClosure, action = action)
  }

  /**
   * A database is the top level, so its name is a single enquoted part with no prefix.
   */
  fun SFlakeDatabase.fqName(): String = SFlakeNamingService.enquote(name, kind)

  /**
   * Joins the enquoted database and schema names with a dot; database!! throws a
   * NullPointerException for a schema with no database.
   */
  fun SFlakeSchema.fqName(): String = "${database!!.fqName()}.${SFlakeNamingService.enquote(name, kind)}"

  /**
   * Appends whatever follows the name in identity(); for example, if identity() were F(NUMBER) and
   * name were F, the suffix would be (NUMBER). If identity() does not start with name,
   * removePrefix leaves it whole and all of it is appended.
   */
  fun SFlakeRoutine.fqName(): String = "${schema!!.fqName()}.${SFlakeNamingService.enquote(name, kind)}${identity().removePrefix(name)}"

  /**
   * A null message gives false; otherwise either phrase must appear exactly, since contains is
   * case-sensitive here.
   */
  fun String?.notSupported(): Boolean = this != null && (contains("is not supported") || contains("Unsupported feature"))

  /**
   * Delegates to the String? form, so a Throwable with no message is never treated as unsupported.
   */
  fun Throwable.notSupported(): Boolean = message.notSupported()

  /**
   * Row of show databases; any field the row does not fill keeps its default, so is_default and
   * is_current read as 'N' and the nullable text fields stay null.
   */
  class DbInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var is_default: Char = 'N'

    @JvmField
    var is_current: Char = 'N'

    @JvmField
    var comment: String? = null

    @JvmField
    var options: String? = null

    @JvmField
    var retention_time: String? = null
  }

  class RoleInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var comment: String? = null
  }

  /**
   * Row of show users; most fields default to empty strings rather than null, so a missing value
   * and an empty value look the same.
   */
  class UserInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var login_name: String = ""

    @JvmField
    var display_name: String = ""

    @JvmField
    var first_name: String = ""

    @JvmField
    var last_name: String = ""

    @JvmField
    var email: String = ""

    @JvmField
    var comment: String? = null

    @JvmField
    var disabled: String = ""

    @JvmField
    var default_warehouse: String? = null

    @JvmField
    var default_namespace: String? = null

    @JvmField
    var default_role: String? = null
  }

  class WhInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var size: String = ""

    /**
     * Nullable so that a warehouse with no auto_suspend value stays null instead of becoming zero.
     */
    @JvmField
    var auto_suspend: Int? = null

    @JvmField
    var auto_resume: String = ""

    @JvmField
    var resource_monitor: String = ""

    @JvmField
    var comment: String? = null
  }

  class ScInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var is_default: Char = 'N'

    @JvmField
    var is_current: Char = 'N'

    @JvmField
    var comment: String? = null

    @JvmField
    var options: String? = null

    @JvmField
    var retention_time: String? = null
  }

  class TableInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var kind: String? = null

    @JvmField
    var comment: String? = null

    @JvmField
    var cluster_by: String? = null

    @JvmField
    var retention_time: String? = null
  }

  class ViewInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var comment: String? = null

    @JvmField
    var text: String? = null

    @JvmField
    var is_secure: String? = null
  }

  class MatViewInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var cluster_by: String? = null

    @JvmField
    var invalid: String? = null

    @JvmField
    var comment: String? = null

    @JvmField
    var text: String? = null

    @JvmField
    var is_secure: String? = null
  }

  /**
   * Row of show columns; table_name ties it to its table, because a single query covers the whole
   * schema.
   */
  class ColumnInfo {

    @JvmField
    var table_name: String = ""

    @JvmField
    var column_name: String = ""

    @JvmField
    var data_type: String? = null

    @JvmField
    var null_: String? = null

    @JvmField
    var default_: String? = null

    @JvmField
    var kind: String? = null

    @JvmField
    var expression: String? = null

    @JvmField
    var comment: String? = null

    @JvmField
    var autoincrement: String? = null
  }

  class KeyColumnInfo {

    @JvmField
    var table_name: String = ""

    @JvmField
    var column_name: String = ""

    /**
     * Position of this column inside its key, starting at 1; a single-column key keeps the default
     * of 1.
     */
    @JvmField
    var key_sequence: Int = 1

    @JvmField
    var constraint_name: String = ""

    @JvmField
    var comment: String? = null
  }

  class FKeyColumnInfo {

    /**
     * The referenced table's schema is stored separately because it may not be the schema the
     * query ran against.
     */
    @JvmField
    var pk_schema_name: String = ""

    @JvmField
    var pk_table_name: String = ""

    @JvmField
    var pk_column_name: String = ""

    @JvmField
    var fk_table_name: String = ""

    @JvmField
    var fk_column_name: String = ""

    @JvmField
    var key_sequence: Int = 1

    @JvmField
    var update_rule: String? = null

    @JvmField
    var delete_rule: String? = null

    /**
     * fk_name and pk_name link this column row to its foreign key and to the key it references.
     */
    @JvmField
    var fk_name: String = ""

    @JvmField
    var pk_name: String = ""

    @JvmField
    var deferrability: String? = null

    @JvmField
    var comment: String? = null
  }

  /**
   * Row of show user functions or show procedures; arguments holds the signature text as returned,
   * without parsing.
   */
  class RoutineInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var arguments: String = ""

    @JvmField
    var description: String = ""
  }

  class SequenceInfo {

    @JvmField
    var name: String = ""

    /**
     * Nullable Long keeps null apart from a real value of zero.
     */
    @JvmField
    var next_value: Long? = null

    @JvmField
    var interval: Long? = null

    @JvmField
    var comment: String? = null
  }

  class StreamInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var comment: String? = null

    @JvmField
    var table_name: String = ""

    @JvmField
    var mode: String = ""
  }

  class FormatInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var type: String = ""

    @JvmField
    var comment: String? = null
  }

  class FormatPropInfo {

    @JvmField
    var property: String = ""

    @JvmField
    var property_type: String = ""

    @JvmField
    var property_value: String = ""

    @JvmField
    var property_default: String = ""
  }

  /**
   * Row of desc table ... type = stage; parent_property groups the properties that belong under
   * one parent.
   */
  class TablePropInfo {

    @JvmField
    var parent_property: String = ""

    @JvmField
    var property: String = ""

    @JvmField
    var property_type: String = ""

    @JvmField
    var property_value: String = ""

    @JvmField
    var property_default: String = ""
  }

  /**
   * Row of show tasks; every field is a non-null String defaulting to empty, so an absent schedule
   * or condition reads as an empty string.
   */
  class TaskInfo {

    @JvmField
    var name: String = ""

    @JvmField
    var comment: String = ""

    @JvmField
    var warehouse: String = ""

    @JvmField
    var schedule: String = ""

    @JvmField
    var predecessors: String = ""

    @JvmField
    var definition: String = ""

    @JvmField
    var condition: String = ""
  }
}
