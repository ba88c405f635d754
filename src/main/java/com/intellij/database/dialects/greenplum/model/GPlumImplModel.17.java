package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAggregateKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    private int myHashCode;

    /**
     * Packs three root properties into one byte. Bit 4 (mask 16) holds a boolean, bits 2-3 (mask
     * 12) a nullable enum, and bits 0-1 (mask 3) another nullable enum. The masks must not
     * overlap, and each enum's compact code must fit in two bits.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set, matching the aggregate's
       * handling.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0;

        private BasicReference myOwner;

        /**
         * A light aggregate inside a schema. Scalar properties live in fields and in the _compact0
         * byte, and every scalar setter calls checkFrozen before writing. Aggregates hold no child
         * elements, so hasChildren is always false.
         */
        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements GPlumAggregate {

          private int myHashCode;

          /**
           * Keeps whatever was last passed in. Nothing in this class recomputes it when a property
           * changes.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull String identity() {
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(4);
            }
            return s;
          }

          @Override
          public boolean isDeterministic() {
            return GPlumGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setDeterministic(boolean isDeterministic) {
            GPlumGeneratedModelUtil.setDeterministic(this, isDeterministic);
          }

          @Override
          public @NotNull List<SourceError> getErrors() {
            List<SourceError> errors = GPlumGeneratedModelUtil.getErrors(this);
            if (errors == null) {
              $$$reportNull$$$0(9);
            }
            return errors;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setErrors(@NotNull List<SourceError> errors) {
            if (errors == null) {
              $$$reportNull$$$0(10);
            }

            GPlumGeneratedModelUtil.setErrors(this, errors);
          }

          @SuppressWarnings("AccessModifiedField")
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return GPlumGeneratedModelUtil.isInvalid(this);
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setInvalid(boolean isInvalid) {
            GPlumGeneratedModelUtil.setInvalid(this, isInvalid);
          }

          @Override
          public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setObfuscated(boolean isObfuscated) {
            GPlumGeneratedModelUtil.setObfuscated(this, isObfuscated);
          }

          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() {
            DasRoutine.Kind routineKind = GPlumGeneratedModelUtil.getRoutineKind(this);
            if (routineKind == null) {
              $$$reportNull$$$0(11);
            }
            return routineKind;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            if (routineKind == null) {
              $$$reportNull$$$0(12);
            }

            GPlumGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setWithDebugInfo(boolean isWithDebugInfo) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, isWithDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public @NotNull ModPositioningNamingFamily<GPlumAggregateArgument> getArguments() {
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) {
              $$$reportNull$$$0(3);
            }
            // This aggregate never holds its own arguments. Every instance returns the shared
            // NullFamily instance, cast to the argument family type.
            return (ModPositioningNamingFamily)family;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(5);
            }
            return predecessors;
          }

          @Override
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.singletonList(ObjectKind.ARGUMENT);
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
            if (families == null) {
              $$$reportNull$$$0(2);
            }
            return families;
          }

          /**
           * Holds five aggregate properties in one byte, all starting false or NORMAL. Bit 5 (mask
           * 32) is NameSurrogate, bit 4 (16) NameScripted, bit 3 (8) NameQuoted and bit 2 (4)
           * Outdated. Bits 0-1 (mask 3) hold the PgAggregateKind code. A new property or enum
           * constant needs bits that no mask here already covers.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                             | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgAggregateKind.NORMAL), 0, 3));

          @Override
          public @NotNull PgAggregateKind getAggregateKind() {
            // Reads only bits 0-1, so the four flag bits above never change the kind.
            PgAggregateKind kind = (PgAggregateKind)PropertyConverter.extractEnum(
              PropertyConverter.extractCompact(_compact0, 0, 3), PgAggregateKind.class);
            if (kind == null) {
              $$$reportNull$$$0(13);
            }
            return kind;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setAggregateKind(@NotNull PgAggregateKind aggregateKind) {
            if (aggregateKind == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();

            // Rewrites bits 0-1 alone, so the flags in bits 2-5 keep their values. checkFrozen
            // runs first, so a frozen element is never half written.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(aggregateKind), 0, 3);
          }

          @SuppressWarnings("ConstantConditions")
          @Override
          public boolean isNameSurrogate() {
            // Each flag getter reads one bit through the same shift and mask as its setter.
            // Changing one pair without the other would make the two read different bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setNameSurrogate(boolean isNameSurrogate) {
            checkFrozen();

            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameSurrogate), 5, 32);
          }

          @SuppressWarnings("ConstantConditions")
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setNameScripted(boolean isNameScripted) {
            checkFrozen();

            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameScripted), 4, 16);
          }

          @SuppressWarnings("ConstantConditions")
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setNameQuoted(boolean isNameQuoted) {
            checkFrozen();

            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isNameQuoted), 3, 8);
          }

          @SuppressWarnings("ConstantConditions")
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setOutdated(boolean isOutdated) {
            checkFrozen();

            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(isOutdated), 2, 4);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = GPlumImplModel.deduplicateNullable(comment);
          }

          /**
           * 0 is both the initial value and the value export skips, so an aggregate with no direct
           * arguments writes no DirectArgs entry.
           */
          private int myDirectArgs = 0;

          @Override
          public int getDirectArgs() {
            return myDirectArgs;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setDirectArgs(int directArgs) {
            checkFrozen();

            myDirectArgs = directArgs;
          }

          private @Nullable String myInitialValue = null;

          @Override
          public @Nullable String getInitialValue() {
            return myInitialValue;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setInitialValue(@Nullable String initialValue) {
            checkFrozen();
            myInitialValue = GPlumImplModel.deduplicateNullable(initialValue);
          }

          /**
           * Starts as the deduplicated NO_NAME. Export omits the name while it still equals
           * NO_NAME, and import restores NO_NAME when the key is absent.
           */
          private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(15);
            }
            return myName;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setName(@NotNull String name) {
            if (name == null) $$$reportNull$$$0(16);
            checkFrozen();

            myName = GPlumImplModel.deduplicate(name);
          }

          /**
           * Long.MIN_VALUE marks an id that has not been set. Export and import both treat it as
           * the default.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setObjectId(long objectId) {
            checkFrozen();

            myObjectId = objectId;
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();

            mySourceTextLength = sourceTextLength;
          }

          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setStateNumber(long stateNumber) {
            checkFrozen();

            myStateNumber = stateNumber;
          }

          /**
           * NO_DATA_TYPE stands for "no transition type" and keeps the getter non-null. Export
           * skips it, and import falls back to it.
           */
          private @NotNull DataType myTransitionDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getTransitionDataType() {
            DataType myTransitionDataType = this.myTransitionDataType;
            if (myTransitionDataType == null) {
              $$$reportNull$$$0(17);
            }
            return myTransitionDataType;
          }

          @Override
          @SuppressWarnings("AccessModifiedField")
          public void setTransitionDataType(@NotNull DataType transitionDataType) {
            if (transitionDataType == null) {
              $$$reportNull$$$0(18);
            }
            checkFrozen();

            myTransitionDataType = transitionDataType;
          }

          /**
           * Only the reference is stored. getFinal resolves nothing here and always returns null;
           * the same holds for owner, sort operator and transition.
           */
          private BasicReference myFinal;

          @Override
          public @Nullable GPlumRoutine getFinal() {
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

          private BasicReference myOwner;

          @Override
          public @Nullable GPlumRole getOwner() {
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

          private BasicReference mySortOperator;

          @Override
          public @Nullable GPlumOperator getSortOperator() {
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

          private BasicReference myTransition;

          @Override
          public @Nullable GPlumRoutine getTransition() {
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

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(19);
            }

            PgAggregateKind aggregateKind = getAggregateKind();
            if (aggregateKind != null && !GPlumImplModel.eq(aggregateKind, PgAggregateKind.NORMAL)) {
              // The kind is written by PropertyConverter.export and read back by
              // importPgAggregateKind, so both must use the same text form.
              consumer.accept("AggregateKind", PropertyConverter.export(aggregateKind));
            }

            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }

            int directArgs = getDirectArgs();
            if (directArgs != 0) {
              consumer.accept("DirectArgs", PropertyConverter.export(directArgs));
            }

            String initialValue = getInitialValue();
            if (initialValue != null) {
              consumer.accept("InitialValue", PropertyConverter.export(initialValue));
            }

            String name = getName();
            if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            long objectId = getObjectId();
            // Long.MIN_VALUE is the "no object id" value and is never exported. An id of 0 is a
            // real value and is exported.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }

            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }

            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            DataType transitionDataType = getTransitionDataType();
            if (transitionDataType != null && !GPlumImplModel.eq(transitionDataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("TransitionDataType", PropertyConverter.export(transitionDataType));
            }

            // Each reference exports its own entries under its key. A null reference writes
            // nothing, and import then yields whatever importReference returns for a missing key.
            BasicReference finnal = getFinalRef();
            if (finnal != null) {
              finnal.exportProperties(FINAL_REF, consumer);
            }

            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }

            BasicReference sortOperator = getSortOperatorRef();
            if (sortOperator != null) {
              sortOperator.exportProperties(SORT_OPERATOR_REF, consumer);
            }

            BasicReference transition = getTransitionRef();
            if (transition != null) {
              transition.exportProperties(TRANSITION_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }

            // Shares the static routine so this class and other GPlumAggregate implementations
            // read properties the same way.
            LightAggregate.importProperties(this, _properties);
          }

          /**
           * Static so it can fill any GPlumAggregate, not only this light class. Every property is
           * set, so a key missing from _properties resets that property to its default rather than
           * keeping the old value.
           */
          static void importProperties(@NotNull GPlumAggregate _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(21);
            }
            if (_properties == null) {
              $$$reportNull$$$0(22);
            }

            String aggregateKind = _properties.get("AggregateKind");
            String comment = _properties.get("Comment");
            String directArgs = _properties.get("DirectArgs");
            String initialValue = _properties.get("InitialValue");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber = _properties.get("StateNumber");
            String transitionDataType = _properties.get("TransitionDataType");

            // These defaults must match the values exportProperties skips. Export leaves out
            // NORMAL, null, 0, false, NO_NAME, NO_DATA_TYPE and Long.MIN_VALUE. Import then turns
            // a missing key back into that same value, so an export followed by an import restores
            // the element.
            _obj.setAggregateKind(
              aggregateKind != null ? PgGPlumBasePropertyConverter.importPgAggregateKind(aggregateKind) : PgAggregateKind.NORMAL);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDirectArgs(directArgs != null ? PropertyConverter.importInt(directArgs) : 0);
            _obj.setInitialValue(initialValue != null ? PropertyConverter.importString(initialValue) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setTransitionDataType(transitionDataType != null ? PropertyConverter.importDataType(transitionDataType) : ModelConsts.NO_DATA_TYPE);

            // References are read under the same FINAL_REF, OWNER_REF, SORT_OPERATOR_REF and
            // TRANSITION_REF keys that exportProperties writes. Those keys must stay paired with
            // the export side.
            _obj.setFinalRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), FINAL_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setSortOperatorRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), SORT_OPERATOR_REF, _properties));
            _obj.setTransitionRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), TRANSITION_REF, _properties));
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(8);
            }
            return displayName;
          }

          @Override
          public @Nullable String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity(boolean includeSurrogates) {
            String base = GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includeSurrogates);
            if (base == null) {
              $$$reportNull$$$0(7);
            }
            return base;
          }

          public int getDisplayOrder(@NotNull BasicElement element) {
            if (element == null) $$$reportNull$$$0(6);
            // Non-aggregates all get order 0. Only two aggregates are ordered against each other,
            // as overloads.
            if (!(element instanceof GPlumAggregate)) return 0;

            return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)element);
          }
        }
      }
    }
  }
}
