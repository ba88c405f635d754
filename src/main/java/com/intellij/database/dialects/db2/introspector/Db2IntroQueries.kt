/*
 * Declares the DB2 catalog queries used during introspection, together with the plain row classes
 * their results are mapped into. Most queries are named statements obtained once from a single
 * Scriptum and typed as lists of row structs. The grant queries are built inline as SQL over the
 * syscat authorization views and handed to the inherited processList. processList receives the row
 * class, optional bind arguments and the caller's action, which then gets one typed row at a time.
 * The only shared state is myScriptum, which every named query property is built from when the
 * object is first initialized.
 */
package com.intellij.database.dialects.db2.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.db2.model.Db2Root
import com.intellij.database.dialects.db2.model.Db2Schema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery
import kotlin.jvm.JvmField
import java.math.BigDecimal

/**
 * A singleton object, so every query property and Scriptum lookup below is created once, the first
 * time the object is touched, and then shared by all callers.
 */
object Db2IntroQueries : BaseIntroQueries() {
  /**
   * Kotlin initializes object properties in textual order. This Scriptum must stay above the query
   * properties. If it were moved below them, the query initializers would read it before it was
   * assigned.
   */
  private val myScriptum: Scriptum = Scriptum.of(Db2IntroQueries::class.java)
  /**
   * Each named query pairs a statement name with a layout: a list whose elements are built from
   * the given row class. The element type in the declared SqlQuery must match the class passed to
   * structOf, or callers get lists of the wrong type.
   */
  val listRoles: SqlQuery<List<RoleInfo>> = myScriptum.query("ListRoles", Layouts.listOf(Layouts.structOf(RoleInfo::class.java)))
  val listSchemas: SqlQuery<List<SchemaInfo>> = myScriptum.query("ListSchemas", Layouts.listOf(Layouts.structOf(SchemaInfo::class.java)))
  val listTables: SqlQuery<List<TableInfo>> = myScriptum.query("ListTables", Layouts.listOf(Layouts.structOf(TableInfo::class.java)))
  val listColumns: SqlQuery<List<ColumnInfo>> = myScriptum.query("ListColumns", Layouts.listOf(Layouts.structOf(ColumnInfo::class.java)))
  val listIndices: SqlQuery<List<IndexInfo>> = myScriptum.query("ListIndices", Layouts.listOf(Layouts.structOf(IndexInfo::class.java)))
  val listIndexExtensions: SqlQuery<List<IndexExtensionInfo>> = myScriptum.query("ListIndexExtensions", Layouts.listOf(Layouts.structOf(IndexExtensionInfo::class.java)))
  val listIndexExtensionSources: SqlQuery<List<IndexExtensionSourceInfo>> = myScriptum.query("ListIndexExtensionSources", Layouts.listOf(Layouts.structOf(IndexExtensionSourceInfo::class.java)))
  val listIndexExtensionParameters: SqlQuery<List<IndexExtensionParameterInfo>> = myScriptum.query("ListIndexExtensionParameters", Layouts.listOf(Layouts.structOf(IndexExtensionParameterInfo::class.java)))
  val listIndexExtensionMethods: SqlQuery<List<IndexExtensionMethodInfo>> = myScriptum.query("ListIndexExtensionMethods", Layouts.listOf(Layouts.structOf(IndexExtensionMethodInfo::class.java)))
  val listIndexColumns: SqlQuery<List<IndexColumnInfo>> = myScriptum.query("ListIndexColumns", Layouts.listOf(Layouts.structOf(IndexColumnInfo::class.java)))
  val listTableConstraints: SqlQuery<List<TableConstraintInfo>> = myScriptum.query("ListTableConstraints", Layouts.listOf(Layouts.structOf(TableConstraintInfo::class.java)))
  val listForeignKeys: SqlQuery<List<ForeignKeyInfo>> = myScriptum.query("ListForeignKeys", Layouts.listOf(Layouts.structOf(ForeignKeyInfo::class.java)))
  val listKeyColumns: SqlQuery<List<KeyColumnInfo>> = myScriptum.query("ListKeyColumns", Layouts.listOf(Layouts.structOf(KeyColumnInfo::class.java)))
  val listChecks: SqlQuery<List<CheckInfo>> = myScriptum.query("ListChecks", Layouts.listOf(Layouts.structOf(CheckInfo::class.java)))
  val listTriggers: SqlQuery<List<TriggerInfo>> = myScriptum.query("ListTriggers", Layouts.listOf(Layouts.structOf(TriggerInfo::class.java)))
  val listTriggerSources: SqlQuery<List<TriggerSourceInfo>> = myScriptum.query("ListTriggerSources", Layouts.listOf(Layouts.structOf(TriggerSourceInfo::class.java)))
  val listViewSources: SqlQuery<List<ViewSourceInfo>> = myScriptum.query("ListViewSources", Layouts.listOf(Layouts.structOf(ViewSourceInfo::class.java)))
  val listModules: SqlQuery<List<ModuleInfo>> = myScriptum.query("ListModules", Layouts.listOf(Layouts.structOf(ModuleInfo::class.java)))
  val listVariables: SqlQuery<List<VariableInfo>> = myScriptum.query("ListVariables", Layouts.listOf(Layouts.structOf(VariableInfo::class.java)))
  val listConditions: SqlQuery<List<ConditionInfo>> = myScriptum.query("ListConditions", Layouts.listOf(Layouts.structOf(ConditionInfo::class.java)))
  val listRoutines: SqlQuery<List<RoutineInfo>> = myScriptum.query("ListRoutines", Layouts.listOf(Layouts.structOf(RoutineInfo::class.java)))
  /**
   * Methods reuse the RoutineInfo row class, so a method row and a routine row carry the same
   * field set and can go through the same code that consumes RoutineInfo lists.
   */
  val listMethods: SqlQuery<List<RoutineInfo>> = myScriptum.query("ListMethods", Layouts.listOf(Layouts.structOf(RoutineInfo::class.java)))
  val listRoutineParameters: SqlQuery<List<RoutineParameterInfo>> = myScriptum.query("ListRoutineParameters", Layouts.listOf(Layouts.structOf(RoutineParameterInfo::class.java)))
  val listRoutineSources: SqlQuery<List<RoutineSourceInfo>> = myScriptum.query("ListRoutineSources", Layouts.listOf(Layouts.structOf(RoutineSourceInfo::class.java)))
  val listTypes: SqlQuery<List<TypeInfo>> = myScriptum.query("ListTypes", Layouts.listOf(Layouts.structOf(TypeInfo::class.java)))
  val listTypeAttributes: SqlQuery<List<TypeAttributeInfo>> = myScriptum.query("ListTypeAttributes", Layouts.listOf(Layouts.structOf(TypeAttributeInfo::class.java)))
  val listTypeDependencies: SqlQuery<List<TypeDependencyInfo>> = myScriptum.query("ListTypeDependencies", Layouts.listOf(Layouts.structOf(TypeDependencyInfo::class.java)))
  val listSequences: SqlQuery<List<SequenceInfo>> = myScriptum.query("ListSequences", Layouts.listOf(Layouts.structOf(SequenceInfo::class.java)))
  val listHierarchies: SqlQuery<List<HierarchyInfo>> = myScriptum.query("ListHierarchies", Layouts.listOf(Layouts.structOf(HierarchyInfo::class.java)))
  /**
   * Unlike the other queries, users map to a plain String per row rather than to a struct, so the
   * result is a List<String> and not a list of row objects.
   */
  val listUsers: SqlQuery<List<String>> = myScriptum.query("ListUsers", Layouts.listOf(Layouts.oneOf(String::class.java)))

