package com.intellij.database.dataSource;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/** Where a connection goes: the data source, with the settings it keeps for connecting. */
public final class DatabaseConnectionPoint {
  private final LocalDataSource myDataSource;

  public DatabaseConnectionPoint(@NotNull LocalDataSource dataSource) {
    myDataSource = dataSource;
  }

  public @NotNull LocalDataSource getDataSource() {
    return myDataSource;
  }

  /**
   * The data source's own live map only; values its driver sets are not looked up here.
   */
  public @NotNull Map<String, String> getAdditionalProperties() {
    return myDataSource.getAdditionalProperties();
  }
}
