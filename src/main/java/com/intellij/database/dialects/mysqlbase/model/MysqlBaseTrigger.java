/*
 * Models a trigger on a table with its definer and the names of the triggers it follows or
 * precedes, which are kept as plain text rather than as references.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MysqlBaseTrigger extends BasicModTrigger {
  BasicMetaPropertyId<String> PRECEDES_TRIGGER_NAME = BasicMetaPropertyId.create("PrecedesTriggerName");
  BasicMetaPropertyId<String> FOLLOWS_TRIGGER_NAME = BasicMetaPropertyId.create("FollowsTriggerName");
  BasicMetaPropertyId<String> DEFINER = BasicMetaPropertyId.create("Definer");
  @Nullable String getDefiner();
  void setDefiner(String definer);
  @Nullable String getFollowsTriggerName();
  void setFollowsTriggerName(String followsTriggerName);
  /**
   * Annotated not-null here, while getTable, which returns this same value, is declared nullable.
   */
  @NotNull MysqlBaseTable getParent();
  @Nullable String getPrecedesTriggerName();
  void setPrecedesTriggerName(String precedesTriggerName);
  default @Nullable MysqlBaseTable getTable() {
    return getParent();
  }
}
