/*
 * Supplies the Greenplum-specific introspection queries on top of the shared Postgres/Greenplum
 * base. Named scriptum queries read external tables, partitions and distribution keys into mutable
 * row classes, and the "existent" queries read bare id columns. Each overridden ACL method builds
 * its SQL text and a positional parameter array side by side, so every "?" added for a schema oid
 * or transaction id must be matched by a value in the same order. schemaCheckers extends the
 * inherited schema change checks with Greenplum and version-gated ones.
 */
package com.intellij.database.dialects.greenplum.introspector

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind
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
import com.intellij.database.util.Version
import org.intellij.lang.annotations.Language

class GPlumIntroQueries(scriptum: Scriptum) : PgGPlumBaseIntroQueries(scriptum) {
  /**
   * Named query read through Layouts.columnOfLongs, so its single result column arrives as a
   * LongArray of ids rather than as row objects.
   */
  val retrieveExistentExternalTables: SqlQuery<LongArray> =
    scriptum.query("RetrieveExistentExternalTables", Layouts.columnOfLongs(10000))

  /**
   * Each result row is mapped onto a new OneExternalTable through Layouts.structOf and collected
   * into a list.
   */
  val retrieveExternalTables: SqlQuery<List<OneExternalTable>> =
    scriptum.query(
      "RetrieveExternalTables",
      Layouts.listOf<OneExternalTable>(
        Layouts.structOf<OneExternalTable>(
          OneExternalTable::class.java
        )
      )
    )

  class OneExternalTable {
    @JvmField var state_number: Long = 0
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var writable: Boolean = false
    @JvmField var locations: Array<String> = arrayOf()
    @JvmField var command: String? = null
    @JvmField var exec_location: String? = null
    // Default format and reject limit type are the marker chars of TEXT and ROWS, so a row lacking
    // them reads as a text table with a row-based limit.
    @JvmField var format: Char = GPlumExternalTableFormat.TEXT.getMarker()
    @JvmField var format_options: String? = null
    @JvmField var encoding: String? = null
    @JvmField var reject_limit: Int = 0
    @JvmField var reject_limit_type: Char = GPlumExternalTableRejectLimitType.ROWS.getMarker()
  }

  val retrieveExistentPartitions: SqlQuery<LongArray> =
    scriptum.query("RetrieveExistentPartitions", Layouts.columnOfLongs(10000))

  /**
   * Same list-of-struct mapping as retrieveExternalTables, producing one OnePartition per row.
   */
  val retrievePartitions: SqlQuery<List<OnePartition>> =
    scriptum.query("RetrievePartitions", Layouts.listOf<OnePartition>(Layouts.structOf<OnePartition>(OnePartition::class.java)))

  /**
   * Row holder for one partition; kind defaults to the LIST symbol, and parent_id, order and level
   * default to 0 when absent.
   */
  class OnePartition {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var kind: Char = GPlumPartitionKind.LIST.getSymbol()
    @JvmField var table_id: Long = 0
    @JvmField var columns: String? = null
    @JvmField var parent_id: Long = 0
    @JvmField var values_list: String? = null
    @JvmField var start_value: String? = null
    @JvmField var end_value: String? = null
    @JvmField var every_value: String? = null
    @JvmField var start_inclusive: Boolean = false
    @JvmField var end_inclusive: Boolean = false
    @JvmField var is_default: Boolean = false
    @JvmField var order: Int = 0
    @JvmField var level: Int = 0
  }

  val retrieveDistributionKeys: SqlQuery<List<OneDistributionKeys>> =
    scriptum.query(
      "RetrieveDistributionKeys",
      Layouts.listOf<OneDistributionKeys>(Layouts.structOf<OneDistributionKeys>(OneDistributionKeys::class.java))
    )

  /**
   * One row per table, with its distribution keys kept as a single unparsed string.
   */
  class OneDistributionKeys {
    @JvmField var table_id: Long = 0
    @JvmField var distribution_keys: String? = null
  }

