package com.intellij.database.dialects.maria.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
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

final class MariaImplModel extends BaseModel implements MariaModel {
  public static final BasicMetaModel<MariaModel> META =
    new BasicMetaModel(Dbms.MARIA, LightRoot.META, MariaModel.class, textStorage -> new MariaImplModel((ModelTextStorage) textStorage));

  static final class LightRoot extends LightBaseRoot implements MariaRoot {

    /**
     * Packs one boolean (shift 2, mask 4) and a nullable enum (shift 0, mask 3, so two bits) into
     * a single byte. Each property's shift and mask must be the same wherever it is read or
     * written, and no two masks may overlap.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * An event element. It has no child elements, and its metadata (the META object below) has
       * no references. Error, invalid and auto-created state live in MariaGeneratedModelUtil
       * rather than in fields here.
       */
      static final class LightEvent extends LightBaseRegularElement implements MariaEvent {
        @Override
        @NotNull
        public String getDisplayName() {
          return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @NotNull
        public List<SourceError> getErrors() {
          return MariaGeneratedModelUtil.getErrors(this);
        }

        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          MariaGeneratedModelUtil.setErrors(this, errors);
        }

        /**
         * Varargs convenience that forwards to the list overload, so the frozen check and storage
         * logic stay in one place.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return MariaGeneratedModelUtil.isInvalid(this);
        }

        @Override
        public void setInvalid(boolean invalid) {
          MariaGeneratedModelUtil.setInvalid(this, invalid);
        }

        @Override
        public boolean isObfuscated() {
          return MariaGeneratedModelUtil.isObfuscated(this);
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
        }

        @Override
        public boolean isWithDebugInfo() {
          return MariaGeneratedModelUtil.isWithDebugInfo(this);
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }

        @Override
        public boolean isAutoCreated() {
          return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        // Packed flags: name surrogate, name scripted, name quoted, outdated, preserve, and the status enum in the low bits
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        /**
         * The string fields below go through deduplicate or deduplicateNullable on every set.
         * Equal texts can then share one instance across the model.
         */
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Every setter calls checkFrozen before it writes, so a frozen model cannot be changed
          // through this element. A new property needs the same guard.
          checkFrozen();
          myComment = MariaImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myDefiner = null;

        @Override
        @Nullable
        public String getDefiner() {
          return myDefiner;
        }

        @Override
        public void setDefiner(@Nullable String definer) {
          checkFrozen();
          myDefiner = MariaImplModel.deduplicateNullable(definer);
        }

        @Nullable
        private String myEnds = null;

        @Override
        @Nullable
        public String getEnds() {
          return myEnds;
        }

        @Override
        public void setEnds(@Nullable String ends) {
          checkFrozen();
          myEnds = MariaImplModel.deduplicateNullable(ends);
        }

        @Nullable
        private String myInterval = null;

        @Override
        @Nullable
        public String getInterval() {
          return myInterval;
        }

        @Override
        public void setInterval(@Nullable String interval) {
          checkFrozen();
          myInterval = MariaImplModel.deduplicateNullable(interval);
        }

        @Nullable
        private Date myLastExecuted = null;

        @Override
        @Nullable
        public Date getLastExecuted() {
          return myLastExecuted;
        }

        @Override
        public void setLastExecuted(@Nullable Date lastExecuted) {
          checkFrozen();
          // The Date is stored by reference, without deduplication.
          myLastExecuted = lastExecuted;
        }

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // Not nullable. importProperties passes NO_NAME when the name is absent instead of null.
          myName = MariaImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Bit 4 (mask 16). Its shift and mask must match setNameQuoted and the field's
          // initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Read-modify-write of the shared byte: only the bits under mask 16 change, so the other
          // flags and the status are kept.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          // Bit 5 (mask 32).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 6 (mask 64), the highest bit used. Bit 7 is free, so the byte still holds every
          // flag without sign problems.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          // Bit 3 (mask 8).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean isPreserve() {
          // Bit 2 (mask 4).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setPreserve(boolean preserve) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(preserve), 2, 4);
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

        @Nullable
        private String myStarts = null;

        @Override
        @Nullable
        public String getStarts() {
          return myStarts;
        }

        @Override
        public void setStarts(@Nullable String starts) {
          checkFrozen();
          myStarts = MariaImplModel.deduplicateNullable(starts);
        }

        @Override
        @Nullable
        public MysqlEventStatus getStatus() {
          // The status takes the two low bits (mask 3). An enum encoding that needs more than two
          // bits would spill into the preserve flag at bit 2.
          return (MysqlEventStatus) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), MysqlEventStatus.class);
        }

