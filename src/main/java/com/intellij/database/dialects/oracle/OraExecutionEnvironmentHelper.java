/*
 * Supplies Oracle details for running console expressions and managing the session time zone.
 * generateSelectStatement wraps an expression in a query on dual so it can be evaluated.
 * getTimeZoneManager returns one shared manager that always allows a change and applies it with an
 * ALTER SESSION statement on the given connection.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.console.ExecutionEnvironmentHelper;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.Configuration;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.SmartStatementSource;
import com.intellij.database.dialects.base.BaseExecutionEnvironmentHelper;
import com.intellij.sql.psi.SqlElement;

import org.jetbrains.annotations.NotNull;

public class OraExecutionEnvironmentHelper extends BaseExecutionEnvironmentHelper {
  @NotNull
  @Override
  protected String generateSelectStatement(@NotNull String text, @NotNull SqlElement sqlElement) {
    // For example, "SYSDATE" becomes "SELECT SYSDATE FROM dual", because Oracle needs a FROM
    // clause.
    return String.format("SELECT %s FROM dual", text);
  }

  @NotNull
  @Override
  public ExecutionEnvironmentHelper.TimeZoneManager getTimeZoneManager() {
    return OraTimeZoneManager.INSTANCE;
  }

  private static class OraTimeZoneManager implements ExecutionEnvironmentHelper.TimeZoneManager {
    /**
     * The manager holds no state, so one instance serves every caller.
     */
    private static final ExecutionEnvironmentHelper.TimeZoneManager INSTANCE = new OraTimeZoneManager();

    public boolean canChange() {
      return true;
    }

    public void changeTimeZone(@NotNull DatabaseConnectionCore connection, @NotNull String timeZone) {
      // The statement runs through the connection's smart statement factory as a system-sourced
      // statement, so "UTC" becomes alter session set time_zone = 'UTC'.
      SmartStatementFactoryService.getInstance().poweredBy(connection)
        .simple(Configuration.sourced(SmartStatementSource.SYSTEM)).barren().quiet().execute(String.format("alter session set time_zone = '%s'", timeZone));
    }
  }
}