  /**
   * Streams schema-level grants to action, one SchemaGrant per row. The column list depends on the
   * server version read from root. No bind arguments are passed because the statement covers every
   * schema at once.
   */
  fun processSchemaGrants(transaction: DBTransaction, root: Db2Root, action: (SchemaGrant) -> Unit) {
    // on servers below version 11 the newer schema privileges are reported as a constant 'N'
    val old: Boolean = root.serverVersion?.isOrGreater(11) == false
    // When old is true, each newer column is emitted as the literal 'N' followed by the column
    // name, so the name becomes an alias for a constant. The result set keeps the same column
    // names in both cases, which keeps them in line with SchemaGrant's fields. alterinauth,
    // createinauth and dropinauth are read directly on every version. The join to syscat.schemata
    // supplies owner, and the filter drops rows where the grantee is the schema owner.
    val query: String = """
      select grantee, granteetype, a.schemaname,
             alterinauth, createinauth, dropinauth,
             ${if (old) "'N' " else ""}selectinauth, ${if (old) "'N' " else ""}insertinauth,
             ${if (old) "'N' " else ""}updateinauth, ${if (old) "'N' " else ""}deleteinauth,
             ${if (old) "'N' " else ""}executeinauth, ${if (old) "'N' " else ""}schemaadmauth,
             ${if (old) "'N' " else ""}accessctrlauth, ${if (old) "'N' " else ""}dataaccessauth,
             ${if (old) "'N' " else ""}loadauth
           from syscat.schemaauth a join syscat.schemata o on a.schemaname = o.schemaname
           where grantee != owner
      """.trimIndent()

    // The args array is null because this statement has no placeholder. The three-value grant
    // queries below pass the schema name instead.
    processList(transaction, SchemaGrant::class.java, query, null, null, null, action)
  }