  override fun processObjectAcls(
    transaction: DBTransaction,
    root: PgGPlumBaseRoot,
    tx: Long?,
    noDbXmin: Boolean,
    action: (PgBaseIntroQueries.OneAcl) -> Unit
  ) {
    // limits the result to rows changed since the given transaction
    val inc = if (tx != null)
      """
            where pg_catalog.age(T.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))"""
    else
      ""

    // Reads tablespace ACLs; the optional where clause from inc is the only filter, so with tx
    // null every tablespace is returned.
    val query =
      """select T.oid as object_id,
                 T.spcacl as acl
          from pg_catalog.pg_tablespace T $inc"""

    // Wrapping tx and dropping nulls yields exactly as many values as placeholders: tx null gives
    // an empty array, tx 42 gives [42].
    val parameters = arrayOf(tx).filterNotNull().toTypedArray()
    this.processList(transaction, PgBaseIntroQueries.OneAcl::class.java, query, parameters, null, null, action)
  }

  override fun processObjectAcls(
    transaction: DBTransaction,
    sc: PgBaseSchema,
    tx: Long?,
    action: (PgBaseIntroQueries.OneAcl) -> Unit
  ) {
    // Starts with "and" rather than "where" because each subquery below already filters on its
    // namespace column.
    val inc = if (tx != null)
      """
            and pg_catalog.age(T.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))"""
    else
      ""

    val d = sc.getDatabase()
    // A missing database, root or version falls back to Version.INFINITY, so the pg_type branch is
    // then included.
    val ver = d?.getRoot()?.getServerVersion() ?: Version.INFINITY
    val hasTypes = ver.isOrGreater(*intArrayOf(6 /*6.0*/))

    // The order by sits only inside the pg_type branch and sorts the whole union, so without that
    // branch the rows come back unordered.
    @Language("SQL") val query =
      """select T.oid as object_id,
                 T.relacl as acl
          from pg_catalog.pg_class T
          where relnamespace = ?::oid $inc
          union all
          select T.oid as object_id,
                 T.proacl as acl
          from pg_catalog.pg_proc T
          where pronamespace = ?::oid $inc ${
        if (hasTypes)
          """
          union all
          select T.oid as object_id,
                 T.typacl as acl
          from pg_catalog.pg_type T
          where typnamespace = ?::oid $inc
          order by object_id"""
        else
          ""
      }"""

    // Values follow placeholder order, a schema oid then tx for each subquery; filtering nulls
    // keeps them aligned, e.g. tx null with types gives [oid, oid, oid] and tx 7 without types
    // gives [oid, 7, oid, 7].
    val ls = arrayOf<Long?>(
      sc.getObjectId(),
      tx,
      sc.getObjectId(),
      tx,
      (if (hasTypes) sc.getObjectId() else null),
      (if (hasTypes) tx else null)
    )
    val parameters = ls.filterNotNull().toTypedArray()
    this.processList(transaction, PgBaseIntroQueries.OneAcl::class.java, query, parameters, null, null, action)
  }

  override fun processObjectAcls(
    transaction: DBTransaction,
    db: PgBaseDatabase,
    tx: Long?,
    action: (PgBaseIntroQueries.OneAcl) -> Unit
  ) {
    val inc = if (tx != null)
      """
            where pg_catalog.age(T.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))"""
    else
      ""

    // Same INFINITY fallback as the schema variant, so an unknown version includes the foreign
    // data wrapper and server ACLs.
    val ver = db.getRoot()?.getServerVersion() ?: Version.INFINITY
    val hasFdw = ver.isOrGreater(*intArrayOf(6 /*6.0*/))

    // Here inc begins with "where" since none of these subqueries has another filter.
    @Language("SQL") val query =
      """select T.oid as object_id,
                 T.lanacl as acl
          from pg_catalog.pg_language T $inc
          union all
          select T.oid as object_id,
                 T.nspacl as acl
          from pg_catalog.pg_namespace T $inc ${
        if (hasFdw)
          """
          union all
          select T.oid as object_id,
                 T.fdwacl as acl
          from pg_catalog.pg_foreign_data_wrapper T $inc
          union all
          select T.oid as object_id,
                 T.srvacl as acl
          from pg_catalog.pg_foreign_server T $inc
          """
        else
          ""
      }"""

    // One tx per subquery that carries a placeholder: two always, two more when hasFdw; with tx
    // null all drop out and no parameters are bound.
    val ls = arrayOf<Long?>(
      tx,
      tx,
      (if (hasFdw) tx else null),
      (if (hasFdw) tx else null)
    )
    val parameters = ls.filterNotNull().toTypedArray()
    this.processList(transaction, PgBaseIntroQueries.OneAcl::class.java, query, parameters, null, null, action)
  }

