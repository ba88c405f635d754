/*
 * Declares an Exasol connection object held under the root. It is a named element with a
 * connection string, a user and a password, and each of these has a property id. getRoot is
 * another name for getParent, so both give the same root, which may be null.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface ExaConnection extends BasicModNamedElement {
  BasicMetaPropertyId<String> USER = BasicMetaPropertyId.create("User");
  BasicMetaPropertyId<String> CONNECTION_STRING = BasicMetaPropertyId.create("ConnectionString");
  @Nullable String getConnectionString();
  void setConnectionString(String connectionString);
  @Nullable ExaRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString password);
  @Nullable String getUser();
  void setUser(String user);
  default @Nullable ExaRoot getRoot() {
    return getParent();
  }
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
}
