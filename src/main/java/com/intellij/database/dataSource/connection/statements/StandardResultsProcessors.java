package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.remote.jdbc.RemoteCallableStatement;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import java.rmi.RemoteException;
import java.sql.SQLException;

/** The results processors the dialects share. */
public final class StandardResultsProcessors {
  /** The first column of the first row as a string; null without rows. */
  public static final ResultsProcessor<String> FIRST_STRING = (statement, rs) -> rs != null && rs.next() ? rs.getString(1) : null;

  /**
   * Only holds shared processors; never instantiated.
   */
  private StandardResultsProcessors() {
  }

  /** The value of a call's out parameter. */
  @SuppressWarnings("unchecked")
  public static <T> ResultsProcessor<T> parameterRetriever(int index) {
    // The statement must be a RemoteCallableStatement, or the cast fails. The index is 1-based as
    // in JDBC. The cast to T is unchecked, so a wrong T fails only where the value is used.
    return (statement, rs) -> (T)((RemoteCallableStatement)statement).getObject(index);
  }

  /** What {@code transformer} makes of the result set; null when the statement gave none. */
  public static <T> ResultsProcessor<T> resultsTransformer(Function1<? super RemoteResultSet, ? extends T> transformer) {
    return (statement, rs) -> rs == null ? null : transformer.invoke(rs);
  }

  /** Gives the result set to the consumer; nothing when the statement gave none. */
  public static ResultsProcessor<Void> results(@NotNull ResultSetConsumer consumer) {
    return (statement, rs) -> {
      if (rs != null) consumer.consume(rs);
      // Always null: what the consumer does is the whole outcome.
      return null;
    };
  }

  /** Reads a result set. */
  public interface ResultSetConsumer {
    void consume(@NotNull RemoteResultSet rs) throws RemoteException, SQLException;
  }

  /** What {@code transformer} makes of the result set (its failure a SQLException); {@code noResults} when the statement gave none. */
  public static <T> ResultsProcessor<T> throwableResultsTransformer(@NotNull ThrowableResultsTransformer<? extends T> transformer, T noResults) {
    return (statement, rs) -> {
      // The transformer is not called at all when there is no result set.
      if (rs == null) return noResults;
      try {
        return transformer.transform(rs);
      }
      catch (RemoteException | SQLException | RuntimeException e) {
        // Remote, SQL and runtime failures pass through as they are, not wrapped a second time.
        throw e;
      }
      catch (Exception e) {
        // Any other checked failure becomes a SQLException with the same message, keeping the
        // original as its cause.
        throw new SQLException(e.getMessage(), e);
      }
    };
  }

  /** Makes a result set into a value, failing as it may. */
  public interface ThrowableResultsTransformer<T> {
    T transform(@NotNull RemoteResultSet resultSet) throws Exception;
  }
}
