/*
 * Declares the row classes and queries that read a PostgreSQL or Greenplum catalog into the model.
 * Most queries are looked up in the scriptum by name and return a list of one row class, a column
 * of oids, a map or a single value; the time-zone and superuser queries carry their own SQL. The
 * row classes are mutable holders whose defaults stand until a result row fills them, and those
 * with an owner answer OwnerHolder.ownerName from their owner field. The check functions at the
 * end count a schema's operator family members and enum labels whose xmin is no older than a given
 * transaction, and subclasses supply processObjectAcls.
 */
package com.intellij.database.dialects.postgresgreenplumbase.introspector

import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

/**
 * The catalog queries that PostgreSQL and Greenplum share (indexes, sequences, routines,
 * triggers, types, extensions) with their row classes.
 */
abstract class PgGPlumBaseIntroQueries(scriptum: Scriptum) : PgBaseIntroQueries(scriptum) {

  /**
   * One role's row: its attribute flags, its connection limit, its expiry kept as text, and its
   * per-role settings as a string array.
   */
  class OneRole {
    /**
     * Ids default to Long.MIN_VALUE, which no oid can be because oids are unsigned, so a row that
     * never got an id shows it; the id fields of the other rows share this default.
     */
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var name: String? = null
    @JvmField var is_super = false
    @JvmField var is_inherit = false
    @JvmField var can_createrole = false
    @JvmField var can_createdb = false
    @JvmField var can_login = false
    @JvmField var is_replication = false
    @JvmField var bypass_rls = false
    /**
     * -1 is the catalog's value for no connection limit, so a role row that sets none reads as
     * unlimited.
     */
    @JvmField var conn_limit: Long = -1
    @JvmField var valid_until: String? = null
    @JvmField var config: Array<String>? = null
    @JvmField var description: String? = null
    /** CockroachDB's role options: flags and key=value pairs, comma-separated (`CREATEROLE, VALID UNTIL=...`). */
    @JvmField var role_options: String? = null
  }

  /**
   * One sequence's row; its next value, limits, step and cache are boxed Longs, so each can be
   * null, unlike the primitive ids.
   */
  class OneSequence : OwnerHolder {
    @JvmField var sequence_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var sequence_name: String? = null
    @JvmField var next_value: Long? = null
    @JvmField var min_value: Long? = null
    @JvmField var max_value: Long? = null
    @JvmField var inc_value: Long? = null
    @JvmField var cycle_option = false
    @JvmField var cache_size: Long? = null
    @JvmField var data_type: String? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    /** Whether a table column owns the sequence (serial, identity). */
    @JvmField var owned_by_column = false
    /**
     * Answers OwnerHolder from the owner column, as every other owned row here does, so code that
     * works on owners can take any of these rows the same way.
     */
    override val ownerName: String? get() = owner
  }

  /**
   * One index row, tied to its table by table_id; its key columns arrive separately as
   * OneIndexColumn rows that carry the same index_id.
   */
  class OneIndex {
    @JvmField var table_id: Long = Long.MIN_VALUE
    @JvmField var index_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var index_name: String? = null
    @JvmField var is_unique = false
    @JvmField var is_primary = false
    @JvmField var is_clustered = false
    @JvmField var access_method: String? = null
    @JvmField var condition: String? = null
    @JvmField var description: String? = null
    /** Whether it is an inverted index (CockroachDB). */
    @JvmField var is_inverted = false
  }

  /** One key column of an index: a table column, or (at position 0) an expression. */
  class OneIndexColumn {
    @JvmField var index_id: Long = Long.MIN_VALUE
    @JvmField var column_position: Short = 0
    @JvmField var table_column: Short = 0
    @JvmField var column_expression: String? = null
    @JvmField var is_desc = false
    @JvmField var is_included = false
    /** Whether the table column is a hidden one (CockroachDB). */
    @JvmField var is_hidden = false
  }

