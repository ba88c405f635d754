package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Builds the MSSQL model over its text storage; the factory casts the storage to
   * ModelTextStorage, so it expects that type.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel(Dbms.MSSQL, LightRoot.META, MsModel.class, (storage) -> {
    return new MsImplModel((ModelTextStorage)storage);
  });

  /**
   * Holds root properties bit-packed in one byte; the initial value ORs each field's default into
   * its own bits, so shifts and masks must not overlap.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    // Packed properties: a nullable enum at shift 0 (mask 3) and a boolean at shift 2 (mask 4)
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightView extends BaseModel.LightBaseRegularElement implements MsView {
          static final BasicMetaReference<MsView, ?>[] _REFERENCES = null;

          /**
           * Column of a view; it has no child objects and no references, and its flags share one
           * packed byte.
           */
          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements MsViewColumn {

            /**
             * Bit 3 (mask 8) holds this flag. For example, with only NotNull set the byte is 1,
             * and setting NameScripted makes it 1 | 8 = 9.
             */
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            /**
             * Every flag setter calls checkFrozen before writing, so a rejected call leaves the
             * packed byte as it was.
             */
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            /**
             * Bit 4 (mask 16); it must stay clear of the masks 1, 2 and 8 used by the other flags
             * here.
             */
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            /**
             * Bit 0 (mask 1) of the packed byte.
             */
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            /**
             * Bit 1 (mask 2); mask 4 is not used by this class, so a new flag placed there must
             * not clash with one stored elsewhere.
             */
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            /**
             * Defaults to 0, which is also the value that export skips and import restores.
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
             * Matches the null child list in META: columns never hold nested objects.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults, so a default-valued column
             * exports nothing. Keys follow the same alphabetical order as importProperties and
             * _PROPERTIES; keep all three aligned when adding a property.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              DataType dataType = getDataType();
              // Both null and the NO_DATA_TYPE marker are left out; on import either comes back as
              // NO_DATA_TYPE, never null.
              if (dataType != null && !MsImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }

              List<NameValueType> extendedProperties = getExtendedProperties();
              if (!extendedProperties.isEmpty()) {
                consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
              }

              String name = getName();
              // A null name and the NO_NAME marker are both omitted, and a later import turns
              // either into NO_NAME.
              if (name != null && !MsImplModel.eq(name, ModelConsts.NO_NAME)) {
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

              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }

              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            /**
             * Delegates to the static form so META can import into a fresh column without an
             * instance method.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads every key before calling any setter, then sets every property, so keys missing
             * from the input reset to the defaults that exportProperties omits. Comment is the
             * only property whose default is null.
             */
            static void importProperties(@NotNull MsViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String extendedProperties = _properties.get("ExtendedProperties");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              // Collections.emptyList is immutable; callers must replace the list rather than add
              // to it.
              _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry's default must equal the value exportProperties skips and
             * importProperties falls back to. Otherwise a default-valued property would not
             * survive an export and import round trip.
             */
            static final BasicMetaProperty<MsViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightViewColumn.COMMENT, null, (el)-> ((BasicNamedElement)el).getComment(), (el, o)-> ((BasicModNamedElement)el).setComment((String)o), false),
              new BasicMetaProperty(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (el)-> ((BasicTypedElement)el).getDataType(), (el, o)-> ((BasicModTypedElement)el).setDataType((DataType)o), false),
              new BasicMetaProperty(LightViewColumn.EXTENDED_PROPERTIES, Collections.emptyList(), (el)-> ((MsExtendedPropertiesHolder)el).getExtendedProperties(), (el, o)-> ((MsExtendedPropertiesHolder)el).setExtendedProperties((List)o), false),
              new BasicMetaProperty(LightViewColumn.NAME, ModelConsts.NO_NAME, (el)-> ((BasicNamedElement)el).getName(), (el, o)-> ((BasicModNamedElement)el).setName((String)o), false),
              new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false, (el)-> ((BasicNamedElement)el).isNameQuoted(), (el, o)-> ((BasicModNamedElement)el).setNameQuoted((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false, (el)-> ((BasicNamedElement)el).isNameScripted(), (el, o)-> ((BasicModNamedElement)el).setNameScripted((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false, (el)-> ((BasicNamedElement)el).isNameSurrogate(), (el, o)-> ((BasicModNamedElement)el).setNameSurrogate((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.NOT_NULL, false, (el)-> ((BasicTypedElement)el).isNotNull(), (el, o)-> ((BasicModTypedElement)el).setNotNull((Boolean)o), false),
              new BasicMetaProperty(LightViewColumn.OUTDATED, false, (el)-> ((BasicElement)el).isOutdated(), (el, o)-> ((BasicModElement)el).setOutdated((Boolean)o), true),
              new BasicMetaProperty(LightViewColumn.POSITION, (short)0, (el)-> ((BasicArrangedElement)el).getPosition(), (el, o)-> ((BasicModArrangedElement)el).setPosition((Short)o), true)};

            static final BasicMetaReference<MsViewColumn, ?>[] _REFERENCES = null;

            /**
             * Has no child kinds (null), which agrees with hasChildren returning false.
             */
            static BasicMetaObject<MsViewColumn> META = new BasicMetaObject(ObjectKind.COLUMN, MsViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, (BasicMetaProperty[])LightViewColumn._PROPERTIES, (BasicMetaReference[])LightViewColumn._REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<MsViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Reuses the property table and the importer of LightIndexBase, and adds only the index
           * object kind and the MsIndex type.
           */
          static final class LightIndex extends LightIndexBase implements MsIndex {
            static final BasicMetaReference<MsIndex, ?>[] _REFERENCES = null;

            static BasicMetaObject<MsIndex> META = new BasicMetaObject(ObjectKind.INDEX, MsIndex.class, LightIndex::new, LightIndexBase::importProperties, (BasicMetaProperty[])LightIndex._PROPERTIES, (BasicMetaReference[])LightIndex._REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<MsIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * Reuses the property table and the importer of LightTriggerBase, and binds them to the
           * trigger object kind.
           */
          static final class LightTrigger extends LightTriggerBase implements MsTrigger {
            static final BasicMetaReference<MsTrigger, ?>[] _REFERENCES = null;

            static BasicMetaObject<MsTrigger> META = new BasicMetaObject(ObjectKind.TRIGGER, MsTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, (BasicMetaProperty[])LightTrigger._PROPERTIES, (BasicMetaReference[])LightTrigger._REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<MsTrigger> getMetaObject() {
              return META;
            }
          }
        }

        /**
         * Lists the kinds of object that a schema may contain; a kind missing here cannot appear
         * as a schema child.
         */
        static BasicMetaObject<MsSchema> META = new BasicMetaObject(ObjectKind.SCHEMA, MsSchema.class, LightSchema::new, LightSchema::importProperties, (BasicMetaProperty[])LightSchema._PROPERTIES, (BasicMetaReference[])LightSchema._REFERENCES, new BasicMetaObject[]{LightAliasType.META, LightRoutine.META, LightRule.META, LightSecurityPolicy.META, LightSequence.META, LightSynonym.META, LightTable.META, LightTableType.META, LightView.META});

        @Override
        public @NotNull BasicMetaObject<MsSchema> getMetaObject() {
          return META;
        }
      }
    }
  }
}
