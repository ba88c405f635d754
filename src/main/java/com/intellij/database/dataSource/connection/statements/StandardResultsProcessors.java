package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.remote.jdbc.RemoteCallableStatement;

/** The results processors the dialects share. */
public final class StandardResultsProcessors {
  /** The first column of the first row as a string; null without rows. */
  public static final ResultsProcessor<String> FIRST_STRING = (statement, rs) -> rs != null && rs.next() ? rs.getString(1) : null;

  private StandardResultsProcessors() {
  }

  /** The value of a call's out parameter. */
  @SuppressWarnings("unchecked")
  public static <T> ResultsProcessor<T> parameterRetriever(int index) {
    return (statement, rs) -> (T)((RemoteCallableStatement)statement).getObject(index);
  }
}
