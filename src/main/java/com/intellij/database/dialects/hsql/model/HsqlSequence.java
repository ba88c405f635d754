/*
 * A sequence of the HSQLDB model under a schema, with a settable cache size and cycle flag.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModSequence;

import org.jetbrains.annotations.Nullable;

public interface HsqlSequence extends BasicModSequence {
  long getCacheSize();
  void setCacheSize(long cacheSize);
  boolean isCycled();
  void setCycled(boolean cycled);
  @Nullable HsqlSchema getParent();
  @Override
  default @Nullable HsqlSchema getSchema() {
    return getParent();
  }
}
