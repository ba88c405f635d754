/*
 * Aggregate function kept under a schema, with ordered arguments, state sizes and types, and links
 * to routines and a sort operator. Six routine links (combine, deserialization, inverse
 * transition, moving final, moving transition, serialization) each have a resolved getter, a
 * BasicReference getter and a BasicReference setter. Final, transition and the sort operator have
 * only a resolved getter. Each of the thirteen static identifiers shares its name with one setter
 * below, and every setter has one.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseAggregate;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgAggregate extends PgGPlumBaseAggregate, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Reference identifiers end in REF and are typed by the routine they point at. Property
   * identifiers are typed by the stored value, such as Long for both state sizes and DataType for
   * the moving state type.
   */
  BasicMetaReferenceId<PgRoutine> COMBINE_REF = BasicMetaReferenceId.create("Combine");
  BasicMetaPropertyId<PgRoutineConcurrencyKind> CONCURRENCY_KIND = BasicMetaPropertyId.create("ConcurrencyKind");
  BasicMetaReferenceId<PgRoutine> DESERIALIZATION_REF = BasicMetaReferenceId.create("Deserialization");
  BasicMetaPropertyId<Boolean> FINAL_EXTRA = BasicMetaPropertyId.create("FinalExtra");
  BasicMetaReferenceId<PgRoutine> INVERSE_TRANSITION_REF = BasicMetaReferenceId.create("InverseTransition");
  BasicMetaPropertyId<Boolean> MOVING_FINAL_EXTRA = BasicMetaPropertyId.create("MovingFinalExtra");
  BasicMetaReferenceId<PgRoutine> MOVING_FINAL_REF = BasicMetaReferenceId.create("MovingFinal");
  BasicMetaPropertyId<String> MOVING_INITIAL_VALUE = BasicMetaPropertyId.create("MovingInitialValue");
  BasicMetaPropertyId<Long> MOVING_STATE_SIZE = BasicMetaPropertyId.create("MovingStateSize");
  BasicMetaPropertyId<DataType> MOVING_STATE_TYPE = BasicMetaPropertyId.create("MovingStateType");
  BasicMetaReferenceId<PgRoutine> MOVING_TRANSITION_REF = BasicMetaReferenceId.create("MovingTransition");
  BasicMetaReferenceId<PgRoutine> SERIALIZATION_REF = BasicMetaReferenceId.create("Serialization");
  BasicMetaPropertyId<Long> STATE_SIZE = BasicMetaPropertyId.create("StateSize");
  /**
   * May be null; getSchema returns this same value, so the two are null together.
   */
  @Nullable PgSchema getParent();
  /**
   * Never null by contract; the positioning family keeps each argument's place in order as well as
   * its name.
   */
  @NotNull ModPositioningNamingFamily<? extends PgAggregateArgument> getArguments();
  /**
   * Non-null for both get and set, so this property has no unset state.
   */
  @NotNull PgRoutineConcurrencyKind getConcurrencyKind();
  void setConcurrencyKind(@NotNull PgRoutineConcurrencyKind concurrencyKind);
  boolean isFinalExtra();
  void setFinalExtra(boolean finalExtra);
  boolean isMovingFinalExtra();
  void setMovingFinalExtra(boolean movingFinalExtra);
  @Nullable String getMovingInitialValue();
  void setMovingInitialValue(@Nullable String movingInitialValue);
  /**
   * State sizes are primitive longs and cannot be null, unlike the moving initial value above.
   */
  long getMovingStateSize();
  void setMovingStateSize(long movingStateSize);
  @NotNull DataType getMovingStateType();
  void setMovingStateType(@NotNull DataType movingStateType);
  long getStateSize();
  void setStateSize(long stateSize);
  /**
   * No setter takes a PgRoutine, so a routine link is changed by passing a BasicReference to the
   * matching Ref setter.
   */
  @Nullable PgRoutine getCombine();
  @Nullable BasicReference getCombineRef();
  void setCombineRef(@Nullable BasicReference ref);
  @Nullable PgRoutine getDeserialization();
  @Nullable BasicReference getDeserializationRef();
  void setDeserializationRef(@Nullable BasicReference ref);
  @Nullable PgRoutine getFinal();
  @Nullable PgRoutine getInverseTransition();
  @Nullable BasicReference getInverseTransitionRef();
  void setInverseTransitionRef(@Nullable BasicReference ref);
  @Nullable PgRoutine getMovingFinal();
  @Nullable BasicReference getMovingFinalRef();
  void setMovingFinalRef(@Nullable BasicReference ref);
  @Nullable PgRoutine getMovingTransition();
  @Nullable BasicReference getMovingTransitionRef();
  void setMovingTransitionRef(@Nullable BasicReference ref);
  @Nullable PgRole getOwner();
  @Nullable PgRoutine getSerialization();
  @Nullable BasicReference getSerializationRef();
  void setSerializationRef(@Nullable BasicReference ref);
  @Nullable PgOperator getSortOperator();
  @Nullable PgRoutine getTransition();
  /**
   * The parent of an aggregate is its schema, so no walk up the tree is needed.
   */
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
