/*
 * Models a routine of an Oracle object type. To the inner routine's overload number it adds the
 * member kind and final, instantiable and overriding flags; getObjectType returns getParent.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraTypeMemberFunctionKind;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface OraObjectTypeRoutine extends OraInnerRoutine {
  BasicMetaPropertyId<Boolean> FINAL = BasicMetaPropertyId.create("Final");
  BasicMetaPropertyId<Boolean> INSTANTIABLE = BasicMetaPropertyId.create("Instantiable");
  BasicMetaPropertyId<OraTypeMemberFunctionKind> MEMBER_KIND = BasicMetaPropertyId.create("MemberKind");
  BasicMetaPropertyId<Boolean> OVERRIDING = BasicMetaPropertyId.create("Overriding");
  /**
   * The member kind may be null, while the three flags are primitive booleans.
   */
  @Nullable OraTypeMemberFunctionKind getMemberKind();
  default @Nullable OraObjectType getObjectType() {
    return getParent();
  }
  @Nullable OraObjectType getParent();
  @Nullable OraSchema getSchema();
  boolean isFinal();
  boolean isInstantiable();
  boolean isOverriding();
  /**
   * Named finalValue because final is a reserved word in Java.
   */
  void setFinal(boolean finalValue);
  void setInstantiable(boolean instantiable);
  void setMemberKind(OraTypeMemberFunctionKind memberKind);
  void setOverriding(boolean overriding);
}
