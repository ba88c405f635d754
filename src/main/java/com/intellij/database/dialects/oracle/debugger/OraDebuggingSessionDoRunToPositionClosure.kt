/*
 * Both holders belong to whoever built this closure; invoking it only overwrites them and keeps
 * nothing itself.
 */
package com.intellij.database.dialects.oracle.debugger

import java.util.concurrent.atomic.AtomicReference

/** Keeps the temporary breakpoint's outcome and id. */
internal class OraDebuggingSessionDoRunToPositionClosure(
  private val breakpointResult: AtomicReference<ApiResult?>,
  private val breakpointId: AtomicReference<Int?>,
) : (ApiResult, Int) -> Unit {
  override fun invoke(r: ApiResult, id: Int) {
    // Any result, a failure included, is stored as given.
    breakpointResult.set(r)
    breakpointId.set(id)
  }
}
