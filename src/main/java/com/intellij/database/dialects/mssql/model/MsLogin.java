/*
 * A server login: a principal whose parent is the root, with a type, an enabled flag, a default
 * database name and a password. The password is held as a OneTimeString rather than as a String.
 * The type getter is non-null, while the default database and the password may be null.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.mssql.model.properties.MsServerPrincipalType;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsLogin extends MsPrincipal {
  BasicMetaPropertyId<MsServerPrincipalType> TYPE = BasicMetaPropertyId.create("Type");
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
  BasicMetaPropertyId<Boolean> ENABLED = BasicMetaPropertyId.create("Enabled");
  BasicMetaPropertyId<String> DEFAULT_DATABASE = BasicMetaPropertyId.create("DefaultDatabase");
  @Nullable String getDefaultDatabase();
  void setDefaultDatabase(String defaultDatabase);
  boolean isEnabled();
  void setEnabled(boolean enabled);
  @Nullable MsPrincipal getOwner();
  @Nullable MsRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString password);
  @NotNull MsServerPrincipalType getType();
  void setType(MsServerPrincipalType type);
  default @Nullable MsRoot getRoot() {
    return getParent();
  }
}
