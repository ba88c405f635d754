package com.intellij.database.remote.jdbc;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.Clob} as the database side lends it to the IDE side; freed by the caller. */
public interface RemoteClob extends Remote {
  /**
   * Counted in characters.
   */
  long length() throws RemoteException, SQLException;

  /** {@code length} characters from {@code position}, the first being 1. */
  String getSubString(long position, int length) throws RemoteException, SQLException;

  /**
   * Call once when done. The clob is not to be read afterwards.
   */
  void free() throws RemoteException, SQLException;
}
