/*
 * Extends the base role with three boolean flags (login, role creation and inheritance) and a list
 * of PgRoleGrant entries.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseRole extends PgBaseRole {
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  BasicMetaPropertyId<Boolean> CREATE_ROLE = BasicMetaPropertyId.create("CreateRole");
  /**
   * The setter accepts null while getRoleGrants is declared non-null, so readers need no null
   * check.
   */
  BasicMetaPropertyId<List<PgRoleGrant>> ROLE_GRANTS = BasicMetaPropertyId.create("RoleGrants");
  boolean isCanLogin();
  void setCanLogin(boolean canLogin);
  boolean isCreateRole();
  void setCreateRole(boolean createRole);
  @NotNull List<PgRoleGrant> getRoleGrants();
  void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants);
  /**
   * Follows the same pattern as the other flags: a property id with a boolean getter and setter.
   */
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  boolean isInherit();
  void setInherit(boolean inherit);
}
