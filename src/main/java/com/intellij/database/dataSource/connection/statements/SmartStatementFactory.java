package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.remote.jdbc.RemotePreparedStatement;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** Makes the statements of one connection: prepared ones with parameters, and calls. */
public final class SmartStatementFactory {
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

  interface Preparer {
    RemotePreparedStatement prepare() throws RemoteException, SQLException;
  }
}
