package com.intellij.database.remote.jdba.core;

import org.jetbrains.annotations.Nullable;

/**
 * What a connection tells of itself once it is open: the DBMS product name, the current database
 * (catalog) and schema, the user, and the server and driver versions as the driver reports them.
 */
public final class ConnectionInfo {
  public final @Nullable String dbmsName;
  public final @Nullable String databaseName;
  public final @Nullable String schemaName;
  public final @Nullable String userName;
  public final @Nullable String serverVersion;
  public final @Nullable String driverVersion;

  /**
   * Values are kept exactly as given, nulls included. Versions stay unparsed strings.
   */
  public ConnectionInfo(@Nullable String dbmsName,
                        @Nullable String databaseName,
                        @Nullable String schemaName,
                        @Nullable String userName,
                        @Nullable String serverVersion,
                        @Nullable String driverVersion) {
    this.dbmsName = dbmsName;
    this.databaseName = databaseName;
    this.schemaName = schemaName;
    this.userName = userName;
    this.serverVersion = serverVersion;
    this.driverVersion = driverVersion;
  }
}
