/*
 * A named user under the Snowflake root, with text profile properties, a disabled flag, a password
 * held as a OneTimeString, and three defaults: warehouse, role and namespace. Each default has a
 * raw BasicReference getter and setter, plus a typed getter that gives the element the reference
 * points at.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

public interface SFlakeUser extends BasicModNamedElement {
  /**
   * The password's property id is typed to OneTimeString rather than String, which matches
   * getPassword and setPassword.
   */
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
  BasicMetaPropertyId<String> LOGIN_NAME = BasicMetaPropertyId.create("LoginName");
  BasicMetaPropertyId<String> LAST_NAME = BasicMetaPropertyId.create("LastName");
  BasicMetaPropertyId<String> FIRST_NAME = BasicMetaPropertyId.create("FirstName");
  BasicMetaPropertyId<String> EMAIL = BasicMetaPropertyId.create("Email");
  BasicMetaPropertyId<String> DISPLAY = BasicMetaPropertyId.create("Display");
  BasicMetaPropertyId<Boolean> DISABLED = BasicMetaPropertyId.create("Disabled");
  BasicMetaReferenceId<SFlakeWarehouse> DEFAULT_WAREHOUSE_REF = BasicMetaReferenceId.create("DefaultWarehouse");
  BasicMetaReferenceId<SFlakeRole> DEFAULT_ROLE_REF = BasicMetaReferenceId.create("DefaultRole");
  /**
   * The namespace reference is typed to SFlakeDatabase, so getDefaultNamespace gives a database,
   * not a schema.
   */
  BasicMetaReferenceId<SFlakeDatabase> DEFAULT_NAMESPACE_REF = BasicMetaReferenceId.create("DefaultNamespace");
  /**
   * None of the typed default getters has a setter; to change a default, call the matching
   * set...Ref method with a new reference.
   */
  @Nullable SFlakeDatabase getDefaultNamespace();
  @Nullable BasicReference getDefaultNamespaceRef();
  void setDefaultNamespaceRef(BasicReference ref);
  @Nullable SFlakeRole getDefaultRole();
  @Nullable BasicReference getDefaultRoleRef();
  void setDefaultRoleRef(BasicReference ref);
  @Nullable SFlakeWarehouse getDefaultWarehouse();
  @Nullable BasicReference getDefaultWarehouseRef();
  void setDefaultWarehouseRef(BasicReference ref);
  /**
   * The disabled flag is a primitive boolean, while the text properties below are nullable
   * strings.
   */
  boolean isDisabled();
  void setDisabled(boolean disabled);
  @Nullable String getDisplay();
  void setDisplay(String display);
  @Nullable String getEmail();
  void setEmail(String email);
  @Nullable String getFirstName();
  void setFirstName(String firstName);
  @Nullable String getLastName();
  void setLastName(String lastName);
  @Nullable String getLoginName();
  void setLoginName(String loginName);
  @Nullable SFlakeRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString password);
  /**
   * getRoot only returns getParent; users hang directly off the root, which lists them in
   * SFlakeRoot.getUsers.
   */
  default @Nullable SFlakeRoot getRoot() {
    return getParent();
  }
}
