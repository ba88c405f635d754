package com.intellij.database.remote.jdbc;

import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.CallableStatement} as the database side lends it to the IDE side. */
public interface RemoteCallableStatement extends RemotePreparedStatement {
  /**
   * Call before execution, once for each out parameter later read with getObject.
   */
  void registerOutParameter(int index, int sqlType) throws RemoteException, SQLException;

  Object getObject(int index) throws RemoteException, SQLException;
}
