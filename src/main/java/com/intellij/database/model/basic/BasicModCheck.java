/*
 * Lets the predicate text of a check constraint be set.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicCheck}. */
public interface BasicModCheck extends BasicCheck, BasicModConstraint {
  BasicMetaPropertyId<String> PREDICATE = BasicMetaPropertyId.create("Predicate");
  /**
   * Takes null, which leaves the check with no predicate text.
   */
  void setPredicate(@Nullable String predicate);
}
