package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.DatabaseBundle
import java.util.function.Supplier

/**
 * How the debugger steps: gracefully, by its own loop on the server that can pause a running
 * program, or natively, by single DBMS_DEBUG calls that wait until the program stops.
 */
enum class SteppingMode(val displayName: Supplier<String>) {
  /**
   * Each name is read from the bundle whenever toString is called, not once when the enum loads.
   */
  STEPPING_GRACEFUL(DatabaseBundle.messagePointer("database.settings.debugger.steppingMode.graceful")),
  STEPPING_NATIVE(DatabaseBundle.messagePointer("database.settings.debugger.steppingMode.native"));

  // the stepping mode selector shows the modes by their names
  override fun toString(): String = displayName.get()
}
