package com.intellij.database.dialects.sqlite.introspector

import com.intellij.database.dialects.sqlite.model.SqliteRoot
import com.intellij.database.dialects.sqlite.model.properties.SqliteFunctionType
import com.intellij.database.layoutedQueries.DBTransaction
import com.intellij.database.model.DasRoutine

/**
 * Syncs the root's functions with those that the connection has: one routine per overload (name
 * and argument count), with as many unnamed arguments; -1 arguments make it variadic.
 */
internal class SqliteIntrospectorRetrieveFunctionsClosure(private val tran: DBTransaction) : (SqliteRoot) -> Unit {
  override fun invoke(root: SqliteRoot) {
    val functions = SqliteIntroQueries.retrieveFunctions(tran)
    val family = root.routines
    family.markChildrenAsSyncPending()
    for (info in functions) {
      // Created afresh, not looked up by name, because several overloads share one name.
      val routine = family.createNewOne()
      routine.name = info.name
      routine.routineKind = DasRoutine.Kind.FUNCTION
      // A null or unknown type falls through to SCALAR.
      routine.functionType = when (info.type) {
        "a" -> SqliteFunctionType.AGGREGATE
        "w" -> SqliteFunctionType.WINDOW
        else -> SqliteFunctionType.SCALAR
      }
      routine.isVariadic = info.narg < 0
      // narg -1 gives an empty range, so a variadic routine gets no arguments; narg 2 gives
      // unnamed arguments at positions 1 and 2.
      for (i in 1..info.narg) routine.arguments.renewAt(i.toShort(), "")
    }
    family.removeSyncPendingChildren()
    family.sort()
  }
}
