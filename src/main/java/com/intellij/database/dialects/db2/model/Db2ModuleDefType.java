/*
 * Model view of a user-defined type declared inside a Db2 module; it adds positional attributes
 * and an identifier to the shared type properties, and carries the module's published flag.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Db2ModuleDefType extends Db2LikeDefType, Db2ModuleElement, BasicModIdentifiedElement {
  @NotNull ModPositioningNamingFamily<? extends Db2DefTypeAttribute> getAttributes();
  default @Nullable Db2Module getModule() {
    return getParent();
  }
  @Nullable Db2Module getParent();
  @Nullable Db2Schema getSchema();
}
