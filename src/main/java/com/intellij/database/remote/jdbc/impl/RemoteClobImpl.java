/*
 * Passes the IDE side's large-text calls one to one to a java.sql.Clob of this process, and each
 * driver failure comes back as the same SQLException.
 */
package com.intellij.database.remote.jdbc.impl;

import com.intellij.database.remote.jdbc.RemoteClob;
import org.jetbrains.annotations.NotNull;

import java.sql.Clob;
import java.sql.SQLException;

/** A large text of this process. */
public final class RemoteClobImpl implements RemoteClob {
  private final Clob myDelegate;

  public RemoteClobImpl(@NotNull Clob delegate) {
    myDelegate = delegate;
  }

  @Override
  public long length() throws SQLException {
    return myDelegate.length();
  }

  @Override
  public String getSubString(long position, int length) throws SQLException {
    return myDelegate.getSubString(position, length);
  }

  @Override
  public void free() throws SQLException {
    // After free, JDBC lets the driver throw SQLException from the other methods.
    myDelegate.free();
  }
}
