package com.intellij.database.dataSource;

import org.jetbrains.annotations.NotNull;

/**
 * The settings page of one data source. Edits go to a temporary copy; {@link #resetFromTemp()}
 * makes the page's data source take them.
 */
public class DataSourceConfigurable {
  private final LocalDataSource myDataSource;
  private final LocalDataSource myTemp;

  public DataSourceConfigurable(@NotNull LocalDataSource dataSource) {
    myDataSource = dataSource;
    // Edits go to the copy, so the data source keeps its settings until resetFromTemp.
    myTemp = dataSource.copy();
  }

  public @NotNull LocalDataSource getDataSource() {
    return myDataSource;
  }

  public @NotNull LocalDataSource getTempDataSource() {
    return myTemp;
  }

  /** Switches the temporary copy to the driver. */
  public void setDriver(@NotNull DatabaseDriver driver) {
    myTemp.setDatabaseDriver(driver);
  }

  public void resetFromTemp() {
    // The temporary copy stays as it is, so editing can go on after this call.
    myDataSource.copyFrom(myTemp);
  }
}
