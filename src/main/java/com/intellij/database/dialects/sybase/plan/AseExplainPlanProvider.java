/*
 * Tells the plan machinery whether Sybase plans can be read and hands it a builder. Both answers
 * depend only on the server version: it must be 15.0 or later, whether or not the statement is
 * run.
 */
package com.intellij.database.dialects.sybase.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Sybase ASE's plans as XML (showplan_in_xml, since ASE 15.0); a run plan with its I/O. */
public class AseExplainPlanProvider extends AbstractExplainPlanProvider {
  public AseExplainPlanProvider() {
    super(Dbms.SYBASE);
  }

  @Override
  public boolean isSupported(@NotNull Version version, boolean run) {
    // The run flag is ignored; for example, 12.5 gives false and 15.0 gives true.
    return version.isOrGreater(15, 0);
  }

  @Override
  public @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run) {
    // Goes through isSupported, so an older server gets null instead of a builder.
    return isSupported(version, run) ? new AsePlanModelBuilder() : null;
  }
}
