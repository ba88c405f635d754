/*
 * Holds the settings shared by every Oracle collection type: the element data type, the collection
 * kind and the upper bound, each with a property id, a getter and a setter.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** An Oracle collection type: a schema one, or one declared in a package. */
public interface OraCollectionTypeBase extends BasicModNamedElement, com.intellij.database.model.basic.BasicUserDefinedType {
  BasicMetaPropertyId<DataType> ELEMENT_TYPE = BasicMetaPropertyId.create("ElementType");
  BasicMetaPropertyId<OraCollectionTypeKind> TYPE_KIND = BasicMetaPropertyId.create("TypeKind");
  BasicMetaPropertyId<Integer> UPPER_BOUND = BasicMetaPropertyId.create("UpperBound");
  /**
   * The element type is declared non-null, while the kind may be null.
   */
  @NotNull DataType getElementType();
  @Nullable OraCollectionTypeKind getTypeKind();
  /**
   * Returned as a primitive int, so an absent bound cannot show up as null.
   */
  int getUpperBound();
  void setElementType(DataType elementType);
  void setTypeKind(OraCollectionTypeKind typeKind);
  void setUpperBound(int upperBound);
}
