/*
 * Supplies PostgreSQL catalog queries for introspection. It builds SQL that reads access-control
 * lists of tablespaces, databases, schema members, database-level objects and columns, and it
 * declares named script queries for sequences, event triggers and security policies. Each ACL
 * method joins union-all branches over pg_catalog tables. When a transaction number tx is given,
 * each branch gets an xmin age filter, so only rows changed at or after tx come back. The argument
 * array is built with listOfNotNull in the same order as the placeholders, so a filter that is
 * left out also drops its value, and processList passes each mapped row to the caller's action.
 */
package com.intellij.database.dialects.postgres.introspector

import com.intellij.database.dialects.postgresbase.introspector.PgBaseIntroQueries
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseSchema
import com.intellij.database.dialects.postgresgreenplumbase.introspector.PgGPlumBaseIntroQueries
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.ModelFun
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

class PgIntroQueries(scriptum: Scriptum) : PgGPlumBaseIntroQueries(scriptum) {
  override fun processObjectAcls(
    transaction: DBTransaction,
    root: PgGPlumBaseRoot,
    tx: Long?,
    noDbXmin: Boolean,
    action: (OneAcl) -> Unit,
  ) {
    // A smaller age means a more recent xmin. For example, with the current transaction at 1000
    // and tx at 900, the bound age is 100: a row with xmin 950 (age 50) is kept, and a row with
    // xmin 800 (age 200) is skipped.
    val afterTableSpaceXmin =
      "select T.oid as object_id," +
      "       T.spcacl as acl" +
      " from pg_catalog.pg_tablespace T" +
      (if (tx != null) " where pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    // The database branch is filtered only when tx is given and noDbXmin is false. The tablespace
    // branch ignores noDbXmin.
    val afterDbXmin =
      afterTableSpaceXmin  +
      " union all" +
      " select T.oid as object_id," +
      "        T.datacl as acl" +
      " from pg_catalog.pg_database T" +
      (if (!noDbXmin && tx != null) " where pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    // The array matches the placeholders in every case. With tx null it is empty. With tx set and
    // noDbXmin true it holds one value for the tablespace filter. With tx set and noDbXmin false
    // it holds two values.
    processList(transaction, OneAcl::class.java, afterDbXmin,  listOfNotNull(tx, if (!noDbXmin) tx else null).toTypedArray(), null, null, action)
  }

  override fun processObjectAcls(
    transaction: DBTransaction,
    sc: PgBaseSchema,
    tx: Long?,
    action: (OneAcl) -> Unit,
  ) {
    // Every branch is limited to one schema through its namespace column, so the schema oid is
    // bound once per branch, ahead of that branch's optional tx.
    val afterTableXmin =
      "select T.oid as object_id," +
      "       T.relacl as acl" +
      " from pg_catalog.pg_class T" +
      " where relnamespace = ?::oid" +
      (if (tx != null) " and pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    val afterProcXmin = afterTableXmin + " union all" +
                        " select T.oid as object_id," +
                        "        T.proacl as acl" +
                        " from pg_catalog.pg_proc T" +
                        " where pronamespace = ?::oid" +
                        (if (tx != null) " and pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    val db = sc.database
    // Type ACLs are read only when the server version is known to be 9.2 or later. A missing
    // database, root or version counts as no types.
    val hasTypes = db?.root?.serverVersion?.isOrGreater(9, 2) == true
    // The trailing order by sorts the rows of the whole union by object_id, not only the type
    // branch.
    val afterTypXmin = if (hasTypes)
      afterProcXmin + " union all" +
      " select T.oid as object_id," +
      "        T.typacl as acl" +
      " from pg_catalog.pg_type T" +
      " where typnamespace = ?::oid" +
      (if (tx != null) " and pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "") +
      " order by object_id"
    else afterProcXmin
    // null entries are dropped, leaving exactly the parameters whose placeholders are in the query
    processList(
      transaction,
      OneAcl::class.java,
      afterTypXmin,
      listOfNotNull(
        sc.objectId,
        tx,
        sc.objectId,
        tx,
        if (hasTypes) sc.objectId else null,
        if (hasTypes) tx else null,
      ).toTypedArray(),
      null,
      null,
      action,
    )
  }

  override fun processObjectAcls(
    transaction: DBTransaction,
    db: PgBaseDatabase,
    tx: Long?,
    action: (OneAcl) -> Unit,
  ) {
    val afterFdwXmin =
      "select T.oid as object_id," +
      "       T.fdwacl as acl" +
      " from pg_catalog.pg_foreign_data_wrapper T" +
      (if (tx != null) " where pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    val afterLangXmin = afterFdwXmin  + " union all" +
                        " select T.oid as object_id," +
                        "        T.lanacl as acl" +
                        " from pg_catalog.pg_language T" +
                        (if (tx != null) " where pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    val afterNsXmin = afterLangXmin + " union all" +
                        " select T.oid as object_id," +
                        "        T.nspacl as acl" +
                        " from pg_catalog.pg_namespace T" +
                        (if (tx != null) " where pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "")
    val afterSrvXmin = afterNsXmin + " union all" +
                        " select T.oid as object_id," +
                        "        T.srvacl as acl" +
                        " from pg_catalog.pg_foreign_server T" +
                        (if (tx != null) " where pg_catalog.age(T.xmin) <= pg_catalog.age(${xidParam()})" else "") + "\n          "
    // This takes four values when tx is set, one per branch filter, and none otherwise.
    processList(
      transaction,
      OneAcl::class.java,
      afterSrvXmin,
      listOfNotNull(
        tx, tx, tx, tx
      ).toTypedArray(),
      null,
      null,
      action,
    )
  }

  /**
   * The query reads per-column ACLs for tables in one schema. The attnum > 0 condition skips
   * PostgreSQL system columns, which have non-positive numbers. Rows come sorted by table and then
   * by column position.
   */
  override fun processColumnAcls(transaction: DBTransaction, sc: PgBaseSchema, tx: Long?, action: (AttrAcl) -> Unit) {
    val sql =
      "select T.oid as object_id," +
      "       A.attnum as attr_position," +
      "       A.attacl as acl" +
      " from pg_catalog.pg_attribute A join pg_catalog.pg_class T on T.oid = A.attrelid" +
      " where relnamespace = ?::oid" +
      " and attnum > 0 " +
      (if (tx != null) " and pg_catalog.age(A.xmin) <= pg_catalog.age(${xidParam()})" else "") +
      " order by object_id, attr_position"

    processList(transaction, AttrAcl::class.java, sql, listOfNotNull(sc.objectId, tx).toTypedArray(), null, null, action)
  }

  /**
   * This is a row holder filled field by field from the RetrieveEventTriggers result, so the field
   * names must match the column names of that query.
   */
  class OneEventTrigger : OwnerHolder {
    /**
     * Long.MIN_VALUE stays in place when the row supplies no id.
     */
    @JvmField var id: Long = Long.MIN_VALUE
    @JvmField var state_number: Long = 0
    @JvmField var name: String? = null
    @JvmField var event: String? = null
    @JvmField var routine_id: Long = Long.MIN_VALUE
    @JvmField var routine_schema: String? = null
    @JvmField var routine_name: String? = null
    @JvmField var owner: String? = null
    @JvmField var tags: Array<String>? = null
    @JvmField var description: String? = null

    /**
     * This exposes owner through OwnerHolder, so code shared across dialects can read the owner
     * name.
     */
    override val ownerName: String?
      get() = owner
  }

  /**
   * Each of these queries is looked up by name in the scriptum and mapped with the given layout,
   * either a list of structs or a column of longs.
   */
  val retrieveSequences10: SqlQuery<List<OneSequence>> = scriptum.query("RetrieveSequences10",
    Layouts.listOf(Layouts.structOf(OneSequence::class.java)))

  val retrieveExistentEventTriggers: SqlQuery<LongArray>
    = scriptum.query("RetrieveExistentEventTriggers", Layouts.columnOfLongs(10_000))
  val retrieveEventTriggers: SqlQuery<List<OneEventTrigger>>
    = scriptum.query("RetrieveEventTriggers", Layouts.listOf(Layouts.structOf(OneEventTrigger::class.java)))

  class OneSecurityPolicy {
    @JvmField var tablename: String? = null
    @JvmField var policyname: String? = null
    @JvmField var permissive = true
    @JvmField var roles: Array<String>? = null
    @JvmField var cmd: String? = null
    @JvmField var qual: String? = null
    @JvmField var with_check: String? = null
  }

  val retrieveSecurityPolices: SqlQuery<List<OneSecurityPolicy>> = scriptum.query("RetrieveSecurityPolicies",
    Layouts.listOf(Layouts.structOf(OneSecurityPolicy::class.java)))

  /**
   * The bound Long is cast through varchar to xid, so pg_catalog.age can take the transaction
   * number passed from Kotlin.
   */
  override fun xidParam() = "?::varchar::xid"

  /**
   * The result contains the inherited checkers followed by the PostgreSQL-specific ones. The
   * collation checker returns null, meaning no check, on servers older than 9.1.
   */
  override fun schemaCheckers(): Sequence<(PgBaseSchema, List<Any>) -> String?> {
    val basics = super.schemaCheckers()
    val specifics = sequenceOf(
      ::checkOpClass, ::checkOpFamily, ::checkAmOps, ::checkAmProcs, ::checkEnums,
      { schema, params -> if (ModelFun.getServerVersion(schema).isOrGreater(9, 1)) defaultCheckWithComment(schema, params, "pg_collation", "collnamespace") else null },
    )
    return (basics + specifics)
  }
}
