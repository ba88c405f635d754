package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * The root's _compact0 packs a nullable enum into bits 0 and 1 (mask 3) and a boolean at bit 2
   * (mask 4), both starting at their empty values. Each mask is the field's bits shifted into
   * place, so 4 = 1 << 2 and 3 = 0b11 << 0.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    // several properties packed into bit fields
    private byte _compact0 = (byte)(
    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * This is null, not an empty array, so code that reads _REFERENCES must handle null.
     */
    static final BasicMetaReference<OraRoot,?>[] _REFERENCES = null;


    /**
     * The schema accessors read _compact0 at bit 3 (Outdated, mask 8), bit 4 (NameQuoted, 16), bit
     * 5 (NameScripted, 32) and bit 6 (NameSurrogate, 64). These bits do not overlap bits 0 to 2
     * from the root's initialiser, and a byte leaves room for one more flag at bit 7.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      @Override
      public boolean isNameQuoted() {
        // Shift and mask must name the same bit: 16 == 1 << 4. If one is changed without the
        // other, a neighbouring flag gets read.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // checkFrozen runs before the write, so a rejected call leaves the packed bits as they
        // were. The setter passes the same shift and mask as the getter, so the pair stays on one
        // bit.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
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
      public boolean hasChildren() {
        return false;
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;

      @Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }

      @Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      /**
       * 0 is the unset value. exportProperties omits it and importProperties restores it when the
       * key is missing.
       */
      private int myIntrospectionVersion = 0;

      @Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      @Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }

      @Nullable
      private Date myModifiedTimestamp = null;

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

      /**
       * Starts at NO_NAME, the value that export treats as absent. setName passes every new name
       * through deduplicate, just like this initial value.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        String myName = this.myName;
        return myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      /**
       * Long.MIN_VALUE marks an unset id instead of 0, so a real id of 0 still gets exported.
       * Export skips only MIN_VALUE, and import falls back to it.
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

      private int myHashCode;

      /**
       * Writes only properties that differ from their defaults, in alphabetical key order. Each
       * skip test must match the fallback in importProperties (0L, null, false, 0, NO_NAME,
       * Long.MIN_VALUE). Otherwise a skipped value would come back different after a round trip.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        {
          long commentsHash$value = getCommentsHash();
          if (commentsHash$value != 0L) {
            consumer.accept("CommentsHash", PropertyConverter.export(commentsHash$value));
          }
        }
        {
          Date createdTimestamp$value = getCreatedTimestamp();
          if (createdTimestamp$value != null) {
            consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp$value));
          }
        }
        {
          boolean current$value = isCurrent();
          if (current$value) {
            consumer.accept("Current", PropertyConverter.export(current$value));
          }
        }
        {
          long dbLinksHash$value = getDbLinksHash();
          if (dbLinksHash$value != 0L) {
            consumer.accept("DbLinksHash", PropertyConverter.export(dbLinksHash$value));
          }
        }
        {
          Date introspectionL1Timestamp$value = getIntrospectionL1Timestamp();
          if (introspectionL1Timestamp$value != null) {
            consumer.accept("IntrospectionL1Timestamp", PropertyConverter.export(introspectionL1Timestamp$value));
          }
        }
        {
          Date introspectionL2Timestamp$value = getIntrospectionL2Timestamp();
          if (introspectionL2Timestamp$value != null) {
            consumer.accept("IntrospectionL2Timestamp", PropertyConverter.export(introspectionL2Timestamp$value));
          }
        }
        {
          Date introspectionL3Timestamp$value = getIntrospectionL3Timestamp();
          if (introspectionL3Timestamp$value != null) {
            consumer.accept("IntrospectionL3Timestamp", PropertyConverter.export(introspectionL3Timestamp$value));
          }
        }
        {
          Level introspectionLevel$value = getIntrospectionLevel();
          if (introspectionLevel$value != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel$value));
          }
        }
        {
          Date introspectionTimestamp$value = getIntrospectionTimestamp();
          if (introspectionTimestamp$value != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp$value));
          }
        }
        {
          int introspectionVersion$value = getIntrospectionVersion();
          if (introspectionVersion$value != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion$value));
          }
        }
        {
          Date modifiedTimestamp$value = getModifiedTimestamp();
          if (modifiedTimestamp$value != null) {
            consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp$value));
          }
        }
        {
          String name$value = getName();
          // The name is compared with NO_NAME, so an element that never got a name exports no Name
          // key.
          if (name$value != null && !eq(name$value, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name$value));
          }
        }
        {
          boolean nameQuoted$value = isNameQuoted();
          if (nameQuoted$value) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted$value));
          }
        }
        {
          boolean nameScripted$value = isNameScripted();
          if (nameScripted$value) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted$value));
          }
        }
        {
          boolean nameSurrogate$value = isNameSurrogate();
          if (nameSurrogate$value) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate$value));
          }
        }
        {
          long objectId$value = getObjectId();
          if (objectId$value != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId$value));
          }
        }
        {
          boolean outdated$value = isOutdated();
          if (outdated$value) {
            consumer.accept("Outdated", PropertyConverter.export(outdated$value));
          }
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Static and typed to OraSchema, so any OraSchema can be filled, not only LightSchema. All
       * keys are read first and then every setter runs. A missing key therefore resets that
       * property to its default instead of keeping the old value, so import replaces and does not
       * merge.
       */
      static void importProperties(@NotNull OraSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String commentsHash$imp = _properties.get("CommentsHash");
        String createdTimestamp$imp = _properties.get("CreatedTimestamp");
        String current$imp = _properties.get("Current");
        String dbLinksHash$imp = _properties.get("DbLinksHash");
        String introspectionL1Timestamp$imp = _properties.get("IntrospectionL1Timestamp");
        String introspectionL2Timestamp$imp = _properties.get("IntrospectionL2Timestamp");
        String introspectionL3Timestamp$imp = _properties.get("IntrospectionL3Timestamp");
        String introspectionLevel$imp = _properties.get("IntrospectionLevel");
        String introspectionTimestamp$imp = _properties.get("IntrospectionTimestamp");
        String introspectionVersion$imp = _properties.get("IntrospectionVersion");
        String modifiedTimestamp$imp = _properties.get("ModifiedTimestamp");
        String name$imp = _properties.get("Name");
        String nameQuoted$imp = _properties.get("NameQuoted");
        String nameScripted$imp = _properties.get("NameScripted");
        String nameSurrogate$imp = _properties.get("NameSurrogate");
        String objectId$imp = _properties.get("ObjectId");
        String outdated$imp = _properties.get("Outdated");
        // These fallbacks are the same defaults that exportProperties skips and _PROPERTIES
        // declares, so keep all three in step.
        _obj.setCommentsHash((commentsHash$imp != null) ? PropertyConverter.importLong(commentsHash$imp) : 0L);
        _obj.setCreatedTimestamp((createdTimestamp$imp != null) ? PropertyConverter.importDate(createdTimestamp$imp) : null);
        _obj.setCurrent((current$imp != null) ? PropertyConverter.importBoolean(current$imp) : false);
        _obj.setDbLinksHash((dbLinksHash$imp != null) ? PropertyConverter.importLong(dbLinksHash$imp) : 0L);
        _obj.setIntrospectionL1Timestamp((introspectionL1Timestamp$imp != null) ? PropertyConverter.importDate(introspectionL1Timestamp$imp) : null);
        _obj.setIntrospectionL2Timestamp((introspectionL2Timestamp$imp != null) ? PropertyConverter.importDate(introspectionL2Timestamp$imp) : null);
        _obj.setIntrospectionL3Timestamp((introspectionL3Timestamp$imp != null) ? PropertyConverter.importDate(introspectionL3Timestamp$imp) : null);
        _obj.setIntrospectionLevel((introspectionLevel$imp != null) ? PropertyConverter.importLevel(introspectionLevel$imp) : null);
        _obj.setIntrospectionTimestamp((introspectionTimestamp$imp != null) ? PropertyConverter.importDate(introspectionTimestamp$imp) : null);
        _obj.setIntrospectionVersion((introspectionVersion$imp != null) ? PropertyConverter.importInt(introspectionVersion$imp) : 0);
        _obj.setModifiedTimestamp((modifiedTimestamp$imp != null) ? PropertyConverter.importDate(modifiedTimestamp$imp) : null);
        _obj.setName((name$imp != null) ? PropertyConverter.importString(name$imp) : ModelConsts.NO_NAME);
        _obj.setNameQuoted((nameQuoted$imp != null) ? PropertyConverter.importBoolean(nameQuoted$imp) : false);
        _obj.setNameScripted((nameScripted$imp != null) ? PropertyConverter.importBoolean(nameScripted$imp) : false);
        _obj.setNameSurrogate((nameSurrogate$imp != null) ? PropertyConverter.importBoolean(nameSurrogate$imp) : false);
        _obj.setObjectId((objectId$imp != null) ? PropertyConverter.importLong(objectId$imp) : Long.MIN_VALUE);
        _obj.setOutdated((outdated$imp != null) ? PropertyConverter.importBoolean(outdated$imp) : false);
      }

      /**
       * There is one entry per property, in the same alphabetical order as export: the key
       * constant, its default, a getter and a setter. Each lambda casts to the interface that
       * declares the accessor. The default must match the field initialiser and the import
       * fallback.
       */
      static final BasicMetaProperty<OraSchema,?>[] _PROPERTIES = new BasicMetaProperty[] {
        new BasicMetaProperty(LightSchema.COMMENTS_HASH, 0L, given0 -> ((OraSchema)given0).getCommentsHash(), (given0, given1) -> ((OraSchema)given0).setCommentsHash((Long)given1), true),
        new BasicMetaProperty(LightSchema.CREATED_TIMESTAMP, null, given0 -> ((OraCatalogObject)given0).getCreatedTimestamp(), (given0, given1) -> ((OraCatalogObject)given0).setCreatedTimestamp((Date)given1), true),
        new BasicMetaProperty(LightSchema.CURRENT, false, given0 -> ((BasicNamespace)given0).isCurrent(), (given0, given1) -> ((BasicModNamespace)given0).setCurrent((Boolean)given1), true),
        new BasicMetaProperty(LightSchema.DB_LINKS_HASH, 0L, given0 -> ((OraSchema)given0).getDbLinksHash(), (given0, given1) -> ((OraSchema)given0).setDbLinksHash((Long)given1), true),
        new BasicMetaProperty(LightSchema.INTROSPECTIONL1_TIMESTAMP, null, given0 -> ((OraSchema)given0).getIntrospectionL1Timestamp(), (given0, given1) -> ((OraSchema)given0).setIntrospectionL1Timestamp((Date)given1), true),
        new BasicMetaProperty(LightSchema.INTROSPECTIONL2_TIMESTAMP, null, given0 -> ((OraSchema)given0).getIntrospectionL2Timestamp(), (given0, given1) -> ((OraSchema)given0).setIntrospectionL2Timestamp((Date)given1), true),
        new BasicMetaProperty(LightSchema.INTROSPECTIONL3_TIMESTAMP, null, given0 -> ((OraSchema)given0).getIntrospectionL3Timestamp(), (given0, given1) -> ((OraSchema)given0).setIntrospectionL3Timestamp((Date)given1), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_LEVEL, null, given0 -> ((BasicIntrospectableArea)given0).getIntrospectionLevel(), (given0, given1) -> ((BasicModIntrospectableArea)given0).setIntrospectionLevel((Level)given1), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_TIMESTAMP, null, given0 -> ((BasicSchema)given0).getIntrospectionTimestamp(), (given0, given1) -> ((BasicModSchema)given0).setIntrospectionTimestamp((Date)given1), true),
        new BasicMetaProperty(LightSchema.INTROSPECTION_VERSION, 0, given0 -> ((BasicSchema)given0).getIntrospectionVersion(), (given0, given1) -> ((BasicModSchema)given0).setIntrospectionVersion((Integer)given1), true),
        new BasicMetaProperty(LightSchema.MODIFIED_TIMESTAMP, null, given0 -> ((OraCatalogObject)given0).getModifiedTimestamp(), (given0, given1) -> ((OraCatalogObject)given0).setModifiedTimestamp((Date)given1), true),
        new BasicMetaProperty(LightSchema.NAME, ModelConsts.NO_NAME, given0 -> ((BasicNamedElement)given0).getName(), (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
        new BasicMetaProperty(LightSchema.NAME_QUOTED, false, given0 -> ((BasicNamedElement)given0).isNameQuoted(), (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
        new BasicMetaProperty(LightSchema.NAME_SCRIPTED, false, given0 -> ((BasicNamedElement)given0).isNameScripted(), (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
        new BasicMetaProperty(LightSchema.NAME_SURROGATE, false, given0 -> ((BasicNamedElement)given0).isNameSurrogate(), (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
        new BasicMetaProperty(LightSchema.OBJECT_ID, Long.MIN_VALUE, given0 -> ((BasicIdentifiedElement)given0).getObjectId(), (given0, given1) -> ((BasicModIdentifiedElement)given0).setObjectId((Long)given1), true),
        new BasicMetaProperty(LightSchema.OUTDATED, false, given0 -> ((BasicElement)given0).isOutdated(), (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
        new BasicMetaProperty(LightSchema.SUBSTITUTED, false, given0 -> ((BasicNamespace)given0).isSubstituted(), (given0, given1) -> ((BasicModNamespace)given0).setSubstituted((Boolean)given1), true),
      };

      /**
       * Also null instead of an empty array, so readers must check before iterating.
       */
      static final BasicMetaReference<OraSchema,?>[] _REFERENCES = null;



      /**
       * A detached cluster: parent, parent family, database and schema are all null, and no real
       * child families exist.
       */
      static final class LightCluster extends BaseModel.LightBaseRegularElement implements OraCluster {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.CLUSTER;
          return kind;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<OraCluster> getParentFamily() {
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
          // Declares the column and index kinds even though getFamilies is empty. The matching
          // getters hand back the shared NullFamily.
          List list = Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
          return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          return list;
        }

        /**
         * Only stores a hash handed in by the caller; nothing here computes it, and it reads 0
         * until set.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<OraClusterColumn> getColumns() {
          // The same NullFamily.INSTANCE serves every family getter. It must implement each
          // requested family interface, or this cast fails with ClassCastException.
          NullFamily family = NullFamily.INSTANCE;
          return (ModPositioningNamingFamily<OraClusterColumn>)family;
        }

        @Override
        @NotNull
        public ModSingletonFamily<OraClusterIndex> getIndices_2() {
          NullFamily family = NullFamily.INSTANCE;
          return (ModSingletonFamily<OraClusterIndex>)family;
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
          // Includes the surrogate part; call identity(false) to leave it out.
          String s = identity(true);
          return s;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // A non-cluster compares as equal (0), so the shared utility orders only two clusters.
          if (!(other instanceof OraCluster)) {
            return 0;
          }
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = OraGeneratedModelUtil.getDisplayName(this);
          return displayName;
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
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }

        // several properties packed into bit fields
        private short _compact0 = (short)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
        );
        /**
         * The short _compact0 above needs 9 bits: two nullable enums at bits 0-1 (mask 3) and 2-3
         * (mask 12 = 3 << 2), then booleans at bits 4 to 8 (masks 16 to 256). A byte would lose
         * bit 8. myBlockSize uses 0 as its empty value.
         */
        private int myBlockSize = 0;

        @Override
        public int getBlockSize() {
          return myBlockSize;
        }

        @Override
        public void setBlockSize(int blockSize) {
          checkFrozen();
          myBlockSize = blockSize;
        }
      }
    }
  }
}
