/*
 * A ClickHouse function held at the root, with positioned arguments and an aggregate flag.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CHouseRoutine extends BasicModRoutine {
  /**
   * The property id of the aggregate flag, which isAggregate and setAggregate read and write.
   */
  BasicMetaPropertyId<Boolean> AGGREGATE = BasicMetaPropertyId.create("Aggregate");
  boolean isAggregate();
  void setAggregate(boolean newAggregate);
  @NotNull ModPositioningNamingFamily<? extends CHouseArgument> getArguments();
  @Nullable CHouseRoot getParent();
  default @Nullable CHouseRoot getRoot() {
    return getParent();
  }
}
