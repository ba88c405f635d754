package com.intellij.database.model;

import org.jetbrains.annotations.Nullable;

/** An object that belongs to a table (a rule on it …). */
public interface DasTableChild extends DasObject {
  /** The table; null where it isn't known. */
  @Nullable DasTable getTable();
}