  override fun processColumnAcls(
    transaction: DBTransaction,
    sc: PgBaseSchema,
    tx: Long?,
    action: (PgBaseIntroQueries.AttrAcl) -> Unit
  ) {
    val serverVersion: Version? = sc.getDatabase()?.getRoot()?.getServerVersion()
    // Column ACLs are skipped only when a known version is below 6; an unknown version still runs
    // the query.
    if (serverVersion != null && !serverVersion.isOrGreater(*intArrayOf(6))) return

    // attnum > 0 leaves out system columns, which have non-positive numbers; rows are sorted by
    // table and column position.
    @Language("SQL") val query =
      """select T.oid as object_id,
               A.attnum as attr_position,
               A.attacl as acl
        from pg_catalog.pg_attribute A join pg_catalog.pg_class T on T.oid = A.attrelid
        where relnamespace = ?::oid
          and attnum > 0 ${if (tx != null)
        """
          and pg_catalog.age(A.xmin) <= pg_catalog.age(pg_catalog.xidin(pg_catalog.int8out(?)))"""
      else ""}
        order by object_id, attr_position"""

    // Matches the one or two placeholders: the schema oid, then tx only when the age filter was
    // added.
    val parameters: Array<Long> = if (tx == null) {
      arrayOf(sc.getObjectId())
    }
    else {
      arrayOf(
        sc.getObjectId(),
        tx
      )
    }
    this.processList(transaction, PgBaseIntroQueries.AttrAcl::class.java, query, parameters, null, null, action)
  }

  /**
   * Appends the schema oid to params as a side effect and returns SQL with exactly one placeholder
   * for it; the smallest age of the external table rows in the schema reflects the latest change
   * among them.
   */
  @Language("SQL")
  private fun checkExternalTables(schema: PgBaseSchema, params: MutableList<Any>): String {
    val s = """select min(pg_catalog.age(E.xmin)) as last_tx
        from pg_catalog.pg_exttable E join pg_catalog.pg_class C on E.reloid = C.oid
        where C.relnamespace = ?::oid"""

    val l = schema.getObjectId()
    params.add(l)
    return s
  }

  /**
   * Each added checker returns SQL or null; null is returned when the server version is below the
   * gate (5 for operator classes, families, access method operators and procedures and enums, 6
   * for collations). params is cast to MutableList because the checkers append their own
   * parameters to it.
   */
  override fun schemaCheckers(): Sequence<(PgBaseSchema, List<Any>) -> String?> {
    return super.schemaCheckers().plus(
      sequenceOf<(PgBaseSchema, List<Any>) -> String?>(
        { schema: PgBaseSchema, params: List<Any> -> this.checkExternalTables(schema, params as MutableList<Any>) },
        { schema: PgBaseSchema, params: List<Any> ->
          (if (ModelFun.getServerVersion(schema).isOrGreater(
              *intArrayOf(
                5
              )
            )
          ) this.checkOpClass(schema, params) else null)
        },
        { schema: PgBaseSchema, params: List<Any> ->
          (if (ModelFun.getServerVersion(schema).isOrGreater(
              *intArrayOf(
                5
              )
            )
          ) this.checkOpFamily(schema, params) else null)
        },
        { schema: PgBaseSchema, params: List<Any> ->
          (if (ModelFun.getServerVersion(schema).isOrGreater(
              *intArrayOf(
                5
              )
            )
          ) this.checkAmOps(schema, params) else null)
        },
        { schema: PgBaseSchema, params: List<Any> ->
          (if (ModelFun.getServerVersion(schema).isOrGreater(
              *intArrayOf(
                5
              )
            )
          ) this.checkAmProcs(schema, params) else null)
        },
        { schema: PgBaseSchema, params: List<Any> ->
          (if (ModelFun.getServerVersion(schema).isOrGreater(
              *intArrayOf(
                5
              )
            )
          ) this.checkEnums(schema, params) else null)
        }, { schema: PgBaseSchema, params: List<Any> ->
          (if (ModelFun.getServerVersion(schema).isOrGreater(
              *intArrayOf(
                6
              )
            )
          ) this.defaultCheckWithComment(schema, params, "pg_collation", "collnamespace") else null)
        })
    )
  }
}
