package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;

/** A Db2 object that triggers are defined on: a table or a view. */
public interface Db2TriggerTarget extends Db2LikeTable {
  /**
   * Both Db2Table and Db2View extend this interface, so both hold triggers.
   */
  @NotNull ModNamingFamily<? extends Db2Trigger> getTriggers();
}
