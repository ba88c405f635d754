/*
 * Model view of a Db2 module under a schema, owning conditions, types, routines and variables in
 * families found by name or identifier; getSchema just returns the parent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Db2Module extends BasicModNamedElement, BasicModIdentifiedElement {
  @NotNull ModNamingIdentifyingFamily<? extends Db2Condition> getConditions();
  /**
   * These are Db2ModuleDefType elements, whose getSchemaName climbs past this module to its
   * schema.
   */
  @NotNull ModNamingIdentifyingFamily<? extends Db2ModuleDefType> getDefTypes();
  @Nullable Db2Schema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends Db2ModuleRoutine> getRoutines();
  @Override
  default @Nullable Db2Schema getSchema() {
    return getParent();
  }
  @NotNull ModNamingIdentifyingFamily<? extends Db2ModuleVariable> getVariables();
}
