package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  static final class LightRoot extends LightBaseRoot implements PgRoot {
    /**
     * The root declares no meta references, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;
    /**
     * Same packing in a byte. Bits 0-1 and 2-3 hold two nullable enum codes (masks 3 and 12), and
     * bit 4 holds a boolean (mask 16), so five bits are used and the byte has room for three more.
     */
    @SuppressWarnings("unused")
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    private int myHashCode;
    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      @Nullable private String myComment = null;
      private long myObjectId = Long.MIN_VALUE;
      /**
       * Until a name is set, the default is the deduplicated NO_NAME constant, never null.
       */
      @NotNull private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
      @SuppressWarnings("unused") private BasicReference myOwner;
      private int myHashCode;
      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        /**
         * The schema's single meta reference is its owner. The lambdas cast to
         * PgBaseObjectWithOwner, so this reference only works for elements implementing that
         * interface. The final argument is an empty property-id array.
         */
        static final BasicMetaReference<PgSchema, ?>[] _REFERENCES = {new BasicMetaReference(LightSchema.OWNER_REF,
          1,
          element -> ((PgBaseObjectWithOwner)element).getOwner(),
          element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
          (element, ref) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)ref),
          (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};
        /**
         * The state number starts at 0 and, like the other numeric properties, is written only
         * through its setter after checkFrozen.
         */
        private long myStateNumber = 0;
        private long myObjectId = Long.MIN_VALUE;
        @Nullable private String myComment = null;
        @NotNull private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
        @SuppressWarnings("unused") private BasicReference myOwner;
        private int myHashCode;
        static final class LightAggregate extends LightBaseRegularElement implements PgAggregate {
          /**
           * Ten properties share this short. Each term puts a value at a shift under a mask: bits
           * 0-1 hold the concurrency kind (mask 3), bits 2-3 the aggregate kind (mask 12, binary
           * 1100), then one bit each for moving-final-extra (16), final-extra (32), outdated (64),
           * name quoted (128), name scripted (256) and name surrogate (512). For example, setting
           * only nameQuoted and nameSurrogate adds 128 + 512 = 640 on top of the two enum codes.
           * Any new flag must take an unused bit, and the getter and setter must use the same
           * shift and mask.
           */
          @SuppressWarnings("unused") private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
            |PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)|PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)|
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgAggregateKind.NORMAL), 2, 12)
            |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgRoutineConcurrencyKind.UNSAFE), 0, 3));
          @Nullable private String myComment = null;
          /**
           * The direct-argument count defaults to 0 and the setter stores any int unchecked.
           */
          private int myDirectArgs = 0;
          @Nullable private String myInitialValue = null;
          @Nullable private String myMovingInitialValue = null;
          /**
           * State sizes default to 0 and are stored as given, with no range check.
           */
          private long myMovingStateSize = 0;
          @NotNull private DataType myMovingStateType = ModelConsts.NO_DATA_TYPE;
          @NotNull private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
          /**
           * The object id starts at Long.MIN_VALUE rather than 0 and stays there until setObjectId
           * is called.
           */
          private long myObjectId = Long.MIN_VALUE;
          /**
           * The source text length defaults to 0 and negative values are not rejected.
           */
          private int mySourceTextLength = 0;
          private long myStateNumber = 0;
          private long myStateSize = 0;
          @NotNull private DataType myTransitionDataType = ModelConsts.NO_DATA_TYPE;
          @SuppressWarnings("unused") private BasicReference myCombine;
          @SuppressWarnings("unused") private BasicReference myDeserialization;
          @SuppressWarnings("unused") private BasicReference myFinal;
          @SuppressWarnings("unused") private BasicReference myInverseTransition;
          @SuppressWarnings("unused") private BasicReference myMovingFinal;
          @SuppressWarnings("unused") private BasicReference myMovingTransition;
          @SuppressWarnings("unused") private BasicReference myOwner;
          @SuppressWarnings("unused") private BasicReference mySerialization;
          @SuppressWarnings("unused") private BasicReference mySortOperator;
          @SuppressWarnings("unused") private BasicReference myTransition;
          private int myHashCode;
          @Override
          public @NotNull ObjectKind getKind() {
            ObjectKind kind = ObjectKind.AGGREGATE;
            // This check and the others like it report a broken @NotNull contract. The number
            // identifies the site: 0-9, 11, 13, 15, 17, 19 and 21 are return values, and 10, 12,
            // 14, 16, 18, 20 and 22 are parameters. Each site needs its own number for the report
            // to point at the right place.
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }
          @Override
          public @Nullable Schema getParent() {
            // This element reports no parent, parent family, database or schema, so navigation
            // upward from it ends here.
            return null;
          }
          @Override
          public @Nullable ModNamingIdentifyingFamily<PgAggregate> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public PgSchema getSchema() {
            return null;
          }
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // ARGUMENT is declared as a family kind, but getFamilies is empty and getArguments
            // returns the shared NullFamily, which matches hasChildren returning false.
            List list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }
          public boolean hasChildren() {
            return false;
          }
          /**
           * The stored hash is written without checkFrozen, so it can be filled in after freezing.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }
          public int getStoredHashCode() {
            return myHashCode;
          }
          @Override
          public @NotNull ModPositioningNamingFamily<PgAggregateArgument> getArguments() {
            // The shared NullFamily instance is cast to the argument family type. Callers get an
            // empty family rather than null.
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            //noinspection ConstantConditions,unchecked
            return (ModPositioningNamingFamily)family;
          }
          @Override
          public @Nullable String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }
          @Override
          public @Nullable String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }
          @Override
          public @NotNull String identity() {
            // The no-argument identity always includes surrogate information. Call identity(false)
            // to leave it out.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(4);
            }
            return s;
          }
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable result = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (result == null) {
              $$$reportNull$$$0(5);
            }
            return result;
          }
          @Override
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(6);
            }
            // Elements that are not aggregates compare as equal (0). Only two aggregates are
            // ordered, through the overload-aware comparison.
            if (!(other instanceof PgAggregate)) return 0;
            return PgGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(PgAggregate)other);
          }
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String s = PgGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(7);
            }
            return s;
          }
          @Override
          public @NotNull String getDisplayName() {
            String displayName = PgGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(8);
            }
            return displayName;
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
            List result = PgGeneratedModelUtil.getErrors(this);
            if (result == null) {
              $$$reportNull$$$0(9);
            }
            return result;
          }
          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            // The null report comes before the delegate call, so a null list is reported before
            // PgGeneratedModelUtil sees it.
            if (errors == null) {
              $$$reportNull$$$0(10);
            }
            PgGeneratedModelUtil.setErrors(this, errors);
          }
          /**
           * Arrays.asList wraps the given array in a fixed-size list backed by it. Passing no
           * arguments sets an empty error list, not null.
           */
          public void setErrors(SourceError ... errors) {
            setErrors(Arrays.asList(errors));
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
            DasRoutine.Kind result = PgGeneratedModelUtil.getRoutineKind(this);
            if (result == null) {
              $$$reportNull$$$0(11);
            }
            return result;
          }
          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind kind) {
            if (kind == null) {
              $$$reportNull$$$0(12);
            }
            PgGeneratedModelUtil.setRoutineKind(this, kind);
          }
          @Override
          public boolean isWithDebugInfo() {
            return PgGeneratedModelUtil.isWithDebugInfo(this);
          }
          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            PgGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }
          /**
           * The auto-created flag is read-only on this element and comes from
           * PgGeneratedModelUtil.
           */
          @Override
          public boolean isAutoCreated() {
            return PgGeneratedModelUtil.getAutoCreated(this);
          }
          @Override
          public @NotNull PgAggregateKind getAggregateKind() {
            // The two-bit field allows at most four distinct codes. An enum with more constants
            // would not fit without widening the mask and moving the bits above it.
            PgAggregateKind kind = (PgAggregateKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, 12), PgAggregateKind.class);
            if (kind == null) {
              $$$reportNull$$$0(13);
            }
            return kind;
          }
          @Override
          public void setAggregateKind(@NotNull PgAggregateKind aggregateKind) {
            if (aggregateKind == null) {
              $$$reportNull$$$0(14);
            }
            // Every stored property write goes through checkFrozen before any field changes. A
            // rejected write therefore leaves the old value in place.
            checkFrozen();
            // applyCompact replaces only the bits under mask 12, so the other nine packed
            // properties are kept. The cast back to short is safe only while every mask stays
            // within the low 16 bits.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(aggregateKind), 2, 12);
          }
          @Override
          public @Nullable String getComment() {
            return myComment;
          }
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comments and initial values may be null. deduplicateNullable lets equal strings
            // share one instance, so storing one does not keep a separate copy.
            myComment = deduplicateNullable(comment);
          }
          @Override
          public @NotNull PgRoutineConcurrencyKind getConcurrencyKind() {
            // This reads bits 0-1 of the same short that holds the aggregate kind, and it must use
            // the same shift and mask as setConcurrencyKind.
            PgRoutineConcurrencyKind kind = (PgRoutineConcurrencyKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgRoutineConcurrencyKind.class);
            if (kind == null) {
              $$$reportNull$$$0(15);
            }
            return kind;
          }
          @Override
          public void setConcurrencyKind(@NotNull PgRoutineConcurrencyKind concurrencyKind) {
            if (concurrencyKind == null) {
              $$$reportNull$$$0(16);
            }
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(concurrencyKind), 0, 3);
          }
          @Override
          public int getDirectArgs() {
            return myDirectArgs;
          }
          @Override
          public void setDirectArgs(int directArgs) {
            checkFrozen();
            myDirectArgs = directArgs;
          }
          @Override
          public boolean isFinalExtra() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          @Override
          public void setFinalExtra(boolean finalExtra) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finalExtra), 5, 32);
          }
          @Override
          public @Nullable String getInitialValue() {
            return myInitialValue;
          }
          @Override
          public void setInitialValue(@Nullable String initialValue) {
            checkFrozen();
            myInitialValue = deduplicateNullable(initialValue);
          }
          @Override
          public boolean isMovingFinalExtra() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          @Override
          public void setMovingFinalExtra(boolean movingFinalExtra) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(movingFinalExtra), 4, 16);
          }
          @Override
          public @Nullable String getMovingInitialValue() {
            return myMovingInitialValue;
          }
          @Override
          public void setMovingInitialValue(@Nullable String movingInitialValue) {
            checkFrozen();
            myMovingInitialValue = deduplicateNullable(movingInitialValue);
          }
          @Override
          public long getMovingStateSize() {
            return myMovingStateSize;
          }
          @Override
          public void setMovingStateSize(long movingStateSize) {
            checkFrozen();
            myMovingStateSize = movingStateSize;
          }
          @Override
          public @NotNull DataType getMovingStateType() {
            // A local copy is read once, so the null check and the returned value refer to the
            // same object.
            DataType myMovingStateType = this.myMovingStateType;
            if (myMovingStateType == null) {
              $$$reportNull$$$0(17);
            }
            return myMovingStateType;
          }
          @Override
          public void setMovingStateType(@NotNull DataType movingStateType) {
            if (movingStateType == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();
            myMovingStateType = movingStateType;
          }
          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(19);
            }
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(20);
            }
            checkFrozen();
            // Names are never null. They are deduplicated because many elements repeat the same
            // name.
            myName = deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }
          @Override
          public long getObjectId() {
            return myObjectId;
          }
          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }
          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }
          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }
          @Override
          public long getStateNumber() {
            return myStateNumber;
          }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }
          @Override
          public long getStateSize() {
            return myStateSize;
          }
          @Override
          public void setStateSize(long stateSize) {
            checkFrozen();
            myStateSize = stateSize;
          }
          @Override
          public @NotNull DataType getTransitionDataType() {
            DataType myTransitionDataType = this.myTransitionDataType;
            if (myTransitionDataType == null) {
              $$$reportNull$$$0(21);
            }
            return myTransitionDataType;
          }
          @Override
          public void setTransitionDataType(@NotNull DataType transitionDataType) {
            if (transitionDataType == null) {
              $$$reportNull$$$0(22);
            }
            checkFrozen();
            myTransitionDataType = transitionDataType;
          }
          /**
           * Every resolved-object getter here returns null whatever the stored reference holds.
           * Read the raw link through the matching ...Ref getter.
           */
          @Override
          public @Nullable PgRoutine getCombine() {
            return null;
          }
          @Override
          public @Nullable BasicReference getCombineRef() {
            return myCombine;
          }
          /**
           * Unlike the property setters, the reference setters do not call checkFrozen, so
           * references can still be replaced after the element is frozen.
           */
          @Override
          public void setCombineRef(@Nullable BasicReference ref) {
            myCombine = ref;
          }
          @Override
          public @Nullable PgRoutine getDeserialization() {
            return null;
          }
          @Override
          public @Nullable BasicReference getDeserializationRef() {
            return myDeserialization;
          }
          @Override
          public void setDeserializationRef(@Nullable BasicReference ref) {
            myDeserialization = ref;
          }
          @Override
          public @Nullable PgRoutine getFinal() {
            return null;
          }
          @Override
          public @Nullable BasicReference getFinalRef() {
            return myFinal;
          }
          @Override
          public void setFinalRef(@Nullable BasicReference ref) {
            myFinal = ref;
          }
          @Override
          public @Nullable PgRoutine getInverseTransition() {
            return null;
          }
          @Override
          public @Nullable BasicReference getInverseTransitionRef() {
            return myInverseTransition;
          }
          @Override
          public void setInverseTransitionRef(@Nullable BasicReference ref) {
            myInverseTransition = ref;
          }
          @Override
          public @Nullable PgRoutine getMovingFinal() {
            return null;
          }
          @Override
          public @Nullable BasicReference getMovingFinalRef() {
            return myMovingFinal;
          }
          @Override
          public void setMovingFinalRef(@Nullable BasicReference ref) {
            myMovingFinal = ref;
          }
          @Override
          public @Nullable PgRoutine getMovingTransition() {
            return null;
          }
          @Override
          public @Nullable BasicReference getMovingTransitionRef() {
            return myMovingTransition;
          }
          @Override
          public void setMovingTransitionRef(@Nullable BasicReference ref) {
            myMovingTransition = ref;
          }
          @Override
          public @Nullable PgRole getOwner() {
            return null;
          }
          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }
          @Override
          public @Nullable PgRoutine getSerialization() {
            return null;
          }
          @Override
          public @Nullable BasicReference getSerializationRef() {
            return mySerialization;
          }
          @Override
          public void setSerializationRef(@Nullable BasicReference ref) {
            mySerialization = ref;
          }
          @Override
          public @Nullable PgOperator getSortOperator() {
            return null;
          }
          @Override
          public @Nullable BasicReference getSortOperatorRef() {
            return mySortOperator;
          }
          @Override
          public void setSortOperatorRef(@Nullable BasicReference ref) {
            mySortOperator = ref;
          }
          @Override
          public @Nullable PgRoutine getTransition() {
            return null;
          }
          @Override
          public @Nullable BasicReference getTransitionRef() {
            return myTransition;
          }
          @Override
          public void setTransitionRef(@Nullable BasicReference ref) {
            myTransition = ref;
          }
        }
      }
    }
  }
}
