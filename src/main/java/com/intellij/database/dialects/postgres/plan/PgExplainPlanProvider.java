/*
 * Tells the plan framework which PostgreSQL versions can produce a plan and hands out a JSON plan
 * builder for them.
 */
package com.intellij.database.dialects.postgres.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** PostgreSQL's plans, read as JSON (EXPLAIN (FORMAT JSON), since 9.0); a run plan with ANALYSE. */
public class PgExplainPlanProvider extends AbstractExplainPlanProvider {
  public PgExplainPlanProvider() {
    super(Dbms.POSTGRES);
  }

  @Override
  public boolean isSupported(@NotNull Version version, boolean run) {
    // The run flag is ignored: version 9.0 or later is supported for both plain and run plans, 8.4
    // for neither.
    return version.isOrGreater(9, 0);
  }

  @Override
  public @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run) {
    // Null whenever isSupported is false, so callers get no builder for older versions.
    return isSupported(version, run) ? new PgPlanModelBuilder() : null;
  }
}
