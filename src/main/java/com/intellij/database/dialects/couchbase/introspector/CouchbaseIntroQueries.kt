package com.intellij.database.dialects.couchbase.introspector

import org.codehaus.jettison.json.JSONArray
import org.codehaus.jettison.json.JSONObject

/**
 * The N1QL queries of [CouchbaseIntrospector] on the `system:` keyspaces: namespaces (schemas),
 * keyspaces (tables, the buckets), their settings and indexes; a bucket's fields by sampling
 * its documents or by INFER. A value the catalog gives as a JSON document (an index's keys, the
 * properties INFER finds) may come as such or as its JSON text.
 */
class CouchbaseIntroQueries {
  class OneSchema(@JvmField val name: String?)

  class OneTable(@JvmField val id: String?)

  /** A bucket's settings; those absent stay null. */
  class OneTableAdditional(record: Map<String, *>) {
    /**
     * Via bool: a string counts only if it is exactly "true" or "false"; "TRUE" or "yes" give
     * null.
     */
    @JvmField val flushEnabled: Boolean? = bool(record["flushEnabled"])
    @JvmField val ramQuotaMB: Number? = number(record["ramQuotaMB"])
    /**
     * A number given as text is parsed as a BigDecimal. toInt drops the fraction, so "2.7" gives
     * 2.
     */
    @JvmField val replicaNumber: Int? = number(record["replicaNumber"])?.toInt()
    @JvmField val replicaIndexes: Boolean? = bool(record["replicaIndexes"])
    @JvmField val maxTTL: Int? = number(record["maxTTL"])?.toInt()
    /**
     * Any non-null value is kept as its text, even if it is not a string.
     */
    @JvmField val compressionMode: String? = record["compressionMode"]?.toString()
    @JvmField val bucketType: String? = record["bucketType"]?.toString()
    @JvmField val conflictResolutionType: String? = record["conflictResolutionType"]?.toString()
    @JvmField val evictionPolicy: String? = record["evictionPolicy"]?.toString()
  }

  class OneColumn(@JvmField val name: String?, @JvmField val typeName: String?)

  /**
   * Null when the row has no properties. Parsed JSON text gives String keys; a Map from the driver
   * is kept as it comes.
   */
  class OneInfer(@JvmField val properties: Map<Any, Any>?)

  /**
   * The keys are the aliases in retrieveIndices. If an alias there is renamed, its field here
   * silently reads null.
   */
  class OneIndex(record: Map<String, *>) {
    @JvmField val keyspaceId: String? = record["keyspaceId"]?.toString()
    @JvmField val name: String? = record["name"]?.toString()
    @JvmField val condition: String? = record["condition"]?.toString()
    @JvmField val using: String? = record["using"]?.toString()
    @JvmField val partition: String? = record["partition"]?.toString()
    /**
     * Via list: a JSON array, a JDBC array or JSON array text.
     */
    @JvmField val indexKey: List<String>? = list(record["indexKey"])
    /**
     * A missing or unreadable isPrimary counts as false.
     */
    private val primary: Boolean = bool(record["isPrimary"]) ?: false

    fun isPrimary(): Boolean = primary
  }

  /**
   * The keys are the aliases in retrieveIndicesAdditional; bucket is the keyspace_id there.
   */
  class OneIndexAdditional(record: Map<String, *>) {
    @JvmField val bucket: String? = record["bucket"]?.toString()
    @JvmField val indexName: String? = record["indexName"]?.toString()
    @JvmField val definition: String? = record["definition"]?.toString()
    @JvmField val numReplica: Number? = number(record["numReplica"])
    @JvmField val numPartition: Number? = number(record["numPartition"])
  }

  val retrieveSchemas: QueryDescriptor<OneSchema> =
    QueryDescriptor("select name from system:namespaces") { OneSchema(it["name"]?.toString()) }

  /** The schema of the system keyspaces, which the namespaces don't list. */
  val systemSchema: OneSchema = OneSchema("system")

  val systemKeyspaces: List<String> = listOf(
    "active_requests", "applicable_roles", "completed_requests", "datastores", "dual", "functions", "indexes",
    "keyspaces", "my_user_info", "namespaces", "nodes", "prepareds", "user_info")

  /** The keyspaces of the namespace named by the one parameter. */
  val retrieveTables: QueryDescriptor<OneTable> =
    QueryDescriptor("select id from system:keyspaces where namespace_id = ? order by id") { OneTable(it["id"]?.toString()) }

