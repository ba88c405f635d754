/*
 * Models a collation stored in a Greenplum schema and owned by a role. Catalog and ownership code
 * reach it through the PostgreSQL base interfaces it extends.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCollation;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumCollation extends PgGPlumBaseCollation, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumSchema getParent();
  @Nullable GPlumRole getOwner();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
