/*
 * Declares the model shape of a Greenplum role. It sits directly under a GPlumRoot, which getRoot
 * returns through getParent. It carries an Inherit flag whose meta property id is INHERIT, and it
 * takes its config strings and role grants through varargs setters.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRole;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface GPlumRole extends PgGPlumBaseRole, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> INHERIT = BasicMetaPropertyId.create("Inherit");
  @Nullable GPlumRoot getParent();
  void setConfig(String... arg);
  boolean isInherit();
  void setInherit(boolean arg);
  void setRoleGrants(PgRoleGrant... arg);
  default @Nullable GPlumRoot getRoot() {
    return getParent();
  }
}
