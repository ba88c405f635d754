/*
 * Introspects a database by running SQL against its sys dictionary views for schemas,
 * virtual-schema details, objects, columns, constraints, views, functions, scripts, indices,
 * users, roles and connections. Each method pairs a query with a holder class whose @JvmField
 * names match the query's column aliases, then passes both to helpers inherited from
 * BaseIntroQueries. retrieve* methods return the rows, while process* methods hand each row to a
 * caller-supplied action. Schema-scoped queries filter on the object id or name of the schema
 * model passed in. The scripts and schemas queries change their column list on server version 6,
 * and processConnections changes on a flag that matches the privilege retrievePrivileges looks
 * for.
 */
package com.intellij.database.dialects.exasol.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.exasol.model.ExaLikeSchema
import com.intellij.database.dialects.exasol.model.ExaSchema
import com.intellij.database.dialects.exasol.model.ExaVirtualSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.basic.BasicRoot
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.util.Version
import java.sql.Timestamp
import kotlin.jvm.JvmField

/**
 * Singleton with no state of its own, so its methods can be called in any order on any
 * transaction.
 */
object ExaIntroQueries : BaseIntroQueries()  {

  /**
   * One row per schema. Rows for SYS and EXA_STATISTICS are added by the query itself and carry id
   * 0.
   */
  class SchemaInfo {
    @JvmField var id: Long = 0
    @JvmField var name = ""  // String
    @JvmField var owner: String? = null // String
    /**
     * Always false when the server version is below 6 or unknown, because the query selects a
     * literal false there.
     */
    @JvmField var is_virtual: Boolean = false
    @JvmField var comment: String? = null
  }

  /**
   * Details of one virtual schema. retrieveVSchemaExtInfo returns a nullable value of this type.
   */
  class VSchemaExtInfo {
    @JvmField var adapter_script: String? = null
    @JvmField var last_refreshed: Timestamp? = null
    @JvmField var last_refreshed_by: String? = null
  }

  class VSchemaProperty {
    @JvmField var prop_name: String? = null
    @JvmField var prop_value: String? = null
  }

  /**
   * id is the object id from exa_all_objects, but -1 for every row that comes from
   * processAllSysObjects.
   */
  class ObjectInfo {
    @JvmField var name = ""  // String
    @JvmField var id: Long = 0
    @JvmField var comment: String? = null
    @JvmField var type: String? = null
  }

  class ColumnInfo {
    @JvmField var table_name = ""  // String
    /**
     * True only when the column's object type is 'TABLE', so columns of other object types get
     * false.
     */
    @JvmField var is_table = true
    @JvmField var name = ""  // String
    @JvmField var type = ""  // String
    @JvmField var pos: Short = 0
    @JvmField var is_nullable: Boolean? = null
    @JvmField var is_dist_key: Boolean = false
    @JvmField var def: String? = null
    @JvmField var ident: Long? = null
    @JvmField var comment: String? = null
  }

  /**
   * One row per constraint column. A constraint on two columns gives two rows with the same
   * table_name and name, told apart by pos.
   */
  class ConstraintColumnInfo {
    @JvmField var table_name = ""   // String
    @JvmField var is_pk = false
    @JvmField var name = ""  // String
    @JvmField var column_name: String? = null
    @JvmField var pos: Short? = null
    @JvmField var ref_schema: String? = null
    @JvmField var ref_table: String? = null
    @JvmField var ref_column: String? = null
  }

  class ViewInfo {
    @JvmField var name = ""  // String
    @JvmField var text: String? = null
  }

  class FunctionInfo {
    @JvmField var name = ""  // String
    @JvmField var text: String? = null
  }

  class ScriptInfo {
    @JvmField var name = ""  // String
    @JvmField var type: String? = null
    @JvmField var lang: String? = null
    /**
     * Null on servers below version 6 or of unknown version.
     */
    @JvmField var input_type: String? = null
    @JvmField var result_type: String? = null
    @JvmField var text: String? = null
  }

  class IndexInfo {
    @JvmField var id: Long = 0
    @JvmField var table_name = ""  // String
    @JvmField var is_global = false
    @JvmField var remarks: String? = null
  }

  class UserInfo {
    @JvmField var name = ""  // String
    @JvmField var comment: String? = null
    /**
     * Set when the dictionary's created column is null, which the query treats as a system user.
     */
    @JvmField var is_system = false
  }

