/*
 * A ClickHouse user held at the root. It has an authentication type and password, four host lists,
 * and default roles given either as a list of names or as an all flag. Each list property has both
 * a List setter and a varargs setter, and every list getter returns a non-null list.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface CHouseUser extends BasicModNamedElement {
  /**
   * The password is held as a OneTimeString from the IDE credential store, not as a plain String.
   */
  BasicMetaPropertyId<OneTimeString> PASSWORD = BasicMetaPropertyId.create("Password");
  /**
   * Four host lists, each matched its own way: by regular expressions, by LIKE patterns, by host
   * names and by IP addresses.
   */
  BasicMetaPropertyId<List<String>> HOST_NAMES_REGEXP = BasicMetaPropertyId.create("HostNamesRegexp");
  BasicMetaPropertyId<List<String>> HOST_NAMES_LIKE = BasicMetaPropertyId.create("HostNamesLike");
  BasicMetaPropertyId<List<String>> HOST_NAMES = BasicMetaPropertyId.create("HostNames");
  BasicMetaPropertyId<List<String>> HOST_IP = BasicMetaPropertyId.create("HostIp");
  /**
   * Default roles are two separate properties, a list of role names and an all flag.
   */
  BasicMetaPropertyId<List<String>> DEFAULT_ROLES_LIST = BasicMetaPropertyId.create("DefaultRolesList");
  BasicMetaPropertyId<Boolean> DEFAULT_ROLES_ALL = BasicMetaPropertyId.create("DefaultRolesAll");
  BasicMetaPropertyId<String> AUTH_TYPE = BasicMetaPropertyId.create("AuthType");
  @Nullable String getAuthType();
  void setAuthType(String value);
  boolean isDefaultRolesAll();
  void setDefaultRolesAll(boolean value);
  @NotNull List<String> getDefaultRolesList();
  void setDefaultRolesList(List<String> value);
  void setDefaultRolesList(String... values);
  @NotNull List<String> getHostIp();
  void setHostIp(List<String> value);
  void setHostIp(String... values);
  @NotNull List<String> getHostNames();
  void setHostNames(List<String> value);
  void setHostNames(String... values);
  @NotNull List<String> getHostNamesLike();
  void setHostNamesLike(List<String> value);
  void setHostNamesLike(String... values);
  @NotNull List<String> getHostNamesRegexp();
  void setHostNamesRegexp(List<String> value);
  void setHostNamesRegexp(String... values);
  @Nullable CHouseRoot getParent();
  @Nullable OneTimeString getPassword();
  void setPassword(OneTimeString value);
  default @Nullable CHouseRoot getRoot() {
    return getParent();
  }
}
