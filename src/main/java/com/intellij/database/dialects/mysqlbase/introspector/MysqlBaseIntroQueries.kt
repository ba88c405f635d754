/*
 * Builds the SQL that introspects a MySQL, MariaDB or MemSQL server and runs each query through
 * the inherited retrieve, retrieveOne, retrieveList and processList helpers. Each nested class is
 * a row shape whose public fields are named after the selected columns, and the process functions
 * pass those rows to the caller's action, mostly one schema at a time with the schema name bound
 * to every placeholder. Query text is adjusted per server: the has helpers choose columns by dbms
 * and server version, putting literal nulls under the same alias where a column is missing, and
 * collateIf and collateOrLower choose how name comparisons ignore case. Object bodies come either
 * in bulk from information_schema or one object at a time from show create statements, whose
 * result row is read at a fixed column index. The object holds no fields, so calls share no state.
 */
package com.intellij.database.dialects.mysqlbase.introspector

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicNamedElement
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.exceptions.DBException
import com.intellij.database.script.generator.NamingServices
import com.intellij.database.util.Version
import com.intellij.openapi.progress.ProcessCanceledException

import java.util.concurrent.atomic.AtomicReference

import kotlin.jvm.JvmField

import org.intellij.lang.annotations.Language

/**
 * The suppressions silence IDE resolution and dialect checks on the query strings, which are
 * assembled at run time and target several server variants.
 */
@Suppress("SqlResolve", "SqlNoDataSourceInspection", "SqlDialectInspection")
object MysqlBaseIntroQueries : BaseIntroQueries() {

  /**
   * Reads the lower_case_table_names setting as a boxed Int, so the result can be null rather than
   * a primitive default.
   */
  fun retrieveCasing(transaction: DBTransaction): Int? {
    return retrieveOne(transaction, Int::class.javaObjectType, "select @@GLOBAL.lower_case_table_names", null)
  }

  /**
   * MemSQL gets a fixed pair without a query. The others read both server variables in one row
   * into a two-element string array, engVar's value first and tmpEngVar's second. The names are
   * spliced into the SQL text as they are, so callers must pass plain variable names.
   */
  fun retrieveDefaultEngines(transaction: DBTransaction, dbms: Dbms, engVar: String, tmpEngVar: String): Array<String>? {
    return if (dbms == Dbms.MEMSQL) {
      arrayOf("MemSQL", "MemSQL")
    } else Layouts.rowOf(Layouts.arrayOf<String>(2, String::class.java)).let { l ->
      retrieve(transaction, l, "select @@$engVar, @@$tmpEngVar")
    }
  }

  /**
   * MemSQL is reported as "ON" without querying; the other servers read event_scheduler.
   */
  fun retrieveSchedulerStatus(transaction: DBTransaction, dbms: Dbms): String? {
    return if (dbms == Dbms.MEMSQL) {
      "ON"
    } else {
      retrieveOne(transaction, String::class.java, "select @@event_scheduler", null)
    }
  }

  /**
   * Row of information_schema.collations; collation_name starts empty and is_default false until
   * the row is filled.
   */
  class Collation {
    @JvmField var collation_name: String = ""
    @JvmField var character_set_name: String? = null
    @JvmField var is_default: Boolean = false
  }

  fun processCollations(transaction: DBTransaction, r: MysqlBaseRoot, action: (Collation) -> Unit) {
    // The 'Yes' comparison uses utf8_general_ci unless the server is MemSQL (see collateIf), and
    // is_default is read as the boolean result of that comparison, not the raw text.
    val query = """select collation_name, character_set_name,
          is_default${collateIf(r)} = 'Yes' as is_default
        from information_schema.collations
      """
    processList(transaction, Collation::class.java, query, null, action = action)
  }

  /**
   * Columns of mysql.user, all held as strings, including the numeric limits; is_role holds
   * whichever expression processUsers aliases under that name.
   */
  class User {
    @JvmField var Host: String = ""
    @JvmField var User: String = ""
    @JvmField var ssl_type: String = ""
    @JvmField var ssl_cipher: String = ""
    @JvmField var x509_issuer: String = ""
    @JvmField var x509_subject: String = ""
    @JvmField var max_questions: String = ""
    @JvmField var max_updates: String = ""
    @JvmField var max_connections: String = ""
    @JvmField var max_user_connections: String = ""
    @JvmField var plugin: String = ""
    @JvmField var is_role: String = ""
  }

