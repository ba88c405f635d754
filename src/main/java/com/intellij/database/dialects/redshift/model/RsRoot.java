/*
 * Top of the Redshift model tree. It holds the databases, groups and users as naming families,
 * each typed to its Redshift element interface and declared never null.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRoot;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface RsRoot extends PgBaseRoot, BasicModIntrospectableArea {
  @NotNull ModNamingIdentifyingFamily<? extends RsDatabase> getDatabases();
  @NotNull ModNamingIdentifyingFamily<? extends RsGroup> getGroups();
  @NotNull ModNamingIdentifyingFamily<? extends RsUser> getUsers();
}
