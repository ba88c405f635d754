/*
 * Models one argument of a Greenplum aggregate. Its parent, the aggregate, is declared non-null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumAggregateArgument extends BasicModArgument {
  @NotNull GPlumAggregate getParent();
  @Nullable GPlumSchema getSchema();
  default @Nullable GPlumAggregate getAggregate() {
    return getParent();
  }
}
