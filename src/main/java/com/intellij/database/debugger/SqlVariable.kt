package com.intellij.database.debugger

/** What a variable of a debugged program is. */
enum class SqlVariableKind {
  VARIABLE,
  PARAMETER,
  /** A variable of a package, which lives apart from the frames. */
  FIELD
}

/**
 * A variable whose value the debugger reads: its name, kind and, for a package's field, the
 * package; a record's fields are variables of their own, read in its place.
 */
class SqlVariable(
  val name: String,
  val kind: SqlVariableKind,
  val parent: SqlVariable? = null,
  val schemaName: String? = null,
  val packageName: String? = null,
) {
  /**
   * A var, so the fields can be set after the variable is made; null where none are set.
   */
  var fields: List<SqlVariable>? = null

  /** The name as the debugger asks for it: a field of a record after the record's name. */
  val qname: String get() = parent?.let { "${it.qname}.$name" } ?: name

  /**
   * A field takes the kind of its outermost record, so a field of a parameter counts as PARAMETER.
   */
  val rootKind: SqlVariableKind get() = parent?.rootKind ?: kind

  override fun toString(): String = qname
}
