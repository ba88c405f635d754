package com.intellij.database.model;

import org.jetbrains.annotations.Nullable;

/** How a data source connects: its URL and the user it signs in as. */
public interface RawConnectionConfig {
  /**
   * Either value may be null, and callers must cope with both missing.
   */
  @Nullable String getUrl();

  @Nullable String getUserName();
}
