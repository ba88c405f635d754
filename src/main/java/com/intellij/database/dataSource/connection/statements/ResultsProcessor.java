package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.remote.jdbc.RemoteResultSet;
import com.intellij.database.remote.jdbc.RemoteStatement;

import java.rmi.RemoteException;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes a statement's outcome into a value: from its result set (null when it gave none) or out parameters. */
public interface ResultsProcessor<T> {
  /**
   * The result set is closed once this returns or throws, so don't keep it.
   */
  T process(@NotNull RemoteStatement statement, @Nullable RemoteResultSet resultSet) throws RemoteException, SQLException;
}
