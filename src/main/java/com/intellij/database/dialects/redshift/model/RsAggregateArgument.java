/*
 * Declares an argument of a Redshift aggregate; the aggregate it belongs to is its parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface RsAggregateArgument extends BasicModArgument {
  @Nullable RsAggregate getParent();
  @Nullable RsSchema getSchema();
  /**
   * Is simply the parent, typed as an aggregate.
   */
  default @Nullable RsAggregate getAggregate() {
    return getParent();
  }
}
