/*
 * A table type in a schema: a stored table that is also a custom type with a type id. It narrows
 * its columns and default constraints, and it pairs each of checks, keys and indices with an
 * accessor ending in _2.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsTableType extends MsStoredTable, MsCustomType {
  @NotNull ModPositioningNamingFamily<? extends MsTableTypeColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints();
  @Nullable MsSchema getParent();
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
  /**
   * Each default in a pair only calls the other one, so an implementing class has to override at
   * least one of the two or the call never returns.
   */
  default @NotNull ModNamingIdentifyingFamily<? extends MsCheck> getChecks() {
    return getChecks_2();
  }
  default @NotNull ModNamingIdentifyingFamily<? extends MsCheck> getChecks_2() {
    return getChecks();
  }
  default @NotNull ModNamingIdentifyingFamily<? extends MsKey> getKeys() {
    return getKeys_2();
  }
  default @NotNull ModNamingIdentifyingFamily<? extends MsKey> getKeys_2() {
    return getKeys();
  }
  default @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices() {
    return getIndices_2();
  }
  default @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices_2() {
    return getIndices();
  }
}
