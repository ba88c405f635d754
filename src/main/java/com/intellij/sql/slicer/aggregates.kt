package com.intellij.sql.slicer

import com.intellij.sql.psi.SqlFunctionCallExpression

/** The aggregate functions by name: SQL's and the document stores' group accumulators. */
private val AGGREGATE_NAMES = setOf("COUNT", "SUM", "AVG", "MIN", "MAX", "FIRST", "LAST", "PUSH", "ADDTOSET", "STDDEVPOP", "STDDEVSAMP")

/** Whether the call computes one value from the rows of a group. */
fun isAggregateCall(call: SqlFunctionCallExpression): Boolean =
  call.nameElement?.name?.uppercase() in AGGREGATE_NAMES
