package com.intellij.database.dialects.hive.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A Hive function backed by a Java class: a temporary one or one kept in a schema. */
public interface HiveFunctionBase extends BasicModRoutine {
  /**
   * The class name may be null. getArguments narrows the routine's arguments to HiveArgument, kept
   * in positional order.
   */
  BasicMetaPropertyId<String> CLASS_NAME = BasicMetaPropertyId.create("ClassName");
  @Nullable String getClassName();
  void setClassName(@Nullable String className);
  @Override @NotNull ModPositioningNamingFamily<? extends HiveArgument> getArguments();
}
