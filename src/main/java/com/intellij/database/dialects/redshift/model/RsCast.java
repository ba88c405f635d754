/*
 * Declares a Redshift cast between a source and a target type, with an optional cast function,
 * held by a database that is also its parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface RsCast extends PgBaseCast, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsDatabase getParent();
  @Nullable RsRoutine getCastFunction();
  @Nullable RsDefType getSourceType();
  @Nullable RsDefType getTargetType();
  @Override
  default @Nullable RsDatabase getDatabase() {
    return getParent();
  }
}
