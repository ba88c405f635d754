package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts its argument to ModelTextStorage. Any other storage type fails here with a
   * ClassCastException.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<GPlumModel>(Dbms.GREENPLUM,
                                                                                       LightRoot.META,
                                                                                       GPlumModel.class,
                                                                                       s -> new GPlumImplModel((ModelTextStorage)s));

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    /**
     * Three root properties share this byte. The boolean sits at shift 4 under mask 16, and each
     * nullable enum gets two bits, under mask 12 and mask 3. A two-bit slot can hold only four
     * distinct codes, so a larger enum would not fit without widening the mask.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                             | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum((Enum)null), 2, 12)
                             | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum((Enum)null), 0, 3));
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      @Nullable
      private String myComment = null;
      /**
       * Initialised to the deduplicated NO_NAME so the non-null contract holds from construction
       * onward.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightDefType extends BaseModel.LightBaseRegularElement implements GPlumDefType {
          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final class LightDefTypeAttribute extends BaseModel.LightBaseRegularElement implements GPlumDefTypeAttribute {

            @Override
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            // Only attributes are ordered relative to each other
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Other element kinds compare as equal (0), so they are not ordered relative to
              // attributes.
              if (!(other instanceof GPlumDefTypeAttribute)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumDefTypeAttribute)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getDefaultExpression() {
              return GPlumGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String _v) {
              GPlumGeneratedModelUtil.setDefaultExpression(this, _v);
            }

            @Override
            public boolean isNotNull() {
              return GPlumGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean _v) {
              GPlumGeneratedModelUtil.setNotNull(this, _v);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Four flags share this byte, one bit each: Outdated uses mask 1, NameQuoted mask 2,
             * NameScripted mask 4 and NameSurrogate mask 8. Each getter and setter must pass the
             * same shift and mask as here, or it will read or overwrite a neighbour's bit.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String _v) {
              // The frozen check runs before the field is written. If it throws, the old value
              // stays in place.
              checkFrozen();
              // Null is kept as null. Non-null text is deduplicated so that equal comments across
              // the model can share one instance.
              myComment = deduplicateNullable(_v);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType _v) {
              checkFrozen();
              myDataType = _v;
            }

            /**
             * Starts at the NO_NAME sentinel, which exportProperties skips and importProperties
             * restores when the Name key is missing.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String _v) {
              checkFrozen();
              // Deduplicated like the comment, but the name must be non-null. An absent name is
              // NO_NAME, never null.
              myName = deduplicate(_v);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean _v) {
              checkFrozen();
              // This rewrites only the bits under mask 2 and keeps the other three flags as they
              // were. The cast back to byte is safe because every mask in this field fits within
              // the low four bits.
              _compact0 = (byte)PropertyConverter
                .applyCompact(_compact0, PropertyConverter.compactBoolean(_v), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean _v) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter
                .applyCompact(_compact0, PropertyConverter.compactBoolean(_v), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean _v) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter
                .applyCompact(_compact0, PropertyConverter.compactBoolean(_v), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean _v) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter
                .applyCompact(_compact0, PropertyConverter.compactBoolean(_v), 0, 1);
            }

            /**
             * A position of 0 is the default. It is not exported, and it is what import restores
             * when Position is absent.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short _v) {
              checkFrozen();
              myPosition = _v;
            }

            @Override
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. This works because
             * importProperties puts the same defaults back for missing keys, so an export followed
             * by an import round-trips. The key strings here must match the ones read in
             * importProperties.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _tgt) {

              String comment = this.getComment();
              if (comment != null) {
                _tgt.accept("Comment", PropertyConverter.export(comment));
              }

              DataType dataType = this.getDataType();
              // An element still carrying NO_DATA_TYPE exports no DataType entry, and import maps
              // a missing entry back to NO_DATA_TYPE.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                _tgt.accept("DataType", PropertyConverter.export(dataType));
              }

              String name = this.getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                _tgt.accept("Name", PropertyConverter.export(name));
              }

              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                _tgt.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                _tgt.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                _tgt.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              boolean outdated = this.isOutdated();
              if (outdated) {
                _tgt.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = this.getPosition();
              if (position != 0) {
                _tgt.accept("Position", PropertyConverter.export(position));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _props) {
              importProperties(this, _props);
            }

            /**
             * Every property is assigned, including those whose key is absent, which get their
             * default. So an import fully replaces the element's state instead of merging into it.
             * Each setter runs checkFrozen, so the target must still be modifiable.
             */
            static void importProperties(@NotNull GPlumDefTypeAttribute _obj, @NotNull NameValueGetter<String> _props) {
              String comment = _props.get("Comment");
              String dataType = _props.get("DataType");
              String name = _props.get("Name");
              String nameQuoted = _props.get("NameQuoted");
              String nameScripted = _props.get("NameScripted");
              String nameSurrogate = _props.get("NameSurrogate");
              String outdated = _props.get("Outdated");
              String position = _props.get("Position");

              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // Position is parsed as a short, so it has the same range as the field, -32768 to
              // 32767.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * The defaults given here must match the values that exportProperties omits and that
             * importProperties falls back to. Otherwise a default value would be exported, or a
             * missing key would import as something else. The final flag is true only for Outdated
             * and Position.
             */
            static final BasicMetaProperty<GPlumDefTypeAttribute, ?>[] _PROPERTIES = {
              new BasicMetaProperty<GPlumDefTypeAttribute, String>(LightDefTypeAttribute.COMMENT, null,
                                                                   e -> ((BasicNamedElement)e).getComment(),
                                                                   (e, v) -> ((BasicModNamedElement)e).setComment(v),
                                                                   false),
              new BasicMetaProperty<GPlumDefTypeAttribute, DataType>(LightDefTypeAttribute.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                                     e -> ((BasicTypedElement)e).getDataType(),
                                                                     (e, v) -> ((BasicModTypedElement)e).setDataType(v),
                                                                     false),
              new BasicMetaProperty<GPlumDefTypeAttribute, String>(LightDefTypeAttribute.NAME, ModelConsts.NO_NAME,
                                                                   e -> ((BasicNamedElement)e).getName(),
                                                                   (e, v) -> ((BasicModNamedElement)e).setName(v),
                                                                   false),
              new BasicMetaProperty<GPlumDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_QUOTED, false,
                                                                    e -> ((BasicNamedElement)e).isNameQuoted(),
                                                                    (e, v) -> ((BasicModNamedElement)e).setNameQuoted(v),
                                                                    false),
              new BasicMetaProperty<GPlumDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_SCRIPTED, false,
                                                                    e -> ((BasicNamedElement)e).isNameScripted(),
                                                                    (e, v) -> ((BasicModNamedElement)e).setNameScripted(v),
                                                                    false),
              new BasicMetaProperty<GPlumDefTypeAttribute, Boolean>(LightDefTypeAttribute.NAME_SURROGATE, false,
                                                                    e -> ((BasicNamedElement)e).isNameSurrogate(),
                                                                    (e, v) -> ((BasicModNamedElement)e).setNameSurrogate(v),
                                                                    false),
              new BasicMetaProperty<GPlumDefTypeAttribute, Boolean>(LightDefTypeAttribute.OUTDATED, false,
                                                                    e -> ((BasicElement)e).isOutdated(),
                                                                    (e, v) -> ((BasicModElement)e).setOutdated(v),
                                                                    true),
              new BasicMetaProperty<GPlumDefTypeAttribute, Short>(LightDefTypeAttribute.POSITION, (short)0,
                                                                  e -> ((BasicArrangedElement)e).getPosition(),
                                                                  (e, v) -> ((BasicModArrangedElement)e).setPosition(v),
                                                                  true),
            };
            static final BasicMetaReference<GPlumDefTypeAttribute, ?>[] _REFERENCES = null;

            /**
             * The child list is null, which agrees with hasChildren returning false: attributes
             * hold no nested elements.
             */
            static BasicMetaObject<GPlumDefTypeAttribute> META = new BasicMetaObject<GPlumDefTypeAttribute>(ObjectKind.OBJECT_ATTRIBUTE,
                                                                                                            GPlumDefTypeAttribute.class,
                                                                                                            LightDefTypeAttribute::new,
                                                                                                            LightDefTypeAttribute::importProperties,
                                                                                                            _PROPERTIES,
                                                                                                            _REFERENCES,
                                                                                                            null);

            @NotNull
            @Override
            public BasicMetaObject<GPlumDefTypeAttribute> getMetaObject() {
              return META;
            }
          }

          /**
           * A type has two kinds of children, checks and attributes. These are registered here, so
           * a new child kind must also be added to this array.
           */
          static BasicMetaObject<GPlumDefType> META = new BasicMetaObject<GPlumDefType>(ObjectKind.OBJECT_TYPE,
                                                                                        GPlumDefType.class,
                                                                                        LightDefType::new,
                                                                                        LightDefType::importProperties,
                                                                                        _PROPERTIES,
                                                                                        _REFERENCES,
                                                                                        new BasicMetaObject[]{
                                                                                          LightDefTypeCheck.META,
                                                                                          LightDefTypeAttribute.META
                                                                                        });

          @NotNull
          @Override
          public BasicMetaObject<GPlumDefType> getMetaObject() {
            return META;
          }
        }

        static final class LightOperator extends BaseModel.LightBaseRegularElement implements GPlumOperator {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.OPERATOR;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<GPlumOperator> getParentFamily() {
            return null;
          }
        }
      }
    }
  }
}
