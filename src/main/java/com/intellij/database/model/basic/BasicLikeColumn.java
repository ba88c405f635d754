package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

/** A column of a table, a view or another table-like element. */
public interface BasicLikeColumn extends BasicNamedElement, BasicTypedElement, BasicArrangedElement {
  /** The table-like element that holds the column. */
  default @Nullable BasicLikeTable getLikeTable() {
    // Null when there is no parent or the parent is not table-like.
    return getParent() instanceof BasicLikeTable table ? table : null;
  }
}