  class RoleInfo {
    @JvmField var name = ""  // String
    @JvmField var comment: String? = null
    @JvmField var is_system = false
  }

  class ConnectionInfo {
    @JvmField var name = ""  // String
    @JvmField var comment: String? = null
    /**
     * connection_string and user_name are null unless processConnections was called with
     * selectAnyDict set.
     */
    @JvmField var connection_string: String? = null
    @JvmField var user_name: String? = null
  }

  fun retrieveOpenedSchema(transaction :DBTransaction) : String? {
    // Reads the session's current schema as a single string. The nullable return leaves room for a
    // session with no open schema.
    val query = """select current_schema"""
    return retrieveOne(transaction, String::class.java, query, null)
  }


  fun retrievePrivileges(transaction :DBTransaction): List<String> {
    // The column alias p(privilege) names the view's column, and the filter keeps only one
    // privilege, so the result is either empty or holds just 'SELECT ANY DICTIONARY'.
    val query =
        """select privilege from sys.exa_session_privs p(privilege) where privilege in ('SELECT ANY DICTIONARY')"""
    return retrieveList(transaction, String::class.java, query, null)
  }


  fun retrieveAllSchemas(transaction :DBTransaction, r: BasicRoot): List<SchemaInfo> {
    // A missing server version counts as ZERO, so the version-6 check fails and is_virtual comes
    // from a literal false.
    val ver = r.serverVersion ?: Version.ZERO
    // The two union all rows always add SYS and EXA_STATISTICS: id 0, no owner, not virtual and no
    // comment.
    val query = """select schema_object_id id, schema_name name, schema_owner owner,
       ${if (ver.isOrGreater(6)) "schema_is_virtual" else "false"} is_virtual,
    schema_comment comment from sys.exa_schemas
  union all
select 0, 'SYS', null, false, null
  union all
select 0, 'EXA_STATISTICS', null, false , null
"""
  return retrieveList(transaction, SchemaInfo::class.java, query, null)
  }



fun retrieveVSchemaExtInfo(transaction :DBTransaction, s: ExaVirtualSchema): VSchemaExtInfo? {
    val query = """select adapter_script, last_refresh last_refreshed, last_refresh_by last_refreshed_by
    from sys.exa_virtual_schemas
    where schema_object_id = ?
"""
    val params = arrayOf(s.objectId)
    // The row layout maps one result row into a VSchemaExtInfo, unlike the list helpers used
    // elsewhere.
    return retrieve(transaction, Layouts.rowOf(Layouts.structOf(VSchemaExtInfo::class.java)), query, params)
  }

/**
 * Lists the name/value properties of the given virtual schema, keyed by its object id.
 */
fun retrieveVSchemaProps(transaction :DBTransaction, s: ExaVirtualSchema): List<VSchemaProperty> {
    val query = """select property_name prop_name, property_value prop_value
    from sys.exa_all_virtual_schema_properties
    where schema_object_id = ?
"""
    val params = arrayOf(s.objectId)
    return retrieveList(transaction, VSchemaProperty::class.java, query, params)
  }

 fun processAllObjects(
     transaction :DBTransaction, s: ExaLikeSchema,
    action: (ObjectInfo) -> Unit
  ) {
    // root_id is matched against the schema's object id, so only objects whose root is this schema
    // are returned.
    val query = """select object_name name, object_id id, object_comment comment, object_type type
    from sys.exa_all_objects
    where root_id = ?
"""
    val params = arrayOf(s.objectId)
    processList(transaction, ObjectInfo::class.java, query, params, null, null, action)
  }

  fun processAllSysObjects(
     transaction :DBTransaction, s: ExaSchema,
    action: (ObjectInfo) -> Unit
  ) {
    val query =
        """select object_name name, -1 id, object_comment comment, object_type type
from sys.exa_syscat
where schema_name = ?
"""
    val params = arrayOf(s.name)
    processList(transaction, ObjectInfo::class.java, query, params, null, null, action)
  }

 fun processColumns(
     transaction :DBTransaction, s: ExaLikeSchema,
    action: (ColumnInfo) -> Unit
  ) {
    // The "= 'TABLE'" comparison yields a boolean in the select list. Ordering by table_name keeps
    // each table's columns next to each other for the action.
    val query = """select column_table table_name , column_object_type = 'TABLE' is_table,
       column_name name, column_type type, column_ordinal_position pos,
       column_is_nullable is_nullable, column_is_distribution_key is_dist_key,
       column_default def, column_identity ident, column_comment comment
  from sys.exa_all_columns
  where column_schema = ?
  order by table_name
"""
    val params = arrayOf(s.name)
    processList(transaction, ColumnInfo::class.java, query, params, null, null, action)
  }

