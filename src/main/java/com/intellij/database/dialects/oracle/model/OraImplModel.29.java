package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraPropertyConverter;
import com.intellij.database.dialects.oracle.model.properties.OraTableType;
import com.intellij.database.dialects.oracle.model.properties.TableOrganization;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation whose table elements keep strings, dates and ids in fields and pack boolean
 * and enum properties into bit ranges of a compact value.
 */
@SuppressWarnings({"unchecked", "PointlessArithmeticExpression", "ConstantConditions", "rawtypes"})
final class OraImplModel extends BaseModel implements OraModel {
  static final class LightRoot extends LightBaseRoot implements OraRoot {
    /**
     * Schema element. Like a table, it starts with the NO_NAME name and the Long.MIN_VALUE object
     * id as unset markers.
     */
    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE stands for an object id that has not been assigned.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Table element. Its boolean and enum properties share _compact0. Bits 0-2 hold
       * organization, 3-4 table type, 5-6 details level, 7 temporaryPreserve, 8 temporary, 9
       * secondary, 10 system, 11 outdated, 12 nameQuoted, 13 nameScripted and 14 nameSurrogate.
       * Any new packed property must use a range none of these overlap.
       */
      static final class LightTable extends LightBaseRegularElement implements OraTable {
        /**
         * Tables in this model report no child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from the defaults importProperties falls back to. The
         * defaults are an empty list, null, false, ModelConsts.NO_NAME, Long.MIN_VALUE,
         * TableOrganization.DEFAULT and OraTableType.BASIC. Changing a default on one side without
         * the other breaks the round trip.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          List<String> clusterColNames = getClusterColNames();
          // An empty list is omitted rather than written, because import turns a missing key back
          // into an empty list.
          if (!clusterColNames.isEmpty()) {
            consumer.accept("ClusterColNames", PropertyConverter.exportListOfString(clusterColNames));
          }
          String clusterName = getClusterName();
          if (clusterName != null) {
            consumer.accept("ClusterName", PropertyConverter.export(clusterName));
          }
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) {
            consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          }
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) {
            consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          }
          String masterTableName = getMasterTableName();
          if (masterTableName != null) {
            consumer.accept("MasterTableName", PropertyConverter.export(masterTableName));
          }
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) {
            consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          }
          String name = getName();
          // NO_NAME is the initial value of myName and the import fallback, so it is never written
          // out.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an object id that was never set and is left out of the export.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          TableOrganization organization = getOrganization();
          // DEFAULT is also the import fallback, so it is not exported.
          if (organization != null && !eq(organization, TableOrganization.DEFAULT)) {
            consumer.accept("Organization", OraPropertyConverter.export(organization));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          String rowTypeObjectName = getRowTypeObjectName();
          if (rowTypeObjectName != null) {
            consumer.accept("RowTypeObjectName", PropertyConverter.export(rowTypeObjectName));
          }
          String rowTypeSchemaName = getRowTypeSchemaName();
          if (rowTypeSchemaName != null) {
            consumer.accept("RowTypeSchemaName", PropertyConverter.export(rowTypeSchemaName));
          }
          boolean secondary = isSecondary();
          if (secondary) {
            consumer.accept("Secondary", PropertyConverter.export(secondary));
          }
          boolean system = isSystem();
          if (system) {
            consumer.accept("System", PropertyConverter.export(system));
          }
          OraTableType tableType = getTableType();
          // BASIC is also the import fallback, so it is not exported.
          if (tableType != null && !eq(tableType, OraTableType.BASIC)) {
            consumer.accept("TableType", PropertyConverter.export(tableType));
          }
          String tablespaceName = getTablespaceName();
          if (tablespaceName != null) {
            consumer.accept("TablespaceName", PropertyConverter.export(tablespaceName));
          }
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
          boolean temporaryPreserve = isTemporaryPreserve();
          if (temporaryPreserve) {
            consumer.accept("TemporaryPreserve", PropertyConverter.export(temporaryPreserve));
          }
        }

        /**
         * Delegates to the static form so there is a single import path for all OraTable
         * instances.
         */
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so it can fill any OraTable, not only this class. Every property is set, so a key
         * missing from _properties resets that property to its default instead of keeping the
         * previous value.
         */
        static void importProperties(@NotNull OraTable _obj,
                                     @NotNull NameValueGetter<String> _properties) {
          String clusterColNames = _properties.get("ClusterColNames");
          String clusterName = _properties.get("ClusterName");
          String comment = _properties.get("Comment");
          String createdTimestamp = _properties.get("CreatedTimestamp");
          String detailsLevel = _properties.get("DetailsLevel");
          String masterTableName = _properties.get("MasterTableName");
          String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String organization = _properties.get("Organization");
          String outdated = _properties.get("Outdated");
          String rowTypeObjectName = _properties.get("RowTypeObjectName");
          String rowTypeSchemaName = _properties.get("RowTypeSchemaName");
          String secondary = _properties.get("Secondary");
          String system = _properties.get("System");
          String tableType = _properties.get("TableType");
          String tablespaceName = _properties.get("TablespaceName");
          String temporary = _properties.get("Temporary");
          String temporaryPreserve = _properties.get("TemporaryPreserve");
          // Key names must match the ones written by exportProperties exactly, since an unmatched
          // key reads as null and yields the default.
          _obj.setClusterColNames(
            (clusterColNames != null) ? PropertyConverter.importListOfString(clusterColNames) :
            Collections.emptyList()
          );
          _obj.setClusterName((clusterName != null) ? PropertyConverter.importString(clusterName) : null);
          _obj.setComment((comment != null) ? PropertyConverter.importString(comment) : null);
          _obj.setCreatedTimestamp(
            (createdTimestamp != null) ? PropertyConverter.importDate(createdTimestamp) : null
          );
          _obj.setDetailsLevel((detailsLevel != null) ? PropertyConverter.importLevel(detailsLevel) : null);
          _obj.setMasterTableName(
            (masterTableName != null) ? PropertyConverter.importString(masterTableName) : null
          );
          _obj.setModifiedTimestamp(
            (modifiedTimestamp != null) ? PropertyConverter.importDate(modifiedTimestamp) : null
          );
          // A missing name becomes NO_NAME, because setName takes no null.
          _obj.setName((name != null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted((nameQuoted != null) ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(
            (nameScripted != null) ? PropertyConverter.importBoolean(nameScripted) : false
          );
          _obj.setNameSurrogate(
            (nameSurrogate != null) ? PropertyConverter.importBoolean(nameSurrogate) : false
          );
          // Absent id falls back to the same Long.MIN_VALUE sentinel that exportProperties skips.
          _obj.setObjectId((objectId != null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOrganization(
            (organization != null) ? OraPropertyConverter.importTableOrganization(organization) :
            TableOrganization.DEFAULT
          );
          _obj.setOutdated((outdated != null) ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setRowTypeObjectName(
            (rowTypeObjectName != null) ? PropertyConverter.importString(rowTypeObjectName) : null
          );
          _obj.setRowTypeSchemaName(
            (rowTypeSchemaName != null) ? PropertyConverter.importString(rowTypeSchemaName) : null
          );
          _obj.setSecondary((secondary != null) ? PropertyConverter.importBoolean(secondary) : false);
          _obj.setSystem((system != null) ? PropertyConverter.importBoolean(system) : false);
          _obj.setTableType(
            (tableType != null) ? OraPropertyConverter.importOraTableType(tableType) :
            OraTableType.BASIC
          );
          _obj.setTablespaceName(
            (tablespaceName != null) ? PropertyConverter.importString(tablespaceName) : null
          );
          _obj.setTemporary((temporary != null) ? PropertyConverter.importBoolean(temporary) : false);
          _obj.setTemporaryPreserve(
            (temporaryPreserve != null) ? PropertyConverter.importBoolean(temporaryPreserve) : false
          );
        }

        /**
         * Starts as an immutable empty list, so the getter never returns null.
         */
        @NotNull
        private List<String> myClusterColNames = immutable(Collections.<String>emptyList());

        @NotNull
        public List<String> getClusterColNames() {
          return myClusterColNames;
        }

        /**
         * The stored value is whatever immutable() returns for the argument, so later changes to
         * the caller's list are not seen through this field.
         */
        public void setClusterColNames(@Nullable List<String> clusterColNames) {
          checkFrozen();
          myClusterColNames = immutable(clusterColNames);
        }

        /**
         * Calling this with no arguments stores an empty list.
         */
        public void setClusterColNames(String... clusterColNames) {
          setClusterColNames(Arrays.asList(clusterColNames));
        }

        @Nullable
        private String myClusterName = null;

        @Nullable
        public String getClusterName() {
          return myClusterName;
        }

        public void setClusterName(@Nullable String clusterName) {
          checkFrozen();
          myClusterName = deduplicateNullable(clusterName);
        }

        @Nullable
        private String myComment = null;

        @Nullable
        public String getComment() {
          return myComment;
        }

        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = deduplicateNullable(comment);
        }

        @Nullable
        private Date myCreatedTimestamp = null;

        @Nullable
        public Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }

        /**
         * The Date reference is stored as given, with no copy here, so mutating it later changes
         * this property too.
         */
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          checkFrozen();
          myCreatedTimestamp = createdTimestamp;
        }

        /**
         * Shift 5 with mask 3 << 5 (0x60) gives this nullable enum two bits, so there are four
         * codes in all for null and the Level values together.
         */
        @Nullable
        public Level getDetailsLevel() {
          return (Level)PropertyConverter.extractNullableEnum(
            PropertyConverter.extractCompact(_compact0, 5, 3 << 5), Level.class
          );
        }

        /**
         * applyCompact replaces only the bits under the mask, so the other properties packed in
         * _compact0 keep their values.
         */
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(
            _compact0, PropertyConverter.compactNullableEnum(detailsLevel), 5, 3 << 5
          );
        }

        @Nullable
        private String myMasterTableName = null;

        @Nullable
        public String getMasterTableName() {
          return myMasterTableName;
        }

        public void setMasterTableName(@Nullable String masterTableName) {
          checkFrozen();
          myMasterTableName = deduplicateNullable(masterTableName);
        }

        @Nullable
        private Date myModifiedTimestamp = null;

        @Nullable
        public Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }

        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          checkFrozen();
          myModifiedTimestamp = modifiedTimestamp;
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @NotNull
        public String getName() {
          return myName;
        }

        public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        /**
         * Single-bit flag at bit 12. Its shift and mask must stay equal to the ones in the setter,
         * or values written there would read back from another bit.
         */
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 12, 1 << 12));
        }

        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(
            _compact0, PropertyConverter.compactBoolean(nameQuoted), 12, 1 << 12
          );
        }

        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 13, 1 << 13));
        }

        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(
            _compact0, PropertyConverter.compactBoolean(nameScripted), 13, 1 << 13
          );
        }

        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 14, 1 << 14));
        }

        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(
            _compact0, PropertyConverter.compactBoolean(nameSurrogate), 14, 1 << 14
          );
        }

        /**
         * Long.MIN_VALUE means unset. A real id of that value could not be told apart and would be
         * dropped on export.
         */
        private long myObjectId = Long.MIN_VALUE;

        public long getObjectId() {
          return myObjectId;
        }

        public void setObjectId(long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }

        @NotNull
        public TableOrganization getOrganization() {
          // Mask 7 covers bits 0-2, giving eight codes for TableOrganization. A wider enum needs a
          // wider range and a shift of the neighbouring fields.
          return (TableOrganization)PropertyConverter.extractEnum(
            PropertyConverter.extractCompact(_compact0, 0, 7), TableOrganization.class
          );
        }

        public void setOrganization(@NotNull TableOrganization organization) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(organization), 0, 7);
        }

        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 1 << 11));
        }

        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 11, 1 << 11);
        }

        @Nullable
        private String myRowTypeObjectName = null;

        @Nullable
        public String getRowTypeObjectName() {
          return myRowTypeObjectName;
        }

        public void setRowTypeObjectName(@Nullable String rowTypeObjectName) {
          checkFrozen();
          myRowTypeObjectName = deduplicateNullable(rowTypeObjectName);
        }

        @Nullable
        private String myRowTypeSchemaName = null;

        @Nullable
        public String getRowTypeSchemaName() {
          return myRowTypeSchemaName;
        }

        public void setRowTypeSchemaName(@Nullable String rowTypeSchemaName) {
          checkFrozen();
          myRowTypeSchemaName = deduplicateNullable(rowTypeSchemaName);
        }

        public boolean isSecondary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 1 << 9));
        }

        public void setSecondary(boolean secondary) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(secondary), 9, 1 << 9);
        }

        public boolean isSystem() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1 << 10));
        }

        public void setSystem(boolean system) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 10, 1 << 10);
        }

        /**
         * Shift 3 with mask 3 << 3 (0x18) covers bits 3 and 4, so OraTableType has room for four
         * codes. Storing code 2 puts 2 << 3 = 16 into _compact0.
         */
        @NotNull
        public OraTableType getTableType() {
          return (OraTableType)PropertyConverter.extractEnum(
            PropertyConverter.extractCompact(_compact0, 3, 3 << 3), OraTableType.class
          );
        }

        public void setTableType(@NotNull OraTableType tableType) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(tableType), 3, 3 << 3);
        }

        @Nullable
        private String myTablespaceName = null;

        @Nullable
        public String getTablespaceName() {
          return myTablespaceName;
        }

        public void setTablespaceName(@Nullable String tablespaceName) {
          checkFrozen();
          myTablespaceName = deduplicateNullable(tablespaceName);
        }

        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 1 << 8));
        }

        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 8, 1 << 8);
        }

        /**
         * Bit 7, just above the three organization bits and the two bit ranges for table type and
         * details level.
         */
        public boolean isTemporaryPreserve() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 1 << 7));
        }

        public void setTemporaryPreserve(boolean temporaryPreserve) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporaryPreserve), 7, 1 << 7);
        }
      }
    }

    // boolean and enum properties packed into bit ranges
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << 0)
    );
  }
}
