/*
 * A named task in a Snowflake schema that also carries source text. It has an optional schedule,
 * condition, predecessor and warehouse, each stored as a nullable string under its own property
 * id.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface SFlakeTask extends BasicModNamedElement, BasicModSourceAware {
  BasicMetaPropertyId<String> SCHEDULE = BasicMetaPropertyId.create("Schedule");
  @Nullable String getCondition();
  void setCondition(String condition);
  @Nullable SFlakeSchema getParent();
  /**
   * The predecessor and the warehouse are plain strings, not BasicReference values like a stream's
   * target, so this interface offers no getter that resolves them to elements.
   */
  @Nullable String getPredecessorRef();
  void setPredecessorRef(String predecessorRef);
  @Nullable String getSchedule();
  void setSchedule(String schedule);
  @Nullable String getWarehouseRef();
  void setWarehouseRef(String warehouseRef);
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
  BasicMetaPropertyId<String> CONDITION = BasicMetaPropertyId.create("Condition");
  BasicMetaPropertyId<String> PREDECESSOR_REF = BasicMetaPropertyId.create("PredecessorRef");
  BasicMetaPropertyId<String> WAREHOUSE_REF = BasicMetaPropertyId.create("WarehouseRef");
}
