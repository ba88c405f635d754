package com.intellij.database.dialects.base.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.ResultsProcessor;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.database.remote.jdbc.RemoteConnection;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;

import org.jetbrains.annotations.NotNull;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A plan as the DBMS gives it, before a plan model builder reads it. It is loaded from the
 * database or from a dump that {@link #dump()} wrote.
 */
public abstract class RawPlanData {
  /**
   * Replaces the data with the plan the database gives for the statement; with {@code run} the
   * statement is run too, where the DBMS can tell how it actually went.
   *
   * @throws PlanRetrievalException when the database fails or gives no plan
   */
  public abstract void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run);

  /** Replaces the data with what a {@link #dump()} wrote. */
  public abstract void load(@NotNull String dump);

  /** The data as text that {@link #load(String)} reads back. */
  public abstract String dump();

  protected static void failWithEmptyResultSetError() {
    throw new PlanRetrievalException("Database returned no plan");
  }

  /**
   * Lends {@code user} a plain statement of the connection, closed after; the settings in
   * {@code preserved} are changed for the use and set back after it, last changed first. A failure
   * of the database ends in a {@link PlanRetrievalException} with its message.
   */
  protected static void useStatementWithPreserved(@NotNull DatabaseConnectionCore connection,
                                                  @NotNull ResourceUser<ReusableSmartStatement<String>> user,
                                                  PreservedSetting @NotNull ... preserved) {
    Deque<JdbcNativeUtil.RemoteAction<Exception>> restorers = new ArrayDeque<>();
    // try-with-resources closes the statement before the finally block sets the settings back.
    try (ReusableSmartStatement<String> statement = SmartStatementFactoryService.getInstance().poweredBy(connection).simple().reuse()) {
      for (PreservedSetting setting : preserved) {
        // A setting is pushed only once its change succeeded, so a failed change is not undone.
        // push puts the last change first.
        restorers.push(setting.change(connection.getRemoteConnection()));
      }
      user.use(statement);
    }
    catch (SQLException | RemoteException e) {
      // Only SQLException and RemoteException are wrapped here; other exceptions leave unchanged.
      // A null message becomes "Database failed".
      throw new PlanRetrievalException(e.getMessage() == null ? "Database failed" : e.getMessage(), e);
    }
    finally {
      // Runs even when use fails. The deque yields its last pushed restorer first.
      for (JdbcNativeUtil.RemoteAction<Exception> restorer : restorers) {
        JdbcNativeUtil.performSafe(restorer);
      }
    }
  }

  /** The connection's auto-commit, set to {@code autoCommit} while the plan is read. */
  protected static @NotNull PreservedSetting setAutoCommit(boolean autoCommit) {
    return connection -> {
      // Read before the change, so the restorer puts back what the connection had.
      boolean old = connection.getAutoCommit();
      connection.setAutoCommit(autoCommit);
      return () -> connection.setAutoCommit(old);
    };
  }

  /** A results processor that hands the query's result set to {@code user}; a statement without one gave no plan. */
  protected static @NotNull ResultsProcessor<Void> processing(@NotNull ResultSetUser user) {
    return (statement, rs) -> {
      // This throws, so user never gets a null result set.
      if (rs == null) failWithEmptyResultSetError();
      try {
        user.use(rs);
      }
      catch (SQLException | RemoteException | RuntimeException e) {
        // Rethrown unchanged so they aren't wrapped by the catch below.
        throw e;
      }
      catch (Exception e) {
        throw new PlanRetrievalException(e.getMessage() == null ? "Database failed" : e.getMessage(), e);
      }
      return null;
    };
  }

  /** Works with what {@link #useStatementWithPreserved} lends. */
  protected interface ResourceUser<T> {
    void use(T resource) throws PlanRetrievalException, SQLException;
  }

  /** Reads a query's result set. */
  protected interface ResultSetUser {
    void use(@NotNull RemoteResultSet rs) throws Exception;
  }

  /** A connection setting changed while a plan is read. */
  protected interface PreservedSetting {
    /** Changes the setting; the action returned sets it back. */
    @NotNull JdbcNativeUtil.RemoteAction<Exception> change(@NotNull RemoteConnection connection) throws RemoteException, SQLException;
  }
}
