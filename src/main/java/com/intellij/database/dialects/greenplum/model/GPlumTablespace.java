/*
 * Declares a tablespace that, like a role, sits directly under the Greenplum root. It has an owner
 * role and varargs options, and getRoot returns the nullable parent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumTablespace extends PgGPlumBaseTablespace, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumRoot getParent();
  void setOptions(String... options);
  @Nullable GPlumRole getOwner();
  default @Nullable GPlumRoot getRoot() {
    return getParent();
  }
}
