package com.intellij.database.layoutedQueries;

import com.intellij.database.remote.jdba.core.ConnectionInfo;
import com.intellij.database.remote.jdba.exceptions.DBException;
import org.jetbrains.annotations.NotNull;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.function.Function;

/**
 * Runs layouted queries on one leased JDBC connection. The facade does not own the connection:
 * {@link #detachFromDB()} gives it back untouched.
 */
public final class DBFacade {
  /**
   * Not final: detachFromDB clears it, and after that every call fails in connection().
   */
  private Connection myConnection;

  public DBFacade(@NotNull Connection connection) {
    myConnection = connection;
  }

  private @NotNull Connection connection() {
    // Guards every use after detachFromDB with a clear error instead of a NullPointerException.
    if (myConnection == null) throw new IllegalStateException("Detached from the database");
    return myConnection;
  }

  public @NotNull ConnectionInfo getConnectionInfo() {
    Connection connection = connection();
    try {
      DatabaseMetaData meta = connection.getMetaData();
      // Catalog and schema come from the connection, not the metadata; the schema is null on
      // drivers without getSchema().
      return new ConnectionInfo(meta.getDatabaseProductName(), connection.getCatalog(), schemaOf(connection),
                                meta.getUserName(), meta.getDatabaseProductVersion(), meta.getDriverVersion());
    }
    catch (SQLException e) {
      throw DBException.of(e, null);
    }
  }

  // older drivers lack Connection.getSchema()
  private static String schemaOf(Connection connection) throws SQLException {
    try {
      return connection.getSchema();
    }
    catch (AbstractMethodError | java.sql.SQLFeatureNotSupportedException e) {
      return null;
    }
  }

  /**
   * Runs {@code action} in one transaction: committed when it returns, rolled back when it throws.
   * The connection's auto-commit mode is restored afterwards.
   */
  public <T> T inTransaction(@NotNull Function<? super DBTransaction, ? extends T> action) {
    Connection connection = connection();
    boolean autoCommit;
    try {
      autoCommit = connection.getAutoCommit();
      // Auto-commit is turned off only if it was on, and autoCommit remembers that, so finally
      // restores only that case.
      if (autoCommit) connection.setAutoCommit(false);
    }
    catch (SQLException e) {
      throw DBException.of(e, null);
    }
    boolean done = false;
    try {
      // A RuntimeException from action skips the commit and leaves done false, so finally rolls
      // back and the exception passes on unchanged.
      T result = action.apply(new DBTransaction(connection));
      // A failed commit leaves done false, so the work is rolled back and reported as a
      // DBException.
      connection.commit();
      done = true;
      return result;
    }
    catch (SQLException e) {
      throw DBException.of(e, null);
    }
    finally {
      try {
        // Rollback comes before auto-commit is restored, because turning auto-commit on inside a
        // transaction commits it.
        if (!done) connection.rollback();
        if (autoCommit) connection.setAutoCommit(true);
      }
      catch (SQLException ignored) {
        // the failure that got here is the one to report
      }
    }
  }

  public void detachFromDB() {
    // The connection is not closed; whoever leased it keeps it.
    myConnection = null;
  }
}
