package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

/** The changeable form of {@link BasicColumniation}. */
public interface BasicModColumniation extends BasicColumniation, BasicModElement {
  /** The table-like element whose columns these are: the parent. */
  default @org.jetbrains.annotations.Nullable BasicModLikeTable getLikeTable() {
    // Null when there is no parent or the parent is not a changeable table-like element.
    return getParent() instanceof BasicModLikeTable table ? table : null;
  }
  BasicMetaPropertyId<List<String>> COL_NAMES = BasicMetaPropertyId.create("ColNames");
  void setColNames(List<String> colNames);
  default void setColNames(String... colNames) {
    // Arrays.asList gives a fixed-size list backed by the array, so later writes to the array show
    // through.
    setColNames(Arrays.asList(colNames));
  }
}
