/*
 * A sequence in a Vertica schema that records its owning table only as a numeric id, not as a
 * model reference.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface VertSequence extends BasicModSequence, BasicModIdentifiedElement {
  BasicMetaPropertyId<Long> OWNER_TABLE_ID = BasicMetaPropertyId.create("OwnerTableId");
  /**
   * A primitive long, so it is never null, and it holds no link to a VertTable element.
   */
  long getOwnerTableId();
  void setOwnerTableId(long ownerTableId);
  @Nullable VertSchema getParent();
  /**
   * Returns the parent schema directly.
   */
  @Override
  default @Nullable VertSchema getSchema() {
    return getParent();
  }
}
