/*
 * Models an H2 check on a table. getSource and setSource read and write the base predicate, so
 * both names share one value, and getTable returns the parent.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModCheck;

import org.jetbrains.annotations.Nullable;

public interface H2Check extends BasicModCheck {
  /** The check's condition as H2 writes it. */
  default @Nullable String getSource() {
    return getPredicate();
  }
  default void setSource(@Nullable String source) {
    setPredicate(source);
  }
  @Nullable H2Table getParent();
  default @Nullable H2Table getTable() {
    return getParent();
  }
}
