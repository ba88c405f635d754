package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.redshift.model.properties.RsPropertyConverter;
import com.intellij.database.dialects.redshift.model.properties.RsTableBackupMode;
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle;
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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Root of the model's light element tree; each nested class below is one level of the database,
 * schema, table and column hierarchy.
 */
final class RsImplModel extends BaseModel implements RsModel {
  static final class LightRoot extends LightBaseRoot implements RsRoot {
    private int myHashCode;

    // one boolean flag and two nullable enums packed into a single byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements RsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements RsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;

        private BasicReference myOwner;

        /**
         * A table's properties are stored in plain fields plus bit slots in _compact0; every value
         * is written with its default left out and read back with that default filled in.
         */
        static final class LightTable extends LightBaseRegularElement implements RsTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          /**
           * Detached column element: every navigation accessor returns null or an empty list, so
           * callers must not rely on it to reach its table, schema or database.
           */
          static final class LightTableColumn extends LightBaseRegularElement implements RsTableColumn {
            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<RsTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public RsSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            private int myHashCode;

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return RsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return RsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The plain identity always includes the surrogate part; call identity(false) to
              // leave it out.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return RsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Ordering is only defined between two columns; any other element compares as equal
             * (0), which keeps mixed sorts from throwing.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof RsTableColumn)) {
                return 0;
              }
              else {
                return RsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(RsTableColumn)other);
              }
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return RsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoInc() {
              return RsGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              RsGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return RsGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              RsGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return RsGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              RsGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return RsGeneratedModelUtil.getAutoCreated(this);
            }

            // six boolean flags packed into a single byte, one bit each
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
                                            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Every setter checks for a frozen element first, so a frozen element throws instead
              // of changing.
              checkFrozen();
              // Equal strings are deduplicated to share one instance; null is passed through
              // unchanged.
              myComment = RsImplModel.deduplicateNullable(comment);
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
              myDefaultExpression = RsImplModel.deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isDistKey() {
              // Dist key lives in bit 0 (mask 0x1) of _compact0.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
            }

            @Override
            public void setDistKey(boolean distKey) {
              checkFrozen();
              // Only bit 0 is replaced; the other five flags in the byte keep their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distKey), 0, 0x1);
            }

            @Nullable
            private String myEncoding = null;

            @Nullable
            @Override
            public String getEncoding() {
              return myEncoding;
            }

            @Override
            public void setEncoding(@Nullable String encoding) {
              checkFrozen();
              myEncoding = RsImplModel.deduplicateNullable(encoding);
            }

            @NotNull
            private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);
          }

          @Override
          public boolean isNameQuoted() {
            // Table flags sit at fixed bits: system 4, outdated 5, quoted 6, scripted 7, surrogate
            // 8. Getter and setter must use the same shift and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 0x40);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 0x80);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 0x100);
          }

          /**
           * Long.MIN_VALUE means the table has no object id yet; export skips it and import
           * restores it when the key is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 0x20);
          }

          /**
           * Zero is the default state number; it is left out of export.
           */
          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 4, 0x10);
          }

          @Override
          public boolean isTemporary() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setTemporary(boolean temporary) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 2, 0x4);
          }

          @Nullable
          @Override
          public PgBaseRole getOwner() {
            // Always null here; only the stored reference from getOwnerRef is kept, and it is
            // resolved elsewhere.
            return null;
          }

          private BasicReference myOwner;

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          /**
           * Tables in this light model always report no children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: backup mode ON, dist style EVEN,
           * name NO_NAME, object id Long.MIN_VALUE, state number 0, and false for every flag. A
           * table with all defaults and no owner sends nothing to the consumer.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            RsTableBackupMode backupMode = getBackupMode();
            // A null backup mode is also skipped, so after import it comes back as ON, not null.
            if (backupMode != (null) && !RsImplModel.eq(backupMode, RsTableBackupMode.ON)) {
              consumer.accept("BackupMode", PropertyConverter.export(backupMode));
            }
            String comment = getComment();
            if (comment != (null)) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            RsTableDistStyle distStyle = getDistStyle();
            // A null dist style is likewise skipped and comes back as EVEN.
            if (distStyle != (null) && !RsImplModel.eq(distStyle, RsTableDistStyle.EVEN)) {
              consumer.accept("DistStyle", PropertyConverter.export(distStyle));
            }
            String name = getName();
            if (name != (null) && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long stateNumber = getStateNumber();
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            boolean temporary = isTemporary();
            if (temporary) {
              consumer.accept("Temporary", PropertyConverter.export(temporary));
            }
            BasicReference owner = getOwnerRef();
            if (owner != (null)) {
              // The owner reference writes its own keys under OWNER_REF instead of a single value.
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so the same import can be applied to any RsTable.
            importProperties(this, _properties);
          }

          /**
           * Every key is read first and every property is then set, so a missing key resets that
           * property to its default instead of keeping its old value. The defaults here must stay
           * in step with the skips in exportProperties and the defaults in _PROPERTIES, or values
           * will not survive an export and import round trip.
           */
          static void importProperties(@NotNull RsTable _obj, @NotNull NameValueGetter<String> _properties) {
            String backupMode = _properties.get("BackupMode");
            String comment = _properties.get("Comment");
            String distStyle = _properties.get("DistStyle");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String system = _properties.get("System");
            String temporary = _properties.get("Temporary");
            // A missing "BackupMode" key yields ON, the same value export leaves out.
            _obj.setBackupMode(backupMode != (null) ? RsPropertyConverter.importRsTableBackupMode(backupMode) : RsTableBackupMode.ON);
            _obj.setComment(comment != (null) ? PropertyConverter.importString(comment) : null);
            _obj.setDistStyle(distStyle != (null) ? RsPropertyConverter.importRsTableDistStyle(distStyle) : RsTableDistStyle.EVEN);
            _obj.setName(name != (null) ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != (null) ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != (null) ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != (null) ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" key gives Long.MIN_VALUE, the unset marker.
            _obj.setObjectId(objectId != (null) ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != (null) ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != (null) ? PropertyConverter.importLong(stateNumber) : 0);
            _obj.setSystem(system != (null) ? PropertyConverter.importBoolean(system) : false);
            _obj.setTemporary(temporary != (null) ? PropertyConverter.importBoolean(temporary) : false);
            // The owner is rebuilt from the same OWNER_REF keys that exportProperties wrote; the
            // result may be null.
            _obj.setOwnerRef(RsGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Metadata for each table property: its id, its default, a getter and a setter. Each
           * default here matches the one used in import and export; the last argument is true only
           * for object id, outdated, state number and system.
           */
          static final BasicMetaProperty<RsTable, ?>[] _PROPERTIES = new BasicMetaProperty[]
            {new BasicMetaProperty(BACKUP_MODE, RsTableBackupMode.ON, o -> ((RsTable)o).getBackupMode(), (o,v) -> ((RsTable)o).setBackupMode((RsTableBackupMode)v), false),
              new BasicMetaProperty(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o,v) -> ((BasicModNamedElement)o).setComment((String)v), false),
              new BasicMetaProperty(DIST_STYLE, RsTableDistStyle.EVEN, o -> ((RsTable)o).getDistStyle(), (o,v) -> ((RsTable)o).setDistStyle((RsTableDistStyle)v), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o,v) -> ((BasicModNamedElement)o).setName((String)v), false),
              new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o,v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o,v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v),
                                    false),
              new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o,v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v),
                                    false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o,v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v),
                                    true), new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o,v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
              new BasicMetaProperty(STATE_NUMBER, 0L, o -> ((PgBaseCatalogObject)o).getStateNumber(),
                                    (o,v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true),
              new BasicMetaProperty(SYSTEM, false, o -> ((BasicTableOrView)o).isSystem(), (o,v) -> ((BasicModTableOrView)o).setSystem((Boolean)v), true),
              new BasicMetaProperty(TEMPORARY, false, o -> ((BasicTableOrView)o).isTemporary(), (o,v) -> ((BasicModTableOrView)o).setTemporary((Boolean)v), false)};

          /**
           * The single owner reference, registered under OWNER_REF with 1 as its second argument.
           * It takes the resolved owner, the stored reference and a setter, and has no extra
           * property ids.
           */
          static final BasicMetaReference<RsTable, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference(OWNER_REF, 1, o -> ((PgBaseObjectWithOwner)o).getOwner(),
                                                                                                                       o -> ((PgBaseObjectWithOwner)o).getOwnerRef(),
                                                                                                                       (o,v) -> ((PgBaseObjectWithOwner)o).setOwnerRef((BasicReference)v),
                                                                                                                       ContainerUtil.ar(new BasicMetaPropertyId[0]))};
        }
      }
    }
  }
}
