/*
 * Models a check attached to a Greenplum defined type, with the schema available separately from
 * the type that holds it.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumDefTypeCheck extends PgGPlumBaseDefTypeCheck, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumDefType getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Same object as getParent, under a name that says what kind of parent it is.
   */
  default @Nullable GPlumDefType getDefType() {
    return getParent();
  }
}