 fun processConstraints(
     transaction :DBTransaction, s: ExaSchema,
    action: (ConstraintColumnInfo) -> Unit
  ) {
    val query =
        """select constraint_table table_name, constraint_type = 'PRIMARY KEY' is_pk,
       constraint_name name, column_name, ordinal_position pos,
       referenced_schema ref_schema, referenced_table ref_table, referenced_column ref_column
  from sys.exa_all_constraint_columns
  where constraint_schema = ? AND constraint_type <> 'NOT NULL'
  order by table_name, constraint_name, ordinal_position
"""
    val params = arrayOf(s.name)
    processList(transaction, ConstraintColumnInfo::class.java, query, params, null, null, action)
  }

 fun processViews(
     transaction :DBTransaction, s: ExaSchema,
    action: (ViewInfo) -> Unit
  ) {
    // Returns each view's name and stored text for the schema, filtered by schema name.
    val query = """select view_name name, view_text text
  from sys.exa_all_views
  where view_schema = ?
"""
    val params = arrayOf(s.name)
    processList(transaction, ViewInfo::class.java, query, params, null, null,action)
  }


 fun processFunctions(
     transaction :DBTransaction, s: ExaSchema,
    action: (FunctionInfo) -> Unit
  ) {
    // Returns each function's name and stored text for the schema, filtered by schema name.
    val query = """select function_name name, function_text text
  from sys.exa_all_functions
  where function_schema = ?
"""
    val params = arrayOf(s.name)
    processList(transaction, ExaIntroQueries.FunctionInfo::class.java, query, params, null, null,action)
  }

 fun processScripts(
     transaction :DBTransaction, s: ExaSchema,
    action: (ScriptInfo) -> Unit
  ) {
    // The version comes from the schema's model root. If the model, root or version is missing,
    // ZERO is used and input_type is selected as null.
    val ver = s.model?.root?.serverVersion ?: Version.ZERO
    val query = """select script_name name, script_type type, script_language lang,
        ${if (ver.isOrGreater(6)) "script_input_type" else "null"} input_type, script_result_type result_type, script_text text
  from sys.exa_all_scripts
  where script_schema = ?
  """
    val params = arrayOf(s.name)
    processList(transaction, ScriptInfo::class.java, query, params, null, null,action)
  }

 fun processIndices(
     transaction :DBTransaction, s: ExaSchema,
    action: (IndexInfo) -> Unit
  ) {
    // Rows come sorted by table, and is_global is true only for index type 'GLOBAL'.
    val query =
        """select index_object_id id, index_table table_name, index_type = 'GLOBAL' is_global, remarks
    from sys.exa_all_indices
    where index_schema = ?
    order by index_table
"""
    val params = arrayOf(s.name)
    processList(transaction, IndexInfo::class.java, query, params, null, null,action)
  }

  fun processUsers(transaction :DBTransaction,
    action: (UserInfo) -> Unit
  ) {
    // No parameters are needed because the query is not schema-scoped.
    val query = """select user_name name, user_comment comment, created is null is_system
  from sys.exa_all_users
  """
    processList(transaction, UserInfo::class.java, query, null,null, null,action)
  }

  fun processRoles(transaction :DBTransaction,
    action: (RoleInfo) -> Unit
  ) {
    // Uses the same created-is-null rule as processUsers to mark system roles.
    val query = """select role_name name, role_comment comment, created is null is_system
  from sys.exa_all_roles
  """
    processList(transaction, RoleInfo::class.java, query, null,null, null,action)
  }

  fun processConnections(
     transaction :DBTransaction,
    selectAnyDict: Boolean,
    action: (ConnectionInfo) -> Unit
  ) {
    // With selectAnyDict the DBA view is read, including the connection string and user. Otherwise
    // the all-connections view is read and both columns are filled with null literals so the row
    // shape stays the same.
    val query =
        if (selectAnyDict)
          """select connection_name name, connection_comment comment,
        connection_string, user_name
    from sys.exa_dba_connections
"""
        else
          """select connection_name name, connection_comment comment,
        null connection_string, null user_name
    from sys.exa_all_connections
"""
    processList(transaction, ConnectionInfo::class.java, query, null,null, null,action)
  }
}
