/*
 * Gives out one shared service instance, whose poweredBy wraps a connection in a new
 * SmartStatementFactory on each call; those factories share nothing but the connection they are
 * given.
 */
package com.intellij.database.dataSource.connection.statements;

import com.intellij.database.dataSource.DatabaseConnectionCore;

import org.jetbrains.annotations.NotNull;

/** Makes the statement factories of connections. */
public final class SmartStatementFactoryService {
  private static final SmartStatementFactoryService INSTANCE = new SmartStatementFactoryService();

  public static @NotNull SmartStatementFactoryService getInstance() {
    return INSTANCE;
  }

  public @NotNull SmartStatementFactory poweredBy(@NotNull DatabaseConnectionCore connection) {
    return new SmartStatementFactory(connection);
  }
}