  fun processUsers(transaction: DBTransaction, r: MysqlBaseRoot, action: (User) -> Unit) {
    // A null server version becomes Version.INFINITY, so an unknown server is treated as the
    // newest and gets the widest select list.
    val v: Version = r.getServerVersion() ?: Version.INFINITY
    // The is_role source depends on the server. MariaDB 10.0.5 or later reads its is_role column,
    // other servers from 8 on alias account_locked, and anything older gets the constant 'N'. For
    // example, MySQL 5.7 selects 'N' is_role and MariaDB 10.3 selects is_role.
    val is_role =
        if (r.dbms == Dbms.MARIA && v.isOrGreater(10, 0, 5)) "is_role"
        else if (r.dbms != Dbms.MARIA && v.isOrGreater(8)) "account_locked is_role"
        else "'N' is_role"

    // Servers below 5.5 get no plugin or authentication_string columns; the leading comma is part
    // of the string, so the select list stays valid either way.
    val pluginAuth = if (v.less(5, 5)) "" else ", plugin, authentication_string"
    val query = """select Host, User,
       ssl_type, ssl_cipher, x509_issuer, x509_subject,
       max_questions, max_updates, max_connections, max_user_connections$pluginAuth, $is_role
      from mysql.user"""
    // Reads mysql.user directly rather than going through information_schema.
    processList(transaction, User::class.java, query, null, MysqlBaseIntroQueriesProcessUsersClosure, null, action)
  }

  // true for errors caused by missing privileges or an unknown database
  internal fun isDenied(it: Throwable): Boolean {
    // A null message counts as empty, so an exception with no text never matches. Matching ignores
    // case, so "Access DENIED for user" and "Unknown database 'x'" both give true.
    return (it.message ?: "").contains("denied", ignoreCase = true) ||
           (it.message ?: "").contains("unknown database", ignoreCase = true)
  }

  /**
   * One role-to-grantee edge: the from fields name the role and the to fields the account holding
   * it.
   */
  class RoleGrant {
    @JvmField var from_host: String = ""
    @JvmField var from_user: String = ""
    @JvmField var to_host: String = ""
    @JvmField var to_user: String = ""
    @JvmField var with_admin_option: String = ""
  }

  fun processRoleGrants(transaction: DBTransaction, r: MysqlBaseRoot, action: (RoleGrant) -> Unit) {
    // ok starts true and is handed only to the closure given to the first query, so the fallback
    // runs only when that closure has left it false.
    val ok = AtomicReference<Boolean?>(true)
    // MariaDB keeps role assignments in mysql.roles_mapping and the other servers in
    // mysql.role_edges; both branches sort by grantee.
    if (r.getDbms() == Dbms.MARIA) {
      // MariaDB mapping rows carry no role host, which is why from_host is selected as null.
      val query = fixAliases(
        """select null from_host, Role from_user, Host to_host, User to_user, Admin_option with_admin_option
          from mysql.roles_mapping order by to_user, to_host""")
      processList(transaction, RoleGrant::class.java, query, null, MysqlBaseIntroQueriesProcessRoleGrantsClosure(ok), null, action)
      // fallback to information_schema when the mapping table could not be read
      if (ok.get() == false) {
        // This query selects no host columns, and substr keeps only the first letter of
        // is_grantable, so 'YES' becomes 'Y'.
        val query = fixAliases("""select role_name from_user, grantee to_user, substr(is_grantable, 1, 1) with_admin_option 
          from information_schema.applicable_roles order by to_user""")
        processList(transaction, RoleGrant::class.java, query, null, null, null, action)
      }
    }
    else {
      val query = "select from_host, from_user, to_host, to_user, with_admin_option from mysql.role_edges order by to_user, to_host"
      processList(transaction, RoleGrant::class.java, query, null, MysqlBaseIntroQueriesProcessRoleGrantsClosure2(ok), null, action)
      // fallback to information_schema when the role edges table could not be read
      if (ok.get() == false) {
        val v = r.getServerVersion()
        // With an unknown version, or one below 8.0.19, no fallback query runs and no role grants
        // are passed to action.
        if (v != null && v.isOrGreater(8, 0, 19)) {
          // Same first-letter reduction of is_grantable as the MariaDB fallback, but here the role
          // and grantee hosts are read too.
          val query = fixAliases("""select role_host from_host, role_name from_user, grantee_host to_host, grantee to_user, substr(is_grantable, 1, 1) with_admin_option 
          from information_schema.applicable_roles order by to_user, to_host""")
          processList(transaction, RoleGrant::class.java, query, null, null, null, action)
        }
      }
    }
  }

