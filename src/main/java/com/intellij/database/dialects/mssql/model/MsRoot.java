/*
 * The top of a SQL Server instance. It holds the grants given at server level and three child
 * families: databases and logins as naming-identifying families, and linked servers as a naming
 * family only.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface MsRoot extends BasicModRoot, BasicModIntrospectableArea, MsGrantsHolder {
  @NotNull ModNamingIdentifyingFamily<? extends MsDatabase> getDatabases();
  @NotNull ModNamingFamily<? extends MsLinkedServer> getLinkedServers();
  @NotNull ModNamingIdentifyingFamily<? extends MsLogin> getLogins();
}
