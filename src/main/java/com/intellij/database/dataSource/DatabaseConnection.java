package com.intellij.database.dataSource;

import org.jetbrains.annotations.NotNull;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A connection the IDE side owns and closes, as a console or the debugger uses it: the core
 * connection with its JDBC connection, on which calls with out parameters run.
 */
public interface DatabaseConnection extends DatabaseConnectionCore, AutoCloseable {
  @NotNull Connection getJdbcConnection();

  /**
   * Narrows AutoCloseable's exception to SQLException, so try-with-resources callers need to catch
   * only that.
   */
  @Override
  void close() throws SQLException;
}
