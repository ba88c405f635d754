package com.intellij.database.dialects.oracle.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Registers this model for Dbms.ORACLE, with LightRoot.META as the root meta object and
   * OraImplModel::new as the factory.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE, LightRoot.META, OraModel.class, OraImplModel::new);

  final static class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * Packs two defaults into one byte: a boolean at bit 2 (mask 0x4) and a nullable enum in bits
     * 0-1 (mask 0x3). The masks must not overlap, or one property would overwrite the other.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    /**
     * This kind declares no references.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    final static class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      private @Nullable Date myCreatedTimestamp = null;

      /**
       * Long.MIN_VALUE marks an unset object id, as in the nested element classes.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      final static class LightCluster extends BaseModel.LightBaseRegularElement implements OraCluster {
        final static class LightClusterIndex extends BaseModel.LightBaseRegularElement implements OraClusterIndex {
          public @Override boolean isNameSurrogate() {
            // Name-surrogate flag lives at offset 3 with mask 8. The setter must use the same
            // offset and mask, or the two would read and write different bits.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public @Override void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            // The frozen check comes first, so the byte is written only after the check has
            // passed.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3,
                                                              8);
          }

          /**
           * Long.MIN_VALUE means "no object id". Export skips it and import restores it when the
           * key is absent, so a missing id round-trips unchanged.
           */
          private long myObjectId = Long.MIN_VALUE;

          public @Override long getObjectId() {
            return myObjectId;
          }

          public @Override void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          public @Override boolean isOutdated() {
            // Outdated flag uses bit 0 (mask 1). It shares _compact0 with the name-surrogate bit
            // and must stay clear of mask 8.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          public @Override void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          private @Nullable String myTablespaceName = null;

          public @Override @Nullable String getTablespaceName() {
            return myTablespaceName;
          }

          public @Override void setTablespaceName(@Nullable String tablespaceName) {
            checkFrozen();
            myTablespaceName = OraImplModel.deduplicateNullable(tablespaceName);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only non-default values. Each skip condition here must match the default used
           * in importProperties, or a value equal to its default would be lost or invented on
           * reload.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // A name equal to NO_NAME is omitted because import puts NO_NAME back when "Name" is
            // missing.
            if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Same sentinel as the field initializer. An id that really is Long.MIN_VALUE cannot
            // be exported.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            String tablespaceName = getTablespaceName();
            if (tablespaceName != null) consumer.accept("TablespaceName", PropertyConverter.export(tablespaceName));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, so META can use the same import code through a method
            // reference.
            importProperties(this, _properties);
          }

          /**
           * Sets every property, not only the keys present. A missing key resets that property to
           * its default rather than keeping the current value. Keys must match the names written
           * by exportProperties.
           */
          static void importProperties(@NotNull OraClusterIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String tablespaceName = _properties.get("TablespaceName");
            // A missing "ColNames" becomes an empty list, never null, matching the export rule
            // that skips empty lists.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setTablespaceName(tablespaceName != null ? PropertyConverter.importString(tablespaceName) : null);
          }

          /**
           * Each entry pairs a property with its default and accessors. The defaults must match
           * those in exportProperties and importProperties. Each cast targets the interface that
           * declares the accessor, so every interface must be implemented by OraClusterIndex.
           */
          static final BasicMetaProperty<OraClusterIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(),
                                  obj -> ((OraInfraIndex) obj).getColNames(),
                                  (obj, value) -> ((OraInfraIndex) obj).setColNames((List) value), false),
            new BasicMetaProperty(CREATED_TIMESTAMP, null,
                                  obj -> ((OraCatalogObject) obj).getCreatedTimestamp(),
                                  (obj, value) -> ((OraCatalogObject) obj).setCreatedTimestamp((Date) value), true),
            new BasicMetaProperty(MODIFIED_TIMESTAMP, null,
                                  obj -> ((OraCatalogObject) obj).getModifiedTimestamp(),
                                  (obj, value) -> ((OraCatalogObject) obj).setModifiedTimestamp((Date) value), true),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                  obj -> ((BasicNamedElement) obj).getName(),
                                  (obj, value) -> ((BasicModNamedElement) obj).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                                  obj -> ((BasicNamedElement) obj).isNameQuoted(),
                                  (obj, value) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                                  obj -> ((BasicNamedElement) obj).isNameScripted(),
                                  (obj, value) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                                  obj -> ((BasicNamedElement) obj).isNameSurrogate(),
                                  (obj, value) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                                  obj -> ((BasicIdentifiedElement) obj).getObjectId(),
                                  (obj, value) -> ((BasicModIdentifiedElement) obj).setObjectId((Long) value), true),
            new BasicMetaProperty(OUTDATED, false,
                                  obj -> ((BasicElement) obj).isOutdated(),
                                  (obj, value) -> ((BasicModElement) obj).setOutdated((Boolean) value), true),
            new BasicMetaProperty(TABLESPACE_NAME, null,
                                  obj -> ((OraStoredSchemaObject) obj).getTablespaceName(),
                                  (obj, value) -> ((OraStoredSchemaObject) obj).setTablespaceName((String) value), false),
          };
          static final BasicMetaReference<OraClusterIndex, ?>[] _REFERENCES = null;

          /**
           * No child meta objects, consistent with hasChildren() returning false.
           */
          static BasicMetaObject<OraClusterIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, OraClusterIndex.class, LightClusterIndex::new, LightClusterIndex::importProperties, _PROPERTIES, _REFERENCES, null);

          public @Override @NotNull BasicMetaObject<OraClusterIndex> getMetaObject() {
            return META;
          }
        }

        static final BasicMetaReference<OraCluster, ?>[] _REFERENCES = null;

        /**
         * A cluster's children are its columns and its indices. This order is the order of the
         * child meta objects.
         */
        static BasicMetaObject<OraCluster> META = new BasicMetaObject<>(ObjectKind.CLUSTER, OraCluster.class, LightCluster::new, LightCluster::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{
          LightClusterColumn.META,
          LightClusterIndex.META
        });

        private long myObjectId = Long.MIN_VALUE;

        private @Nullable String myTablespaceName = null;

        public @Override @NotNull BasicMetaObject<OraCluster> getMetaObject() {
          return META;
        }
      }

      /**
       * This element reports no parent, database or schema and has no families. Callers reaching
       * it through these getters must handle null and empty results.
       */
      final static class LightCollectionType extends BaseModel.LightBaseRegularElement implements OraCollectionType {
        public @Override @NotNull ObjectKind getKind() {
          return ObjectKind.COLLECTION_TYPE;
        }

        public @Override @Nullable Schema getParent() {
          return null;
        }

        public @Override @Nullable ModNamingIdentifyingFamily<OraCollectionType> getParentFamily() {
          return null;
        }

        public @Override BasicDatabase getDatabase() {
          return null;
        }

        public @Override OraSchema getSchema() {
          return null;
        }

        public @Override @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        public @Override @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        private int myHashCode;

        /**
         * Stores a precomputed hash. getStoredHashCode returns whatever value was last set here.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        public @Override @Nullable String getRealName() {
          return OraGeneratedModelUtil.getRealName(this);
        }

        public @Override @Nullable String getNaturalName() {
          return OraGeneratedModelUtil.getNaturalName(this);
        }

        public @Override @NotNull String identity() {
          return identity(true);
        }

        public @Override @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        public @Override @NotNull boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements of any other kind compare as equal (0), so display order applies only among
         * collection types.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof OraCollectionType)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        public @Override @NotNull String identity(boolean includingSurrogate) {
          return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        public @Override @NotNull String getDisplayName() {
          return OraGeneratedModelUtil.getDisplayName(this);
        }

        public @Override @Nullable String getComment() {
          return OraGeneratedModelUtil.getComment(this);
        }

        public @Override void setComment(@Nullable String comment) {
          OraGeneratedModelUtil.setComment(this, comment);
        }

        public @Override boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * One byte holds six properties. Four booleans sit at bits 7, 6, 5 and 4 (masks 0x80,
         * 0x40, 0x20, 0x10). Two nullable enums take two bits each: bits 2-3 (mask 0xc) and bits
         * 0-1 (mask 0x3). For example, an enum code of 2 at offset 2 gives 2 << 2 = 0x8, which
         * lies inside mask 0xc. A new property needs free bits, or it must go in a second byte.
         */
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xc) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3) |
          0);

        private @Nullable Date myCreatedTimestamp = null;

        public @Override @Nullable Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }

        /**
         * The field changes only after checkFrozen() has run.
         */
        public @Override void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          checkFrozen();
          myCreatedTimestamp = createdTimestamp;
        }
      }
    }
  }
}
