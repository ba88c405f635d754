package com.intellij.database.script.generator

import com.intellij.database.Dbms
import com.intellij.openapi.util.Condition

/**
 * The kind of script asked for. Dropping, truncating and disabling go from dependents to what they
 * depend on, so they run in reverse order.
 */
enum class ScriptCategory(val order: ScriptingOrder, private val applicableDbs: Condition<Dbms>) {
  CREATE_DEFINITION(ScriptingOrder.NORMAL_ORDER, Condition { true }),
  CREATE_COMPLETE(ScriptingOrder.NORMAL_ORDER, Condition { true }),
  NATIVE_DEFINITION(ScriptingOrder.NORMAL_ORDER, Condition { true }),
  ALTER(ScriptingOrder.NORMAL_ORDER, Condition { true }),
  /**
   * Dropping, truncating and disabling constraints run in reverse: dependents first.
   */
  DROP_COMPLETE(ScriptingOrder.REVERS_ORDER, Condition { true }),
  TRUNCATE(ScriptingOrder.REVERS_ORDER, Condition { true }),
  ENABLE_CONSTRAINTS(ScriptingOrder.NORMAL_ORDER, Condition { true }),
  DISABLE_CONSTRAINTS(ScriptingOrder.REVERS_ORDER, Condition { true }),
  // materialized views are refreshed by these servers' own statements
  REFRESH(ScriptingOrder.NORMAL_ORDER, Condition { it.isPostgres || it.isOracle || it == Dbms.SNOWFLAKE }),
  EXECUTE(ScriptingOrder.NORMAL_ORDER, Condition { true }),
  /**
   * Recompiling applies only to these servers.
   */
  RECOMPILE(ScriptingOrder.NORMAL_ORDER, Condition { it.isOracle || it == Dbms.DB2 || it == Dbms.DB2_LUW }),
  ;

  /**
   * A category whose condition is false for a DBMS doesn't apply to it.
   */
  fun getApplicableDbs(): Condition<Dbms> = applicableDbs

  /** The category as a title shows it: `Create complete`, `Alter` … */
  val displayName: String get() = name.lowercase().replace('_', ' ').replaceFirstChar { it.uppercase() }
}
