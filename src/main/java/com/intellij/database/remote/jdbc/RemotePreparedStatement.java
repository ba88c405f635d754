package com.intellij.database.remote.jdbc;

import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.PreparedStatement} as the database side lends it to the IDE side. */
public interface RemotePreparedStatement extends RemoteStatement {
  /**
   * Indexes are 1-based. A value stays bound until it is set again.
   */
  void setString(int index, String value) throws RemoteException, SQLException;

  void setInt(int index, int value) throws RemoteException, SQLException;

  /** Runs the statement; true when its first result is a result set. */
  boolean execute() throws RemoteException, SQLException;

  /**
   * Null when the current result is an update count or there is none.
   */
  RemoteResultSet getResultSet() throws RemoteException, SQLException;
}
