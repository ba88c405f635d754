/*
 * Models a procedure group: a schema object that holds an ordered family of procedures, with
 * getSchema returning the schema it sits in.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AseProcedureGroup extends AseSchemaObject {
  @Nullable AseSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends AseProcedure> getProcedures();
  @Override
  default @Nullable AseSchema getSchema() {
    return getParent();
  }
}
