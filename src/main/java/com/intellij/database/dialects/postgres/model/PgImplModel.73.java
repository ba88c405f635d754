package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

    // Model element of an aggregate; wraps a PgAggregate delegate and forwards its properties, references and argument family.
    static final class Aggregate
            extends BaseRegularElement<PgAggregate>
            implements PgAggregate {
        /**
         * Owned by this aggregate; argument elements are created through the AggregateArgument
         * constructor and keep their position and name in this family.
         */
        private final BasePositioningNamingFamily<AggregateArgument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, AggregateArgument::new);

        @Override public @Nullable String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
        }

        @Override public @NotNull String identity() {
            // The no-argument identity includes the surrogate part; call identity(false) to leave
            // it out.
            return identity(true);
        }

        @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override public @NotNull boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement another) {
            // Aggregates are ordered only among themselves; any other kind of element compares as
            // 0, meaning no preference.
            if (!(another instanceof PgAggregate)) return 0;
            // Both sides are compared as overloadables, so same-named aggregates can be ordered by
            // their signatures.
            return PgGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(PgAggregate)another);
        }

        @Override public @NotNull String identity(boolean isIncludeSurrogate) {
            // Overloadable identity, so aggregates that share a name but differ in arguments get
            // distinct identities.
            return PgGeneratedModelUtil.identity((BasicOverloadable)this, isIncludeSurrogate);
        }

        @Override public @NotNull String getDisplayName() {
            return PgGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isDeterministic() {
            return PgGeneratedModelUtil.isDeterministic(this);
        }

        @Override
        public void setDeterministic(boolean deterministic) {
            PgGeneratedModelUtil.setDeterministic(this, deterministic);
        }

        @Override
        public @NotNull List<SourceError> getErrors() {
            return PgGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
            PgGeneratedModelUtil.setErrors(this, errors);
        }

        public void setErrors(SourceError... sourceErrors) {
            // Arrays.asList gives a fixed-size list backed by the varargs array; no arguments
            // yields an empty list, which clears the errors.
            setErrors(Arrays.asList(sourceErrors));
        }

        @Override
        public boolean isInvalid() {
            return PgGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
            PgGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
            return PgGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
            PgGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public @NotNull DasRoutine.Kind getRoutineKind() {
            return PgGeneratedModelUtil.getRoutineKind(this);
        }

        @Override
        public void setRoutineKind(@NotNull DasRoutine.Kind kind) {
            PgGeneratedModelUtil.setRoutineKind(this, kind);
        }

        @Override public boolean isWithDebugInfo() {
            return PgGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override public void setWithDebugInfo(boolean withDebugInfo) {
            PgGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override public boolean isAutoCreated() {
            // Backed by a different helper name than the getter, getAutoCreated; there is no
            // setter in this class.
            return PgGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            BasicElement parent = getParent();
            // An aggregate that is not attached to a parent has no database and returns null.
            return parent == null ? null : parent.getDatabase();
        }

        @Override public @NotNull ModPositioningNamingFamily<? extends PgAggregateArgument> getArguments() {
            return myArguments;
        }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Arguments are the only child kind an aggregate holds; every other kind has no family
            // here and returns null.
            if (kind == ObjectKind.ARGUMENT) return myArguments;
            return null;
        }

        @Override
        public @NotNull PgAggregateKind getAggregateKind() {
            return getDelegate().getAggregateKind();
        }

        @Override
        public void setAggregateKind(@NotNull PgAggregateKind kind) {
            // Setters in this class return early when the value is unchanged, so an element is
            // marked modified only by a real change. modifying(true) is always called before the
            // delegate is written.
            if (getAggregateKind().equals(kind)) return;
            modifying(true);
            getDelegate().setAggregateKind(kind);
        }

        @Override
        public @Nullable String getComment() {
            return getDelegate().getComment();
        }

        @Override
        public void setComment(@Nullable String comment) {
            // Comments may be null on either side, so the comparison goes through PgImplModel.eq
            // instead of equals.
            if (PgImplModel.eq(getComment(), comment)) return;
            modifying(true);
            getDelegate().setComment(comment);
        }

        @Override
        public @NotNull PgRoutineConcurrencyKind getConcurrencyKind() {
            return getDelegate().getConcurrencyKind();
        }

        @Override
        public void setConcurrencyKind(@NotNull PgRoutineConcurrencyKind kind) {
            if (getConcurrencyKind().equals(kind)) return;
            modifying(true);
            getDelegate().setConcurrencyKind(kind);
        }

        @Override
        public int getDirectArgs() {
            return getDelegate().getDirectArgs();
        }

        @Override
        public void setDirectArgs(int value) {
            // Direct arguments are counted separately from the argument family, and this value is
            // not checked against the family size.
            if (getDirectArgs() == value) return;
            modifying(true);
            getDelegate().setDirectArgs(value);
        }

        @Override
        public boolean isFinalExtra() {
            return getDelegate().isFinalExtra();
        }

        @Override
        public void setFinalExtra(boolean value) {
            if (isFinalExtra() == value) return;
            modifying(true);
            getDelegate().setFinalExtra(value);
        }

        @Override
        public @Nullable String getInitialValue() {
            return getDelegate().getInitialValue();
        }

        @Override
        public void setInitialValue(@Nullable String value) {
            // A null initial value is a valid state; eq treats two nulls as equal, so clearing an
            // already empty value is a no-op.
            if (PgImplModel.eq(getInitialValue(), value)) return;
            modifying(true);
            getDelegate().setInitialValue(value);
        }

        @Override
        public boolean isMovingFinalExtra() {
            return getDelegate().isMovingFinalExtra();
        }

        @Override
        public void setMovingFinalExtra(boolean value) {
            if (isMovingFinalExtra() == value) return;
            modifying(true);
            getDelegate().setMovingFinalExtra(value);
        }

        @Override
        public @Nullable String getMovingInitialValue() {
            return getDelegate().getMovingInitialValue();
        }

        @Override
        public void setMovingInitialValue(@Nullable String value) {
            if (PgImplModel.eq(getMovingInitialValue(), value)) return;
            modifying(true);
            getDelegate().setMovingInitialValue(value);
        }

        @Override
        public long getMovingStateSize() {
            return getDelegate().getMovingStateSize();
        }

        @Override
        public void setMovingStateSize(long value) {
            // A plain long comparison; a zero state size is stored like any other value.
            if (getMovingStateSize() == value) return;
            modifying(true);
            getDelegate().setMovingStateSize(value);
        }

        @Override
        public @NotNull DataType getMovingStateType() {
            return getDelegate().getMovingStateType();
        }

        @Override
        public void setMovingStateType(@NotNull DataType type) {
            // The moving state type is @NotNull, so equals can be called on the current value
            // without a null check.
            if (getMovingStateType().equals(type)) return;
            modifying(true);
            getDelegate().setMovingStateType(type);
        }

        @Override
        public @NotNull String getName() {
            // Reads through getNameImpl rather than the delegate, while setName writes to the
            // delegate; handleRename is the step that follows that write.
            return getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            if (getName().equals(name)) return;
            modifying(true);
            // Captured after the equality check, so handleRename runs only for a real change and
            // receives the name the element had before the delegate was updated.
            String oldName = getName();
            getDelegate().setName(name);
            PgGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return getDelegate().isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean flag) {
            if (isNameQuoted() == flag) return;
            modifying(true);
            getDelegate().setNameQuoted(flag);
        }

        @Override
        public boolean isNameScripted() {
            return getDelegate().isNameScripted();
        }

        @Override
        public void setNameScripted(boolean flag) {
            if (isNameScripted() == flag) return;
            modifying(true);
            getDelegate().setNameScripted(flag);
        }

        @Override
        public boolean isNameSurrogate() {
            return getDelegate().isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean flag) {
            if (isNameSurrogate() == flag) return;
            modifying(true);
            getDelegate().setNameSurrogate(flag);
        }

        @Override
        public long getObjectId() {
            return getDelegate().getObjectId();
        }

        @Override
        public void setObjectId(long value) {
            if (getObjectId() == value) return;
            modifying(true);
            // The cast expects this aggregate to sit under a Database; with no parent,
            // getDatabase() returns null and the index calls below throw.
            Database parent = (Database)getDatabase();
            // The index is keyed by object id, so the entry must be removed under the old id
            // before the delegate changes, and re-added under the new id afterwards. Reversing the
            // order leaves a stale entry under the old id.
            parent.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            getDelegate().setObjectId(value);
            parent.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(boolean flag) {
            if (isOutdated() == flag) return;
            modifying(true);
            getDelegate().setOutdated(flag);
        }

        @Override
        public int getSourceTextLength() {
            return getDelegate().getSourceTextLength();
        }

        @Override
        public void setSourceTextLength(int value) {
            if (getSourceTextLength() == value) return;
            modifying(true);
            getDelegate().setSourceTextLength(value);
        }

        @Override
        public long getStateNumber() {
            return getDelegate().getStateNumber();
        }

        @Override
        public void setStateNumber(long value) {
            // Only a changed state number marks the element modified; writing the same number
            // again has no effect.
            if (getStateNumber() == value) return;
            modifying(true);
            getDelegate().setStateNumber(value);
        }

        @Override
        public long getStateSize() {
            return getDelegate().getStateSize();
        }

        @Override
        public void setStateSize(long value) {
            if (getStateSize() == value) return;
            modifying(true);
            getDelegate().setStateSize(value);
        }

        @Override
        public @NotNull DataType getTransitionDataType() {
            return getDelegate().getTransitionDataType();
        }

        @Override
        public void setTransitionDataType(@NotNull DataType type) {
            if (getTransitionDataType().equals(type)) return;
            modifying(true);
            getDelegate().setTransitionDataType(type);
        }

        @Override
        public @Nullable PgRoutine getCombine() {
            BasicReference ref = getCombineRef();
            // No stored reference means no combine routine. Otherwise the reference is resolved
            // against this element through the COMBINE_REF meta reference, and the result is cast
            // to PgRoutine.
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(COMBINE_REF));
        }

        @Override
        public @Nullable BasicReference getCombineRef() {
            return getDelegate().getCombineRef();
        }

        @Override
        public void setCombineRef(@Nullable BasicReference ref) {
            // The reference is simplified against this element before comparing, so two forms of
            // the same target count as equal and leave the element unmodified. A null ref clears
            // the link and is stored as null.
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COMBINE_REF));
            if (Objects.equals(sRef, getCombineRef())) return;
            modifying(true);
            getDelegate().setCombineRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getDeserialization() {
            BasicReference ref = getDeserializationRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(DESERIALIZATION_REF));
        }

        @Override
        public @Nullable BasicReference getDeserializationRef() {
            return getDelegate().getDeserializationRef();
        }

        @Override
        public void setDeserializationRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(DESERIALIZATION_REF));
            if (Objects.equals(sRef, getDeserializationRef())) return;
            modifying(true);
            getDelegate().setDeserializationRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getFinal() {
            BasicReference ref = getFinalRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(FINAL_REF));
        }

        @Override
        public @Nullable BasicReference getFinalRef() {
            return getDelegate().getFinalRef();
        }

        @Override
        public void setFinalRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(FINAL_REF));
            if (Objects.equals(sRef, getFinalRef())) return;
            modifying(true);
            getDelegate().setFinalRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getInverseTransition() {
            BasicReference ref = getInverseTransitionRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(INVERSE_TRANSITION_REF));
        }

        @Override
        public @Nullable BasicReference getInverseTransitionRef() {
            return getDelegate().getInverseTransitionRef();
        }

        @Override
        public void setInverseTransitionRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(INVERSE_TRANSITION_REF));
            if (Objects.equals(sRef, getInverseTransitionRef())) return;
            modifying(true);
            getDelegate().setInverseTransitionRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getMovingFinal() {
            BasicReference ref = getMovingFinalRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(MOVING_FINAL_REF));
        }

        @Override
        public @Nullable BasicReference getMovingFinalRef() {
            return getDelegate().getMovingFinalRef();
        }

        @Override
        public void setMovingFinalRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(MOVING_FINAL_REF));
            if (Objects.equals(sRef, getMovingFinalRef())) return;
            modifying(true);
            getDelegate().setMovingFinalRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getMovingTransition() {
            BasicReference ref = getMovingTransitionRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(MOVING_TRANSITION_REF));
        }

        @Override
        public @Nullable BasicReference getMovingTransitionRef() {
            return getDelegate().getMovingTransitionRef();
        }

        @Override
        public void setMovingTransitionRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(MOVING_TRANSITION_REF));
            if (Objects.equals(sRef, getMovingTransitionRef())) return;
            modifying(true);
            getDelegate().setMovingTransitionRef(sRef);
        }

        @Override
        public @Nullable PgRole getOwner() {
            BasicReference ref = getOwnerRef();
            // The owner resolves to a role rather than a routine, through the OWNER_REF meta
            // reference.
            return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
        }

        @Override
        public @Nullable BasicReference getOwnerRef() {
            return getDelegate().getOwnerRef();
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
            if (Objects.equals(sRef, getOwnerRef())) return;
            modifying(true);
            getDelegate().setOwnerRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getSerialization() {
            BasicReference ref = getSerializationRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(SERIALIZATION_REF));
        }

        @Override
        public @Nullable BasicReference getSerializationRef() {
            return getDelegate().getSerializationRef();
        }

        @Override
        public void setSerializationRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SERIALIZATION_REF));
            if (Objects.equals(sRef, getSerializationRef())) return;
            modifying(true);
            getDelegate().setSerializationRef(sRef);
        }

        @Override
        public @Nullable PgOperator getSortOperator() {
            BasicReference ref = getSortOperatorRef();
            // The sort operator resolves to a PgOperator; an unresolvable reference may still
            // yield null after the cast.
            return ref == null ? null : (PgOperator)ref.resolve(this, getMetaObject().getReference(SORT_OPERATOR_REF));
        }

        @Override
        public @Nullable BasicReference getSortOperatorRef() {
            return getDelegate().getSortOperatorRef();
        }

        @Override
        public void setSortOperatorRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(SORT_OPERATOR_REF));
            if (Objects.equals(sRef, getSortOperatorRef())) return;
            modifying(true);
            getDelegate().setSortOperatorRef(sRef);
        }

        @Override
        public @Nullable PgRoutine getTransition() {
            BasicReference ref = getTransitionRef();
            return ref == null ? null : (PgRoutine)ref.resolve(this, getMetaObject().getReference(TRANSITION_REF));
        }

        @Override
        public @Nullable BasicReference getTransitionRef() {
            return getDelegate().getTransitionRef();
        }

        @Override
        public void setTransitionRef(@Nullable BasicReference ref) {
            BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TRANSITION_REF));
            if (Objects.equals(sRef, getTransitionRef())) return;
            modifying(true);
            getDelegate().setTransitionRef(sRef);
        }
    }

}
