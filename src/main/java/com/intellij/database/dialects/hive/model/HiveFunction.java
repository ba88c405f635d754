/*
 * A Hive function held by the root, with positioned, named arguments and temporary and
 * auto-created flags. getParent is narrowed to the root, and getRoot returns it unchanged.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HiveFunction extends HiveFunctionBase {
  @NotNull ModPositioningNamingFamily<? extends HiveArgument> getArguments();
  void setAutoCreated(boolean value);
  @Nullable HiveRoot getParent();
  boolean isTemporary();
  void setTemporary(boolean value);
  default @Nullable HiveRoot getRoot() {
    return getParent();
  }
  /**
   * Interface fields are implicitly public static final, so these property ids are single
   * instances shared by every implementation.
   */
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  BasicMetaPropertyId<Boolean> TEMPORARY = BasicMetaPropertyId.create("Temporary");
}
