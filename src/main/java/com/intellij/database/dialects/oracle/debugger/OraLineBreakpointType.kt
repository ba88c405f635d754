package com.intellij.database.dialects.oracle.debugger

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.xdebugger.breakpoints.XBreakpointProperties
import com.intellij.xdebugger.breakpoints.XLineBreakpointType

/** The line breakpoints of Oracle scripts and stored programs. */
class OraLineBreakpointType : XLineBreakpointType<OraLineBreakpointProperties>("oracle-line", "Oracle PL/SQL line breakpoints") {
  /**
   * Every line gets the same empty properties; file and line are not used.
   */
  override fun createBreakpointProperties(file: VirtualFile, line: Int): OraLineBreakpointProperties = OraLineBreakpointProperties()
}

/** An Oracle line breakpoint keeps no settings of its own. */
class OraLineBreakpointProperties : XBreakpointProperties<OraLineBreakpointProperties>() {
  /**
   * The object is its own state; with no fields, loadState has nothing to copy.
   */
  override fun getState(): OraLineBreakpointProperties = this

  override fun loadState(state: OraLineBreakpointProperties) {
  }
}
