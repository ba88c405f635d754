/*
 * Seventeen stateless singletons, one per listing, each a (Throwable) -> Boolean whose invoke
 * returns notSupported() from SFlakeIntroQueries for the thrown error. Being objects, they can be
 * passed as plain function values with nothing allocated per call, and since none holds state, no
 * call order applies to them.
 */
package com.intellij.database.dialects.snowflake.introspector

import com.intellij.database.dialects.snowflake.introspector.SFlakeIntroQueries.notSupported

// The exception handlers of the SHOW/DESC listings: a listing that the account's edition or the
// server's version doesn't support ends with no rows; any other failure is thrown on.

internal object SFlakeIntroQueriesProcessUsersClosure : (Throwable) -> Boolean {
  /**
   * invoke ignores which listing failed and looks only at the throwable, so a given error gets the
   * same verdict from every handler here.
   */
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessWarehousesClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessTablesClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

/**
 * Views and MatViews have separate handlers, so each listing can be given its own object even
 * though the test is shared.
 */
internal object SFlakeIntroQueriesProcessViewsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessMatViewsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessColumnsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

/**
 * The three key column listings, primary, unique and foreign, each get their own handler with the
 * same body.
 */
internal object SFlakeIntroQueriesProcessPrimaryKeysColsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessUniqueKeysColsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessForeignKeysColsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessFunctionsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessProceduresClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessSequencesClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessStreamsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

/**
 * Formats and format properties, like tables and table properties, are handled by separate
 * objects.
 */
internal object SFlakeIntroQueriesProcessFormatsClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessTablePropertiesClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

internal object SFlakeIntroQueriesProcessFormatPropertiesClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}

/**
 * Tasks use the same delegation as every listing above.
 */
internal object SFlakeIntroQueriesProcessTasksClosure : (Throwable) -> Boolean {
  override fun invoke(e: Throwable): Boolean = e.notSupported()
}
