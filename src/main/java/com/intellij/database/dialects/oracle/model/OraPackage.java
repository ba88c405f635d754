/*
 * Models an Oracle package as a module holding its declared members: alias types, collection
 * types, exceptions, routines and variables, with the package body in a singleton family.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraPackage extends OraModule {
  @NotNull ModNamingFamily<? extends OraAliasType> getAliasTypes();
  @NotNull ModSingletonFamily<? extends OraPackageBody> getBodies();
  @NotNull ModNamingFamily<? extends OraPackageCollectionType> getCollectionTypes();
  @NotNull ModNamingFamily<? extends OraException> getExceptions();
  @Nullable OraSchema getParent();
  @NotNull ModNamingFamily<? extends OraPackageRoutine> getRoutines();
  /**
   * Only the variables come in a positioning naming family; the other members are in naming
   * families.
   */
  @NotNull ModPositioningNamingFamily<? extends OraPackageVariable> getVariables();
}
