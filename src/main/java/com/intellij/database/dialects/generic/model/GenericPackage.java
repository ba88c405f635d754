/*
 * Declares a package in a generic schema: a named, source-aware element that holds routines found
 * by name. getSchema is overridden to return the parent schema.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericPackage extends BasicModNamedElement, BasicModSourceAware {
  @Nullable GenericSchema getParent();
  @NotNull ModNamingFamily<? extends GenericPackageRoutine> getRoutines();
  @Override
  default @Nullable GenericSchema getSchema() {
    return getParent();
  }
}
