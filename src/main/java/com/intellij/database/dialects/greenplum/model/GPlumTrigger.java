/*
 * Declares a trigger on a stored-table-like object: it names the routine it calls and takes its
 * call arguments as varargs strings. getLikeStoredTable returns the nullable parent, and getSchema
 * is declared without a default.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumTrigger extends PgGPlumBaseTrigger, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumLikeStoredTable getParent();
  @Nullable GPlumSchema getSchema();
  void setCallArgs(String... callArgs);
  @Nullable GPlumRoutine getCallRoutine();
  default @Nullable GPlumLikeStoredTable getLikeStoredTable() {
    return getParent();
  }
}
