package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements CouchbaseRoot {
    /**
     * Packs two defaults into one byte. The nullable enum takes bits 0 and 1 (mask 3), and the
     * boolean takes bit 2 (mask 4). The two masks do not overlap, so OR-ing them is lossless.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CouchbaseRoot, ?>[] _REFERENCES = null;



    static final class LightSchema extends BaseModel.LightBaseRegularElement implements CouchbaseSchema {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CouchbaseSchema, ?>[] _REFERENCES = null;



      static final class LightTable extends BaseModel.LightBaseRegularElement implements CouchbaseTable {
        /**
         * Starts at the same default that export omits and import falls back to.
         */
        @Nullable private String myConflictResolutionType = deduplicateNullable("seqno");
        public @Nullable String getConflictResolutionType( ) { return myConflictResolutionType; }
        public void setConflictResolutionType(@Nullable String conflictResolutionType) {
          checkFrozen();
          // Stored through deduplicateNullable, so null is accepted here, unlike setName.
          myConflictResolutionType = deduplicateNullable(conflictResolutionType);
        }
        @Nullable private String myEvictionPolicy = deduplicateNullable("valueOnly");
        public @Nullable String getEvictionPolicy( ) { return myEvictionPolicy; }
        public void setEvictionPolicy(@Nullable String evictionPolicy) {
          checkFrozen();
          myEvictionPolicy = deduplicateNullable(evictionPolicy);
        }
        /**
         * Bit 1 (mask 2) holds this flag. Shift and mask must agree: the mask is 1 << shift, so 1
         * << 1 = 2. Changing one without the other reads or clobbers a neighbouring flag.
         */
        public boolean isFlushEnabled( ) { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
        public void setFlushEnabled(boolean flushEnabled) {
          checkFrozen();
          // The result is cast back to byte. That only works while every mask used on this field
          // fits in the low seven bits; the highest one here is 64.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(flushEnabled), 1, 2);
        }
        /**
         * 0 is the default, and export skips it.
         */
        private int myMaxTTL = 0;
        public int getMaxTTL( ) { return myMaxTTL; }
        public void setMaxTTL(int maxTTL) {
          checkFrozen();
          myMaxTTL = maxTTL;
        }
        /**
         * Starts as ModelConsts.NO_NAME rather than null, so getName has a non-null value from
         * construction.
         */
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        public @NotNull String getName( ) {
          String myName = this.myName;
          // Reports a null that violates the @NotNull contract. The value is still returned
          // afterwards.
          if (myName == null) {
            $$$reportNull$$$0(13);
          }
          return myName;
        }

        public void setName(@NotNull String name) {
          // A null name is reported before checkFrozen. The assignment still proceeds if reporting
          // does not throw.
          if (name == null) {
            $$$reportNull$$$0(14);
          }
          checkFrozen();
          myName = deduplicate(name);
        }
        /**
         * The name flags sit at bits 4, 5 and 6 (masks 16, 32 and 64). Together with bits 0 to 3
         * they fill seven bits of the byte.
         */
        public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}
        public void setNameQuoted(boolean nameQuoted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted_), 4, 16);
        }
        public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}
        public void setNameScripted(boolean nameScripted_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted_), 5, 32);
        }
        public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}
        public void setNameSurrogate(boolean nameSurrogate_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate_), 6, 64);
        }
        /**
         * Bit 3 (mask 8). This and the other boolean properties are never stored as fields of
         * their own, so adding a new flag needs a free bit.
         */
        public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}
        public void setOutdated(boolean outdated_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated_), 3, 8);
        }
        /**
         * 100 matches the default in export, import and _PROPERTIES.
         */
        private long myRamQuotaMB = 100;
        public long getRamQuotaMB( ) { return myRamQuotaMB; }
        public void setRamQuotaMB(long ramQuotaMB) {
          checkFrozen();
          myRamQuotaMB = ramQuotaMB;
        }
        /**
         * Bit 0 (mask 1) of the packed byte.
         */
        public boolean isReplicaIndexes( ) { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }
        public void setReplicaIndexes(boolean replicaIndexes) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(replicaIndexes), 0, 1);
        }
        /**
         * 1 is the default replica count, and export skips it.
         */
        private int myReplicaNumber = 1;
        public int getReplicaNumber( ) { return myReplicaNumber; }
        public void setReplicaNumber(int replicaNumber) {
          checkFrozen();
          myReplicaNumber = replicaNumber;
        }
        /**
         * Bit 2 (mask 4) of the packed byte.
         */
        public boolean isSystem() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));}
        public void setSystem(boolean system_) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system_), 2, 4);
        }
        /**
         * A table here never has child elements.
         */
        public boolean hasChildren() {
          return false;
        }
        /**
         * Writes only values that differ from their defaults. The default literals here must match
         * the field initialisers, the import fallbacks and _PROPERTIES. Otherwise a value equal to
         * the default is dropped on export and comes back differently on import.
         */
        @Override public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(15);
          }
          String bucketType = getBucketType();
          // A null value is skipped as well as the default, so null and "membase" both export as
          // absent. Both then import as "membase".
          if (bucketType != null && !eq(bucketType, "membase")) consumer.accept("BucketType", PropertyConverter.export(bucketType));
          String compressionMode = getCompressionMode();
          if (compressionMode != null && !eq(compressionMode, "passive")) consumer.accept("CompressionMode", PropertyConverter.export(compressionMode));
          String conflictResolutionType = getConflictResolutionType();
          if (conflictResolutionType != null && !eq(conflictResolutionType, "seqno")) consumer.accept("ConflictResolutionType", PropertyConverter.export(conflictResolutionType));
          String evictionPolicy = getEvictionPolicy();
          if (evictionPolicy != null && !eq(evictionPolicy, "valueOnly")) consumer.accept("EvictionPolicy", PropertyConverter.export(evictionPolicy));
          boolean flushEnabled = isFlushEnabled();
          if (flushEnabled) consumer.accept("FlushEnabled", PropertyConverter.export(flushEnabled));
          int maxTTL = getMaxTTL();
          if (maxTTL != 0) consumer.accept("MaxTTL", PropertyConverter.export(maxTTL));
          String name = getName();
          if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted_ = isNameQuoted();
          if (nameQuoted_) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted_));
          boolean nameScripted_ = isNameScripted();
          if (nameScripted_) consumer.accept("NameScripted", PropertyConverter.export(nameScripted_));
          boolean nameSurrogate_ = isNameSurrogate();
          if (nameSurrogate_) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate_));
          boolean outdated_ = isOutdated();
          if (outdated_) consumer.accept("Outdated", PropertyConverter.export(outdated_));
          long ramQuotaMB = getRamQuotaMB();
          // 100 is the default quota. A table with exactly 100 exports no RamQuotaMB entry.
          if (ramQuotaMB != 100) consumer.accept("RamQuotaMB", PropertyConverter.export(ramQuotaMB));
          boolean replicaIndexes = isReplicaIndexes();
          if (replicaIndexes) consumer.accept("ReplicaIndexes", PropertyConverter.export(replicaIndexes));
          int replicaNumber = getReplicaNumber();
          if (replicaNumber != 1) consumer.accept("ReplicaNumber", PropertyConverter.export(replicaNumber));
          boolean system_ = isSystem();
          if (system_) consumer.accept("System", PropertyConverter.export(system_));
        }
        /**
         * Delegates to the static form so that any CouchbaseTable, not only this class, can be
         * filled the same way.
         */
        @Override public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(16);
          }
          importProperties(this, _properties);
        }

        /**
         * Every property is assigned, not only the keys that are present. A missing key resets
         * that property to its default, so importing a partial set also clears earlier values. The
         * setters call checkFrozen, so importing into a frozen object goes through that check.
         */
        static void importProperties(@NotNull CouchbaseTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(17);
          }
          if (_properties == null) {
            $$$reportNull$$$0(18);
          }
          // All keys are read before any setter runs, so the order of the setter calls below does
          // not depend on the lookups.
          String bucketType = _properties.get("BucketType");
          String compressionMode = _properties.get("CompressionMode");
          String conflictResolutionType = _properties.get("ConflictResolutionType");
          String evictionPolicy = _properties.get("EvictionPolicy");
          String flushEnabled = _properties.get("FlushEnabled");
          String maxTTL = _properties.get("MaxTTL");
          String name = _properties.get("Name");
          String nameQuoted_ = _properties.get("NameQuoted");
          String nameScripted_ = _properties.get("NameScripted");
          String nameSurrogate_ = _properties.get("NameSurrogate");
          String outdated_ = _properties.get("Outdated");
          String ramQuotaMB = _properties.get("RamQuotaMB");
          String replicaIndexes = _properties.get("ReplicaIndexes");
          String replicaNumber = _properties.get("ReplicaNumber");
          String system_ = _properties.get("System");
          // An absent key maps to the default literal, which keeps import the inverse of
          // exportProperties.
          _obj.setBucketType(bucketType != null ? PropertyConverter.importString(bucketType) : "membase");
          _obj.setCompressionMode(compressionMode != null ? PropertyConverter.importString(compressionMode) : "passive");
          _obj.setConflictResolutionType(conflictResolutionType != null ? PropertyConverter.importString(conflictResolutionType) : "seqno");
          _obj.setEvictionPolicy(evictionPolicy != null ? PropertyConverter.importString(evictionPolicy) : "valueOnly");
          _obj.setFlushEnabled(flushEnabled != null ? PropertyConverter.importBoolean(flushEnabled) : false);
          _obj.setMaxTTL(maxTTL != null ? PropertyConverter.importInt(maxTTL) : 0);
          // ModelConsts.NO_NAME is both the initial name and the fallback. An unnamed table
          // therefore round-trips without a Name entry.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted_ != null ? PropertyConverter.importBoolean(nameQuoted_) : false);
          _obj.setNameScripted(nameScripted_ != null ? PropertyConverter.importBoolean(nameScripted_) : false);
          _obj.setNameSurrogate(nameSurrogate_ != null ? PropertyConverter.importBoolean(nameSurrogate_) : false);
          _obj.setOutdated(outdated_ != null ? PropertyConverter.importBoolean(outdated_) : false);
          _obj.setRamQuotaMB(ramQuotaMB != null ? PropertyConverter.importLong(ramQuotaMB) : 100);
          _obj.setReplicaIndexes(replicaIndexes != null ? PropertyConverter.importBoolean(replicaIndexes) : false);
          _obj.setReplicaNumber(replicaNumber != null ? PropertyConverter.importInt(replicaNumber) : 1);
          _obj.setSystem(system_ != null ? PropertyConverter.importBoolean(system_) : false);
        }

        /**
         * One entry per property, each with its default, accessor pair and a final flag. That flag
         * is true only for OUTDATED and SYSTEM. Defaults must match the export and import
         * literals. 100L is written as a long to fit the Long type parameter.
         */
        static final BasicMetaProperty<CouchbaseTable, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<CouchbaseTable, String>(BUCKET_TYPE, "membase", o -> o.getBucketType(), (o, v) -> o.setBucketType(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(COMPRESSION_MODE, "passive", o -> o.getCompressionMode(), (o, v) -> o.setCompressionMode(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(CONFLICT_RESOLUTION_TYPE, "seqno", o -> o.getConflictResolutionType(), (o, v) -> o.setConflictResolutionType(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(EVICTION_POLICY, "valueOnly", o -> o.getEvictionPolicy(), (o, v) -> o.setEvictionPolicy(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(FLUSH_ENABLED, false, o -> o.isFlushEnabled(), (o, v) -> o.setFlushEnabled(v), false),
          new BasicMetaProperty<CouchbaseTable, Integer>(MAXTT_L, 0, o -> o.getMaxTTL(), (o, v) -> o.setMaxTTL(v), false),
          new BasicMetaProperty<CouchbaseTable, String>(NAME, ModelConsts.NO_NAME, o -> o.getName(), (o, v) -> o.setName(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(NAME_QUOTED, false, o -> o.isNameQuoted(), (o, v) -> o.setNameQuoted(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(NAME_SCRIPTED, false, o -> o.isNameScripted(), (o, v) -> o.setNameScripted(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(NAME_SURROGATE, false, o -> o.isNameSurrogate(), (o, v) -> o.setNameSurrogate(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(OUTDATED, false, o -> o.isOutdated(), (o, v) -> o.setOutdated(v), true),
          new BasicMetaProperty<CouchbaseTable, Long>(RAM_QUOTAM_B, 100L, o -> o.getRamQuotaMB(), (o, v) -> o.setRamQuotaMB(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(REPLICA_INDEXES, false, o -> o.isReplicaIndexes(), (o, v) -> o.setReplicaIndexes(v), false),
          new BasicMetaProperty<CouchbaseTable, Integer>(REPLICA_NUMBER, 1, o -> o.getReplicaNumber(), (o, v) -> o.setReplicaNumber(v), false),
          new BasicMetaProperty<CouchbaseTable, Boolean>(SYSTEM, false, o -> o.isSystem(), (o, v) -> o.setSystem(v), true),
        };
        static final BasicMetaReference<CouchbaseTable, ?>[] _REFERENCES = null;



      }
    }
  }
}