  /**
   * One routine's row; kind and volatility hold the catalog's one-letter codes, defaulting to 'f'
   * (a plain function) and 'v' (volatile), the same choices PgRoutineKind and PgVolatilityKind
   * name.
   */
  class OneRoutine : OwnerHolder {
    @JvmField var routine_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var routine_name: String? = null
    @JvmField var kind: Char = 'f'
    @JvmField var volatility: Char = 'v'
    @JvmField var is_strict = false
    @JvmField var is_security_definer = false
    @JvmField var returns_set = false
    @JvmField var returns_trigger = false
    /**
     * cost and rows are planner estimates; the catalog keeps rows at 0 for a routine that does not
     * return a set, which returns_set tells.
     */
    @JvmField var cost: Float = 0f
    @JvmField var rows: Float = 0f
    @JvmField var language: String? = null
    @JvmField var arguments_def: String? = null
    @JvmField var result_def: String? = null
    @JvmField var source_text: String? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /** One argument of a routine; position 0 is the result of a function. */
  class OneArgument {
    /**
     * Arguments arrive apart from their routines and are matched to them by routine_id, with
     * position giving their order.
     */
    @JvmField var routine_id: Long = Long.MIN_VALUE
    @JvmField var position: Short = 0
    @JvmField var name: String? = null
    /**
     * mode is the catalog's letter for the argument's direction; the default 'i' is a plain input
     * argument.
     */
    @JvmField var mode: Char = 'i'
    @JvmField var type_spec: String? = null
  }

  class OneTrigger {
    @JvmField var table_id: Long = Long.MIN_VALUE
    @JvmField var trigger_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var trigger_name: String? = null
    /**
     * bits is the trigger's packed type mask (timing, row or statement level, and events) as the
     * catalog stores it, which fits a Short.
     */
    @JvmField var bits: Short = 0
    /**
     * 'O' is the catalog's letter for a trigger that fires in the default (origin) replication
     * role.
     */
    @JvmField var enabled: Char = 'O'
    @JvmField var function_name: String? = null
    @JvmField var is_constraint = false
    @JvmField var is_deferrable = false
    @JvmField var is_init_deferred = false
    @JvmField var description: String? = null
    /** The CREATE TRIGGER statement that the server writes of it (`pg_get_triggerdef`). */
    @JvmField var source_text: String? = null
    /** The positions of its `UPDATE OF` columns. */
    @JvmField var columns: Array<Long>? = null
  }

  /** An enum, composite or domain type. */
  class OneType : OwnerHolder {
    @JvmField var type_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var type_name: String? = null
    @JvmField var type_kind: Char = '\u0000'
    @JvmField var base_type: String? = null
    @JvmField var not_null = false
    @JvmField var default_expression: String? = null
    @JvmField var definition: String? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /**
   * One CHECK constraint of a domain, tied to its type by type_id; retrieveExistentDataTypeChecks
   * lists the constraint oids still present, to tell which ones were dropped.
   */
  class OneDataTypeCheck {
    @JvmField var type_id: Long = Long.MIN_VALUE
    @JvmField var constraint_id: Long = Long.MIN_VALUE
    @JvmField var constraint_state_number: Long = 0
    @JvmField var constraint_name: String? = null
    @JvmField var predicate: String? = null
  }

