/*
 * Extends the base aggregate with its kind, a count of direct arguments and a sort operator linked
 * by reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseAggregate extends PgBaseAggregate {
  BasicMetaPropertyId<PgAggregateKind> AGGREGATE_KIND = BasicMetaPropertyId.create("AggregateKind");
  /**
   * Kept as a plain int, so getDirectArgs has no null state, and through this interface a zero
   * cannot be told apart from a value that was never set.
   */
  BasicMetaPropertyId<Integer> DIRECT_ARGS = BasicMetaPropertyId.create("DirectArgs");
  /**
   * Only the reference is set directly. getSortOperator returns the operator it names, and both
   * getters may return null.
   */
  BasicMetaReferenceId<PgGPlumBaseOperator> SORT_OPERATOR_REF = BasicMetaReferenceId.create("SortOperator");
  @NotNull PgAggregateKind getAggregateKind();
  int getDirectArgs();
  @Nullable PgGPlumBaseOperator getSortOperator();
  @Nullable BasicReference getSortOperatorRef();
  void setAggregateKind(@NotNull PgAggregateKind aggregateKind);
  void setDirectArgs(int directArgs);
  void setSortOperatorRef(@Nullable BasicReference ref);
}
