package com.intellij.database.dialects.sybase.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    private int myHashCode;

    /**
     * Packs two properties into one byte. Bit 2 (mask 0x04) holds a boolean that starts false.
     * Bits 0 and 1 (mask 0x03) hold a nullable enum that starts null, so its encoding must fit in
     * two bits, which allows four codes at most.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x03));

    /**
     * null rather than an empty array. Code that reads it has to check for null before iterating.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      /**
       * Starts as NO_NAME and passes through deduplicate, like every name in this model.
       */
      private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * null rather than an empty array, as on the root.
       */
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements AseSchema {
        private int myHashCode;

        private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightView extends LightBaseRegularElement implements AseView {
          private int myHashCode;

          private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

          static final class LightViewColumn extends LightBaseRegularElement implements AseViewColumn {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This column keeps no link to a view, database or schema. All three getters return
             * null, so callers have to handle a detached column.
             */
            @Override
            public @Nullable View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<AseViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
              return null;
            }

            /**
             * No child families: together with hasChildren returning false, this makes the column
             * a leaf.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Only holds the value handed in; nothing here computes it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Returns 0 for any element that is not a view column, so columns are ordered only
             * against other columns and never against other kinds.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof AseViewColumn)) {
                return 0;
              }
              return AseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return AseGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return AseGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              AseGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Six boolean flags share this byte, one bit each: NotNull is bit 0 (0x01), Computed
             * bit 1 (0x02), Outdated bit 2 (0x04), NameQuoted bit 3 (0x08), NameScripted bit 4
             * (0x10) and NameSurrogate bit 5 (0x20). Every getter and setter below must use the
             * same shift and mask as this line, or flags will overwrite each other. For example,
             * NotNull and Computed both true give 0x03.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)/* NameSurrogate */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)/* NameScripted */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08)/* NameQuoted */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04)/* Outdated */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02)/* Computed */| PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01)/* NotNull */);

            @Override
            public boolean isComputed() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02));
            }

            @Override
            public void setComputed(boolean computed) {
              // Runs before the bit is changed. If the check refuses the change, the byte stays as
              // it was.
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(computed), 1, 0x02);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              // Called ahead of the assignment, as in every setter here.
              checkFrozen();
              myDataType = dataType;
            }

            /**
             * Starts as NO_NAME, which exportProperties treats as "no name" and does not write.
             */
            private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate on every write, just as in the field initializer. A
              // new write path should do the same.
              myName = AseImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x08);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0x10);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0x20);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x01));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 0x01);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x04);
            }

            /**
             * A short, so positions outside -32768..32767 cannot be held. Position 0 is the
             * default and is not exported.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only properties that differ from their defaults: false flags, NO_DATA_TYPE,
             * NO_NAME and position 0 are skipped. The importer restores exactly these defaults for
             * missing keys, so the two methods must change together.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean _computed = this.isComputed();
              if (_computed) {
                consumer.accept("Computed", PropertyConverter.export(_computed));
              }
              DataType _dataType = this.getDataType();
              // The null check is kept even though the getter is declared @NotNull. The value is
              // exported only when it differs from NO_DATA_TYPE.
              if (_dataType != null && !AseImplModel.eq(_dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(_dataType));
              }
              String _name = this.getName();
              if (_name != null && !AseImplModel.eq(_name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(_name));
              }
              boolean _nameQuoted = this.isNameQuoted();
              if (_nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
              }
              boolean _nameScripted = this.isNameScripted();
              if (_nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
              }
              boolean _nameSurrogate = this.isNameSurrogate();
              if (_nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
              }
              boolean _notNull = this.isNotNull();
              if (_notNull) {
                consumer.accept("NotNull", PropertyConverter.export(_notNull));
              }
              boolean _outdated = this.isOutdated();
              if (_outdated) {
                consumer.accept("Outdated", PropertyConverter.export(_outdated));
              }
              // Zero is the default position, so it is left out of the export.
              short _position = this.getPosition();
              if (_position != 0) {
                consumer.accept("Position", PropertyConverter.export(_position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static and typed on the interface, so the same import logic applies to any
             * AseViewColumn, not only this class. The key strings must stay identical to those
             * written by exportProperties.
             */
            static void importProperties(@NotNull AseViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _computed = (String)_properties.get("Computed");
              String _dataType = (String)_properties.get("DataType");
              String _name = (String)_properties.get("Name");
              String _nameQuoted = (String)_properties.get("NameQuoted");
              String _nameScripted = (String)_properties.get("NameScripted");
              String _nameSurrogate = (String)_properties.get("NameSurrogate");
              String _notNull = (String)_properties.get("NotNull");
              String _outdated = (String)_properties.get("Outdated");
              String _position = (String)_properties.get("Position");
              // Every property is assigned, including absent ones. A missing key resets the
              // property to the same default that exportProperties omits, so an export followed by
              // an import reproduces the element. Import never merges with the old values.
              _obj.setComputed(_computed != null ? PropertyConverter.importBoolean(_computed) : false);
              // A missing DataType becomes NO_DATA_TYPE rather than null, which keeps the @NotNull
              // field valid.
              _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              // The cast keeps the fallback a short, to match setPosition.
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
            }
          }

          /**
           * The default given for each entry here must equal the sentinel used by exportProperties
           * and importProperties below. If they differ, a value treated as unset in one place
           * would be stored or written out in the other.
           */
          static final BasicMetaProperty<AseView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
                                  given0 -> ((BasicNamedElement)given0).getName(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
                                  given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
                                  given0 -> ((BasicIdentifiedElement)given0).getObjectId(),
                                  (given0, given1) -> ((BasicModIdentifiedElement)given0).setObjectId((Long)given1), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
                                  given0 -> ((BasicElement)given0).isOutdated(),
                                  (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
                                  given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                  (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
            new BasicMetaProperty(LightView.STATE_NUMBER, -1,
                                  given0 -> ((AseSchemaObject)given0).getStateNumber(),
                                  (given0, given1) -> ((AseSchemaObject)given0).setStateNumber((Integer)given1), true),
            new BasicMetaProperty(LightView.SYSTEM, false,
                                  given0 -> ((BasicTableOrView)given0).isSystem(),
                                  (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true)
          };

          /**
           * null, like the other _REFERENCES fields, so no references are listed for views.
           */
          static final BasicMetaReference<AseView, ?>[] _REFERENCES = null;

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String _name = this.getName();
            if (_name != null && !AseImplModel.eq(_name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(_name));
            }
            boolean _nameQuoted = this.isNameQuoted();
            if (_nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
            }
            boolean _nameScripted = this.isNameScripted();
            if (_nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
            }
            boolean _nameSurrogate = this.isNameSurrogate();
            if (_nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
            }
            // Long.MIN_VALUE marks an unset id, so an id of 0 is still exported.
            long _objectId = this.getObjectId();
            if (_objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(_objectId));
            }
            boolean _outdated = this.isOutdated();
            if (_outdated) {
              consumer.accept("Outdated", PropertyConverter.export(_outdated));
            }
            // A length of 0 is the default and is not written.
            int _sourceTextLength = this.getSourceTextLength();
            if (_sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(_sourceTextLength));
            }
            // -1 marks an unset state number, so 0 counts as a real value and is exported.
            int _stateNumber = this.getStateNumber();
            if (_stateNumber != -1) {
              consumer.accept("StateNumber", PropertyConverter.export(_stateNumber));
            }
            boolean _system = this.isSystem();
            if (_system) {
              consumer.accept("System", PropertyConverter.export(_system));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Missing keys fall back to NO_NAME, false, Long.MIN_VALUE, 0 and -1. These match the
           * skip conditions in exportProperties and the defaults in _PROPERTIES.
           */
          static void importProperties(@NotNull AseView _obj, @NotNull NameValueGetter<String> _properties) {
            String _name = (String)_properties.get("Name");
            String _nameQuoted = (String)_properties.get("NameQuoted");
            String _nameScripted = (String)_properties.get("NameScripted");
            String _nameSurrogate = (String)_properties.get("NameSurrogate");
            String _objectId = (String)_properties.get("ObjectId");
            String _outdated = (String)_properties.get("Outdated");
            String _sourceTextLength = (String)_properties.get("SourceTextLength");
            String _stateNumber = (String)_properties.get("StateNumber");
            String _system = (String)_properties.get("System");
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            _obj.setSourceTextLength(_sourceTextLength != null ? PropertyConverter.importInt(_sourceTextLength) : 0);
            _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importInt(_stateNumber) : -1);
            _obj.setSystem(_system != null ? PropertyConverter.importBoolean(_system) : false);
          }
        }

        /**
         * null, like the other _REFERENCES fields.
         */
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
      }
    }
  }
}
