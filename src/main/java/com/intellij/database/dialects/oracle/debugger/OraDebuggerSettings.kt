package com.intellij.database.dialects.oracle.debugger

/** The Oracle debugger's settings: the stepping mode and whether a run pauses at its beginning. */
class OraDebuggerSettings {
  /**
   * By default stepping is graceful and a run doesn't pause at its beginning.
   */
  var steppingMode: SteppingMode = SteppingMode.STEPPING_GRACEFUL
  var steppingPauseAtBegin: Boolean = false
}
