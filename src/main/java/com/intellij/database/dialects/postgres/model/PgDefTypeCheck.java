/*
 * Check constraint attached to a user-defined type rather than to a table; getDefType returns the
 * parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgDefTypeCheck extends PgGPlumBaseDefTypeCheck, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgDefType getParent();
  /**
   * Declared on its own, not derived from the parent type by a default.
   */
  @Nullable PgSchema getSchema();
  default @Nullable PgDefType getDefType() {
    return getParent();
  }
}
