package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.Either;
import com.intellij.database.dataSource.connection.audit.DatabaseGlobalAuditService;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteStatement;

import org.jetbrains.annotations.NotNull;

import java.sql.SQLException;
import java.util.function.Supplier;

/** Plain statements of one connection, given as SQL text: each run makes and closes its own statement. */
public final class SimpleSmartStatement {
  private final DatabaseConnectionCore myConnection;
  private final Configuration myConfiguration;

  /**
   * Package-private: made by SmartStatementFactory.simple.
   */
  SimpleSmartStatement(@NotNull DatabaseConnectionCore connection, @NotNull Configuration configuration) {
    myConnection = connection;
    myConfiguration = configuration;
  }

  /** Runs {@code sql} for its effect; nothing (right) or the error (left). */
  public @NotNull Either<StagedException, Void> execute(@NotNull String sql, @NotNull StandardExecutionMode mode) {
    // One statement is made, run and closed for this text; UPDATE mode never fetches a result set.
    return barren(mode).quiet().execute(sql);
  }

  /** Runs {@code sql} for its result set; the processed result (right) or the error (left). */
  public <T> @NotNull Either<Exception, T> execute(@NotNull String sql, @NotNull ResultsProcessor<T> processor) {
    // A new statement per call, closed on return even when the run failed.
    try (ReusableSmartStatement<String> statement = reuse()) {
      return statement.execute(sql, processor);
    }
  }

  /** Runs {@code sql}, its result set unread: {@code onSuccess}'s value when it ran (right), else the error (left). */
  public <T> @NotNull Either<Exception, T> execute(@NotNull String sql, @NotNull Supplier<? extends T> onSuccess) {
    // The processor ignores its arguments; a fetched result set is still closed after.
    return execute(sql, (statement, rs) -> onSuccess.get());
  }

  /** Runs texts for their effect only, each on a statement of its own. */
  public @NotNull BarrenStatement<String> barren() {
    return barren(StandardExecutionMode.GENERIC);
  }

  private @NotNull BarrenStatement<String> barren(@NotNull StandardExecutionMode mode) {
    // Each run makes and closes its own statement, so nothing is kept between texts.
    return sql -> {
      try (ReusableSmartStatement<String> statement = reuse()) {
        statement.noisy().execute(sql, mode, (s, rs) -> null);
      }
    };
  }

  /** One plain statement for many texts; closed by the caller. */
  public @NotNull ReusableSmartStatement<String> reuse() {
    return new ReusableSmartStatement<>(new ReusableSmartStatement.Executor<>() {
      private RemoteStatement myStatement;

      @Override
      public <T> T run(@NotNull String sql, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws Exception {
        // Logged before the run, so failing texts show too; the message is built only when FINE is
        // on, e.g. "USER: select 1".
        DatabaseGlobalAuditService.logger(myConnection.getAuditService().getProject(), myConnection)
          .fine(() -> myConfiguration.getSource() + ": " + sql);
        // Made on the first run and kept for later texts until close.
        if (myStatement == null) myStatement = myConnection.getRemoteConnection().createStatement();
        boolean hasResultSet = myStatement.execute(sql);
        // In UPDATE mode, or when the text gave only an update count, the processor gets a null
        // result set.
        RemoteResultSet rs = mode != StandardExecutionMode.UPDATE && hasResultSet ? myStatement.getResultSet() : null;
        try {
          return processor.process(myStatement, rs);
        }
        finally {
          // Closed even when the processor throws, before the next text can run.
          if (rs != null) rs.close();
        }
      }

      @Override
      public void close() throws Exception {
        if (myStatement != null) myStatement.close();
        // Cleared so a run after close makes a new statement and a second close does nothing.
        myStatement = null;
      }
    });
  }

  /** Runs texts, each on a statement of its own, throwing their errors. */
  public @NotNull Noisy noisy() {
    return new Noisy();
  }

  public final class Noisy {
    public <T> T execute(@NotNull String sql, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws SQLException {
      // One statement for this text only.
      try (ReusableSmartStatement<String> statement = reuse()) {
        return statement.noisy().execute(sql, mode, processor);
      }
    }
  }
}
