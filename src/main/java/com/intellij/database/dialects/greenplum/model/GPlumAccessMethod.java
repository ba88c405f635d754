/*
 * Models an access method that sits directly under a Greenplum database and may point to a handler
 * routine.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAccessMethod;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumAccessMethod extends PgGPlumBaseAccessMethod, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDatabase getParent();
  @Nullable GPlumRoutine getHandler();
  @Override
  default @Nullable GPlumDatabase getDatabase() {
    return getParent();
  }
}
