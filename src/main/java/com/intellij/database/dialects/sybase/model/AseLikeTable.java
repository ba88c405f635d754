package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

/** A table or a view: what a trigger belongs to. */
public interface AseLikeTable extends BasicModTableOrView, AseSchemaObject {
  /**
   * Tables and views both hold triggers, so the family is declared once here.
   */
  @NotNull ModNamingIdentifyingFamily<? extends AseTrigger> getTriggers();
}
