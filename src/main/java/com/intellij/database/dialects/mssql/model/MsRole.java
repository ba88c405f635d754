/*
 * A database principal whose parent is a database. It has a type, an auth type and a default
 * schema name, and it inherits its owner from MsPrincipal. The type and auth type getters are
 * non-null, while the default schema may be null.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsAuthType;
import com.intellij.database.dialects.mssql.model.properties.MsDatabasePrincipalType;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsRole extends MsPrincipal {
  BasicMetaPropertyId<MsDatabasePrincipalType> TYPE = BasicMetaPropertyId.create("Type");
  BasicMetaPropertyId<String> DEFAULT_SCHEMA = BasicMetaPropertyId.create("DefaultSchema");
  BasicMetaPropertyId<MsAuthType> AUTH_TYPE = BasicMetaPropertyId.create("AuthType");
  @NotNull MsAuthType getAuthType();
  void setAuthType(MsAuthType authType);
  @Nullable String getDefaultSchema();
  void setDefaultSchema(String defaultSchema);
  @Nullable MsPrincipal getOwner();
  @Nullable MsDatabase getParent();
  @NotNull MsDatabasePrincipalType getType();
  void setType(MsDatabasePrincipalType type);
  /**
   * Overrides the inherited database accessor so that it returns the parent database, which is
   * null when getParent is null.
   */
  @Override
  default @Nullable MsDatabase getDatabase() {
    return getParent();
  }
}
