package com.intellij.database.dialects.base.plan;

import org.jetbrains.annotations.NotNull;

/**
 * A plan as the DBMS gives it, before a plan model builder reads it. It is loaded from the
 * database or from a dump that {@link #dump()} wrote.
 */
public abstract class RawPlanData {
  /** Replaces the data with what a {@link #dump()} wrote. */
  public abstract void load(@NotNull String dump);

  /** The data as text that {@link #load(String)} reads back. */
  public abstract String dump();
}
