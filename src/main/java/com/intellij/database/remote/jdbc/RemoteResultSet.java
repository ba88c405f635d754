/*
 * Declares the reads the IDE side can make on a lent query result, each a remote call matching
 * java.sql.ResultSet. Columns are addressed either by a 1-based index or by their label, and the
 * cursor starts before the first row.
 */
package com.intellij.database.remote.jdbc;

import java.math.BigDecimal;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.sql.SQLException;

/** A {@link java.sql.ResultSet} as the database side lends it to the IDE side. */
public interface RemoteResultSet extends Remote {
  /**
   * Moves to the next row and returns false once the rows run out, so it must be called before the
   * first read.
   */
  boolean next() throws RemoteException, SQLException;

  String getString(int column) throws RemoteException, SQLException;

  String getString(String label) throws RemoteException, SQLException;

  int getInt(int column) throws RemoteException, SQLException;

  int getInt(String label) throws RemoteException, SQLException;

  short getShort(int column) throws RemoteException, SQLException;

  short getShort(String label) throws RemoteException, SQLException;

  boolean getBoolean(int column) throws RemoteException, SQLException;

  boolean getBoolean(String label) throws RemoteException, SQLException;

  /**
   * True when the last column read was SQL NULL; callers need it after getInt, getShort and
   * getBoolean, which give 0 or false for NULL.
   */
  boolean wasNull() throws RemoteException, SQLException;

  void close() throws RemoteException, SQLException;

  RemoteResultSetMetaData getMetaData() throws RemoteException, SQLException;

  Object getObject(String label) throws RemoteException, SQLException;

  BigDecimal getBigDecimal(String label) throws RemoteException, SQLException;

  double getDouble(String label) throws RemoteException, SQLException;

  /** The large text in the column; null for SQL NULL. */
  RemoteClob getClob(int column) throws RemoteException, SQLException;
}
