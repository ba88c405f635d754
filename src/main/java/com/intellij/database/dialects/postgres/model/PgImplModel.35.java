package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * _compact0 here packs one boolean at bit 4 and two nullable enums at bits 3-2 and 1-0. Both
   * enums start as null, so null has to be encodable in a two-bit slot.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {

    // bit-packed properties: each entry is (value, shift, mask)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, (1 << 4))
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, (1 << 2) | (1 << 3))
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, (1 << 0) | (1 << 1)));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {

      private @Nullable String myComment = null;

      private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE stands for no object id, as it does for schemas and routines.
       */
      private long myObjectId = java.lang.Long.MIN_VALUE;

      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {

        private @Nullable String myComment = null;

        private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = java.lang.Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner;

        /**
         * Routine flags share one 16-bit word, _compact0: bits 15..6 hold NameSurrogate,
         * NameScripted, NameQuoted, Outdated, Invalid, SecurityDefiner, ReturnsSet, Strict,
         * Leakproof and Window. Bits 5-4 hold PgRoutineKind, bits 3-2 VolatilityKind and bits 1-0
         * ConcurrencyKind. Each getter and setter must use the same shift and mask as the
         * initializer, or one field will overwrite another.
         */
        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements PgRoutine {

          /**
           * The routine kind is computed by PgGeneratedModelUtil and is not stored in a field of
           * its own.
           */
          @Override
          public @NotNull DasRoutine.Kind getRoutineKind() { return PgGeneratedModelUtil.getRoutineKind(this); }

          @Override
          public void setRoutineKind(@NotNull DasRoutine.Kind val) { PgGeneratedModelUtil.setRoutineKind(this, val); }

          @Override
          public boolean isWithDebugInfo() { return PgGeneratedModelUtil.isWithDebugInfo(this); }

          @Override
          public void setWithDebugInfo(boolean val) { PgGeneratedModelUtil.setWithDebugInfo(this, val); }

          /**
           * Read-only here, derived through PgGeneratedModelUtil. No setter is declared in this
           * class.
           */
          @Override
          public boolean isAutoCreated() { return PgGeneratedModelUtil.getAutoCreated(this); }

          // bit-packed boolean and enum properties: each entry is (value, shift, mask)
          private short _compact0 = (short)(PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 15, (1 << 15))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 14, (1 << 14))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 13, (1 << 13))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 12, (1 << 12))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, (1 << 11))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, (1 << 10))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, (1 << 9))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, (1 << 8))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, (1 << 7))
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, (1 << 6))
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgRoutineKind.PG_FUNCTION), 4, (1 << 4) | (1 << 5))
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgVolatilityKind.VOLATILE), 2, (1 << 2) | (1 << 3))
            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgRoutineConcurrencyKind.UNSAFE), 0, (1 << 0) | (1 << 1)));

          private @Nullable String myArgumentsDefinition = null;

          @Override
          public @Nullable String getArgumentsDefinition() { return myArgumentsDefinition; }

          @Override
          public void setArgumentsDefinition(@Nullable String val) {
            // checkFrozen runs before each write, so the frozen check sees the element as it was
            // before the change.
            checkFrozen();
            myArgumentsDefinition = PgImplModel.deduplicateNullable(val);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() { return myComment; }

          @Override
          public void setComment(@Nullable String val) {
            checkFrozen();
            myComment = PgImplModel.deduplicateNullable(val);
          }

          /**
           * The two-bit mask is (1 << 0) | (1 << 1) = 3. Every enum slot here is two bits wide, so
           * it can hold at most four encoded values; a larger enum needs a wider slot and shifted
           * neighbours.
           */
          @Override
          public @NotNull PgRoutineConcurrencyKind getConcurrencyKind() { return (PgRoutineConcurrencyKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 0) | (1 << 1)), PgRoutineConcurrencyKind.class); }

          @Override
          public void setConcurrencyKind(@NotNull PgRoutineConcurrencyKind val) {
            checkFrozen();
            // applyCompact works in int, and the cast back to short keeps the low 16 bits, which
            // are all the bits this layout uses.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(val), 0, (1 << 0) | (1 << 1));
          }

          /**
           * The stored list always passes through immutable, both at construction and in the
           * setter, and the getter returns that stored list.
           */
          private @NotNull List<String> myConfigurationParameters = PgImplModel.immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getConfigurationParameters() { return myConfigurationParameters; }

          @Override
          public void setConfigurationParameters(@Nullable List<String> val) {
            checkFrozen();
            myConfigurationParameters = PgImplModel.immutable(val);
          }

          /**
           * The varargs form wraps the array with Arrays.asList. A null array reference throws
           * NullPointerException here, before setConfigurationParameters(List) is ever reached.
           */
          @Override
          public void setConfigurationParameters(String ... val) { setConfigurationParameters(Arrays.asList(val)); }

          /**
           * The default of 100.0f is also the value exportProperties leaves out, so the two must
           * change together.
           */
          private float myCost = 100.0f;

          @Override
          public float getCost() { return myCost; }

          @Override
          public void setCost(float val) {
            checkFrozen();
            myCost = val;
          }

          private @NotNull List<SourceError> myErrors = PgImplModel.immutable(Collections.<SourceError>emptyList());

          @Override
          public @NotNull List<SourceError> getErrors() { return myErrors; }

          @Override
          public void setErrors(@Nullable List<SourceError> val) {
            checkFrozen();
            myErrors = PgImplModel.immutable(val);
          }

          /**
           * This is the SourceError counterpart of the varargs wrapper above and behaves the same
           * way with a null array.
           */
          public void setErrors(SourceError ... val) { setErrors(Arrays.asList(val)); }

          @Override
          public boolean isInvalid() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, (1 << 11))); }

          @Override
          public void setInvalid(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 11, (1 << 11));
          }

          @Override
          public boolean isLeakproof() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, (1 << 7))); }

          @Override
          public void setLeakproof(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 7, (1 << 7));
          }

          private @NotNull String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() { return myName; }

          @Override
          public void setName(@NotNull String val) {
            checkFrozen();
            myName = PgImplModel.deduplicate(val);
          }

          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 13, (1 << 13))); }

          @Override
          public void setNameQuoted(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 13, (1 << 13));
          }

          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 14, (1 << 14))); }

          @Override
          public void setNameScripted(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 14, (1 << 14));
          }

          /**
           * Bit 15 is the sign bit of a short, so _compact0 is negative whenever NameSurrogate is
           * set. Reads go through the mask and never test the sign of the raw value.
           */
          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 15, (1 << 15))); }

          @Override
          public void setNameSurrogate(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 15, (1 << 15));
          }

          /**
           * Long.MIN_VALUE marks an object id that was never set, and exportProperties skips it. A
           * real id equal to Long.MIN_VALUE would therefore not be exported.
           */
          private long myObjectId = java.lang.Long.MIN_VALUE;

          @Override
          public long getObjectId() { return myObjectId; }

          @Override
          public void setObjectId(long val) {
            checkFrozen();
            myObjectId = val;
          }

          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 12, (1 << 12))); }

          @Override
          public void setOutdated(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 12, (1 << 12));
          }

          /**
           * The mask (1 << 4) | (1 << 5) = 48, binary 110000. Extraction shifts it down by 4,
           * giving a value from 0 to 3.
           */
          @Override
          public @NotNull PgRoutineKind getPgRoutineKind() { return (PgRoutineKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 4, (1 << 4) | (1 << 5)), PgRoutineKind.class); }

          @Override
          public void setPgRoutineKind(@NotNull PgRoutineKind val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(val), 4, (1 << 4) | (1 << 5));
          }

          private @Nullable String myResultsDefinition = null;

          @Override
          public @Nullable String getResultsDefinition() { return myResultsDefinition; }

          @Override
          public void setResultsDefinition(@Nullable String val) {
            checkFrozen();
            myResultsDefinition = PgImplModel.deduplicateNullable(val);
          }

          @Override
          public boolean isReturnsSet() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, (1 << 9))); }

          @Override
          public void setReturnsSet(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 9, (1 << 9));
          }

          /**
           * The default of 1000.0f is also the value exportProperties leaves out, so the two must
           * change together.
           */
          private float myRows = 1000.0f;

          @Override
          public float getRows() { return myRows; }

          @Override
          public void setRows(float val) {
            checkFrozen();
            myRows = val;
          }

          @Override
          public boolean isSecurityDefiner() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, (1 << 10))); }

          @Override
          public void setSecurityDefiner(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 10, (1 << 10));
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() { return mySourceTextLength; }

          @Override
          public void setSourceTextLength(int val) {
            checkFrozen();
            mySourceTextLength = val;
          }

          private long myStateNumber = 0L;

          private BasicReference myLanguage;

          private BasicReference myOwner;

          @Override
          public long getStateNumber() { return myStateNumber; }

          @Override
          public void setStateNumber(long val) {
            checkFrozen();
            myStateNumber = val;
          }

          @Override
          public boolean isStrict() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, (1 << 8))); }

          @Override
          public void setStrict(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 8, (1 << 8));
          }

          /**
           * The mask (1 << 2) | (1 << 3) = 12, binary 1100. Extraction shifts it down by 2, giving
           * a value from 0 to 3.
           */
          @Override
          public @NotNull PgVolatilityKind getVolatilityKind() { return (PgVolatilityKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, (1 << 2) | (1 << 3)), PgVolatilityKind.class); }

          @Override
          public void setVolatilityKind(@NotNull PgVolatilityKind val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(val), 2, (1 << 2) | (1 << 3));
          }

          @Override
          public boolean isWindow() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, (1 << 6))); }

          @Override
          public void setWindow(boolean val) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(val), 6, (1 << 6));
          }

          /**
           * This light element always returns null here. Only the reference is held, and it is
           * available through getLanguageRef.
           */
          @Override
          public @Nullable PgLanguage getLanguage() {
            return null;
          }

          @Override
          public @Nullable BasicReference getLanguageRef() { return myLanguage; }

          @Override
          public void setLanguageRef(@Nullable BasicReference val) { myLanguage = val; }

          /**
           * Always returns null here. The owner is kept only as a reference, available through
           * getOwnerRef.
           */
          @Override
          public @Nullable PgRole getOwner() {
            return null;
          }

          @Override
          public @Nullable BasicReference getOwnerRef() { return myOwner; }

          @Override
          public void setOwnerRef(@Nullable BasicReference val) { myOwner = val; }

          /**
           * A routine in this model is always a leaf.
           */
          public boolean hasChildren() { return false; }

          /**
           * Only values that differ from the field's initial default are written: false, null,
           * empty list, NO_NAME, Long.MIN_VALUE, 0, 100.0f, 1000.0f, PG_FUNCTION, VOLATILE and
           * UNSAFE. If a default changes in an initializer but not in the matching check here,
           * that property is silently dropped or always written. Scalar properties come out in
           * alphabetical order, with the two references last.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> _consumer) {
            { String val = getArgumentsDefinition();
              if (val != null) _consumer.accept("ArgumentsDefinition", PropertyConverter.export(val)); }
            { String val = getComment();
              if (val != null) _consumer.accept("Comment", PropertyConverter.export(val)); }
            { PgRoutineConcurrencyKind val = getConcurrencyKind();
              if (val != null && !PgImplModel.eq(val, PgRoutineConcurrencyKind.UNSAFE)) _consumer.accept("ConcurrencyKind", PropertyConverter.export(val)); }
            { List<String> val = getConfigurationParameters();
              if (!val.isEmpty()) _consumer.accept("ConfigurationParameters", PropertyConverter.exportListOfString(val)); }
            { float val = getCost();
              // This is an exact float comparison. NaN never equals 100.0f, so a NaN cost is
              // always exported.
              if (val != 100.0f) _consumer.accept("Cost", PropertyConverter.export(val)); }
            { List<SourceError> val = getErrors();
              if (!val.isEmpty()) _consumer.accept("Errors", PropertyConverter.exportListOfSourceError(val)); }
            { boolean val = isInvalid();
              if (val) _consumer.accept("Invalid", PropertyConverter.export(val)); }
            { boolean val = isLeakproof();
              if (val) _consumer.accept("Leakproof", PropertyConverter.export(val)); }
            { String val = getName();
              // NO_NAME is the initial name, so an unnamed routine exports no Name entry.
              if (val != null && !PgImplModel.eq(val, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(val)); }
            { boolean val = isNameQuoted();
              if (val) _consumer.accept("NameQuoted", PropertyConverter.export(val)); }
            { boolean val = isNameScripted();
              if (val) _consumer.accept("NameScripted", PropertyConverter.export(val)); }
            { boolean val = isNameSurrogate();
              if (val) _consumer.accept("NameSurrogate", PropertyConverter.export(val)); }
            { long val = getObjectId();
              if (val != java.lang.Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(val)); }
            { boolean val = isOutdated();
              if (val) _consumer.accept("Outdated", PropertyConverter.export(val)); }
            { PgRoutineKind val = getPgRoutineKind();
              if (val != null && !PgImplModel.eq(val, PgRoutineKind.PG_FUNCTION)) _consumer.accept("PgRoutineKind", PropertyConverter.export(val)); }
            { String val = getResultsDefinition();
              if (val != null) _consumer.accept("ResultsDefinition", PropertyConverter.export(val)); }
            { boolean val = isReturnsSet();
              if (val) _consumer.accept("ReturnsSet", PropertyConverter.export(val)); }
            { float val = getRows();
              if (val != 1000.0f) _consumer.accept("Rows", PropertyConverter.export(val)); }
            { boolean val = isSecurityDefiner();
              if (val) _consumer.accept("SecurityDefiner", PropertyConverter.export(val)); }
            { int val = getSourceTextLength();
              if (val != 0) _consumer.accept("SourceTextLength", PropertyConverter.export(val)); }
            { long val = getStateNumber();
              if (val != 0L) _consumer.accept("StateNumber", PropertyConverter.export(val)); }
            { boolean val = isStrict();
              if (val) _consumer.accept("Strict", PropertyConverter.export(val)); }
            { PgVolatilityKind val = getVolatilityKind();
              if (val != null && !PgImplModel.eq(val, PgVolatilityKind.VOLATILE)) _consumer.accept("VolatilityKind", PropertyConverter.export(val)); }
            { boolean val = isWindow();
              if (val) _consumer.accept("Window", PropertyConverter.export(val)); }
            { BasicReference val = getLanguageRef();
              // References export their own entries under the LANGUAGE_REF key. A null reference
              // writes nothing.
              if (val != null) val.exportProperties(LANGUAGE_REF, _consumer); }
            { BasicReference val = getOwnerRef();
              if (val != null) val.exportProperties(OWNER_REF, _consumer); }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This calls the two-argument importProperties, passing this element; it is not a
            // recursive call to this method.
            importProperties(this, _properties);
          }

        }
      }
    }
  }
}
