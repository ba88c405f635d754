/*
 * A sequence in a Snowflake schema that adds setters for cache size and cycling, and reports its
 * parent as its schema.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModSequence;

import org.jetbrains.annotations.Nullable;

public interface SFlakeSequence extends BasicModSequence {
  void setCacheSize(long cacheSize);
  void setCycled(boolean cycled);
  @Nullable SFlakeSchema getParent();
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
}
