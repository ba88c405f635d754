/*
 * A column of a Snowflake table that adds an optional collation name, with its property id, and
 * reaches its table through getParent.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/**
 * getTable only returns getParent, so the two are null together.
 */
public interface SFlakeTableColumn extends BasicModTableColumn {
  BasicMetaPropertyId<String> COLLATION = BasicMetaPropertyId.create("Collation");
  @Nullable String getCollation();
  void setCollation(String collation);
  @Nullable SFlakeTable getParent();
  default @Nullable SFlakeTable getTable() {
    return getParent();
  }
}
