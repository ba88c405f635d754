/*
 * A tablespace owned by a role and placed directly under the model root, so getRoot returns the
 * parent; its options are set through a varargs setter.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface PgTablespace extends PgGPlumBaseTablespace, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable PgRoot getParent();
  void setOptions(String... options);
  @Nullable PgRole getOwner();
  default @Nullable PgRoot getRoot() {
    // Null whenever getParent is null.
    return getParent();
  }
}
