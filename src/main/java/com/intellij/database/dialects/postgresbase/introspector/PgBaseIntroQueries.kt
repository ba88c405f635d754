package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.base.introspector.BaseIntroQueries
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

/**
 * The catalog queries that every PostgreSQL-based DBMS answers: named queries of the DBMS's
 * script (over pg_catalog) and the row classes they are read into. A query of one schema takes the
 * schema's oid as its one parameter.
 */
abstract class PgBaseIntroQueries(scriptum: Scriptum) : BaseIntroQueries() {

  /** A row whose object has an owner, by the owner's role name. */
  interface OwnerHolder {
    val ownerName: String?
  }

  /**
   * A row of the database list; owner is the owning role's name, which OwnerHolder exposes as
   * ownerName.
   */
  class OneDatabase : OwnerHolder {
    /**
     * Long.MIN_VALUE is never an oid, since oids are unsigned 32-bit, so an id the query left
     * unset can still be told apart.
     */
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var is_template = false
    /**
     * Unlike the other flags, this one defaults to true, so a row that doesn't say otherwise is
     * taken as accepting connections.
     */
    @JvmField var allow_connections = true
    @JvmField var is_current = false
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  class OneSchema : OwnerHolder {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var description: String? = null
    @JvmField var is_current = false
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  class OneTable : OwnerHolder {
    @JvmField var table_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var table_name: String? = null
    @JvmField var table_kind: Char = REL_TABLE
    /**
     * 'p' is pg_class.relpersistence for a permanent relation, and it is the value assumed when
     * the query gives none.
     */
    @JvmField var persistence: Char = 'p'
    @JvmField var is_partition = false
    @JvmField var partition_key: String? = null
    @JvmField var partition_expression: String? = null
    @JvmField var options: Array<String>? = null
    @JvmField var ancestors: Array<Long>? = null
    @JvmField var successors: Array<Long>? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  class OneColumn {
    @JvmField var table_id: Long = Long.MIN_VALUE
    /**
     * Short because pg_attribute.attnum is a 2-byte integer; AttrAcl.attr_position has the same
     * type.
     */
    @JvmField var column_position: Short = 0
    @JvmField var column_name: String? = null
    @JvmField var type_spec: String? = null
    @JvmField var type_id: Long = 0
    @JvmField var mandatory = false
    @JvmField var column_default: String? = null
    @JvmField var identity_kind: Char = '\u0000'
    @JvmField var generated: String = ""
    @JvmField var is_hidden = false
    @JvmField var inherited = false
    @JvmField var description: String? = null
    /** The sequence the column owns (serial, identity). */
    @JvmField var sequence_name: String? = null
  }

  class OneConstraint {
    @JvmField var table_id: Long = Long.MIN_VALUE
    @JvmField var constraint_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var constraint_name: String? = null
    @JvmField var constraint_type: Char = '\u0000'
    @JvmField var columns: String? = null
    /**
     * 0, not Long.MIN_VALUE, because oid 0 means no object in the catalog, as for a constraint
     * without an index or a referenced table.
     */
    @JvmField var index_id: Long = 0
    @JvmField var ref_table_id: Long = 0
    @JvmField var ref_columns: String? = null
    /**
     * PostgreSQL's: the referenced table's schema, name and referenced columns as the catalog names them, in place of
     * [ref_table_id] and [ref_columns], which only the other dialects' queries select.
     */
    @JvmField var ref_schema: String? = null
    @JvmField var ref_table: String? = null
    @JvmField var ref_column_names: Array<String>? = null
    /**
     * 'a' is pg_constraint's code for NO ACTION, the default for both on_update and on_delete.
     */
    @JvmField var on_update: Char = 'a'
    @JvmField var on_delete: Char = 'a'
    @JvmField var is_deferrable = false
    @JvmField var is_init_deferred = false
    @JvmField var predicate: String? = null
    @JvmField var description: String? = null
  }

  /** A routine-like row whose arguments come with it: their names, types and modes by position. */
  interface ArgsHolder {
    /**
     * Entries of names and modes may be null, but entries of types may not. pg_proc leaves
     * proargmodes null when every argument is IN, so the whole modes array may be null.
     */
    val argNames: Array<String?>?
    val argTypes: Array<String>?
    val argModes: Array<String?>?
    /** The result's type, or null when there is none. */
    val resultType: String?
  }

  /**
   * An aggregate row; the transition and final functions and the transition type come as text, and
   * the owner comes by role name.
   */
  class OneAggregate : ArgsHolder, OwnerHolder {
    @JvmField var aggregate_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var aggregate_name: String? = null
    @JvmField var arg_names: Array<String?>? = null
    @JvmField var arg_types: Array<String>? = null
    @JvmField var arg_modes: Array<String?>? = null
    @JvmField var result_type: String? = null
    @JvmField var transition_function: String? = null
    @JvmField var final_function: String? = null
    @JvmField var transition_type: String? = null
    @JvmField var initial_value: String? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    /**
     * These map the row's snake_case fields onto ArgsHolder and OwnerHolder.
     */
    override val argNames get() = arg_names
    override val argTypes get() = arg_types
    override val argModes get() = arg_modes
    override val resultType get() = result_type
    override val ownerName: String? get() = owner
  }

  /** The access list of an object (a relation, routine, type, schema ...), by its oid. */
  class OneAcl {
    @JvmField var object_id: Long = Long.MIN_VALUE
    /**
     * Each aclitem as text; null where the catalog keeps no list, which in PostgreSQL means the
     * object has its default privileges.
     */
    @JvmField var acl: Array<String>? = null
  }

  /** The access list of one column of a relation. */
  class AttrAcl {
    @JvmField var object_id: Long = Long.MIN_VALUE
    /**
     * The column's attnum within the relation object_id.
     */
    @JvmField var attr_position: Short = 0
    @JvmField var acl: Array<String>? = null
  }

  /**
   * Each query is found in the script by name and read as a list of rows of the given class.
   */
  val listDatabases: SqlQuery<List<OneDatabase>> = scriptum.query("ListDatabases", Layouts.listOf(Layouts.structOf(OneDatabase::class.java)))
  val listSchemas: SqlQuery<List<OneSchema>> = scriptum.query("ListSchemas", Layouts.listOf(Layouts.structOf(OneSchema::class.java)))
  val retrieveTables: SqlQuery<List<OneTable>> = scriptum.query("RetrieveTables", Layouts.listOf(Layouts.structOf(OneTable::class.java)))
  val retrieveColumns: SqlQuery<List<OneColumn>> = scriptum.query("RetrieveColumns", Layouts.listOf(Layouts.structOf(OneColumn::class.java)))
  val retrieveConstraints: SqlQuery<List<OneConstraint>> = scriptum.query("RetrieveConstraints", Layouts.listOf(Layouts.structOf(OneConstraint::class.java)))
  /** The oids of the schema's aggregates, to tell the dropped ones. */
  val retrieveExistentAggregates: SqlQuery<LongArray> = scriptum.query("RetrieveExistentAggregates", Layouts.columnOfLongs(100))
  val retrieveAggregates: SqlQuery<List<OneAggregate>> = scriptum.query("RetrieveAggregates", Layouts.listOf(Layouts.structOf(OneAggregate::class.java)))
  /**
   * Keyed by the boxed Long class, because the map's keys are objects and the primitive long class
   * would not describe them.
   */
  val retrieveViewSources: SqlQuery<Map<Long, String>> = scriptum.query("RetrieveViewSources", Layouts.hashMapOf(Long::class.javaObjectType, String::class.java))

  /** The access lists of the server-wide objects (tablespaces, databases) changed since [tx] (all for null). */
  abstract fun processObjectAcls(transaction: DBTransaction, db: PgBaseDatabase, tx: Long?, action: (OneAcl) -> Unit)

  /** The access lists of the schema's relations, routines and types changed since [tx] (all for null). */
  abstract fun processObjectAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (OneAcl) -> Unit)

  /** The access lists of the columns of the schema's relations, ordered by relation and column. */
  abstract fun processColumnAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (AttrAcl) -> Unit)

