/*
 * Describes an Oracle user, a named and identified child of an OraRoot whose getRoot returns that
 * parent. Its default tablespace, temporary tablespace and profile are held by name as strings. It
 * also has expired and locked flags and a password, each with a BasicMetaPropertyId constant,
 * getter and setter.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraUser extends BasicModNamedElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<String> DEFAULT_TABLESPACE = BasicMetaPropertyId.create("DefaultTablespace");
  BasicMetaPropertyId<Boolean> EXPIRED = BasicMetaPropertyId.create("Expired");
  BasicMetaPropertyId<Boolean> LOCKED = BasicMetaPropertyId.create("Locked");
  /**
   * The password is typed as the platform's OneTimeString rather than a String, and its getter may
   * return null.
   */
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
  BasicMetaPropertyId<String> PROFILE = BasicMetaPropertyId.create("Profile");
  BasicMetaPropertyId<String> TEMPORARY_TABLESPACE = BasicMetaPropertyId.create("TemporaryTablespace");
  @Nullable String getDefaultTablespace();
  @Nullable OraRoot getParent();
  @Nullable OneTimeString getPassword();
  @Nullable String getProfile();
  default @Nullable OraRoot getRoot() {
    return getParent();
  }
  @Nullable String getTemporaryTablespace();
  boolean isExpired();
  boolean isLocked();
  void setDefaultTablespace(String defaultTablespace);
  void setExpired(boolean expired);
  void setLocked(boolean locked);
  void setPassword(OneTimeString password);
  void setProfile(String profile);
  void setTemporaryTablespace(String temporaryTablespace);
}
