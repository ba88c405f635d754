package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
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
import com.intellij.database.model.families.ModNamingFamily;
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

@SuppressWarnings({"deprecation", "UnusedDeclaration", "unchecked"})
final class CassImplModel extends BaseModel implements CassModel {
  // The factory casts its argument to ModelTextStorage, so it must only be given that type.
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<>(Dbms.CASSANDRA, LightRoot.META, CassModel.class, t -> new CassImplModel((ModelTextStorage)t));

  static final class LightRoot extends LightBaseRoot implements CassRoot {
    private int myHashCode;

    /**
     * No reference properties are declared for the root, the schema or the table.
     */
    final static BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CassSchema {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      final static BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements CassTable {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        final static BasicMetaReference<CassTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements CassTableColumn {
          /**
           * These entries list the same defaults as the field initialisers and importProperties:
           * no data type, no name, false and (short)0. A change to one default has to be made in
           * all three places.
           */
          static final BasicMetaProperty<CassTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<CassTableColumn, DataType>(
              DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              o -> ((BasicTypedElement)o).getDataType(),
              (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
            new BasicMetaProperty<CassTableColumn, String>(
              NAME, ModelConsts.NO_NAME,
              o -> ((BasicNamedElement)o).getName(),
              (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              NAME_QUOTED, false,
              o -> ((BasicNamedElement)o).isNameQuoted(),
              (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              NAME_SCRIPTED, false,
              o -> ((BasicNamedElement)o).isNameScripted(),
              (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              NAME_SURROGATE, false,
              o -> ((BasicNamedElement)o).isNameSurrogate(),
              (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              OUTDATED, false,
              o -> ((BasicElement)o).isOutdated(),
              (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty<CassTableColumn, Short>(
              POSITION, (short)0,
              o -> ((BasicArrangedElement)o).getPosition(),
              (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true),
            new BasicMetaProperty<CassTableColumn, Boolean>(
              STATIC_COLUMN, false,
              o -> o.isStaticColumn(),
              (o, v) -> o.setStaticColumn((Boolean)v), false),
          };
          static final BasicMetaReference<CassTableColumn, ?>[] _REFERENCES = null;
          /**
           * The static two-argument importProperties is the importer here, so the model can fill
           * any CassTableColumn, not only this class. A null reference array means columns carry
           * no reference properties.
           */
          static BasicMetaObject<CassTableColumn> META =
            new BasicMetaObject<>(ObjectKind.COLUMN, CassTableColumn.class, LightTableColumn::new,
                                  LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

          /**
           * A column never reports children, in line with the empty family lists below.
           */
          public boolean hasChildren() {return false;}

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<CassTableColumn> getParentFamily() {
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _out) {
            DataType dataType = getDataType();
            // The null check guards against a data type that is null despite the annotation, so eq
            // is only reached with a real value.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) _out.accept("DataType", PropertyConverter.export(dataType));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) _out.accept("Name", PropertyConverter.export(name));
            boolean isNameQuoted = isNameQuoted();
            if (isNameQuoted) _out.accept("NameQuoted", PropertyConverter.export(isNameQuoted));
            boolean isNameScripted = isNameScripted();
            if (isNameScripted) _out.accept("NameScripted", PropertyConverter.export(isNameScripted));
            boolean isNameSurrogate = isNameSurrogate();
            if (isNameSurrogate) _out.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate));
            boolean isOutdated = isOutdated();
            if (isOutdated) _out.accept("Outdated", PropertyConverter.export(isOutdated));
            short position = getPosition();
            // Position 0 is never written, so an absent "Position" key and an explicit 0 read back
            // the same.
            if (position != (short)0) _out.accept("Position", PropertyConverter.export(position));
            boolean isStaticColumn = isStaticColumn();
            if (isStaticColumn) _out.accept("StaticColumn", PropertyConverter.export(isStaticColumn));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }

          /**
           * Every property is written on import, and an absent key resets it to its default, so
           * importing onto a reused column clears values left from earlier. This pairs with
           * exportProperties, which leaves defaults out.
           */
          static void importProperties(@NotNull CassTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String isNameQuoted = _properties.get("NameQuoted");
            String isNameScripted = _properties.get("NameScripted");
            String isNameSurrogate = _properties.get("NameSurrogate");
            String isOutdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            String isStaticColumn = _properties.get("StaticColumn");

            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(isNameQuoted != null ? PropertyConverter.importBoolean(isNameQuoted) : false);
            _obj.setNameScripted(isNameScripted != null ? PropertyConverter.importBoolean(isNameScripted) : false);
            _obj.setNameSurrogate(isNameSurrogate != null ? PropertyConverter.importBoolean(isNameSurrogate) : false);
            _obj.setOutdated(isOutdated != null ? PropertyConverter.importBoolean(isOutdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            _obj.setStaticColumn(isStaticColumn != null ? PropertyConverter.importBoolean(isStaticColumn) : false);
          }

          private int myHashCode;

          /**
           * The hash is stored as given and never recomputed here. getStoredHashCode returns
           * whatever was last set, and 0 before any set.
           */
          protected void setStoredHashCode(int hash) {myHashCode = hash;}

          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @NotNull BasicMetaObject<CassTableColumn> getMetaObject() {return META;}

          @Override
          public @Nullable String getRealName() { return CassGeneratedModelUtil.getRealName(this);}

          @Override
          public @Nullable String getNaturalName() { return CassGeneratedModelUtil.getNaturalName(this);}

          /**
           * Surrogate parts are always included in the default identity.
           */
          @Override
          public @NotNull String identity() { return identity(true);}

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() { return CassGeneratedModelUtil.getPredecessors((BasicElement)this);}

          /**
           * Surrogate status is worked out by CassGeneratedModelUtil, apart from the stored
           * NameSurrogate flag.
           */
          @Override
          public @NotNull boolean isElementSurrogate() { return CassGeneratedModelUtil.isElementSurrogate(this);}

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement e) {
            // Any element that is not a CassTableColumn gets order 0 without a call to the util,
            // so the cast below only sees columns.
            return !(e instanceof CassTableColumn) ? 0 : CassGeneratedModelUtil.getDisplayOrder(this, (CassTableColumn)e);
          }

          @NotNull
          @Override
          public String identity(boolean includeSurrogate) { return CassGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);}

          @Override
          public @NotNull String getDisplayName() { return CassGeneratedModelUtil.getDisplayName(this);}

          /**
           * Auto-increment, comment, computed, default expression, not-null and sequence identity
           * are not stored in this class. Each getter and setter passes straight to
           * CassGeneratedModelUtil.
           */
          @Override
          public boolean isAutoInc() { return CassGeneratedModelUtil.isAutoInc(this);}

          @Override
          public void setAutoInc(boolean _autoInc) { CassGeneratedModelUtil.setAutoInc(this, _autoInc);}

          @Override
          public @Nullable String getComment() { return CassGeneratedModelUtil.getComment(this);}

          @Override
          public void setComment(@Nullable String _comment) { CassGeneratedModelUtil.setComment(this, _comment);}

          @Override
          public boolean isComputed() { return CassGeneratedModelUtil.isComputed(this);}

          @Override
          public void setComputed(boolean _computed) { CassGeneratedModelUtil.setComputed(this, _computed);}

          @Override
          public @Nullable String getDefaultExpression() { return CassGeneratedModelUtil.getDefaultExpression(this);}

          @Override
          public void setDefaultExpression(@Nullable String _defaultExpression) { CassGeneratedModelUtil.setDefaultExpression(this, _defaultExpression);}

          @Override
          public boolean isNotNull() { return CassGeneratedModelUtil.isNotNull(this);}

          @Override
          public void setNotNull(boolean _notNull) { CassGeneratedModelUtil.setNotNull(this, _notNull);}

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() { return CassGeneratedModelUtil.getSequenceIdentity(this);}

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity _sequenceIdentity) { CassGeneratedModelUtil.setSequenceIdentity(this, _sequenceIdentity);}

          // packed flags: bit 0 static column, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter
            .prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check comes before the write, so a frozen column keeps its old data type
            // when the check throws.
            checkFrozen();
            myDataType = dataType;
          }
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The name is passed through deduplicate on every write, the same way as the initial
            // NO_NAME value, so all name strings go the same route.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 2 of _compact0 holds the quoted flag. With quoted and outdated set, _compact0 is
            // 4 | 2 = 6, and masking with 4 leaves only this flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean _nameQuoted) {
            checkFrozen();
            // Only the bit under mask 4 is replaced, so the other four flags in _compact0 stay as
            // they were. Mask 4 matches shift 2, the same pair the getter uses.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean _nameScripted) {
            checkFrozen();
            // Shift 3 and mask 8 must match isNameScripted. A mismatched pair would let this flag
            // overwrite a neighbouring one.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean _nameSurrogate) {
            checkFrozen();
            // Mask 0x10 is the highest bit in use. All five flags fit below bit 5, so the cast to
            // byte keeps every one.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 4, 0x10);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean _outdated) {
            checkFrozen();
            // Shift 1 and mask 2 must match isOutdated and the bit layout set up in the initial
            // value of _compact0.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 1, 2);
          }

          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short _position) {
            checkFrozen();
            myPosition = _position;
          }

          @Override
          public boolean isStaticColumn() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setStaticColumn(boolean _staticColumn) {
            checkFrozen();
            // Bit 0 with mask 1. The initial value of _compact0 has every flag false, so a new
            // column starts as non-static.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_staticColumn), 0, 1);
          }
        }

        /**
         * An index reports no parent, database, schema or families, and its real name comes from
         * CassGeneratedModelUtil.
         */
        static final class LightIndex extends LightBaseRegularElement implements CassIndex {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<CassIndex> getParentFamily() {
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
          public @NotNull List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          private int myHashCode;

          protected void setStoredHashCode(int hash) {myHashCode = hash;}

          public int getStoredHashCode() {return myHashCode;}

          @Override
          public @Nullable String getRealName() { return CassGeneratedModelUtil.getRealName(this);}
        }
      }
    }
  }
}
