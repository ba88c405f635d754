package com.intellij.database.dialects.base.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.plan.PlanRetrievalException;

import org.jetbrains.annotations.NotNull;

/**
 * A plan as the DBMS gives it, before a plan model builder reads it. It is loaded from the
 * database or from a dump that {@link #dump()} wrote.
 */
public abstract class RawPlanData {
  /**
   * Replaces the data with the plan the database gives for the statement; with {@code run} the
   * statement is run too, where the DBMS can tell how it actually went.
   *
   * @throws PlanRetrievalException when the database fails or gives no plan
   */
  public abstract void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run);

  /** Replaces the data with what a {@link #dump()} wrote. */
  public abstract void load(@NotNull String dump);

  /** The data as text that {@link #load(String)} reads back. */
  public abstract String dump();

  protected static void failWithEmptyResultSetError() {
    throw new PlanRetrievalException("Database returned no plan");
  }
}
