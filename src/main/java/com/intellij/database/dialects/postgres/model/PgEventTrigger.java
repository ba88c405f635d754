/*
 * Event trigger kept at database level, made of an event name, a set of tags and a routine to
 * call. Each of these is editable and each is named by a static identifier; getDatabase returns
 * the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Set;

public interface PgEventTrigger extends PgBaseCatalogObject, BasicModNamedElement, BasicModIdentifiedElement {
  BasicMetaReferenceId<PgRoutine> CALL_ROUTINE_REF = BasicMetaReferenceId.create("CallRoutine");
  BasicMetaPropertyId<String> EVENT = BasicMetaPropertyId.create("Event");
  BasicMetaPropertyId<Set<String>> TAGS = BasicMetaPropertyId.create("Tags");
  @Nullable PgDatabase getParent();
  @Nullable String getEvent();
  void setEvent(@Nullable String event);
  /**
   * The getter promises a non-null set, while setTags accepts null.
   */
  @NotNull Set<String> getTags();
  void setTags(@Nullable Set<String> tags);
  /**
   * The routine is changed only through setCallRoutineRef with a BasicReference; this getter
   * returns the resolved routine.
   */
  @Nullable PgRoutine getCallRoutine();
  @Nullable BasicReference getCallRoutineRef();
  void setCallRoutineRef(@Nullable BasicReference ref);
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
