/*
 * Shared model view of a user-defined Db2 type held either by a schema or by a module: property
 * ids paired with getters and setters for array shape, source type, subkind, supertype names and
 * flags, plus getSchemaName, which walks up from the parent to the owning schema's name.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.model.DataType;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A user-defined Db2 type: a schema one or a module one. */
public interface Db2LikeDefType extends Db2LikeModuleElement {
  /**
   * Each id is created from the property name of its getter and setter pair, e.g. ARRAY_LENGTH
   * goes with getArrayLength and setArrayLength.
   */
  BasicMetaPropertyId<DataType> ARRAY_INDEX_TYPE = BasicMetaPropertyId.create("ArrayIndexType");
  BasicMetaPropertyId<Integer> ARRAY_LENGTH = BasicMetaPropertyId.create("ArrayLength");
  BasicMetaPropertyId<Boolean> FINAL = BasicMetaPropertyId.create("Final");
  BasicMetaPropertyId<Boolean> INSTANTIABLE = BasicMetaPropertyId.create("Instantiable");
  BasicMetaPropertyId<DataType> SOURCE_TYPE = BasicMetaPropertyId.create("SourceType");
  BasicMetaPropertyId<Db2DataTypeSubKind> SUB_KIND = BasicMetaPropertyId.create("SubKind");
  BasicMetaPropertyId<String> SUPER_OBJECT_NAME = BasicMetaPropertyId.create("SuperObjectName");
  BasicMetaPropertyId<String> SUPER_SCHEMA_NAME = BasicMetaPropertyId.create("SuperSchemaName");
  BasicMetaPropertyId<Boolean> WITH_FUNCTION_ACCESS = BasicMetaPropertyId.create("WithFunctionAccess");
  @NotNull DataType getArrayIndexType();
  int getArrayLength();
  @NotNull DataType getSourceType();
  @Nullable Db2DataTypeSubKind getSubKind();
  @Nullable String getSuperObjectName();
  @Nullable String getSuperSchemaName();
  /** The name of the schema the type is in: its parent's, or for a module's type the module's. */
  default @Nullable String getSchemaName() {
    com.intellij.database.model.basic.BasicElement parent = getParent();
    // A module's type has the module as its parent, so one more step reaches the schema; a
    // schema's type keeps its parent as is, so either way the schema's name is returned.
    if (parent instanceof Db2Module) parent = parent.getParent();
    // A detached type, or a module with no parent, gives null rather than throwing.
    return parent == null ? null : parent.getName();
  }
  boolean isFinal();
  boolean isInstantiable();
  boolean isWithFunctionAccess();
  void setArrayIndexType(DataType arrayIndexType);
  void setArrayLength(int arrayLength);
  void setFinal(boolean finalValue);
  void setInstantiable(boolean instantiable);
  void setSourceType(DataType sourceType);
  void setSubKind(Db2DataTypeSubKind subKind);
  void setSuperObjectName(String superObjectName);
  void setSuperSchemaName(String superSchemaName);
  void setWithFunctionAccess(boolean withFunctionAccess);
}
