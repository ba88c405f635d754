/*
 * Models a collection type declared in an Oracle package, adding an index element type to the
 * shared collection settings; getPackage returns getParent.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraPackageCollectionType extends OraCollectionTypeBase {
  BasicMetaPropertyId<DataType> INDEX_ELEMENT_TYPE = BasicMetaPropertyId.create("IndexElementType");
  /**
   * The index element type is declared non-null on read.
   */
  @NotNull DataType getIndexElementType();
  default @Nullable OraPackage getPackage() {
    return getParent();
  }
  @Nullable OraPackage getParent();
  @Nullable OraSchema getSchema();
  void setIndexElementType(DataType indexElementType);
}
