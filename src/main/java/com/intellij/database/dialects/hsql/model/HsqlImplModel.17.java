package com.intellij.database.dialects.hsql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * The whole model hangs off LightRoot.META, and HsqlImplModel::new is the factory used to create
   * model instances for HSQL.
   */
  public static final BasicMetaModel<HsqlModel> META = new BasicMetaModel<>(Dbms.HSQL, LightRoot.META, HsqlModel.class, HsqlImplModel::new);

  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightView extends LightBaseRegularElement implements HsqlView {
          @Nullable private String myComment = null;
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          static final class LightViewColumn extends LightBaseRegularElement implements HsqlViewColumn {
            @Nullable private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen runs before the field is written, so if it throws, the old value stays
              // in place.
              checkFrozen();
              // Comments may be null, so they go through deduplicateNullable rather than
              // deduplicate.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            // the name flags, not-null and outdated are packed into bits of _compact0
            @Override
            public boolean isNameQuoted() {
              // Each flag uses its own bit: the second argument is the bit index and the third its
              // single-bit mask, so not-null is bit 0 (1), outdated bit 1 (2), quoted bit 2 (4),
              // scripted bit 3 (8) and surrogate bit 4 (16).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The result is cast back to byte, so anything above bit 7 is lost; a new flag must
              // take one of the free bits 5 to 7 with a mask that does not overlap the others.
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

            /**
             * Stored as a short, so positions range from -32768 to 32767.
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
             * Columns have no references, so this is null rather than an empty array.
             */
            static final BasicMetaReference<HsqlViewColumn, ?>[] _REFERENCES = null;

            /**
             * The defaults here must match those used in exportProperties and importProperties, or
             * a value equal to the default would be dropped on export and come back different on
             * import.
             */
            static final BasicMetaProperty<HsqlViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, v) -> ((BasicModTypedElement)o).setDataType((DataType)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
              new BasicMetaProperty(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, v) -> ((BasicModTypedElement)o).setNotNull((Boolean)v), false),
              new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, v) -> ((BasicModArrangedElement)o).setPosition((Short)v), true)
            };

            /**
             * Matches the null child-kind array in META below: a view column never holds children.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written, so an untouched column
             * exports nothing; a non-null comment is written even when it is empty.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String v = getComment();
                if (v != null) {
                  consumer.accept("Comment", PropertyConverter.export(v));
                }
              }
              {
                DataType v = getDataType();
                if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(v));
                }
              }
              {
                String v = getName();
                if (v != null && !eq(v, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNameQuoted();
                if (v) {
                  consumer.accept("NameQuoted", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNameScripted();
                if (v) {
                  consumer.accept("NameScripted", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNameSurrogate();
                if (v) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isNotNull();
                if (v) {
                  consumer.accept("NotNull", PropertyConverter.export(v));
                }
              }
              {
                boolean v = isOutdated();
                if (v) {
                  consumer.accept("Outdated", PropertyConverter.export(v));
                }
              }
              {
                short v = getPosition();
                // Position 0 is the default and is omitted; any other short value, negative ones
                // included, is written.
                if (v != 0) {
                  consumer.accept("Position", PropertyConverter.export(v));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * All keys are read first and every setter is then called, so importing into an
             * existing column resets each property whose key is absent to its default instead of
             * keeping the old value.
             */
            static void importProperties(@NotNull HsqlViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _comment = _properties.get("Comment");
              String _dataType = _properties.get("DataType");
              String _name = _properties.get("Name");
              String _nameQuoted = _properties.get("NameQuoted");
              String _nameScripted = _properties.get("NameScripted");
              String _nameSurrogate = _properties.get("NameSurrogate");
              String _notNull = _properties.get("NotNull");
              String _outdated = _properties.get("Outdated");
              String _position = _properties.get("Position");
              // A missing key maps back to the same default that export skipped, so an export
              // followed by an import gives the same column.
              _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
              _obj.setDataType(_dataType != null ? PropertyConverter.importDataType(_dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setNotNull(_notNull != null ? PropertyConverter.importBoolean(_notNull) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
            }

            /**
             * The null final argument means this kind declares no child kinds.
             */
            static BasicMetaObject<HsqlViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, HsqlViewColumn.class, LightViewColumn::new,
                                    LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<HsqlViewColumn> getMetaObject() {
              return META;
            }
          }

          static final BasicMetaReference<HsqlView, ?>[] _REFERENCES = null;

          /**
           * Columns are the only child kind a view declares.
           */
          static BasicMetaObject<HsqlView> META =
            new BasicMetaObject<>(ObjectKind.VIEW, HsqlView.class, LightView::new,
                                  LightView::importProperties, LightView._PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META});

          @NotNull
          @Override
          public BasicMetaObject<HsqlView> getMetaObject() {
            return META;
          }
        }

        static final BasicMetaReference<HsqlSchema, ?>[] _REFERENCES = null;

        /**
         * This list fixes which element kinds a schema may hold; a kind left out here cannot be
         * attached under a schema.
         */
        static BasicMetaObject<HsqlSchema> META =
          new BasicMetaObject<>(ObjectKind.SCHEMA, HsqlSchema.class, LightSchema::new,
                                LightSchema::importProperties, LightSchema._PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDefType.META, LightRoutine.META, LightSequence.META, LightSynonym.META, LightTable.META, LightView.META});

        @NotNull
        @Override
        public BasicMetaObject<HsqlSchema> getMetaObject() {
          return META;
        }
      }

      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;
    }

    /**
     * Root flags share one byte with a different layout from view columns: a two-bit mask 3 at bit
     * 0 holds a nullable enum and bit 2 (mask 4) holds a boolean, both starting as null and false.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    /**
     * Databases are the only child kind declared under the root, so schemas and everything below
     * them are reached through a database.
     */
    static BasicMetaObject<HsqlRoot> META =
      new BasicMetaObject<>(ObjectKind.ROOT, HsqlRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightDatabase.META});

  }
}
