/*
 * Declares an Exasol user under the root: a grantee that also carries a password, held as a
 * OneTimeString with the property id PASSWORD. getRoot returns the parent.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface ExaUser extends ExaGrantee {
  @Nullable ExaRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString password);
  default @Nullable ExaRoot getRoot() {
    return getParent();
  }
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
}
