package com.intellij.database.dataSource;

import org.jetbrains.annotations.NotNull;

/** Where a connection goes: its data source. */
public interface DatabaseConnectionPoint {
  @NotNull LocalDataSource getDataSource();
}
