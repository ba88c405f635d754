/*
 * Extends the shared access-method holder with a default flag, input and key data types, and an
 * operator family linked by reference.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgGPlumBaseOperatorClass extends PgGPlumBaseOperatorAmHolder {
  BasicMetaPropertyId<Boolean> DEFAULT_CLASS = BasicMetaPropertyId.create("DefaultClass");
  /**
   * Both data types are non-null in getter and setter, so each must be supplied whenever it is
   * set.
   */
  BasicMetaPropertyId<DataType> IN_TYPE = BasicMetaPropertyId.create("InType");
  BasicMetaPropertyId<DataType> KEY_TYPE = BasicMetaPropertyId.create("KeyType");
  /**
   * Only the reference is set. getOperatorFamily returns the family it names, or null.
   */
  BasicMetaReferenceId<PgGPlumBaseOperatorFamily> OPERATOR_FAMILY_REF = BasicMetaReferenceId.create("OperatorFamily");
  @NotNull DataType getInType();
  @NotNull DataType getKeyType();
  @Nullable PgGPlumBaseOperatorFamily getOperatorFamily();
  @Nullable BasicReference getOperatorFamilyRef();
  boolean isDefaultClass();
  void setDefaultClass(boolean value);
  void setInType(@NotNull DataType inType);
  void setKeyType(@NotNull DataType keyType);
  void setOperatorFamilyRef(@Nullable BasicReference value);
}
