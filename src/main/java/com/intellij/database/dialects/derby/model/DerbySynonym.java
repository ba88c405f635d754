/*
 * A synonym held by a Derby schema; getSchema overrides the inherited getter to return the parent.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModSynonym;

import org.jetbrains.annotations.Nullable;

public interface DerbySynonym extends BasicModSynonym {
  @Nullable DerbySchema getParent();
  @Override
  default @Nullable DerbySchema getSchema() {
    return getParent();
  }
}
