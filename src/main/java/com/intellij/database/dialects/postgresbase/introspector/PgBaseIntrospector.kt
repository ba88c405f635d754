package com.intellij.database.dialects.postgresbase.introspector

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject
import com.intellij.database.model.DataType
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicIdentifiedElement
import com.intellij.database.model.basic.BasicTableOrViewColumn
import com.intellij.database.model.families.Family
import com.intellij.database.model.families.IdentifyingFamily
import com.intellij.database.model.families.PositioningFamily
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.util.ArrayUtil
import com.intellij.util.text.nullize

private const val POSITION_OF_XMIN: Short = -3
private const val POSITION_OF_OID: Short = -2

/**
 * A zero oid is mapped to Long.MIN_VALUE, the same value canCheckOutdated treats as having no
 * object id.
 */
fun Long.nullizeOid(): Long = if (this == 0L) Long.MIN_VALUE else this

internal fun MutableList<IntroStep>.add(priority: Int, perform: (isDump: Boolean, isSaved: Boolean) -> Unit) = apply {
  add(IntroStep(priority, perform))
}

fun dataTypeOf(spec: String?): DataType =
  spec?.normalizeDataTypeSpec()?.let { DataTypeFactory.of(it) } ?: DataType.UNKNOWN

fun String.normalizeDataTypeSpec(): String {
  val p1 = indexOf('(')
  // The closing bracket is looked up from the end, so "numeric(10,2)[]" splits into "numeric",
  // "10,2" and "[]".
  val p2 = if (p1 >= 0) lastIndexOf(')') else -1
  var spec1 = (if (p1 >= 0) substring(0, p1) else this).trim()
  var spec2 = if (p1 >= 0) (if (p2 > p1) substring(p1 + 1, p2) else substring(p1 + 1)) else null
  var spec3 = if (p2 > p1) substring(p2 + 1) else null
  spec2 = spec2?.trim()?.nullize()
  spec3 = spec3?.trim()?.nullize()
  spec1 = when (spec1) {
    "character varying" -> "varchar"
    "time without time zone" -> "time"
    "timestamp without time zone" -> "timestamp"
    "character" -> "char"
    else -> spec1
  }
  if (spec2 == null && spec3 == null) return spec1
  if (spec2 == "1" && (spec1 == "char" || spec1 == "bit")) spec2 = null // size 1 is the default for char and bit
  // The default zone suffix is dropped so "timestamp(3) without time zone" becomes "timestamp(3)".
  if (spec3 == "without time zone" && (spec1 == "timestamp" || spec1 == "time")) spec3 = null
  return StringBuilder(length).apply {
    append(spec1)
    if (spec2 != null) append('(').append(spec2).append(')')
    if (spec3 != null) append(' ').append(spec3)
  }.toString()
}

internal fun normalizeDefaultExpression(expression: String): String =
  expression.replace("::character varying", "")

/**
 * Parses an array of column positions (like `{1,3,5}`) and returns the names of the corresponding columns,
 * skipping positions that don't resolve to a column.
 */
internal fun peekColNames(columnPositions: String?, what: String, columns: PositioningFamily<out BasicTableOrViewColumn>): List<String> =
  parseArrayOfPositions(columnPositions, what).mapNotNull { columns.getColumnName(it) }

/**
 * Negative positions other than the two known system columns, and zero, give no name.
 */
fun PositioningFamily<out BasicTableOrViewColumn>.getColumnName(position: Short): String? =
  when (position) {
    POSITION_OF_XMIN -> "xmin"
    POSITION_OF_OID -> "oid"
    else -> if (position > 0) getByNaturalPosition(position.toInt())?.name else null
  }

fun parseArrayOfPositions(str: String?, what: String): List<Short> {
  val strings = parseArrayOfStrings(str)
  if (strings.isEmpty()) return emptyList() // avoid allocation
  try {
    return strings.map { it.toShort() }
  }
  catch (nfe: NumberFormatException) {
    // A non-numeric item or one outside the Short range fails the whole parse, naming what was
    // parsed and the raw text.
    throw PgIntrospectionException("Cannot parse %s: '%s'".format(what, str), nfe)
  }
}

private val NO_CHARS = CharArray(0)

fun stringsToChars(strings: Array<String?>?): CharArray {
  if (strings == null || strings.isEmpty()) return NO_CHARS
  return CharArray(strings.size) { strings[it]?.firstOrNull() ?: '\u0000' }
}

internal val arrayWithJust0 = arrayOf(0.toShort())

/**
 * A single-zero array is replaced by one shared instance, so equal results share one object.
 */
internal fun Array<Short>.optimizeFor0() = if (size == 1 && this[0].toInt() == 0) arrayWithJust0 else this

@JvmOverloads
fun parseArrayOfStrings(str: String?, delimiter: String = ","): Array<String> {
  val len = str?.length ?: 0
  if (len == 0) return ArrayUtil.EMPTY_STRING_ARRAY
  // Text like {a,b} is split on the delimiter, which is used as a regex, and each item is
  // unescaped.
  if (str != null && len >= 2 && str[0] == '{' && str[len - 1] == '}') {
    val inner = str.substring(1, len - 1)
    return inner.split(delimiter.toRegex()).dropLastWhile { it.isEmpty() }.map { unescape(it) }.toTypedArray()
  }
  else {
    // Text without braces is read as space-separated, e.g. "1 3 5" gives three items; trailing
    // empty items are dropped.
    return str!!.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
  }
}

fun unescape(str: String): String {
  val last = str.length - 1
  // Only a value wrapped in double quotes is unescaped; inside it, '/' drops itself and keeps the
  // next char, so "a/,b" in quotes becomes a,b.
  if (str.length >= 2 && str[0] == '"' && str[last] == '"') {
    val unescaped = StringBuilder(str.length - 2)
    var i = 1
    while (i<last) {
      val c = str[i]
      if (c == '/' && i+1<last)
        i+=1
      unescaped.append(c)
      i += 1
    }
    return unescaped.toString()
  }
  else return str
}

internal fun String.removeSuffix(c: Char) =
  if (length > 0 && this[length - 1] == c) substring(0, length - 1) else this

/**
 * Returns the first match found while walking the elements in order, or null.
 */
internal inline fun <T:BasicElement, E:BasicIdentifiedElement> Family<out T>.findSub(id: Long, f: (T)->IdentifyingFamily<out E>): E? {
  for (e in this) {
    val res = f(e).getByObjectId(id)
    if (res != null) return res
  }
  return null
}

fun canCheckOutdated(e: BasicElement?) =
  e == null || (e is PgBaseCatalogObject && e.objectId != Long.MIN_VALUE && e.stateNumber != 0L)

const val REL_TABLE: Char = 'r'
private const val REL_VIEW: Char = 'v'

// any relation kind
const val REL_ANY = '\u0000'
