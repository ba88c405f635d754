package com.intellij.database.model.basic;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

/** The changeable form of {@link BasicColumniation}. */
public interface BasicModColumniation extends BasicColumniation, BasicModElement {
  BasicMetaPropertyId<List<String>> COL_NAMES = BasicMetaPropertyId.create("ColNames");
  void setColNames(List<String> colNames);
  default void setColNames(String... colNames) {
    setColNames(Arrays.asList(colNames));
  }
}
