/*
 * Describes a key of a Redshift table in the model. getTable returns getParent unchanged, so a key
 * with no parent table also reports no table.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface RsKey extends PgBaseKey, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsTable getParent();
  @Nullable RsSchema getSchema();
  default @Nullable RsTable getTable() {
    return getParent();
  }
}
