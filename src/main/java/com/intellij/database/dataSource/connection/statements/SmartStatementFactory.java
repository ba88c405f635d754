package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.remote.jdbc.RemotePreparedStatement;
import com.intellij.database.remote.jdbc.RemoteStatement;
import com.intellij.openapi.diagnostic.Logger;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** Makes the statements of one connection: prepared ones with parameters, and calls. */
public final class SmartStatementFactory {
  private static final Logger LOG = Logger.getInstance(SmartStatementFactory.class);
  private final DatabaseConnectionCore myConnection;

  SmartStatementFactory(@NotNull DatabaseConnectionCore connection) {
    myConnection = connection;
  }

  public @NotNull Parameterized parameterized() {
    return new Parameterized();
  }

  public @NotNull Calls call() {
    return new Calls();
  }

  /** Plain statements run once from their text. */
  public @NotNull Simple simple(@NotNull Configuration configuration) {
    return new Simple(configuration);
  }

  /** Prepared statements with {@code ?} marks. */
  public final class Parameterized {
    /** One statement, prepared once, for many runs; closed by the caller. */
    public @NotNull ReusableSmartStatement<ParameterizedStatementDecoration> reuse(@NotNull String sql) {
      return new ReusableSmartStatement<>(() -> myConnection.getRemoteConnection().prepareStatement(sql), Map.of());
    }
  }

  /** Calls of procedures, with out parameters. */
  public final class Calls {
    public @NotNull ReusableSmartStatement<ParameterizedStatementDecoration> reuse(@NotNull CallableStatementBasis basis) {
      return new ReusableSmartStatement<>(() -> myConnection.getRemoteConnection().prepareCall(basis.mySql), basis.myOutParameters);
    }
  }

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
          LOG.warn(myConfiguration.getSource() + " statement failed: " + sql, e);
          return false;
        }
      }
    }
  }

  interface Preparer {
    RemotePreparedStatement prepare() throws RemoteException, SQLException;
  }
}
