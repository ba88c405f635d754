package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** A column of a BigQuery table, view or materialized view. */
public interface BigQueryLikeColumn extends BasicModTableOrViewColumn {
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  /**
   * The introspector sets this flag on each column.
   */
  void setAutoCreated(boolean autoCreated);
  /** {@link #isAutoCreated()}, by the name the introspector's column properties use. */
  default boolean getAutoCreated() {
    return isAutoCreated();
  }
  /** {@link #isNotNull()}, by the name the introspector's column properties use. */
  default boolean getNotNull() {
    return isNotNull();
  }
}
