/*
 * Role under the model root, with bypass-RLS, inherit and replication flags, config strings and
 * role grants. Databases and many schema objects name a PgRole as their owner.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface PgRole extends PgGPlumBaseRole, BasicModIdentifiedElement {
  /**
   * Each flag identifier pairs by name with a boolean getter and setter below.
   */
  BasicMetaPropertyId<Boolean> BYPASS_RLS = BasicMetaPropertyId.create("BypassRls");
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  BasicMetaPropertyId<Boolean> REPLICATION = BasicMetaPropertyId.create("Replication");
  @Nullable PgRoot getParent();
  boolean isBypassRls();
  void setBypassRls(boolean bypassRls);
  /**
   * Config strings and role grants are only set here, as varargs.
   */
  void setConfig(String... config);
  boolean isInherit();
  void setInherit(boolean inherit);
  boolean isReplication();
  void setReplication(boolean replication);
  void setRoleGrants(PgRoleGrant... roleGrants);
  default @Nullable PgRoot getRoot() {
    return getParent();
  }
}
