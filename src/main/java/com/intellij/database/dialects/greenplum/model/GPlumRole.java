package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface GPlumRole extends PgGPlumBaseRole, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  BasicMetaPropertyId<Boolean> CREATE_ROLE = BasicMetaPropertyId.create("CreateRole");
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  BasicMetaPropertyId<List<PgRoleGrant>> ROLE_GRANTS = BasicMetaPropertyId.create("RoleGrants");
  @Nullable GPlumRoot getParent();
  boolean isCanLogin();
  void setCanLogin(boolean arg);
  void setConfig(String... arg);
  boolean isCreateRole();
  void setCreateRole(boolean arg);
  boolean isInherit();
  void setInherit(boolean arg);
  @NotNull List<PgRoleGrant> getRoleGrants();
  void setRoleGrants(@Nullable List<PgRoleGrant> arg);
  void setRoleGrants(PgRoleGrant... arg);
}
