/*
 * Builds statement wrappers over one connection's remote JDBC side. Plain statements go through
 * SimpleSmartStatement. Prepared statements and calls both use Prepared, an executor that prepares
 * on the first run, keeps the statement for later runs and closes it when the owning
 * ReusableSmartStatement is closed. A call's out parameters come from its basis as an
 * index-to-type map; Prepared registers them once and skips their marks when binding in values.
 * Calls.execute wraps one run in that lifecycle and turns any failure into a StagedException.
 */
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.Either;
import com.intellij.database.remote.jdbc.RemoteCallableStatement;
import com.intellij.database.remote.jdbc.RemotePreparedStatement;
import com.intellij.database.remote.jdbc.RemoteResultSet;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import com.intellij.database.remote.jdbc.RemoteStatement;
import com.intellij.openapi.diagnostic.Logger;

/** Makes the statements of one connection: plain ones, prepared ones with parameters, and calls. */
public final class SmartStatementFactory {
  private final DatabaseConnectionCore myConnection;

  SmartStatementFactory(@NotNull DatabaseConnectionCore connection) {
    myConnection = connection;
  }

  /** Plain statements run on the user's behalf. */
  public @NotNull SimpleSmartStatement simple() {
    return simple(Configuration.sourced(SmartStatementSource.USER));
  }

  public @NotNull SimpleSmartStatement simple(@NotNull Configuration configuration) {
    return new SimpleSmartStatement(myConnection, configuration);
  }

  public @NotNull Parameterized parameterized() {
    return new Parameterized();
  }

  public @NotNull Calls call() {
    return new Calls();
  }

  /** Prepared statements with {@code ?} marks. */
  public final class Parameterized {
    /** One statement, prepared once, for many runs; closed by the caller. */
    public @NotNull ReusableSmartStatement<ParameterizedStatementDecoration> reuse(@NotNull String sql) {
      // With an empty out-parameter map, the registration cast is never reached and every mark
      // takes an in value in order.
      return new ReusableSmartStatement<>(new Prepared(() -> myConnection.getRemoteConnection().prepareStatement(sql), Map.of()));
    }
  }

  /** Calls of procedures, with out parameters. */
  public final class Calls {
    public @NotNull ReusableSmartStatement<ParameterizedStatementDecoration> reuse(@NotNull CallableStatementBasis basis) {
      return new ReusableSmartStatement<>(new Prepared(() -> myConnection.getRemoteConnection().prepareCall(basis.mySql), basis.myOutParameters));
    }

    /** Runs the call once and closes it: what the processor made of it (right), or the call's failure (left). */
    public <T> @NotNull Either<StagedException, T> execute(@NotNull CallableStatementData data, @NotNull StandardExecutionMode mode,
                                                           @NotNull ResultsProcessor<T> processor) {
      // The statement is closed by the try inside the catch's reach, so a failure while closing
      // also becomes the left value.
      try (ReusableSmartStatement<ParameterizedStatementDecoration> statement = reuse(data.myBasis)) {
        return Either.right(statement.noisy().execute(new ParameterizedStatementDecoration(new ArrayList<>(data.myInValues)), mode, processor));
      }
      catch (Exception e) {
        return Either.left(new StagedException(e));
      }
    }
  }

  interface Preparer {
    RemotePreparedStatement prepare() throws RemoteException, SQLException;
  }

  /** A statement prepared on its first run; the in values take the marks that are not out parameters, in order. */
  private static final class Prepared implements ReusableSmartStatement.Executor<ParameterizedStatementDecoration> {
    private final Preparer myPreparer;
    private final Map<Integer, Integer> myOutParameters;
    private RemotePreparedStatement myStatement;

    Prepared(@NotNull Preparer preparer, @NotNull Map<Integer, Integer> outParameters) {
      myPreparer = preparer;
      myOutParameters = outParameters;
    }

    @Override
    public <T> T run(@NotNull ParameterizedStatementDecoration decoration, @NotNull StandardExecutionMode mode, @NotNull ResultsProcessor<T> processor) throws Exception {
      // Preparing and registration happen once per kept statement; close sets the field back to
      // null, so a later run prepares again.
      if (myStatement == null) {
        myStatement = myPreparer.prepare();
        // The cast is reached only with a non-empty map, which comes from Calls, whose preparer
        // uses prepareCall.
        for (Map.Entry<Integer, Integer> out : myOutParameters.entrySet()) {
          ((RemoteCallableStatement)myStatement).registerOutParameter(out.getKey(), out.getValue());
        }
      }
      List<Object> values = decoration.myValues;
      // Marks are 1-based; each value takes the next mark that is not an out parameter. Example:
      // out parameters {1}, values ["a", 5]: mark 1 is skipped, "a" goes to 2 and 5 to 3.
      int index = 1;
      for (Object value : values) {
        while (myOutParameters.containsKey(index)) index++;
        // Only Integer gets setInt; any other value, null included, goes through setString, so
        // values must be String, Integer or null.
        if (value instanceof Integer i) myStatement.setInt(index, i);
        else myStatement.setString(index, (String)value);
        index++;
      }
      boolean hasResultSet = myStatement.execute();
      // In UPDATE mode the result set is not fetched even when the statement produced one; the
      // processor then gets null.
      RemoteResultSet rs = mode != StandardExecutionMode.UPDATE && hasResultSet ? myStatement.getResultSet() : null;
      try {
        return processor.process(myStatement, rs);
      }
      finally {
        // The result set is closed after each run, while the statement itself stays open for the
        // next.
        if (rs != null) rs.close();
      }
    }

    @Override
    public void close() throws Exception {
      if (myStatement != null) myStatement.close();
      myStatement = null;
    }
  }
  private static final Logger LOG = Logger.getInstance(SmartStatementFactory.class);

  public final class Simple {
    private final Configuration myConfiguration;

    private Simple(@NotNull Configuration configuration) {
      myConfiguration = configuration;
    }

    /** Runs whose results, if any, are dropped. */
    public @NotNull Barren barren() {
      return new Barren();
    }

    public final class Barren {
      /** Runs whose errors are logged, not thrown. */
      public @NotNull Quiet quiet() {
        return new Quiet();
      }
    }

    public final class Quiet {
      /** Runs the statement; false when it failed. */
      public boolean execute(@NotNull String sql) {
        try {
          // Each run opens its own plain statement and closes it in finally, whether execute
          // succeeded or not.
          RemoteStatement statement = myConnection.getRemoteConnection().createStatement();
          try {
            statement.execute(sql);
            return true;
          }
          finally {
            statement.close();
          }
        }
        catch (RemoteException | SQLException e) {
          // Only remote and SQL failures become a warning, tagged with the statement's source, and
          // a false result; other exceptions propagate.
          LOG.warn(myConfiguration.getSource() + " statement failed: " + sql, e);
          return false;
        }
      }
    }
  }
}