  /**
   * The bucket name goes into the text as a double-quoted literal, since this query takes no
   * parameter.
   */
  fun retrieveTableAdditional(bucket: String): QueryDescriptor<OneTableAdditional> =
    QueryDescriptor("select b.* from system:buckets b where b.name = ${literal(bucket)}") { OneTableAdditional(it) }

  /** The distinct top-level fields of up to 1000 documents of the keyspace, with their JSON types. */
  fun retrieveTableColumns(schema: String, table: String): QueryDescriptor<OneColumn> =
    QueryDescriptor("select distinct p.name name, type(p.val) typeName from (select raw t from ${name(schema)}:${name(table)} t limit 1000) d " +
                    "unnest object_pairs(d) p") {
      // A field with different JSON types across the sampled documents gives one row per type.
      OneColumn(it["name"]?.toString(), it["typeName"]?.toString())
    }

  /** The field schemas that INFER finds in the keyspace's documents. */
  @Suppress("UNCHECKED_CAST")
  fun inferTableSchema(table: String): QueryDescriptor<OneInfer> =
    QueryDescriptor("infer ${name(table)}") { OneInfer(map(it["properties"]) as Map<Any, Any>?) }

  /** The indexes of the namespace named by the one parameter. */
  val retrieveIndices: QueryDescriptor<OneIndex> =
    QueryDescriptor("select keyspace_id keyspaceId, name, `condition`, is_primary isPrimary, `using`, `partition`, index_key indexKey " +
                    "from system:indexes where namespace_id = ?") { OneIndex(it) }

  /** The definitions and the replica and partition counts of all indexes. */
  val retrieveIndicesAdditional: QueryDescriptor<OneIndexAdditional> =
    QueryDescriptor("select keyspace_id bucket, name indexName, metadata.definition definition, " +
                    "metadata.num_replica numReplica, metadata.num_partition numPartition from system:indexes") { OneIndexAdditional(it) }

  companion object {
    @JvmField
    val QUERIES: CouchbaseIntroQueries = CouchbaseIntroQueries()

    /**
     * Quotes as an identifier, doubling any backtick: a`b becomes `a``b`.
     */
    private fun name(name: String): String = "`" + name.replace("`", "``") + "`"

    /**
     * Backslashes are escaped before quotes; the other order would double the backslash just added
     * before a quote. a"b\ becomes "a\"b\\".
     */
    private fun literal(text: String): String = "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\""

    /**
     * Strings are read strictly: only "true" and "false", case-sensitive; anything else gives
     * null.
     */
    private fun bool(v: Any?): Boolean? = when (v) {
      is Boolean -> v
      is String -> v.toBooleanStrictOrNull()
      else -> null
    }

    /**
     * Text that is not a number gives null rather than failing.
     */
    private fun number(v: Any?): Number? = when (v) {
      is Number -> v
      is String -> v.toBigDecimalOrNull()
      else -> null
    }

    /**
     * Null elements become the text "null". Any other value is parsed as JSON array text, which
     * throws if it isn't one.
     */
    private fun list(v: Any?): List<String>? = when (v) {
      null -> null
      is List<*> -> v.map { it.toString() }
      is java.sql.Array -> (v.array as Array<*>).map { it.toString() }
      else -> JSONArray(v.toString()).let { a -> (0 until a.length()).map { a.getString(it) } }
    }

    /**
     * A Map is passed through as is. Anything else is parsed as JSON object text, which throws if
     * it isn't one.
     */
    private fun map(v: Any?): Map<*, *>? = when (v) {
      null -> null
      is Map<*, *> -> v
      else -> toMap(JSONObject(v.toString()))
    }

    /**
     * Keeps the key order that keys() gives; nested values go through toValue.
     */
    private fun toMap(o: JSONObject): Map<String, Any?> {
      val result = LinkedHashMap<String, Any?>()
      val keys = o.keys()
      while (keys.hasNext()) {
        val key = keys.next().toString()
        result[key] = toValue(o.get(key))
      }
      return result
    }

    /**
     * Nested objects and arrays become Maps and Lists all the way down; scalars stay as they are.
     */
    private fun toValue(v: Any?): Any? = when (v) {
      is JSONObject -> toMap(v)
      is JSONArray -> (0 until v.length()).map { toValue(v.get(it)) }
      else -> v
    }
  }
}
