/*
 * Declares named queries, each looked up by name in a Scriptum built for this class and bound to a
 * list-of-struct layout, so one run of a query yields a list of the row classes declared below.
 * The row classes expose public snake_case fields, and the layout fills each row object through
 * them. Small interfaces (OneSchema, OneLikeTable, OneColumn) adapt the "2" and "3" row shapes to
 * shared camelCase accessors, so callers can handle either shape the same way. Column rows also
 * derive a key kind and clustering order from raw text.
 */
package com.intellij.database.dialects.cassandra.introspector

import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn
import com.intellij.database.remote.jdba.core.Layouts
import com.intellij.database.remote.jdba.sql.Scriptum
import com.intellij.database.remote.jdba.sql.SqlQuery

import kotlin.jvm.JvmField

class CassIntroQueries {
  companion object {
    /**
     * Shared instance; every query and the Scriptum are built once, when this instance is
     * constructed.
     */
    val QUERIES = CassIntroQueries()
  }

  /**
   * Must stay declared above the query properties: Kotlin runs property initializers in source
   * order, so any query declared above it would read it while it is still null.
   */
  private val myScriptum: Scriptum = Scriptum.of(CassIntroQueries::class.java)

  /**
   * The string is the script name inside the Scriptum and must match it exactly; the "2" and "3"
   * variants read into different row classes because their column sets differ.
   */
  val retrieveSchemas2: SqlQuery<List<OneSchema2>> = myScriptum.query("RetrieveSchemas2", Layouts.listOf(Layouts.structOf(OneSchema2::class.java)))
  val retrieveSchemas3: SqlQuery<List<OneSchema3>> = myScriptum.query("RetrieveSchemas3", Layouts.listOf(Layouts.structOf(OneSchema3::class.java)))
  /**
   * Virtual keyspaces reuse the OneSchema3 row shape, so one mapping path serves both.
   */
  val retrieveVirtualSchemas: SqlQuery<List<OneSchema3>> = myScriptum.query("RetrieveVirtualSchemas", Layouts.listOf(Layouts.structOf(OneSchema3::class.java)))
  val retrieveTables3: SqlQuery<List<OneTable3>> = myScriptum.query("RetrieveTables3", Layouts.listOf(Layouts.structOf(OneTable3::class.java)))
  /**
   * Virtual tables reuse the OneTable3 shape; any column they lack stays null in the row.
   */
  val retrieveVirtualTables4: SqlQuery<List<OneTable3>> = myScriptum.query("RetrieveVirtualTables4", Layouts.listOf(Layouts.structOf(OneTable3::class.java)))
  val retrieveTables2: SqlQuery<List<OneTable2>> = myScriptum.query("RetrieveTables2", Layouts.listOf(Layouts.structOf(OneTable2::class.java)))
  val retrieveMatViews: SqlQuery<List<OneMatView3>> = myScriptum.query("RetrieveMatViews", Layouts.listOf(Layouts.structOf(OneMatView3::class.java)))
  val retrieveColumns2: SqlQuery<List<OneColumn2>> = myScriptum.query("RetrieveColumns2", Layouts.listOf(Layouts.structOf(OneColumn2::class.java)))
  val retrieveColumns3: SqlQuery<List<OneColumn3>> = myScriptum.query("RetrieveColumns3", Layouts.listOf(Layouts.structOf(OneColumn3::class.java)))
  val retrieveVirtualColumns4: SqlQuery<List<OneColumn3>> = myScriptum.query("RetrieveVirtualColumns4", Layouts.listOf(Layouts.structOf(OneColumn3::class.java)))
  val retrieveIndices2: SqlQuery<List<OneIndex2>> = myScriptum.query("RetrieveIndices2", Layouts.listOf(Layouts.structOf(OneIndex2::class.java)))
  val retrieveIndices3: SqlQuery<List<OneIndex3>> = myScriptum.query("RetrieveIndices3", Layouts.listOf(Layouts.structOf(OneIndex3::class.java)))

