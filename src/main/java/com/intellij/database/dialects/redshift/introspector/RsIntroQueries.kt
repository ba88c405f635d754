package com.intellij.database.dialects.redshift.introspector

import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

/** The catalog queries of Redshift (its pg_catalog, of PostgreSQL 8.0, and its own tables). */
class RsIntroQueries(scriptum: Scriptum) : PgBaseIntroQueries(scriptum) {

  /** An object and one of its parts (a column position; 0 for the object itself). */
  class IdAndSubId {
    /**
     * Starts at Long.MIN_VALUE, which no catalog oid can take because oids are never negative.
     */
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var sub_id: Short = 0
  }

  /**
   * One row of RetrieveUsers; each row renews one user in the root's users.
   */
  class OneUser {
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var name: String? = null
    @JvmField var is_super = false
    @JvmField var can_createdb = false
    /**
     * -1 means no connection limit, as in PostgreSQL.
     */
    @JvmField var conn_limit: Long = -1
    @JvmField var valid_until: String? = null
  }

  /** A schema of an external database (Glue or Hive catalog, a federated database). */
  class OneExternalSchema : OwnerHolder {
    @JvmField var schema_id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var schema_name: String? = null
    @JvmField var schema_kind: Int = 0
    @JvmField var database_name: String? = null
    @JvmField var schema_options: String? = null
    @JvmField var description: String? = null
    @JvmField var owner: String? = null
    /**
     * OwnerHolder reads the owner's name through this.
     */
    override val ownerName: String? get() = owner
  }

  /** A table of an external schema; its properties are JSON objects. */
  class OneExternalTable {
    @JvmField var table_name: String? = null
    @JvmField var location: String? = null
    @JvmField var serialization_lib: String? = null
    @JvmField var input_format: String? = null
    @JvmField var output_format: String? = null
    @JvmField var props: String? = null
    @JvmField var serde_properties: String? = null
  }

  class OneExternalTableColumn {
    @JvmField var table_name: String? = null
    @JvmField var column_name: String? = null
    @JvmField var position: Short = 0
    @JvmField var partition_key: Int = 0
    @JvmField var data_type: String? = null
  }

  /**
   * The SQL is looked up in the scriptum by this name; the name must match its entry there.
   */
  val retrieveExternalSchemas: SqlQuery<List<OneExternalSchema>> = scriptum.query("RetrieveExternalSchemas", Layouts.listOf(Layouts.structOf(OneExternalSchema::class.java)))
  /** The comment of the current database ('' for none). */
  val currentDbComment: SqlQuery<String> = scriptum.query("CurrentDbComment", Layouts.singleOf(String::class.java))
  /** The tables of an external schema (by its oid). */
  val retrieveExternalTables: SqlQuery<List<OneExternalTable>> = scriptum.query("RetrieveExternalTables", Layouts.listOf(Layouts.structOf(OneExternalTable::class.java)))
  /** The columns of an external schema's tables (by the schema's oid), by table and position. */
  val retrieveExternalTablesColumns: SqlQuery<List<OneExternalTableColumn>> = scriptum.query("RetrieveExternalTablesColumns", Layouts.listOf(Layouts.structOf(OneExternalTableColumn::class.java)))

  /**
   * Feeds the users refresh, which marks all users pending, applies these rows, then removes the
   * users still pending.
   */
  val retrieveUsers: SqlQuery<List<OneUser>> = scriptum.query("RetrieveUsers", Layouts.listOf(Layouts.structOf(OneUser::class.java)))

  /**
   * Database-wide lists of schemas and languages; the query has no parameters, hence null, and
   * union all keeps every row without a duplicate check.
   */
  override fun processObjectAcls(transaction: DBTransaction, db: PgBaseDatabase, tx: Long?, action: (OneAcl) -> Unit) =
    processList(transaction, OneAcl::class.java,
                "select N.oid as object_id, N.nspacl as acl from pg_catalog.pg_namespace N" +
                " union all select L.oid as object_id, L.lanacl as acl from pg_catalog.pg_language L", null, action)

  /**
   * Schema-wide lists of relations and routines. The schema oid is bound twice, once for each
   * placeholder, and the ::oid cast lets the bound number match the oid columns.
   */
  override fun processObjectAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (OneAcl) -> Unit) =
    processList(transaction, OneAcl::class.java,
                "select C.oid as object_id, C.relacl as acl from pg_catalog.pg_class C where C.relnamespace = ?::oid" +
                " union all select P.oid as object_id, P.proacl as acl from pg_catalog.pg_proc P where P.pronamespace = ?::oid",
                arrayOf(sc.objectId, sc.objectId), action)

  /** Redshift keeps no column access lists in pg_attribute: there are none to read. */
  override fun processColumnAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (AttrAcl) -> Unit) {
  }
}
