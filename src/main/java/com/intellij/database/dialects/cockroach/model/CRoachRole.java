/*
 * Types a CockroachDB role, a child of CRoachRoot. It adds six boolean options beyond
 * PgGPlumBaseRole, each with a meta-property id named after it and an is/set accessor pair. It
 * also adds config, inheritance and role-grant setters.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface CRoachRole extends PgGPlumBaseRole, BasicModIdentifiedElement {
  /**
   * Each id is created by name and typed Boolean to match the primitive boolean accessors below.
   */
  BasicMetaPropertyId<Boolean> CANCEL_QUERY = BasicMetaPropertyId.create("CancelQuery");
  BasicMetaPropertyId<Boolean> CONTROL_CHANGEFEED = BasicMetaPropertyId.create("ControlChangefeed");
  BasicMetaPropertyId<Boolean> CONTROL_JOB = BasicMetaPropertyId.create("ControlJob");
  BasicMetaPropertyId<Boolean> CREATE_LOGIN = BasicMetaPropertyId.create("CreateLogin");
  BasicMetaPropertyId<Boolean> MODIFY_CLUSTER_SETTING = BasicMetaPropertyId.create("ModifyClusterSetting");
  BasicMetaPropertyId<Boolean> VIEW_ACTIVITY = BasicMetaPropertyId.create("ViewActivity");
  @Nullable CRoachRoot getParent();
  /**
   * For comparison, CRoachGeneratedModelUtil.getConfig, which takes a role, returns an empty list,
   * and its setConfig ignores the given value.
   */
  void setConfig(String... config);
  /**
   * CRoachGeneratedModelUtil.isInherit returns true for every role, and its setInherit changes
   * nothing.
   */
  boolean isInherit();
  void setInherit(boolean inherit);
  boolean isCancelQuery();
  void setCancelQuery(boolean cancelQuery);
  boolean isControlChangefeed();
  void setControlChangefeed(boolean controlChangefeed);
  boolean isControlJob();
  void setControlJob(boolean controlJob);
  boolean isCreateLogin();
  void setCreateLogin(boolean createLogin);
  boolean isModifyClusterSetting();
  void setModifyClusterSetting(boolean modifyClusterSetting);
  void setRoleGrants(PgRoleGrant... roleGrants);
  boolean isViewActivity();
  void setViewActivity(boolean viewActivity);
  default @Nullable CRoachRoot getRoot() {
    return getParent();
  }
}
