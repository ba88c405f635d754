/*
 * A sequence in a schema: a typed element that also keeps an underlying data type as a non-null
 * DataType, next to the type it gets from BasicModTypedElement. getSchema returns the parent
 * schema.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsSequence extends BasicModSequence, BasicModTypedElement, MsMajorObject {
  BasicMetaPropertyId<DataType> UNDERLYING_DATA_TYPE = BasicMetaPropertyId.create("UnderlyingDataType");
  @Nullable MsSchema getParent();
  @NotNull DataType getUnderlyingDataType();
  void setUnderlyingDataType(DataType underlyingDataType);
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