  val retrieveTriggers: SqlQuery<List<OneTrigger>> = myScriptum.query("RetrieveTriggers", Layouts.listOf(Layouts.structOf(OneTrigger::class.java)))
  val retrieveFunctions: SqlQuery<List<OneFunction>> = myScriptum.query("RetrieveFunctions", Layouts.listOf(Layouts.structOf(OneFunction::class.java)))
  /**
   * The property is singular, but the script it loads is named "RetrieveAggregates".
   */
  val retrieveAggregate: SqlQuery<List<OneAggregate>> = myScriptum.query("RetrieveAggregates", Layouts.listOf(Layouts.structOf(OneAggregate::class.java)))

  /**
   * The property name and the script name differ: this reads the "RetrieveObjectTypes" script into
   * OneDefType rows.
   */
  val retrieveDefTypes: SqlQuery<List<OneDefType>> = myScriptum.query("RetrieveObjectTypes", Layouts.listOf(Layouts.structOf(OneDefType::class.java)))

  /**
   * Both role variants map onto the same OneRole shape.
   */
  val retrieveRoles22: SqlQuery<List<OneRole>> = myScriptum.query("RetrieveRoles22", Layouts.listOf(Layouts.structOf(OneRole::class.java)))
  val retrieveRoles21: SqlQuery<List<OneRole>> = myScriptum.query("RetrieveRoles21", Layouts.listOf(Layouts.structOf(OneRole::class.java)))

  /**
   * Lets callers read a keyspace row without knowing whether it came from the "2" or the "3"
   * query.
   */
  interface OneSchema {
    val name: String
    val durableWrites: Boolean?
    var virtual: Boolean
  }

  class OneSchema2 : OneSchema {
    @JvmField
    var keyspace_name = ""
    @JvmField
    var durable_writes: Boolean? = null
    /**
     * The strategy fields exist only in this shape; OneSchema3 has replication instead. Neither is
     * reachable through OneSchema, so callers must downcast to read them.
     */
    @JvmField
    var strategy_class: String? = null
    @JvmField
    var strategy_options: String? = null
    override var virtual: Boolean = false

    override val name: String
      get() = keyspace_name

    override val durableWrites: Boolean?
      get() = durable_writes
  }

  class OneSchema3 : OneSchema {
    @JvmField
    var keyspace_name = ""
    @JvmField
    var durable_writes: Boolean? = null
    @JvmField
    var replication: String? = null
    override var virtual: Boolean = false

    override val name: String
      get() = keyspace_name

    override val durableWrites: Boolean?
      get() = durable_writes
  }

  /**
   * Options shared by tables and materialized views. Every member is nullable so an implementation
   * may narrow a member to a non-null type, as OneTable2 and OneMatView3 do.
   */
  interface OneLikeTable {
    val cachingValue: String?
    val comm: String?
    val compressionValue: String?
    val bloomFilterFpChance: Double?
    val defaultTimeToLive: Int?
    val speculativeRetry: String?
    val gcGraceSeconds: Int?
    val maxIndexInterval: Int?
    val memtableFlushPeriodInMs: Int?
    val minIndexInterval: Int?
    val readRepairChance: Double?
    val additionalWritePolicy: String?
  }

  /**
   * Adds the compaction strategy pair that only the "2" table shape has.
   */
  interface OneLikeTable2 : OneLikeTable {
    val compactionStrategyClass: String?
    val compactionStrategyOptions: String?
  }

  /**
   * Adds the options that only the "3" shapes (tables and materialized views) have.
   */
  interface OneLikeTable3 : OneLikeTable {
    val cdcValue: Boolean?
    val compactionValue: String?
    val crcCheckChance: Double?
    val dclocalReadRepairChance: Double?
  }

