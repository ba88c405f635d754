/*
 * Models an H2 routine, a routine-like element backed by a Java method or by source, with property
 * ids for the Java method and the source text.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Routine extends H2LikeRoutine {
  BasicMetaPropertyId<String> JAVA_METHOD = BasicMetaPropertyId.create("JavaMethod");
  BasicMetaPropertyId<String> SOURCE = BasicMetaPropertyId.create("Source");
  @Nullable String getJavaMethod();
  void setJavaMethod(@Nullable String javaMethod);
  @Nullable String getSource();
  void setSource(@Nullable String source);
}
