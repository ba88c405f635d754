package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ClusterType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final class LightCluster extends BaseModel.LightBaseRegularElement implements OraCluster {
        private int myHashCode;

        static final class LightClusterColumn extends BaseModel.LightBaseRegularElement implements OraClusterColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }
        
          /**
           * A cluster column reports no parent, parent family, database or schema. Callers must
           * handle null from each of these.
           */
          @Override
          @Nullable
          public Cluster getParent() {
            return null;
          }
        
          @Nullable
          @Override
          public ModPositioningNamingFamily<OraClusterColumn> getParentFamily() {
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
           * Both family lists are empty, so this element exposes no child families.
           */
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
        
          /**
           * Holds a hash computed elsewhere. This class only stores and returns it and never
           * recomputes it.
           */
          protected void setStoredHashCode(int hash) { myHashCode = hash; }

          public int getStoredHashCode() { return myHashCode;}
        
          @Nullable
          @Override
          public String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }
        
          @Nullable
          @Override
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }
        
          @NotNull
          @Override
          public String identity() {
            // The one-argument form is called with true, so the default identity includes
            // surrogate parts.
            return identity(true);
          }
        
          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors(this);
          }
        
          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }
        
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not cluster columns get order 0, meaning they are not ranked
            // against this one.
            if (!(other instanceof OraClusterColumn)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder(this, (OraClusterColumn)other);
          }
        
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity(this, includingSurrogate);
          }
        
          @NotNull
          @Override
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }
        
          @Nullable
          @Override
          public String getDefaultExpression() {
            return OraGeneratedModelUtil.getDefaultExpression(this);
          }
        
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            OraGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }
        
          /**
           * A cluster column always reports NOT NULL. setNotNull below keeps nothing, so the flag
           * cannot be turned off.
           */
          @Override
          public boolean isNotNull() { return true; }
        
          @Override
          public void setNotNull(boolean notNull) {}
        
          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }
        
          // boolean flags packed into single bits
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
      );
        
          @Nullable
          private String myComment = null;
          
          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }
          
          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the field is written, so a frozen element rejects the change
            // with its old value intact. Every setter here follows this order.
            checkFrozen();
            // Comments are stored through deduplicateNullable because null is a valid value here.
            myComment = OraImplModel.deduplicateNullable(comment);
          }
          
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          
          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }
        }
        
          /**
           * The cluster type lives at offset 0 under mask 3, which is two bits (0b11), so at most
           * four distinct codes fit.
           */
          @Nullable
          @Override
          public ClusterType getClusterType() {
            return (ClusterType)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), ClusterType.class);
          }
          
          @Override
          public void setClusterType(@Nullable ClusterType clusterType) {
            checkFrozen();
            // Writes the cluster-type code at offset 0 under mask 3. The other packed properties
            // use masks that do not include these two bits.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(clusterType), 0, 3);
          }
          
          @Nullable
          private Date myCreatedTimestamp = null;
          
          @Nullable
          @Override
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }
          
          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }
          
          @Nullable
          @Override
          public Level getDetailsLevel() {
            // The details level lives at offset 2 under mask 12, which is 3 << 2, giving bits 2
            // and 3 and at most four codes.
            return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 2, 12), Level.class);
          }
          
          @Override
          public void setDetailsLevel(@Nullable Level detailsLevel) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 2, 12);
          }
          
          /**
           * Zero is the default. exportProperties omits a zero value and importProperties restores
           * zero when the key is absent, so an exported zero and a missing key read back the same.
           */
          private int myHashCardinality = 0;
          
          @Override
          public int getHashCardinality() {
            return myHashCardinality;
          }
          
          @Override
          public void setHashCardinality(int hashCardinality) {
            checkFrozen();
            myHashCardinality = hashCardinality;
          }
          
          @Nullable
          private String myHashExpression = null;
          
          @Nullable
          @Override
          public String getHashExpression() {
            return myHashExpression;
          }
          
          @Override
          public void setHashExpression(@Nullable String hashExpression) {
            checkFrozen();
            myHashExpression = OraImplModel.deduplicateNullable(hashExpression);
          }
          
          @Nullable
          private Date myModifiedTimestamp = null;
          
          @Nullable
          @Override
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }
          
          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }
          
          /**
           * Starts as NO_NAME rather than null. A name equal to NO_NAME is not exported, and a
           * missing Name key imports back as NO_NAME.
           */
          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
          
          @NotNull
          @Override
          public String getName() {
            // Each null check passes its own index to $$$reportNull$$$0; the indices 10 to 15 in
            // this class are all distinct.
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }
          
          @Override
          public void setName(@NotNull String name) {
            // The null check runs before checkFrozen, so a null name is reported even on a frozen
            // element.
            if (name == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myName = OraImplModel.deduplicate(name);
          }
          
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }
          
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
          }
          
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }
          
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
          }
          
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }
          
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
          }
          
          /**
           * Long.MIN_VALUE means the object has no id. exportProperties omits it, and
           * importProperties restores it when ObjectId is absent.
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
            // Single-bit flags use a mask equal to 1 << offset; here offset 5 gives mask 32.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }
          
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
          }
          
          /**
           * Bit 4 (mask 16 = 1 << 4) sits just above the details-level bits 2 and 3, so the two do
           * not overlap.
           */
          @Override
          public boolean isSingleTable() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          
          @Override
          public void setSingleTable(boolean singleTable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(singleTable), 4, 16);
          }
          
          @Nullable
          private String myTablespaceName = null;
          
          @Nullable
          @Override
          public String getTablespaceName() {
            return myTablespaceName;
          }
          
          @Override
          public void setTablespaceName(@Nullable String tablespaceName) {
            checkFrozen();
            myTablespaceName = OraImplModel.deduplicateNullable(tablespaceName);
          }
          
          /**
           * Clusters report no children.
           */
          public boolean hasChildren() {
            return false;
          }
        
          /**
           * Emits only the properties that differ from their defaults, with keys in alphabetical
           * order. The defaults tested here must match the fallbacks in importProperties and the
           * defaults in _PROPERTIES, or an export followed by an import will not reproduce the
           * same values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            if (_consumer == null) {
              $$$reportNull$$$0(12);
            }
            @SuppressWarnings("PointlessBooleanExpression") int blockSize = getBlockSize();
            if (blockSize != 0) { _consumer.accept("BlockSize", PropertyConverter.export(blockSize)); }
            ClusterType clusterType = getClusterType();
            if (clusterType != null) { _consumer.accept("ClusterType", PropertyConverter.export(clusterType)); }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) { _consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp)); }
            Level detailsLevel = getDetailsLevel();
            if (detailsLevel != null) { _consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel)); }
            int hashCardinality = getHashCardinality();
            if (hashCardinality != 0) { _consumer.accept("HashCardinality", PropertyConverter.export(hashCardinality)); }
            String hashExpression = getHashExpression();
            if (hashExpression != null) { _consumer.accept("HashExpression", PropertyConverter.export(hashExpression)); }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) { _consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp)); }
            String name = getName();
            // Skipping NO_NAME keeps unnamed clusters from writing a Name key; the import fallback
            // puts the same value back.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) { _consumer.accept("Name", PropertyConverter.export(name)); }
            @SuppressWarnings("PointlessBooleanExpression") boolean nameQuoted = isNameQuoted();
            if (nameQuoted) { _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted)); }
            @SuppressWarnings("PointlessBooleanExpression") boolean nameScripted = isNameScripted();
            if (nameScripted) { _consumer.accept("NameScripted", PropertyConverter.export(nameScripted)); }
            @SuppressWarnings("PointlessBooleanExpression") boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) { _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate)); }
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) { _consumer.accept("ObjectId", PropertyConverter.export(objectId)); }
            @SuppressWarnings("PointlessBooleanExpression") boolean outdated = isOutdated();
            if (outdated) { _consumer.accept("Outdated", PropertyConverter.export(outdated)); }
            @SuppressWarnings("PointlessBooleanExpression") boolean singleTable = isSingleTable();
            if (singleTable) { _consumer.accept("SingleTable", PropertyConverter.export(singleTable)); }
            String tablespaceName = getTablespaceName();
            if (tablespaceName != null) { _consumer.accept("TablespaceName", PropertyConverter.export(tablespaceName)); }
          }
        
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            // Delegates to the static form, so the same import logic serves any OraCluster, not
            // only this class.
            importProperties(this, _properties);
          }
        
          /**
           * Reads every key first, then calls every setter, so properties missing from _properties
           * are reset to their defaults rather than left as they were. An empty getter therefore
           * returns the cluster to its initial state. On this class each setter calls checkFrozen,
           * so a frozen target fails on the first setter.
           */
          static void importProperties(@NotNull OraCluster _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            String blockSize = _properties.get("BlockSize");
            String clusterType = _properties.get("ClusterType");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String detailsLevel = _properties.get("DetailsLevel");
            String hashCardinality = _properties.get("HashCardinality");
            String hashExpression = _properties.get("HashExpression");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String singleTable = _properties.get("SingleTable");
            String tablespaceName = _properties.get("TablespaceName");
            // Absent numeric keys import as 0, matching the export rule that skips 0.
            _obj.setBlockSize(blockSize != null ? PropertyConverter.importInt(blockSize) : 0);
            _obj.setClusterType(clusterType != null ? PropertyConverter.importClusterType(clusterType) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDetailsLevel(detailsLevel != null ? PropertyConverter.importLevel(detailsLevel) : null);
            _obj.setHashCardinality(hashCardinality != null ? PropertyConverter.importInt(hashCardinality) : 0);
            _obj.setHashExpression(hashExpression != null ? PropertyConverter.importString(hashExpression) : null);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            // A missing name falls back to NO_NAME, never null, because setName rejects null.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // An absent ObjectId restores the Long.MIN_VALUE sentinel rather than 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSingleTable(singleTable != null ? PropertyConverter.importBoolean(singleTable) : false);
            _obj.setTablespaceName(tablespaceName != null ? PropertyConverter.importString(tablespaceName) : null);
          }
        
          /**
           * One entry per property, in the same alphabetical order as export and import: key,
           * default value, getter, setter and a flag. The setters cast to boxed types that are
           * unboxed into primitive parameters, so a null value for an int, long or boolean
           * property throws NullPointerException.
           */
          static final BasicMetaProperty<OraCluster, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(BLOCK_SIZE, 0, o -> ((OraCluster)o).getBlockSize(), (o, v) -> ((OraCluster)o).setBlockSize((Integer)v), false),
            new BasicMetaProperty(CLUSTER_TYPE, null, o -> ((OraCluster)o).getClusterType(), (o, v) -> ((OraCluster)o).setClusterType((ClusterType)v), false),
            new BasicMetaProperty(CREATED_TIMESTAMP, null, o -> ((OraCatalogObject)o).getCreatedTimestamp(), (o, v) -> ((OraCatalogObject)o).setCreatedTimestamp((Date)v), true),
            new BasicMetaProperty(DETAILS_LEVEL, null, o -> ((BasicMultiLevelObject)o).getDetailsLevel(), (o, v) -> ((BasicModMultiLevelObject)o).setDetailsLevel((Level)v), true),
            new BasicMetaProperty(HASH_CARDINALITY, 0, o -> ((OraCluster)o).getHashCardinality(), (o, v) -> ((OraCluster)o).setHashCardinality((Integer)v), false),
            new BasicMetaProperty(HASH_EXPRESSION, null, o -> ((OraCluster)o).getHashExpression(), (o, v) -> ((OraCluster)o).setHashExpression((String)v), false),
            new BasicMetaProperty(MODIFIED_TIMESTAMP, null, o -> ((OraCatalogObject)o).getModifiedTimestamp(), (o, v) -> ((OraCatalogObject)o).setModifiedTimestamp((Date)v), true),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(), (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
            new BasicMetaProperty(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty(SINGLE_TABLE, false, o -> ((OraCluster)o).isSingleTable(), (o, v) -> ((OraCluster)o).setSingleTable((Boolean)v), false),
            new BasicMetaProperty(TABLESPACE_NAME, null, o -> ((OraStoredSchemaObject)o).getTablespaceName(), (o, v) -> ((OraStoredSchemaObject)o).setTablespaceName((String)v), false),
          };
        
          /**
           * No reference metadata is defined. The array is null rather than empty, so readers must
           * check for null.
           */
          static final BasicMetaReference<OraCluster, ?>[] _REFERENCES = null;
        }
        
        /**
         * Same rule as above: null, not an empty array.
         */
        static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;
      }
      
      /**
       * Initial packed state: a null enum code at offset 0 under mask 3 (bits 0 and 1), and a
       * false flag at offset 2 under mask 4 (bit 2).
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
  );

      /**
       * Same rule as above: null, not an empty array.
       */
      static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;
  }
}
