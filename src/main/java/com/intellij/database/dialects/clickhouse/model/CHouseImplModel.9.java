package com.intellij.database.dialects.clickhouse.model;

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
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * The factory casts the text storage to ModelTextStorage, so any other storage type fails with
   * ClassCastException when the model is created.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(
    Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, (textStorage) -> new CHouseImplModel((ModelTextStorage)textStorage)
  );

  static final class LightRoot extends LightBaseRoot implements CHouseRoot {

    /**
     * The root packs a boolean (shift 2, mask 4) and a nullable enum (shift 0, mask 3) into one
     * byte. Both start at their false/null encodings.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final BasicMetaReference<CHouseRoot, ?> [] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema {

      /**
       * The schema name starts as the deduplicated NO_NAME placeholder, the same default the
       * column uses.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CHouseSchema, ?> [] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements CHouseTable {

        /**
         * A null comment means no comment is set.
         */
        private @Nullable String myComment = null;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<CHouseTable, ?> [] _REFERENCES = null;

        static final class LightTableColumn extends LightBaseRegularElement implements CHouseTableColumn {

          public boolean isElementSurrogate() {
            return CHouseGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(final @NotNull BasicElement other) {
            // A null argument throws IllegalArgumentException with code 5 before any comparison is
            // made.
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Elements that are not columns get 0, so no ordering is imposed between a column and
            // anything else.
            if (!(other instanceof CHouseTableColumn)) {
              return 0;
            }
            return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseTableColumn)other);
          }

          public @NotNull String identity(final boolean includingSurrogate) {
            final String s = CHouseGeneratedModelUtil.identity(this, includingSurrogate);
            // A null identity from the helper is raised as an IllegalStateException with code 6.
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          public @NotNull String getDisplayName() {
            final String displayName = CHouseGeneratedModelUtil.getDisplayName(this);
            // A null display name from the helper is raised as an IllegalStateException with code
            // 7.
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          public boolean isAutoInc() {
            return CHouseGeneratedModelUtil.isAutoInc(this);
          }

          public void setAutoInc(final boolean autoInc) {
            CHouseGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          public boolean isComputed() {
            return CHouseGeneratedModelUtil.isComputed(this);
          }

          public void setComputed(final boolean computed) {
            CHouseGeneratedModelUtil.setComputed(this, computed);
          }

          public @Nullable SequenceIdentity getSequenceIdentity() {
            return CHouseGeneratedModelUtil.getSequenceIdentity(this);
          }

          public void setSequenceIdentity(final @Nullable SequenceIdentity sequenceIdentity) {
            CHouseGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          /**
           * Reads through getAutoCreated, so the name used here differs from the helper's name.
           */
          public boolean isAutoCreated() {
            return CHouseGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bits 0-1 column kind, 2 not null, 3 outdated, 4 name quoted, 5 name scripted, 6 name surrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactEnum((ColumnKind)ColumnKind.NORMAL), 0, 3)
          );

          @Override
          public @NotNull ColumnKind getColumnKind() {
            final com.intellij.database.model.properties.ColumnKind ot;
            // Decodes bits 0-1 back into a ColumnKind. If the result is null, code 8 is raised as
            // an IllegalStateException.
            ot = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 3), com.intellij.database.model.properties.ColumnKind.class);
            if (ot == null) {
              $$$reportNull$$$0(8);
            }
            return ot;
          }

          @Override
          public void setColumnKind(final @NotNull ColumnKind columnKind) {
            if (columnKind == null) {
              $$$reportNull$$$0(9);
            }
            // The frozen check runs before the write. Keep that order in every setter so that no
            // field changes before the check has run.
            checkFrozen();
            // Mask 3 at shift 0 rewrites only bits 0-1 and keeps the boolean flags above them, so
            // the ColumnKind code must fit in two bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum((com.intellij.database.model.properties.ColumnKind)columnKind), 0, 3);
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(final @Nullable String comment) {
            checkFrozen();
            // Nullable strings go through deduplicateNullable, and null is accepted here.
            myComment = deduplicateNullable(comment);
          }

          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() {
            // The field is read once into a local, so the null check and the returned value see
            // the same reference.
            final DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(10);
            }
            return myDataType;
          }

          @Override
          public void setDataType(final @NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myDataType = dataType;
          }

          private @Nullable String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(final @Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            // The field is read once into a local, so the null check and the return see the same
            // value.
            final String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(12);
            }
            return myName;
          }

          @Override
          public void setName(final @NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            // Names always go through deduplicate, including the NO_NAME default set by the field
            // initializer.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)nameSurrogate), 6, 64);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNotNull(final boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)notNull), 2, 4);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((boolean)outdated), 3, 8);
          }

          /**
           * Position is a short with default 0. Export leaves out 0 and import restores 0 when the
           * key is missing, so the two cases cannot be told apart.
           */
          private short myPosition = (short)0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(final short position) {
            checkFrozen();
            myPosition = position;
          }

          /**
           * Columns never have child elements, which matches the null child list in META.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from the defaults are written out. These defaults are NORMAL,
           * null, NO_DATA_TYPE, NO_NAME, false and 0. They must stay the same as the field
           * initializers, the fallbacks in importProperties and the entries in _PROPERTIES. If
           * they drift apart, a value equal to one default but not the other is lost on the round
           * trip.
           */
          @Override
          public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            final ColumnKind columnKind;
            // The kind is compared with NORMAL through eq, and only a non-NORMAL kind is exported.
            columnKind = getColumnKind();
            if (
              columnKind != null &&
              !eq(columnKind, (ColumnKind)ColumnKind.NORMAL)
            ) {
              consumer.accept("ColumnKind", PropertyConverter.export(columnKind));
            }
            final String comment;
            comment = getComment();
            if (
              comment != null
            ) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final DataType dataType;
            dataType = getDataType();
            // NO_DATA_TYPE marks a column with no data type and is left out of the export.
            if (
              dataType != null &&
              !eq(dataType, ModelConsts.NO_DATA_TYPE)
            ) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            final String defaultExpression;
            defaultExpression = getDefaultExpression();
            if (
              defaultExpression != null
            ) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            final String name;
            name = getName();
            // NO_NAME is the placeholder name. It is left out of the export and restored by import
            // when the key is missing.
            if (
              name != null &&
              !eq(name, ModelConsts.NO_NAME)
            ) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted;
            nameQuoted = isNameQuoted();
            // Boolean flags are exported only when true, because import treats a missing key as
            // false.
            if (
              nameQuoted
            ) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted;
            nameScripted = isNameScripted();
            if (
              nameScripted
            ) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate;
            nameSurrogate = isNameSurrogate();
            if (
              nameSurrogate
            ) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final boolean notNull;
            notNull = isNotNull();
            if (
              notNull
            ) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            final boolean outdated;
            outdated = isOutdated();
            if (
              outdated
            ) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final short position;
            position = getPosition();
            if (
              position != 0
            ) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(final @NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            // Delegates to the static form so META can use one method reference for any
            // CHouseTableColumn, not just this class.
            importProperties(this, _properties);
          }

          /**
           * Sets every property, so a key that is absent resets that property to its default
           * instead of keeping the current value. Import therefore replaces the whole state rather
           * than merging into it.
           */
          static void importProperties(final @NotNull CHouseTableColumn _obj, final @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            final String columnKind;
            columnKind = _properties.get("ColumnKind");
            final String comment;
            comment = _properties.get("Comment");
            final String dataType;
            dataType = _properties.get("DataType");
            final String defaultExpression;
            defaultExpression = _properties.get("DefaultExpression");
            final String name;
            name = _properties.get("Name");
            final String nameQuoted;
            nameQuoted = _properties.get("NameQuoted");
            final String nameScripted;
            nameScripted = _properties.get("NameScripted");
            final String nameSurrogate;
            nameSurrogate = _properties.get("NameSurrogate");
            final String notNull;
            notNull = _properties.get("NotNull");
            final String outdated;
            outdated = _properties.get("Outdated");
            final String position;
            position = _properties.get("Position");
            // All keys are read before any setter runs. The setters call checkFrozen, so on a
            // frozen object the first setter can stop the import.
            _obj.setColumnKind(
              columnKind != null ? PropertyConverter.importColumnKind(columnKind) : (ColumnKind)ColumnKind.NORMAL
            );
            _obj.setComment(
              comment != null ? PropertyConverter.importString(comment) : null
            );
            _obj.setDataType(
              dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE
            );
            _obj.setDefaultExpression(
              defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null
            );
            _obj.setName(
              name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME
            );
            _obj.setNameQuoted(
              nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false
            );
            _obj.setNameScripted(
              nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false
            );
            _obj.setNameSurrogate(
              nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false
            );
            _obj.setNotNull(
              notNull != null ? PropertyConverter.importBoolean(notNull) : false
            );
            _obj.setOutdated(
              outdated != null ? PropertyConverter.importBoolean(outdated) : false
            );
            _obj.setPosition(
              position != null ? PropertyConverter.importShort(position) : (short)0
            );
          }

          /**
           * Each entry holds the key, the default, a getter and a setter. The defaults repeat
           * those used by export and import. The final flag is true only for OUTDATED and
           * POSITION.
           */
          static final BasicMetaProperty<CHouseTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {

            new BasicMetaProperty<>(
              LightTableColumn.COLUMN_KIND,
              (ColumnKind)ColumnKind.NORMAL,
              (_obj) -> ((CHouseTableColumn)_obj).getColumnKind(),
              (_obj, _val) -> ((CHouseTableColumn)_obj).setColumnKind((ColumnKind)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.COMMENT,
              null,
              (_obj) -> ((BasicNamedElement)_obj).getComment(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setComment((java.lang.String)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              (_obj) -> ((BasicTypedElement)_obj).getDataType(),
              (_obj, _val) -> ((BasicModTypedElement)_obj).setDataType((com.intellij.database.model.DataType)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.DEFAULT_EXPRESSION,
              null,
              (_obj) -> ((BasicTypedElement)_obj).getDefaultExpression(),
              (_obj, _val) -> ((BasicModTypedElement)_obj).setDefaultExpression((java.lang.String)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME,
              ModelConsts.NO_NAME,
              (_obj) -> ((BasicNamedElement)_obj).getName(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setName((java.lang.String)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME_QUOTED,
              false,
              (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setNameQuoted((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME_SCRIPTED,
              false,
              (_obj) -> ((BasicNamedElement)_obj).isNameScripted(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setNameScripted((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NAME_SURROGATE,
              false,
              (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(),
              (_obj, _val) -> ((BasicModNamedElement)_obj).setNameSurrogate((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.NOT_NULL,
              false,
              (_obj) -> ((BasicTypedElement)_obj).isNotNull(),
              (_obj, _val) -> ((BasicModTypedElement)_obj).setNotNull((java.lang.Boolean)_val),
              false),

            new BasicMetaProperty<>(
              LightTableColumn.OUTDATED,
              false,
              (_obj) -> ((BasicElement)_obj).isOutdated(),
              (_obj, _val) -> ((BasicModElement)_obj).setOutdated((java.lang.Boolean)_val),
              true),

            new BasicMetaProperty<>(
              LightTableColumn.POSITION,
              (short)0,
              (_obj) -> ((BasicArrangedElement)_obj).getPosition(),
              (_obj, _val) -> ((BasicModArrangedElement)_obj).setPosition((java.lang.Short)_val),
              true)
            };

          static final BasicMetaReference<CHouseTableColumn, ?> [] _REFERENCES = null;

          /**
           * The column kind has no references and no child kinds. LightTableColumn::new and the
           * static importProperties are what META uses to build and fill columns.
           */
          static BasicMetaObject<CHouseTableColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            CHouseTableColumn.class,
            LightTableColumn::new,
            LightTableColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          /**
           * The local copy lets the null check and the return use the same META reference, and a
           * null raises code 18.
           */
          @Override
          public @NotNull BasicMetaObject<CHouseTableColumn> getMetaObject() {
            final BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(18);
            }
            return object;
          }

          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            Object[] args = new Object[size];
            switch (i) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "columnKind";
                break;
              case 11:
                args[0] = "dataType";
                break;
              case 13:
                args[0] = "name";
                break;
              case 14:
                args[0] = "consumer";
                break;
              case 15:
              case 17:
                args[0] = "_properties";
                break;
              case 16:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
            }
            switch (i) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
              case 6:
                args[1] = "identity";
                break;
              case 4:
                args[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                args[1] = "com/intellij/database/dialects/clickhouse/model/CHouseImplModel$LightRoot$LightSchema$LightTable$LightTableColumn";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getColumnKind";
                break;
              case 10:
                args[1] = "getDataType";
                break;
              case 12:
                args[1] = "getName";
                break;
              case 18:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setColumnKind";
                break;
              case 11:
                args[2] = "setDataType";
                break;
              case 13:
                args[2] = "setName";
                break;
              case 14:
                args[2] = "exportProperties";
                break;
              case 15:
              case 16:
              case 17:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 13:
              case 14:
              case 15:
              case 16:
              case 17:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }

        /**
         * Lists LightTableColumn.META as the only child kind of a table, so a table's children are
         * built through the column META.
         */
        static BasicMetaObject<CHouseTable> META = new BasicMetaObject<>(
          ObjectKind.TABLE,
          CHouseTable.class,
          LightTable::new,
          LightTable::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[] {
            LightTableColumn.META
            }
        );

        /**
         * A null META raises code 19 as an IllegalStateException.
         */
        @Override
        public @NotNull BasicMetaObject<CHouseTable> getMetaObject() {
          final BasicMetaObject object = META;
          if (object == null) {
            $$$reportNull$$$0(19);
          }
          return object;
        }
      }
    }
  }
}
