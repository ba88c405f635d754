package com.intellij.database.remote.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.Statement} as the database side lends it to the IDE side. */
public interface RemoteStatement extends Remote {
  RemoteResultSet executeQuery(String sql) throws RemoteException, SQLException;

  /** Runs any statement; true when its first result is a result set. */
  boolean execute(String sql) throws RemoteException, SQLException;

  void close() throws RemoteException, SQLException;
}
