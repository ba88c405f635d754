package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

/** An element that stores rows: a table or a table type, with default constraints. */
public interface MsStoredTable extends MsIndexableTable {
  @NotNull ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints();
  /**
   * The _2 getters return identifying families; subtypes redeclare them or bridge them to other
   * getters.
   */
  @NotNull ModNamingIdentifyingFamily<? extends MsKey> getKeys_2();
  @NotNull ModNamingIdentifyingFamily<? extends MsCheck> getChecks_2();
}
