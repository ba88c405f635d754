package com.intellij.database.dialects.spark.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SparkImplModel extends com.intellij.database.model.BaseModel implements SparkModel {
  static final class LightRoot extends com.intellij.database.model.BaseModel.LightBaseRoot implements SparkRoot {
    private int myHashCode;
    /**
     * The root packs two values into one byte: a nullable enum in bits 0 and 1 (mask 3 leaves room
     * for four codes) and a boolean in bit 2 (mask 4). Each shift/mask pair must keep its bits
     * clear of the other, or one value overwrites the other.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends com.intellij.database.model.BaseModel.LightBaseRegularElement implements SparkSchema {
      private int myHashCode;
      @Nullable
      private String myLocation = null;
      @NotNull
      private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);
      @NotNull
      private List<NameValue> myProperties = SparkImplModel.immutable(Collections.<NameValue>emptyList());

      static final class LightFunction extends com.intellij.database.model.BaseModel.LightBaseRegularElement implements SparkFunction {
      }

      static final class LightTable extends com.intellij.database.model.BaseModel.LightBaseRegularElement implements SparkTable {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          // This light table has no parent, schema or database link. Callers must handle null from
          // all three.
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<SparkTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public SparkSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // These are the child kinds a table declares. getFamilies still returns an empty list,
          // and every family getter returns the shared NullFamily.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * This stores a hash code computed by the caller. Nothing here recalculates it when fields
         * change, so the caller must set it again after any mutation that matters to it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModFamily<BasicModIndex> getIndices() {
          // All child family getters return the single shared NullFamily.INSTANCE. This table
          // therefore holds no indices, checks, columns, foreign keys or keys, and hasChildren is
          // false.
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<BasicModCheck> getChecks() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<SparkTableColumn> getColumns() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<SparkForeignKey> getForeignKeys() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<SparkKey> getKeys() {
          return BaseModel.NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return SparkGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return SparkGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // This is the same as identity(true), so surrogate names are included in the identity
          // string.
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @NotNull
        @Override
        public boolean isElementSurrogate() {
          return SparkGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Tables are ordered only against other tables. Any other kind of element compares as
          // equal (0), so display order between kinds is decided elsewhere.
          if (!(other instanceof SparkTable)) return 0;
          return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SparkTable)other);
        }

        @NotNull
        @Override
        public String identity(boolean includingSurrogate) {
          return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return SparkGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isSystem() {
          return SparkGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          SparkGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isTemporary() {
          return SparkGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
          SparkGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
          return SparkGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * A table starts with zero buckets. That value is the default and is skipped on export.
         */
        private int myBucketsNum = 0;

        @Override
        public int getBucketsNum() {
          return myBucketsNum;
        }

        @Override
        public void setBucketsNum(int bucketsNum) {
          // Each setter checks the frozen state before it writes. A frozen element therefore fails
          // before any field changes, and is never left half-updated.
          checkFrozen();
          myBucketsNum = bucketsNum;
        }

        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Strings pass through deduplicateNullable, so null stays null and equal values can
          // share one instance across the model.
          myComment = SparkImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myInputDriver = null;

        @Override
        @Nullable
        public String getInputDriver() {
          return myInputDriver;
        }

        @Override
        public void setInputDriver(@Nullable String inputDriver) {
          checkFrozen();
          myInputDriver = SparkImplModel.deduplicateNullable(inputDriver);
        }

        @Nullable
        private String myInputFormat = null;

        @Override
        @Nullable
        public String getInputFormat() {
          return myInputFormat;
        }

        @Override
        public void setInputFormat(@Nullable String inputFormat) {
          checkFrozen();
          myInputFormat = SparkImplModel.deduplicateNullable(inputFormat);
        }

        @Nullable
        private String myLocation = null;

        @Override
        @Nullable
        public String getLocation() {
          return myLocation;
        }

        @Override
        public void setLocation(@Nullable String location) {
          checkFrozen();
          myLocation = SparkImplModel.deduplicateNullable(location);
        }

        @NotNull
        private String myName = SparkImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name is @NotNull. Callers clear it by setting ModelConsts.NO_NAME, not null.
          myName = SparkImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The shift and mask here (1, 2) must match the ones in setNameQuoted and in the field
          // initializer. A different pair would read a bit that belongs to another flag.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact changes only the masked bit and keeps the other three flags in the byte.
          // The cast back to byte is safe because all four masks fit in the low four bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 3 (mask 8) is the highest bit in use. The same pair appears in the initializer and
          // in setNameSurrogate, and the three must change together.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Bit 0 (mask 1) holds the outdated flag. A newly created table starts with all four
          // flags false, so the byte starts at 0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        @Nullable
        private String myOutputDriver = null;

        @Override
        @Nullable
        public String getOutputDriver() {
          return myOutputDriver;
        }

        @Override
        public void setOutputDriver(@Nullable String outputDriver) {
          checkFrozen();
          myOutputDriver = SparkImplModel.deduplicateNullable(outputDriver);
        }

        @Nullable
        private String myOutputFormat = null;

        @Override
        @Nullable
        public String getOutputFormat() {
          return myOutputFormat;
        }

        @Override
        public void setOutputFormat(@Nullable String outputFormat) {
          checkFrozen();
          myOutputFormat = SparkImplModel.deduplicateNullable(outputFormat);
        }

        @NotNull
        private List<NameValue> myProperties = SparkImplModel.immutable(Collections.<NameValue>emptyList());

        @Override
        @NotNull
        public List<NameValue> getProperties() {
          return myProperties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // The list is wrapped by immutable before it is stored, so the getter never returns a
          // list that callers can change through this element. A null argument is accepted here,
          // while the field itself is declared @NotNull.
          myProperties = SparkImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // This varargs form wraps the array with Arrays.asList and goes through the list setter,
          // so the frozen check and the immutable wrapping still apply.
          setProperties(Arrays.asList(properties));
        }

        @Nullable
        private String myRowFormatSerde = null;

        @Override
        @Nullable
        public String getRowFormatSerde() {
          return myRowFormatSerde;
        }

        @Override
        public void setRowFormatSerde(@Nullable String rowFormatSerde) {
          checkFrozen();
          myRowFormatSerde = SparkImplModel.deduplicateNullable(rowFormatSerde);
        }

        @NotNull
        private List<NameValue> mySerdeProperties = SparkImplModel.immutable(Collections.<NameValue>emptyList());

        @Override
        @NotNull
        public List<NameValue> getSerdeProperties() {
          return mySerdeProperties;
        }

        @Override
        public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
          checkFrozen();
          // This works the same way as setProperties: the frozen check runs first, then the list
          // is stored as an immutable list.
          mySerdeProperties = SparkImplModel.immutable(serdeProperties);
        }

        @Override
        public void setSerdeProperties(NameValue... serdeProperties) {
          setSerdeProperties(Arrays.asList(serdeProperties));
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Exports only values that differ from their field defaults: zero buckets, null strings,
         * the NO_NAME name, false flags and empty lists are all left out. So a default value and a
         * missing value look the same after export, and the import side must use the same
         * defaults. Keys are emitted in alphabetical order.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          int bucketsNum = getBucketsNum();
          // A bucket count of 0 is the field default and means no bucketing is recorded. Negative
          // counts are not filtered and would be exported as they are.
          if (bucketsNum != 0) {
            consumer.accept("BucketsNum", PropertyConverter.export(bucketsNum));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String inputDriver = getInputDriver();
          if (inputDriver != null) {
            consumer.accept("InputDriver", PropertyConverter.export(inputDriver));
          }
          String inputFormat = getInputFormat();
          if (inputFormat != null) {
            consumer.accept("InputFormat", PropertyConverter.export(inputFormat));
          }
          String location = getLocation();
          if (location != null) {
            consumer.accept("Location", PropertyConverter.export(location));
          }
          String name = getName();
          // An unnamed table keeps the NO_NAME placeholder rather than null. The placeholder is
          // dropped here so it never appears as a real name. The null test only guards this local
          // read.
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
          String outputDriver = getOutputDriver();
          if (outputDriver != null) {
            consumer.accept("OutputDriver", PropertyConverter.export(outputDriver));
          }
          String outputFormat = getOutputFormat();
          if (outputFormat != null) {
            consumer.accept("OutputFormat", PropertyConverter.export(outputFormat));
          }
          List<NameValue> properties = getProperties();
          if (!properties.isEmpty()) {
            consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }
          String rowFormatSerde = getRowFormatSerde();
          if (rowFormatSerde != null) {
            consumer.accept("RowFormatSerde", PropertyConverter.export(rowFormatSerde));
          }
          List<NameValue> serdeProperties = getSerdeProperties();
          if (!serdeProperties.isEmpty()) {
            consumer.accept("SerdeProperties", PropertyConverter.exportListOfNameValue(serdeProperties));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Import goes through the shared static helper on the model, not through the setters
          // here. The defaults assumed by exportProperties must agree with that helper.
          SparkImplModel.importProperties(this, _properties);
        }
      }
    }
  }
}
