/*
 * A trigger on a table or view. It has source that may be encrypted, a not-for-replication flag,
 * and two sets of events named first events and last events. getTable returns the parent table or
 * view.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

public interface MsTrigger extends BasicModTrigger, MsSchemaObject, MsSourceAware {
  BasicMetaPropertyId<Boolean> NOT_FOR_REPLICATION = BasicMetaPropertyId.create("NotForReplication");
  BasicMetaPropertyId<Set<TrigEvent>> LAST_EVENTS = BasicMetaPropertyId.create("LastEvents");
  BasicMetaPropertyId<Set<TrigEvent>> FIRST_EVENTS = BasicMetaPropertyId.create("FirstEvents");
  /**
   * Both event sets are returned non-null, so an empty set, not null, stands for no events.
   */
  @NotNull Set<TrigEvent> getFirstEvents();
  void setFirstEvents(Set<TrigEvent> firstEvents);
  @NotNull Set<TrigEvent> getLastEvents();
  void setLastEvents(Set<TrigEvent> lastEvents);
  boolean isNotForReplication();
  void setNotForReplication(boolean notForReplication);
  @Nullable MsTableOrView getParent();
  default @Nullable MsTableOrView getTable() {
    return getParent();
  }
}
