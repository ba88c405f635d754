package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgRole extends PgGPlumBaseRole, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> BYPASS_RLS = BasicMetaPropertyId.create("BypassRls");
  BasicMetaPropertyId<Boolean> CAN_LOGIN = BasicMetaPropertyId.create("CanLogin");
  BasicMetaPropertyId<Boolean> CREATE_ROLE = BasicMetaPropertyId.create("CreateRole");
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  BasicMetaPropertyId<Boolean> REPLICATION = BasicMetaPropertyId.create("Replication");
  BasicMetaPropertyId<List<PgRoleGrant>> ROLE_GRANTS = BasicMetaPropertyId.create("RoleGrants");
  @Nullable PgRoot getParent();
  boolean isBypassRls();
  void setBypassRls(boolean bypassRls);
  boolean isCanLogin();
  void setCanLogin(boolean canLogin);
  void setConfig(String... config);
  boolean isCreateRole();
  void setCreateRole(boolean createRole);
  boolean isInherit();
  void setInherit(boolean inherit);
  boolean isReplication();
  void setReplication(boolean replication);
  @NotNull List<PgRoleGrant> getRoleGrants();
  void setRoleGrants(@Nullable List<PgRoleGrant> roleGrants);
  void setRoleGrants(PgRoleGrant... roleGrants);
}
