package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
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

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts its argument to ModelTextStorage, so it must only be given that type.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, o -> new OraImplModel((ModelTextStorage)o));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightPackage extends LightBaseRegularElement implements OraPackage {
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<OraPackage, ?>[] _REFERENCES = null;

        static final class LightAliasType extends LightBaseRegularElement implements OraAliasType {
          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<OraAliasType, ?>[] _REFERENCES = null;

          static final class LightRecordColumn extends LightBaseRegularElement implements OraRecordColumn {
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This element keeps no link to its owner, so parent, parent family, database and
             * schema always come back null here. Callers must cope with null even though the
             * element sits under an alias type.
             */
            @Override
            public @Nullable AliasType getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<OraRecordColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public OraSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            /**
             * Record columns have no child families. This matches hasChildren returning false and
             * the null child array passed to META.
             */
            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This holds only what setStoredHashCode was given. It stays 0 until a value is stored
             * and is not recomputed when properties change.
             */
            private int myHashCode;

            protected void setStoredHashCode(int storedHashCode) {
              myHashCode = storedHashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Properties equal to their defaults are left out, so an element with only default
             * values exports nothing. Key names must stay identical to the ones importProperties
             * reads.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              {
                DataType _value = myDataType;
                if (_value != null && !eq(_value, ModelConsts.NO_DATA_TYPE)) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("DataType", _string);
                }
              }
              {
                String _value = myName;
                if (_value != null && !eq(_value, ModelConsts.NO_NAME)) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("Name", _string);
                }
              }
              {
                boolean _value = isNameQuoted();
                if (_value) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("NameQuoted", _string);
                }
              }
              {
                boolean _value = isNameScripted();
                if (_value) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("NameScripted", _string);
                }
              }
              {
                boolean _value = isNameSurrogate();
                if (_value) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("NameSurrogate", _string);
                }
              }
              {
                boolean _value = isOutdated();
                if (_value) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("Outdated", _string);
                }
              }
              {
                short _value = getPosition();
                // A position of 0 is the default and is not written. Import maps a missing key
                // back to 0.
                if (_value != 0) {
                  String _string = PropertyConverter.export(_value);
                  _consumer.accept("Position", _string);
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is written on import, so a key absent from the input resets that
             * property to its default instead of keeping the current value. Each default here must
             * match the value that exportProperties skips, or an exported element will not import
             * back unchanged.
             */
            static void importProperties(@NotNull OraRecordColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _str_DataType = _properties.get("DataType");
              String _str_Name = _properties.get("Name");
              String _str_NameQuoted = _properties.get("NameQuoted");
              String _str_NameScripted = _properties.get("NameScripted");
              String _str_NameSurrogate = _properties.get("NameSurrogate");
              String _str_Outdated = _properties.get("Outdated");
              String _str_Position = _properties.get("Position");
              _obj.setDataType(_str_DataType != null ? PropertyConverter.importDataType(_str_DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(_str_Name != null ? PropertyConverter.importString(_str_Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_str_NameQuoted != null ? PropertyConverter.importBoolean(_str_NameQuoted) : false);
              _obj.setNameScripted(_str_NameScripted != null ? PropertyConverter.importBoolean(_str_NameScripted) : false);
              _obj.setNameSurrogate(_str_NameSurrogate != null ? PropertyConverter.importBoolean(_str_NameSurrogate) : false);
              _obj.setOutdated(_str_Outdated != null ? PropertyConverter.importBoolean(_str_Outdated) : false);
              _obj.setPosition(_str_Position != null ? PropertyConverter.importShort(_str_Position) : 0);
            }

            // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              this.checkFrozen();
              this.myDataType = dataType;
            }

            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              this.checkFrozen();
              // The name is deduplicated on every write, as in the field initializer, so equal
              // names can share one string instance.
              this.myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each getter and setter must use the same shift and mask pair as the _compact0
              // initializer, with the mask equal to 1 << shift. Here shift 1 pairs with mask 2,
              // and shift 3 pairs with mask 8.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // Only the name-quoted bit changes; the other three flags in _compact0 keep their
              // values.
              this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              this.checkFrozen();
              this.myPosition = position;
            }

            /**
             * The defaults given here must match the defaults used in exportProperties and
             * importProperties. The entries follow the same order as the keys there.
             */
            static final BasicMetaProperty<OraRecordColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, p) -> ((BasicModTypedElement)o).setDataType((DataType)p), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, p) -> ((BasicModNamedElement)o).setName((String)p), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, p) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)p), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, p) -> ((BasicModNamedElement)o).setNameScripted((Boolean)p), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, p) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)p), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, p) -> ((BasicModElement)o).setOutdated((Boolean)p), true),
              new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, p) -> ((BasicModArrangedElement)o).setPosition((Short)p), true)
            };

            @Override
            public @Nullable String getRealName() {
              return OraGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return OraGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always asks for the identity with surrogate set to true.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull String identity(boolean surrogate) {
              return OraGeneratedModelUtil.identity((BasicElement)this, surrogate);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull String getDisplayName() {
              return OraGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return OraGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * A column of any other kind compares as 0, meaning equal, so mixed lists keep no
             * order between the two kinds.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof OraRecordColumn)) {
                return 0;
              }
              return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraRecordColumn)other);
            }

            /**
             * Comment, default expression and not-null are not held in fields of this class and
             * are absent from _PROPERTIES. exportProperties therefore never writes them.
             */
            @Override
            public @Nullable String getComment() {
              return OraGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String _val) {
              OraGeneratedModelUtil.setComment(this, _val);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return OraGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String _val) {
              OraGeneratedModelUtil.setDefaultExpression(this, _val);
            }

            @Override
            public boolean isNotNull() {
              return OraGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean _val) {
              OraGeneratedModelUtil.setNotNull(this, _val);
            }

            @Override
            public boolean isAutoCreated() {
              return OraGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Record columns declare no references.
             */
            static final BasicMetaReference<OraRecordColumn, ?>[] _REFERENCES = null;
            /**
             * Passing a null child array registers no nested element kinds under a record column.
             */
            static BasicMetaObject<OraRecordColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, OraRecordColumn.class, LightRecordColumn::new, LightRecordColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);

            @Override
            public @NotNull BasicMetaObject<OraRecordColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Record columns are the only child kind registered under alias types.
           */
          static BasicMetaObject<OraAliasType> META = new BasicMetaObject<>(ObjectKind.ALIAS_TYPE, OraAliasType.class, LightAliasType::new, LightAliasType::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightRecordColumn.META});

          @Override
          public @NotNull BasicMetaObject<OraAliasType> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
