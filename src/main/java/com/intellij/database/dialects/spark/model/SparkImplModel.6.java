package com.intellij.database.dialects.spark.model;
import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.dialects.hivebase.model.HiveBaseTable;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends BaseModel implements SparkModel {
  static final class LightRoot extends LightBaseRoot implements SparkRoot {
    private int myHashCode;

    /**
     * The root packs one boolean at bit 2 and a nullable enum in bits 0-1. A nullable enum needs a
     * compact value for null as well, so it has three slots left for constants.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 2, 1 << 2)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum((null)), 0, (1 << 2) - 1));
    /**
     * With no references, this array stays null rather than empty.
     */
    static final BasicMetaReference<SparkRoot, ?>[] _REFERENCES = null;

    final static class LightSchema extends LightBaseRegularElement implements SparkSchema {
      private int myHashCode;

      /**
       * Names are deduplicated even for the NO_NAME placeholder, so equal name strings can share
       * one instance.
       */
      @NotNull private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SparkSchema, ?>[] _REFERENCES = null;

      final static class LightTable extends LightBaseRegularElement implements SparkTable {
        private int myHashCode;

        @Nullable private String myComment = null;

        @NotNull private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

        final static class LightTableColumn extends LightBaseRegularElement implements SparkTableColumn {
          private int myHashCode;

          /**
           * Column flags and enums share one byte: bit 7 name surrogate, bit 6 name scripted, bit
           * 5 name quoted, bit 4 outdated, bits 2-3 type, bits 0-1 sorting. The initial value
           * packs the defaults: all flags false, type REGULAR and sorting NONE.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 7, 1 << 7)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 6, 1 << 6)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 5, 1 << 5)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean((false)), 4, 1 << 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum((HiveTableColumnType.REGULAR)), 2, ((1 << 2) - 1) << 2)
          | PropertyConverter.prepareCompact(PropertyConverter.compactEnum((HiveTableColumnSortingOrder.NONE)), 0, (1 << 2) - 1));
          @Nullable private String myComment = null;

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

          private short myPosition = 0;

          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * The parent, family, database and schema are all null in this light element. Code that
           * walks up from a column gets nothing back here.
           */
          @Nullable
          public Table getParent() {
            return null;
          }

          @Nullable
          public ModPositioningNamingFamily<SparkTableColumn> getParentFamily() {
            return null;
          }

          public BasicDatabase getDatabase() {
            return null;
          }

          public SparkSchema getSchema() {
            return null;
          }

          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is stored rather than computed, so whatever sets it is responsible for
           * keeping it consistent with the element's state.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          public String getRealName() {
            return SparkGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          public String getNaturalName() {
            return SparkGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          public String identity() {
            return identity(true);
          }

          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          public boolean isElementSurrogate() {
            return SparkGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Columns are ordered only against other columns. Any other element gives 0, which
            // means no order.
            if (!(other instanceof SparkTableColumn)) return 0;
            return SparkGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SparkTableColumn)other);
          }

          @NotNull
          public String identity(boolean includingSurrogate) {
            return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          public String getDisplayName() {
            return SparkGeneratedModelUtil.getDisplayName(this);
          }

          public boolean isAutoInc() {
            return SparkGeneratedModelUtil.isAutoInc(this);
          }

          public void setAutoInc(boolean autoInc) {
            SparkGeneratedModelUtil.setAutoInc(this, autoInc);
          }

          public boolean isComputed() {
            return SparkGeneratedModelUtil.isComputed(this);
          }

          public void setComputed(boolean computed) {
            SparkGeneratedModelUtil.setComputed(this, computed);
          }

          @Nullable
          public String getDefaultExpression() {
            return SparkGeneratedModelUtil.getDefaultExpression(this);
          }

          public void setDefaultExpression(@Nullable String defaultExpression) {
            SparkGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          public boolean isNotNull() {
            return SparkGeneratedModelUtil.isNotNull(this);
          }

          public void setNotNull(boolean notNull) {
            SparkGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Nullable
          public SequenceIdentity getSequenceIdentity() {
            return SparkGeneratedModelUtil.getSequenceIdentity(this);
          }

          public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
            SparkGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
          }

          public boolean isAutoCreated() {
            return SparkGeneratedModelUtil.getAutoCreated(this);
          }

          @Nullable
          public String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comments go through deduplicateNullable because they may be null. Names use
            // deduplicate because they are @NotNull.
            myComment = SparkImplModel.deduplicateNullable(comment);
          }

          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          public void setDataType(@NotNull DataType dataType) {
            // Every setter calls checkFrozen before it changes anything, so a frozen element is
            // never partly updated by that setter.
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          public String getName() {
            return myName;
          }

          public void setName(@NotNull String name) {
            checkFrozen();
            myName = SparkImplModel.deduplicate(name);
          }

          /**
           * The getter must use the same shift and mask as setNameQuoted and as the initializer. A
           * bit position that differs in any of the three would read or clobber a neighbouring
           * flag.
           */
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the masked bits. The other flags and enums in _compact0
            // keep their values. The result is cast back to byte because bit 7 is in use and int
            // arithmetic would widen it.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((nameQuoted)), 5, 1 << 5);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
          }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((nameScripted)), 6, 1 << 6);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // Bit 7 is the sign bit of the byte. The mask in the getter keeps the extraction
            // correct even when _compact0 is negative.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((nameSurrogate)), 7, 1 << 7);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean((outdated)), 4, 1 << 4);
          }

          public short getPosition() {
            return myPosition;
          }

          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          @NotNull
          public HiveTableColumnSortingOrder getSorting() {
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, (1 << 2) - 1), HiveTableColumnSortingOrder.class);
          }

          public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum((sorting)), 0, (1 << 2) - 1);
          }

          @NotNull
          public HiveTableColumnType getType() {
            // Reading the type uses mask 0b1100 with shift 2. It must match setType and the
            // initializer.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 2, ((1 << 2) - 1) << 2), HiveTableColumnType.class);
          }

          public void setType(@NotNull HiveTableColumnType type) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum((type)), 2, ((1 << 2) - 1) << 2);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Properties equal to their defaults are skipped, so the output lists only the values
           * that differ. The defaults are null comment, NO_DATA_TYPE, NO_NAME, false flags,
           * position 0, sorting NONE and type REGULAR. An importer reading this output has to put
           * these same defaults back for any key that is missing.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            // The null checks on non-null getters are harmless. Only the comparison with the
            // default decides whether the key is written.
            if (dataType != null && !SparkImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null && !SparkImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            // A column at position 0 has no "Position" entry, and it reads back as 0 because that
            // is the field default.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
            HiveTableColumnSortingOrder sorting = getSorting();
            if (sorting != null && !SparkImplModel.eq(sorting, HiveTableColumnSortingOrder.NONE)) {
              consumer.accept("Sorting", PropertyConverter.export(sorting));
            }
            HiveTableColumnType type = getType();
            if (type != null && !SparkImplModel.eq(type, HiveTableColumnType.REGULAR)) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
          }

          /**
           * This calls the static importProperties(SparkTable, ...). The argument is this column,
           * so the call compiles only if that overload accepts the column type.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }
        }

        /**
         * Every key is read first and only then applied. A key that is missing resets its property
         * to the default rather than leaving the current value. For example, a getter with no
         * "BucketsNum" sets bucketsNum to 0. Each setter may throw through checkFrozen if the
         * element is frozen.
         */
        static void importProperties(@NotNull SparkTable _obj, @NotNull NameValueGetter<String> _properties) {
          String bucketsNumValue = _properties.get("BucketsNum");
          String commentValue = _properties.get("Comment");
          String inputDriverValue = _properties.get("InputDriver");
          String inputFormatValue = _properties.get("InputFormat");
          String locationValue = _properties.get("Location");
          String nameValue = _properties.get("Name");
          String nameQuotedValue = _properties.get("NameQuoted");
          String nameScriptedValue = _properties.get("NameScripted");
          String nameSurrogateValue = _properties.get("NameSurrogate");
          String outdatedValue = _properties.get("Outdated");
          String outputDriverValue = _properties.get("OutputDriver");
          String outputFormatValue = _properties.get("OutputFormat");
          String propertiesValue = _properties.get("Properties");
          String rowFormatSerdeValue = _properties.get("RowFormatSerde");
          String serdePropertiesValue = _properties.get("SerdeProperties");
          // The fallback values here must match the defaults declared in _PROPERTIES and the
          // values that export leaves out. Otherwise an export followed by an import would not
          // give back the same element.
          _obj.setBucketsNum(bucketsNumValue != null ? PropertyConverter.importInt(bucketsNumValue) : 0);
          _obj.setComment(commentValue != null ? PropertyConverter.importString(commentValue) : null);
          _obj.setInputDriver(inputDriverValue != null ? PropertyConverter.importString(inputDriverValue) : null);
          _obj.setInputFormat(inputFormatValue != null ? PropertyConverter.importString(inputFormatValue) : null);
          _obj.setLocation(locationValue != null ? PropertyConverter.importString(locationValue) : null);
          _obj.setName(nameValue != null ? PropertyConverter.importString(nameValue) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuotedValue != null ? PropertyConverter.importBoolean(nameQuotedValue) : false);
          _obj.setNameScripted(nameScriptedValue != null ? PropertyConverter.importBoolean(nameScriptedValue) : false);
          _obj.setNameSurrogate(nameSurrogateValue != null ? PropertyConverter.importBoolean(nameSurrogateValue) : false);
          _obj.setOutdated(outdatedValue != null ? PropertyConverter.importBoolean(outdatedValue) : false);
          _obj.setOutputDriver(outputDriverValue != null ? PropertyConverter.importString(outputDriverValue) : null);
          _obj.setOutputFormat(outputFormatValue != null ? PropertyConverter.importString(outputFormatValue) : null);
          // The list-valued properties fall back to an empty list, never null.
          _obj.setProperties(propertiesValue != null ? PropertyConverter.importListOfNameValue(propertiesValue) : Collections.emptyList());
          _obj.setRowFormatSerde(rowFormatSerdeValue != null ? PropertyConverter.importString(rowFormatSerdeValue) : null);
          _obj.setSerdeProperties(serdePropertiesValue != null ? PropertyConverter.importListOfNameValue(serdePropertiesValue) : Collections.emptyList());
        }

        /**
         * Each entry holds a property key, its default, a getter and a setter. The elements are
         * cast to the interface that declares each accessor. The defaults must match the import
         * fallbacks.
         */
        static final BasicMetaProperty<SparkTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightTable.BUCKETS_NUM, 0,
                                element -> ((HiveBaseTable)element).getBucketsNum(),
                                (element, value) -> ((HiveBaseTable)element).setBucketsNum((Integer)value), false),
          new BasicMetaProperty(LightTable.COMMENT, null,
                                element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.INPUT_DRIVER, null,
                                element -> ((HiveBaseTable)element).getInputDriver(),
                                (element, value) -> ((HiveBaseTable)element).setInputDriver((String)value), false),
          new BasicMetaProperty(LightTable.INPUT_FORMAT, null,
                                element -> ((HiveBaseTable)element).getInputFormat(),
                                (element, value) -> ((HiveBaseTable)element).setInputFormat((String)value), false),
          new BasicMetaProperty(LightTable.LOCATION, null,
                                element -> ((HiveBaseTable)element).getLocation(),
                                (element, value) -> ((HiveBaseTable)element).setLocation((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
                                element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
                                element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
                                element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
                                element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
                                element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.OUTPUT_DRIVER, null,
                                element -> ((HiveBaseTable)element).getOutputDriver(),
                                (element, value) -> ((HiveBaseTable)element).setOutputDriver((String)value), false),
          new BasicMetaProperty(LightTable.OUTPUT_FORMAT, null,
                                element -> ((HiveBaseTable)element).getOutputFormat(),
                                (element, value) -> ((HiveBaseTable)element).setOutputFormat((String)value), false),
          new BasicMetaProperty(LightTable.PROPERTIES, Collections.emptyList(),
                                element -> ((HiveBaseElementWithProperties)element).getProperties(),
                                (element, value) -> ((HiveBaseElementWithProperties)element).setProperties((List)value), false),
          new BasicMetaProperty(LightTable.ROW_FORMAT_SERDE, null,
                                element -> ((HiveBaseTable)element).getRowFormatSerde(),
                                (element, value) -> ((HiveBaseTable)element).setRowFormatSerde((String)value), false),
          new BasicMetaProperty(LightTable.SERDE_PROPERTIES, Collections.emptyList(),
                                element -> ((HiveBaseTable)element).getSerdeProperties(),
                                (element, value) -> ((HiveBaseTable)element).setSerdeProperties((List)value), false)};
        static final BasicMetaReference<SparkTable, ?>[] _REFERENCES = null;
      }
    }
  }
}
