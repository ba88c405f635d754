package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.StringOutParam

/**
 * The block that reads n variables: its text, with one string out parameter per variable, in
 * order, kept in [resultParams] too.
 */
internal class OraDebuggingSessionDoRetrieveVariablesCmdClosure(
  n: Int,
  resultParams: ArrayList<Any>,
  text: String,
  private val description: String,
) : CallDefinition(text) {
  init {
    // Out parameter indexes are 1-based and match the order they are added to resultParams.
    for (i in 1..n) {
      val param: StringOutParam = registerString(i, 32000)
      resultParams.add(param)
    }
  }

  override fun toString(): String = description
}
