/*
 * Declares a sequence in a generic schema, with a cache size held as a long and a cycled flag.
 * getSchema returns the parent schema.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModSequence;

import org.jetbrains.annotations.Nullable;

public interface GenericSequence extends BasicModSequence {
  long getCacheSize();
  void setCacheSize(long cacheSize);
  boolean isCycled();
  void setCycled(boolean cycled);
  @Nullable GenericSchema getParent();
  @Override
  default @Nullable GenericSchema getSchema() {
    return getParent();
  }
}
