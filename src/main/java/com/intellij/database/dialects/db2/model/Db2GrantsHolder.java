package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Grants;

import org.jetbrains.annotations.NotNull;

/** A Db2 element that keeps the grants given on it: the database, a schema. */
public interface Db2GrantsHolder extends BasicModElement {
  BasicMetaPropertyId<Grants<Db2ObjectGrant>> GRANTS = BasicMetaPropertyId.create("Grants");
  /**
   * Never null, so callers such as replaceGrants can filter it directly.
   */
  @NotNull Grants<Db2ObjectGrant> getGrants();
  void setGrants(Grants<Db2ObjectGrant> grants);
}
