package com.intellij.database.remote.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.Connection} as the database side lends it to the IDE side. */
public interface RemoteConnection extends Remote {
  String getCatalog() throws RemoteException, SQLException;

  /**
   * Later unqualified names resolve against this catalog.
   */
  void setCatalog(String catalog) throws RemoteException, SQLException;

  /**
   * Null when the driver has no current schema.
   */
  String getSchema() throws RemoteException, SQLException;

  boolean getAutoCommit() throws RemoteException, SQLException;

  void setAutoCommit(boolean autoCommit) throws RemoteException, SQLException;

  RemoteStatement createStatement() throws RemoteException, SQLException;

  RemotePreparedStatement prepareStatement(String sql) throws RemoteException, SQLException;

  /**
   * Used for procedure calls. Their out parameters are registered and read on the returned
   * statement.
   */
  RemoteCallableStatement prepareCall(String sql) throws RemoteException, SQLException;

  RemoteDatabaseMetaData getMetaData() throws RemoteException, SQLException;

  /** The DBMS product name the server reports; empty when it can't be read. */
  String getDetectedDbmsName() throws RemoteException;
}
