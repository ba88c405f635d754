package com.intellij.database.dialects.bigquery.model;
import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_DATA_TYPE;
import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.importBoolean;
import static com.intellij.database.model.properties.PropertyConverter.importDouble;
import static com.intellij.database.model.properties.PropertyConverter.importString;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class BigQueryImplModel extends BaseModel implements BigQueryModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements BigQueryRoot {
    private int myHashCode;

    /**
     * Two fields share this byte: a boolean at bit 2 (mask 4) and a nullable enum in the two low
     * bits (mask 3). Both start at their empty values, false and null.
     */
    private byte _compact0 = (byte)(0|prepareCompact(compactBoolean(false), 2, 4)|prepareCompact(compactNullableEnum(null), 0, 3));
    /**
     * The root declares no meta references, so this is null rather than an empty array.
     */
    static final BasicMetaReference<BigQueryRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements BigQueryDatabase {
      private int myHashCode;

      @NotNull
      private String myName = deduplicate(NO_NAME);
      static final BasicMetaReference<BigQueryDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements BigQuerySchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(NO_NAME);
        static final BasicMetaReference<BigQuerySchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements BigQueryTable {
          private int myHashCode;
          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(NO_NAME);

          /**
           * Reads each property as a string and converts it. A missing key gets the default from
           * _PROPERTIES: null for text, NO_NAME for the name, false for flags and 0.0 for the
           * partition expiration days. The (String) casts throw ClassCastException if the getter
           * returns anything else.
           */
          static void importProperties(@NotNull BigQueryTable obj, @NotNull NameValueGetter<String> properties) {
            String comment = (String) properties.get("Comment");
            String expirationTimestamp = (String) properties.get("ExpirationTimestamp");
            String friendlyName = (String) properties.get("FriendlyName");
            String kmsKeyName = (String) properties.get("KmsKeyName");
            String labels = (String) properties.get("Labels");
            String name = (String) properties.get("Name");
            String nameQuoted = (String) properties.get("NameQuoted");
            String nameScripted = (String) properties.get("NameScripted");
            String nameSurrogate = (String) properties.get("NameSurrogate");
            String outdated = (String) properties.get("Outdated");
            String partitionExpirationDays = (String) properties.get("PartitionExpirationDays");
            String requirePartitionFilter = (String) properties.get("RequirePartitionFilter");
            String temporary = (String) properties.get("Temporary");
            obj.setComment(comment != null? importString(comment):null);
            obj.setExpirationTimestamp(expirationTimestamp != null? importString(expirationTimestamp):null);
            obj.setFriendlyName(friendlyName != null? importString(friendlyName):null);
            obj.setKmsKeyName(kmsKeyName != null? importString(kmsKeyName):null);
            obj.setLabels(labels != null? importString(labels):null);
            // The name falls back to NO_NAME instead of null to keep the @NotNull contract of
            // setName.
            obj.setName(name != null ? importString(name):NO_NAME);
            obj.setNameQuoted(nameQuoted != null? importBoolean(nameQuoted):false);
            obj.setNameScripted(nameScripted != null? importBoolean(nameScripted):false);
            obj.setNameSurrogate(nameSurrogate != null? importBoolean(nameSurrogate):false);
            obj.setOutdated(outdated != null? importBoolean(outdated):false);
            // A missing value becomes 0.0, not null, because the property is a primitive double.
            obj.setPartitionExpirationDays(partitionExpirationDays != null? importDouble(partitionExpirationDays):0.0D);
            obj.setRequirePartitionFilter(requirePartitionFilter != null? importBoolean(requirePartitionFilter):false);
            obj.setTemporary(temporary != null? importBoolean(temporary):false);
          }

          /**
           * Each entry holds the property key, its default, a getter and a setter, followed by a
           * flag that is true only for OUTDATED. The defaults must stay in step with the fallbacks
           * in importProperties. A setter given a value of the wrong type fails at its cast.
           */
          static final BasicMetaProperty<BigQueryTable, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT, null, target1 -> ((BasicNamedElement) target1).getComment(), (target1, obj) -> ((BasicModNamedElement) target1).setComment((String)obj), false),
            new BasicMetaProperty<>(EXPIRATION_TIMESTAMP, null, target1 -> ((BigQueryLikeTable) target1).getExpirationTimestamp(), (target1, obj) -> ((BigQueryLikeTable) target1).setExpirationTimestamp((String)obj), false),
            new BasicMetaProperty<>(FRIENDLY_NAME, null, target1 -> ((BigQueryLikeTable) target1).getFriendlyName(), (target1, obj) -> ((BigQueryLikeTable) target1).setFriendlyName((String)obj), false),
            new BasicMetaProperty<>(KMS_KEY_NAME, null, target1 -> ((BigQueryTable) target1).getKmsKeyName(), (target1, obj) -> ((BigQueryTable) target1).setKmsKeyName((String)obj), false),
            new BasicMetaProperty<>(LABELS, null, target1 -> ((BigQueryLikeTable) target1).getLabels(), (target1, obj) -> ((BigQueryLikeTable) target1).setLabels((String)obj), false),
            new BasicMetaProperty<>(NAME, NO_NAME, target1 -> ((BasicNamedElement) target1).getName(), (target1, obj) -> ((BasicModNamedElement) target1).setName((String)obj), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, target1 -> ((BasicNamedElement) target1).isNameQuoted(), (target1, obj) -> ((BasicModNamedElement) target1).setNameQuoted((Boolean)obj), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, target1 -> ((BasicNamedElement) target1).isNameScripted(), (target1, obj) -> ((BasicModNamedElement) target1).setNameScripted((Boolean)obj), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, target1 -> ((BasicNamedElement) target1).isNameSurrogate(), (target1, obj) -> ((BasicModNamedElement) target1).setNameSurrogate((Boolean)obj), false),
            new BasicMetaProperty<>(OUTDATED, false, target1 -> ((BasicElement) target1).isOutdated(), (target1, obj) -> ((BasicModElement) target1).setOutdated((Boolean)obj), true),
            new BasicMetaProperty<>(PARTITION_EXPIRATION_DAYS, 0.0D, target1 -> ((BigQueryTable) target1).getPartitionExpirationDays(), (target1, obj) -> ((BigQueryTable) target1).setPartitionExpirationDays((Double)obj), false),
            new BasicMetaProperty<>(REQUIRE_PARTITION_FILTER, false, target1 -> ((BigQueryTable) target1).isRequirePartitionFilter(), (target1, obj) -> ((BigQueryTable) target1).setRequirePartitionFilter((Boolean)obj), false),
            new BasicMetaProperty<>(TEMPORARY, false, target1 -> ((BasicTableOrView) target1).isTemporary(), (target1, obj) -> ((BasicModTableOrView) target1).setTemporary((Boolean)obj), false)
          };
          /**
           * Tables declare no meta references either, so this is null.
           */
          static final BasicMetaReference<BigQueryTable, ?>[] _REFERENCES = null;

          static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements BigQueryTableColumn {
            private int myHashCode;

            /**
             * A light column is detached from any tree: parent, database, schema and parent family
             * are always null here.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<BigQueryTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BigQuerySchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * A column owns no child families, so both family lists are empty and hasChildren is
             * false.
             */
            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The hash code is only held here and never computed by this class; whoever sets it
             * must keep it consistent.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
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
              // Identity without arguments includes the surrogate part.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return BigQueryGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return BigQueryGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Only other columns are ordered relative to this one
              if (!(other instanceof BigQueryTableColumn)) {
                // Returning 0 gives a non-column element no order relative to this column.
                return 0;
              }
              return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return BigQueryGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return BigQueryGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Auto-increment, computed and sequence identity have no fields in this class; reads
             * and writes go through BigQueryGeneratedModelUtil.
             */
            @Override
            public boolean isAutoInc() {
              return BigQueryGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              BigQueryGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return BigQueryGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              BigQueryGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public SequenceIdentity getSequenceIdentity() {
              return BigQueryGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              BigQueryGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            // Boolean flags and the column type packed into one byte
            private byte _compact0 = (byte)(0|prepareCompact(compactBoolean(false), 7, 128)|prepareCompact(compactBoolean(false), 6, 64)|prepareCompact(compactBoolean(false), 5, 32)|prepareCompact(compactBoolean(false), 4, 16)|prepareCompact(compactBoolean(false), 3, 8)|prepareCompact(compactBoolean(false), 2, 4)|prepareCompact(compactEnum(BigQueryTableColumnType.REGULAR), 0, 3));

            /**
             * Layout of _compact0: the type is in bits 0–1 (mask 3), autoCreated in bit 2, notNull
             * in bit 3, outdated in bit 4, nameQuoted in bit 5, nameScripted in bit 6 and
             * nameSurrogate in bit 7. For each flag, the mask is 1 shifted left by its bit
             * position. For example, setting autoCreated and notNull adds 4 + 8 = 12 on top of the
             * type bits.
             */
            @Override
            public boolean isAutoCreated() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setAutoCreated(boolean autoCreated) {
              // Every setter calls checkFrozen before any field changes.
              checkFrozen();
              // Only the bits under mask 4 are replaced; the other flags and the type bits keep
              // their values.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(autoCreated), 2, 4);
            }

            /**
             * Stored as a short, so positions must fit in −32768..32767. The default is 0.
             */
            private short myClusteringOrdinalPosition = 0;

            @Override
            public short getClusteringOrdinalPosition() {
              return myClusteringOrdinalPosition;
            }

            @Override
            public void setClusteringOrdinalPosition(short clusteringOrdinalPosition) {
              checkFrozen();
              myClusteringOrdinalPosition = clusteringOrdinalPosition;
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
              // Text values are deduplicated before storing, while the data type at setDataType is
              // stored as given.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = NO_DATA_TYPE;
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
            private String myName = deduplicate(NO_NAME);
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
              // Bit 5 with mask 32, next to outdated in bit 4 and nameScripted in bit 6.
              return extractBoolean(extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 5, 32);
            }

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 6, 64);
            }

            @Override
            public boolean isNameSurrogate() {
              // Bit 7 with mask 128 is the top bit of the byte and so also its sign bit.
              return extractBoolean(extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 7, 128);
            }

            @Override
            public boolean isNotNull() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 4, 16);
            }

            /**
             * The position is a short with default 0, like the clustering position.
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

            @Override
            @NotNull
            public BigQueryTableColumnType getType() {
              // The type takes only the two low bits, so at most four distinct compacted values
              // fit. An enum that grows beyond that would need a wider mask and a new layout.
              return extractEnum(extractCompact(_compact0, 0, 3), BigQueryTableColumnType.class);
            }

            @Override
            public void setType(@NotNull BigQueryTableColumnType type) {
              checkFrozen();
              // Writes only bits 0–1; the six boolean flags above them stay unchanged.
              _compact0 = (byte)applyCompact(_compact0, compactEnum(type), 0, 3);
            }

            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
