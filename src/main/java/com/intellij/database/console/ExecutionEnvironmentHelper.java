package com.intellij.database.console;

import com.intellij.database.dataSource.DatabaseConnectionCore;

import org.jetbrains.annotations.NotNull;

/** What a DBMS's console does around running the user's statements: here, the session's time zone. */
public interface ExecutionEnvironmentHelper {
  @NotNull TimeZoneManager getTimeZoneManager();

  /** Sets the time zone in which a session shows and reads times. */
  interface TimeZoneManager {
    boolean canChange();

    /**
     * Acts on the given session; the zone comes as text, in whatever form the implementation
     * accepts.
     */
    void changeTimeZone(@NotNull DatabaseConnectionCore connection, @NotNull String timeZone);
  }
}
