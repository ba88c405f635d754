package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

/** An SQLite table or view: what a trigger belongs to. */
public interface SqliteTableOrView extends SqliteLikeTable {
  /**
   * Tables and views both hold triggers; virtual tables do not.
   */
  @NotNull ModNamingFamily<? extends SqliteTrigger> getTriggers();
}
