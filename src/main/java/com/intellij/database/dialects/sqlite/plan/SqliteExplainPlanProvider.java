package com.intellij.database.dialects.sqlite.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** SQLite's plans, from EXPLAIN QUERY PLAN; SQLite only plans a statement, it can't tell how a run went. */
public class SqliteExplainPlanProvider extends AbstractExplainPlanProvider {
  public SqliteExplainPlanProvider() {
    super(Dbms.SQLITE);
  }

  @Override
  public boolean isSupported(@NotNull Version version, boolean run) {
    // EXPLAIN QUERY PLAN gives no run statistics, so only the plan-only mode is offered, whatever
    // the version.
    return !run;
  }

  @Override
  public @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run) {
    // Null for a run, since there is nothing to build a plan from.
    return isSupported(version, run) ? new SqlitePlanModelBuilder() : null;
  }
}
