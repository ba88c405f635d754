package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnection;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/** The statements of a connection the IDE side owns: calls with out parameters that read themselves. */
public final class SmartStatements {
  private final DatabaseConnection myConnection;

  /**
   * Private: made with poweredBy, a new one per call.
   */
  private SmartStatements(@NotNull DatabaseConnection connection) {
    myConnection = connection;
  }

  public static @NotNull SmartStatements poweredBy(@NotNull DatabaseConnection connection) {
    return new SmartStatements(connection);
  }

  /** Prepared statements with {@code ?} marks, run as the configuration says. */
  public @NotNull Parameterized parameterized(@NotNull Configuration configuration) {
    return new Parameterized();
  }

  public @NotNull Calls call() {
    return new Calls();
  }

  public final class Calls {
    /** Runs that throw their errors. */
    public @NotNull Noisy noisy() {
      return new Noisy();
    }
  }

  public final class Noisy {
    /**
     * Prepares the call, binds the in values to the marks that aren't only out parameters, registers
     * the out parameters, runs it and gives the handler its out values; the call is closed after.
     */
    public <T> T execute(@NotNull CallableStatementData data,
                         @NotNull StandardExecutionMode mode,
                         @NotNull Function1<? super ResultsProducer, ? extends T> handler) throws SQLException {
      CallableStatementBasis basis = data.myBasis;
      // Runs on the JDBC connection itself, not the remote one; the call is closed even when a
      // step throws.
      try (CallableStatement statement = myConnection.getJdbcConnection().prepareCall(basis.mySql)) {
        // Registered before binding and running, with the type only.
        for (OutParam<?> param : basis.myOutParams) param.register(statement);
        int index = 1;
        // In-out marks aren't skipped: with outs at {1, 3} and 3 in-out, values [x, y] bind x to 2
        // and y to 3.
        for (Object value : data.myInValues) {
          while (basis.myOutParameters.containsKey(index) && !basis.myInOut.get(index)) index++;
          statement.setObject(index++, value);
        }
        statement.execute();
        Map<OutParam<?>, Object> values = new HashMap<>();
        // Read right after the run and kept, while the call is still open.
        for (OutParam<?> param : basis.myOutParams) values.put(param, param.read(statement));
        // Looked up by the OutParam objects of the basis; OutParam keeps Object's equals, so any
        // other instance gives null.
        return handler.invoke(new ResultsProducer() {
          @Override
          @SuppressWarnings("unchecked")
          public <V> V getParameterValue(@NotNull OutParam<V> parameter) {
            // Unchecked: the value's type follows the parameter's T.
            return (V)values.get(parameter);
          }
        });
      }
    }
  }

  public final class Parameterized {
    /** Runs that throw their errors. */
    public @NotNull Runs noisy() {
      return new Runs();
    }

    public final class Runs {
      /** Prepares the statement, binds its values, runs it and gives the processor what it gave; the statement is closed after. */
      public <T> T execute(@NotNull ParameterizedStatementData data, @NotNull StandardExecutionMode mode,
                           @NotNull ResultsProcessor<T> processor) throws SQLException {
        // Goes through the remote statement factory for this connection; the statement is closed
        // on return, even when the run throws.
        try (ReusableSmartStatement<ParameterizedStatementDecoration> statement =
               SmartStatementFactoryService.getInstance().poweredBy(myConnection).parameterized().reuse(data.mySql)) {
          return statement.noisy().execute(data.myDecoration, mode, processor);
        }
      }
    }
  }
}
