/*
 * Cast kept at database level, linking a source and a target PgDefType through a routine;
 * getDatabase returns the parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgCast extends PgGPlumBaseCast, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDatabase getParent();
  /**
   * Nullable, like the source and target type links below.
   */
  @Nullable PgRoutine getCastFunction();
  @Nullable PgDefType getSourceType();
  @Nullable PgDefType getTargetType();
  @Override
  default @Nullable PgDatabase getDatabase() {
    return getParent();
  }
}
