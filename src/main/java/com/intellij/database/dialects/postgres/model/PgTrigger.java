/*
 * A trigger on a table-like stored element, with the routine it calls, the arguments passed to it,
 * optional column indices, a when condition and the flags for constraint triggers and deferral.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgTrigger extends PgGPlumBaseTrigger, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Column indices are held as a list of Long values.
   */
  BasicMetaPropertyId<List<Long>> COLUMN_INDICES = BasicMetaPropertyId.create("ColumnIndices");
  BasicMetaPropertyId<Boolean> CONSTRAINT = BasicMetaPropertyId.create("Constraint");
  BasicMetaPropertyId<Boolean> DEFERRABLE = BasicMetaPropertyId.create("Deferrable");
  BasicMetaPropertyId<Boolean> INITIALLY_DEFERRED = BasicMetaPropertyId.create("InitiallyDeferred");
  BasicMetaPropertyId<String> WHEN_CONDITION = BasicMetaPropertyId.create("WhenCondition");
  /**
   * The table parent is declared never null, so getLikeStoredTable never returns null either.
   */
  @NotNull PgLikeStoredTable getParent();
  @Nullable PgSchema getSchema();
  void setCallArgs(String... callArgs);
  @NotNull List<Long> getColumnIndices();
  /**
   * Two setters take the column indices, one as a list and one as varargs.
   */
  void setColumnIndices(List<Long> columnIndices);
  void setColumnIndices(Long... columnIndices);
  boolean isConstraint();
  void setConstraint(boolean constraint);
  boolean isDeferrable();
  void setDeferrable(boolean deferrable);
  boolean isInitiallyDeferred();
  void setInitiallyDeferred(boolean initiallyDeferred);
  @Nullable String getWhenCondition();
  void setWhenCondition(@Nullable String whenCondition);
  @Nullable PgRoutine getCallRoutine();
  default @Nullable PgLikeStoredTable getLikeStoredTable() {
    return getParent();
  }
}
