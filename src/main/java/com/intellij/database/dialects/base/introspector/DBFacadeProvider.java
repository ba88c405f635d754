package com.intellij.database.dialects.base.introspector;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.layoutedQueries.DBFacade;
import org.jetbrains.annotations.NotNull;

/** Gives introspectors the facades they run their queries through. */
public final class DBFacadeProvider {
  /**
   * Only static factories; no instances.
   */
  private DBFacadeProvider() {
  }

  /** A facade over the one connection of {@code connection}, lent to it until it detaches. */
  public static @NotNull DBFacade createFacadeWithSingleLeasedConnection(@NotNull DatabaseConnectionCore connection) {
    // Only DatabaseConnectionCoreImpl exposes its JDBC connection, so any other implementation is
    // rejected with IllegalArgumentException.
    if (!(connection instanceof DatabaseConnectionCoreImpl)) {
      throw new IllegalArgumentException("not a connection of this process: " + connection);
    }
    return new DBFacade(((DatabaseConnectionCoreImpl)connection).getJdbcConnection());
  }
}