  /**
   * Every field is nullable and starts as null, so a value the row leaves unset reads as null, not
   * as a zero.
   */
  class OneTable3 : OneLikeTable3 {
    @JvmField
    var name: String? = null
    @JvmField
    var comment: String? = null
    @JvmField
    var bloom_filter_fp_chance: Double? = null
    @JvmField
    var caching: String? = null
    @JvmField
    var cdc: Boolean? = null
    @JvmField
    var compaction: String? = null
    @JvmField
    var compression: String? = null
    @JvmField
    var crc_check_chance: Double? = null
    @JvmField
    var dclocal_read_repair_chance: Double? = null
    @JvmField
    var default_time_to_live: Int? = null
    @JvmField
    var speculative_retry: String? = null
    @JvmField
    var gc_grace_seconds: Int? = null
    @JvmField
    var max_index_interval: Int? = null
    @JvmField
    var memtable_flush_period_in_ms: Int? = null
    @JvmField
    var min_index_interval: Int? = null
    @JvmField
    var read_repair_chance: Double? = null
    @JvmField
    var additional_write_policy: String? = null

    /**
     * Each override below only renames a field to the interface's camelCase member.
     */
    override val comm: String?
      get() = comment

    override val bloomFilterFpChance: Double?
      get() = bloom_filter_fp_chance

    override val cachingValue: String?
      get() = caching

    override val cdcValue: Boolean?
      get() = cdc

    override val compactionValue: String?
      get() = compaction

    override val compressionValue: String?
      get() = compression

    override val crcCheckChance: Double?
      get() = crc_check_chance

    override val dclocalReadRepairChance: Double?
      get() = dclocal_read_repair_chance

    override val defaultTimeToLive: Int?
      get() = default_time_to_live

    override val speculativeRetry: String?
      get() = speculative_retry

    override val gcGraceSeconds: Int?
      get() = gc_grace_seconds

    override val maxIndexInterval: Int?
      get() = max_index_interval

    override val memtableFlushPeriodInMs: Int?
      get() = memtable_flush_period_in_ms

    override val minIndexInterval: Int?
      get() = min_index_interval

    override val readRepairChance: Double?
      get() = read_repair_chance

    override val additionalWritePolicy: String?
      get() = additional_write_policy
  }

  /**
   * Numeric fields here are primitives starting at 0 or 0.0, so an unset value reads as 0, not
   * null. Callers cannot tell an unset value from a real zero.
   */
  class OneTable2 : OneLikeTable2 {
    @JvmField
    var name: String? = null
    @JvmField
    var comment: String? = null
    @JvmField
    var bloom_filter_fp_chance: Double = 0.0
    @JvmField
    var caching: String? = null
    @JvmField
    var compaction_strategy_class: String? = null
    @JvmField
    var compaction_strategy_options: String? = null
    /**
     * Stored under compression_parameters, but surfaced as compressionValue like the "3" shapes'
     * compression field.
     */
    @JvmField
    var compression_parameters: String? = null
    @JvmField
    var default_time_to_live: Int = 0
    @JvmField
    var speculative_retry: String? = null
    @JvmField
    var gc_grace_seconds: Int = 0
    @JvmField
    var max_index_interval: Int = 0
    @JvmField
    var memtable_flush_period_in_ms: Int = 0
    @JvmField
    var min_index_interval: Int = 0
    @JvmField
    var read_repair_chance: Double = 0.0

    override val comm: String?
      get() = comment

    /**
     * Overrides Double? with Double, which Kotlin allows for a val.
     */
    override val bloomFilterFpChance: Double
      get() = bloom_filter_fp_chance

    override val cachingValue: String?
      get() = caching

    override val compactionStrategyClass: String?
      get() = compaction_strategy_class

    override val compactionStrategyOptions: String?
      get() = compaction_strategy_options

    override val compressionValue: String?
      get() = compression_parameters

    override val speculativeRetry: String?
      get() = speculative_retry

    override val defaultTimeToLive: Int
      get() = default_time_to_live

    override val gcGraceSeconds: Int
      get() = gc_grace_seconds

    override val maxIndexInterval: Int
      get() = max_index_interval

    override val memtableFlushPeriodInMs: Int
      get() = memtable_flush_period_in_ms

    override val minIndexInterval: Int
      get() = min_index_interval

    override val readRepairChance: Double
      get() = read_repair_chance

