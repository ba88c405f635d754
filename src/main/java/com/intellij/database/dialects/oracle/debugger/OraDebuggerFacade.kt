package com.intellij.database.dialects.oracle.debugger

/** The Oracle debugger's application-wide parts: its settings, which each debug run reads. */
object OraDebuggerFacade {
  /**
   * One settings object for the whole application; a change applies to the runs that read it
   * afterwards.
   */
  val settings: OraDebuggerSettings = OraDebuggerSettings()
}
