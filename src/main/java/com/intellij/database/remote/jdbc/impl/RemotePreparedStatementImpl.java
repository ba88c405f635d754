package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteCallableStatement;
import com.intellij.database.remote.jdbc.RemoteResultSet;
import org.jetbrains.annotations.NotNull;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/** A prepared statement or call of this process; closing it closes its result sets. */
public final class RemotePreparedStatementImpl implements RemoteCallableStatement {
  private final PreparedStatement myDelegate;

  public RemotePreparedStatementImpl(@NotNull PreparedStatement delegate) {
    myDelegate = delegate;
  }

  @Override
  public RemoteResultSet executeQuery(String sql) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.executeQuery(sql));
  }

  @Override
  public void setString(int index, String value) throws SQLException {
    myDelegate.setString(index, value);
  }

  @Override
  public void setInt(int index, int value) throws SQLException {
    myDelegate.setInt(index, value);
  }

  @Override
  public boolean execute() throws SQLException {
    return myDelegate.execute();
  }

  @Override
  public RemoteResultSet getResultSet() throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.getResultSet());
  }

  @Override
  public void registerOutParameter(int index, int sqlType) throws SQLException {
    ((CallableStatement)myDelegate).registerOutParameter(index, sqlType);
  }

  @Override
  public Object getObject(int index) throws SQLException {
    return ((CallableStatement)myDelegate).getObject(index);
  }

  @Override
  public boolean execute(String sql) throws SQLException {
    return myDelegate.execute(sql);
  }

  @Override
  public void close() throws SQLException {
    myDelegate.close();
  }
}
