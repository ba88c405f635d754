/*
 * Models a type cast at database level, from a source defined type to a target defined type,
 * optionally carried out by a cast function.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumCast extends PgGPlumBaseCast, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDatabase getParent();
  @Nullable GPlumRoutine getCastFunction();
  @Nullable GPlumDefType getSourceType();
  @Nullable GPlumDefType getTargetType();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return getParent();
  }
}