  class OneForeignTable : OwnerHolder {
    @JvmField var table_id: Long = Long.MIN_VALUE
    @JvmField var table_server: String? = null
    /**
     * Unlike the other options arrays here, table_options is typed non-null and starts empty.
     */
    @JvmField var table_options: Array<String> = arrayOf()
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  class OneOperator : OwnerHolder {
    @JvmField var operator_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var operator_name: String? = null
    /**
     * kind defaults to 'b', the catalog's letter for a binary operator; left_type or right_type is
     * absent for a prefix or postfix operator, as signature() writes with none.
     */
    @JvmField var kind: Char = 'b'
    @JvmField var left_type: String? = null
    @JvmField var right_type: String? = null
    @JvmField var result_type: String? = null
    @JvmField var call_routine: String? = null
    @JvmField var commute_operator: String? = null
    @JvmField var negate_operator: String? = null
    @JvmField var restrict_routine: String? = null
    @JvmField var join_routine: String? = null
    @JvmField var hashes = false
    @JvmField var merges = false
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  class OneForeignDataWrapper : OwnerHolder {
    /**
     * handler and validator name the wrapper's routines, and options holds its name=value
     * settings.
     */
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var handler: String? = null
    @JvmField var validator: String? = null
    @JvmField var options: Array<String>? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /**
   * One foreign server, linked to its wrapper by fdw_id; its user mappings arrive as
   * OneUserMapping rows whose server_id matches id.
   */
  class OneForeignServer : OwnerHolder {
    @JvmField var fdw_id: Long = Long.MIN_VALUE
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var type: String? = null
    @JvmField var version: String? = null
    @JvmField var options: Array<String>? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /** A user mapping of a server, named by its user (`public` for PUBLIC). */
  class OneUserMapping {
    @JvmField var server_id: Long = Long.MIN_VALUE
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var user: String? = null
    @JvmField var options: Array<String>? = null
  }

  /**
   * collate and ctype are the collation's sorting and character classification locale names.
   */
  class OneCollation : OwnerHolder {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var collate: String? = null
    @JvmField var ctype: String? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /** An operator family or class; a class names its family and types. */
  class OneOperatorAmHolder : OwnerHolder {
    /**
     * retrieveOperatorFamilies and retrieveOperatorClasses both fill this class; in_type, key_type
     * and is_default describe a class and mean nothing for a family.
     */
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var access_method: String? = null
    @JvmField var family_name: String? = null
    @JvmField var in_type: String? = null
    @JvmField var key_type: String? = null
    @JvmField var is_default = false
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /** An operator of an operator family (pg_amop). */
  class OneAmOp {
    /**
     * strategy is the operator's number within its family's access method, and operator_sig
     * identifies the operator as text alongside its oid.
     */
    @JvmField var family_id: Long = Long.MIN_VALUE
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var strategy: Int = 0
    @JvmField var operator_id: Long = Long.MIN_VALUE
    @JvmField var operator_sig: String? = null
    @JvmField var sort_family_id: Long = Long.MIN_VALUE
    @JvmField var sort_family: String? = null
  }

  /** A support routine of an operator family (pg_amproc). */
  class OneAmProc {
    @JvmField var family_id: Long = Long.MIN_VALUE
    @JvmField var id: Long = Long.MIN_VALUE
    /**
     * support_num is the routine's support number in the family, and left_type and right_type the
     * types it is registered for.
     */
    @JvmField var support_num: Int = 0
    @JvmField var left_type: String? = null
    @JvmField var right_type: String? = null
    @JvmField var proc_id: Long = Long.MIN_VALUE
    @JvmField var proc_sig: String? = null
  }

  class OneTablespace : OwnerHolder {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var location: String? = null
    @JvmField var options: Array<String>? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    override val ownerName: String? get() = owner
  }

  /** A procedural language with its handler, inline handler and validator routines (by schema and name). */
  class OneLanguage {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var trusted = false
    /**
     * Each of the three routines comes as a separate schema and name pair rather than as an oid or
     * signature.
     */
    @JvmField var handler_schema: String? = null
    @JvmField var handler_name: String? = null
    @JvmField var inline_schema: String? = null
    @JvmField var inline_name: String? = null
    @JvmField var validator_schema: String? = null
    @JvmField var validator_name: String? = null
    @JvmField var description: String? = null
  }

  class OneAccessMethod {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    /**
     * type is the catalog's access method letter; the default 'i' is an index method, as against
     * 't' for a table method.
     */
    @JvmField var type: Char = 'i'
    @JvmField var handler: String? = null
    @JvmField var description: String? = null
  }

  /** A cast, named by its source and target types. */
  class OneCast {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var source_type: String? = null
    @JvmField var target_type: String? = null
    @JvmField var function: String? = null
    /** The schema of [function], where the query gives the function by its name (else [function] is its whole signature). */
    @JvmField var function_schema: String? = null
    /**
     * context and method hold pg_cast's letters, the choices PgCastContext and PgCastMethod name:
     * by default 'e', explicit only, and 'f', through a function.
     */
    @JvmField var context: Char = 'e'
    @JvmField var method: Char = 'f'
    @JvmField var description: String? = null
  }

  class OneExtension {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    /**
     * version is the installed extension's version as text, and schema_name the schema that holds
     * its objects.
     */
    @JvmField var version: String? = null
    @JvmField var schema_name: String? = null
    @JvmField var description: String? = null
  }

  /**
   * Each query is fetched from the scriptum by its name; listOf(structOf(...)) returns a List of
   * the row class, one object per result row, built once per instance.
   */
  val retrieveRoles: SqlQuery<List<OneRole>> = scriptum.query("RetrieveRoles", Layouts.listOf(Layouts.structOf(OneRole::class.java)))
  val retrieveIndices: SqlQuery<List<OneIndex>> = scriptum.query("RetrieveIndices", Layouts.listOf(Layouts.structOf(OneIndex::class.java)))
  val retrieveIndexColumns: SqlQuery<List<OneIndexColumn>> = scriptum.query("RetrieveIndexColumns", Layouts.listOf(Layouts.structOf(OneIndexColumn::class.java)))
  val retrieveRoutines: SqlQuery<List<OneRoutine>> = scriptum.query("RetrieveRoutines", Layouts.listOf(Layouts.structOf(OneRoutine::class.java)))
  /**
   * Kept as its own query, so a routine's arguments are joined to it afterwards by routine_id.
   */
  val retrieveArguments: SqlQuery<List<OneArgument>> = scriptum.query("RetrieveArguments", Layouts.listOf(Layouts.structOf(OneArgument::class.java)))
  val retrieveTriggers: SqlQuery<List<OneTrigger>> = scriptum.query("RetrieveTriggers", Layouts.listOf(Layouts.structOf(OneTrigger::class.java)))
  val retrieveTypes: SqlQuery<List<OneType>> = scriptum.query("RetrieveTypes", Layouts.listOf(Layouts.structOf(OneType::class.java)))
  val retrieveDataTypeChecks: SqlQuery<List<OneDataTypeCheck>> = scriptum.query("RetrieveDataTypeChecks", Layouts.listOf(Layouts.structOf(OneDataTypeCheck::class.java)))
  /** The oids of the checks of the schema's domains, to tell the dropped ones. */
  val retrieveExistentDataTypeChecks: SqlQuery<LongArray> = scriptum.query("RetrieveExistentDataTypeChecks", Layouts.columnOfLongs(100))
  /** The labels of the schema's enum types in their order, by the type's oid. */
  val retrieveEnumLabels: SqlQuery<Map<Long, Array<String>>> = scriptum.query("RetrieveEnumLabels", Layouts.hashMapOf(Long::class.javaObjectType, Array<String>::class.java))
  val retrieveForeignTables: SqlQuery<List<OneForeignTable>> = scriptum.query("RetrieveForeignTables", Layouts.listOf(Layouts.structOf(OneForeignTable::class.java)))
  /** The oids of the schema's operators, to tell the dropped ones. */
  val retrieveExistentOperators: SqlQuery<LongArray> = scriptum.query("RetrieveExistentOperators", Layouts.columnOfLongs(100))
  /**
   * Full operator rows; retrieveExistentOperators above returns only the oids that still exist.
   */
  val retrieveOperators: SqlQuery<List<OneOperator>> = scriptum.query("RetrieveOperators", Layouts.listOf(Layouts.structOf(OneOperator::class.java)))
  val retrieveForeignDataWrappers: SqlQuery<List<OneForeignDataWrapper>> = scriptum.query("RetrieveForeignDataWrappers", Layouts.listOf(Layouts.structOf(OneForeignDataWrapper::class.java)))
  val retrieveForeignServers: SqlQuery<List<OneForeignServer>> = scriptum.query("RetrieveForeignServers", Layouts.listOf(Layouts.structOf(OneForeignServer::class.java)))
  val retrieveUserMappings: SqlQuery<List<OneUserMapping>> = scriptum.query("RetrieveUserMappings", Layouts.listOf(Layouts.structOf(OneUserMapping::class.java)))
  val retrieveCollations: SqlQuery<List<OneCollation>> = scriptum.query("RetrieveCollations", Layouts.listOf(Layouts.structOf(OneCollation::class.java)))
  val retrieveOperatorFamilies: SqlQuery<List<OneOperatorAmHolder>> = scriptum.query("RetrieveOperatorFamilies", Layouts.listOf(Layouts.structOf(OneOperatorAmHolder::class.java)))
  val retrieveOperatorClasses: SqlQuery<List<OneOperatorAmHolder>> = scriptum.query("RetrieveOperatorClasses", Layouts.listOf(Layouts.structOf(OneOperatorAmHolder::class.java)))
  /**
   * Operator and support-routine entries carry their family's oid in family_id, which links them
   * to the rows of retrieveOperatorFamilies.
   */
  val retrieveAccessMethodOperators: SqlQuery<List<OneAmOp>> = scriptum.query("RetrieveAccessMethodOperators", Layouts.listOf(Layouts.structOf(OneAmOp::class.java)))
  val retrieveAccessMethodProcedures: SqlQuery<List<OneAmProc>> = scriptum.query("RetrieveAccessMethodProcedures", Layouts.listOf(Layouts.structOf(OneAmProc::class.java)))
  val retrieveTablespaces: SqlQuery<List<OneTablespace>> = scriptum.query("RetrieveTablespaces", Layouts.listOf(Layouts.structOf(OneTablespace::class.java)))
  val retrieveLanguages: SqlQuery<List<OneLanguage>> = scriptum.query("RetrieveLanguages", Layouts.listOf(Layouts.structOf(OneLanguage::class.java)))
  val retrieveAccessMethods: SqlQuery<List<OneAccessMethod>> = scriptum.query("RetrieveAccessMethods", Layouts.listOf(Layouts.structOf(OneAccessMethod::class.java)))
  val retrieveCasts: SqlQuery<List<OneCast>> = scriptum.query("RetrieveCasts", Layouts.listOf(Layouts.structOf(OneCast::class.java)))
  val retrieveExtensions: SqlQuery<List<OneExtension>> = scriptum.query("RetrieveExtensions", Layouts.listOf(Layouts.structOf(OneExtension::class.java)))

  /** The server's text of a view (by its oid). */
  val nativeViewDefinition: SqlQuery<String> = scriptum.query("NativeViewDefinition", Layouts.singleOf(String::class.java))
  /** The server's CREATE statement of a routine (by its oid). */
  val nativeRoutineDefinition: SqlQuery<String> = scriptum.query("NativeRoutineDefinition", Layouts.singleOf(String::class.java))

  /** A time zone the server knows, by its full name. */
  class OneTimeZone {
    // Unlike the other rows' strings, both fields are non-null from the start; their names match
    // the two columns that retrieveTimeZones selects.
    @JvmField var name: String = ""
    @JvmField var abbrev: String = ""
  }

  /**
   * Carries its own SQL instead of a scriptum name; ordering by name returns the zones already
   * sorted, one OneTimeZone per zone name.
   */
  val retrieveTimeZones: SqlQuery<List<OneTimeZone>> =
    SqlQuery("select name, abbrev from pg_catalog.pg_timezone_names order by name", Layouts.listOf(Layouts.structOf(OneTimeZone::class.java)))

  /** Whether the session's user is a superuser (null when the server doesn't say). */
  fun isSuperUser(): SqlQuery<Boolean?> =
    SqlQuery("select rolsuper from pg_catalog.pg_roles where rolname = current_user", Layouts.singleOf(Boolean::class.javaObjectType))

  /** The access lists of the root's objects (tablespaces, databases) changed since [tx] (all for null). */
  abstract fun processObjectAcls(transaction: DBTransaction, root: PgGPlumBaseRoot, tx: Long?, noDbXmin: Boolean, action: (OneAcl) -> Unit)

  /**
   * Operator classes use the shared check, given pg_opclass and its schema column opcnamespace.
   */
  protected fun checkOpClass(sc: PgBaseSchema, params: List<Any>): String? = defaultCheckWithComment(sc, params, "pg_opclass", "opcnamespace")
  /**
   * Operator families use the same shared check, given pg_opfamily and its schema column
   * opfnamespace.
   */
  protected fun checkOpFamily(sc: PgBaseSchema, params: List<Any>): String? = defaultCheckWithComment(sc, params, "pg_opfamily", "opfnamespace")

  /** The operators of the schema's operator families, by their family. */
  protected fun checkAmOps(sc: PgBaseSchema, params: List<Any>): String? =
    "select count(*) from pg_catalog.pg_amop O join pg_catalog.pg_opfamily F on F.oid = O.amopfamily" +
    " where F.opfnamespace = ?::oid and pg_catalog.age(O.xmin) <= pg_catalog.age(${xidParam()})"

  /** The support routines of the schema's operator families, by their family. */
  protected fun checkAmProcs(sc: PgBaseSchema, params: List<Any>): String? =
    "select count(*) from pg_catalog.pg_amproc P join pg_catalog.pg_opfamily F on F.oid = P.amprocfamily" +
    " where F.opfnamespace = ?::oid and pg_catalog.age(P.xmin) <= pg_catalog.age(${xidParam()})"

  /** The labels of the schema's enum types, by their type. */
  protected fun checkEnums(sc: PgBaseSchema, params: List<Any>): String? =
    "select count(*) from pg_catalog.pg_enum E join pg_catalog.pg_type T on T.oid = E.enumtypid" +
    " where T.typnamespace = ?::oid and pg_catalog.age(E.xmin) <= pg_catalog.age(${xidParam()})"
}
