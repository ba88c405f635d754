package com.intellij.database.model.basic;

import com.intellij.database.model.DataType;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicTypedElement}. */
public interface BasicModTypedElement extends BasicTypedElement, BasicModElement {
  /**
   * Ids compare with ==, so code must look properties up through these constants; a new create
   * call with the same name would match nothing.
   */
  BasicMetaPropertyId<DataType> DATA_TYPE = BasicMetaPropertyId.create("DataType");
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  BasicMetaPropertyId<Boolean> NOT_NULL = BasicMetaPropertyId.create("NotNull");
  /**
   * The type is never null, unlike the default expression, which may be cleared.
   */
  void setDataType(@NotNull DataType dataType);
  void setDefaultExpression(@Nullable String defaultExpression);
  /** {@link #isNotNull()} under the name that pairs it with its setter. */
  default boolean getNotNull() {
    return isNotNull();
  }
  void setNotNull(boolean notNull);
}
