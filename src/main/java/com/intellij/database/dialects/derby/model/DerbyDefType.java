/*
 * A named type held by a Derby schema; getSchema overrides the inherited getter to return that
 * parent schema.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModNamedElement;

import org.jetbrains.annotations.Nullable;

public interface DerbyDefType extends BasicModNamedElement {
  @Nullable DerbySchema getParent();
  @Override
  default @Nullable DerbySchema getSchema() {
    return getParent();
  }
}
