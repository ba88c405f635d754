/*
 * Wraps a JDBC ResultSet behind RemoteResultSet and forwards row movement, the typed getters (by
 * index or label) and close to it. Instances come only from of, which maps a null set to null.
 * Metadata, arrays and CLOBs are never handed out as driver objects. Metadata becomes a small view
 * with the column count and labels, an array becomes its element array, and a CLOB is wrapped in
 * RemoteClobImpl. Since every getter reads the same delegate, wasNull refers to the last getter
 * called through this wrapper.
 */
package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteClob;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteResultSetMetaData;
import org.jetbrains.annotations.Contract;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

/** A result set of this process. */
public final class RemoteResultSetImpl implements RemoteResultSet {
  private final ResultSet myDelegate;

  /**
   * Private so that every instance goes through of, which keeps the delegate non-null.
   */
  private RemoteResultSetImpl(@NotNull ResultSet delegate) {
    myDelegate = delegate;
  }

  /** Null for null: drivers give a null result for some metadata calls. */
  @Contract("null->null;!null->!null")
  public static @Nullable RemoteResultSet of(@Nullable ResultSet delegate) {
    return delegate == null ? null : new RemoteResultSetImpl(delegate);
  }

  @Override
  public boolean next() throws SQLException {
    // Moves the delegate's cursor, and the getters read the row it lands on; false means the
    // cursor has passed the last row.
    return myDelegate.next();
  }

  @Override
  public String getString(int column) throws SQLException {
    return myDelegate.getString(column);
  }

  @Override
  public String getString(String label) throws SQLException {
    return myDelegate.getString(label);
  }

  @Override
  public int getInt(int column) throws SQLException {
    return myDelegate.getInt(column);
  }

  @Override
  public int getInt(String label) throws SQLException {
    return myDelegate.getInt(label);
  }

  @Override
  public short getShort(int column) throws SQLException {
    return myDelegate.getShort(column);
  }

  @Override
  public short getShort(String label) throws SQLException {
    return myDelegate.getShort(label);
  }

  @Override
  public boolean getBoolean(int column) throws SQLException {
    return myDelegate.getBoolean(column);
  }

  @Override
  public boolean getBoolean(String label) throws SQLException {
    return myDelegate.getBoolean(label);
  }

  @Override
  public boolean wasNull() throws SQLException {
    // Primitive getters such as getInt give 0 or false for SQL NULL; this tells whether the last
    // value read was NULL.
    return myDelegate.wasNull();
  }

  @Override
  public void close() throws SQLException {
    myDelegate.close();
  }

  @Override
  public RemoteResultSetMetaData getMetaData() throws SQLException {
    // The view answers each call from this one metadata object, fetched once here.
    ResultSetMetaData meta = myDelegate.getMetaData();
    return new RemoteResultSetMetaData() {
      @Override
      public int getColumnCount() throws SQLException {
        return meta.getColumnCount();
      }

      @Override
      public String getColumnLabel(int column) throws SQLException {
        return meta.getColumnLabel(column);
      }
    };
  }

  @Override
  public Object getObject(String label) throws SQLException {
    Object value = myDelegate.getObject(label);
    // an array is lent as its elements: the driver's java.sql.Array stays with its connection
    return value instanceof java.sql.Array array ? array.getArray() : value;
  }

  @Override
  public BigDecimal getBigDecimal(String label) throws SQLException {
    return myDelegate.getBigDecimal(label);
  }

  @Override
  public double getDouble(String label) throws SQLException {
    return myDelegate.getDouble(label);
  }

  @Override
  public RemoteClob getClob(int column) throws SQLException {
    Clob clob = myDelegate.getClob(column);
    // An SQL NULL CLOB stays null instead of being wrapped.
    return clob == null ? null : new RemoteClobImpl(clob);
  }
}
