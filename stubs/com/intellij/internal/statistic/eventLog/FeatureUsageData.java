// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.internal.statistic.eventLog;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;

/** The data of a usage event: named values. */
public final class FeatureUsageData {
  private final Map<String, Object> myData = new LinkedHashMap<>();

  public @NotNull FeatureUsageData addData(@NotNull String key, @NotNull String value) {
    myData.put(key, value);
    return this;
  }

  public @NotNull FeatureUsageData addData(@NotNull String key, int value) {
    myData.put(key, value);
    return this;
  }

  public @NotNull FeatureUsageData addData(@NotNull String key, boolean value) {
    myData.put(key, value);
    return this;
  }

  @Override
  public String toString() {
    return myData.toString();
  }
}
