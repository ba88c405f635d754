package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsObjectGrant;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Grants;

import org.jetbrains.annotations.NotNull;

/** An element that holds the object grants given in it: the server, a database or a schema. */
public interface MsGrantsHolder extends BasicModElement {
  /**
   * The permissions checksum is kept beside the grants as a primitive long, so it has no null
   * state.
   */
  BasicMetaPropertyId<Long> PERMISSIONS_CHECK_SUM = BasicMetaPropertyId.create("PermissionsCheckSum");
  BasicMetaPropertyId<Grants<MsObjectGrant>> GRANTS = BasicMetaPropertyId.create("Grants");
  /**
   * Declared never null, so grants can be read without a null check.
   */
  @NotNull Grants<MsObjectGrant> getGrants();
  void setGrants(Grants<MsObjectGrant> grants);
  long getPermissionsCheckSum();
  void setPermissionsCheckSum(long permissionsCheckSum);
}
