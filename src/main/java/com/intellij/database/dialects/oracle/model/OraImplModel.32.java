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
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * The factory casts its argument to ModelTextStorage, so this meta model only builds models over
   * a text storage.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, f -> new OraImplModel((ModelTextStorage)f));

  static final class LightRoot extends LightBaseRoot implements OraRoot {

    private int myHashCode;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {

      private int myHashCode;

      static final class LightTable extends LightBaseRegularElement implements OraTable {

        private int myHashCode;

        @Nullable
        private Date myCreatedTimestamp = null;
        @Nullable
        private Date myModifiedTimestamp = null;

        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements OraTableColumn {

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            boolean autoInc = isAutoInc();
            // Each property below is written only when it differs from its default (false, null,
            // NO_DATA_TYPE, NO_NAME or 0). importProperties restores exactly those defaults for
            // missing keys, so an export followed by an import gives back the same column.
            if (autoInc) consumer.accept("AutoInc", PropertyConverter.export(autoInc));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            DataType dataType = getDataType();
            // eq is used rather than a null check alone, so a column holding the NO_DATA_TYPE
            // placeholder exports no DataType key, just like a null type.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            boolean defaultOnNull = isDefaultOnNull();
            if (defaultOnNull) consumer.accept("DefaultOnNull", PropertyConverter.export(defaultOnNull));
            String name = getName();
            // A column still named with the NO_NAME placeholder writes no Name key; importing it
            // sets NO_NAME again.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean notNull = isNotNull();
            if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            // Position is a short where 0 means no position, so only positions other than 0 are
            // written.
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, which is the same importer registered in META, so both
            // paths apply identical defaults.
            importProperties(this, _properties);
          }

          /**
           * Every key is read before any setter runs. A missing key resets the property to its
           * default instead of keeping the old value, so an import fully overwrites the column.
           * Key names must match the ones exportProperties writes.
           */
          static void importProperties(@NotNull OraTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String $autoInc = _properties.get("AutoInc");
            String $comment = _properties.get("Comment");
            String $dataType = _properties.get("DataType");
            String $defaultExpression = _properties.get("DefaultExpression");
            String $defaultOnNull = _properties.get("DefaultOnNull");
            String $name = _properties.get("Name");
            String $nameQuoted = _properties.get("NameQuoted");
            String $nameScripted = _properties.get("NameScripted");
            String $nameSurrogate = _properties.get("NameSurrogate");
            String $notNull = _properties.get("NotNull");
            String $outdated = _properties.get("Outdated");
            String $position = _properties.get("Position");
            // The defaults here must stay in step with the defaults in _PROPERTIES and with the
            // skip conditions in exportProperties, or values will not survive a round trip.
            _obj.setAutoInc($autoInc == null ? false : PropertyConverter.importBoolean($autoInc));
            _obj.setComment($comment == null ? null : PropertyConverter.importString($comment));
            _obj.setDataType($dataType == null ? ModelConsts.NO_DATA_TYPE : PropertyConverter.importDataType($dataType));
            _obj.setDefaultExpression($defaultExpression == null ? null : PropertyConverter.importString($defaultExpression));
            _obj.setDefaultOnNull($defaultOnNull == null ? false : PropertyConverter.importBoolean($defaultOnNull));
            _obj.setName($name == null ? ModelConsts.NO_NAME : PropertyConverter.importString($name));
            _obj.setNameQuoted($nameQuoted == null ? false : PropertyConverter.importBoolean($nameQuoted));
            _obj.setNameScripted($nameScripted == null ? false : PropertyConverter.importBoolean($nameScripted));
            _obj.setNameSurrogate($nameSurrogate == null ? false : PropertyConverter.importBoolean($nameSurrogate));
            _obj.setNotNull($notNull == null ? false : PropertyConverter.importBoolean($notNull));
            _obj.setOutdated($outdated == null ? false : PropertyConverter.importBoolean($outdated));
            _obj.setPosition($position == null ? (short)0 : PropertyConverter.importShort($position));
          }

          /**
           * One entry per exported property, in the same alphabetical order as exportProperties.
           * Each entry holds the default value, a getter and a setter. The casts go through the
           * base interfaces that declare each accessor, and OraTableColumn is used only for
           * DefaultOnNull. Only OUTDATED and POSITION pass true as the last argument.
           */
          @SuppressWarnings("unchecked")
          static final BasicMetaProperty<OraTableColumn, ?>[] _PROPERTIES = (BasicMetaProperty<OraTableColumn, ?>[])new BasicMetaProperty[]{
            new BasicMetaProperty(LightTableColumn.AUTO_INC, false,
              o -> ((BasicTableColumn)o).isAutoInc(),
              (o, v) -> ((BasicModTableColumn)o).setAutoInc((Boolean)v), false),
            new BasicMetaProperty(LightTableColumn.COMMENT, null,
              o -> ((BasicNamedElement)o).getComment(),
              (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
              o -> ((BasicTypedElement)o).getDataType(),
              (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
            new BasicMetaProperty(LightTableColumn.DEFAULT_EXPRESSION, null,
              o -> ((BasicTypedElement)o).getDefaultExpression(),
              (o, v) -> ((BasicModTypedElement)o).setDefaultExpression((String)v), false),
            new BasicMetaProperty(LightTableColumn.DEFAULT_ON_NULL, false,
              o -> ((OraTableColumn)o).isDefaultOnNull(),
              (o, v) -> ((OraTableColumn)o).setDefaultOnNull((Boolean)v), false),
            new BasicMetaProperty(LightTableColumn.NAME, ModelConsts.NO_NAME,
              o -> ((BasicNamedElement)o).getName(),
              (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(LightTableColumn.NAME_QUOTED, false,
              o -> ((BasicNamedElement)o).isNameQuoted(),
              (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightTableColumn.NAME_SCRIPTED, false,
              o -> ((BasicNamedElement)o).isNameScripted(),
              (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightTableColumn.NAME_SURROGATE, false,
              o -> ((BasicNamedElement)o).isNameSurrogate(),
              (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightTableColumn.NOT_NULL, false,
              o -> ((BasicTypedElement)o).isNotNull(),
              (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v), false),
            new BasicMetaProperty(LightTableColumn.OUTDATED, false,
              o -> ((BasicElement)o).isOutdated(),
              (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightTableColumn.POSITION, (short)0,
              o -> ((BasicArrangedElement)o).getPosition(),
              (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)
          };

          static final BasicMetaReference<OraTableColumn, ?>[] _REFERENCES = null;

          /**
           * Binds the column kind to its constructor, importer and property table. No references
           * are declared, so the reference slot is null.
           */
          static BasicMetaObject<OraTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            OraTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          @NotNull
          @Override
          public BasicMetaObject<OraTableColumn> getMetaObject() {
            return META;
          }
        }

        static final class LightForeignKey extends LightBaseRegularElement implements OraForeignKey {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<OraForeignKey> getParentFamily() {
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
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true): surrogate parts are included by default.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not foreign keys never compare as ordered, so the result is 0. Two
            // foreign keys are ordered by their column lists.
            if (!(other instanceof OraForeignKey)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDisabled() {
            return OraGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            OraGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            return OraGeneratedModelUtil.getOnUpdate(this);
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            OraGeneratedModelUtil.setOnUpdate(this, onUpdate);
          }

          @Override
          @NotNull
          public List<String> getRefColNames() {
            return OraGeneratedModelUtil.getRefColNames(this);
          }

          @Override
          public void setRefColNames(@NotNull List<String> refColNames) {
            OraGeneratedModelUtil.setRefColNames(this, refColNames);
          }

          public void setRefColNames(String... refColNames) {
            // The varargs form wraps the array with Arrays.asList and routes through the list
            // setter.
            setRefColNames(Arrays.asList(refColNames));
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // packed properties: bits 0-2 hold the on-update rule, bits 3-8 boolean flags
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7)
          );
          @NotNull
          private List<String> myColNames = OraImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // The frozen check runs before the field is replaced, so no state changes before it.
            checkFrozen();
            // A null argument is passed straight to immutable; the @NotNull on the field relies on
            // immutable handling it.
            myColNames = OraImplModel.immutable(colNames);
          }

          public void setColNames(String... colNames) {
            // The varargs form goes through Arrays.asList and then the list setter, so it gets the
            // same frozen check and wrapping.
            setColNames(Arrays.asList(colNames));
          }

          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          public boolean isDeferrable() {
            // Deferrable is the bit under mask 16 (shift 4). It must use the same shift and mask
            // as setDeferrable.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 16 and leaves the rule and the other
            // flags as they are. The cast back to short is safe because every mask fits in nine
            // bits.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 4, 16);
          }

          @Override
          public boolean isInitiallyDeferred() {
            // InitiallyDeferred is the bit under mask 8 (shift 3), right above the three rule
            // bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            checkFrozen();
            // The write changes only the bits under mask 8, so it keeps the deferrable flag and
            // the on-update rule.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 3, 8);
          }

          @Nullable
          private Date myModifiedTimestamp = null;

          @Override
          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
        }
      }

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      @Nullable
      private Date myCreatedTimestamp = null;
      @Nullable
      private Date myModifiedTimestamp = null;
    }

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
    /**
     * The root packs its flags into a byte. There is one boolean at shift 2 (mask 4) and a
     * nullable enum at shift 0 (mask 3). The enum starts as null, so its two bits hold at most
     * three values besides null. A new flag must use a mask that no other field uses, and byte
     * fields must stay within eight bits.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
  }

}
