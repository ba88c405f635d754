package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * The model factory expects ModelTextStorage. A storage of any other type fails here with a
   * ClassCastException.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel<>(Dbms.MYSQL, LightRoot.META, MysqlModel.class, (storage) -> new MysqlImplModel((ModelTextStorage)storage));


  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {

    /**
     * The boolean sits at bit 2 (mask 4). The nullable enum takes bits 0-1 (mask 3), so null and
     * up to three enum constants fit in the two low bits.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myCollation;

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);
        private BasicReference myCollation;

        static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MysqlTableColumn {
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable predecessors = MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Only another MysqlTableColumn is ordered against this one. Any other element
            // compares as 0, meaning no order.
            if (!(other instanceof MysqlTableColumn)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MysqlTableColumn)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            String identity = MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }

          @Override
          public @NotNull String getDisplayName() {
            String displayName = MysqlGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          public boolean isAutoInc() {
            return MysqlGeneratedModelUtil.isAutoInc(this);
          }

          @Override
          public void setAutoInc(boolean autoInc) {
            MysqlGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          @Override
          public boolean isComputed() {
            return MysqlGeneratedModelUtil.isComputed((MysqlBaseTableColumn)this);
          }

          @Override
          public void setComputed(boolean computed) {
            MysqlGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Seven flags share one byte. The bool arguments give each flag a bit position and mask:
           * NotNull 2/4, Outdated 3/8, NameQuoted 4/16, NameScripted 5/32 and NameSurrogate 6/64.
           * The column kind takes bits 0-1 with mask 3. New properties need a free bit, and any
           * change to a position or mask must also change the matching getter and setter.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(ColumnKind.NORMAL), 0, 3));

          @Override
          public @NotNull ColumnKind getColumnKind() {
            // The kind is read from bits 0-1 only. A value of 0-3 comes out here, so an enum that
            // grows past what fits in mask 3 cannot be stored.
            ColumnKind kind = (ColumnKind)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ColumnKind.class);
            if (kind == null) {
              $$$reportNull$$$0(8);
            }
            return kind;
          }

          @Override
          public void setColumnKind(@NotNull ColumnKind columnKind) {
            if (columnKind == null) {
              $$$reportNull$$$0(9);
            }
            // Every setter calls checkFrozen before it writes. A frozen element rejects changes,
            // so this check must stay ahead of the assignment.
            checkFrozen();
            // applyCompact rewrites only the bits under mask 3. The five boolean flags that share
            // this byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(columnKind), 0, 3);
          }

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // The text is deduplicated so repeated comment strings across many columns can share
            // one instance. A null comment stays null.
            myComment = MysqlImplModel.deduplicateNullable(comment);
          }
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(10);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myDataType = dataType;
          }
          @Nullable
          private String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = MysqlImplModel.deduplicateNullable(defaultExpression);
          }
          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // The name is deduplicated the same way as the field's initial NO_NAME value.
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
          }
          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 2, 4);
          }

          @Nullable
          private String myOnUpdate = null;

          @Override
          public @Nullable String getOnUpdate_2() {
            return myOnUpdate;
          }

          @Override
          public void setOnUpdate(@Nullable String onUpdate) {
            checkFrozen();
            myOnUpdate = MysqlImplModel.deduplicateNullable(onUpdate);
          }
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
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
          @Nullable
          private SequenceIdentity mySequenceIdentity = null;
          private BasicReference myCollation;

          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() {
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          /**
           * This always returns null even when a collation reference is set. Only the reference
           * itself is kept here, through getCollationRef and setCollationRef.
           */
          @Override
          public @Nullable MysqlCollation getCollation() {
            return null;
          }

          @Override
          public @Nullable BasicReference getCollationRef() {
            return myCollation;
          }

          @Override
          public void setCollationRef(@Nullable BasicReference ref) {
            // Unlike the other setters, this one does not call checkFrozen, so the reference can
            // be replaced on a frozen element.
            myCollation = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * The export writes only the values that differ from their defaults: NORMAL kind,
           * NO_DATA_TYPE, NO_NAME, false flags, position 0 and null text. importProperties
           * restores these same defaults for absent keys, so an export followed by an import gives
           * back the same state. If a default changes here, it must also change in
           * importProperties and _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            {
              var columnKind = getColumnKind();
              if (columnKind != null && !MysqlImplModel.eq(columnKind, ColumnKind.NORMAL)) {
                consumer.accept("ColumnKind", PropertyConverter.export(columnKind));
              }
            }
            {
              var comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              var dataType = getDataType();
              if (dataType != null && !MysqlImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
            }
            {
              var defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
            }
            {
              var name = getName();
              // An element left with the NO_NAME placeholder writes no Name key. On import the
              // missing key becomes NO_NAME again.
              if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              var nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              var nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              var nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              var notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
            }
            {
              var onUpdate = getOnUpdate_2();
              if (onUpdate != null) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
              }
            }
            {
              var outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              var position = getPosition();
              // Position 0 is the default and is not written. A column at position 0 and one with
              // no position both export without this key.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }
            {
              var sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
            {
              var collation = getCollationRef();
              if (collation != null) {
                // The collation reference writes its own keys under COLLATION_REF, instead of a
                // single value from PropertyConverter.
                collation.exportProperties(COLLATION_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, _properties);
          }

          /**
           * Every property is set, including the ones missing from the input, which are reset to
           * their defaults. Importing onto an existing element therefore clears values the input
           * leaves out rather than keeping them.
           */
          static void importProperties(@NotNull MysqlTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            // All raw values are read before any setter runs. A bad value in one key then fails
            // while parsing, so later properties are not left half-applied to that key's value.
            var columnKindRaw = _properties.get("ColumnKind");
            var commentRaw = _properties.get("Comment");
            var dataTypeRaw = _properties.get("DataType");
            var defaultExpressionRaw = _properties.get("DefaultExpression");
            var nameRaw = _properties.get("Name");
            var nameQuotedRaw = _properties.get("NameQuoted");
            var nameScriptedRaw = _properties.get("NameScripted");
            var nameSurrogateRaw = _properties.get("NameSurrogate");
            var notNullRaw = _properties.get("NotNull");
            var onUpdateRaw = _properties.get("OnUpdate");
            var outdatedRaw = _properties.get("Outdated");
            var positionRaw = _properties.get("Position");
            var sequenceIdentityRaw = _properties.get("SequenceIdentity");

            _obj.setColumnKind(columnKindRaw != null ? PropertyConverter.importColumnKind(columnKindRaw) : ColumnKind.NORMAL);
            _obj.setComment(commentRaw != null ? PropertyConverter.importString(commentRaw) : null);
            _obj.setDataType(dataTypeRaw != null ? PropertyConverter.importDataType(dataTypeRaw) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpressionRaw != null ? PropertyConverter.importString(defaultExpressionRaw) : null);
            _obj.setName(nameRaw != null ? PropertyConverter.importString(nameRaw) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedRaw != null ? PropertyConverter.importBoolean(nameQuotedRaw) : false);
            _obj.setNameScripted(nameScriptedRaw != null ? PropertyConverter.importBoolean(nameScriptedRaw) : false);
            _obj.setNameSurrogate(nameSurrogateRaw != null ? PropertyConverter.importBoolean(nameSurrogateRaw) : false);
            _obj.setNotNull(notNullRaw != null ? PropertyConverter.importBoolean(notNullRaw) : false);
            _obj.setOnUpdate(onUpdateRaw != null ? PropertyConverter.importString(onUpdateRaw) : null);
            _obj.setOutdated(outdatedRaw != null ? PropertyConverter.importBoolean(outdatedRaw) : false);
            // Position is parsed as a short, matching the short field. A column index must fit in
            // -32768..32767.
            _obj.setPosition(positionRaw != null ? PropertyConverter.importShort(positionRaw) : (short)0);
            _obj.setSequenceIdentity(sequenceIdentityRaw != null ? PropertyConverter.importSequenceIdentity(sequenceIdentityRaw) : null);
            // The collation reference is read through the meta object's COLLATION_REF entry rather
            // than through a plain key lookup like the fields above.
            _obj.setCollationRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), COLLATION_REF, _properties));
          }


          /**
           * The order here is alphabetical by property name, the same as the order in
           * exportProperties and importProperties. The default given in each entry must match the
           * field's initial value and the import fallback. The last flag is true for Outdated and
           * Position only.
           */
          static final BasicMetaProperty<MysqlTableColumn, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(LightTableColumn.COLUMN_KIND, ColumnKind.NORMAL, (element -> ((MysqlBaseTableColumn)element).getColumnKind()), ((element, value) -> ((MysqlBaseTableColumn)element).setColumnKind((ColumnKind) value)), false),
          new BasicMetaProperty<>(LightTableColumn.COMMENT, null, (element -> ((BasicNamedElement)element).getComment()), ((element, value) -> ((BasicModNamedElement)element).setComment((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (element -> ((BasicTypedElement)element).getDataType()), ((element, value) -> ((BasicModTypedElement)element).setDataType((DataType) value)), false),
          new BasicMetaProperty<>(LightTableColumn.DEFAULT_EXPRESSION, null, (element -> ((BasicTypedElement)element).getDefaultExpression()), ((element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME, ModelConsts.NO_NAME, (element -> ((BasicNamedElement)element).getName()), ((element, value) -> ((BasicModNamedElement)element).setName((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME_QUOTED, false, (element -> ((BasicNamedElement)element).isNameQuoted()), ((element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME_SCRIPTED, false, (element -> ((BasicNamedElement)element).isNameScripted()), ((element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NAME_SURROGATE, false, (element -> ((BasicNamedElement)element).isNameSurrogate()), ((element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.NOT_NULL, false, (element -> ((BasicTypedElement)element).isNotNull()), ((element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean) value)), false),
          new BasicMetaProperty<>(LightTableColumn.ON_UPDATE, null, (element -> ((MysqlBaseTableColumn)element).getOnUpdate_2()), ((element, value) -> ((MysqlBaseTableColumn)element).setOnUpdate((String) value)), false),
          new BasicMetaProperty<>(LightTableColumn.OUTDATED, false, (element -> ((BasicElement)element).isOutdated()), ((element, value) -> ((BasicModElement)element).setOutdated((Boolean) value)), true),
          new BasicMetaProperty<>(LightTableColumn.POSITION, (short) 0, (element -> ((BasicArrangedElement)element).getPosition()), ((element, value) -> ((BasicModArrangedElement)element).setPosition((Short) value)), true),
          new BasicMetaProperty<>(LightTableColumn.SEQUENCE_IDENTITY, null, (element -> ((BasicTableColumn)element).getSequenceIdentity()), ((element, value) -> ((BasicModTableColumn)element).setSequenceIdentity((SequenceIdentity) value)), false),
          };


          /**
           * There is one reference, the collation, with an empty list of dependent property ids.
           */
          static final BasicMetaReference<MysqlTableColumn, ?>[] _REFERENCES = {
          new BasicMetaReference<>(LightTableColumn.COLLATION_REF, 1, (element -> ((MysqlBaseTableColumn)element).getCollation()), (element -> ((MysqlBaseTableColumn)element).getCollationRef()), ((element, value) -> ((MysqlBaseTableColumn)element).setCollationRef((BasicReference) value)), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };
          /**
           * The meta object creates columns through the LightTableColumn constructor and reads
           * them through the static importProperties. It passes null for child meta objects, which
           * agrees with hasChildren always returning false.
           */
          static BasicMetaObject<MysqlTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MysqlTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);


          @Override
          public @NotNull BasicMetaObject<MysqlTableColumn> getMetaObject() {
            BasicMetaObject<MysqlTableColumn> object = META;
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }
        }
      }
    }
  }

}
