/*
 * A sequence held by a Derby schema, with a cache size and a cycle flag that can be read and set;
 * getSchema returns the parent.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModSequence;

import org.jetbrains.annotations.Nullable;

public interface DerbySequence extends BasicModSequence {
  long getCacheSize();
  void setCacheSize(long cacheSize);
  boolean isCycled();
  void setCycled(boolean cycled);
  @Nullable DerbySchema getParent();
  @Override
  default @Nullable DerbySchema getSchema() {
    return getParent();
  }
}
