package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

final class SqliteImplModel extends BaseModel implements SqliteModel {

  final static class LightRoot extends LightBaseRoot implements SqliteRoot {
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    /**
     * Root packs its flags into one byte: a two-bit nullable-enum field in bits 0–1 (mask 3) and a
     * boolean in bit 2 (mask 4), both starting from their defaults of null and false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
                           | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));


    final static class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;


      final static class LightTable extends LightBaseRegularElement implements SqliteTable {
        private int mySourceTextLength = 0;

        /**
         * Table flags share the byte _compact0, one bit each: WithoutRowId bit 0 (mask 1),
         * Temporary bit 1 (2), System bit 2 (4), Outdated bit 3 (8), NameQuoted bit 4 (16),
         * NameScripted bit 5 (32), NameSurrogate bit 6 (64). Each getter and setter must pass the
         * same shift and mask pair. Bit 7 stays clear, so the (byte) casts never go negative. For
         * example, System and NameQuoted both true gives 4 + 16 = 20.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public boolean isWithoutRowId() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          // The frozen check runs before the byte is rewritten, so a rejected write leaves every
          // packed flag as it was.
          checkFrozen();
          // Only bit 4 is replaced. The other six flags in the byte keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }

        @Override
        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 2, 4);
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 1, 2);
        }

        @Override
        public void setWithoutRowId(boolean withoutRowId) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withoutRowId), 0, 1);
        }

        /**
         * Only non-default values are written: a name other than NO_NAME, true flags and a nonzero
         * length. importProperties fills any missing key back with the same default, so export
         * followed by import restores the table. A null name is not written and comes back as
         * NO_NAME.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(18);
          String name = getName();
          if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
          boolean withoutRowId = isWithoutRowId();
          if (withoutRowId) {
            consumer.accept("WithoutRowId", PropertyConverter.export(withoutRowId));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> properties) {
          if (properties == null) $$$reportNull$$$0(19);
          importProperties(this, properties);
        }

        /**
         * Every property is set, including those with no key. Importing into an existing table
         * therefore resets absent properties to their defaults rather than keeping the old values.
         * All keys are read before the first setter runs.
         */
        static void importProperties(@NotNull SqliteTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(20);
          if (_properties == null) $$$reportNull$$$0(21);
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String system = _properties.get("System");
          String temporary = _properties.get("Temporary");
          String withoutRowId = _properties.get("WithoutRowId");
          // These fallbacks must stay equal to the defaults in _PROPERTIES and to the skip
          // conditions in exportProperties. Otherwise a value left out on export would come back
          // different.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // The length is stored exactly as parsed, and 0 stands for "not exported".
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          _obj.setWithoutRowId(withoutRowId != null ? PropertyConverter.importBoolean(withoutRowId) : false);
        }

        /**
         * In this model a table never holds child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        static final BasicMetaReference<SqliteTable, ?>[] _REFERENCES = null;

        /**
         * The order and defaults here match exportProperties: Name first, then the rest
         * alphabetically. Each entry pairs a getter and a setter with the default that export
         * omits.
         */
        static final BasicMetaProperty<SqliteTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(
            LightTable.NAME,
            ModelConsts.NO_NAME,
            _e0 -> _e0.getName(),
            (_e0, _new) -> _e0.setName(_new),
            false
          ),
          new BasicMetaProperty<>(
            LightTable.NAME_QUOTED,
            false,
            _e0 -> _e0.isNameQuoted(),
            (_e0, _new) -> _e0.setNameQuoted(_new),
            false
          ),
          new BasicMetaProperty<>(
            LightTable.NAME_SCRIPTED,
            false,
            _e0 -> _e0.isNameScripted(),
            (_e0, _new) -> _e0.setNameScripted(_new),
            false
          ),
          new BasicMetaProperty<>(
            LightTable.NAME_SURROGATE,
            false,
            _e0 -> _e0.isNameSurrogate(),
            (_e0, _new) -> _e0.setNameSurrogate(_new),
            false
          ),
          new BasicMetaProperty<>(
            LightTable.OUTDATED,
            false,
            _e0 -> _e0.isOutdated(),
            (_e0, _new) -> _e0.setOutdated(_new),
            true
          ),
          new BasicMetaProperty<>(
            LightTable.SOURCE_TEXT_LENGTH,
            0,
            _e0 -> _e0.getSourceTextLength(),
            (_e0, _new) -> _e0.setSourceTextLength(_new),
            true
          ),
          new BasicMetaProperty<>(
            LightTable.SYSTEM,
            false,
            _e0 -> _e0.isSystem(),
            (_e0, _new) -> _e0.setSystem(_new),
            true
          ),
          new BasicMetaProperty<>(
            LightTable.TEMPORARY,
            false,
            _e0 -> _e0.isTemporary(),
            (_e0, _new) -> _e0.setTemporary(_new),
            false
          ),
          new BasicMetaProperty<>(
            LightTable.WITHOUT_ROW_ID,
            false,
            _e0 -> _e0.isWithoutRowId(),
            (_e0, _new) -> _e0.setWithoutRowId(_new),
            false
          )
        };
      }

    }

  }
}
