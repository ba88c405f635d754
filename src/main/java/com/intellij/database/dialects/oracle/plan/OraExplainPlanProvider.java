/*
 * Supplies Oracle explain plans only for statements that are planned without being run:
 * isSupported ignores the version and returns true exactly when run is false, and createBuilder
 * gives an OraPlanModelBuilder in that case.
 */
package com.intellij.database.dialects.oracle.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Oracle's plans: EXPLAIN PLAN into the plan table, then its rows; the statement is only planned. */
public class OraExplainPlanProvider extends AbstractExplainPlanProvider {
  public OraExplainPlanProvider() {
    super(Dbms.ORACLE);
  }

  @Override
  public boolean isSupported(@NotNull Version version, boolean run) {
    return !run;
  }

  @Override
  public @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run) {
    // With run true the result is null, whatever the version.
    return isSupported(version, run) ? new OraPlanModelBuilder() : null;
  }
}
