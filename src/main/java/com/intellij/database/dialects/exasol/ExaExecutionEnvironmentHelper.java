/*
 * Gives the console a time zone manager that always allows changing the session time zone. It
 * applies a change by running an ALTER SESSION statement through the smart statement service on
 * the given connection. The manager holds no state, so one shared instance is returned on every
 * call.
 */
package com.intellij.database.dialects.exasol;

import com.intellij.database.console.ExecutionEnvironmentHelper;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.Configuration;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.SmartStatementSource;
import com.intellij.database.dialects.base.BaseExecutionEnvironmentHelper;

import org.jetbrains.annotations.NotNull;

public class ExaExecutionEnvironmentHelper extends BaseExecutionEnvironmentHelper {
  @NotNull
  @Override
  public ExecutionEnvironmentHelper.TimeZoneManager getTimeZoneManager() {
    return ExaTimeZoneManager.INSTANCE;
  }

  private static class ExaTimeZoneManager implements ExecutionEnvironmentHelper.TimeZoneManager {
    /**
     * Holds no fields, so this single instance can be shared by all connections.
     */
    static final ExecutionEnvironmentHelper.TimeZoneManager INSTANCE = new ExaTimeZoneManager();

    @Override
    public boolean canChange() {
      return true;
    }

    /**
     * The statement is system-sourced and run once per call with no result used; for
     * "Europe/Berlin" it executes alter session set time_zone ='Europe/Berlin'.
     */
    @Override
    public void changeTimeZone(@NotNull DatabaseConnectionCore connection, @NotNull String timeZone) {
      // quotes are doubled so the value stays a single SQL string literal
      SmartStatementFactoryService.getInstance().poweredBy(connection)
        .simple(Configuration.sourced(SmartStatementSource.SYSTEM))
        .barren()
        .quiet()
        .execute(String.format("alter session set time_zone ='%s'", timeZone.replace("'", "''")));
    }
  }
}
