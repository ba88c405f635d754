package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.HiveBaseElementWithProperties;
import com.intellij.database.dialects.hivebase.model.HiveBaseTable;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;
    /**
     * The root declares no references, and the field is null rather than an empty array.
     */
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;
    
    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {
      private int myHashCode;
      @Nullable private String myComment = null;
      /**
       * The name starts as the deduplicated NO_NAME placeholder, so it is non-null from
       * construction.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * The table keeps its properties in a flat name-to-string form through exportProperties and
       * importProperties, with _PROPERTIES describing the same set for generic access.
       */
      static final class LightTable extends LightBaseRegularElement implements HiveTable {
        private int myHashCode;
        static final class LightTableColumn extends LightBaseRegularElement implements HiveTableColumn {
          private int myHashCode;
          
          @Override
          public @NotNull ObjectKind getKind() { return ObjectKind.COLUMN; }
          
          @Override
          public @Nullable Table getParent() { return null; }
          
          @Override
          public @Nullable ModPositioningNamingFamily<HiveTableColumn> getParentFamily() { return null; }
          
          @Override
          public BasicDatabase getDatabase() { return null; }
          
          @Override
          public HiveSchema getSchema() { return null; }
          
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() { return Collections.emptyList(); }
          
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() { return Collections.emptyList(); }
          
          /**
           * The hash code is stored, not derived from the fields. getStoredHashCode returns 0
           * until this has been called.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          
          public int getStoredHashCode() { return myHashCode; }
          
          @Override
          public @Nullable String getRealName() { return HiveGeneratedModelUtil.getRealName(this); }
          
          @Override
          public @Nullable String getNaturalName() { return HiveGeneratedModelUtil.getNaturalName(this); }
          
          /**
           * The no-argument form passes true, so a surrogate identity is allowed.
           */
          @Override
          public @NotNull String identity() { return identity(true); }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() { return HiveGeneratedModelUtil.getPredecessors((BasicElement)this); }
          
          /**
           * The surrogate test is delegated along with every other derived property below; this
           * class only stores comment, data type, name and the packed flags.
           */
          @Override
          public @NotNull boolean isElementSurrogate() { return HiveGeneratedModelUtil.isElementSurrogate(this); }
          
          /**
           * Any element that is not a HiveTableColumn yields 0. Ordering is computed only between
           * two columns.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
            return !(element instanceof HiveTableColumn) ? 0 : HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HiveTableColumn)element);
          }
          
          @Override
          public @NotNull String identity(boolean allowSurrogate) { return HiveGeneratedModelUtil.identity((BasicElement)this, allowSurrogate); }
          
          @Override
          public @NotNull String getDisplayName() { return HiveGeneratedModelUtil.getDisplayName(this); }
          
          @Override
          public boolean isAutoInc() { return HiveGeneratedModelUtil.isAutoInc(this); }
          
          @Override
          public void setAutoInc(boolean autoInc) { HiveGeneratedModelUtil.setAutoInc(this, autoInc); }
          
          @Override
          public boolean isComputed() { return HiveGeneratedModelUtil.isComputed(this); }
          
          @Override
          public void setComputed(boolean autoInc) { HiveGeneratedModelUtil.setComputed(this, autoInc); }
          
          @Override
          public @Nullable String getDefaultExpression() { return HiveGeneratedModelUtil.getDefaultExpression(this); }
          
          @Override
          public void setDefaultExpression(@Nullable String autoInc) { HiveGeneratedModelUtil.setDefaultExpression(this, autoInc); }
          
          @Override
          public boolean isNotNull() { return HiveGeneratedModelUtil.isNotNull(this); }
          
          @Override
          public void setNotNull(boolean autoInc) { HiveGeneratedModelUtil.setNotNull(this, autoInc); }
          
          @Override
          public @Nullable SequenceIdentity getSequenceIdentity() { return HiveGeneratedModelUtil.getSequenceIdentity(this); }
          
          @Override
          public void setSequenceIdentity(@Nullable SequenceIdentity autoInc) { HiveGeneratedModelUtil.setSequenceIdentity(this, autoInc); }
          
          /**
           * This reads the auto-created state through HiveGeneratedModelUtil.getAutoCreated; there
           * is no setter here.
           */
          @Override
          public boolean isAutoCreated() { return HiveGeneratedModelUtil.getAutoCreated(this); }
          @Nullable private String myComment = null;
          
          // Packed defaults: four boolean flags in bits 7..4, column type in bits 3..2, sorting order in bits 1..0
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(HiveTableColumnType.REGULAR), 2, 12) |
              PropertyConverter.prepareCompact(PropertyConverter.compactEnum(HiveTableColumnSortingOrder.NONE), 0, 3));
          
          @Override
          public @Nullable String getComment() { return myComment; }
          
          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the assignment, so a frozen column rejects the change
            // with its old comment intact.
            checkFrozen();
            // Null is accepted and stored as null; non-null strings go through deduplication.
            myComment = deduplicateNullable(comment);
          }
          /**
           * This field starts as the NO_DATA_TYPE placeholder and is never null.
           */
          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          
          @Override
          public @NotNull DataType getDataType() { return myDataType; }
          
          @Override
          public void setDataType(@NotNull DataType dataType) {
            // The frozen check precedes the write, so a frozen column keeps its previous data
            // type.
            checkFrozen();
            myDataType = dataType;
          }
          /**
           * The column name starts as the NO_NAME placeholder and is never null. No setter for it
           * is defined in this class.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          
          @Override
          public @NotNull String getName() { return myName; }
        }
        
        /**
         * Only values that differ from their defaults are emitted. The defaults skipped here must
         * match the fallbacks in importProperties and the defaults in _PROPERTIES; otherwise an
         * export-then-import round trip changes the element.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          final int bucketsNum = getBucketsNum();
          // A bucket count of 0 is not written. On import, a missing "BucketsNum" becomes 0 again,
          // so 0 and 5 both round-trip unchanged.
          if (bucketsNum != 0) consumer.accept("BucketsNum", PropertyConverter.export(bucketsNum));
          final String comment = getComment();
          if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
          final boolean external = isExternal();
          if (external) consumer.accept("External", PropertyConverter.export(external));
          final String inputDriver = getInputDriver();
          if (inputDriver != null) consumer.accept("InputDriver", PropertyConverter.export(inputDriver));
          final String inputFormat = getInputFormat();
          if (inputFormat != null) consumer.accept("InputFormat", PropertyConverter.export(inputFormat));
          final String location = getLocation();
          if (location != null) consumer.accept("Location", PropertyConverter.export(location));
          final String name = getName();
          // The NO_NAME placeholder is not exported. Import maps a missing "Name" back to NO_NAME.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          final boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          final boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          final boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          final String outputDriver = getOutputDriver();
          if (outputDriver != null) consumer.accept("OutputDriver", PropertyConverter.export(outputDriver));
          final String outputFormat = getOutputFormat();
          if (outputFormat != null) consumer.accept("OutputFormat", PropertyConverter.export(outputFormat));
          final List<NameValue> properties = getProperties();
          // Empty lists are omitted. Import substitutes an empty list for a missing key, never
          // null.
          if (!properties.isEmpty()) consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          final String rowFormatSerde = getRowFormatSerde();
          if (rowFormatSerde != null) consumer.accept("RowFormatSerde", PropertyConverter.export(rowFormatSerde));
          final List<NameValue> serdeProperties = getSerdeProperties();
          if (!serdeProperties.isEmpty()) consumer.accept("SerdeProperties", PropertyConverter.exportListOfNameValue(serdeProperties));
          final List<String> skewedByColumns = getSkewedByColumns();
          if (!skewedByColumns.isEmpty()) consumer.accept("SkewedByColumns", PropertyConverter.exportListOfString(skewedByColumns));
          final String skewedByValues = getSkewedByValues();
          if (skewedByValues != null) consumer.accept("SkewedByValues", PropertyConverter.export(skewedByValues));
          final boolean storedAsDirictories = isStoredAsDirictories();
          // Key strings here and in importProperties must stay identical character for character.
          // A key that differs on one side is silently lost: import falls back to the default.
          if (storedAsDirictories) consumer.accept("StoredAsDirictories", PropertyConverter.export(storedAsDirictories));
          final boolean temporary = isTemporary();
          if (temporary) consumer.accept("Temporary", PropertyConverter.export(temporary));
        }
        
        @Override
        public void importProperties(@NotNull final NameValueGetter<String> source) { importProperties(this, source); }
        
        /**
         * Every one of the twenty properties is written, not just the keys present in the source.
         * An absent key resets that property to its default, so importing a partial map also
         * clears values set earlier.
         */
        static void importProperties(@NotNull final HiveTable element, @NotNull final NameValueGetter<String> source) {
          // All keys are read before any setter runs, so a setter that fails partway cannot leave
          // the element mixing old values with some of the new ones read so far.
          final String bucketsNum = source.get("BucketsNum");
          final String comment = source.get("Comment");
          final String external = source.get("External");
          final String inputDriver = source.get("InputDriver");
          final String inputFormat = source.get("InputFormat");
          final String location = source.get("Location");
          final String name = source.get("Name");
          final String nameQuoted = source.get("NameQuoted");
          final String nameScripted = source.get("NameScripted");
          final String nameSurrogate = source.get("NameSurrogate");
          final String outdated = source.get("Outdated");
          final String outputDriver = source.get("OutputDriver");
          final String outputFormat = source.get("OutputFormat");
          final String properties = source.get("Properties");
          final String rowFormatSerde = source.get("RowFormatSerde");
          final String serdeProperties = source.get("SerdeProperties");
          final String skewedByColumns = source.get("SkewedByColumns");
          final String skewedByValues = source.get("SkewedByValues");
          final String storedAsDirictories = source.get("StoredAsDirictories");
          final String temporary = source.get("Temporary");
          // A missing number falls back to 0, missing booleans to false, missing strings to null,
          // and missing lists to an empty list. These are the same defaults listed in _PROPERTIES.
          element.setBucketsNum(bucketsNum != null ? PropertyConverter.importInt(bucketsNum) : 0);
          element.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          element.setExternal(external != null ? PropertyConverter.importBoolean(external) : false);
          element.setInputDriver(inputDriver != null ? PropertyConverter.importString(inputDriver) : null);
          element.setInputFormat(inputFormat != null ? PropertyConverter.importString(inputFormat) : null);
          element.setLocation(location != null ? PropertyConverter.importString(location) : null);
          // Name falls back to NO_NAME rather than null, keeping the non-null name field valid.
          element.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          element.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          element.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          element.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          element.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          element.setOutputDriver(outputDriver != null ? PropertyConverter.importString(outputDriver) : null);
          element.setOutputFormat(outputFormat != null ? PropertyConverter.importString(outputFormat) : null);
          element.setProperties(properties != null ? PropertyConverter.importListOfNameValue(properties) : Collections.<NameValue>emptyList());
          element.setRowFormatSerde(rowFormatSerde != null ? PropertyConverter.importString(rowFormatSerde) : null);
          element.setSerdeProperties(serdeProperties != null ? PropertyConverter.importListOfNameValue(serdeProperties) : Collections.<NameValue>emptyList());
          element.setSkewedByColumns(skewedByColumns != null ? PropertyConverter.importListOfString(skewedByColumns) : Collections.<String>emptyList());
          element.setSkewedByValues(skewedByValues != null ? PropertyConverter.importString(skewedByValues) : null);
          element.setStoredAsDirictories(storedAsDirictories != null ? PropertyConverter.importBoolean(storedAsDirictories) : false);
          element.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
        }
        /**
         * Each entry holds the property key, its default value, a getter, a setter and a flag that
         * is true only for OUTDATED. The defaults must agree with the skip conditions in
         * exportProperties and the fallbacks in importProperties. Each lambda casts to the
         * interface that declares the property, so the element must implement every one of them or
         * a ClassCastException is thrown on first access.
         */
        static final BasicMetaProperty<HiveTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightTable.BUCKETS_NUM, 0, element -> ((HiveBaseTable)element).getBucketsNum(), (element, value) -> ((HiveBaseTable)element).setBucketsNum((Integer)value), false),
          new BasicMetaProperty(LightTable.COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(LightTable.EXTERNAL, false, element -> ((HiveTable)element).isExternal(), (element, value) -> ((HiveTable)element).setExternal((Boolean)value), false),
          new BasicMetaProperty(LightTable.INPUT_DRIVER, null, element -> ((HiveBaseTable)element).getInputDriver(), (element, value) -> ((HiveBaseTable)element).setInputDriver((String)value), false),
          new BasicMetaProperty(LightTable.INPUT_FORMAT, null, element -> ((HiveBaseTable)element).getInputFormat(), (element, value) -> ((HiveBaseTable)element).setInputFormat((String)value), false),
          new BasicMetaProperty(LightTable.LOCATION, null, element -> ((HiveBaseTable)element).getLocation(), (element, value) -> ((HiveBaseTable)element).setLocation((String)value), false),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(LightTable.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(LightTable.OUTPUT_DRIVER, null, element -> ((HiveBaseTable)element).getOutputDriver(), (element, value) -> ((HiveBaseTable)element).setOutputDriver((String)value), false),
          new BasicMetaProperty(LightTable.OUTPUT_FORMAT, null, element -> ((HiveBaseTable)element).getOutputFormat(), (element, value) -> ((HiveBaseTable)element).setOutputFormat((String)value), false),
          new BasicMetaProperty(LightTable.PROPERTIES, Collections.emptyList(), element -> ((HiveBaseElementWithProperties)element).getProperties(), (element, value) -> ((HiveBaseElementWithProperties)element).setProperties((List)value), false),
          new BasicMetaProperty(LightTable.ROW_FORMAT_SERDE, null, element -> ((HiveBaseTable)element).getRowFormatSerde(), (element, value) -> ((HiveBaseTable)element).setRowFormatSerde((String)value), false),
          new BasicMetaProperty(LightTable.SERDE_PROPERTIES, Collections.emptyList(), element -> ((HiveBaseTable)element).getSerdeProperties(), (element, value) -> ((HiveBaseTable)element).setSerdeProperties((List)value), false),
          new BasicMetaProperty(LightTable.SKEWED_BY_COLUMNS, Collections.emptyList(), element -> ((HiveTable)element).getSkewedByColumns(), (element, value) -> ((HiveTable)element).setSkewedByColumns((List)value), false),
          new BasicMetaProperty(LightTable.SKEWED_BY_VALUES, null, element -> ((HiveTable)element).getSkewedByValues(), (element, value) -> ((HiveTable)element).setSkewedByValues((String)value), false),
          new BasicMetaProperty(LightTable.STORED_AS_DIRICTORIES, false, element -> ((HiveTable)element).isStoredAsDirictories(), (element, value) -> ((HiveTable)element).setStoredAsDirictories((Boolean)value), false),
          new BasicMetaProperty(LightTable.TEMPORARY, false, element -> ((BasicTableOrView)element).isTemporary(), (element, value) -> ((BasicModTableOrView)element).setTemporary((Boolean)value), false)};
        /**
         * This table declares no references, and the field is null rather than an empty array.
         */
        static final BasicMetaReference<HiveTable, ?>[] _REFERENCES = null;
        @Nullable private String myComment = null;
        /**
         * The table name starts as the deduplicated NO_NAME placeholder. exportProperties skips
         * this value, and importProperties restores it when "Name" is absent.
         */
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      }
    }
  }
}
