/*
 * Answers the IDE side's connection calls from a java.sql.Connection of this process: settings go
 * straight to it, and each statement or metadata object it makes is wrapped in the matching lent
 * class before it is returned. The methods declare only SQLException because the work runs
 * locally; the RemoteException of the remote interface belongs to calls made through a stub.
 */
package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteConnection;
import com.intellij.database.remote.jdbc.RemoteDatabaseMetaData;
import com.intellij.database.remote.jdbc.RemoteCallableStatement;
import com.intellij.database.remote.jdbc.RemotePreparedStatement;
import com.intellij.database.remote.jdbc.RemoteStatement;
import org.jetbrains.annotations.NotNull;

import java.sql.Connection;
import java.sql.SQLException;

/** A JDBC connection of this process, lent as the IDE side sees connections. */
public class RemoteConnectionImpl implements RemoteConnection {
  private final Connection myDelegate;

  public RemoteConnectionImpl(@NotNull Connection delegate) {
    myDelegate = delegate;
  }

  @Override
  public String getCatalog() throws SQLException {
    return myDelegate.getCatalog();
  }

  @Override
  public void setCatalog(String catalog) throws SQLException {
    myDelegate.setCatalog(catalog);
  }

  @Override
  public String getSchema() throws SQLException {
    return myDelegate.getSchema();
  }

  @Override
  public boolean getAutoCommit() throws SQLException {
    return myDelegate.getAutoCommit();
  }

  @Override
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    myDelegate.setAutoCommit(autoCommit);
  }

  @Override
  public RemoteStatement createStatement() throws SQLException {
    return new RemoteStatementImpl(myDelegate.createStatement());
  }

  @Override
  public RemotePreparedStatement prepareStatement(String sql) throws SQLException {
    return new RemotePreparedStatementImpl(myDelegate.prepareStatement(sql));
  }

  @Override
  public RemoteCallableStatement prepareCall(String sql) throws SQLException {
    // A callable statement goes into the same wrapper class as a prepared one, so that class must
    // also serve as a RemoteCallableStatement.
    return new RemotePreparedStatementImpl(myDelegate.prepareCall(sql));
  }

  @Override
  public RemoteDatabaseMetaData getMetaData() throws SQLException {
    return new RemoteDatabaseMetaDataImpl(myDelegate.getMetaData());
  }

  @Override
  public String getDetectedDbmsName() {
    // Asks the driver's metadata again on each call; a driver failure gives an empty name, so
    // callers test for emptiness instead of catching.
    try {
      return myDelegate.getMetaData().getDatabaseProductName();
    }
    catch (SQLException e) {
      return "";
    }
  }
}
