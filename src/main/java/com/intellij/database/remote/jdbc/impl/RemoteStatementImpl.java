package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteStatement;
import org.jetbrains.annotations.NotNull;

import java.sql.SQLException;
import java.sql.Statement;

/** A statement of this process; closing it closes its result sets. */
public final class RemoteStatementImpl implements RemoteStatement {
  private final Statement myDelegate;

  public RemoteStatementImpl(@NotNull Statement delegate) {
    myDelegate = delegate;
  }

  @Override
  public RemoteResultSet executeQuery(String sql) throws SQLException {
    return RemoteResultSetImpl.of(myDelegate.executeQuery(sql));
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