  /**
   * Wraps [sql] into a subquery.
   */
  private fun fixAliases(@Language("SQL") sql: String): String {
    // The outer select returns the inner query's columns under their aliases. For example, "select
    // Role from_user from t" becomes "select * from (select Role from_user from t) sq".
    return "select * from ($sql) sq"
  }

  /**
   * column_name is empty for table-level grants (see processColumnGrants).
   */
  class ColumnGrant {
    @JvmField var grantee: String = ""
    @JvmField var table_name: String = ""
    @JvmField var column_name: String = ""
    @JvmField var privilege_type: String = ""
    @JvmField var is_grantable: String = ""
  }

  fun processColumnGrants(transaction: DBTransaction, sc: MysqlBaseSchema, action: (ColumnGrant) -> Unit) {
    // Table-level privileges are joined in with '' as the column name, so one stream covers both
    // levels. The final order by sorts the whole union.
    val query = """select grantee, table_name, column_name, privilege_type, is_grantable
      from information_schema.column_privileges
      where table_schema = ?
      union all
      select grantee, table_name, '' column_name, privilege_type, is_grantable
      from information_schema.table_privileges
      where table_schema = ?
      order by table_name, grantee, privilege_type"""
    // Each of the two placeholders takes the schema name.
    processList(transaction, ColumnGrant::class.java, query, arrayOf(sc.name, sc.name), action = action)
  }

  class RoutineGrant {
    @JvmField var Host: String = ""
    @JvmField var User: String = ""
    @JvmField var Routine_name: String = ""
    @JvmField var Proc_priv: String = ""
    /**
     * is_proc defaults to true.
     */
    @JvmField var is_proc: Boolean = true
  }

  fun processRoutineGrants(transaction: DBTransaction, sc: MysqlBaseSchema, action: (RoutineGrant) -> Unit) {
    // is_proc is true only for PROCEDURE rows, so functions get false. The rows come straight from
    // mysql.procs_priv, filtered on Db.
    val query = """select Host, User, Routine_name, Proc_priv, Routine_type = 'PROCEDURE' as is_proc
      from mysql.procs_priv where Db = ?; """
    processList(transaction, RoutineGrant::class.java, query, arrayOf(sc.name), MysqlBaseIntroQueriesProcessRoutineGrantsClosure, null, action)
  }

  /**
   * Also used for server-wide privileges, where no table_schema column is selected.
   */
  class SchemaGrant {
    @JvmField var grantee: String = ""
    @JvmField var table_schema: String = ""
    @JvmField var privilege_type: String = ""
    @JvmField var is_grantable: String = ""
  }

  fun processSchemaGrants(transaction: DBTransaction, action: (SchemaGrant) -> Unit) {
    val query = "select grantee, table_schema, privilege_type, is_grantable from information_schema.schema_privileges"
    processList(transaction, SchemaGrant::class.java, query, null, action = action)
  }

  fun processServerGrants(transaction: DBTransaction, action: (SchemaGrant) -> Unit) {
    // Same row shape as schema grants; user_privileges is not per schema, so no schema column is
    // selected.
    val query = "select grantee, privilege_type, is_grantable from information_schema.user_privileges"
    processList(transaction, SchemaGrant::class.java, query, null, action = action)
  }

  class Schema {
    @JvmField var schema_name: String = ""
    @JvmField var default_collation_name: String? = null
    @JvmField var is_current: Boolean = false
  }

