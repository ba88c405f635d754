package com.intellij.database.dataSource;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

/** A data source the user set up: where a database is and how to read it. */
public class LocalDataSource {
  private final Map<String, String> myAdditionalProperties = new HashMap<>();

  /** The data source's further settings by key, such as the options of its option providers. */
  public @NotNull Map<String, String> getAdditionalProperties() {
    return myAdditionalProperties;
  }
}
