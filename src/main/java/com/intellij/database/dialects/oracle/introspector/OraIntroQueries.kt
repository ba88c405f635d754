package com.intellij.database.dialects.oracle.introspector

import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery
import java.sql.Timestamp
import kotlin.jvm.JvmField

/**
 * The catalog queries of [OraIntrospector], read from `OraIntroQueries.sql`. `#CAT` in a query
 * stands for the catalog views' prefix (`sys.DBA` or `sys.ALL`, see
 * [setOracleCatalogAccessModeParameters]); [forCatalog] puts it in. The row classes are filled by
 * column alias, so a field's name is the alias its query gives.
 */
object OraIntroQueries {
  /**
   * One row of ListSchemas: a schema's user id and name.
   */
  class OneSchema {
    @JvmField var user_id: Long = 0
    @JvmField var username = ""
  }

  /**
   * A user with its account status; either tablespace may be null.
   */
  class OneUser {
    @JvmField var user_id: Long = 0
    @JvmField var username = ""
    @JvmField var account_status = ""
    @JvmField var default_tablespace: String? = null
    @JvmField var temporary_tablespace: String? = null
  }

  // values of the two classes below are smart-cast by their readers, so they are vals (filled by reflection)
  class OneTable {
    @JvmField val object_id: Long = 0
    @JvmField val table_name = ""
    @JvmField val master_table_name: String? = null
    @JvmField val cluster_name: String? = null
    @JvmField val is_temp = false
    @JvmField val is_temp_preserved = false
    @JvmField val created_timestamp: Timestamp? = null
    @JvmField val modified_timestamp: Timestamp? = null
    /** 'C' clustered, 'I' index organized, else heap. */
    @JvmField val organization_kind = 'H'
    @JvmField val row_type_schema_name: String? = null
    @JvmField val row_type_name: String? = null
    @JvmField val is_mat_log = false
    @JvmField val is_mat_view = false
    @JvmField val has_mat_log = false
  }

  /**
   * Rows carry their table's name, so one result can hold the columns of many tables.
   */
  class OneColumn {
    @JvmField var table_name = ""
    @JvmField var column_name = ""
    @JvmField var column_id: Short = 0
    @JvmField var data_type: String? = null
    @JvmField var data_type_owner: String? = null
    /**
     * Starts at -1, not 0, so an unset precision stays apart from a precision of zero.
     */
    @JvmField var data_precision: Int = -1
    @JvmField var data_scale: Int = 0
    /** 'B' byte, 'C' char length semantics. */
    @JvmField var char_used: Char = 0.toChar()
    @JvmField var nullable = true
    @JvmField var data_default: String? = null
  }

  /**
   * The referenced owner, table and key and the delete rule may be null; the names before them may
   * not.
   */
  class OneConstraint {
    @JvmField var table_name = ""
    @JvmField var constraint_name = ""
    /** 'P' primary key, 'U' unique key, 'R' foreign key. */
    @JvmField var constraint_type = 'P'
    @JvmField var r_owner: String? = null
    @JvmField var r_table_name: String? = null
    /** The referenced key's name, of a foreign key. */
    @JvmField var r_constraint_name: String? = null
    @JvmField var delete_rule: String? = null
    @JvmField var is_deferrable = false
    @JvmField var is_deferred = false
    @JvmField var is_generated_name = false
  }

  class OneConstraintColumn {
    @JvmField var table_name = ""
    @JvmField var constraint_name = ""
    @JvmField var column_name = ""
    @JvmField var ref_column_name: String? = null
  }

  /**
   * One row per indexed column, so an index of n columns comes as n rows repeating its name,
   * object id and flags.
   */
  class OneIndexColumn {
    @JvmField var table_name = ""
    @JvmField var index_name = ""
    @JvmField var object_id: Long = 0
    @JvmField var is_unique = false
    @JvmField var is_bitmap = false
    @JvmField var column_name = ""
    @JvmField var is_descending = false
  }

  /** A table's comment (no column name) or a column's. */
  class OneComment {
    @JvmField var table_name = ""
    @JvmField var column_name: String? = null
    @JvmField var comments: String? = null
  }

