package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A routine-like H2 element: an alias (routine) or an aggregate, both written in Java. */
public interface H2LikeRoutine extends BasicModRoutine {
  BasicMetaPropertyId<String> JAVA_CLASS = BasicMetaPropertyId.create("JavaClass");
  @Override @NotNull ModPositioningNamingFamily<? extends H2Argument> getArguments();
  @Nullable String getJavaClass();
  void setJavaClass(@Nullable String javaClass);
  @Nullable H2Schema getParent();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
