package com.intellij.database.dialects.oracle.debugger

import com.intellij.openapi.diagnostic.Logger

/** Until the controller sets its own, the target's DBMS_OUTPUT lines go to the log. */
internal class OraDebuggingSessionDbmsOutputConsumerClosure(private val log: Logger) : (String) -> Unit {
  override fun invoke(line: String) {
    // Each line is logged at info level as its own entry.
    log.info(line)
  }
}
