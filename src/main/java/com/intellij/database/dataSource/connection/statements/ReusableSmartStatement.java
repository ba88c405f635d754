package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.connection.Either;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

/**
 * A statement made on its first run and run again until closed: a prepared one with other
 * parameters, or a plain one with other texts (its decoration {@code D}: the parameter values, or
 * the SQL text). Its runs keep errors as values (left); its {@link #noisy()} view throws them.
 */
public final class ReusableSmartStatement<D> implements AutoCloseable {
  private final Executor<D> myExecutor;

  /**
   * The executor keeps the statement; this object only routes runs and close to it.
   */
  ReusableSmartStatement(@NotNull Executor<D> executor) {
    myExecutor = executor;
  }

  /** Runs the statement for its result set; the processed result (right) or the error (left). */
  public <T> @NotNull Either<Exception, T> execute(@NotNull D decoration, @NotNull ResultsProcessor<T> processor) {
    // QUERY: a result set the statement gives is handed to the processor.
    return execute(decoration, StandardExecutionMode.QUERY, processor);
  }

  public <T> @NotNull Either<Exception, T> execute(@NotNull D decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) {
    try {
      return Either.right(myExecutor.run(decoration, mode, processor));
    }
    catch (Exception e) {
      // Every Exception, checked or not, becomes left; Errors still propagate.
      return Either.left(e);
    }
  }

  /** This statement's runs, throwing their errors. */
  public @NotNull Noisy noisy() {
    return new Noisy();
  }

  /** This statement's runs for their effect only: what they give is not read. */
  public @NotNull BarrenStatement<D> barren() {
    // Runs in GENERIC mode with a processor that gives null, sharing this statement's executor.
    return decoration -> noisy().execute(decoration, StandardExecutionMode.GENERIC, (statement, rs) -> null);
  }

  public final class Noisy {
    /** Runs the statement for its result set. */
    public <T> T execute(@NotNull D decoration, @NotNull ResultsProcessor<T> processor) throws SQLException {
      return execute(decoration, StandardExecutionMode.QUERY, processor);
    }

    public <T> T execute(@NotNull D decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws SQLException {
      // Same executor as the quiet runs, so both views use one kept statement.
      return JdbcNativeUtil.computeRemote(() -> myExecutor.run(decoration, mode, processor));
    }
  }

  @Override
  public void close() {
    // Both executors in this package drop their statement on close, so a later run makes a new
    // one.
    JdbcNativeUtil.performSafe(myExecutor::close);
  }

  /** Runs a decoration on the statement it keeps, making it on the first run. */
  interface Executor<D> {
    <T> T run(@NotNull D decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws Exception;

    /** Closes the kept statement, if any. */
    void close() throws Exception;
  }
}
