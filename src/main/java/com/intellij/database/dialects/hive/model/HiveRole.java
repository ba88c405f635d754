/*
 * A role held by the root, with super-role and can-login flags stored as primitive booleans, so
 * neither can read as null. getRoot returns getParent.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface HiveRole extends BasicModNamedElement {
  BasicMetaPropertyId<Boolean> SUPER_ROLE = BasicMetaPropertyId.create("SuperRole");
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  /**
   * The roles reader creates roles by name only and sets neither flag.
   */
  boolean isCanLogin();
  void setCanLogin(boolean canLogin);
  @Nullable HiveRoot getParent();
  boolean isSuperRole();
  void setSuperRole(boolean superRole);
  default @Nullable HiveRoot getRoot() {
    return getParent();
  }
}
