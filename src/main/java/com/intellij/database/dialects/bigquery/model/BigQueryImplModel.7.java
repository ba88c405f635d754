package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  /**
   * This links the BIGQUERY dbms to the root element's meta object and to the constructor the
   * model is built with.
   */
  public static final BasicMetaModel<BigQueryModel> META = new BasicMetaModel<>(
    Dbms.BIGQUERY, BigQueryImplModel.LightRoot.META, BigQueryModel.class,
    BigQueryImplModel::new
  );

  static final class LightRoot extends LightBaseRoot implements BigQueryRoot {
    /**
     * Two fields share this byte: a nullable enum in the low two bits (mask 3) and a boolean at
     * bit 2 (mask 4). Both start at their defaults, null and false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<BigQueryRoot,?>[] _REFERENCES = null;

    private int myHashCode;

    static final class LightDatabase extends LightBaseRegularElement implements BigQueryDatabase {
      static final BasicMetaReference<BigQueryDatabase,?>[] _REFERENCES = null;

      private int myHashCode;

      @NotNull
      private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements BigQuerySchema {
        static final BasicMetaReference<BigQuerySchema,?>[] _REFERENCES = null;

        private int myHashCode;

        @NotNull
        private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightRoutine extends LightBaseRegularElement implements BigQueryRoutine {
          static final BasicMetaReference<BigQueryRoutine,?>[] _REFERENCES = null;

          @Override
          @NotNull
          public BasicMetaObject<BigQueryRoutine> getMetaObject() {
            return META;
          }

          /**
           * Routine elements are created through LightRoutine::new. Their child meta object is
           * LightArgument.META.
           */
          static BasicMetaObject<BigQueryRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, BigQueryRoutine.class,
                LightRoutine::new, LightRoutine::importProperties,
                LightRoutine._PROPERTIES, LightRoutine._REFERENCES, LightArgument.META);
        }

        static final class LightTable extends LightBaseRegularElement implements BigQueryTable {
          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<BigQueryTable> getParentFamily() {
            return null;
          }

          private int myHashCode;

          /**
           * This stores the value exactly as given. Unlike the property setters, it does not call
           * checkFrozen.
           */
          protected void setStoredHashCode(final int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // packed flags: requirePartitionFilter, temporary, outdated, nameQuoted, nameScripted, nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // checkFrozen runs before the assignment, so a frozen element throws and keeps its old
            // value. The new value is passed through deduplicateNullable, so equal strings can
            // share one instance.
            myComment = BigQueryImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private String myExpirationTimestamp = null;

          @Override @Nullable
          public String getExpirationTimestamp() {
            return myExpirationTimestamp;
          }

          @Override
          public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
            checkFrozen();
            myExpirationTimestamp = BigQueryImplModel.deduplicateNullable(expirationTimestamp);
          }

          @Nullable
          private String myFriendlyName = null;

          @Override @Nullable
          public String getFriendlyName() {
            return myFriendlyName;
          }

          @Override
          public void setFriendlyName(@Nullable String friendlyName) {
            checkFrozen();
            myFriendlyName = BigQueryImplModel.deduplicateNullable(friendlyName);
          }

          @Nullable
          private String myKmsKeyName = null;

          @Override @Nullable
          public String getKmsKeyName() {
            return myKmsKeyName;
          }

          @Override
          public void setKmsKeyName(@Nullable String kmsKeyName) {
            checkFrozen();
            myKmsKeyName = BigQueryImplModel.deduplicateNullable(kmsKeyName);
          }

          @Nullable
          private String myLabels = null;

          @Override @Nullable
          public String getLabels() {
            return myLabels;
          }

          @Override
          public void setLabels(@Nullable String labels) {
            checkFrozen();
            myLabels = BigQueryImplModel.deduplicateNullable(labels);
          }

          @NotNull
          private String myName = BigQueryImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Unlike the nullable string setters, this uses deduplicate, which keeps the @NotNull
            // contract on myName.
            myName = BigQueryImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Reads bit 3 of _compact0. The shift and mask pairs used in the getters and setters
            // below must stay equal to those in the field's initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // The shift and mask pair (3, 8) must match the initializer and isNameQuoted(). If it
            // drifts, the write lands on another flag's bit.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          /**
           * Zero is the default and also the value exportProperties treats as absent.
           */
          private double myPartitionExpirationDays = 0d;

          @Override
          public double getPartitionExpirationDays() {
            return myPartitionExpirationDays;
          }

          @Override
          public void setPartitionExpirationDays(double partitionExpirationDays) {
            checkFrozen();
            myPartitionExpirationDays = partitionExpirationDays;
          }

          @Override
          public boolean isRequirePartitionFilter() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setRequirePartitionFilter(boolean requirePartitionFilter) {
            checkFrozen();
            // Bit 0, mask 1. Each flag owns one bit, so applyCompact must rewrite only that bit
            // and leave the other five as they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(requirePartitionFilter), 0, 1);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setTemporary(boolean temporary) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 1, 2);
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String x = getComment();
            if (x != null) consumer.accept("Comment", PropertyConverter.export(x));
            x = getExpirationTimestamp();
            if (x != null) consumer.accept("ExpirationTimestamp", PropertyConverter.export(x));
            x = getFriendlyName();
            if (x != null) consumer.accept("FriendlyName", PropertyConverter.export(x));
            x = getKmsKeyName();
            if (x != null) consumer.accept("KmsKeyName", PropertyConverter.export(x));
            x = getLabels();
            if (x != null) consumer.accept("Labels", PropertyConverter.export(x));
            x = getName();
            // Name is left out while it still equals the NO_NAME default, so an unnamed table
            // exports no Name entry.
            if (x != null && !BigQueryImplModel.eq(x, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(x));
            if (isNameQuoted()) consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
            if (isNameScripted()) consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
            if (isNameSurrogate()) consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
            if (isOutdated()) consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
            double dx = getPartitionExpirationDays();
            // A days value of zero counts as unset and is not exported. Since -0.0 equals 0d,
            // negative zero is dropped too. NaN differs from 0d, so NaN is exported.
            if (dx != 0d) consumer.accept("PartitionExpirationDays", PropertyConverter.export(dx));
            if (isRequirePartitionFilter()) consumer.accept("RequirePartitionFilter", PropertyConverter.export(isRequirePartitionFilter()));
            if (isTemporary()) consumer.accept("Temporary", PropertyConverter.export(isTemporary()));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static importProperties(this, ...) overload, the same one that
            // META registers for routines.
            importProperties(this, _properties);
          }

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.TABLE;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // Columns are reported as the only family kind, while getFamilies() returns an empty
            // list.
            return Collections.singletonList(ObjectKind.COLUMN);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public ModFamily<BasicModIndex> getIndices() {
            // A raw cast lets the one shared NullFamily instance stand in for every typed family
            // this table exposes.
            return (ModFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModKey> getKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)NullFamily.INSTANCE;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<BigQueryTableColumn> getColumns() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public BigQuerySchema getSchema() {
            return null;
          }

          @Override
          @Nullable
          public String getRealName() {
            return BigQueryGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return BigQueryGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return BigQueryGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any other kind of element compares as 0, so ordering is only decided between two
            // tables.
            if (!(other instanceof BigQueryTable)) {
              return 0;
            }
            // The double cast picks the BasicElement overload of getDisplayOrder.
            return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(BigQueryTable)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return BigQueryGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isSystem() {
            return BigQueryGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            BigQueryGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isAutoCreated() {
            return BigQueryGeneratedModelUtil.getAutoCreated(this);
          }
        }
      }
    }
  }
}