  /** How a transaction id parameter is written in a query. */
  open fun xidParam(): String = "?::xid"

  /**
   * The checks telling whether a schema changed since a transaction: each gives a query (taking
   * [params]: the schema's oid and the transaction id) that counts the changed catalog rows, or
   * null when it doesn't apply to the schema.
   */
  open fun schemaCheckers(): Sequence<(PgBaseSchema, List<Any>) -> String?> = sequenceOf(
    { sc, params -> defaultCheck(sc, params, "pg_class", "relnamespace") },
    { sc, params -> defaultCheck(sc, params, "pg_proc", "pronamespace") },
    { sc, params -> defaultCheck(sc, params, "pg_type", "typnamespace") },
    { sc, params -> defaultCheck(sc, params, "pg_constraint", "connamespace") },
  )

  /** Counts the rows of the catalog [table] in the schema (by [nsColumn]) changed since the transaction. */
  protected fun defaultCheck(sc: PgBaseSchema, params: List<Any>, table: String, nsColumn: String): String =
    "select count(*) from pg_catalog.$table T where T.$nsColumn = ?::oid and pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})"

  /** As [defaultCheck], and also counts the changed comments on the rows of [table]. */
  protected fun defaultCheckWithComment(sc: PgBaseSchema, params: List<Any>, table: String, nsColumn: String): String =
    defaultCheck(sc, params, table, nsColumn) +
    " or exists(select 1 from pg_catalog.pg_description D join pg_catalog.$table T on D.objoid = T.oid" +
    " where D.classoid = 'pg_catalog.$table'::regclass and T.$nsColumn = ?::oid and pg_catalog.age(D.xmin) <= pg_catalog.age(${xidParam()}))"
}
