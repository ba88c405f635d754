package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unused", "SameParameterValue", "unchecked", "WeakerAccess", "Convert2Diamond", "RedundantTypeArguments", "DuplicateExpressions"})
final class MysqlImplModel extends BaseModel implements MysqlModel {
  // The model metadata binds the MySQL dialect to the root's metadata and to a factory that builds
  // a fresh model over the given text storage.
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<MysqlModel>(Dbms.MYSQL, LightRoot.META, MysqlModel.class, textStorage -> new MysqlImplModel(textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
    /**
     * The root packs two properties into one byte: a boolean in bit 2 (mask 4) and a nullable enum
     * in bits 0-1 (mask 3). Both start at their defaults, false and null. Any new packed property
     * needs a bit that no existing mask covers.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      /**
       * A schema starts with the shared NO_NAME marker rather than null, because the name is
       * non-null.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightEvent extends BaseModel.LightBaseRegularElement implements MysqlEvent {
        @Override
        public @NotNull String getDisplayName() { return MysqlGeneratedModelUtil.getDisplayName(this); }
        @Override
        public @NotNull List<SourceError> getErrors() { return MysqlGeneratedModelUtil.getErrors(this); }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) { MysqlGeneratedModelUtil.setErrors(this, errors); }
        /**
         * This varargs form wraps the arguments with Arrays.asList and delegates to the list
         * overload. The resulting list is fixed-size.
         */
        public void setErrors(SourceError... errors) { setErrors(Arrays.asList(errors)); }
        @Override
        public boolean isInvalid() { return MysqlGeneratedModelUtil.isInvalid(this); }
        @Override
        public void setInvalid(boolean invalid) { MysqlGeneratedModelUtil.setInvalid(this, invalid); }
        @Override
        public boolean isObfuscated() { return MysqlGeneratedModelUtil.isObfuscated(this); }
        @Override
        public void setObfuscated(boolean obfuscated) { MysqlGeneratedModelUtil.setObfuscated(this, obfuscated); }
        @Override
        public boolean isWithDebugInfo() { return MysqlGeneratedModelUtil.isWithDebugInfo(this); }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) { MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo); }
        @Override
        public boolean isAutoCreated() { return MysqlGeneratedModelUtil.getAutoCreated(this); }

