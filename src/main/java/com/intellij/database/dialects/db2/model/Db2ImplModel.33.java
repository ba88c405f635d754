package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;

// model
final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Root meta for the DB2 LUW model; the factory builds a new model for each instance.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, f -> new Db2ImplModel(f));

  // root
  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {

    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    /**
     * Bits 0-1 hold a nullable enum (mask 3) and bit 2 a boolean (mask 4). Any new packed field
     * must use free bits so it does not overlap these.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null), 0, 3));

    // schema
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      // view
      static final class LightView extends BaseModel.LightBaseRegularElement implements Db2View {

        static final BasicMetaReference<Db2View, ?>[] _REFERENCES = null;

        // view column
        static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements Db2ViewColumn {

          // boolean flags are packed into single bits of _compact0
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            // checkFrozen runs before the byte is rewritten, so a frozen element keeps its old
            // bits.
            checkFrozen();
            // The shift and mask must agree (mask is 1 << shift), here bit 3. With nameScripted
            // and notNull both set, the byte is 8 | 1 = 9.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 4 (mask 16) is the highest bit used, so the byte still has room for bits 5-7.
            // The byte cast on store drops anything above bit 7.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            // Bits 0, 1, 3 and 4 carry notNull, outdated, nameScripted and nameSurrogate. Bit 2 is
            // not touched by this class.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * Stored outside the packed byte because a short needs 16 bits. The value is kept as
           * given, including 0 and negatives.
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

          /**
           * A view column has no child kinds, which matches the null child array in META.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Null comment, NO_DATA_TYPE,
           * NO_NAME, false and 0 are skipped, and import maps a missing key back to that same
           * default, so export then import gives the same values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String v = getComment();
              if (v != null) {
                consumer.accept("Comment", PropertyConverter.export(v));
              }
            }
            {
              DataType v = getDataType();
              if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(v));
              }
            }
            {
              String v = getName();
              if (v != null && !eq(v, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNameQuoted();
              if (v) {
                consumer.accept("NameQuoted", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNameScripted();
              if (v) {
                consumer.accept("NameScripted", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNameSurrogate();
              if (v) {
                consumer.accept("NameSurrogate", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isNotNull();
              if (v) {
                consumer.accept("NotNull", PropertyConverter.export(v));
              }
            }
            {
              boolean v = isOutdated();
              if (v) {
                consumer.accept("Outdated", PropertyConverter.export(v));
              }
            }
            {
              short v = getPosition();
              if (v != 0) {
                consumer.accept("Position", PropertyConverter.export(v));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read before any setter runs. Every property is then set, so a key absent
           * from the input resets that property to its default rather than keeping the old value.
           */
          static void importProperties(@NotNull Db2ViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String _comment = _properties.get("Comment");
            String _dataType = _properties.get("DataType");
            String _name = _properties.get("Name");
            String _nameQuoted = _properties.get("NameQuoted");
            String _nameScripted = _properties.get("NameScripted");
            String _nameSurrogate = _properties.get("NameSurrogate");
            String _notNull = _properties.get("NotNull");
            String _outdated = _properties.get("Outdated");
            String _position = _properties.get("Position");
            // A missing comment imports as null. DataType and Name fall back to their NO_
            // constants instead.
            _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
            _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
            _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
            _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
            _obj.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
            _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
            // Position is 0 when the key is absent, which matches the export rule that skips 0.
            _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : 0);
          }

          /**
           * Defaults here must match the import fallbacks and the export skip checks, or round
           * trips would drop or invent values. Entries are in the same order as export.
           */
          static final BasicMetaProperty<Db2ViewColumn, ?>[] _PROPERTIES = {
            new BasicMetaProperty<>(LightViewColumn.COMMENT, null, e -> e.getComment(), (e, v) -> e.setComment(v), false),
            new BasicMetaProperty<>(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> e.getDataType(), (e, v) -> e.setDataType(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME, ModelConsts.NO_NAME, e -> e.getName(), (e, v) -> e.setName(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME_QUOTED, false, e -> e.isNameQuoted(), (e, v) -> e.setNameQuoted(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME_SCRIPTED, false, e -> e.isNameScripted(), (e, v) -> e.setNameScripted(v), false),
            new BasicMetaProperty<>(LightViewColumn.NAME_SURROGATE, false, e -> e.isNameSurrogate(), (e, v) -> e.setNameSurrogate(v), false),
            new BasicMetaProperty<>(LightViewColumn.NOT_NULL, false, e -> e.isNotNull(), (e, v) -> e.setNotNull(v), false),
            new BasicMetaProperty<>(LightViewColumn.OUTDATED, false, e -> e.isOutdated(), (e, v) -> e.setOutdated(v), true),
            new BasicMetaProperty<>(LightViewColumn.POSITION, (short) 0, e -> e.getPosition(), (e, v) -> e.setPosition(v), true)};

          static final BasicMetaReference<Db2ViewColumn, ?>[] _REFERENCES = null;
          static BasicMetaObject<Db2ViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, Db2ViewColumn.class,
            LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @Override
          public @NotNull BasicMetaObject<Db2ViewColumn> getMetaObject() {
            return META;
          }
        }

        // view trigger
        static final class LightTrigger extends LightTriggerBase implements Db2Trigger {

          static final BasicMetaReference<Db2Trigger, ?>[] _REFERENCES = null;
          /**
           * Reuses the inherited trigger import and property table, so only the kind and class
           * differ from other triggers.
           */
          static BasicMetaObject<Db2Trigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, Db2Trigger.class,
            LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @Override
          public @NotNull BasicMetaObject<Db2Trigger> getMetaObject() {
            return META;
          }
        }
        /**
         * Columns and triggers are the only child kinds a view can hold.
         */
        static BasicMetaObject<Db2View> META = new BasicMetaObject<>(ObjectKind.VIEW, Db2View.class,
          LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES,
          LightViewColumn.META, LightTrigger.META);

        @Override
        public @NotNull BasicMetaObject<Db2View> getMetaObject() {
          return META;
        }
      }
      /**
       * Each child kind a schema may contain must be listed here.
       */
      static BasicMetaObject<Db2Schema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, Db2Schema.class,
        LightSchema::new, LightSchema::importProperties, _PROPERTIES, _REFERENCES,
        LightIndexExtension.META, LightMatView.META, LightDefType.META, LightModule.META, LightRoutine.META, LightSequence.META, LightSynonym.META, LightTable.META, LightVariable.META, LightView.META);

      @Override
      public @NotNull BasicMetaObject<Db2Schema> getMetaObject() {
        return META;
      }
    }
  }
}
