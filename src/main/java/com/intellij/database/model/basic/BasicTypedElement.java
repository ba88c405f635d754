package com.intellij.database.model.basic;

import com.intellij.database.model.DataType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An element with a data type: a column, an argument. */
public interface BasicTypedElement extends BasicElement {
  /**
   * Never null, unlike the default expression, which an element may lack.
   */
  @NotNull DataType getDataType();
  @Nullable String getDefaultExpression();
  boolean isNotNull();
}
