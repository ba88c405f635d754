/*
 * Lets an element carry its granted privileges as a Grants collection of PgObjectGrant entries,
 * kept under the GRANTS property, with both getter and setter declared non-null.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.Grants;

import org.jetbrains.annotations.NotNull;

public interface PgBaseGrantsHolder extends BasicModElement {
  BasicMetaPropertyId<Grants<PgObjectGrant>> GRANTS = BasicMetaPropertyId.create("Grants");
  @NotNull Grants<PgObjectGrant> getGrants();
  void setGrants(@NotNull Grants<PgObjectGrant> grants);
}
