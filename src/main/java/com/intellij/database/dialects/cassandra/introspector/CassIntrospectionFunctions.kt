package com.intellij.database.dialects.cassandra.introspector

import com.intellij.database.dialects.base.introspector.toCompositeText
import com.intellij.database.dialects.cassandra.model.CassRoutine
import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn
import com.intellij.database.script.CompositeText
import com.intellij.openapi.diagnostic.Logger
import org.codehaus.jettison.json.JSONException
import org.codehaus.jettison.json.JSONObject

/** Where the Cassandra introspector reports what it can't read (option texts, types). */
internal val LOG: Logger = Logger.getInstance(CassIntrospector::class.java)

/**
 * The JSON object text (a `map<text, text>` column read through `toJson`, or a 2.x JSON text column) as a key-value
 * map in key order; a JSON null is a null value. Null, and a warning to [log], when the text is no JSON object.
 */
fun String.parseObject(log: Logger): Map<String, Any?>? =
  try {
    val json = JSONObject(this)
    val map = LinkedHashMap<String, Any?>()
    val keys = json.keys()
    while (keys.hasNext()) {
      val key = keys.next().toString()
      map[key] = json.get(key).takeIf { it != JSONObject.NULL }
    }
    map
  }
  catch (e: JSONException) {
    log.warn("Not a JSON object: $this", e)
    null
  }

/**
 * The JSON object text as a CQL map literal, as a table, view or index option is written: `{'class': 'X', 'min_threshold': '4'}`.
 * [valueText] gives each value's text (by default a string value as it is; other values are left out); keys and values
 * are quoted as CQL strings. Null when the text is no JSON object.
 */
fun String.jsonToCassandraMapLiteral(log: Logger, valueText: (Any) -> String? = { it as? String }): String? {
  val map = parseObject(log) ?: return null
  return map.entries.mapNotNull { (key, value) ->
    val text = value?.let(valueText) ?: return@mapNotNull null
    cqlString(key) + ": " + cqlString(text)
  }.joinToString(", ", "{", "}")
}

/**
 * A 2.x compaction option: the strategy class and its options (a JSON object text) as one CQL map literal with the
 * class first, as 3.0 and later keep it: `{'class': '…SizeTieredCompactionStrategy', 'min_threshold': '4'}`. Null when
 * there is neither.
 */
fun concatClassAndOptions(className: String?, options: String?, log: Logger): String? {
  val optionsMap = options?.takeIf { it.isNotBlank() }?.parseObject(log).orEmpty()
  if (className == null && optionsMap.isEmpty()) return null
  val entries = ArrayList<String>()
  className?.let { entries.add(cqlString("class") + ": " + cqlString(it)) }
  optionsMap.forEach { (key, value) -> if (value != null && key != "class") entries.add(cqlString(key) + ": " + cqlString(value.toString())) }
  return entries.joinToString(", ", "{", "}")
}

private fun cqlString(s: String) = "'" + s.replace("'", "''") + "'"

/** Sets a function's source: its body, as the server keeps it. */
fun CassRoutine.writeBody(body: String) {
  setSourceText(body.toCompositeText(CompositeText.Kind.ORIGINAL_TEXT))
}

private const val MARSHAL = "org.apache.cassandra.db.marshal."

private val SIMPLE_TYPES = mapOf(
  "AsciiType" to "ascii", "LongType" to "bigint", "BytesType" to "blob", "BooleanType" to "boolean",
  "CounterColumnType" to "counter", "DecimalType" to "decimal", "DoubleType" to "double", "DurationType" to "duration",
  "FloatType" to "float", "InetAddressType" to "inet", "Int32Type" to "int", "ShortType" to "smallint",
  "ByteType" to "tinyint", "UTF8Type" to "text", "TimestampType" to "timestamp", "DateType" to "timestamp",
  "SimpleDateType" to "date", "TimeType" to "time", "UUIDType" to "uuid", "TimeUUIDType" to "timeuuid",
  "IntegerType" to "varint", "EmptyType" to "empty",
)

