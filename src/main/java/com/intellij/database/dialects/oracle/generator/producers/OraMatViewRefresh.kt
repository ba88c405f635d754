package com.intellij.database.dialects.oracle.generator.producers

import com.intellij.database.dialects.oracle.model.OraMatView
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMethod
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMode

/**
 * The refresh clause of a materialized view as its DDL writes it: "refresh fast on commit",
 * "refresh force on demand", or "never refresh" for one that is never refreshed (by method or by mode).
 */
fun getRefreshSpecification(view: OraMatView): String {
  val method = when (view.refreshMethod) {
    // A never method returns at once, so the mode is not read; a never mode gives the same text
    // with any method.
    OraMatViewRefreshMethod.REFRESH_NEVER -> return "never refresh"
    OraMatViewRefreshMethod.REFRESH_COMPLETE -> "complete"
    OraMatViewRefreshMethod.REFRESH_FAST -> "fast"
    OraMatViewRefreshMethod.REFRESH_FORCE -> "force"
  }
  // Both whens are expressions over enums, so a new constant stops compilation here until it is
  // handled.
  return when (view.refreshMode) {
    OraMatViewRefreshMode.REFRESH_NEVER -> "never refresh"
    OraMatViewRefreshMode.REFRESH_DEMAND -> "refresh $method on demand"
    OraMatViewRefreshMode.REFRESH_COMMIT -> "refresh $method on commit"
  }
}
