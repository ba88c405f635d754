/*
 * Adds to a constraint only its predicate text, which may be null.
 */
package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/** A check constraint. */
public interface BasicCheck extends BasicConstraint {
  @Nullable String getPredicate();
}