/**
 * The CQL type of a type as servers before 3.0 name it, by its marshal class: `org.apache.cassandra.db.marshal.MapType(
 * org.apache.cassandra.db.marshal.UTF8Type,org.apache.cassandra.db.marshal.Int32Type)` is `map<text, int>`; a user
 * type is named by its name (kept in hex in the class's parameters), a reversed (descending) type by the type it
 * reverses. Null for a type it doesn't know.
 */
fun parseDataType(marshal: String): String? =
  try {
    MarshalParser(marshal.replace(" ", "")).let { p -> p.type().takeIf { p.atEnd() } }
  }
  catch (e: IllegalArgumentException) {
    LOG.debug("Unknown type $marshal: " + e.message)
    null
  }

private class MarshalParser(private val text: String) {
  private var pos = 0

  fun atEnd() = pos == text.length

  fun type(): String? {
    val name = word().removePrefix(MARSHAL)
    SIMPLE_TYPES[name]?.let { return if (peek('(')) null else it }
    val parameters = if (peek('(')) parameters() else emptyList()
    fun one() = parameters.singleOrNull()?.let { it() }
    return when (name) {
      "ReversedType" -> one()
      "FrozenType" -> one()?.let { "frozen<$it>" }
      "ListType" -> one()?.let { "list<$it>" }
      "SetType" -> one()?.let { "set<$it>" }
      "MapType" -> if (parameters.size == 2) all(parameters)?.let { "map<${it.joinToString(", ")}>" } else null
      "TupleType" -> all(parameters)?.let { "tuple<${it.joinToString(", ")}>" }
      // UserType(keyspace,hex name,hex field:type,…): the type is known by its name
      "UserType" -> if (parameters.size >= 2) parameters[1].let { decodeHex(it.raw) } else null
      else -> null
    }
  }

  /** A parameter: its text as written, and its type when read as one. */
  private inner class Parameter(val raw: String) {
    operator fun invoke(): String? = MarshalParser(raw).let { p -> p.type().takeIf { p.atEnd() } }
  }

  private fun all(parameters: List<Parameter>): List<String>? = parameters.map { it() ?: return null }

  private fun parameters(): List<Parameter> {
    expect('(')
    val result = ArrayList<Parameter>()
    var depth = 0
    var start = pos
    while (true) {
      require(pos < text.length) { "unclosed parameters" }
      when (text[pos]) {
        '(' -> depth++
        ')' -> if (depth == 0) break else depth--
        ',' -> if (depth == 0) {
          result.add(Parameter(text.substring(start, pos)))
          start = pos + 1
        }
      }
      pos++
    }
    result.add(Parameter(text.substring(start, pos)))
    expect(')')
    return result
  }

  private fun word(): String {
    val start = pos
    while (pos < text.length && text[pos] != '(' && text[pos] != ')' && text[pos] != ',') pos++
    require(pos > start) { "type name expected at $start" }
    return text.substring(start, pos)
  }

  private fun peek(c: Char) = pos < text.length && text[pos] == c

  private fun expect(c: Char) {
    require(peek(c)) { "'$c' expected at $pos" }
    pos++
  }

  private fun decodeHex(hex: String): String? {
    if (hex.length % 2 != 0 || hex.any { Character.digit(it, 16) < 0 }) return null
    return String(ByteArray(hex.length / 2) { i -> hex.substring(2 * i, 2 * i + 2).toInt(16).toByte() }, Charsets.UTF_8)
  }
}

/** The primary key column of a partition or clustering column's row: its name and, for a clustering column, its order; null without a name. */
internal fun CassIntroQueries.OneColumn.keyColumn(): CassKeyColumn? =
  colName?.let { CassKeyColumn(it, if (k == CassIntroQueries.ColumnKind.CLUSTERING) order else null) }
