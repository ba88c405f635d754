package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @see CassModel for a general contract.
 */
final class CassImplModel extends BaseModel implements CassModel {

  /**
   * The factory builds a CassImplModel from the given text storage. The model's root elements are
   * described by LightRoot.META.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class,
                                                                            (textStorage) -> new CassImplModel(textStorage));

  static final class LightRoot extends LightBaseRoot implements CassRoot {
    /**
     * Null here means the element kind declares no reference properties. The same holds for every
     * _REFERENCES field in this file.
     */
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightDefType extends LightBaseRegularElement implements CassDefType {

        static final class LightDefTypeAttribute extends LightBaseRegularElement implements CassDefTypeAttribute {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_ATTRIBUTE;
          }

          @Override
          public @Nullable DefType getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CassDefTypeAttribute> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CassSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // No child families, consistent with hasChildren returning false.
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }


          private int myHashCode;

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          /**
           * Returns whatever setStoredHashCode last stored, and 0 before the first call. It is not
           * computed from the fields.
           */
          public int getStoredHashCode() {
            return myHashCode;
          }


          @Override
          public @Nullable String getRealName() {
            return CassGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The one-argument form is called with includingSurrogate set to true.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not a CassDefTypeAttribute gets 0, so only attributes are
            // ordered against each other.
            if (!(other instanceof CassDefTypeAttribute)) return 0;
            return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefTypeAttribute)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return CassGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return CassGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return CassGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            CassGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }

          // packed boolean flags: outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check runs before the field is written, so no state changes ahead of it.
            // Every setter here follows this order.
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are stored through deduplicate, the same way as the initial NO_NAME value.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads only bit index 1 (mask 2). It must match setNameQuoted and the initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the masked bit. The other three flags in the byte keep
            // their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Bit index 2 (mask 4), the same pair as setNameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit index 3 (mask 8), the same pair as setNameSurrogate.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Bit index 0 (mask 1), the same pair as setOutdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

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
           * Attributes are leaves and never have child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only values that differ from their defaults are written: NO_DATA_TYPE, NO_NAME,
            // false and 0. importProperties maps each missing key back to that same default, so
            // the two stay inverse. The key strings and defaults must match on both sides.
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            short position = getPosition();
            // A position of 0 is the default and is never exported. On import it comes back as 0
            // from the missing key.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, including those absent from _properties. Importing onto an
           * existing object therefore resets any property not present to its default rather than
           * leaving it unchanged.
           */
          static void importProperties(@NotNull CassDefTypeAttribute _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // A missing "DataType" key yields NO_DATA_TYPE, which is the value exportProperties
            // skips.
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * The defaults given here (NO_DATA_TYPE, NO_NAME, false, (short)0) are the same ones
           * exportProperties omits and importProperties falls back to. Change all three places
           * together. The entries follow the same order as the export keys.
           */
          static final BasicMetaProperty<CassDefTypeAttribute, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty<CassDefTypeAttribute, DataType>(LightDefTypeAttribute.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                                    (p) -> ((BasicTypedElement)p).getDataType(),
                                                                    (p, v) -> ((BasicModTypedElement)p).setDataType(v),
                                                                    false),
              new BasicMetaProperty<CassDefTypeAttribute, String>(LightDefTypeAttribute.NAME, ModelConsts.NO_NAME,
                                                                  (p) -> ((BasicNamedElement)p).getName(),
                                                                  (p, v) -> ((BasicModNamedElement)p).setName(v),
                                                                  false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_QUOTED, false,
                                                                   (p) -> ((BasicNamedElement)p).isNameQuoted(),
                                                                   (p, v) -> ((BasicModNamedElement)p).setNameQuoted(v),
                                                                   false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_SCRIPTED, false,
                                                                   (p) -> ((BasicNamedElement)p).isNameScripted(),
                                                                   (p, v) -> ((BasicModNamedElement)p).setNameScripted(v),
                                                                   false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_SURROGATE, false,
                                                                   (p) -> ((BasicNamedElement)p).isNameSurrogate(),
                                                                   (p, v) -> ((BasicModNamedElement)p).setNameSurrogate(v),
                                                                   false),
              new BasicMetaProperty<CassDefTypeAttribute, Boolean>(LightDefTypeAttribute.OUTDATED, false,
                                                                   (p) -> ((BasicElement)p).isOutdated(),
                                                                   (p, v) -> ((BasicModElement)p).setOutdated(v),
                                                                   true),
              new BasicMetaProperty<CassDefTypeAttribute, Short>(LightDefTypeAttribute.POSITION, (short)0,
                                                                 (p) -> ((BasicArrangedElement)p).getPosition(),
                                                                 (p, v) -> ((BasicModArrangedElement)p).setPosition(v),
                                                                 true),
            };

          static final BasicMetaReference<CassDefTypeAttribute, ?>[] _REFERENCES = null;


          /**
           * This meta object has no properties of reference type and no child meta objects (null).
           * That matches hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<CassDefTypeAttribute> META = new BasicMetaObject<>(ObjectKind.OBJECT_ATTRIBUTE,
                                                                                    CassDefTypeAttribute.class,
                                                                                    LightDefTypeAttribute::new,
                                                                                    LightDefTypeAttribute::importProperties,
                                                                                    LightDefTypeAttribute._PROPERTIES,
                                                                                    LightDefTypeAttribute._REFERENCES,
                                                                                    (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<CassDefTypeAttribute> getMetaObject() {
            // Every instance shares the single static META describing the attribute kind.
            return META;
          }
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<CassDefType, ?>[] _REFERENCES = null;

        /**
         * The child meta array lists LightDefTypeAttribute.META, so attributes are created as
         * children of a type.
         */
        static BasicMetaObject<CassDefType> META = new BasicMetaObject<CassDefType>(ObjectKind.OBJECT_TYPE,
                                                                                    CassDefType.class,
                                                                                    LightDefType::new,
                                                                                    LightDefType::importProperties,
                                                                                    LightDefType._PROPERTIES,
                                                                                    LightDefType._REFERENCES,
                                                                                    new BasicMetaObject[]{LightDefTypeAttribute.META});

        @Override
        @NotNull
        public BasicMetaObject<CassDefType> getMetaObject() {
          return META;
        }

      }

      static final class LightFunction extends LightBaseRegularElement implements CassFunction {

        private int myHashCode;
      }
    }
  }
}
