/*
 * Models a server-level ASE login that sits under the root, which getRoot returns. It carries a
 * password, a login script id, a language, a full name and a reference to a default database. Each
 * of these has a property or reference id constant and a getter and setter pair.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface AseLogin extends BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * Each constant here names a property that the matching getter and setter read and write.
   */
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
  BasicMetaPropertyId<Long> LOGIN_SCRIPT_ID = BasicMetaPropertyId.create("LoginScriptId");
  BasicMetaPropertyId<String> LANGUAGE = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<String> FULL_NAME = BasicMetaPropertyId.create("FullName");
  /**
   * The default database is stored as a BasicReference through getDefaultDatabaseRef and
   * setDefaultDatabaseRef, while getDefaultDatabase returns a database element.
   */
  BasicMetaReferenceId<AseDatabase> DEFAULT_DATABASE_REF = BasicMetaReferenceId.create("DefaultDatabase");
  @Nullable AseDatabase getDefaultDatabase();
  @Nullable BasicReference getDefaultDatabaseRef();
  void setDefaultDatabaseRef(BasicReference ref);
  @Nullable String getFullName();
  void setFullName(String fullName);
  @Nullable String getLanguage();
  void setLanguage(String language);
  /**
   * A primitive long, so the script id cannot be null, unlike the other values of a login.
   */
  long getLoginScriptId();
  void setLoginScriptId(long loginScriptId);
  @Nullable AseRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString password);
  default @Nullable AseRoot getRoot() {
    return getParent();
  }
}
