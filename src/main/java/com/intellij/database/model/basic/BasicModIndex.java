/*
 * Adds the settable properties of an index: uniqueness, clustering, whether it is function based,
 * a condition, and the columns sorted in reverse.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Set;

/** The changeable form of {@link BasicIndex}. */
public interface BasicModIndex extends BasicIndex, BasicModColumniation, BasicModNamedElement {
  BasicMetaPropertyId<Boolean> UNIQUE = BasicMetaPropertyId.create("Unique");
  /**
   * getColumnSorting gives DESCENDING for a name in this set and ASCENDING otherwise; with columns
   * a and b and the set {b}, a sorts ascending and b descending.
   */
  BasicMetaPropertyId<Set<String>> REVERSE_COL_NAMES = BasicMetaPropertyId.create("ReverseColNames");
  /**
   * The condition is text that may be null.
   */
  BasicMetaPropertyId<String> CONDITION = BasicMetaPropertyId.create("Condition");
  BasicMetaPropertyId<Boolean> FUNCTION_BASED = BasicMetaPropertyId.create("FunctionBased");
  /** {@link #isUnique()} under the name that pairs it with its setter. */
  default boolean getUnique() {
    return isUnique();
  }
  void setUnique(boolean unique);
  /**
   * Names must match the ones in the column names to take effect, because getColumnSorting looks
   * names up in this set exactly.
   */
  void setReverseColNames(Set<String> reverseColNames);
  void setClustering(boolean clustering);
  void setFunctionBased(boolean functionBased);
  void setCondition(@Nullable String condition);
  /**
   * Pairs with setClustering above and with isClustering.
   */
  BasicMetaPropertyId<Boolean> CLUSTERING = BasicMetaPropertyId.create("Clustering");
}
