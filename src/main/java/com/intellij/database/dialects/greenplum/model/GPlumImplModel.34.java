package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Bits of this root's _compact0 byte: a boolean at 16 (1 << 4), a nullable enum in bits 2–3
   * (mask 12) and one in bits 0–1 (mask 3). The shift and mask pairs must match wherever each slot
   * is read or written, or values bleed into a neighbouring slot.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    // bit-packed flag and two nullable enum properties
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * Same defaults as a routine: the NO_NAME name and a Long.MIN_VALUE object id.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      /**
       * The state number starts at 0 and the object id at Long.MIN_VALUE, the same defaults as a
       * routine.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner;

        static final class LightOperatorFamily extends BaseModel.LightBaseRegularElement implements GPlumOperatorFamily {
        }

        /**
         * Detached routine: parent, database, schema, owner and language always resolve to null,
         * and it holds no child families. Bits of _compact0: mask 3 (bits 0–1) volatility, 4
         * leakproof, 8 strict, 16 returnsSet, 32 securityDefiner, 64 invalid, 128 outdated, 256
         * nameQuoted, 512 nameScripted, 1024 nameSurrogate. Each mask equals the field value
         * shifted by its shift, so 1024 is 1 << 10 and eleven bits fit in the short.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements GPlumRoutine {
          private int myHashCode;
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          /**
           * Always null: this element is not attached to a schema or database, and the parent
           * family is null as well.
           */
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumRoutine> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Reports ARGUMENT as a family kind even though getFamilies is empty and getArguments
           * returns the shared null family, so callers find the kind but never any arguments.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Only stores the hash; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * The raw cast is needed because the shared null family is not typed for routine
           * arguments.
           */
          @Override
          @NotNull
          public ModPositioningNamingFamily<GPlumRoutineArgument> getArguments() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Same as identity(true): surrogate elements are included.
           */
          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not a routine compares as equal (0) rather than being ordered
           * against routines.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof GPlumRoutine)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GPlumRoutine)other);
          }

          /**
           * Identity comes from the overloadable view, so overloads sharing a name can have
           * different identities.
           */
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return GPlumGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return GPlumGeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Starts at 100.0 rather than 0 unless set.
           */
          private float myCost = 100.0F;

          @Override
          public float getCost() {
            return myCost;
          }

          @Override
          public void setCost(float value) {
            checkFrozen();
            myCost = value;
          }

          // bit-packed boolean flags and the volatility kind
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgVolatilityKind.VOLATILE), 0, 3)
          );

          private @Nullable String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          /**
           * Every setter here except the owner and language references calls checkFrozen before it
           * writes.
           */
          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            // Null comments are accepted; non-null text goes through deduplicateNullable.
            String dedup = deduplicateNullable(value);
            myComment = dedup;
          }

          private @Nullable String myResultsDefinition = null;

          @Override
          @Nullable
          public String getResultsDefinition() {
            return myResultsDefinition;
          }

          @Override
          public void setResultsDefinition(@Nullable String value) {
            checkFrozen();
            String dedup = deduplicateNullable(value);
            myResultsDefinition = dedup;
          }

          /**
           * Shift 6 with mask 64 is the invalid slot; a setter using another pair would silently
           * change a different flag.
           */
          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setInvalid(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
          }

          @Override
          public boolean isLeakproof() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setLeakproof(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
          }

          private BasicReference myOwner;

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          /**
           * Only the reference is stored; getOwner still returns null, so the role is never
           * resolved from it.
           */
          @Override
          public void setOwnerRef(@Nullable BasicReference value) {
            myOwner = value;
          }

          @Override
          @Nullable
          public GPlumRole getOwner() {
            return null;
          }

          private BasicReference myLanguage;

          @Override
          @Nullable
          public BasicReference getLanguageRef() {
            return myLanguage;
          }

          @Override
          public void setLanguageRef(@Nullable BasicReference value) {
            myLanguage = value;
          }

          /**
           * Always null even when a language reference has been set.
           */
          @Override
          @Nullable
          public GPlumLanguage getLanguage() {
            return null;
          }

          /**
           * Starts as the deduplicated NO_NAME constant, so a new element never holds a null name.
           */
          @NotNull
          private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          /**
           * Names go through deduplicate, which, unlike deduplicateNullable, is only used for
           * non-null values.
           */
          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            String dedup = deduplicate(value);
            myName = dedup;
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 8, 256);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 9, 512);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 10, 1024);
          }

          /**
           * Starts at Long.MIN_VALUE, so a real id of 0 is distinguishable from the initial value.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          private @Nullable String myArgumentsDefinition = null;

          @Override
          @Nullable
          public String getArgumentsDefinition() {
            return myArgumentsDefinition;
          }

          @Override
          public void setArgumentsDefinition(@Nullable String value) {
            checkFrozen();
            String dedup = deduplicateNullable(value);
            myArgumentsDefinition = dedup;
          }

          /**
           * Starts at 0 until a value is set.
           */
          private long myStateNumber = 0L;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long value) {
            checkFrozen();
            myStateNumber = value;
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int value) {
            checkFrozen();
            mySourceTextLength = value;
          }

          @Override
          public boolean isStrict() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setStrict(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isReturnsSet() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setReturnsSet(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }

          @Override
          public boolean isSecurityDefiner() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setSecurityDefiner(boolean value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
          }

          /**
           * Reads bits 0–1 only; the initializer, getter and setter must keep shift 0 and mask 3
           * in step, and a volatility kind that needs more than two bits would overwrite the
           * leakproof bit at 4.
           */
          @Override
          @NotNull
          public PgVolatilityKind getVolatilityKind() {
            return (PgVolatilityKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), PgVolatilityKind.class);
          }

          @Override
          public void setVolatilityKind(@NotNull PgVolatilityKind value) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 3);
          }

          @Override
          public void setConfigurationParameters(@Nullable List<String> value) {
            checkFrozen();
            List<String> imm = immutable(value);
            myConfigurationParameters = imm;
          }

          /**
           * The varargs form wraps the items with Arrays.asList and goes through the list setter,
           * so checkFrozen still applies.
           */
          @Override
          public void setConfigurationParameters(String... items) {
            setConfigurationParameters(Arrays.asList(items));
          }

          /**
           * Starts as an empty list rather than null, so callers can iterate without a null check.
           */
          @NotNull private List<String> myConfigurationParameters = immutable(Collections.<String>emptyList());
          @Override
          @NotNull
          public List<String> getConfigurationParameters() {
            return myConfigurationParameters;
          }

          /**
           * Starts empty; setErrors replaces the whole list rather than appending to it.
           */
          @NotNull private List<SourceError> myErrors = immutable(Collections.<SourceError>emptyList());

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> value) {
            checkFrozen();
            List<SourceError> imm = immutable(value);
            myErrors = imm;
          }

          public void setErrors(SourceError... items) {
            setErrors(Arrays.asList(items));
          }

          @Override
          public boolean isDeterministic() {
            return GPlumGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean value) {
            GPlumGeneratedModelUtil.setDeterministic(this, value);
          }

          @Override
          public boolean isObfuscated() {
            return GPlumGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean value) {
            GPlumGeneratedModelUtil.setObfuscated(this, value);
          }

          @Override
          public boolean isWithDebugInfo() {
            return GPlumGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean value) {
            GPlumGeneratedModelUtil.setWithDebugInfo(this, value);
          }

          @Override
          @NotNull
          public DasRoutine.Kind getRoutineKind() {
            return GPlumGeneratedModelUtil.getRoutineKind(this);
          }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind value) {
            GPlumGeneratedModelUtil.setRoutineKind(this, value);
          }

          /**
           * There is no setter in this class; the value comes from
           * GPlumGeneratedModelUtil.getAutoCreated.
           */
          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Constant: the setter discards its argument, so this never returns any other kind.
           */
          @Override
          @NotNull
          public PgRoutineKind getPgRoutineKind() {
            return PgRoutineKind.PG_FUNCTION;
          }

          @Override
          public void setPgRoutineKind(@NotNull PgRoutineKind kind) {
            // light routines always report PG_FUNCTION, so the value is not stored
          }
        }
      }
    }
  }
}
