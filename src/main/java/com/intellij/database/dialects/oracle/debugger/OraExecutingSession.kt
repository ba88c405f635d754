package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.DatabaseConnection
import com.intellij.database.dataSource.connection.statements.StringOutParam
import com.intellij.database.datagrid.DataRequest

/**
 * The target session: the console's connection, which runs the script. It is made debuggable
 * (DBMS_DEBUG.INITIALIZE gives the debug id the debugging session attaches with), has debugging
 * turned on before the script is sent and off after, and tells whether the script is executing.
 */
class OraExecutingSession(connection: DatabaseConnection, val requestOwner: DataRequest.OwnerEx) : OraBaseSession(connection) {
  /** The id DBMS_DEBUG.INITIALIZE gave; null until the session is debuggable. */
  var debugId: String? = null
    private set

  /**
   * Volatile so a change made on one thread is seen by others without locking.
   */
  @Volatile var executing = false
    private set
  @Volatile var underDebug = false
    private set
  @Volatile var turningDebugOFF = false
    private set
  @Volatile private var abandoned = false

  fun makeSessionDebuggable() {
    debugId = call(InitializeProc) { it.getParameterValue(InitializeProc.debugId) }
    trace("The session is debuggable, debug id $debugId")
  }

  /** Turns debugging on for the next calls: the server waits for the debugging session on the first. */
  fun turnDebugON(immediate: Boolean) {
    // The flag is set only after the call returns, so a failed call leaves underDebug false.
    call(DebugOnProc, immediate) {}
    underDebug = true
    trace("Debug mode is on")
  }

  /** Turns debugging off; the call returns once the debugging session has let the target go. */
  fun turnDebugOFF() {
    // An abandoned target hangs, so debug_off would not return.
    if (abandoned) return
    turningDebugOFF = true
    try {
      callProcedure("sys.dbms_debug.debug_off")
      trace("Debug mode is off")
    }
    finally {
      // Cleared even if debug_off throws, so neither flag stays set.
      turningDebugOFF = false
      underDebug = false
    }
  }

  /** The console is about to send the script. */
  fun executionBegin() {
    executing = true
  }

  /** The console's script has returned. */
  fun executionEnded() {
    executing = false
  }

  /** Gives the target up: it hangs, so it is neither waited for nor used again. */
  fun disconnectAndAbandonConnection() {
    abandoned = true
    disconnectHard()
  }

  /** Cuts the target's connection, which ends its run on the server. */
  fun disconnectHard() {
    executing = false
    underDebug = false
    // Errors from closing are ignored; the flags are already cleared.
    silently { connection.close() }
  }

  private object InitializeProc : CallDefinition("begin ? := sys.dbms_debug.initialize(); end;") {
    val debugId: StringOutParam = registerString(1, 30)
  }

  /**
   * The bound number stands for the boolean: greater than 0 means immediate.
   */
  private object DebugOnProc : CallDefinition("""declare
    imm boolean := ? > 0;
begin
    sys.dbms_debug.debug_on(no_client_side_plsql_engine => true, immediate => imm);
end;""")
}
