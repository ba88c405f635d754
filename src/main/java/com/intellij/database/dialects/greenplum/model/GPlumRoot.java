/*
 * Declares the top of the Greenplum model tree: an introspectable area that also holds grants and
 * owns three naming-and-identifying families of databases, roles and tablespaces. GPlumRole and
 * GPlumTablespace both return this type from getParent.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRoot;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface GPlumRoot extends PgGPlumBaseRoot, PgBaseGrantsHolder, BasicModIntrospectableArea {
  @NotNull ModNamingIdentifyingFamily<? extends GPlumDatabase> getDatabases();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRole> getRoles();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTablespace> getTablespaces();
}
