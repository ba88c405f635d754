package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

/** A table or a view: what a trigger belongs to. */
public interface MsTableOrView extends MsIndexableTable, BasicModTableOrView {
  /**
   * Triggers are declared here, so tables and views carry them while table types do not.
   */
  @NotNull ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers();
}