        @Override
        public void setStatus(@Nullable MysqlEventStatus status) {
          checkFrozen();
          // Writing the status rewrites only bits 0 and 1.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(status), 0, 3);
        }

        public boolean hasChildren() {
          // Events are leaf elements in this model.
          return false;
        }

        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          final String p0 = getComment();
          if (p0 != null) consumer.accept("Comment", PropertyConverter.export(p0));
          final String p1 = getDefiner();
          if (p1 != null) consumer.accept("Definer", PropertyConverter.export(p1));
          final String p2 = getEnds();
          if (p2 != null) consumer.accept("Ends", PropertyConverter.export(p2));
          final String p3 = getInterval();
          if (p3 != null) consumer.accept("Interval", PropertyConverter.export(p3));
          final Date p4 = getLastExecuted();
          if (p4 != null) consumer.accept("LastExecuted", PropertyConverter.export(p4));
          final String p5 = getName();
          // The null test cannot succeed because the name is @NotNull. The useful test is the
          // NO_NAME comparison, which keeps the placeholder name out of the output.
          if (p5 != null && !MariaImplModel.eq(p5, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(p5));
          final boolean p6 = isNameQuoted();
          if (p6) consumer.accept("NameQuoted", PropertyConverter.export(p6));
          final boolean p7 = isNameScripted();
          if (p7) consumer.accept("NameScripted", PropertyConverter.export(p7));
          final boolean p8 = isNameSurrogate();
          if (p8) consumer.accept("NameSurrogate", PropertyConverter.export(p8));
          final boolean p9 = isOutdated();
          if (p9) consumer.accept("Outdated", PropertyConverter.export(p9));
          final boolean p10 = isPreserve();
          if (p10) consumer.accept("Preserve", PropertyConverter.export(p10));
          final int p11 = getSourceTextLength();
          // A length of 0 counts as the default and is not exported.
          if (p11 != 0) consumer.accept("SourceTextLength", PropertyConverter.export(p11));
          final String p12 = getStarts();
          if (p12 != null) consumer.accept("Starts", PropertyConverter.export(p12));
          final MysqlEventStatus p13 = getStatus();
          if (p13 != null) consumer.accept("Status", PropertyConverter.export(p13));
        }

        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          // Delegates to the static form, which the META object also registers as the importer for
          // any MariaEvent.
          importProperties(this, _properties);
        }

        /**
         * Reads every key first, then calls every setter, even for absent keys. Each property is
         * therefore reset to its default instead of keeping a previous value, so the target must
         * not be frozen. The key strings must match those in exportProperties exactly.
         */
        static void importProperties(@NotNull final MariaEvent _obj, @NotNull final NameValueGetter<String> _properties) {
          final String p0 = (String) _properties.get("Comment");
          final String p1 = (String) _properties.get("Definer");
          final String p2 = (String) _properties.get("Ends");
          final String p3 = (String) _properties.get("Interval");
          final String p4 = (String) _properties.get("LastExecuted");
          final String p5 = (String) _properties.get("Name");
          final String p6 = (String) _properties.get("NameQuoted");
          final String p7 = (String) _properties.get("NameScripted");
          final String p8 = (String) _properties.get("NameSurrogate");
          final String p9 = (String) _properties.get("Outdated");
          final String p10 = (String) _properties.get("Preserve");
          final String p11 = (String) _properties.get("SourceTextLength");
          final String p12 = (String) _properties.get("Starts");
          final String p13 = (String) _properties.get("Status");
          _obj.setComment(p0 != null ? PropertyConverter.importString(p0) : null);
          _obj.setDefiner(p1 != null ? PropertyConverter.importString(p1) : null);
          _obj.setEnds(p2 != null ? PropertyConverter.importString(p2) : null);
          _obj.setInterval(p3 != null ? PropertyConverter.importString(p3) : null);
          // Dates and the status enum use their own parsers. A value that does not parse fails in
          // the converter, not here.
          _obj.setLastExecuted(p4 != null ? PropertyConverter.importDate(p4) : null);
          // An absent name becomes NO_NAME, mirroring the export rule that skips it.
          _obj.setName(p5 != null ? PropertyConverter.importString(p5) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(p6 != null ? PropertyConverter.importBoolean(p6) : false);
          _obj.setNameScripted(p7 != null ? PropertyConverter.importBoolean(p7) : false);
          _obj.setNameSurrogate(p8 != null ? PropertyConverter.importBoolean(p8) : false);
          _obj.setOutdated(p9 != null ? PropertyConverter.importBoolean(p9) : false);
          _obj.setPreserve(p10 != null ? PropertyConverter.importBoolean(p10) : false);
          _obj.setSourceTextLength(p11 != null ? PropertyConverter.importInt(p11) : 0);
          _obj.setStarts(p12 != null ? PropertyConverter.importString(p12) : null);
          _obj.setStatus(p13 != null ? MysqlBasePropertyConverter.importMysqlEventStatus(p13) : null);
        }

        /**
         * Per-property metadata: kind, default value, getter, setter and a trailing flag. The
         * defaults here must agree with the field initializers and with the import and export
         * defaults. Only OUTDATED and SOURCE_TEXT_LENGTH set the trailing flag to true.
         */
        static final BasicMetaProperty<MariaEvent, ?>[] _PROPERTIES = {
          new BasicMetaProperty(COMMENT, null, p -> ((BasicNamedElement) p).getComment(), (p, v) -> ((BasicModNamedElement) p).setComment((String) v), false),
          new BasicMetaProperty(DEFINER, null, p -> ((MysqlBaseEvent) p).getDefiner(), (p, v) -> ((MysqlBaseEvent) p).setDefiner((String) v), false),
          new BasicMetaProperty(ENDS, null, p -> ((MysqlBaseEvent) p).getEnds(), (p, v) -> ((MysqlBaseEvent) p).setEnds((String) v), false),
          new BasicMetaProperty(INTERVAL, null, p -> ((MysqlBaseEvent) p).getInterval(), (p, v) -> ((MysqlBaseEvent) p).setInterval((String) v), false),
          new BasicMetaProperty(LAST_EXECUTED, null, p -> ((MysqlBaseEvent) p).getLastExecuted(), (p, v) -> ((MysqlBaseEvent) p).setLastExecuted((Date) v), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, p -> ((BasicNamedElement) p).getName(), (p, v) -> ((BasicModNamedElement) p).setName((String) v), false),
          new BasicMetaProperty(NAME_QUOTED, false, p -> ((BasicNamedElement) p).isNameQuoted(), (p, v) -> ((BasicModNamedElement) p).setNameQuoted((Boolean) v), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, p -> ((BasicNamedElement) p).isNameScripted(), (p, v) -> ((BasicModNamedElement) p).setNameScripted((Boolean) v), false),
          new BasicMetaProperty(NAME_SURROGATE, false, p -> ((BasicNamedElement) p).isNameSurrogate(), (p, v) -> ((BasicModNamedElement) p).setNameSurrogate((Boolean) v), false),
          new BasicMetaProperty(OUTDATED, false, p -> ((BasicElement) p).isOutdated(), (p, v) -> ((BasicModElement) p).setOutdated((Boolean) v), true),
          new BasicMetaProperty(PRESERVE, false, p -> ((MysqlBaseEvent) p).isPreserve(), (p, v) -> ((MysqlBaseEvent) p).setPreserve((Boolean) v), false),
          new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, p -> ((BasicSourceAware) p).getSourceTextLength(), (p, v) -> ((BasicModSourceAware) p).setSourceTextLength((Integer) v), true),
          new BasicMetaProperty(STARTS, null, p -> ((MysqlBaseEvent) p).getStarts(), (p, v) -> ((MysqlBaseEvent) p).setStarts((String) v), false),
          new BasicMetaProperty(STATUS, null, p -> ((MysqlBaseEvent) p).getStatus(), (p, v) -> ((MysqlBaseEvent) p).setStatus((MysqlEventStatus) v), false),
        };

        static final BasicMetaReference<MariaEvent, ?>[] _REFERENCES = null;

        /**
         * Binds the event kind to its constructor, its static importer and the property table
         * above. It has no references and no child meta objects.
         */
        static BasicMetaObject<MariaEvent> META = new BasicMetaObject(ObjectKind.SCHEDULED_EVENT, MariaEvent.class, LightEvent::new, LightEvent::importProperties, (BasicMetaProperty[]) _PROPERTIES, (BasicMetaReference[]) _REFERENCES, (BasicMetaObject[]) null);

        @Override
        @NotNull
        public BasicMetaObject<MariaEvent> getMetaObject() {
          return META;
        }
      }

      static final class LightTable extends LightBaseRegularElement implements MariaTable {
        /**
         * Declared without an initializer, so it starts at 0.
         */
        private int myHashCode;
      }
    }
  }
}
