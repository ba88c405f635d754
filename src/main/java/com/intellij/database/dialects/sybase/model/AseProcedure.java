/*
 * Models an ASE procedure that sits in a procedure group rather than directly in a schema. It
 * keeps a short position within that group and an ordered family of arguments, and
 * getProcedureGroup returns its parent.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseProcedure extends AseRoutine {
  /**
   * Property id for the position read and written through getPosition and setPosition.
   */
  BasicMetaPropertyId<Short> POSITION = BasicMetaPropertyId.create("Position");
  @NotNull ModPositioningNamingFamily<? extends AseArgument> getArguments();
  @Nullable AseProcedureGroup getParent();
  short getPosition();
  void setPosition(short position);
  default @Nullable AseProcedureGroup getProcedureGroup() {
    return getParent();
  }
}