  fun retrieveSchemas(transaction: DBTransaction): List<Schema> {
    // <=> is null-safe, so with no current schema (schema() is null) is_current is false, not
    // null. The order puts the current schema first: with current "shop" among "a", "shop" and
    // "z", the order is shop, a, z.
    val query = """select schema_name, default_collation_name, schema() <=> schema_name is_current
        from information_schema.schemata
        order by if(schema() = schema_name, 1, 2), schema_name"""
    return retrieveList(transaction, Schema::class.java, query, null)
  }

  /**
   * table_type separates base tables from views, since processTablesAndViews lists both.
   */
  class Table {
    @JvmField var table_name: String = ""
    @JvmField var table_type: String = ""
    @JvmField var table_comment: String? = null
    @JvmField var engine: String? = null
    @JvmField var table_collation: String? = null
  }

  fun processTablesAndViews(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Table) -> Unit) {
    val query = """select table_name, table_type, table_comment, engine, table_collation
        from information_schema.tables
        where table_schema = ?
      """
    processList(transaction, Table::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * One row per index column, so an index over three columns yields three rows with the same
   * table_name and index_name.
   */
  class IndexColumn {
    @JvmField var table_name: String = ""
    @JvmField var index_name: String = ""
    @JvmField var index_comment: String? = null
    @JvmField var index_type: String? = null
    @JvmField var non_unique: Boolean = false
    @JvmField var column_name: String? = null
    /**
     * sub_part holds the prefix length when only part of the column is indexed, and null
     * otherwise.
     */
    @JvmField var sub_part: Int? = null
    /**
     * expression is set only for functional key parts, whose column_name is then null.
     */
    @JvmField var expression: String? = null
    @JvmField var collation: String? = null
  }

  fun processIndices(transaction: DBTransaction, sc: MysqlBaseSchema, action: (IndexColumn) -> Unit) {
    // When the server lacks a feature, "null " is placed before the alias, so a MySQL 5.1 server
    // gets "null index_comment". The primary key is left out by a case-insensitive comparison
    // (except on MemSQL), and seq_in_index ordering brings each index's columns together in key
    // order.
    val query = """select
          table_name,
          index_name,
          ${if (hasIndexComment(sc.root)) "" else "null "}index_comment,
          index_type,
          non_unique,
          column_name,
          sub_part,
          collation,
          ${if (hasFunctionalIndices(sc.root)) "" else "null "}expression
        from information_schema.statistics
        where table_schema = ? and
              index_schema = ? and
              index_name${collateIf(sc.root)} <> 'PRIMARY'
        order by
          index_schema,
          table_name,
          index_name,
          seq_in_index
        """
    processList(transaction, IndexColumn::class.java, query, arrayOf(sc.name, sc.name), action = action)
  }

  /**
   * Adds utf8_general_ci unless the root is MemSQL; a null root counts as supporting collate.
   */
  private fun collateIf(r: MysqlBaseRoot?): String {
    return if (hasCollate(r)) " collate utf8_general_ci" else ""
  }

  /**
   * Builds a case-insensitive operand: the name is collated where collate is supported and
   * lowercased otherwise. For example, on MemSQL collateOrLower("table_name", r) gives
   * "lower(table_name)", which is then compared with a lowercase literal.
   */
  private fun collateOrLower(name: String, r: MysqlBaseRoot?): String {
    return if (hasCollate(r)) "$name collate utf8_general_ci" else "lower($name)"
  }

  class Constraint {
    @JvmField var constraint_name: String = ""
    @JvmField var constraint_schema: String = ""
    @JvmField var table_name: String = ""
    @JvmField var constraint_type: String = ""
    /**
     * enforced defaults to true.
     */
    @JvmField var enforced: Boolean = true
  }

  @Language("SQL")
  fun processConstraints(transaction: DBTransaction, sc: MysqlBaseSchema, hasChecks: Boolean, action: (Constraint) -> Unit) {
    var root = sc.root
    // The enforced column is read only on non-MariaDB servers when hasChecks is set; in every
    // other case each row gets the literal false. A null root counts as non-MariaDB.
    val enforced = if (root?.dbms != Dbms.MARIA && hasChecks) { "c.enforced = 'YES'" } else { "false" }
    val query = """select
          c.constraint_name,
          c.constraint_schema,
          c.table_name,
          c.constraint_type,
          $enforced enforced
        from information_schema.table_constraints c
          where c.table_schema = ?
      """
    processList(transaction, Constraint::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * table_name is filled only on MariaDB, the one server where the query selects it.
   */
  class ForeignKey {
    @JvmField var constraint_name: String = ""
    @JvmField var table_name: String = ""
    @JvmField var match_option: String? = null
    @JvmField var update_rule: String = ""
    @JvmField var delete_rule: String = ""
  }

  @Language("SQL")
  fun processForeignKeys(transaction: DBTransaction, conSc: MysqlBaseSchema, action: (ForeignKey) -> Unit) {
    val query = """select
          r.constraint_name,
          ${if (conSc.root?.dbms == Dbms.MARIA) "r.table_name" else "null table_name"},
          r.match_option,
          r.update_rule,
          r.delete_rule
        from information_schema.referential_constraints r
          where r.constraint_schema = ?
      """
    // Filtered on the schema that owns the constraint (conSc).
    processList(transaction, ForeignKey::class.java, query, arrayOf(conSc.name), action = action)
  }

  class CheckConstraint {
    @JvmField var constraint_name: String = ""
    @JvmField var table_name: String = ""
    @JvmField var check_clause: String? = null
  }

  @Language("SQL")
  fun processCheckConstraints(transaction: DBTransaction, sc: MysqlBaseSchema, action: (CheckConstraint) -> Unit) {
    val query = """select
          ck.constraint_name,
          ${if (sc.root?.dbms == Dbms.MARIA) "ck.table_name" else "null table_name"},
          ck.check_clause
        from information_schema.check_constraints ck
          where ck.constraint_schema = ?
      """
    processList(transaction, CheckConstraint::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * The referenced fields stay null for key columns that reference nothing.
   */
  class ConstraintColumn {
    @JvmField var constraint_name: String = ""
    @JvmField var table_name : String = ""
    @JvmField var column_name : String = ""
    @JvmField var referenced_table_schema : String? = null
    @JvmField var referenced_table_name : String? = null
    @JvmField var referenced_column_name : String? = null
  }

  @Language("SQL")
  fun processConstraintColumns(transaction: DBTransaction, sc: MysqlBaseSchema, action: (ConstraintColumn) -> Unit) {
    // Ordering by table, constraint and ordinal_position keeps each constraint's columns together
    // and in declared order.
    val query = """select
        constraint_name,
        table_name,
        column_name,
        referenced_table_schema,
        referenced_table_name,
        referenced_column_name
      from information_schema.key_column_usage
      where table_schema = ?
      order by
          table_name
        , constraint_name
        , ordinal_position
    """
    processList(transaction, ConstraintColumn::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * sql_data_access and security_type hold single letters, with 'N' and 'I' as defaults.
   */
  class Routine {
    @JvmField var routine_name: String = ""
    @JvmField var routine_type: String = ""
    @JvmField var routine_definition: String? = null
    @JvmField var routine_comment: String? = null
    @JvmField var dtd_identifier: String = ""
    @JvmField var definer: String? = null
    @JvmField var is_deterministic: Boolean = true
    @JvmField var sql_data_access: Char = 'N'
    @JvmField var security_type: Char = 'I'
  }

  fun processRoutines(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Routine) -> Unit) {
    // The casts keep only the first character to fit the Char fields, so 'READS SQL DATA' becomes
    // 'R' and 'DEFINER' becomes 'D'. is_deterministic is the boolean result of comparing with
    // 'YES'.
    val query = """select
          routine_name,
          routine_type,
          routine_definition,
          routine_comment,
          dtd_identifier,
          definer,
          is_deterministic = 'YES' is_deterministic,
          cast(sql_data_access as char(1)) sql_data_access,
          cast(security_type as char(1)) security_type
        from information_schema.routines
        where routine_schema = ?
      """
    processList(transaction, Routine::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * Reuses Routine but selects only names and bodies.
   */
  fun processRoutineSources(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Routine) -> Unit) {
    val query = """select routine_name, routine_definition
        from information_schema.routines
        where routine_schema = ?
      """
    processList(transaction, Routine::class.java, query, arrayOf(sc.name), action = action)
  }

  fun retrieveParametersTableExists(transaction: DBTransaction, r: MysqlBaseRoot): String? {
    // The query returns a row only when information_schema.parameters exists. Both names are
    // compared case-insensitively through collateOrLower.
    val query = """select table_name from information_schema.tables
        where ${collateOrLower("table_schema", r)} = 'information_schema'
          and ${collateOrLower("table_name", r)} = 'parameters'"""
    return retrieveOne(transaction, String::class.java, query, null)
  }

  /**
   * ordinal_position is a Short, so it is read as a small integer.
   */
  class Parameter {
    @JvmField var specific_name: String = ""
    @JvmField var ordinal_position: Short = 0
    @JvmField var parameter_name: String = ""
    @JvmField var parameter_mode: String = ""
    @JvmField var dtd_identifier: String = ""
  }

  fun processRoutineParams(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Parameter) -> Unit) {
    // Rows with ordinal_position 0 describe a function's return value, so the filter keeps only
    // real parameters, sorted within each routine.
    val query = """select specific_name,
        ordinal_position,
        parameter_name,
        parameter_mode,
        dtd_identifier
      from information_schema.parameters
      where specific_schema = ? and ordinal_position > 0
      order by specific_name, ordinal_position
      """
    processList(transaction, Parameter::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * One row per partition, or per subpartition when the table has them; the subpartition fields
   * are null otherwise.
   */
  class Subpartition {
    @JvmField var table_name: String = ""
    @JvmField var partition_name: String = ""
    @JvmField var subpartition_name: String? = null
    @JvmField var partition_ordinal_position: Short = 0
    @JvmField var subpartition_ordinal_position: Short = 0
    @JvmField var partition_method: String = ""
    @JvmField var subpartition_method: String? = null
    @JvmField var partition_expression: String = ""
    @JvmField var subpartition_expression: String? = null
    @JvmField var partition_description: String? = null
    @JvmField var partition_comment: String? = null
  }

  fun processSubpartitions(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Subpartition) -> Unit) {
    // Only partitioned tables produce rows, because an unpartitioned table's single row has a null
    // partition_name.
    val query = """select table_name, partition_name, subpartition_name, partition_ordinal_position,
       subpartition_ordinal_position, partition_method, subpartition_method, partition_expression,
       subpartition_expression, partition_description, partition_comment/*, tablespace_name*/
    from information_schema.partitions where partition_name is not null and table_schema = ?"""
    processList(transaction, Subpartition::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * is_nullable and extra hold the server's text without parsing.
   */
  class Column {
    @JvmField var ordinal_position: Short = 0
    @JvmField var column_name: String = ""
    @JvmField var column_type: String = ""
    @JvmField var column_default: String? = null
    @JvmField var generation_expression: String? = null
    @JvmField var table_name: String = ""
    @JvmField var column_comment: String? = null
    @JvmField var is_nullable: String? = null
    @JvmField var extra: String? = null
    @JvmField var collation_name: String? = null
  }

  fun processColumns(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Column) -> Unit) {
    // Without generated-column support the alias gets a literal null. Rows come table by table, in
    // column order.
    val query = """select
        ordinal_position,
        column_name,
        column_type,
        column_default,
        ${if (hasGeneratedExpression(sc.root)) "" else "null "}generation_expression,
        table_name,
        column_comment,
        is_nullable,
        extra,
        collation_name
      from information_schema.columns
      where table_schema = ?
      order by table_name, ordinal_position
      """
    processList(transaction, Column::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * view_definition and definer may be null.
   */
  class View {
    @JvmField var table_name: String = ""
    @JvmField var view_definition: String? = null
    @JvmField var definer: String? = null
  }

  fun processViews(transaction: DBTransaction, sc: MysqlBaseSchema, action: (View) -> Unit) {
    val query = """select table_name, view_definition, definer
      from information_schema.views
      where table_schema = ?
      """
    processList(transaction, View::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * Filled by two queries: processTriggers selects no action_statement, and processTriggerSources
   * selects only the name, the table and the statement.
   */
  class Trigger {
    @JvmField var trigger_name: String = ""
    @JvmField var event_manipulation: String = ""
    @JvmField var event_object_table: String = ""
    @JvmField var action_statement: String? = null
    @JvmField var action_timing: String? = null
    @JvmField var definer: String? = null
  }

  fun processTriggers(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Trigger) -> Unit) {
    // Metadata only; the bodies come from processTriggerSources.
    val query = """select
          trigger_name,
          event_object_table,
          event_manipulation,
          action_timing,
          definer
        from information_schema.triggers
        where trigger_schema = ?
      """
    processList(transaction, Trigger::class.java, query, arrayOf(sc.name), action = action)
  }

  fun processTriggerSources(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Trigger) -> Unit) {
    val query = """select
          trigger_name,
          event_object_table,
          action_statement
        from information_schema.triggers
        where trigger_schema = ?
      """
    processList(transaction, Trigger::class.java, query, arrayOf(sc.name), action = action)
  }

  /**
   * preserve is a nullable Boolean and last_executed a JDBC Timestamp.
   */
  class Event {
    @JvmField var event_name: String = ""
    @JvmField var event_comment: String? = null
    @JvmField var definer: String? = null
    @JvmField var recurring: Boolean = false
    @JvmField var interval_value: String? = null
    @JvmField var interval_field: String? = null
    @JvmField var starts: String? = null
    @JvmField var ends: String? = null
    @JvmField var status: String? = null
    @JvmField var preserve: Boolean? = null
    @JvmField var last_executed: java.sql.Timestamp? = null
    @JvmField var event_definition: String? = null
  }

  fun processEvents(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Event) -> Unit) {
    // recurring and preserve are boolean comparisons. starts falls back to execute_at, so a
    // one-time event reports its run time there. Both times are cast to text to match the String
    // fields.
    val query = """select
          event_name,
          event_comment,
          definer,
          event_type = 'RECURRING' recurring,
          interval_value,
          interval_field,
          cast(coalesce(starts, execute_at) as char) starts,
          cast(ends as char) ends,
          status,
          on_completion = 'PRESERVE' preserve,
          last_executed
        from information_schema.events
        where event_schema = ?
      """

    processList(transaction, Event::class.java, query, arrayOf(sc.name), MysqlBaseIntroQueriesProcessEventsClosure, null, action)
  }

  /**
   * Only names and bodies, for loading definitions separately from metadata.
   */
  fun processEventSources(transaction: DBTransaction, sc: MysqlBaseSchema, action: (Event) -> Unit) {
    val query = """select
          event_name,
          event_definition
        from information_schema.events
        where event_schema = ?
      """
    processList(transaction, Event::class.java, query, arrayOf(sc.name), action = action)
  }

  fun retrieveOneRoutineSource(transaction: DBTransaction, r: MysqlBaseRoutine): String? {
    val dbms = r.schema?.root?.dbms
    // The row layout has five columns on MemSQL and six elsewhere, and the statement is "show
    // create function" when routineKind is FUNCTION and "show create procedure" otherwise.
    val layout = Layouts.rowOf(Layouts.arrayOf<String>(if (dbms == Dbms.MEMSQL) 5 else 6, String::class.java))
    val array = retrieve(transaction, layout, "show create " + (if (r.routineKind == DasRoutine.Kind.FUNCTION) "function" else "procedure") + ' ' + fqName(r))
    // Returns the row's third value, or null when no row came back.
    return array?.let { it.getOrNull(2) }
  }

  fun retrieveOneTriggerSource(transaction: DBTransaction, r: MysqlBaseTrigger): String? {
    // Reads a six-column row and returns its third value.
    val array = retrieve(transaction, Layouts.rowOf(Layouts.arrayOf<String>(6, String::class.java)), "show create trigger " + fqName(r))
    return array?.let { it.getOrNull(2) }
  }

  fun retrieveOneViewSource(transaction: DBTransaction, v: MysqlBaseView): String? {
    // The view must belong to a schema or the !! throws; mbView is passed as false.
    return retrieveOneViewSource(transaction, v.schema!!, v.getName(), false)
  }

  fun retrieveOneViewSource(transaction: DBTransaction, s: MysqlBaseSchema, name: String, mbView: Boolean): String? {
    try {
      // The schema and view names are quoted as in fqName. The statement
      // returns the definition in its second column.
      val namingService = NamingServices.getNamingService(s.model!!.root.dbms, s.model!!)
      val viewName = namingService.enquote(s.name, ObjectKind.SCHEMA) + '.' + namingService.enquote(name, ObjectKind.VIEW)
      // mbView goes to MysqlBaseIntroQueriesRetrieveOneViewSourceClosure, which is used as the
      // exception handler of the private retrieve, so a DBException it accepts gives null instead
      // of being thrown.
      val array = retrieve(transaction, Layouts.rowOf(Layouts.arrayOf<String>(4, String::class.java)), "show create view " + viewName, null,
                           MysqlBaseIntroQueriesRetrieveOneViewSourceClosure(mbView))
      return array?.let { it.getOrNull(1) }
    }
    catch (e: ProcessCanceledException) {
      // Cancellation ends the lookup with null rather than being passed on.
      return null
    }
  }

  fun retrieveOneEventSource(transaction: DBTransaction, r: MysqlBaseEvent): String? {
    // Event rows are read with seven columns, and the fourth value is returned.
    val array = retrieve(transaction, Layouts.rowOf(Layouts.arrayOf<String>(7, String::class.java)), "show create event " + fqName(r))
    return array?.let { it.getOrNull(3) }
  }

  fun retrieveOneTableSource(transaction: DBTransaction, r: MysqlBaseTable): String? {
    // The table row has two columns, the name and then the create statement.
    val array = retrieve(transaction, Layouts.rowOf(Layouts.arrayOf<String>(2, String::class.java)), "show create table " + fqName(r))
    return array?.let { it.getOrNull(1) }
  }

  private fun fqName(element: BasicNamedElement): String {
    val namingService = NamingServices.getNamingService(element.model!!.root.dbms, element.model!!)
    // Quotes the schema and the object name separately with the model's naming service and joins
    // them with a dot. Both the model and the schema must be non-null or !! throws.
    return namingService.enquote(element.schema!!.name, ObjectKind.SCHEMA) + '.' + namingService.enquote(element.getName(), element.getKind())
  }

  private fun hasCollate(r: MysqlBaseRoot?): Boolean {
    // Every server but MemSQL supports collate, and a null root counts as supporting it.
    return r == null || r.dbms != Dbms.MEMSQL
  }

  private fun hasOrderBy(r: MysqlBaseRoot?): Boolean {
    // Same rule as hasCollate.
    return r == null || r.dbms != Dbms.MEMSQL
  }

  private fun hasIndexComment(r: MysqlBaseRoot?): Boolean {
    // MemSQL always has index comments, other servers from 5.5 on, and an unknown version or a
    // null root counts as having them.
    return if (r?.dbms == Dbms.MEMSQL) {
      true
    } else r?.serverVersion?.isOrGreater(5, 5) ?: true
  }

  private fun hasFunctionalIndices(r: MysqlBaseRoot?): Boolean {
    // Only MySQL 8.0.13 or later qualifies; unlike the other checks, an unknown version or a null
    // root gives false.
    return r?.dbms == Dbms.MYSQL && (r.serverVersion?.isOrGreater(8, 0, 13) ?: false)
  }

  private fun hasGeneratedExpression(r: MysqlBaseRoot?): Boolean {
    // MemSQL never qualifies, MariaDB from 10.2.5 and the others from 5.7. A null root falls to
    // the else branch, and there or for an unknown version the result is true.
    return when (r?.dbms) {
      Dbms.MEMSQL -> false
      Dbms.MARIA -> r?.serverVersion?.isOrGreater(10, 2, 5) ?: true
      else -> r?.serverVersion?.isOrGreater(5, 7) ?: true
    }
  }

  /** As [retrieve]; a failure that [exceptionHandler] takes as expected (true) gives null instead. */
  private fun <T> retrieve(transaction: DBTransaction, layout: Layouts.ResultLayout<T>, sql: String, params: Array<out Any?>?,
                             exceptionHandler: ((Throwable) -> Boolean)?): T? =
    try {
      retrieve(transaction, layout, sql, params)
    }
    catch (e: DBException) {
      // Only DBException is caught. When there is no handler, or the handler returns false, the
      // exception is rethrown unchanged.
      if (exceptionHandler == null || !exceptionHandler(e)) throw e
      null
    }
}
