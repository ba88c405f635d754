/*
 * Declares a trigger of the PostgreSQL and Greenplum model that calls a routine with a list of
 * argument strings. Through defaults it also fills in the source-related members of its parent
 * type: each getter returns a fixed value (zero, false or an empty list) and each setter drops its
 * argument.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;

public interface PgGPlumBaseTrigger extends PgGPlumBaseLikeTrigger {
  BasicMetaPropertyId<List<String>> CALL_ARGS = BasicMetaPropertyId.create("CallArgs");
  BasicMetaReferenceId<PgGPlumBaseRoutine> CALL_ROUTINE_REF = BasicMetaReferenceId.create("CallRoutine");
  @NotNull List<String> getCallArgs();
  /**
   * Returns the routine object, while getCallRoutineRef returns the reference to it; only the
   * reference has a setter.
   */
  @Nullable PgGPlumBaseRoutine getCallRoutine();
  @Nullable BasicReference getCallRoutineRef();
  void setCallArgs(@Nullable List<String> callArgs);
  void setCallRoutineRef(@Nullable BasicReference ref);
  // A trigger has no source text of its own: the routine it calls has.
  @Override
  default int getSourceTextLength() {
    // Stays 0 whatever is passed to setSourceTextLength, because that setter stores nothing.
    return 0;
  }
  @Override
  default void setSourceTextLength(int sourceTextLength) {
  }
  @Override
  default boolean isInvalid() {
    // Stays false even after setInvalid(true), because the setter below discards its argument.
    return false;
  }
  @Override
  default void setInvalid(boolean invalid) {
  }
  @Override
  default boolean isObfuscated() {
    // Always false here; the paired setter below ignores its argument.
    return false;
  }
  @Override
  default void setObfuscated(boolean obfuscated) {
  }
  @Override
  default boolean isWithDebugInfo() {
    // Always false; setWithDebugInfo stores nothing.
    return false;
  }
  @Override
  default void setWithDebugInfo(boolean withDebugInfo) {
  }
  @Override
  default @NotNull List<SourceError> getErrors() {
    // Returns the shared immutable empty list, so callers must not add to it.
    return Collections.emptyList();
  }
  @Override
  default void setErrors(@NotNull List<SourceError> errors) {
  }
}
