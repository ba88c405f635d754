/*
 * Models an Oracle object type as a module and a user-defined type. It has attributes, a body held
 * in a singleton family, routines by name, an optional supertype given by schema and object name,
 * and final, incomplete and instantiable flags.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraObjectType extends OraModule, com.intellij.database.model.basic.BasicUserDefinedType {
  BasicMetaPropertyId<Boolean> FINAL = BasicMetaPropertyId.create("Final");
  BasicMetaPropertyId<Boolean> INCOMPLETE = BasicMetaPropertyId.create("Incomplete");
  BasicMetaPropertyId<Boolean> INSTANTIABLE = BasicMetaPropertyId.create("Instantiable");
  /**
   * The supertype is stored as two nullable name strings rather than as a reference to another
   * element.
   */
  BasicMetaPropertyId<String> SUPER_OBJECT_NAME = BasicMetaPropertyId.create("SuperObjectName");
  BasicMetaPropertyId<String> SUPER_SCHEMA_NAME = BasicMetaPropertyId.create("SuperSchemaName");
  @NotNull ModPositioningNamingFamily<? extends OraObjectTypeAttribute> getAttributes();
  @NotNull ModSingletonFamily<? extends OraObjectTypeBody> getBodies();
  @Nullable OraSchema getParent();
  @NotNull ModNamingFamily<? extends OraObjectTypeRoutine> getRoutines();
  @Nullable String getSuperObjectName();
  @Nullable String getSuperSchemaName();
  boolean isFinal();
  boolean isIncomplete();
  boolean isInstantiable();
  /**
   * The parameter is named finalValue because final is a Java keyword.
   */
  void setFinal(boolean finalValue);
  void setIncomplete(boolean incomplete);
  void setInstantiable(boolean instantiable);
  void setSuperObjectName(String superObjectName);
  void setSuperSchemaName(String superSchemaName);
}
