package com.intellij.database.script.generator

import com.intellij.database.model.ObjectKind
import com.intellij.database.model.ObjectKind.*
import com.intellij.database.model.basic.BasicArrangedElement

/**
 * The kinds in the order a create script takes them when nothing else decides: the holders of
 * objects before the objects, types and sequences before the tables that use them, tables before
 * the views, routines and triggers over them, grants' subjects first.
 */
private val CREATION_ORDER: List<ObjectKind> = listOf(
  ROOT, ROLE, USER, LOGIN, GROUP, TABLESPACE, DATA_FILE, CLUSTER, DATABASE, FOREIGN_DATA_WRAPPER, SERVER,
  USER_MAPPING, LINKED_SERVER, CONNECTION, DB_LINK, WAREHOUSE, SCHEMA, EXTERNAL_SCHEMA, EXTENSION, LANGUAGE,
  COLLATION, ACCESS_METHOD, ALIAS_TYPE, OBJECT_TYPE, OBJECT_ATTRIBUTE, COLLECTION_TYPE, TABLE_TYPE, FORMAT,
  CAST, OPERATOR, OPERATOR_FAMILY, OPERATOR_CLASS, SEQUENCE, DEFAULT, RULE, TABLE, FOREIGN_TABLE,
  VIRTUAL_TABLE, COLUMN, PERIOD, PARTITION, KEY, INDEX, INDEX_EXTENSION, INDEX_SEARCH_METHOD, FOREIGN_KEY,
  CHECK, MAT_LOG, VIEW, MAT_VIEW, PROJECTION, STREAM, PACKAGE, BODY, METHOD, VARIABLE, CONSTANT, EXCEPTION,
  ROUTINE, ARGUMENT, AGGREGATE, MACRO, SCRIPT, TRIGGER, SYNONYM, SECURITY_POLICY, SECURITY_PREDICATE,
  SCHEDULED_EVENT,
)

/** The kind's place in [CREATION_ORDER] as a three-digit string; kinds not in it come last. */
fun ObjectKind.orderString(): String {
  // indexOf gives -1 for a kind missing from the list.
  val index = CREATION_ORDER.indexOf(this)
  // Missing kinds take the list size, past every listed index. Three digits keep string order
  // equal to index order while the list has fewer than 1000 kinds; e.g. index 7 gives "007", after
  // "006".
  return (if (index < 0) CREATION_ORDER.size else index).toFixedOrderString(3)
}

/** The element's position, unknown (not positive) positions after every known one. */
fun positionSafe(element: BasicArrangedElement): Int {
  val position = element.position.toInt()
  // Zero or negative means unknown; Short.MAX_VALUE puts it after any known position up to that
  // value.
  return if (position > 0) position else Short.MAX_VALUE.toInt()
}

/** The number as a string of [width] digits, so that strings compare as the numbers do. */
fun Int.toFixedOrderString(width: Int = 5): String = toString().padStart(width, '0')

/**
 * The number, of any width, as a string that compares as the numbers do: its digit count first
 * (as a letter), then the digits; negative numbers before all others.
 */
fun Long.toOrderString(): String {
  // Long.MAX_VALUE + n + 1 maps negatives onto 0..Long.MAX_VALUE without overflow and keeps their
  // order; e.g. Long.MIN_VALUE gives "-a0". '-' sorts before every length letter, so negatives
  // come first.
  if (this < 0) return "-" + (Long.MAX_VALUE + this + 1).toOrderString()
  val digits = toString()
  // The length letter puts shorter numbers first: 9 gives "b9", 10 gives "c10", and "b9" < "c10".
  return ('a' + digits.length) + digits
}
