package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;

/** A Cassandra function or aggregate. */
public interface CassRoutine extends BasicModRoutine {
  /**
   * The arguments include the result. parameters() drops the RETURN one and sorts the rest by
   * position.
   */
  @Override @NotNull ModPositioningNamingFamily<? extends CassArgument> getArguments();
  /** The model that holds the routine, where its source is written. */
  @Override @NotNull BasicModModel getModel();
}
