package com.intellij.database.console;

import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.util.text.StringUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Runs statements over JDBC; here, what it knows about the drivers it talks to. */
public final class JdbcEngine {
  private static final String JTDS_DRIVER_CLASS = "net.sourceforge.jtds.jdbc.Driver";

  private @Nullable DatabaseConnection myConnection;

  /**
   * Leaves the connection null, so getCurrentConnectionIfValid answers null.
   */
  private JdbcEngine() {
  }

  /** The engine of a console that runs its statements on the connection. */
  public JdbcEngine(@NotNull DatabaseConnection connection) {
    myConnection = connection;
  }

  /** The connection the statements run on, where it is open and answers; else null. */
  public @Nullable DatabaseConnection getCurrentConnectionIfValid() {
    // Read once, so the null check and the calls that follow see the same connection.
    DatabaseConnection connection = myConnection;
    try {
      // isValid waits up to 10 seconds for the server's answer.
      return connection != null && !connection.getJdbcConnection().isClosed() && connection.getJdbcConnection().isValid(10) ? connection : null;
    }
    catch (SQLException e) {
      // A failed check counts as no usable connection.
      return null;
    }
  }

  /** Whether the driver is jTDS. */
  public static boolean isJtds(@Nullable DatabaseDriver driver) {
    return driver != null && JTDS_DRIVER_CLASS.equals(driver.getDriverClass());
  }

  /** Whether the data source connects through jTDS: by its driver, or by a jTDS URL when it has none. */
  public static boolean isJTds(@NotNull LocalDataSource dataSource) {
    DatabaseDriver driver = dataSource.getDatabaseDriver();
    // A driver, when one is set, decides alone, even against a jTDS URL.
    if (driver != null) return isJtds(driver);
    String url = dataSource.getUrl();
    // The prefix is matched case-insensitively, so "JDBC:JTDS:" counts too.
    return url != null && StringUtil.startsWithIgnoreCase(url, "jdbc:jtds:");
  }
}
