package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.oracle.model.properties.OraTableType;
import com.intellij.database.dialects.oracle.model.properties.TableOrganization;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts the storage to ModelTextStorage, so it must be given that type.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META,
    OraModel.class, (storage) -> new OraImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    /**
     * A null array means the root declares no references.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
    private int myHashCode;

    /**
     * Bit layout for the root: a boolean in bit 2 (mask 4) and a nullable enum in bits 0 and 1
     * (mask 3). The shift and mask passed to each accessor must match these values.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      /**
       * A null array means the schema declares no references.
       */
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;
      private int myHashCode;

      /**
       * Long.MIN_VALUE means no id has been assigned.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSynonym extends LightBaseRegularElement implements OraSynonym {
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // The synonym uses bit 5 (mask 32) for this flag, bit 6 (mask 64) for the surrogate flag
          // and bit 3 (mask 8) for outdated. Reusing any of those bits would make two properties
          // overwrite each other.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Starts at the unset marker, matching the default in _PROPERTIES and the import fallback.
         */
        private long myObjectId = Long.MIN_VALUE;
        private BasicReference myTargetObject;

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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public @Nullable OraMajorObject getTargetObject() {
          return null;
        }

        @Override
        public @Nullable BasicReference getTargetObjectRef() {
          return myTargetObject;
        }

        @Override
        public void setTargetObjectRef(@Nullable BasicReference ref) {
          myTargetObject = ref;
        }

        /**
         * A synonym never has child elements.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults: false flags, null dates or levels,
         * NO_NAME and the Long.MIN_VALUE id are skipped. importProperties restores exactly those
         * defaults for absent keys, so an export followed by an import gives back the same state.
         * Defaults changed on one side must also be changed on the other.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          boolean invalid = isInvalid();
          if (invalid) consumer.accept("Invalid", PropertyConverter.export(invalid));
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          String name = getName();
          // NO_NAME counts as having no name. It is left out here and brought back by import when
          // the key is missing.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE marks an id that was never set, so a real id can be any other long
          // value, including zero and negatives.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          BasicReference targetObject = getTargetObjectRef();
          if (targetObject != null) targetObject.exportProperties(TARGET_OBJECT_REF, consumer);
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every setter is called, even for absent keys, so any value already in the object is
         * replaced by its default. Properties are not merged. The setters that call checkFrozen
         * reject the import once the object is frozen.
         */
        static void importProperties(@NotNull OraSynonym _obj, @NotNull NameValueGetter<String> _properties) {
          String createdTimestamp = _properties.get("CreatedTimestamp");
          String detailsLevel = _properties.get("DetailsLevel");
          String invalid = _properties.get("Invalid");
          String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
          _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
          _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
          _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setTargetObjectRef(OraGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_OBJECT_REF, _properties));
        }

        /**
         * Each entry gives a property, its default (which must agree with the fallbacks in
         * importProperties) and its accessors. The accessors cast to the interface that declares
         * the getter or setter.
         */
        static final BasicMetaProperty<OraSynonym, ?>[] _PROPERTIES = {
          new BasicMetaProperty<>(CREATED_TIMESTAMP, null, (o) -> ((OraCatalogObject)o).getCreatedTimestamp(), (o, v) -> ((OraCatalogObject)o).setCreatedTimestamp((Date)v), true),
          new BasicMetaProperty<>(DETAILS_LEVEL, null, (o) -> ((BasicMultiLevelObject)o).getDetailsLevel(), (o, v) -> ((BasicModMultiLevelObject)o).setDetailsLevel((Level)v), true),
          new BasicMetaProperty<>(INVALID, false, (o) -> ((OraSynonym)o).isInvalid(), (o, v) -> ((OraSynonym)o).setInvalid((Boolean)v), false),
          new BasicMetaProperty<>(MODIFIED_TIMESTAMP, null, (o) -> ((OraCatalogObject)o).getModifiedTimestamp(), (o, v) -> ((OraCatalogObject)o).setModifiedTimestamp((Date)v), true),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (o) -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty<>(NAME_QUOTED, false, (o) -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false, (o) -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty<>(NAME_SURROGATE, false, (o) -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (o) -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty<>(OUTDATED, false, (o) -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true)
        };
        static final BasicMetaReference<OraSynonym, ?>[] _REFERENCES = {
          new BasicMetaReference<>(TARGET_OBJECT_REF, 9, (o) -> ((BasicSynonym)o).getTargetObject(), (o) -> ((BasicSynonym)o).getTargetObjectRef(), (o, v) -> ((BasicModSynonym)o).setTargetObjectRef((BasicReference)v), ContainerUtil.ar())
        };
        static BasicMetaObject<OraSynonym> META = new BasicMetaObject<>(ObjectKind.SYNONYM, OraSynonym.class, LightSynonym::new, LightSynonym::importProperties, _PROPERTIES, _REFERENCES, null);

        @Override
        @NotNull
        public BasicMetaObject<OraSynonym> getMetaObject() {
          return META;
        }
      }

      static final class LightTable extends LightBaseRegularElement implements OraTable {
        /**
         * Packs eleven table properties into one short, each as (value, shift, mask) where the
         * mask covers exactly the bits from the shift up. Booleans sit alone in bits 7 through 14
         * (mask 1 << shift, e.g. 14 gives 16384). Mask 96 is bits 5 and 6, so the nullable enum
         * has four codes, null included. Mask 24 is bits 3 and 4, and mask 7 is bits 0 to 2. A new
         * property must use bits no other entry covers, and bit 15 is the only one left.
         */
        private short _compact0 = (short)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 14, 16384) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 13, 8192) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 12, 4096) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 5, 96) |
          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(OraTableType.BASIC), 3, 24) |
          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(TableOrganization.DEFAULT), 0, 7));
        /**
         * Starts as an immutable empty list, so it is never null and cannot be changed in place
         * before something replaces it.
         */
        @NotNull
        private List<String> myClusterColNames = immutable(Collections.emptyList());

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        /**
         * A light table keeps no link to its parent. Parent, parent family, database and schema
         * all come back null.
         */
        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<OraTable> getParentFamily() {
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

        /**
         * Lists the seven child kinds a table can hold, even though this light element keeps no
         * families: getFamilies is empty and every family getter returns NullFamily.INSTANCE.
         */
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX,
            ObjectKind.KEY, ObjectKind.MAT_LOG, ObjectKind.TRIGGER);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Caches a hash code supplied from outside. The table never computes it itself.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        /**
         * Each family getter hands back the shared NullFamily.INSTANCE through a raw cast to the
         * declared family type. Callers get an empty family, never null.
         */
        @Override
        @NotNull
        public ModNamingIdentifyingFamily<OraCheck> getChecks() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<OraTableColumn> getColumns() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<OraForeignKey> getForeignKeys() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<OraIndex> getIndices() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<OraKey> getKeys() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModSingletonFamily<OraMatLog> getMatLogs() {
          return (ModSingletonFamily)NullFamily.INSTANCE;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<OraTableTrigger> getTriggers() {
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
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

        /**
         * The no-argument form includes surrogate parts in the identity string.
         */
        @Override
        @NotNull
        public String identity() {
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements that are not tables rank equal (0). Only table-to-table order is passed to the
         * shared helper.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof OraTable)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return OraGeneratedModelUtil.identity(this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return OraGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }
      }
    }
  }
}
