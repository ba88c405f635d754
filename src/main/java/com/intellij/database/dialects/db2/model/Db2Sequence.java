/*
 * Model view of a Db2 sequence under a schema, typed and identified, with ordered and auto-created
 * flags kept under the two property ids.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface Db2Sequence extends BasicModSequence, BasicModTypedElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  BasicMetaPropertyId<Boolean> ORDERED = BasicMetaPropertyId.create("Ordered");
  @Nullable Db2Schema getParent();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
  boolean isOrdered();
  void setAutoCreated(boolean autoCreated);
  void setOrdered(boolean ordered);
}
