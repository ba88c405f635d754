/*
 * Declares a routine inside a generic package. It repeats the ordered argument family of
 * GenericInnerRoutine, and getPackage returns the parent package.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GenericPackageRoutine extends GenericInnerRoutine {
  @NotNull ModPositioningNamingFamily<? extends GenericArgument> getArguments();
  @Nullable GenericPackage getParent();
  default @Nullable GenericPackage getPackage() {
    return getParent();
  }
}