    /**
     * This shape has no matching field, so the getter always returns null.
     */
    override val additionalWritePolicy: String?
      get() = null
  }

  /**
   * Shares the OneLikeTable3 options with OneTable3 and adds the base table and its filter clause.
   * Unlike OneTable3, its numeric and cdc fields are primitives that default to 0, 0.0 or false.
   */
  class OneMatView3 : OneLikeTable3 {
    @JvmField
    var base_table_name: String? = null
    @JvmField
    var where_clause: String? = null
    @JvmField
    var name: String? = null
    @JvmField
    var comment: String? = null
    @JvmField
    var bloom_filter_fp_chance: Double = 0.0
    @JvmField
    var caching: String? = null
    @JvmField
    var cdc: Boolean = false
    @JvmField
    var compaction: String? = null
    @JvmField
    var compression: String? = null
    @JvmField
    var crc_check_chance: Double = 0.0
    @JvmField
    var dclocal_read_repair_chance: Double = 0.0
    @JvmField
    var default_time_to_live: Int = 0
    @JvmField
    var speculative_retry: String? = null
    @JvmField
    var gc_grace_seconds: Int = 0
    @JvmField
    var max_index_interval: Int = 0
    @JvmField
    var memtable_flush_period_in_ms: Int = 0
    @JvmField
    var min_index_interval: Int = 0
    @JvmField
    var read_repair_chance: Double = 0.0
    @JvmField
    var additional_write_policy: String? = null

    override val comm: String?
      get() = comment

    override val bloomFilterFpChance: Double
      get() = bloom_filter_fp_chance

    override val cachingValue: String?
      get() = caching

    override val cdcValue: Boolean
      get() = cdc

    override val compactionValue: String?
      get() = compaction

    override val compressionValue: String?
      get() = compression

    override val crcCheckChance: Double
      get() = crc_check_chance

    override val dclocalReadRepairChance: Double
      get() = dclocal_read_repair_chance

    override val defaultTimeToLive: Int
      get() = default_time_to_live

    override val speculativeRetry: String?
      get() = speculative_retry

    override val gcGraceSeconds: Int
      get() = gc_grace_seconds

    override val maxIndexInterval: Int
      get() = max_index_interval

    override val memtableFlushPeriodInMs: Int
      get() = memtable_flush_period_in_ms

    override val minIndexInterval: Int
      get() = min_index_interval

    override val readRepairChance: Double
      get() = read_repair_chance

    override val additionalWritePolicy: String?
      get() = additional_write_policy
  }

  /**
   * A column's role in the key, derived from the raw row text by each OneColumn implementation.
   */
  enum class ColumnKind {
    PARTITIONING, CLUSTERING, REGULAR
  }

  // Common interface for the columns. 2.x rows have no kind and clustering_order columns:
  // the kind comes from the type column and the clustering order from the validator class.
  interface OneColumn {
    val colName: String?
    val pos: Int
    /**
     * Derived on every read from the raw text, never stored.
     */
    val k: ColumnKind
    /**
     * Null for REGULAR columns. For partition and clustering columns it is always ASC or DESC.
     */
    val order: CassKeyColumn.Companion.ClusteringOrder?
    val tableName: String?
  }

  class OneColumn2 : OneColumn {
    @JvmField
    var name: String? = null
    @JvmField var validator: String? = null
    @JvmField var table_name: String? = null
    @JvmField var type: String? = null
    @JvmField var index_name: String? = null
    @JvmField var index_options: String? = null
    @JvmField var index_type: String? = null
    @JvmField var position: Int = 0

