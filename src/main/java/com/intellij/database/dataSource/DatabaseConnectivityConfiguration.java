package com.intellij.database.dataSource;

import com.intellij.database.util.DbImplUtilCore;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings that say how to connect: a driver, or a data source made with one. A data source takes
 * what it doesn't set itself from its parent, its driver.
 */
public interface DatabaseConnectivityConfiguration {
  /** The settings this one falls back to; null for a driver. */
  @Nullable DatabaseConnectivityConfiguration getParentConfiguration();

  /** The IDE's own settings and options of this configuration alone. */
  @NotNull Map<String, String> getAdditionalProperties();

  /** The value set here, else the parent's in effect; null when none is. */
  default @Nullable String getEffectiveAdditionalProperty(@NotNull String key) {
    String value = getAdditionalProperties().get(key);
    // Only a missing key falls through to the parent; any value set here wins.
    if (value != null) return value;
    DatabaseConnectivityConfiguration parent = getParentConfiguration();
    // Walks up the chain until one configuration has the key or one has no parent, as a driver has
    // none.
    return parent == null ? null : parent.getEffectiveAdditionalProperty(key);
  }

  /** Sets the value here; null takes it out, so the parent's is in effect again. */
  default void setAdditionalProperty(@NotNull String key, @Nullable String value) {
    DbImplUtilCore.putOrRemove(getAdditionalProperties(), key, value);
  }
}
