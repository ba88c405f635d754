package com.intellij.database.remote.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.ResultSetMetaData} as the database side lends it to the IDE side. */
public interface RemoteResultSetMetaData extends Remote {
  /**
   * Columns are numbered 1 to this count.
   */
  int getColumnCount() throws RemoteException, SQLException;

  /** The label of the column (1-based): its alias, else its name. */
  String getColumnLabel(int column) throws RemoteException, SQLException;
}
