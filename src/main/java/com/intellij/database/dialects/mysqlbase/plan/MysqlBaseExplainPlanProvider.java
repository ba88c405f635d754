package com.intellij.database.dialects.mysqlbase.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The plans of MySQL and MariaDB: the rows of EXPLAIN EXTENDED (plain EXPLAIN on MySQL 8), whose
 * {@code filtered} column came with 5.1. The statement is only planned, never run.
 */
public class MysqlBaseExplainPlanProvider extends AbstractExplainPlanProvider {
  public MysqlBaseExplainPlanProvider(@NotNull Dbms dbms) {
    super(dbms);
  }

  @Override
  public boolean isSupported(@NotNull Version version, boolean run) {
    // A request to run the statement is never supported, and servers below 5.1 are rejected.
    return !run && version.isOrGreater(5, 1);
  }

  @Override
  public @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run) {
    // This gives null exactly when isSupported is false, so the two checks must stay in step.
    return isSupported(version, run) ? new MysqlBasePlanModelBuilder() : null;
  }
}
