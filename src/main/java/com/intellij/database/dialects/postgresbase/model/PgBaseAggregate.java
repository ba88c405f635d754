/*
 * Describes an aggregate of a PostgreSQL-based schema as model properties: a transition routine,
 * an optional final routine, the transition state's data type and its initial value, each kept
 * under its own meta id.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * It is both a routine, so its arguments and result come from BasicModRoutine, and a catalog
 * object with an object id and a state number.
 */
public interface PgBaseAggregate extends BasicModRoutine, PgBaseCatalogObject {
  BasicMetaReferenceId<PgBaseRoutine> FINAL_REF = BasicMetaReferenceId.create("Final");
  BasicMetaPropertyId<String> INITIAL_VALUE = BasicMetaPropertyId.create("InitialValue");
  BasicMetaPropertyId<DataType> TRANSITION_DATA_TYPE = BasicMetaPropertyId.create("TransitionDataType");
  BasicMetaReferenceId<PgBaseRoutine> TRANSITION_REF = BasicMetaReferenceId.create("Transition");
  @Nullable PgBaseRoutine getFinal();
  @Nullable BasicReference getFinalRef();
  @Nullable String getInitialValue();
  @Nullable PgBaseRoutine getTransition();
  /**
   * Unlike the other getters this one is declared non-null, so an aggregate always has some
   * transition data type.
   */
  @NotNull DataType getTransitionDataType();
  @Nullable BasicReference getTransitionRef();
  void setFinalRef(@Nullable BasicReference ref);
  void setInitialValue(@Nullable String initialValue);
  void setTransitionDataType(@NotNull DataType transitionDataType);
  void setTransitionRef(@Nullable BasicReference ref);
}
