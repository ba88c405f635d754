package com.intellij.database.dialects.snowflake.model;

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
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Snowflake model; META at the bottom builds an instance from a ModelTextStorage, so every root
 * created through META shares this class's meta objects.
 */
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Model root. Like the nested database, schema and table classes, it declares no references:
   * their _REFERENCES arrays are null.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {
    private int myHashCode;

    /**
     * Root flags are packed into one byte as shift and mask pairs: a nullable enum in bits 0 and 1
     * (mask 3, starting as null) and a boolean at bit 2 (mask 4, starting false). Any new flag
     * needs bits outside masks 3 and 4, and the total must fit in the byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Database element. Its comment starts null and its name starts as the deduplicated
     * ModelConsts.NO_NAME placeholder, the same defaults the nested schema, table and column use.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements SFlakeTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<SFlakeTable, ?>[] _REFERENCES = null;

          /**
           * Column element. Scalar fields live here, five booleans share the _compact0 byte, and
           * naming, identity and ordering are delegated to SFlakeGeneratedModelUtil.
           */
          static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements SFlakeTableColumn {
            private int myHashCode;

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Same as identity(true), so the default identity includes surrogate parts.
             */
            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is defined only between columns; any other element kind compares as 0, i.e.
             * unordered.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // The instanceof check is what makes the BasicArrangedElement cast of other below
              // succeed; removing it risks a ClassCastException for non-column elements.
              if (!(other instanceof SFlakeTableColumn)) {
                return 0;
              }
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return SFlakeGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              SFlakeGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return SFlakeGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              SFlakeGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 notNull, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Nullable
            private String myCollation = null;

            @Override
            @Nullable
            public String getCollation() {
              return myCollation;
            }

            /**
             * Each setter calls checkFrozen() before writing, so a frozen element is rejected
             * before any field changes. Strings go through deduplicate/deduplicateNullable so
             * equal values can share one instance.
             */
            @Override
            public void setCollation(@Nullable String collation) {
              checkFrozen();
              myCollation = deduplicateNullable(collation);
            }

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            /**
             * Stored without deduplication; callers pass ModelConsts.NO_DATA_TYPE rather than null
             * to mean "no type".
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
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

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            /**
             * The mask isolates bit 2, so the other packed flags keep their values. For example,
             * with notNull set (1), setting nameQuoted gives 1 | 4 = 5, and clearing it again
             * gives 1.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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
             * A short, so positions are limited to -32768..32767; 0 is the default and is not
             * exported.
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

            @Nullable
            private SequenceIdentity mySequenceIdentity = null;

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return mySequenceIdentity;
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              checkFrozen();
              mySequenceIdentity = sequenceIdentity;
            }

            /**
             * A column never has children; this matches the null child-meta array passed to META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are emitted: null strings, NO_DATA_TYPE, NO_NAME, false
             * flags and position 0 are skipped. importProperties maps each missing key back to
             * that same default, so an export/import round trip restores the element. Changing a
             * default means changing this method, importProperties and _PROPERTIES together.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String v = getCollation();
                if (v != null) {
                  consumer.accept("Collation", PropertyConverter.export(v));
                }
              }
              {
                String v = getComment();
                if (v != null) {
                  consumer.accept("Comment", PropertyConverter.export(v));
                }
              }
              {
                DataType v = getDataType();
                // Name and data type are compared with eq against their placeholder constants; a
                // real value equal to the placeholder would be dropped here and come back as the
                // placeholder.
                if (v != null && !eq(v, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(v));
                }
              }
              {
                String v = getDefaultExpression();
                if (v != null) {
                  consumer.accept("DefaultExpression", PropertyConverter.export(v));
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
                // A position of 0 is not written, and import turns a missing key back into
                // (short)0.
                if (v != 0) {
                  consumer.accept("Position", PropertyConverter.export(v));
                }
              }
              {
                SequenceIdentity v = getSequenceIdentity();
                if (v != null) {
                  consumer.accept("SequenceIdentity", PropertyConverter.export(v));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, including those whose key is absent, so importing
             * replaces all column state and resets missing keys to their defaults. Conversion
             * happens inside the setter calls in order, so if one conversion throws, the setters
             * before it have already run.
             */
            static void importProperties(@NotNull SFlakeTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String collation = _properties.get("Collation");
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
              // Each fallback on these lines must equal the default in _PROPERTIES and the value
              // export treats as absent.
              _obj.setCollation(collation != null ? PropertyConverter.importString(collation) : null);
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : null);
            }

            /**
             * Property descriptors: name constant, default value, getter, setter and a final flag.
             * The defaults must match those used by exportProperties and importProperties. The
             * lambdas cast to the base interfaces that declare each accessor, so they work on any
             * element implementing them.
             */
            static final BasicMetaProperty<SFlakeTableColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty(LightTableColumn.COLLATION, null,
                                    element -> ((SFlakeTableColumn)element).getCollation(),
                                    (element, value) -> ((SFlakeTableColumn)element).setCollation((String)value), false),
              new BasicMetaProperty(LightTableColumn.COMMENT, null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(LightTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                    element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(LightTableColumn.DEFAULT_EXPRESSION, null,
                                    element -> ((BasicTypedElement)element).getDefaultExpression(),
                                    (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
              new BasicMetaProperty(LightTableColumn.NAME, ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(LightTableColumn.NAME_QUOTED, false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.NAME_SCRIPTED, false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.NAME_SURROGATE, false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.NOT_NULL, false,
                                    element -> ((BasicTypedElement)element).isNotNull(),
                                    (element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
              new BasicMetaProperty(LightTableColumn.OUTDATED, false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightTableColumn.POSITION, (short)0,
                                    element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
              new BasicMetaProperty(LightTableColumn.SEQUENCE_IDENTITY, null,
                                    element -> ((BasicTableColumn)element).getSequenceIdentity(),
                                    (element, value) ->
                                      ((BasicModTableColumn)element).setSequenceIdentity((SequenceIdentity)value), false)
            };
            static final BasicMetaReference<SFlakeTableColumn, ?>[] _REFERENCES = null;
            /**
             * Column meta object: LightTableColumn::new creates instances, and the static
             * importProperties fills them from name/value pairs. The null child-meta array means
             * columns have no child kinds, in line with hasChildren() returning false.
             */
            static BasicMetaObject<SFlakeTableColumn> META = new BasicMetaObject(ObjectKind.COLUMN, SFlakeTableColumn.class,
                                                                                 LightTableColumn::new, LightTableColumn::importProperties,
                                                                                 _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<SFlakeTableColumn> getMetaObject() {
              return META;
            }
          }
        }
      }

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;
    }

    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;
  }

  /**
   * Snowflake meta model: ties Dbms.SNOWFLAKE to the root meta object and to a factory that casts
   * its argument to ModelTextStorage, so it needs a ModelTextStorage argument.
   */
  public static final BasicMetaModel<SFlakeModel> META =
    new BasicMetaModel(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, textStorage -> new SFlakeImplModel((ModelTextStorage)textStorage));
}
