package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {

    private int myHashCode;
    /**
     * The same packed layout as in the aggregate byte, but it holds one boolean at shift 4 and two
     * nullable enums at shifts 2 and 0. Their masks 12 and 3 each cover two bits, so each enum
     * field has room for four encoded states.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {

      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements RsSchema {

        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0;
        /**
         * The owner reference is reached through PgBaseObjectWithOwner casts. Every element passed
         * to these lambdas must implement that interface, or a ClassCastException is thrown.
         */
        static final BasicMetaReference<RsSchema, ?>[] _REFERENCES = {new BasicMetaReference(LightSchema.OWNER_REF, 1,
          element -> ((PgBaseObjectWithOwner)element).getOwner(),
          element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
          (element, ref) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)ref),
          ContainerUtil.ar(new BasicMetaPropertyId[0]))};

        static final class LightAggregate extends BaseModel.LightBaseRegularElement implements RsAggregate {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.AGGREGATE;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<RsAggregate> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public RsSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // The argument kind is reported as a child kind, yet getFamilies is empty and
            // getArguments returns NullFamily.INSTANCE. This element therefore holds no argument
            // children, which agrees with hasChildren returning false.
            return Collections.<ObjectKind>singletonList(ObjectKind.ARGUMENT);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<RsAggregateArgument> getArguments() {
            // The raw cast is needed because NullFamily.INSTANCE is one shared object that is not
            // typed for RsAggregateArgument.
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return RsGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return RsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The identity includes the surrogate part by default. Use identity(false) to leave it
            // out.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return RsGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Aggregates are ordered among themselves through their overloadable identity. Any other
           * kind of element compares as 0, meaning this method gives it no order relative to the
           * aggregate.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof RsAggregate)) {
              return 0;
            }
            return RsGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(RsAggregate)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return RsGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return RsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return RsGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            RsGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return RsGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            RsGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * This varargs form is a convenience overload. It wraps the array as a fixed-size list
           * backed by the array and passes it to the List overload.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return RsGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            RsGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return RsGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            RsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            return RsGeneratedModelUtil.getRoutineKind(this);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
            RsGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          @Override
          public boolean isWithDebugInfo() {
            return RsGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            RsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            return RsGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Four boolean flags share one byte, each at its own bit. The second argument is the
           * shift and the third is the mask (1 << shift): bit 0 is Outdated, bit 1 NameQuoted, bit
           * 2 NameScripted and bit 3 NameSurrogate. Each getter and setter below must use the same
           * shift and mask pair as this initializer, or one flag would read or overwrite another's
           * bit.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Strings are stored in their deduplicated form, so equal texts across many model
            // elements can share one instance. The nullable variant accepts a comment that was
            // cleared.
            myComment = RsImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myInitialValue = null;

          @Override
          @Nullable
          public String getInitialValue() {
            return myInitialValue;
          }

          @Override
          public void setInitialValue(@Nullable String initialValue) {
            checkFrozen();
            myInitialValue = RsImplModel.deduplicateNullable(initialValue);
          }

          @NotNull
          private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is deduplicated like the other strings. The field's initializer applies the
            // same treatment to NO_NAME.
            myName = RsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2 and keeps the other three flags.
            // The cast back to byte is lossless because every mask in use stays within the low
            // four bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          private long myObjectId = Long.MIN_VALUE;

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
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
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @NotNull
          private DataType myTransitionDataType = ModelConsts.NO_DATA_TYPE;
          private BasicReference myFinal;
          private BasicReference myTransition;

          @Override
          @NotNull
          public DataType getTransitionDataType() {
            return myTransitionDataType;
          }

          @Override
          public void setTransitionDataType(@NotNull DataType transitionDataType) {
            checkFrozen();
            myTransitionDataType = transitionDataType;
          }

          @Override
          @Nullable
          public RsRoutine getFinal() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getFinalRef() {
            return myFinal;
          }

          /**
           * The reference setters store their argument without calling checkFrozen, unlike the
           * property setters in this class. getFinal and getTransition always return null here, so
           * the stored reference is reached only through getFinalRef and getTransitionRef.
           */
          @Override
          public void setFinalRef(@Nullable BasicReference ref) {
            myFinal = ref;
          }

          @Override
          @Nullable
          public RsRoutine getTransition() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getTransitionRef() {
            return myTransition;
          }

          @Override
          public void setTransitionRef(@Nullable BasicReference ref) {
            myTransition = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only properties that differ from their field defaults are written. These defaults are
           * null strings, NO_NAME, false flags, Long.MIN_VALUE for the object id, zero counters
           * and NO_DATA_TYPE. importProperties maps a missing key back to that same default, so an
           * export followed by an import gives back the same values. If a field default changes
           * here, the matching fallback in importProperties must change with it.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              final String initialValue = getInitialValue();
              if (initialValue != null) {
                consumer.accept("InitialValue", PropertyConverter.export(initialValue));
              }
            }
            {
              final String name = getName();
              // The name field is @NotNull, so the null test never fails for values set through
              // setName. The NO_NAME comparison is what leaves an unnamed aggregate without a Name
              // key.
              if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              final long objectId = getObjectId();
              // Long.MIN_VALUE is the field's initial value and the import fallback, so it marks
              // an object id that was never set. An id of zero is therefore still exported.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
            }
            {
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              final int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
            }
            {
              final long stateNumber = getStateNumber();
              if (stateNumber != 0) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }
            {
              final DataType transitionDataType = getTransitionDataType();
              if (transitionDataType != null && !RsImplModel.eq(transitionDataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("TransitionDataType", PropertyConverter.export(transitionDataType));
              }
            }
            {
              // The references are not stored as plain key/value pairs. Each one writes its own
              // properties under FINAL_REF or TRANSITION_REF, and importProperties reads them back
              // through importReference with the same meta reference.
              final BasicReference finnal = getFinalRef();
              if (finnal != null) {
                finnal.exportProperties(FINAL_REF, consumer);
              }
            }
            {
              final BasicReference transition = getTransitionRef();
              if (transition != null) {
                transition.exportProperties(TRANSITION_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static and takes any RsAggregate, so another implementation can reuse the same
           * import logic through the interface setters. Every setter runs, so a key that is absent
           * resets its property to the default rather than keeping the current value. Each
           * property setter calls checkFrozen first, so importing into a frozen element goes
           * through that check. The two reference setters do not call checkFrozen.
           */
          static void importProperties(@NotNull RsAggregate _obj, @NotNull NameValueGetter<String> _properties) {
            final String comment = _properties.get("Comment");
            final String initialValue = _properties.get("InitialValue");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String sourceTextLength = _properties.get("SourceTextLength");
            final String stateNumber = _properties.get("StateNumber");
            final String transitionDataType = _properties.get("TransitionDataType");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setInitialValue(initialValue != null ? PropertyConverter.importString(initialValue) : null);
            // When the key is missing the name falls back to NO_NAME and not null, which keeps the
            // @NotNull contract of setName.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE is used as the fallback here so that an id absent from the export
            // stays unset after import, matching the skip in exportProperties.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setTransitionDataType(transitionDataType != null ? PropertyConverter.importDataType(transitionDataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setFinalRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), FINAL_REF, _properties));
            _obj.setTransitionRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), TRANSITION_REF, _properties));
          }
        }
      }
    }
  }
}
