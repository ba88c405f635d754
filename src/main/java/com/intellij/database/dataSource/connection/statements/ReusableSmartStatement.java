package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.connection.Either;
import com.intellij.database.remote.jdbc.RemoteCallableStatement;
import com.intellij.database.remote.jdbc.RemotePreparedStatement;
import com.intellij.database.remote.jdbc.RemoteResultSet;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * A statement prepared on its first run and run again with other parameters until closed. Its
 * runs keep errors as values (left); its {@link #noisy()} view throws them.
 */
public final class ReusableSmartStatement<D extends ParameterizedStatementDecoration> implements AutoCloseable {
  private final SmartStatementFactory.Preparer myPreparer;
  private final Map<Integer, Integer> myOutParameters;
  private RemotePreparedStatement myStatement;

  ReusableSmartStatement(@NotNull SmartStatementFactory.Preparer preparer, @NotNull Map<Integer, Integer> outParameters) {
    myPreparer = preparer;
    myOutParameters = outParameters;
  }

  /** Runs the statement for its result set; the processed result (right) or the error (left). */
  public <T> @NotNull Either<Exception, T> execute(@NotNull D decoration, @NotNull ResultsProcessor<T> processor) {
    return execute(decoration, StandardExecutionMode.QUERY, processor);
  }

  public <T> @NotNull Either<Exception, T> execute(@NotNull D decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) {
    try {
      return Either.right(run(decoration, mode, processor));
    }
    catch (Exception e) {
      return Either.left(e);
    }
  }

  /** This statement's runs, throwing their errors. */
  public @NotNull Noisy noisy() {
    return new Noisy();
  }

  public final class Noisy {
    public <T> T execute(@NotNull D decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws Exception {
      return run(decoration, mode, processor);
    }
  }

  private <T> T run(@NotNull D decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws Exception {
    if (myStatement == null) {
      myStatement = myPreparer.prepare();
      for (Map.Entry<Integer, Integer> out : myOutParameters.entrySet()) {
        ((RemoteCallableStatement)myStatement).registerOutParameter(out.getKey(), out.getValue());
      }
    }
    // in values take the marks that are not out parameters, in order
    List<Object> values = decoration.myValues;
    int index = 1;
    for (Object value : values) {
      while (myOutParameters.containsKey(index)) index++;
      if (value instanceof Integer i) myStatement.setInt(index, i);
      else myStatement.setString(index, (String)value);
      index++;
    }
    boolean hasResultSet = myStatement.execute();
    RemoteResultSet rs = mode == StandardExecutionMode.QUERY && hasResultSet ? myStatement.getResultSet() : null;
    try {
      return processor.process(myStatement, rs);
    }
    finally {
      if (rs != null) rs.close();
    }
  }

  @Override
  public void close() {
    if (myStatement == null) return;
    try {
      myStatement.close();
    }
    catch (Exception ignored) {
      // nothing more to release
    }
    myStatement = null;
  }
}
