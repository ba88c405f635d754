package com.intellij.database.remote.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.ResultSetMetaData} as the database side lends it to the IDE side. */
public interface RemoteResultSetMetaData extends Remote {
  int getColumnCount() throws RemoteException, SQLException;
}
