/*
 * Models a Cassandra trigger on a table, known by the Java class name it is created with; the
 * create and drop statements name it on its parent table. The source-related members of the base
 * trigger are fixed here: the length reads zero, the flags read false, errors read an empty list,
 * and each setter does nothing, so values set through them are not kept.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;

public interface CassTrigger extends BasicModTrigger {
  @Nullable String getClassName();
  void setClassName(String className);
  /**
   * Not null, since both trigger statements write the parent table's name.
   */
  @NotNull CassTable getParent();
  BasicMetaPropertyId<String> CLASS_NAME = BasicMetaPropertyId.create("ClassName");
  default @Nullable CassTable getTable() {
    return getParent();
  }
  /** A Cassandra trigger is a Java class on the server: it has no source text. */
  @Override
  default int getSourceTextLength() {
    return 0;
  }
  @Override
  default void setSourceTextLength(int sourceTextLength) {
  }
  @Override
  default boolean isInvalid() {
    return false;
  }
  @Override
  default void setInvalid(boolean invalid) {
  }
  @Override
  default boolean isObfuscated() {
    return false;
  }
  @Override
  default void setObfuscated(boolean obfuscated) {
  }
  @Override
  default boolean isWithDebugInfo() {
    return false;
  }
  @Override
  default void setWithDebugInfo(boolean withDebugInfo) {
  }
  @Override
  default @NotNull List<SourceError> getErrors() {
    // Collections.emptyList is immutable, so callers cannot add errors to it.
    return Collections.emptyList();
  }
  @Override
  default void setErrors(@NotNull List<SourceError> errors) {
  }
}
