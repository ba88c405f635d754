/*
 * Argument of an aggregate, kept in PgAggregate.getArguments; getAggregate returns the parent, and
 * the schema is declared on its own.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.basic.BasicModArgument;

import org.jetbrains.annotations.Nullable;

public interface PgAggregateArgument extends BasicModArgument {
  @Nullable PgAggregate getParent();
  @Nullable PgSchema getSchema();
  default @Nullable PgAggregate getAggregate() {
    return getParent();
  }
}
