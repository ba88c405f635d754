/*
 * Models the top of an Oracle model, which also serves as its database and as an introspectable
 * area. It holds schemas and users in naming identifying families, tablespaces in a naming family,
 * and two stored values.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The root of an Oracle model: the database, holding schemas, tablespaces and users. */
public interface OraRoot extends BasicModRoot, BasicModDatabase, BasicModIntrospectableArea {
  /**
   * Catalog access permissions are kept as one nullable string.
   */
  BasicMetaPropertyId<String> CATALOG_ACCESS_PERMISSIONS = BasicMetaPropertyId.create("CatalogAccessPermissions");
  BasicMetaPropertyId<Long> TABLESPACES_HASH = BasicMetaPropertyId.create("TablespacesHash");
  @Nullable String getCatalogAccessPermissions();
  @NotNull ModNamingIdentifyingFamily<? extends OraSchema> getSchemas();
  @NotNull ModNamingFamily<? extends OraTablespace> getTablespaces();
  /**
   * A long hash stored for the tablespaces; as a primitive, it has no null state.
   */
  long getTablespacesHash();
  @NotNull ModNamingIdentifyingFamily<? extends OraUser> getUsers();
  void setCatalogAccessPermissions(String catalogAccessPermissions);
  void setTablespacesHash(long tablespacesHash);
}
