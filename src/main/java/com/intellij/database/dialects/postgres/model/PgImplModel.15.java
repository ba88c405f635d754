package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * The factory creates one PgImplModel per text storage, with LightRoot.META as the root meta
   * object.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(Dbms.POSTGRES, LightRoot.META, PgModel.class, (textStorage) -> new PgImplModel(textStorage));

  static final class LightRoot extends LightBaseRoot implements PgRoot {

    private int       myHashCode;

    // boolean and nullable enum properties packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, and null is used instead of an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      private long myObjectId = Long.MIN_VALUE;

      static final class LightLanguage extends LightBaseRegularElement implements PgLanguage {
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
          // Outdated and trusted share the _compact0 byte. The getter and setter must pass the
          // same slot arguments (1, 2 here, 0, 1 for trusted) or they will read or overwrite the
          // other flag's bits.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // applyCompact returns a wider integer, so the result is narrowed back to a byte. Only
          // the outdated slot changes and the other packed bits are kept.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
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

        @Override
        public boolean isTrusted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setTrusted(boolean trusted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(trusted), 0, 1);
        }

        private @Nullable String myValidatorName = null;

        @Override
        public @Nullable String getValidatorName() {
          return myValidatorName;
        }

        @Override
        public void setValidatorName(@Nullable String validatorName) {
          checkFrozen();
          // The name is stored through deduplicateNullable rather than as given. Null is passed in
          // when the property is absent on import.
          myValidatorName = PgImplModel.deduplicateNullable(validatorName);
        }

        private @Nullable String myValidatorSchema = null;

        @Override
        public @Nullable String getValidatorSchema() {
          return myValidatorSchema;
        }

        @Override
        public void setValidatorSchema(@Nullable String validatorSchema) {
          checkFrozen();
          myValidatorSchema = PgImplModel.deduplicateNullable(validatorSchema);
        }

        /**
         * A language is a leaf. It has no references and no child meta objects, as the null arrays
         * passed to META show.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are written. For example, an ObjectId of
         * Long.MIN_VALUE, a StateNumber of 0 or a false flag produces no entry. Import restores
         * these same defaults for missing keys, so the defaults here, in importProperties and in
         * _PROPERTIES must stay in sync.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String s0;
          if ((s0 = getComment()) != null) consumer.accept("Comment", PropertyConverter.export(s0));
          if ((s0 = getHandlerName()) != null) consumer.accept("HandlerName", PropertyConverter.export(s0));
          if ((s0 = getHandlerSchema()) != null) consumer.accept("HandlerSchema", PropertyConverter.export(s0));
          if ((s0 = getInlineHandlerName()) != null) consumer.accept("InlineHandlerName", PropertyConverter.export(s0));
          if ((s0 = getInlineHandlerSchema()) != null) consumer.accept("InlineHandlerSchema", PropertyConverter.export(s0));
          // A name equal to ModelConsts.NO_NAME is treated like a missing one and omitted. Import
          // maps a missing Name back to NO_NAME.
          if ((s0 = getName()) != null && !PgImplModel.eq(s0, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(s0));
          boolean b0;
          if ((b0 = isNameQuoted()) != false) consumer.accept("NameQuoted", PropertyConverter.export(b0));
          if ((b0 = isNameScripted()) != false) consumer.accept("NameScripted", PropertyConverter.export(b0));
          if ((b0 = isNameSurrogate()) != false) consumer.accept("NameSurrogate", PropertyConverter.export(b0));
          long l0;
          if ((l0 = getObjectId()) != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(l0));
          if ((b0 = isOutdated()) != false) consumer.accept("Outdated", PropertyConverter.export(b0));
          if ((l0 = getStateNumber()) != 0) consumer.accept("StateNumber", PropertyConverter.export(l0));
          if ((b0 = isTrusted()) != false) consumer.accept("Trusted", PropertyConverter.export(b0));
          if ((s0 = getValidatorName()) != null) consumer.accept("ValidatorName", PropertyConverter.export(s0));
          if ((s0 = getValidatorSchema()) != null) consumer.accept("ValidatorSchema", PropertyConverter.export(s0));
        }


        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This is static so the META loader can fill any PgLanguage, not only this class. Every
         * setter runs, so a key missing from the input resets that property to its default instead
         * of keeping the old value. Because setters call checkFrozen, importing into a frozen
         * object goes through that check.
         */
        static void importProperties(@NotNull PgLanguage _obj, @NotNull NameValueGetter<String> _properties) {
          String Comment, HandlerName, HandlerSchema, InlineHandlerName, InlineHandlerSchema, Name, NameQuoted, NameScripted, NameSurrogate,
            ObjectId, Outdated, StateNumber, Trusted, ValidatorName, ValidatorSchema;
          // Keys are the exact strings written by exportProperties, and renaming one on either
          // side breaks the round trip.
          _obj.setComment((Comment = _properties.get("Comment")) != null ? PropertyConverter.importString(Comment) : null);
          _obj.setHandlerName((HandlerName = _properties.get("HandlerName")) != null ? PropertyConverter.importString(HandlerName) : null);
          _obj.setHandlerSchema((HandlerSchema = _properties.get("HandlerSchema")) != null ? PropertyConverter.importString(HandlerSchema) : null);
          _obj.setInlineHandlerName((InlineHandlerName = _properties.get("InlineHandlerName")) != null ? PropertyConverter.importString(InlineHandlerName) : null);
          _obj.setInlineHandlerSchema((InlineHandlerSchema = _properties.get("InlineHandlerSchema")) != null ? PropertyConverter.importString(InlineHandlerSchema) : null);
          _obj.setName((Name = _properties.get("Name")) != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted((NameQuoted = _properties.get("NameQuoted")) != null ? PropertyConverter.importBoolean(NameQuoted) : false);
          _obj.setNameScripted((NameScripted = _properties.get("NameScripted")) != null ? PropertyConverter.importBoolean(NameScripted) : false);
          _obj.setNameSurrogate((NameSurrogate = _properties.get("NameSurrogate")) != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
          _obj.setObjectId((ObjectId = _properties.get("ObjectId")) != null ? PropertyConverter.importLong(ObjectId) : Long.MIN_VALUE);
          _obj.setOutdated((Outdated = _properties.get("Outdated")) != null ? PropertyConverter.importBoolean(Outdated) : false);
          _obj.setStateNumber((StateNumber = _properties.get("StateNumber")) != null ? PropertyConverter.importLong(StateNumber) : 0L);
          _obj.setTrusted((Trusted = _properties.get("Trusted")) != null ? PropertyConverter.importBoolean(Trusted) : false);
          _obj.setValidatorName((ValidatorName = _properties.get("ValidatorName")) != null ? PropertyConverter.importString(ValidatorName) : null);
          _obj.setValidatorSchema((ValidatorSchema = _properties.get("ValidatorSchema")) != null ? PropertyConverter.importString(ValidatorSchema) : null);
        }

        /**
         * Each entry pairs a property with its default, getter and setter. The defaults must match
         * those used by exportProperties and importProperties. The trailing flag is true only for
         * OBJECT_ID, OUTDATED and STATE_NUMBER.
         */
        static final BasicMetaProperty<PgLanguage, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<PgLanguage, String>(COMMENT, null, e -> e.getComment(), (e, p) -> e.setComment(p), false),
          new BasicMetaProperty<PgLanguage, String>(HANDLER_NAME, null, e -> e.getHandlerName(), (e, p) -> e.setHandlerName(p), false),
          new BasicMetaProperty<PgLanguage, String>(HANDLER_SCHEMA, null, e -> e.getHandlerSchema(), (e, p) -> e.setHandlerSchema(p), false),
          new BasicMetaProperty<PgLanguage, String>(INLINE_HANDLER_NAME, null, e -> e.getInlineHandlerName(), (e, p) -> e.setInlineHandlerName(p), false),
          new BasicMetaProperty<PgLanguage, String>(INLINE_HANDLER_SCHEMA, null, e -> e.getInlineHandlerSchema(), (e, p) -> e.setInlineHandlerSchema(p), false),
          new BasicMetaProperty<PgLanguage, String>(NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, p) -> e.setName(p), false),
          new BasicMetaProperty<PgLanguage, Boolean>(NAME_QUOTED, false, e -> e.isNameQuoted(), (e, p) -> e.setNameQuoted(p), false),
          new BasicMetaProperty<PgLanguage, Boolean>(NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, p) -> e.setNameScripted(p), false),
          new BasicMetaProperty<PgLanguage, Boolean>(NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, p) -> e.setNameSurrogate(p), false),
          new BasicMetaProperty<PgLanguage, Long>(OBJECT_ID, Long.MIN_VALUE, e -> e.getObjectId(), (e, p) -> e.setObjectId(p), true),
          new BasicMetaProperty<PgLanguage, Boolean>(OUTDATED, false, e -> e.isOutdated(), (e, p) -> e.setOutdated(p), true),
          new BasicMetaProperty<PgLanguage, Long>(STATE_NUMBER, 0L, e -> e.getStateNumber(), (e, p) -> e.setStateNumber(p), true),
          new BasicMetaProperty<PgLanguage, Boolean>(TRUSTED, false, e -> e.isTrusted(), (e, p) -> e.setTrusted(p), false),
          new BasicMetaProperty<PgLanguage, String>(VALIDATOR_NAME, null, e -> e.getValidatorName(), (e, p) -> e.setValidatorName(p), false),
          new BasicMetaProperty<PgLanguage, String>(VALIDATOR_SCHEMA, null, e -> e.getValidatorSchema(), (e, p) -> e.setValidatorSchema(p), false),
        };
        static final BasicMetaReference<PgLanguage, ?>[] _REFERENCES = null;
        /**
         * META builds empty LightLanguage instances and fills them through the static
         * importProperties. It declares no references and no child kinds.
         */
        static BasicMetaObject<PgLanguage> META = new BasicMetaObject<>(ObjectKind.LANGUAGE, PgLanguage.class, () -> new LightLanguage(), (obj, props) -> importProperties(obj, props), _PROPERTIES, _REFERENCES, (BasicMetaObject<PgLanguage>[])null);

        /**
         * Long.MIN_VALUE means the object id is unset. Export skips this value, and import and the
         * OBJECT_ID meta property fall back to it, so all three must keep the same sentinel.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public @NotNull BasicMetaObject<PgLanguage> getMetaObject() {
          return META;
        }
      }

      /**
       * This schema holds no contents. It has no parent or parent family, every family getter
       * returns NullFamily.INSTANCE, and getFamilies is empty.
       */
      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;


        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<PgSchema> getParentFamily() {
          return null;
        }

        /**
         * A schema is its own schema, so callers asking any element for its schema get this object
         * back.
         */
        @Override
        public PgSchema getSchema() {
          return this;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // This builds a new fixed-size list on each call, so callers cannot add or remove kinds.
          return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.COLLATION, ObjectKind.FOREIGN_TABLE, ObjectKind.MAT_VIEW, ObjectKind.OBJECT_TYPE,
                               ObjectKind.OPERATOR, ObjectKind.OPERATOR_CLASS, ObjectKind.OPERATOR_FAMILY,
                               ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.TABLE, ObjectKind.VIEW);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // The returned list is immutable and empty.
          return Collections.emptyList();
        }

        /**
         * This only stores the value it is given and computes nothing. getStoredHashCode returns
         * whatever was last set, or 0 before any call.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgAggregate> getAggregates() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgCollation> getCollations() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgForeignTable> getForeignTables() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgMatView> getMatViews() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgDefType> getDefTypes() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgOperator> getOperators() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgOperatorClass> getOperatorClasses() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgOperatorFamily> getOperatorFamilies() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgRoutine> getRoutines() {
          return NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<PgSequence> getSequences() {
          return NullFamily.INSTANCE;
        }
      }
    }

  }
}
