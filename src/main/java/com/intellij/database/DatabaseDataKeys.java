package com.intellij.database;

import com.intellij.database.model.DasDataSource;
import com.intellij.database.util.SearchPath;
import com.intellij.openapi.util.Key;

/** Keys of what a file is bound to: the data source and the search path its names resolve against. */
public final class DatabaseDataKeys {
  /**
   * Keys match by instance, not by the name given, so reads and writes must both go through these
   * fields.
   */
  public static final Key<DasDataSource> DATA_SOURCE_KEY = Key.create("DATA_SOURCE_KEY");
  public static final Key<SearchPath> SEARCH_PATH_KEY = Key.create("SEARCH_PATH_KEY");

  private DatabaseDataKeys() {
  }
}
