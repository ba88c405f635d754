/*
 * Models a scheduled event in a schema with its source text, definer, schedule, last run time,
 * preserve flag and status. The start, end and interval are kept as plain text, while the last run
 * is a Date. Each property has a getter, a setter and a metadata id, and getSchema answers with
 * the parent schema.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

public interface MysqlBaseEvent extends BasicModNamedElement, BasicModSourceAware {
  BasicMetaPropertyId<MysqlEventStatus> STATUS = BasicMetaPropertyId.create("Status");
  BasicMetaPropertyId<String> STARTS = BasicMetaPropertyId.create("Starts");
  BasicMetaPropertyId<Boolean> PRESERVE = BasicMetaPropertyId.create("Preserve");
  BasicMetaPropertyId<Date> LAST_EXECUTED = BasicMetaPropertyId.create("LastExecuted");
  BasicMetaPropertyId<String> INTERVAL = BasicMetaPropertyId.create("Interval");
  BasicMetaPropertyId<String> ENDS = BasicMetaPropertyId.create("Ends");
  BasicMetaPropertyId<String> DEFINER = BasicMetaPropertyId.create("Definer");
  @Nullable String getDefiner();
  void setDefiner(String definer);
  @Nullable String getEnds();
  void setEnds(String ends);
  @Nullable String getInterval();
  void setInterval(String interval);
  @Nullable Date getLastExecuted();
  void setLastExecuted(Date lastExecuted);
  @Nullable MysqlBaseSchema getParent();
  boolean isPreserve();
  void setPreserve(boolean preserve);
  @Nullable String getStarts();
  void setStarts(String starts);
  /**
   * Null when no status is set, otherwise ENABLED, DISABLED or SLAVESIDE_DISABLED;
   * MysqlBasePropertyConverter.importMysqlEventStatus reads it from text by exact constant name.
   */
  @Nullable MysqlEventStatus getStatus();
  void setStatus(MysqlEventStatus status);
  /**
   * An event's schema is simply its parent, so this is null whenever getParent is null.
   */
  @Override
  default @Nullable MysqlBaseSchema getSchema() {
    return getParent();
  }
}
