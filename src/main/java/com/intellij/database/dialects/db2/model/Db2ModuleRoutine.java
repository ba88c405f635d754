/*
 * Model view of a routine declared in a Db2 module, which carries the published flag; getModule is
 * a typed alias for getParent.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface Db2ModuleRoutine extends Db2LikeRoutine, Db2ModuleElement, BasicModIdentifiedElement {
  default @Nullable Db2Module getModule() {
    return getParent();
  }
  @Nullable Db2Module getParent();
  @Nullable Db2Schema getSchema();
}
