/*
 * Types a CockroachDB check constraint, whose parent narrows to CRoachTable and whose schema
 * narrows to CRoachSchema. getTable returns getParent, so both may be null together.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCheck;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface CRoachCheck extends PgGPlumBaseCheck, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable CRoachTable getParent();
  @Nullable CRoachSchema getSchema();
  default @Nullable CRoachTable getTable() {
    return getParent();
  }
}