  /**
   * Streams database-level authorizations to action as DatabaseGrant rows. It needs neither a
   * schema nor a root and has no version switch.
   */
  fun processDatabaseGrants(transaction: DBTransaction, action: (DatabaseGrant) -> Unit) {
    // There is no join, no owner filter and no WHERE clause, so every row of syscat.dbauth is
    // reported. The selected column names match DatabaseGrant's fields one for one.
    val query: String = """
      select grantee, granteetype, 
             bindaddauth,
             connectauth,
             createtabauth,
             dbadmauth,
             externalroutineauth,
             implschemaauth,
             loadauth,
             nofenceauth,
             quiesceconnectauth,
             libraryadmauth,
             securityadmauth,
             sqladmauth,
             wlmadmauth,
             explainauth,
             dataaccessauth,
             accessctrlauth,
             createsecureauth
           from syscat.dbauth
    """.trimIndent()
    // Null arguments again, since the statement has no placeholder to bind.
    processList(transaction, DatabaseGrant::class.java, query, null, null, null, action)
  }

  /**
   * Streams grants on the global variables of schema sc to action, one VariableGrant per row.
   */
  fun processVariableGrants(transaction: DBTransaction, sc: Db2Schema, action: (VariableGrant) -> Unit) {
    // The join on schema and variable name brings in the variable's owner, so grants held by the
    // owner are dropped. The schema filter applies to the authorization view's varschema through
    // the single placeholder.
    val query: String = """
      select grantee, granteetype, a.varname, readauth, writeauth
          from syscat.variableauth a join syscat.variables o on a.varschema = o.varschema and a.varname = o.varname
          where grantee != owner and a.varschema = ?
    """.trimIndent()
    // sc.name is bound to the one placeholder. The order and count of elements in the array must
    // match the ? markers in the statement.
    processList(transaction, VariableGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  /**
   * Streams routine execute grants for schema sc to action as RoutineGrant rows.
   */
  fun processRoutineGrants(transaction: DBTransaction, sc: Db2Schema, action: (RoutineGrant) -> Unit) {
    // Rows are matched on specificname rather than routine name. Overloaded routines that share a
    // name still keep separate grant rows, each keyed by its own specific name.
    val query: String = """
      select grantee, granteetype, a.specificname, executeauth
          from syscat.routineauth a join syscat.routines o on a.schema = o.routineschema and a.specificname = o.specificname
          where grantee != owner and a.schema = ?
    """.trimIndent()
    processList(transaction, RoutineGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  /**
   * Streams module execute grants for schema sc to action. It follows the same join-on-owner and
   * single-schema-placeholder pattern as the other per-schema grant queries.
   */
  fun processModuleGrants(transaction: DBTransaction, sc: Db2Schema, action: (ModuleGrant) -> Unit) {
    val query: String = """
      select grantee, granteetype, a.modulename, executeauth
          from syscat.moduleauth a join syscat.modules o on a.moduleschema = o.moduleschema and a.modulename = o.modulename
          where grantee != owner and a.moduleschema = ?
    """.trimIndent()
    processList(transaction, ModuleGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  /**
   * Streams index CONTROL grants for schema sc to action. The join with syscat.indexes uses
   * indschema and indname, and the filter drops rows granted to the index owner.
   */
  fun processIndexGrants(transaction: DBTransaction, sc: Db2Schema, action: (IndexGrant) -> Unit) {
    val query: String = """
      select grantee, granteetype, a.indname, controlauth
          from syscat.indexauth a join syscat.indexes o on a.indschema = o.indschema and a.indname = o.indname
          where grantee != owner and a.indschema = ?
    """.trimIndent()
    processList(transaction, IndexGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  /**
   * Streams sequence ALTER and USAGE grants for schema sc to action, one SequenceGrant per row.
   */
  fun processSequenceGrants(transaction: DBTransaction, sc: Db2Schema, action: (SequenceGrant) -> Unit) {
    val query: String = """
      select grantee, granteetype, a.seqname, alterauth, usageauth
          from syscat.sequenceauth a join syscat.sequences o on a.seqschema = o.seqschema and a.seqname = o.seqname
          where grantee != owner and a.seqschema = ?
    """.trimIndent()
    processList(transaction, SequenceGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  /**
   * Streams table-level grants for schema sc to action. Eight privilege flags are read per row,
   * matching the Char fields of TableGrant.
   */
  fun processTableGrants(transaction: DBTransaction, sc: Db2Schema, action: (TableGrant) -> Unit) {
    val query: String = """
      select grantee, granteetype, a.tabname,
             controlauth, alterauth, deleteauth, indexauth,
             insertauth, refauth, selectauth, updateauth
          from syscat.tabauth a join syscat.tables o on a.tabschema = o.tabschema and a.tabname = o.tabname
          where grantee != owner and a.tabschema = ?
    """.trimIndent()
    processList(transaction, TableGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  /**
   * Streams column-level grants for schema sc to action, one TableColumnGrant per granted column.
   */
  fun processTableColumnGrants(transaction: DBTransaction, sc: Db2Schema, action: (TableColumnGrant) -> Unit) {
    // Unlike the other per-schema queries, this one has no join and no owner filter, so grants
    // held by the table owner are not excluded. The ordering puts colno last. Rows that share
    // grantee, granteetype, tabname, privtype and grantable therefore arrive as one run with
    // ascending column numbers, for example colno 0, 2, 5 for one grantee's update grant on one
    // table.
    val query: String = """
      select grantee, granteetype, tabname,
             colno, privtype, grantable
          from syscat.colauth where tabschema = ?
          order by grantee, granteetype, tabname, privtype, grantable, colno
    """.trimIndent()
    // The schema name is the only bind argument and fills the tabschema placeholder.
    processList(transaction, TableColumnGrant::class.java, query, arrayOf(sc.name), null, null, action)
  }

  class RoleInfo {
    /**
     * Long.MIN_VALUE is the value left in place when no column fills roleid. The ids of the module
     * element classes below use the same default.
     */
    @JvmField var roleid: Long = Long.MIN_VALUE
    @JvmField var rolename: String = ""
    @JvmField var remarks: String? = null
  }

  class SchemaInfo {
    @JvmField var schemaname: String = ""
    @JvmField var remarks: String? = null
  }

  /**
   * One row per table or table-like object. base_tabschema and base_tabname are nullable and stay
   * null when the row does not supply them.
   */
  class TableInfo {
    @JvmField var tabname: String = ""
    @JvmField var type: String = ""
    @JvmField var base_tabschema: String? = null
    @JvmField var base_tabname: String? = null
    @JvmField var partition_mode: String? = null
    @JvmField var tableorg: String = ""
    @JvmField var clustered: String? = null
    /**
     * pctfree starts at -1 and keeps that value if the row leaves it unset.
     */
    @JvmField var pctfree: Int = -1
    @JvmField var remarks: String? = null
  }

  /**
   * Schema grant row produced by processSchemaGrants. On old servers the nine aliased columns
   * always arrive as 'N'.
   */
  class SchemaGrant {
    @JvmField var grantee: String = ""
    /**
     * granteetype defaults to 'U', and every privilege flag defaults to 'N' until the row sets it.
     * The same defaults appear in each grant class below.
     */
    @JvmField var granteetype: Char = 'U'
    @JvmField var schemaname: String = ""
    @JvmField var alterinauth: Char = 'N'
    @JvmField var createinauth: Char = 'N'
    @JvmField var dropinauth: Char = 'N'
    @JvmField var selectinauth: Char = 'N'
    @JvmField var insertinauth: Char = 'N'
    @JvmField var updateinauth: Char = 'N'
    @JvmField var deleteinauth: Char = 'N'
    @JvmField var executeinauth: Char = 'N'
    @JvmField var schemaadmauth: Char = 'N'
    @JvmField var accessctrlauth: Char = 'N'
    @JvmField var dataaccessauth: Char = 'N'
    @JvmField var loadauth: Char = 'N'
  }

  /**
   * Database grant row produced by processDatabaseGrants. Each flag field corresponds to one
   * selected column of syscat.dbauth.
   */
  class DatabaseGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var bindaddauth: Char = 'N'
    @JvmField var connectauth: Char = 'N'
    @JvmField var createtabauth: Char = 'N'
    @JvmField var dbadmauth: Char = 'N'
    @JvmField var externalroutineauth: Char = 'N'
    @JvmField var implschemaauth: Char = 'N'
    @JvmField var loadauth: Char = 'N'
    @JvmField var nofenceauth: Char = 'N'
    @JvmField var quiesceconnectauth: Char = 'N'
    @JvmField var libraryadmauth: Char = 'N'
    @JvmField var securityadmauth: Char = 'N'
    @JvmField var sqladmauth: Char = 'N'
    @JvmField var wlmadmauth: Char = 'N'
    @JvmField var explainauth: Char = 'N'
    @JvmField var dataaccessauth: Char = 'N'
    @JvmField var accessctrlauth: Char = 'N'
    @JvmField var createsecureauth: Char = 'N'
  }

  /**
   * Variable grant row with separate read and write flags for the variable named by varname.
   */
  class VariableGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var varname: String = ""
    @JvmField var readauth: Char = 'N'
    @JvmField var writeauth: Char = 'N'
  }

  /**
   * Routine grant row keyed by specificname, the same key the join in processRoutineGrants uses.
   */
  class RoutineGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var specificname: String = ""
    @JvmField var executeauth: Char = 'N'
  }

  /**
   * Module grant row carrying the module's execute flag.
   */
  class ModuleGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var modulename: String = ""
    @JvmField var executeauth: Char = 'N'
  }

  /**
   * Index grant row carrying only the control flag.
   */
  class IndexGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var indname: String = ""
    @JvmField var controlauth: Char = 'N'
  }

  /**
   * Sequence grant row with separate alter and usage flags.
   */
  class SequenceGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var seqname: String = ""
    @JvmField var alterauth: Char = 'N'
    @JvmField var usageauth: Char = 'N'
  }

  /**
   * Table grant row whose eight flags are in the same order as the columns selected in
   * processTableGrants.
   */
  class TableGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var tabname: String = ""
    @JvmField var controlauth: Char = 'N'
    @JvmField var alterauth: Char = 'N'
    @JvmField var deleteauth: Char = 'N'
    @JvmField var indexauth: Char = 'N'
    @JvmField var insertauth: Char = 'N'
    @JvmField var refauth: Char = 'N'
    @JvmField var selectauth: Char = 'N'
    @JvmField var updateauth: Char = 'N'
  }

  /**
   * Column grant row with one column per row. The query's ordering groups consecutive rows by
   * privilege and grantable flag.
   */
  class TableColumnGrant {
    @JvmField var grantee: String = ""
    @JvmField var granteetype: Char = 'U'
    @JvmField var tabname: String = ""
    /**
     * colno is a column number, not a name. Resolving it to a column requires matching it against
     * the same table's ColumnInfo.colno.
     */
    @JvmField var colno: Int = 0
    @JvmField var privtype: Char = 'U'
    @JvmField var grantable: Char = 'N'
  }

  /**
   * Column row. Several fields are nullable because the catalog may leave them empty. They include
   * codepage, default, text, seqid and partkeyseq.
   */
  class ColumnInfo {
    @JvmField var tabname: String = ""
    /**
     * colno defaults to -1, so an unset value cannot be mistaken for column 0.
     */
    @JvmField var colno: Int = -1
    @JvmField var colname: String = ""
    @JvmField var typeschema: String = ""
    @JvmField var typename: String = ""
    @JvmField var length: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var codepage: Int? = null
    /**
     * default and `class` below are ordinary field names here. Only `class` needs backticks,
     * because it is a Kotlin keyword.
     */
    @JvmField var default: String? = null
    @JvmField var nulls: String = ""
    @JvmField var identity: String = ""
    @JvmField var remarks: String? = null
    @JvmField var generated: String = ""
    @JvmField var text: String? = null
    @JvmField var seqid: Long? = null
    @JvmField var inline_length: Int = 0
    @JvmField var partkeyseq: Int? = null
  }

  /**
   * Index row. It carries both the index schema and the table schema, since an index's schema can
   * differ from its table's.
   */
  class IndexInfo {
    @JvmField var indname: String = ""
    @JvmField var indschema: String = ""
    @JvmField var tabname: String = ""
    @JvmField var tabschema: String = ""
    @JvmField var uniquerule: String = ""
    @JvmField var indextype: String = ""
    @JvmField var viewname: String? = null
    @JvmField var typemodel: String? = null
    @JvmField var hashed: String? = null
    @JvmField var datatype: String? = null
    @JvmField var length: Int? = null
    @JvmField var scale: Int? = null
    @JvmField var pattern: String? = null
    @JvmField var remarks: String? = null
  }

  /**
   * Index extension rows. The four classes that follow share the iename field, which lets
   * parameters, methods and source text be attached to their extension.
   */
  class IndexExtensionInfo {
    @JvmField var iename: String = ""
    @JvmField var remarks: String? = null
  }

  class IndexExtensionSourceInfo {
    @JvmField var iename: String = ""
    @JvmField var text: String = ""
  }

  /**
   * ordinal defaults to -1 and gives the parameter's position once set.
   */
  class IndexExtensionParameterInfo {
    @JvmField var iename: String = ""
    @JvmField var ordinal: Int = -1
    @JvmField var parmname: String = ""
    @JvmField var typeschema: String = ""
    @JvmField var typename: String = ""
    @JvmField var length: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var codepage: Int = 0
    @JvmField var parmtype: String = ""
  }

  /**
   * methodid uses Long.MIN_VALUE as its default, like the other id fields.
   */
  class IndexExtensionMethodInfo {
    @JvmField var iename: String = ""
    @JvmField var methodname: String = ""
    @JvmField var methodid: Long = Long.MIN_VALUE
    @JvmField var remarks: String? = null
  }

  /**
   * colorder is kept as a String taken directly from the row.
   */
  class IndexColumnInfo {
    @JvmField var indname: String = ""
    @JvmField var tabname: String = ""
    @JvmField var indschema: String = ""
    @JvmField var colname: String = ""
    @JvmField var colorder: String = ""
  }

  /**
   * Generic constraint row. Foreign key, key column and check details come from the separate row
   * classes that follow.
   */
  class TableConstraintInfo {
    @JvmField var tabname: String = ""
    @JvmField var constname: String = ""
    @JvmField var type: String = ""
    @JvmField var remarks: String? = null
  }

  /**
   * Foreign key row. The referenced key is identified by reftabschema, reftabname and refkeyname
   * together.
   */
  class ForeignKeyInfo {
    @JvmField var tabname: String = ""
    @JvmField var constname: String = ""
    @JvmField var reftabschema: String = ""
    @JvmField var reftabname: String = ""
    @JvmField var refkeyname: String = ""
    @JvmField var deleterule: String = ""
    @JvmField var updaterule: String = ""
  }

  /**
   * Key column row that links fullkeyname to one colname per row.
   */
  class KeyColumnInfo {
    @JvmField var fullkeyname: String = ""
    @JvmField var colname: String = ""
  }

  class CheckInfo {
    @JvmField var constname: String = ""
    @JvmField var tabname: String = ""
    @JvmField var type: String = ""
    @JvmField var text: String = ""
  }

  /**
   * Trigger row. The three event fields are separate strings and are not combined into one value.
   */
  class TriggerInfo {
    @JvmField var trigname: String = ""
    @JvmField var trigschema: String = ""
    @JvmField var tabname: String = ""
    @JvmField var granularity: String = ""
    @JvmField var trigtime: String = ""
    @JvmField var eventupdate: String = ""
    @JvmField var eventdelete: String = ""
    @JvmField var eventinsert: String = ""
    @JvmField var remarks: String? = null
  }

  /**
   * Trigger source rows carry the trigger's schema and table, so the text can be matched to a
   * TriggerInfo on all three identifying fields.
   */
  class TriggerSourceInfo {
    @JvmField var trigname: String = ""
    @JvmField var trigschema: String = ""
    @JvmField var tabname: String = ""
    @JvmField var text: String = ""
  }

  /**
   * View source text keyed only by viewname.
   */
  class ViewSourceInfo {
    @JvmField var viewname: String = ""
    @JvmField var text: String = ""
  }

  /**
   * Module row. Its moduleid is the value that the module element rows below store in their module
   * id fields.
   */
  class ModuleInfo {
    @JvmField var moduleid: Long = Long.MIN_VALUE
    @JvmField var modulename: String = ""
    @JvmField var moduletype: String = ""
    @JvmField var base_moduleschema: String? = null
    @JvmField var base_modulename: String? = null
    @JvmField var remarks: String? = null
  }

  /**
   * Common view over variables, conditions, routines and types, so code can read or set id, name,
   * module id and published flag without knowing the concrete row class.
   */
  abstract class ModuleElementInfo {
    abstract var id: Long

    abstract var elementName: String

    /**
     * moduleId is nullable. A null value means the element's row had no module id.
     */
    abstract var moduleId: Long?

    abstract var isPublished: String
  }

  class VariableInfo : ModuleElementInfo() {
    @JvmField var varid: Long = Long.MIN_VALUE
    @JvmField var varname: String = ""
    @JvmField var varmoduleid: Long? = null
    @JvmField var published: String = ""
    @JvmField var typeschema: String? = null
    @JvmField var typemodulename: String? = null
    @JvmField var typename: String? = null
    @JvmField var length: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var codepage: Int? = null
    @JvmField var default: String? = null
    @JvmField var readonly: String = ""
    @JvmField var remarks: String? = null

    /**
     * Reading or writing id goes straight to varid. No separate backing field exists, so the two
     * can never disagree.
     */
    override var id: Long
      get() = varid
      set(value) { varid = value }

    override var elementName: String
      get() = varname
      set(value) { varname = value }

    override var moduleId: Long?
      get() = varmoduleid
      set(value) { varmoduleid = value }

    override var isPublished: String
      get() = published
      set(value) { published = value }
  }

  /**
   * Condition row. The accessors delegate to condid, condname, condmoduleid and published in the
   * same way as in VariableInfo.
   */
  class ConditionInfo : ModuleElementInfo() {
    @JvmField var condid: Long = Long.MIN_VALUE
    @JvmField var condname: String = ""
    @JvmField var condmoduleid: Long? = null
    @JvmField var published: String = ""
    @JvmField var sqlstate: String? = null

    /**
     * Each override maps one abstract property onto one concrete column.
     */
    override var id: Long
      get() = condid
      set(value) { condid = value }

    override var elementName: String
      get() = condname
      set(value) { condname = value }

    override var moduleId: Long?
      get() = condmoduleid
      set(value) { condmoduleid = value }

    override var isPublished: String
      get() = published
      set(value) { published = value }
  }

  /**
   * Routine row, shared by routines and methods. The four ModuleElementInfo properties delegate to
   * routineid, routinename, routinemoduleid and published.
   */
  class RoutineInfo : ModuleElementInfo() {
    @JvmField var routineid: Long = Long.MIN_VALUE
    @JvmField var routinename: String = ""
    @JvmField var specificname: String = ""
    @JvmField var routinemoduleid: Long? = null
    @JvmField var published: String = ""
    @JvmField var routinetype: String = ""
    @JvmField var return_typeschema: String? = null
    @JvmField var return_typemodule: String? = null
    @JvmField var return_typename: String? = null
    @JvmField var subject_typeschema: String? = null
    @JvmField var subject_typename: String? = null
    @JvmField var overridden_methodid: Long? = null
    @JvmField var scratchpad_length: Int = 0
    @JvmField var finalcall: String = ""
    @JvmField var parallel: String = ""
    @JvmField var origin: String? = null
    @JvmField var language: String = ""
    @JvmField var result_sets: Int? = null
    @JvmField var deterministic: String = ""
    @JvmField var external_action: String = ""
    @JvmField var sql_data_access: String = ""
    @JvmField var nullcall: String = ""
    @JvmField var parameter_style: String = ""
    @JvmField var fenced: String = ""
    @JvmField var threadsafe: String = ""
    @JvmField var dbinfo: String = ""
    /**
     * The nullable fields from here down, except remarks, start as an empty string rather than
     * null, so an unassigned value reads as "" and not as null.
     */
    @JvmField var newsavepointlevel: String? = ""
    @JvmField var implementation: String? = ""
    @JvmField var commit_on_return: String? = ""
    @JvmField var autonomous: String? = ""
    @JvmField var programtype: String? = ""
    @JvmField var jar_id: String? = ""
    @JvmField var jarschema: String? = ""
    /**
     * Backticks let the field use the keyword class as its name.
     */
    @JvmField var `class`: String? = ""
    @JvmField var secure: String? = ""
    @JvmField var remarks: String? = null

    override var id: Long
      get() = routineid
      set(value) { routineid = value }

    override var elementName: String
      get() = routinename
      set(value) { routinename = value }

    override var moduleId: Long?
      get() = routinemoduleid
      set(value) { routinemoduleid = value }

    override var isPublished: String
      get() = published
      set(value) { published = value }
  }

  /**
   * Routine parameter row, linked to its routine through specificname and, for module routines,
   * routinemoduleid.
   */
  class RoutineParameterInfo {
    @JvmField var specificname: String = ""
    @JvmField var routinemoduleid: Long? = null
    @JvmField var parmname: String? = null
    @JvmField var rowtype: String = ""
    @JvmField var ordinal: Int = -1
    @JvmField var typeschema: String? = null
    @JvmField var typemodule: String? = null
    @JvmField var typename: String? = null
    @JvmField var length: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var codepage: Int? = null
    @JvmField var default: String? = null
    @JvmField var locator: String? = null
  }

  /**
   * Routine source row keyed by routineid plus routinemoduleid. Its text may be null.
   */
  class RoutineSourceInfo {
    @JvmField var routineid: Long = Long.MIN_VALUE
    @JvmField var routinemoduleid: Long? = null
    @JvmField var text: String? = null
  }

  /**
   * Type row. Its accessors delegate to typeid, typename, typemoduleid and published.
   */
  class TypeInfo : ModuleElementInfo() {
    @JvmField var typeid: Long = Long.MIN_VALUE
    @JvmField var typename: String = ""
    @JvmField var typemoduleid: Long? = null
    @JvmField var published: String = ""
    @JvmField var metatype: String = ""
    @JvmField var instantiable: String = ""
    /**
     * final is a soft keyword in Kotlin, so it works as a field name without backticks, unlike
     * `class`.
     */
    @JvmField var final: String = ""
    @JvmField var with_func_access: String = ""
    @JvmField var sourceschema: String? = null
    @JvmField var sourcemodulename: String? = null
    @JvmField var sourcename: String? = null
    @JvmField var length: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var codepage: Int = 0
    @JvmField var array_length: Int? = null
    @JvmField var arrayindextypeschema: String? = null
    @JvmField var arrayindextypename: String? = null
    @JvmField var arrayindextypelength: Int? = null
    @JvmField var remarks: String? = null

    /**
     * The accessors expose typeid and the other type fields through the ModuleElementInfo view.
     */
    override var id: Long
      get() = typeid
      set(value) { typeid = value }

    override var elementName: String
      get() = typename
      set(value) { typename = value }

    override var moduleId: Long?
      get() = typemoduleid
      set(value) { typemoduleid = value }

    override var isPublished: String
      get() = published
      set(value) { published = value }
  }

  /**
   * Type attribute row. Its type is named by typename and typemodulename rather than by an id, and
   * ordinal gives the attribute's position.
   */
  class TypeAttributeInfo {
    @JvmField var typemodulename: String? = null
    @JvmField var typename: String = ""
    @JvmField var attr_name: String = ""
    @JvmField var ordinal: Int = -1
    @JvmField var attr_typeschema: String = ""
    @JvmField var attr_typemodulename: String? = null
    @JvmField var attr_typename: String = ""
    @JvmField var target_typeschema: String? = null
    @JvmField var target_typemodulename: String? = null
    @JvmField var target_typename: String? = null
    @JvmField var length: Int = 0
    @JvmField var scale: Int = 0
    @JvmField var codepage: Int = 0
  }

  /**
   * Dependency row. It links a type, named by typename and typemoduleid, to a base object
   * identified by bschema, bmodulename and bname.
   */
  class TypeDependencyInfo {
    @JvmField var typename: String = ""
    @JvmField var typemoduleid: Long? = null
    @JvmField var bschema: String = ""
    @JvmField var bmodulename: String? = null
    @JvmField var bname: String = ""
  }

  /**
   * Sequence row. seqtype and the base_ fields describe the sequence's kind and its base object.
   */
  class SequenceInfo {
    @JvmField var seqid: Long = Long.MIN_VALUE
    @JvmField var seqname: String = ""
    @JvmField var seqtype: String = ""
    @JvmField var base_seqschema: String? = null
    @JvmField var base_seqname: String? = null
    /**
     * The numeric bounds use BigDecimal, which has no fixed range, so a decimal sequence's limits
     * fit without truncation to Long.
     */
    @JvmField var increment: BigDecimal? = null
    @JvmField var start: BigDecimal? = null
    @JvmField var maxvalue: BigDecimal? = null
    @JvmField var minvalue: BigDecimal? = null
    /**
     * cache is a Long defaulting to 0, while the bounds above are nullable and stay null when
     * unset.
     */
    @JvmField var cache: Long = 0
    @JvmField var cycle: String = ""
    @JvmField var order: String = ""
    @JvmField var precision: Int = 0
    @JvmField var typeschema: String? = null
    @JvmField var typemodulename: String? = null
    @JvmField var typename: String? = null
    @JvmField var actual_typename: String? = null
    @JvmField var metatype: String? = null
    @JvmField var remarks: String? = null
  }

  /**
   * Hierarchy row that pairs a subtype name with the schema and name of its supertype.
   */
  class HierarchyInfo {
    @JvmField var sub_name: String = ""
    @JvmField var super_schema: String = ""
    @JvmField var super_name: String = ""
  }
}
