package com.intellij.database.dialects.oracle.debugger

import com.intellij.xdebugger.breakpoints.XLineBreakpoint

/**
 * An editor's line breakpoint as the server knows it: its position, the id the server gave it
 * (0 while it has none), whether it is set, and whether it can be (else the problem).
 */
class OraRealLineBreakpoint(val xBreakpoint: XLineBreakpoint<OraLineBreakpointProperties>, val position: OraPosition) {
  /**
   * Volatile so a change made on one thread is seen by others.
   */
  @Volatile var id: Int = 0
  @Volatile var isActive: Boolean = false
  /**
   * True by default: a breakpoint counts as settable until the server says otherwise.
   */
  @Volatile var isAppropriate: Boolean = true
  @Volatile var problem: String? = null

  val active: Boolean get() = isActive
  val appropriate: Boolean get() = isAppropriate

  override fun toString(): String = "#$id at $position"
}
