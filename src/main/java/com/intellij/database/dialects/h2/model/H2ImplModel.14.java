package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"RedundantCast"})
final class H2ImplModel extends BaseModel implements H2Model {
  // The factory builds an empty model over the given text storage. LightRoot.META describes the
  // tree shape: root, then database, schema, table and column.
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(Dbms.H2, LightRoot.META, H2Model.class,
                                                                          (ModelTextStorage textStorage) -> new H2ImplModel(textStorage));

  static final class LightRoot extends LightBaseRoot implements H2Root {
    /**
     * Bits 0 and 1 (mask 3) hold a nullable enum that starts as null, and bit 2 (mask 4) holds a
     * boolean that starts false. Keep these ranges apart if another packed property is added to
     * this byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;

    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, LightDatabase.META);

    static final class LightDatabase extends LightBaseRegularElement implements H2Database {
      /**
       * Every light element starts with the shared NO_NAME instance, so the name stays non-null
       * before any setter runs.
       */
      private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements H2Schema {
        private @Nullable String myComment = null;

        private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements H2Table {
          private @Nullable String myComment = null;

          private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightTableColumn extends LightBaseRegularElement implements H2TableColumn {

            @Override
            public boolean isElementSurrogate() {
              // The surrogate, auto-increment, computed and auto-created states are worked out by
              // H2GeneratedModelUtil from this column and have no fields of their own here.
              // setAutoInc and setComputed also go through that helper rather than through
              // checkFrozen in this class.
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Comparing against anything that is not an H2TableColumn gives 0, so those elements
             * are treated as equal in display order rather than being rejected.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof H2TableColumn otherColumn)) return 0;
              return H2GeneratedModelUtil.getDisplayOrder(this, otherColumn);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return H2GeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return H2GeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return H2GeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              H2GeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return H2GeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              H2GeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 NotNull, bit 1 Outdated, bit 2 NameQuoted, bit 3 NameScripted, bit 4 NameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            private @Nullable String myCheckExpression = null;


            @Override
            public @Nullable String getCheckExpression() {
              return myCheckExpression;
            }

            @Override
            public void setCheckExpression(@Nullable String checkExpression) {
              checkFrozen();
              // Nullable strings are deduplicated so that equal texts across many columns share
              // one instance. Null is stored as it is and means the column has no check
              // expression.
              myCheckExpression = H2ImplModel.deduplicateNullable(checkExpression);
            }

            private @Nullable String myComment = null;


            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = H2ImplModel.deduplicateNullable(comment);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;


            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              // The data type is stored without deduplication. NO_DATA_TYPE stands for "unset" and
              // is left out on export.
              myDataType = dataType;
            }

            private @Nullable String myDefaultExpression = null;


            @Override
            public @Nullable String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = H2ImplModel.deduplicateNullable(defaultExpression);
            }

            private @NotNull String myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);


            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names are never null. An import with no name falls back to NO_NAME, which export
              // then omits.
              myName = H2ImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 4 and keeps the other four flags,
              // so the setters can run in any order.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            private short myPosition = 0;


            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              // Position is only stored here and is not checked against the table's other columns.
              // Duplicates or gaps are not rejected.
              myPosition = position;
            }

            private @Nullable SequenceIdentity mySequenceIdentity = null;


            @Override
            public @Nullable SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written, so a fresh column exports
             * nothing. Each default here must match the one importProperties restores and the one
             * listed in _PROPERTIES, or a round trip changes the value. For example, a position of
             * 0 is never written and comes back as 0.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String checkExpression = getCheckExpression();
              if (checkExpression != null) consumer.accept("CheckExpression", PropertyConverter.export(checkExpression));
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              DataType dataType = getDataType();
              // NO_DATA_TYPE and NO_NAME are the "unset" defaults and are compared with eq rather
              // than by reference, so an equal imported value is treated as unset too.
              if (dataType != null && !H2ImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              String name = getName();
              if (name != null && !H2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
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
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null) consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, not only the ones present. A missing key resets the
             * column to its default instead of keeping the old value, so importing onto a used
             * column behaves like importing onto a new one. All values are read first and then
             * applied through the setters, so checkFrozen and deduplication run for each one.
             */
            static void importProperties(@NotNull H2TableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String checkExpression = _properties.get("CheckExpression");
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String sequenceIdentity = _properties.get("SequenceIdentity");
              _obj.setCheckExpression(checkExpression != null ? PropertyConverter.importString(checkExpression) : null);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // importShort has to produce a value that fits in a short, because Position is
              // stored as a short.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            }

            /**
             * Each entry lists the property, its default, a getter and a setter. The defaults here
             * must match the export and import code above. Outdated and Position are the only
             * entries whose last argument is true.
             */
            final static BasicMetaProperty<H2TableColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(CHECK_EXPRESSION, null, (x) -> x.getCheckExpression(), (x, v) -> x.setCheckExpression((String)v), false),
              new BasicMetaProperty<>(COMMENT, null, (x) -> x.getComment(), (x, v) -> x.setComment((String)v), false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (x) -> x.getDataType(), (x, v) -> x.setDataType((DataType)v), false),
              new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, (x) -> x.getDefaultExpression(), (x, v) -> x.setDefaultExpression((String)v), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (x) -> x.getName(), (x, v) -> x.setName((String)v), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, (x) -> x.isNameQuoted(), (x, v) -> x.setNameQuoted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, (x) -> x.isNameScripted(), (x, v) -> x.setNameScripted((Boolean)v), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, (x) -> x.isNameSurrogate(), (x, v) -> x.setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty<>(NOT_NULL, false, (x) -> x.isNotNull(), (x, v) -> x.setNotNull((Boolean)v), false),
              new BasicMetaProperty<>(OUTDATED, false, (x) -> x.isOutdated(), (x, v) -> x.setOutdated((Boolean)v), true),
              new BasicMetaProperty<>(POSITION, (short)0, (x) -> x.getPosition(), (x, v) -> x.setPosition((Short)v), true),
              new BasicMetaProperty<>(SEQUENCE_IDENTITY, null, (x) -> x.getSequenceIdentity(), (x, v) -> x.setSequenceIdentity((SequenceIdentity)v), false)
            };

            final static BasicMetaReference<H2TableColumn, ?>[] _REFERENCES = null;

            /**
             * Columns have no child meta objects, which matches hasChildren returning false.
             */
            static BasicMetaObject<H2TableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, H2TableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<H2TableColumn> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
