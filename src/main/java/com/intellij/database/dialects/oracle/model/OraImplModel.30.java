package com.intellij.database.dialects.oracle.model;
import com.intellij.database.dialects.oracle.model.properties.OraTableType;
import com.intellij.database.dialects.oracle.model.properties.TableOrganization;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * One byte holds two root properties: a boolean at bit 2 (mask 0x04) and a nullable enum code
     * in bits 0-1 (mask 0x03). Two bits give only four codes, so the enum code, null included,
     * must fit in 0..3. Both start at their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x03));

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements OraTable {
        private int myHashCode;

        /**
         * null means no timestamp has been set, and export writes none.
         */
        @Nullable
        private Date myCreatedTimestamp = null;
        @Nullable
        private Date myModifiedTimestamp = null;
        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE marks an object id that was never set. It matches the OBJECT_ID default
         * in _PROPERTIES.
         */
        private long myObjectId = Long.MIN_VALUE;

        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        /**
         * One entry per table property, sorted by property name. Each entry gives the name, the
         * default, a getter and a setter. The default must equal the matching field initializer,
         * for example Long.MIN_VALUE for OBJECT_ID and NO_NAME for NAME. Setters cast the incoming
         * value, so a value of the wrong type fails with ClassCastException.
         */
        static final BasicMetaProperty<OraTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightTable.CLUSTER_COL_NAMES, Collections.emptyList(),
            o -> ((OraTable)o).getClusterColNames(), (o, v) -> ((OraTable)o).setClusterColNames((List)v), false),
          new BasicMetaProperty(LightTable.CLUSTER_NAME, null,
            o -> ((OraTable)o).getClusterName(), (o, v) -> ((OraTable)o).setClusterName((String)v), false),
          new BasicMetaProperty(LightTable.COMMENT, null,
            o -> ((BasicNamedElement)o).getComment(), (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
          new BasicMetaProperty(LightTable.CREATED_TIMESTAMP, null,
            o -> ((OraCatalogObject)o).getCreatedTimestamp(), (o, v) -> ((OraCatalogObject)o).setCreatedTimestamp((Date)v), true),
          new BasicMetaProperty(LightTable.DETAILS_LEVEL, null,
            o -> ((BasicMultiLevelObject)o).getDetailsLevel(), (o, v) -> ((BasicModMultiLevelObject)o).setDetailsLevel((Level)v), true),
          new BasicMetaProperty(LightTable.MASTER_TABLE_NAME, null,
            o -> ((OraTable)o).getMasterTableName(), (o, v) -> ((OraTable)o).setMasterTableName((String)v), false),
          new BasicMetaProperty(LightTable.MODIFIED_TIMESTAMP, null,
            o -> ((OraCatalogObject)o).getModifiedTimestamp(), (o, v) -> ((OraCatalogObject)o).setModifiedTimestamp((Date)v), true),
          new BasicMetaProperty(LightTable.NAME, ModelConsts.NO_NAME,
            o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightTable.NAME_QUOTED, false,
            o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightTable.NAME_SCRIPTED, false,
            o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightTable.NAME_SURROGATE, false,
            o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightTable.OBJECT_ID, Long.MIN_VALUE,
            o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightTable.ORGANIZATION, TableOrganization.DEFAULT,
            o -> ((OraTable)o).getOrganization(), (o, v) -> ((OraTable)o).setOrganization((TableOrganization)v), false),
          new BasicMetaProperty(LightTable.OUTDATED, false,
            o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightTable.ROW_TYPE_OBJECT_NAME, null,
            o -> ((OraLikeTable)o).getRowTypeObjectName(), (o, v) -> ((OraLikeTable)o).setRowTypeObjectName((String)v), true),
          new BasicMetaProperty(LightTable.ROW_TYPE_SCHEMA_NAME, null,
            o -> ((OraLikeTable)o).getRowTypeSchemaName(), (o, v) -> ((OraLikeTable)o).setRowTypeSchemaName((String)v), true),
          new BasicMetaProperty(LightTable.SECONDARY, false,
            o -> ((OraTable)o).isSecondary(), (o, v) -> ((OraTable)o).setSecondary((Boolean)v), false),
          new BasicMetaProperty(LightTable.SYSTEM, false,
            o -> ((BasicTableOrView)o).isSystem(), (o, v) -> ((BasicModTableOrView)o).setSystem((Boolean)v), true),
          new BasicMetaProperty(LightTable.TABLE_TYPE, OraTableType.BASIC,
            o -> ((OraTable)o).getTableType(), (o, v) -> ((OraTable)o).setTableType((OraTableType)v), false),
          new BasicMetaProperty(LightTable.TABLESPACE_NAME, null,
            o -> ((OraStoredSchemaObject)o).getTablespaceName(), (o, v) -> ((OraStoredSchemaObject)o).setTablespaceName((String)v), false),
          new BasicMetaProperty(LightTable.TEMPORARY, false,
            o -> ((BasicTableOrView)o).isTemporary(), (o, v) -> ((BasicModTableOrView)o).setTemporary((Boolean)v), false),
          new BasicMetaProperty(LightTable.TEMPORARY_PRESERVE, false,
            o -> ((OraTable)o).isTemporaryPreserve(), (o, v) -> ((OraTable)o).setTemporaryPreserve((Boolean)v), false)
        };

        /**
         * A check that reports no parent, database, schema or child families. Every such lookup
         * returns null or an empty list.
         */
        static final class LightCheck extends LightBaseRegularElement implements OraCheck {
          private int myHashCode;

          // Packed flags: bit 0 initiallyDeferred, 1 deferrable, 2 outdated, 3 nameQuoted, 4 nameScripted, 5 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x08) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x04) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x02) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x01));

          @NotNull
          private List<String> myColNames = OraImplModel.immutable(Collections.emptyList());
          @Nullable
          private Date myCreatedTimestamp = null;
          @Nullable
          private Date myModifiedTimestamp = null;
          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
          /**
           * Long.MIN_VALUE marks an unset object id, and exportProperties skips it.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Nullable
          private String myPredicate = null;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.CHECK;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<OraCheck> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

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
           * Only stores the value it is given; nothing here computes it.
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
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Shorthand for identity with includingSurrogate set to true.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements that are not checks get 0, so only checks are ordered against each other.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof OraCheck)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDisabled() {
            return OraGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            OraGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every setter calls checkFrozen before it writes the field.
            checkFrozen();
            // Stored through OraImplModel.immutable, the same wrapper the field initializer uses.
            myColNames = OraImplModel.immutable(colNames);
          }

          public void setColNames(String... colNames) {
            // Varargs form for callers that hold an array. Calling it with no arguments gives an
            // empty list.
            setColNames(Arrays.asList(colNames));
          }

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          public boolean isDeferrable() {
            // Each flag's mask is 1 shifted by its bit position, here 0x02 = 1 << 1. The position
            // and mask must stay in step with the initializer and with the matching setter.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02));
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 1, 0x02);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x01));
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 0, 0x01);
          }

          @Override
          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names go through deduplicate, the same as the initial NO_NAME value.
            myName = OraImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 0x08);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 0x10);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 0x20);
          }

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 0x04);
          }

          @Override
          @Nullable
          public String getPredicate() {
            return myPredicate;
          }

          @Override
          public void setPredicate(@Nullable String predicate) {
            checkFrozen();
            // The nullable variant is used because a predicate may be null.
            myPredicate = OraImplModel.deduplicateNullable(predicate);
          }

          /**
           * A check has no children, consistent with getFamilies returning an empty list.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. An empty column list, null
           * timestamps and predicate, false flags, the NO_NAME placeholder and an object id of
           * Long.MIN_VALUE are all skipped, so an absent key stands for the default. A new
           * property needs both a default check here and a matching field initializer. Keys are
           * written in alphabetical order.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            boolean deferrable = isDeferrable();
            if (deferrable) {
              consumer.accept("Deferrable", PropertyConverter.export(deferrable));
            }
            boolean initiallyDeferred = isInitiallyDeferred();
            if (initiallyDeferred) {
              consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            String name = getName();
            // NO_NAME is the placeholder for an unnamed check, so it is not exported.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            String predicate = getPredicate();
            if (predicate != null) {
              consumer.accept("Predicate", PropertyConverter.export(predicate));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Reading is shared in OraImplModel rather than mirrored here key by key.
            OraImplModel.importProperties(this, _properties);
          }
        }
      }

      /**
       * Same defaults as a table: null timestamps, the NO_NAME placeholder and Long.MIN_VALUE for
       * an unset object id.
       */
      @Nullable
      private Date myCreatedTimestamp = null;
      @Nullable
      private Date myModifiedTimestamp = null;
      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
    }
  }
}
