package com.intellij.database.plan;

import com.intellij.database.Dbms;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;

/**
 * Reads execution plans for one DBMS.
 */
public abstract class ExplainPlanProvider {
  private final Dbms myDbms;

  /**
   * The DBMS is fixed at construction, so a provider serves one DBMS for its whole life and cannot
   * switch to another.
   */
  protected ExplainPlanProvider(@NotNull Dbms dbms) {
    myDbms = dbms;
  }

  public @NotNull Dbms getDbms() {
    return myDbms;
  }

  /**
   * Whether a plan model can be built for a server of this version; {@code run} asks for the plan
   * of the statement actually run (with its real row counts) rather than only planned.
   */
  public abstract boolean isSupported(@NotNull Version version, boolean run);
}
