/*
 * Models an operator: its kind; its left, right and result data types; a hashes flag; and
 * references to the routine it calls, its restriction and join estimator routines, and its
 * commutator and negator operators. Each property or reference is kept under its own meta id, and
 * each reference has a getter for the target element, a getter for the BasicReference, and a
 * setter that takes only the reference.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgBaseOperator extends BasicModNamedElement {
  BasicMetaReferenceId<PgBaseRoutine> CALL_ROUTINE_REF = BasicMetaReferenceId.create("CallRoutine");
  /**
   * The commutator and negator references point at PgBaseOperator, so an operator refers to other
   * operator elements of the model rather than to routines.
   */
  BasicMetaReferenceId<PgBaseOperator> COMMUTE_OPERATOR_REF = BasicMetaReferenceId.create("CommuteOperator");
  BasicMetaPropertyId<Boolean> HASHES = BasicMetaPropertyId.create("Hashes");
  BasicMetaReferenceId<PgBaseRoutine> JOIN_ROUTINE_REF = BasicMetaReferenceId.create("JoinRoutine");
  BasicMetaPropertyId<DataType> LEFT_TYPE = BasicMetaPropertyId.create("LeftType");
  BasicMetaReferenceId<PgBaseOperator> NEGATE_OPERATOR_REF = BasicMetaReferenceId.create("NegateOperator");
  BasicMetaPropertyId<PgOperatorKind> OPERATOR_KIND = BasicMetaPropertyId.create("OperatorKind");
  BasicMetaReferenceId<PgBaseRoutine> RESTRICT_ROUTINE_REF = BasicMetaReferenceId.create("RestrictRoutine");
  BasicMetaPropertyId<DataType> RESULT_TYPE = BasicMetaPropertyId.create("ResultType");
  BasicMetaPropertyId<DataType> RIGHT_TYPE = BasicMetaPropertyId.create("RightType");
  @Nullable PgBaseRoutine getCallRoutine();
  @Nullable BasicReference getCallRoutineRef();
  @Nullable PgBaseOperator getCommuteOperator();
  @Nullable BasicReference getCommuteOperatorRef();
  @Nullable PgBaseRoutine getJoinRoutine();
  @Nullable BasicReference getJoinRoutineRef();
  /**
   * The left, right and result types, like the operator kind, are declared non-null in both
   * getters and setters, so each must be given some DataType value.
   */
  @NotNull DataType getLeftType();
  @Nullable PgBaseOperator getNegateOperator();
  @Nullable BasicReference getNegateOperatorRef();
  @NotNull PgOperatorKind getOperatorKind();
  @Nullable PgBaseRoutine getRestrictRoutine();
  @Nullable BasicReference getRestrictRoutineRef();
  @NotNull DataType getResultType();
  @NotNull DataType getRightType();
  boolean isHashes();
  void setCallRoutineRef(@Nullable BasicReference ref);
  void setCommuteOperatorRef(@Nullable BasicReference ref);
  void setHashes(boolean hashes);
  void setJoinRoutineRef(@Nullable BasicReference ref);
  void setLeftType(@NotNull DataType leftType);
  void setNegateOperatorRef(@Nullable BasicReference ref);
  void setOperatorKind(@NotNull PgOperatorKind operatorKind);
  void setRestrictRoutineRef(@Nullable BasicReference ref);
  void setResultType(@NotNull DataType resultType);
  void setRightType(@NotNull DataType rightType);
}