        // Packed flags: status in bits 0-1, then preserve, outdated, nameQuoted, nameScripted, nameSurrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() { return myComment; }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment, so a frozen element rejects the change without
          // being partly modified. Every setter in this class follows the same order.
          checkFrozen();
          myComment = deduplicateNullable(comment);
        }

        private @Nullable String myDefiner = null;

        @Override
        public @Nullable String getDefiner() { return myDefiner; }

        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          myDefiner = deduplicateNullable(definer);
        }

        private @Nullable String myEnds = null;

        @Override
        public @Nullable String getEnds() { return myEnds; }

        @Override
        public void setEnds(@Nullable String ends) {
          checkFrozen();
          myEnds = deduplicateNullable(ends);
        }

        private @Nullable String myInterval = null;

        @Override
        public @Nullable String getInterval() { return myInterval; }

        @Override
        public void setInterval(@Nullable String interval) {
          checkFrozen();
          myInterval = deduplicateNullable(interval);
        }

        private @Nullable Date myLastExecuted = null;

        @Override
        public @Nullable Date getLastExecuted() { return myLastExecuted; }

        @Override
        public void setLastExecuted(@Nullable Date lastExecuted) {
          checkFrozen();
          // The Date is stored as given, not deduplicated. The caller's instance is kept, so
          // mutating it later also changes this element.
          myLastExecuted = lastExecuted;
        }

        /**
         * A new event starts with the shared NO_NAME marker rather than null, because the name is
         * declared non-null.
         */
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() { return myName; }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Names go through deduplicate, which is non-null, while the nullable text properties
          // use deduplicateNullable.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only the nameQuoted position (bit 4, mask 16) is written. The other flags in the same
          // byte must keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64)); }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean isPreserve() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

        @Override
        public void setPreserve(boolean preserve) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(preserve), 2, 4);
        }

        private int mySourceTextLength = 0;

        @Override
        public int getSourceTextLength() { return mySourceTextLength; }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        private @Nullable String myStarts = null;

        @Override
        public @Nullable String getStarts() { return myStarts; }

        @Override
        public void setStarts(@Nullable String starts) {
          checkFrozen();
          myStarts = deduplicateNullable(starts);
        }

        /**
         * The status occupies bits 0-1 (mask 3) of the packed byte. It must not share those bits
         * with any boolean flag.
         */
        @Override
        public @Nullable MysqlEventStatus getStatus() { return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), MysqlEventStatus.class); }

        @Override
        public void setStatus(@Nullable MysqlEventStatus status) {
          checkFrozen();
          // The mask passed here must stay the same as in getStatus, or reads will decode the
          // wrong bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(status), 0, 3);
        }

        /**
         * Events never have child elements. This matches the null children array passed to META.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are emitted: non-null strings, dates and status, true booleans,
         * and a non-zero length. importProperties restores the default for any key that is
         * missing, so leaving defaults out loses nothing.
         */
        @Override
        @SuppressWarnings({"UnnecessaryLocalVariable", "StringEquality"})
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          {
            String propValue = getComment();
            if (propValue != null) consumer.accept("Comment", PropertyConverter.export(propValue));
          }
          {
            String propValue = getDefiner();
            if (propValue != null) consumer.accept("Definer", PropertyConverter.export(propValue));
          }
          {
            String propValue = getEnds();
            if (propValue != null) consumer.accept("Ends", PropertyConverter.export(propValue));
          }
          {
            String propValue = getInterval();
            if (propValue != null) consumer.accept("Interval", PropertyConverter.export(propValue));
          }
          {
            Date propValue = getLastExecuted();
            if (propValue != null) consumer.accept("LastExecuted", PropertyConverter.export(propValue));
          }
          {
            String propValue = getName();
            // Name is exported only when it differs from ModelConsts.NO_NAME. On import a missing
            // "Name" becomes NO_NAME again, so an unnamed event round-trips unchanged.
            if (propValue != null && !eq(propValue, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isNameQuoted();
            if (propValue) consumer.accept("NameQuoted", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isNameScripted();
            if (propValue) consumer.accept("NameScripted", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isNameSurrogate();
            if (propValue) consumer.accept("NameSurrogate", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isOutdated();
            if (propValue) consumer.accept("Outdated", PropertyConverter.export(propValue));
          }
          {
            boolean propValue = isPreserve();
            if (propValue) consumer.accept("Preserve", PropertyConverter.export(propValue));
          }
          {
            int propValue = getSourceTextLength();
            // A length of 0 is treated as the default and is left out. On import, a missing key
            // comes back as 0.
            if (propValue != 0) consumer.accept("SourceTextLength", PropertyConverter.export(propValue));
          }
          {
            String propValue = getStarts();
            if (propValue != null) consumer.accept("Starts", PropertyConverter.export(propValue));
          }
          {
            MysqlEventStatus propValue = getStatus();
            if (propValue != null) consumer.accept("Status", PropertyConverter.export(propValue));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This static form takes any MysqlEvent, so the metadata object can use it as its importer
         * without a LightEvent instance. It relies only on the interface setters, so each value
         * still passes through checkFrozen and deduplication.
         */
        static void importProperties(@NotNull MysqlEvent _obj, @NotNull NameValueGetter<String> _properties) {
          String COMMENT = _properties.get("Comment");
          String DEFINER = _properties.get("Definer");
          String ENDS = _properties.get("Ends");
          String INTERVAL = _properties.get("Interval");
          String LAST_EXECUTED = _properties.get("LastExecuted");
          String NAME = _properties.get("Name");
          String NAME_QUOTED = _properties.get("NameQuoted");
          String NAME_SCRIPTED = _properties.get("NameScripted");
          String NAME_SURROGATE = _properties.get("NameSurrogate");
          String OUTDATED = _properties.get("Outdated");
          String PRESERVE = _properties.get("Preserve");
          String SOURCE_TEXT_LENGTH = _properties.get("SourceTextLength");
          String STARTS = _properties.get("Starts");
          String STATUS = _properties.get("Status");
          // Every setter is called even when its key is absent. Importing into an element that
          // already has values therefore resets missing properties to their defaults instead of
          // keeping the old ones.
          _obj.setComment(COMMENT != null ? PropertyConverter.importString(COMMENT) : null);
          _obj.setDefiner(DEFINER != null ? PropertyConverter.importString(DEFINER) : null);
          _obj.setEnds(ENDS != null ? PropertyConverter.importString(ENDS) : null);
          _obj.setInterval(INTERVAL != null ? PropertyConverter.importString(INTERVAL) : null);
          _obj.setLastExecuted(LAST_EXECUTED != null ? PropertyConverter.importDate(LAST_EXECUTED) : null);
          _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
          _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
          _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
          _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
          _obj.setPreserve(PRESERVE != null ? PropertyConverter.importBoolean(PRESERVE) : false);
          _obj.setSourceTextLength(SOURCE_TEXT_LENGTH != null ? PropertyConverter.importInt(SOURCE_TEXT_LENGTH) : 0);
          _obj.setStarts(STARTS != null ? PropertyConverter.importString(STARTS) : null);
          _obj.setStatus(STATUS != null ? MysqlBasePropertyConverter.importMysqlEventStatus(STATUS) : null);
        }

        /**
         * Each entry's default must match the field initializer, the fallback in importProperties
         * and the value that exportProperties skips. If they drift apart, an element that was
         * never set no longer round-trips to the same state.
         */
        static final BasicMetaProperty<MysqlEvent, ?>[] _PROPERTIES = {
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.COMMENT, null, element -> element.getComment(), (element, value) -> element.setComment(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.DEFINER, null, element -> element.getDefiner(), (element, value) -> element.setDefiner(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.ENDS, null, element -> element.getEnds(), (element, value) -> element.setEnds(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.INTERVAL, null, element -> element.getInterval(), (element, value) -> element.setInterval(value), false),
          new BasicMetaProperty<MysqlEvent, Date>(LightEvent.LAST_EXECUTED, null, element -> element.getLastExecuted(), (element, value) -> element.setLastExecuted(value), false),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.NAME, ModelConsts.NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.NAME_QUOTED, false, element -> element.isNameQuoted(), (element, value) -> element.setNameQuoted(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.NAME_SCRIPTED, false, element -> element.isNameScripted(), (element, value) -> element.setNameScripted(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.NAME_SURROGATE, false, element -> element.isNameSurrogate(), (element, value) -> element.setNameSurrogate(value), false),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.OUTDATED, false, element -> element.isOutdated(), (element, value) -> element.setOutdated(value), true),
          new BasicMetaProperty<MysqlEvent, Boolean>(LightEvent.PRESERVE, false, element -> element.isPreserve(), (element, value) -> element.setPreserve(value), false),
          new BasicMetaProperty<MysqlEvent, Integer>(LightEvent.SOURCE_TEXT_LENGTH, 0, element -> element.getSourceTextLength(), (element, value) -> element.setSourceTextLength(value), true),
          new BasicMetaProperty<MysqlEvent, String>(LightEvent.STARTS, null, element -> element.getStarts(), (element, value) -> element.setStarts(value), false),
          new BasicMetaProperty<MysqlEvent, MysqlEventStatus>(LightEvent.STATUS, null, element -> element.getStatus(), (element, value) -> element.setStatus(value), false)};

        /**
         * Events declare no references, so null is passed through to META.
         */
        static final BasicMetaReference<MysqlEvent, ?>[] _REFERENCES = null;

        /**
         * An event is registered under ObjectKind.SCHEDULED_EVENT and created through the
         * no-argument constructor. Its property table is _PROPERTIES, and it has no references and
         * no child kinds.
         */
        static BasicMetaObject<MysqlEvent> META = new BasicMetaObject<MysqlEvent>(ObjectKind.SCHEDULED_EVENT, MysqlEvent.class, LightEvent::new, LightEvent::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);

        @Override
        public @NotNull BasicMetaObject<MysqlEvent> getMetaObject() {
          return META;
        }
      }

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
        private int myHashCode;
      }
    }
  }
}
