/*
 * One database of a SQL Server instance, whose parent is the root. It owns two child families,
 * roles and schemas, both of the naming-identifying kind. Besides grants and extended properties,
 * it stores a collation, a fingerprint and an online flag, each with a property id, a getter and a
 * setter.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModDatabase;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsDatabase extends BasicModDatabase, BasicModNamedElement, BasicModIdentifiedElement, MsGrantsHolder, MsExtendedPropertiesHolder {
  BasicMetaPropertyId<Boolean> ONLINE = BasicMetaPropertyId.create("Online");
  BasicMetaPropertyId<String> FINGERPRINT = BasicMetaPropertyId.create("Fingerprint");
  BasicMetaPropertyId<String> COLLATION = BasicMetaPropertyId.create("Collation");
  @Nullable String getCollation();
  void setCollation(String collation);
  @Nullable String getFingerprint();
  void setFingerprint(String fingerprint);
  boolean isOnline();
  void setOnline(boolean online);
  @Nullable MsRoot getParent();
  @NotNull ModNamingIdentifyingFamily<? extends MsRole> getRoles();
  @NotNull ModNamingIdentifyingFamily<? extends MsSchema> getSchemas();
  /**
   * Returns the same object as getParent, typed as the root, so it is null whenever getParent is
   * null.
   */
  default @Nullable MsRoot getRoot() {
    return getParent();
  }
}
