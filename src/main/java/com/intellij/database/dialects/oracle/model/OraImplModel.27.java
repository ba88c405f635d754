package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Binds the Oracle dialect to LightRoot as the root type. Every model created from a storage is
   * an OraImplModel.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE,
    LightRoot.META,
    OraModel.class,
    storage -> new OraImplModel(storage)
  );


  static final class LightRoot extends LightBaseRoot implements OraRoot {
    
    private int myHashCode;
    // compact storage of a nullable enum (bits 0-1) and a boolean flag (bit 2)
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no references.
     */
    static final BasicMetaReference<OraRoot, ?> [] _REFERENCES = null;
    

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      @Nullable
      private Date myCreatedTimestamp = null;
      @Nullable
      private Date myModifiedTimestamp = null;
      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema, ?> [] _REFERENCES = null;
      

      static final class LightSequence extends LightBaseRegularElement implements OraSequence {

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          boolean belongsToColumn = isBelongsToColumn();
          if (belongsToColumn) consumer.accept("BelongsToColumn", PropertyConverter.export(belongsToColumn));
          long cacheSize = getCacheSize();
          if (cacheSize != 0L) consumer.accept("CacheSize", PropertyConverter.export(cacheSize));
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          boolean cycled = isCycled();
          if (cycled) consumer.accept("Cycled", PropertyConverter.export(cycled));
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          String name = getName();
          // NO_NAME is the unset name, so an unnamed sequence exports no Name key.
          if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          long objectId = getObjectId();
          // Long.MIN_VALUE means no object id. Any other value, 0 included, is exported.
          if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
          boolean ordered = isOrdered();
          if (ordered) consumer.accept("Ordered", PropertyConverter.export(ordered));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          SequenceIdentity sequenceIdentity = getSequenceIdentity();
          // UNKNOWN is the default identity, so it is not exported.
          if (sequenceIdentity != null && !OraImplModel.eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
        }
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * All keys are read before any setter runs. A missing key resets its property to the
         * default and does not keep the current value. Importing a partial map onto an existing
         * sequence therefore overwrites every property, not only the ones given.
         */
        static void importProperties(@NotNull OraSequence _obj, @NotNull NameValueGetter<String> _properties) {
          String belongsToColumn = _properties.get("BelongsToColumn");
          String cacheSize = _properties.get("CacheSize");
          String createdTimestamp = _properties.get("CreatedTimestamp");
          String cycled = _properties.get("Cycled");
          String detailsLevel = _properties.get("DetailsLevel");
          String modifiedTimestamp = _properties.get("ModifiedTimestamp");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String ordered = _properties.get("Ordered");
          String outdated = _properties.get("Outdated");
          String sequenceIdentity = _properties.get("SequenceIdentity");
          
          // Each fallback here must equal the default that exportProperties skips and that
          // _PROPERTIES declares. Otherwise an export followed by an import would not reproduce
          // the object.
          _obj.setBelongsToColumn(belongsToColumn != null ? PropertyConverter.importBoolean(belongsToColumn) : false);
          _obj.setCacheSize(cacheSize != null ? PropertyConverter.importLong(cacheSize) : 0L);
          _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
          _obj.setCycled(cycled != null ? PropertyConverter.importBoolean(cycled) : false);
          _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
          _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
          // A missing Name becomes ModelConsts.NO_NAME, the value export omits.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // A missing ObjectId becomes Long.MIN_VALUE, the value export omits. An object id of 0
          // is a real value: it is exported and read back as 0.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOrdered(ordered != null ? PropertyConverter.importBoolean(ordered) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // A missing SequenceIdentity becomes SequenceIdentity.UNKNOWN, the value export omits.
          _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
        }

        
        /**
         * Defaults here must match the field initial values and the import fallbacks. The order
         * follows the property names alphabetically, the same order export uses.
         */
        static final BasicMetaProperty<OraSequence, ?> [] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(
            BELONGS_TO_COLUMN,
            false, 
            target -> ((OraSequence) target).isBelongsToColumn(),
            (target, value) -> ((OraSequence) target).setBelongsToColumn((Boolean) value),
            true
          ),
          new BasicMetaProperty(
            CACHE_SIZE,
            0L, 
            target -> ((BasicSequence) target).getCacheSize(),
            (target, value) -> ((BasicModSequence) target).setCacheSize((Long) value),
            false
          ),
          new BasicMetaProperty(
            CREATED_TIMESTAMP,
            null, 
            target -> ((OraCatalogObject) target).getCreatedTimestamp(),
            (target, value) -> ((OraCatalogObject) target).setCreatedTimestamp((Date) value),
            true
          ),
          new BasicMetaProperty(
            CYCLED,
            false, 
            target -> ((BasicSequence) target).isCycled(),
            (target, value) -> ((BasicModSequence) target).setCycled((Boolean) value),
            false
          ),
          new BasicMetaProperty(
            DETAILS_LEVEL,
            null, 
            target -> ((BasicMultiLevelObject) target).getDetailsLevel(),
            (target, value) -> ((BasicModMultiLevelObject) target).setDetailsLevel((Level) value),
            true
          ),
          new BasicMetaProperty(
            MODIFIED_TIMESTAMP,
            null, 
            target -> ((OraCatalogObject) target).getModifiedTimestamp(),
            (target, value) -> ((OraCatalogObject) target).setModifiedTimestamp((Date) value),
            true
          ),
          new BasicMetaProperty(
            NAME,
            ModelConsts.NO_NAME, 
            target -> ((BasicNamedElement) target).getName(),
            (target, value) -> ((BasicModNamedElement) target).setName((String) value),
            false
          ),
          new BasicMetaProperty(
            NAME_QUOTED,
            false, 
            target -> ((BasicNamedElement) target).isNameQuoted(),
            (target, value) -> ((BasicModNamedElement) target).setNameQuoted((Boolean) value),
            false
          ),
          new BasicMetaProperty(
            NAME_SCRIPTED,
            false, 
            target -> ((BasicNamedElement) target).isNameScripted(),
            (target, value) -> ((BasicModNamedElement) target).setNameScripted((Boolean) value),
            false
          ),
          new BasicMetaProperty(
            NAME_SURROGATE,
            false, 
            target -> ((BasicNamedElement) target).isNameSurrogate(),
            (target, value) -> ((BasicModNamedElement) target).setNameSurrogate((Boolean) value),
            false
          ),
          new BasicMetaProperty(
            OBJECT_ID,
            Long.MIN_VALUE, 
            target -> ((BasicIdentifiedElement) target).getObjectId(),
            (target, value) -> ((BasicModIdentifiedElement) target).setObjectId((Long) value),
            true
          ),
          new BasicMetaProperty(
            ORDERED,
            false, 
            target -> ((OraSequence) target).isOrdered(),
            (target, value) -> ((OraSequence) target).setOrdered((Boolean) value),
            false
          ),
          new BasicMetaProperty(
            OUTDATED,
            false, 
            target -> ((BasicElement) target).isOutdated(),
            (target, value) -> ((BasicModElement) target).setOutdated((Boolean) value),
            true
          ),
          new BasicMetaProperty(
            SEQUENCE_IDENTITY,
            SequenceIdentity.UNKNOWN, 
            target -> ((BasicSequence) target).getSequenceIdentity(),
            (target, value) -> ((BasicModSequence) target).setSequenceIdentity((SequenceIdentity) value),
            false
          ),
        };
        
        /**
         * Sequences declare no references. The null child array passed to META means they have no
         * child object kinds.
         */
        static final BasicMetaReference<OraSequence, ?> [] _REFERENCES = null;  
        
        /**
         * The import function passed here is the static importProperties. It resets every absent
         * property to its default, as described there.
         */
        static BasicMetaObject<OraSequence> META = new BasicMetaObject<>(
          ObjectKind.SEQUENCE,
          OraSequence.class,
          LightSequence::new,
          LightSequence::importProperties,
          _PROPERTIES,
          _REFERENCES,
          (BasicMetaObject []) null
        );
        
        
        @Override
        public @NotNull BasicMetaObject<OraSequence> getMetaObject() {
          return META;
        }
      }


      static final class LightSynonym extends LightBaseRegularElement implements OraSynonym {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SYNONYM;
        }

        /**
         * A synonym here reports no parent, schema or database, and it has no child families.
         */
        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<OraSynonym> getParentFamily() {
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
         * The list is empty because a synonym owns no child kinds.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The cached hash code is only stored here. Nothing in this class computes it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return OraGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return OraGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The no-argument identity always includes surrogate parts.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          // The cast selects the synonym-specific overload of getPredecessors.
          return OraGeneratedModelUtil.getPredecessors((BasicSynonym) this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // Elements that are not synonyms always compare as equal (0). Only synonyms are ordered
          // against each other.
          if (!(other instanceof OraSynonym)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return OraGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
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

        // details level in bits 0-1, boolean flags in bits 2-6
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private Date myCreatedTimestamp = null;

        @Override
        public @Nullable Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }
        @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          // The freeze check runs before the field is written, so a check that fails leaves the
          // old value in place.
          checkFrozen();
          myCreatedTimestamp = createdTimestamp;
        }

        @Override
        public @Nullable Level getDetailsLevel() {
          // The details level is read from bits 0-1 only. Flag bits do not leak into it.
          return (Level) PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }
        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          // Only bits 0-1 (mask 3) are rewritten, and the flags in bits 2-6 keep their values. Any
          // Level stored here must encode into those two bits.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
        }

        @Override
        public boolean isInvalid() {
          // The invalid flag occupies bit 2 (mask 4).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }
        @Override
        public void setInvalid(boolean invalid) {
          checkFrozen();
          // Only bit 2 changes, so setting invalid leaves the details level and the other flags
          // untouched. For example, a byte of 0 becomes 4 when invalid is set to true.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 2, 4);
        }

        @Nullable
        private Date myModifiedTimestamp = null;

        @Override
        public @Nullable Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }
        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          checkFrozen();
          myModifiedTimestamp = modifiedTimestamp;
        }

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }
        @Override
        public void setName(@NotNull String name) {
          // The freeze check runs before the name is replaced.
          checkFrozen();
          // The name is stored in deduplicated form, so equal names can share one string instance
          // across elements.
          myName = OraImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // The quoted-name flag occupies bit 4 (mask 16).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Only bit 4 changes. For example, with invalid already set (byte 4), setting nameQuoted
          // gives 4 | 16 = 20.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          // The scripted-name flag occupies bit 5 (mask 32).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }
      }

    }

  }

}
