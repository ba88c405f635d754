package com.intellij.database.model.basic;

import com.intellij.database.model.ModelUtil;
import com.intellij.database.model.ObjectKind;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** An element over a list of its parent's columns: a key, an index, a trigger. */
public interface BasicColumniation extends BasicElement {
  @NotNull List<String> getColNames();
  /** The columns named by {@link #getColNames()}, from the parent's columns; null for a name that is not there. */
  default @NotNull List<? extends BasicLikeColumn> getCols() {
    BasicElement parent = getParent();
    // With no parent, or no column family, every name yields null; the list keeps the size of
    // getColNames().
    return ModelUtil.findColumns(parent == null ? null : parent.familyOf(ObjectKind.COLUMN), getColNames());
  }
}