  class OneView {
    @JvmField var object_id: Long = 0
    @JvmField var view_name = ""
    @JvmField var text: String? = null
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OneSingleRoutine {
    @JvmField var object_id: Long = 0
    @JvmField var routine_name = ""
    /** 'F' function, 'P' procedure. */
    @JvmField var routine_kind = 'P'
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OneSingleRoutineArgument {
    /**
     * Vals set by reflection, like OneTable's, so readers can smart-cast the nullable ones.
     */
    @JvmField val routine_name: String? = null
    @JvmField val position: Short = 0
    @JvmField val arg_name: String? = null
    /** As [com.intellij.database.model.ArgumentDirection.of] reads it. */
    @JvmField val arg_direction = 'I'
    @JvmField val type_mod: String? = null
    @JvmField val data_type_schema_name: String? = null
    @JvmField val data_type_package_name: String? = null
    @JvmField val data_type = ""
    @JvmField val is_defaulted = false
  }

  /**
   * One row per line of text, so a routine's source takes as many rows as it has lines.
   */
  class OneSourceLine {
    @JvmField var name = ""
    @JvmField var text: String? = null
  }

  class OneCluster {
    @JvmField var object_id: Long = 0
    @JvmField var cluster_name = ""
    /** `INDEX` or `HASH`. */
    @JvmField var cluster_type: String? = null
    /** The number of hash keys; 0 for an index cluster. */
    @JvmField var hash_cardinality: Int = 0
    @JvmField var is_single_table = false
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OneMatView {
    @JvmField var object_id: Long = 0
    @JvmField var mview_name = ""
    @JvmField var text: String? = null
    /** `COMPLETE`, `FAST`, `FORCE`, `NEVER`. */
    @JvmField var refresh_method: String? = null
    /** `DEMAND`, `COMMIT`, `NEVER`. */
    @JvmField var refresh_mode: String? = null
    @JvmField var is_modifiable = false
    @JvmField var is_prebuilt = false
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  class OneTrigger {
    @JvmField var object_id: Long = 0
    /** The table or view the trigger is on. */
    @JvmField var table_name = ""
    @JvmField var trigger_name = ""
    /** `BEFORE EACH ROW`, `AFTER STATEMENT`, `INSTEAD OF`, `COMPOUND` … */
    @JvmField var trigger_type: String? = null
    /** `INSERT OR UPDATE` … */
    @JvmField var triggering_event: String? = null
    @JvmField var when_clause: String? = null
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  /** A line of a trigger's source; major: its table or view, minor: the trigger. */
  class OneTriggerSourceLine {
    @JvmField var major_name = ""
    @JvmField var minor_name = ""
    @JvmField var text: String? = null
  }

  /**
   * schema_name lets this one row class serve both listSynonyms and listAllSynonyms.
   */
  class OneSynonym {
    @JvmField var object_id: Long = 0
    @JvmField var schema_name = ""
    @JvmField var synonym_name = ""
    @JvmField var target_schema_name: String? = null
    @JvmField var target_object_name: String? = null
    @JvmField var db_link: String? = null
    @JvmField var is_invalid = false
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  /** A column of a clustered table that stands for a column of its cluster, in the cluster's order. */
  class OneTableClusterColumn {
    @JvmField var table_name = ""
    @JvmField var column_name = ""
  }

  /** A major object of a schema, named on the level-1 pass: its kind as [oracleKindByMajorInternalCode] reads it. */
  class OneMajorName {
    @JvmField var schema_id: Long = 0
    @JvmField var object_id: Long = 0
    @JvmField var object_name = ""
    @JvmField var kind_code = ""
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var modified_timestamp: Timestamp? = null
  }

  /** A key's or foreign key's name ('P', 'U' or 'R') in a table of a schema. */
  class OneConstraintName {
    @JvmField var schema_name = ""
    @JvmField var table_name = ""
    @JvmField var constraint_name = ""
    @JvmField var constraint_type = 'P'
  }

  /** A database link of a schema: the user it connects as, its remote database and its DDL (`DBMS_METADATA.GET_DDL`). */
  class OneDbLink {
    @JvmField var db_link = ""
    @JvmField var user_name: String? = null
    @JvmField var host: String? = null
    @JvmField var created_timestamp: Timestamp? = null
    @JvmField var source: String? = null
  }

  /**
   * The scriptum of this class; every query below is taken from it by name when this object loads.
   */
  private val myScriptum: Scriptum = Scriptum.of(OraIntroQueries::class.java)
  /**
   * A query whose rows each become one object of the row class, handed back as a list.
   */
  private fun <T> list(name: String, row: Class<T>): SqlQuery<List<T>> = myScriptum.query(name, Layouts.listOf(Layouts.structOf(row)))

  /**
   * One value: the session's current schema name.
   */
  val currentSchema: SqlQuery<String> = myScriptum.query("CurrentSchema", Layouts.singleOf(String::class.java))
  /**
   * One string column, read into a plain list of strings.
   */
  val sessionPrivileges: SqlQuery<List<String>> = myScriptum.query("SessionPrivileges", Layouts.listOf(Layouts.oneOf(String::class.java)))
  val listSchemas: SqlQuery<List<OneSchema>> = list("ListSchemas", OneSchema::class.java)
  val listUsers: SqlQuery<List<OneUser>> = list("ListUsers", OneUser::class.java)
  val listTables: SqlQuery<List<OneTable>> = list("ListTables", OneTable::class.java)
  val listColumns: SqlQuery<List<OneColumn>> = list("ListColumns", OneColumn::class.java)
  val listConstraints: SqlQuery<List<OneConstraint>> = list("ListConstraints", OneConstraint::class.java)
  val listConstraintColumns: SqlQuery<List<OneConstraintColumn>> = list("ListConstraintColumns", OneConstraintColumn::class.java)
  val listIndexColumns: SqlQuery<List<OneIndexColumn>> = list("ListIndexColumns", OneIndexColumn::class.java)
  val listViews: SqlQuery<List<OneView>> = list("ListViews", OneView::class.java)
  val listComments: SqlQuery<List<OneComment>> = list("ListComments", OneComment::class.java)
  val listSingleRoutines: SqlQuery<List<OneSingleRoutine>> = list("ListSingleRoutines", OneSingleRoutine::class.java)
  val listSingleRoutinesArguments: SqlQuery<List<OneSingleRoutineArgument>> =
    list("ListSingleRoutinesArguments", OneSingleRoutineArgument::class.java)
  val listSingleRoutinesSources: SqlQuery<List<OneSourceLine>> = list("ListSingleRoutinesSources", OneSourceLine::class.java)
  val listClusters: SqlQuery<List<OneCluster>> = list("ListClusters", OneCluster::class.java)
  val listMatViews: SqlQuery<List<OneMatView>> = list("ListMatViews", OneMatView::class.java)
  val listTriggers: SqlQuery<List<OneTrigger>> = list("ListTriggers", OneTrigger::class.java)
  val listTriggerSources: SqlQuery<List<OneTriggerSourceLine>> = list("ListTriggerSources", OneTriggerSourceLine::class.java)
  val listSynonyms: SqlQuery<List<OneSynonym>> = list("ListSynonyms", OneSynonym::class.java)
  val listTableClusterColumns: SqlQuery<List<OneTableClusterColumn>> = list("ListTableClusterColumns", OneTableClusterColumn::class.java)
  /**
   * Taken by a query, so it is the server's time, not this machine's clock.
   */
  val currentTimestamp: SqlQuery<Timestamp> = myScriptum.query("CurrentTimestamp", Layouts.singleOf(Timestamp::class.java))
  val listMajorNames: SqlQuery<List<OneMajorName>> = list("ListMajorNames", OneMajorName::class.java)
  /**
   * Ids come as one LongArray, not as a list of boxed values.
   */
  val listObjectIds: SqlQuery<LongArray> = myScriptum.query("ListObjectIds", Layouts.columnOfLongs(1000))
  /**
   * The same row class as listSynonyms; schema_name tells synonyms of different schemas apart.
   */
  val listAllSynonyms: SqlQuery<List<OneSynonym>> = list("ListAllSynonyms", OneSynonym::class.java)
  /**
   * Rows name their schema and table, so one result can hold the constraint names of many schemas.
   */
  val listConstraintNames: SqlQuery<List<OneConstraintName>> = list("ListConstraintNames", OneConstraintName::class.java)
  val listDbLinks: SqlQuery<List<OneDbLink>> = list("ListDbLinks", OneDbLink::class.java)

  /** The query with `#CAT` replaced by the catalog prefix that [parameters] name. */
  fun <T> SqlQuery<T>.forCatalog(parameters: Map<String, Any>): SqlQuery<T> =
    SqlQuery(text.replace("#CAT", parameters["CAT"] as String), layout)

  /** The query with its `#LIST` replaced by one `?` per value of a list of [size] values (one, to bind a NULL, for none). */
  fun <T> SqlQuery<T>.forList(size: Int): SqlQuery<T> =
    SqlQuery(text.replace("#LIST", List(maxOf(size, 1)) { "?" }.joinToString(", ")), layout)
}
