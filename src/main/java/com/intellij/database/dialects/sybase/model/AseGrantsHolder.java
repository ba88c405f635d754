package com.intellij.database.dialects.sybase.model;

import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Grants;

import org.jetbrains.annotations.NotNull;

/** An element that holds the object grants given in it: a database or a schema. */
public interface AseGrantsHolder extends BasicModElement {
  /**
   * The id of the Grants property, which getGrants and setGrants below read and write.
   */
  BasicMetaPropertyId<Grants<AseObjectGrant>> GRANTS = BasicMetaPropertyId.create("Grants");
  /**
   * Never null, even for an element that has no grants.
   */
  @NotNull Grants<AseObjectGrant> getGrants();
  void setGrants(Grants<AseObjectGrant> grants);
}
