package com.intellij.database.dialects.redshift.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.properties.BasicReference;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
    /**
     * Each setter compares with the current value first and returns on equality, so
     * modifying(true) runs only when the delegate really changes.
     */
    static final class Operator extends BaseRegularElement<RsOperator> implements RsOperator {

        @Override
        public void setOutdated(boolean value) {
            if (isOutdated() == value) return;
            // modifying(true) must come before the delegate write so the change is registered
            // before the value is replaced.
            modifying(true);
            getDelegate().setOutdated(value);
        }

        @Override
        public @NotNull DataType getResultType() {
            return getDelegate().getResultType();
        }

        @Override
        public void setResultType(@NotNull DataType resultType) {
            // DataType is compared with equals, not identity, so an equal type built elsewhere
            // causes no modification.
            if (getResultType().equals(resultType)) return;
            modifying(true);
            getDelegate().setResultType(resultType);
        }

        @Override
        public @NotNull DataType getRightType() {
            return getDelegate().getRightType();
        }

        @Override
        public void setRightType(@NotNull DataType rightType) {
            if (getRightType().equals(rightType)) return;
            modifying(true);
            getDelegate().setRightType(rightType);
        }

        /**
         * Getters read straight from the delegate and never mark the model modified.
         */
        @Override
        public long getStateNumber() {
            return getDelegate().getStateNumber();
        }

        @Override
        public void setStateNumber(long value) {
            if (getStateNumber() == value) return;
            modifying(true);
            getDelegate().setStateNumber(value);
        }

        @Override
        public @Nullable RsRoutine getCallRoutine() {
            BasicReference ref = getCallRoutineRef();
            // A null stored reference yields null without resolving; otherwise the resolved
            // element is cast to RsRoutine, so a reference resolving to another kind fails with
            // ClassCastException.
            return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(CALL_ROUTINE_REF));
        }

        @Override
        public @Nullable BasicReference getCallRoutineRef() {
            return getDelegate().getCallRoutineRef();
        }

        @Override
        public void setCallRoutineRef(@Nullable BasicReference value) {
            // The reference is simplified against this element and the property's meta reference
            // before comparing, so an equivalent but differently written reference counts as
            // unchanged and the stored form stays the simplified one.
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(CALL_ROUTINE_REF));
            // Comparison uses the simplified value, not the argument; null is a valid value and
            // clears the reference.
            if (Objects.equals(sRef, getCallRoutineRef())) return;
            modifying(true);
            getDelegate().setCallRoutineRef(sRef);
        }

        @Override
        public @Nullable RsOperator getCommuteOperator() {
            BasicReference ref = getCommuteOperatorRef();
            // The same pattern, cast to RsOperator; getNegateOperator applies it to
            // NEGATE_OPERATOR_REF.
            return ref == null ? null : (RsOperator)ref.resolve(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
        }

        @Override
        public @Nullable BasicReference getCommuteOperatorRef() {
            return getDelegate().getCommuteOperatorRef();
        }

        @Override
        public void setCommuteOperatorRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(COMMUTE_OPERATOR_REF));
            if (Objects.equals(sRef, getCommuteOperatorRef())) return;
            modifying(true);
            getDelegate().setCommuteOperatorRef(sRef);
        }

        @Override
        public @Nullable RsRoutine getJoinRoutine() {
            BasicReference ref = getJoinRoutineRef();
            return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
        }

        @Override
        public @Nullable BasicReference getJoinRoutineRef() {
            return getDelegate().getJoinRoutineRef();
        }

        @Override
        public void setJoinRoutineRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(JOIN_ROUTINE_REF));
            if (Objects.equals(sRef, getJoinRoutineRef())) return;
            modifying(true);
            getDelegate().setJoinRoutineRef(sRef);
        }

        @Override
        public @Nullable RsOperator getNegateOperator() {
            BasicReference ref = getNegateOperatorRef();
            return ref == null ? null : (RsOperator)ref.resolve(this, getMetaObject().getReference(NEGATE_OPERATOR_REF));
        }

        @Override
        public @Nullable BasicReference getNegateOperatorRef() {
            return getDelegate().getNegateOperatorRef();
        }

        @Override
        public void setNegateOperatorRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(NEGATE_OPERATOR_REF));
            if (Objects.equals(sRef, getNegateOperatorRef())) return;
            modifying(true);
            getDelegate().setNegateOperatorRef(sRef);
        }

        @Override
        public @Nullable RsRoutine getRestrictRoutine() {
            BasicReference ref = getRestrictRoutineRef();
            return ref == null ? null : (RsRoutine)ref.resolve(this, getMetaObject().getReference(RESTRICT_ROUTINE_REF));
        }

        @Override
        public @Nullable BasicReference getRestrictRoutineRef() {
            return getDelegate().getRestrictRoutineRef();
        }

        @Override
        public void setRestrictRoutineRef(@Nullable BasicReference value) {
            BasicReference sRef = value == null ? null : value.simplify(this, getMetaObject().getReference(RESTRICT_ROUTINE_REF));
            if (Objects.equals(sRef, getRestrictRoutineRef())) return;
            modifying(true);
            getDelegate().setRestrictRoutineRef(sRef);
        }
    }

}
