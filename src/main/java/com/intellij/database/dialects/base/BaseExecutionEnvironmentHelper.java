package com.intellij.database.dialects.base;

import com.intellij.database.console.ExecutionEnvironmentHelper;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.sql.psi.SqlElement;

import org.jetbrains.annotations.NotNull;

/**
 * The console's environment for DBMSs that need nothing of their own: an expression is evaluated
 * by a FROM-less SELECT, and the session's time zone is left as the server sets it.
 */
public class BaseExecutionEnvironmentHelper implements ExecutionEnvironmentHelper {
  /**
   * A single shared instance; it holds no state.
   */
  private static final TimeZoneManager UNCHANGEABLE = new TimeZoneManager() {
    @Override
    public boolean canChange() {
      // Callers check this before changeTimeZone; here it is false, so that call always throws.
      return false;
    }

    @Override
    public void changeTimeZone(@NotNull DatabaseConnectionCore connection, @NotNull String timeZone) {
      throw new UnsupportedOperationException("the session's time zone can't be changed");
    }
  };

  /** The query that evaluates the expression, an element of the console's script. */
  protected @NotNull String generateSelectStatement(@NotNull String queryExpression, @NotNull SqlElement sqlElement) {
    // The expression goes in as it is: "1 + 2" gives "SELECT 1 + 2". Override this where the DBMS
    // needs a FROM clause.
    return String.format("SELECT %s", queryExpression);
  }

  @Override
  public @NotNull TimeZoneManager getTimeZoneManager() {
    return UNCHANGEABLE;
  }
}