    override val colName: String?
      get() = name
    override val pos: Int
      get() = position
    /**
     * Reads the type column. "partition_key" gives PARTITIONING, "clustering_key" gives
     * CLUSTERING, and anything else, null included, gives REGULAR.
     */
    override val k: ColumnKind
      get() = when (type) {
        "partition_key" -> ColumnKind.PARTITIONING
        "clustering_key" -> ColumnKind.CLUSTERING
        else -> ColumnKind.REGULAR
      }
    /**
     * Partition-key columns also get an order here, because only REGULAR short-circuits to null.
     */
    override val order: CassKeyColumn.Companion.ClusteringOrder?
      get() = if (k == ColumnKind.REGULAR) {
        null
      }
      else {
        // The validator!! means a key column with a null validator throws. A validator starting
        // with "org.apache.cassandra.db.marshal.ReversedType" gives DESC; for example
        // "org.apache.cassandra.db.marshal.Int32Type" gives ASC.
        if (validator!!.startsWith("org.apache.cassandra.db.marshal.ReversedType")) CassKeyColumn.Companion.ClusteringOrder.DESC else CassKeyColumn.Companion.ClusteringOrder.ASC
      }
    override val tableName: String?
      get() = table_name
  }

  class OneColumn3 : OneColumn {
    @JvmField var name: String? = null
    @JvmField var table_name: String? = null
    @JvmField var type: String? = null
    @JvmField var kind: String? = null
    @JvmField var clustering_order: String? = null
    @JvmField var position: Int = 0

    override val colName: String?
      get() = name
    override val pos: Int
      get() = position

    /**
     * The "3" shape reads kind rather than type, and its clustering value is "clustering", not
     * "clustering_key". Unknown or null values fall to REGULAR.
     */
    override val k: ColumnKind
      get() = when (kind) {
        "partition_key" -> ColumnKind.PARTITIONING
        "clustering" -> ColumnKind.CLUSTERING
        else -> ColumnKind.REGULAR
      }
    override val order: CassKeyColumn.Companion.ClusteringOrder?
      get() = if (k == ColumnKind.REGULAR) {
        null
      }
      else {
        // The match is exact and case-sensitive. Only "desc" yields DESC, while "DESC", null or
        // any other value yields ASC.
        if (clustering_order == "desc") CassKeyColumn.Companion.ClusteringOrder.DESC else CassKeyColumn.Companion.ClusteringOrder.ASC
      }
    override val tableName: String?
      get() = table_name
  }

  /**
   * The "2" index row carries only a name, with no table or options.
   */
  class OneIndex2 {
    @JvmField
    var name: String? = null
  }

  /**
   * Index row for the "3" query; kind and options are kept as raw strings.
   */
  class OneIndex3 {
    @JvmField
    var name: String? = null
    @JvmField
    var table_name: String? = null
    @JvmField
    var kind: String? = null
    @JvmField
    var options: String? = null
  }

  /**
   * options is kept as a single raw string.
   */
  class OneTrigger {
    @JvmField
    var name: String? = null
    @JvmField
    var table_name: String? = null
    @JvmField
    var options: String? = null
  }

  class OneFunction {
    @JvmField
    var name: String? = null
    /**
     * Both argument arrays and their elements may be null, so check each level before use.
     */
    @JvmField
    var argument_types: Array<String?>? = null
    @JvmField
    var argument_names: Array<String?>? = null
    @JvmField
    var body: String? = null
    /**
     * Defaults to false when the row does not set it.
     */
    @JvmField
    var called_on_null_input: Boolean = false
    @JvmField
    var language: String? = null
    @JvmField
    var return_type: String? = null
  }

  class OneAggregate {
    @JvmField
    var name: String? = null
    /**
     * Unlike the other array fields, its elements are typed as non-null.
     */
    @JvmField
    var signature: Array<String>? = null
    @JvmField
    var final_func: String? = null
    @JvmField
    var return_type: String? = null
    @JvmField
    var state_func: String? = null
    @JvmField
    var state_type: String? = null
  }

  class OneDefType {
    @JvmField
    var name: String? = null
    /**
     * Field names and field types come as two separate nullable arrays whose elements may also be
     * null.
     */
    @JvmField
    var field_names: Array<String?>? = null
    @JvmField
    var field_types: Array<String?>? = null
  }

  class OneRole {
    @JvmField
    var name: String? = null
    /**
     * Both flags are primitives that default to false when not set.
     */
    @JvmField
    var can_login: Boolean = false
    @JvmField
    var is_superuser: Boolean = false
  }
}
