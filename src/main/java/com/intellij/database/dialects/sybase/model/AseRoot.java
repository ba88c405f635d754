/*
 * Models the top of an ASE server model. It is an introspectable area that holds the databases,
 * logins and roles, the three elements whose getParent returns this root.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface AseRoot extends BasicModRoot, BasicModIntrospectableArea {
  @NotNull ModNamingIdentifyingFamily<? extends AseDatabase> getDatabases();
  @NotNull ModNamingIdentifyingFamily<? extends AseLogin> getLogins();
  @NotNull ModNamingIdentifyingFamily<? extends AseRole> getRoles();
}
