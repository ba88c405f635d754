package com.intellij.database.dialects.hsql.model;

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
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  static final class LightRoot extends LightBaseRoot implements com.intellij.database.dialects.hsql.model.HsqlRoot {
    static final class LightDatabase extends LightBaseRegularElement implements com.intellij.database.dialects.hsql.model.HsqlDatabase {
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements com.intellij.database.dialects.hsql.model.HsqlSchema {
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements com.intellij.database.dialects.hsql.model.HsqlTable {
          private @Nullable String myComment = null;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlTable, ?>[] _REFERENCES = null;

          static final class LightTableColumn extends LightBaseRegularElement implements com.intellij.database.dialects.hsql.model.HsqlTableColumn {
            private @Nullable String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The frozen check comes before the write, so a rejected call leaves the old comment
              // in place. Every setter below follows the same order.
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              DataType value = myDataType;

              if (value == null) $$$reportNull$$$0(8);

              return value;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);

              checkFrozen();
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
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            /**
             * Unnamed columns hold NO_NAME instead of null. Export treats NO_NAME as "no name" and
             * leaves it out.
             */
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String value = myName;

              if (value == null) $$$reportNull$$$0(10);

              return value;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) $$$reportNull$$$0(11);

              checkFrozen();
              myName = deduplicate(name);
            }

            /**
             * Each column flag owns one bit of this byte, with the mask always equal to 1 <<
             * shift: NotNull 0/1, Outdated 1/2, NameQuoted 2/4, NameScripted 3/8, NameSurrogate
             * 4/16. Because the parts are OR-ed together, masks must never overlap. Bits 5 to 7
             * are free, and anything past bit 7 is lost by the byte cast.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2));

            @Override
            public boolean isNameQuoted() {
              // The shift and mask here must match those in the initializer and in setNameQuoted.
              // A mismatch would read or overwrite another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact replaces only this flag's bit and keeps the other four flags in the
              // byte as they were.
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

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends com.intellij.database.model.basic.BasicElement> toReturn = HsqlGeneratedModelUtil.getPredecessors(this);

              if (toReturn == null) {
                $$$reportNull$$$0(4);
              }

              return toReturn;
            }

            /**
             * A column is always a leaf in this model.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements that are not columns all share order 0. Only column-to-column ordering is
             * delegated.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
              if (element == null) $$$reportNull$$$0(5);

              if (!(element instanceof com.intellij.database.dialects.hsql.model.HsqlTableColumn)) return 0;

              return HsqlGeneratedModelUtil.getDisplayOrder(this, (com.intellij.database.dialects.hsql.model.HsqlTableColumn) element);
            }

            @Override
            public boolean isAutoInc() {
              return HsqlGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              // The value is forwarded to HsqlGeneratedModelUtil and not stored in a field here,
              // so it is not part of export, import or _PROPERTIES. The same holds for
              // setComputed.
              HsqlGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return HsqlGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              HsqlGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              String toReturn = HsqlGeneratedModelUtil.identity(this, includingSurrogate);

              if (toReturn == null) {
                $$$reportNull$$$0(6);
              }

              return toReturn;
            }

            @Override
            public @NotNull String getDisplayName() {
              String toReturn = HsqlGeneratedModelUtil.getDisplayName(this);

              if (toReturn == null) {
                $$$reportNull$$$0(7);
              }

              return toReturn;
            }

            /**
             * A property is written only when it differs from its default: null, NO_DATA_TYPE,
             * NO_NAME, false or 0. importProperties maps every missing key back to that same
             * default, so an export followed by an import gives back the same column.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(12);

              {
                String toExport = getComment();

                if (toExport != null) consumer.accept("Comment", PropertyConverter.export(toExport));
              }

              {
                DataType toExport = getDataType();

                // The null test never succeeds because the getter is @NotNull. The real filter is
                // the comparison with NO_DATA_TYPE.
                if (toExport != null && !eq(toExport, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(toExport));
              }

              {
                String toExport = getDefaultExpression();

                if (toExport != null) consumer.accept("DefaultExpression", PropertyConverter.export(toExport));
              }

              {
                String toExport = getName();

                if (toExport != null && !eq(toExport, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNameQuoted();

                if (toExport) consumer.accept("NameQuoted", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNameScripted();

                if (toExport) consumer.accept("NameScripted", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNameSurrogate();

                if (toExport) consumer.accept("NameSurrogate", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isNotNull();

                if (toExport) consumer.accept("NotNull", PropertyConverter.export(toExport));
              }

              {
                boolean toExport = isOutdated();

                if (toExport) consumer.accept("Outdated", PropertyConverter.export(toExport));
              }

              {
                short toExport = getPosition();

                // Position 0 is the default and is not exported, so a column whose position really
                // is 0 looks the same as one with no position set.
                if (toExport != 0) consumer.accept("Position", PropertyConverter.export(toExport));
              }

              {
                SequenceIdentity toExport = getSequenceIdentity();

                if (toExport != null) consumer.accept("SequenceIdentity", PropertyConverter.export(toExport));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              if (properties == null) $$$reportNull$$$0(13);

              // The static overload takes the interface rather than this class, so META can use it
              // as its import function for any HsqlTableColumn.
              importProperties(this, properties);
            }

            /**
             * Every property is assigned, including those whose key is absent, which are reset to
             * their default. Importing into a column that already has values therefore never
             * leaves any old value behind. The key strings must stay identical to those in
             * exportProperties.
             */
            static void importProperties(@NotNull com.intellij.database.dialects.hsql.model.HsqlTableColumn obj, @NotNull NameValueGetter<String> properties) {
              if (obj == null) $$$reportNull$$$0(14);

              if (properties == null) $$$reportNull$$$0(15);

              {
                String value = properties.get("Comment");

                obj.setComment(value != null ? PropertyConverter.importString(value) : null);
              }

              {
                String value = properties.get("DataType");

                // A missing DataType key resets the column to NO_DATA_TYPE, which is never null.
                obj.setDataType(value != null ? PropertyConverter.importDataType(value) : ModelConsts.NO_DATA_TYPE);
              }

              {
                String value = properties.get("DefaultExpression");

                obj.setDefaultExpression(value != null ? PropertyConverter.importString(value) : null);
              }

              {
                String value = properties.get("Name");

                // A missing Name key resets the column to NO_NAME, which is the value export
                // omits.
                obj.setName(value != null ? PropertyConverter.importString(value) : ModelConsts.NO_NAME);
              }

              {
                String value = properties.get("NameQuoted");

                obj.setNameQuoted(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("NameScripted");

                obj.setNameScripted(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("NameSurrogate");

                obj.setNameSurrogate(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("NotNull");

                obj.setNotNull(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("Outdated");

                obj.setOutdated(value != null ? PropertyConverter.importBoolean(value) : false);
              }

              {
                String value = properties.get("Position");

                // The cast is needed because the literal 0 is an int and the ternary must yield a
                // short.
                obj.setPosition(value != null ? PropertyConverter.importShort(value) : (short)0);
              }

              {
                String value = properties.get("SequenceIdentity");

                obj.setSequenceIdentity(value != null ? PropertyConverter.importSequenceIdentity(value) : null);
              }
            }

            /**
             * Each default here must equal the field's initial value and the value
             * exportProperties skips. Otherwise defaults would be exported, or absent keys would
             * import a different value. Entries follow the same order as export and import.
             */
            static final com.intellij.database.model.meta.BasicMetaProperty<com.intellij.database.dialects.hsql.model.HsqlTableColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty<HsqlTableColumn, String>(LightTableColumn.COMMENT, null, (obj) -> ((BasicNamedElement)obj).getComment(), (obj, v) -> ((BasicModNamedElement)obj).setComment(v), false),
              new BasicMetaProperty<HsqlTableColumn, DataType>(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE, (obj) -> ((BasicTypedElement)obj).getDataType(), (obj, v) -> ((BasicModTypedElement)obj).setDataType(v), false),
              new BasicMetaProperty<HsqlTableColumn, String>(LightTableColumn.DEFAULT_EXPRESSION, null, (obj) -> ((BasicTypedElement)obj).getDefaultExpression(), (obj, v) -> ((BasicModTypedElement)obj).setDefaultExpression(v), false),
              new BasicMetaProperty<HsqlTableColumn, String>(LightTableColumn.NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, v) -> ((BasicModNamedElement)obj).setName(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, v) -> ((BasicModNamedElement)obj).setNameScripted(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.NOT_NULL, false, (obj) -> ((BasicTypedElement)obj).isNotNull(), (obj, v) -> ((BasicModTypedElement)obj).setNotNull(v), false),
              new BasicMetaProperty<HsqlTableColumn, Boolean>(LightTableColumn.OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, v) -> ((BasicModElement)obj).setOutdated(v), true),
              new BasicMetaProperty<HsqlTableColumn, Short>(LightTableColumn.POSITION, (short)0, (obj) -> ((BasicArrangedElement)obj).getPosition(), (obj, v) -> ((BasicModArrangedElement)obj).setPosition(v), true),
              new BasicMetaProperty<HsqlTableColumn, SequenceIdentity>(LightTableColumn.SEQUENCE_IDENTITY, null, (obj) -> ((BasicTableColumn)obj).getSequenceIdentity(), (obj, v) -> ((BasicModTableColumn)obj).setSequenceIdentity(v), false)
            };

            static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlTableColumn, ?>[] _REFERENCES = null;

            /**
             * The null child array means a column has no nested object kinds, which matches
             * hasChildren returning false. The constructor reference and the static
             * importProperties make up the factory pair used to rebuild columns.
             */
            static com.intellij.database.model.meta.BasicMetaObject<com.intellij.database.dialects.hsql.model.HsqlTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, HsqlTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull BasicMetaObject<HsqlTableColumn> getMetaObject() {
              BasicMetaObject<HsqlTableColumn> value = META;

              if (value == null) $$$reportNull$$$0(16);

              return value;
            }
          }
        }
      }
    }

    /**
     * Bit 2 (mask 4) holds a boolean, and mask 3 spans bits 0 and 1 for a nullable enum. The
     * enum's compact code, counting null, therefore has only four values to use.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final com.intellij.database.model.meta.BasicMetaReference<com.intellij.database.dialects.hsql.model.HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database. The database in turn nests schema, table and
     * column as inner classes.
     */
    static BasicMetaObject<HsqlRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightDatabase.META});
  }

  /**
   * The factory casts its argument to ModelTextStorage, so passing any other type fails with a
   * ClassCastException.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, (c) -> new HsqlImplModel((ModelTextStorage)c));
}
