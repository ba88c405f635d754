package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {

      static final class LightTable extends BaseModel.LightBaseRegularElement implements OraTable {

        static final class LightIndex extends BaseModel.LightBaseRegularElement implements OraIndex {
          @Override
          public @Nullable String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes surrogate parts in the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not an OraIndex gets 0, meaning no ordering preference. Only two
           * indexes are compared by the shared rule.
           */
          public @NotNull int getDisplayOrder( @NotNull BasicElement other) {
            if (!(other instanceof OraIndex)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicIndex)this, (BasicIndex)(OraIndex)other);
          }

          /**
           * Pass false to leave surrogate parts out of the identity string.
           */
          @Override
          public @NotNull String identity( boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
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
          public void setComment( @Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getCondition() {
            return OraGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition( @Nullable String condition) {
            OraGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Eight boolean flags share this one byte, one bit each: bit 0 bitmap, 1 functionBased,
           * 2 clustering, 3 unique, 4 outdated, 5 nameQuoted, 6 nameScripted, 7 nameSurrogate.
           * Each accessor passes a shift and a mask, and they must agree (mask == 1 << shift). A
           * new flag needs a free bit, and two flags must never share one. For example, bitmap
           * plus unique gives 0x1 | 0x8 = 0x09. Every bit starts out false, which matches the
           * false defaults in _PROPERTIES and in importProperties.
           */
          private byte _compact0 =
          (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2) |
                 PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));

          @Override
          public boolean isBitmap() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setBitmap(boolean bitmap) {
            // Every mutating setter calls checkFrozen before it writes, so that frozen elements
            // are not changed.
            checkFrozen();
            // applyCompact rewrites only the bit under the mask and keeps the other seven flags as
            // they are.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(bitmap), 0, 0x1);
          }

          @Override
          public boolean isClustering() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setClustering(boolean clustering) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(clustering), 2, 0x4);
          }

          /**
           * Collections are replaced as a whole through the setter, never edited in place. The
           * getter hands out the stored instance, which was built by immutable.
           */
          private @NotNull List<String> myColNames = OraImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames( @Nullable List<String> colNames) {
            checkFrozen();
            // A null argument goes straight to immutable. Import passes an empty list instead when
            // "ColNames" is missing.
            this.myColNames = OraImplModel.immutable(colNames);
          }

          /**
           * Arrays.asList wraps the array. The list setter then stores it through immutable, like
           * any other list.
           */
          @Override
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          private @Nullable Date myCreatedTimestamp = null;

          @Override
          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp( @Nullable Date createdTimestamp) {
            checkFrozen();
            this.myCreatedTimestamp = createdTimestamp;
          }

          @Override
          public boolean isFunctionBased() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(functionBased), 1, 0x2);
          }

          private @Nullable Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp( @Nullable Date modifiedTimestamp) {
            checkFrozen();
            this.myModifiedTimestamp = modifiedTimestamp;
          }

          /**
           * Every stored name passes through deduplicate, both the initial NO_NAME and each later
           * value from setName.
           */
          private @NotNull String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName( @NotNull String name) {
            checkFrozen();
            this.myName = OraImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0x20);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0x40);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0x80);
          }

          /**
           * Long.MIN_VALUE marks an object id that has not been set. Export skips it and import
           * restores it when the key is missing, so a real id of Long.MIN_VALUE would not survive
           * a round trip.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            this.myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0x10);
          }

          /**
           * Reverse column names are held as a set, so duplicates collapse. An empty set is the
           * default and is not exported.
           */
          private @NotNull Set<String> myReverseColNames = OraImplModel.immutable(Collections.emptySet());

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames( @Nullable Set<String> reverseColNames) {
            checkFrozen();
            // As with column names, the set is replaced whole and wrapped by immutable.
            this.myReverseColNames = OraImplModel.immutable(reverseColNames);
          }

          private @Nullable String myTablespaceName = null;

          @Override
          public @Nullable String getTablespaceName() {
            return myTablespaceName;
          }

          @Override
          public void setTablespaceName( @Nullable String tablespaceName) {
            checkFrozen();
            // A null tablespace means none is set. deduplicateNullable keeps null as null, and
            // export skips the key in that case.
            this.myTablespaceName = OraImplModel.deduplicateNullable(tablespaceName);
          }

          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 3, 0x8);
          }

          private BasicReference myIndextype;

          // Only the reference is kept; the element itself is never resolved here
          @Override
          public @Nullable BasicModElement getIndextype() {
            return null;
          }

          @Override
          public @Nullable BasicReference getIndextypeRef() {
            return myIndextype;
          }

          @Override
          public void setIndextypeRef( @Nullable BasicReference indextype) {
            this.myIndextype = indextype;
          }

          /**
           * An index has no child elements in this model.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * One entry per stored property. The second argument is the default, and it must equal
           * the field initializer and the fallback used in importProperties. Boolean entries read
           * and write through the same packed byte as the accessors, so their setters go through
           * checkFrozen like any other write.
           */
          static final BasicMetaProperty<OraIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              LightIndex.BITMAP,
              false,
              obj -> ((OraIndex)obj).isBitmap(),
              (obj, value) -> ((OraIndex)obj).setBitmap((Boolean)value),
              false),
            new BasicMetaProperty(
              LightIndex.CLUSTERING,
              false,
              obj -> ((BasicIndex)obj).isClustering(),
              (obj, value) -> ((BasicModIndex)obj).setClustering((Boolean)value),
              false),
            new BasicMetaProperty(
              BasicModColumniation.COL_NAMES,
              Collections.emptyList(),
              obj -> ((BasicColumniation)obj).getColNames(),
              (obj, value) -> ((BasicModColumniation)obj).setColNames((List)value),
              false),
            new BasicMetaProperty(
              LightIndex.CREATED_TIMESTAMP,
              null,
              obj -> ((OraCatalogObject)obj).getCreatedTimestamp(),
              (obj, value) -> ((OraCatalogObject)obj).setCreatedTimestamp((Date)value),
              true),
            new BasicMetaProperty(
              LightIndex.FUNCTION_BASED,
              false,
              obj -> ((BasicIndex)obj).isFunctionBased(),
              (obj, value) -> ((BasicModIndex)obj).setFunctionBased((Boolean)value),
              false),
            new BasicMetaProperty(
              LightIndex.MODIFIED_TIMESTAMP,
              null,
              obj -> ((OraCatalogObject)obj).getModifiedTimestamp(),
              (obj, value) -> ((OraCatalogObject)obj).setModifiedTimestamp((Date)value),
              true),
            new BasicMetaProperty(
              LightIndex.NAME,
              ModelConsts.NO_NAME,
              obj -> ((BasicNamedElement)obj).getName(),
              (obj, value) -> ((BasicModNamedElement)obj).setName((String)value),
              false),
            new BasicMetaProperty(
              LightIndex.NAME_QUOTED,
              false,
              obj -> ((BasicNamedElement)obj).isNameQuoted(),
              (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value),
              false),
            new BasicMetaProperty(
              LightIndex.NAME_SCRIPTED,
              false,
              obj -> ((BasicNamedElement)obj).isNameScripted(),
              (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value),
              false),
            new BasicMetaProperty(
              LightIndex.NAME_SURROGATE,
              false,
              obj -> ((BasicNamedElement)obj).isNameSurrogate(),
              (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value),
              false),
            new BasicMetaProperty(
              LightIndex.OBJECT_ID,
              Long.MIN_VALUE,
              obj -> ((BasicIdentifiedElement)obj).getObjectId(),
              (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value),
              true),
            new BasicMetaProperty(
              LightIndex.OUTDATED,
              false,
              obj -> ((BasicElement)obj).isOutdated(),
              (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value),
              true),
            new BasicMetaProperty(
              LightIndex.REVERSE_COL_NAMES,
              Collections.emptySet(),
              obj -> ((BasicIndex)obj).getReverseColNames(),
              (obj, value) -> ((BasicModIndex)obj).setReverseColNames((Set)value),
              false),
            new BasicMetaProperty(
              LightIndex.TABLESPACE_NAME,
              null,
              obj -> ((OraStoredSchemaObject)obj).getTablespaceName(),
              (obj, value) -> ((OraStoredSchemaObject)obj).setTablespaceName((String)value),
              false),
            new BasicMetaProperty(
              LightIndex.UNIQUE,
              false,
              obj -> ((BasicIndex)obj).isUnique(),
              (obj, value) -> ((BasicModIndex)obj).setUnique((Boolean)value),
              false)
          };

          /**
           * Only values that differ from their defaults are written: false, null, empty
           * collections, NO_NAME and Long.MIN_VALUE are left out. importProperties turns each
           * missing key back into that same default. If a default changes here, it must also
           * change there, in the field initializer and in _PROPERTIES, or a round trip will change
           * the value. The key strings must match the ones read back exactly.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            boolean bitmap = isBitmap();
            if (bitmap) {
              consumer.accept("Bitmap", PropertyConverter.export(bitmap));
            }

            boolean clustering = isClustering();
            if (clustering) {
              consumer.accept("Clustering", PropertyConverter.export(clustering));
            }

            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }

            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }

            boolean functionBased = isFunctionBased();
            if (functionBased) {
              consumer.accept("FunctionBased", PropertyConverter.export(functionBased));
            }

            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }

            String name = getName();
            // NO_NAME is the unset marker. It is not exported, and import puts it back when "Name"
            // is missing.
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
            // Sentinel check; see the field initializer for myObjectId.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }

            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }

            String tablespaceName = getTablespaceName();
            if (tablespaceName != null) {
              consumer.accept("TablespaceName", PropertyConverter.export(tablespaceName));
            }

            boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }

            BasicReference indextype = getIndextypeRef();
            if (indextype != null) {
              indextype.exportProperties(INDEXTYPE_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so it can fill any OraIndex, not only a LightIndex. Every property is assigned,
           * including those whose key is missing. An import therefore resets the element to the
           * imported state and does not merge it into existing values.
           */
          static void importProperties(@NotNull OraIndex _obj,
                                       @NotNull NameValueGetter<String> _properties) {
            String bitmap = _properties.get("Bitmap");
            String clustering = _properties.get("Clustering");
            String colNames = _properties.get("ColNames");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String functionBased = _properties.get("FunctionBased");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String tablespaceName = _properties.get("TablespaceName");
            String unique = _properties.get("Unique");


            _obj.setBitmap(bitmap != null ? PropertyConverter.importBoolean(bitmap) : false);
            _obj.setClustering(clustering != null ? PropertyConverter.importBoolean(clustering) : false);
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            // Timestamps stay null when their key is missing, which is the same default that
            // export skips.
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setFunctionBased(functionBased != null ? PropertyConverter.importBoolean(functionBased) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            // A missing "Name" restores NO_NAME, so the name getter never returns null after
            // import.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" restores the Long.MIN_VALUE sentinel, not 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // A missing key yields an empty set, matching the field initializer.
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setTablespaceName(tablespaceName != null ? PropertyConverter.importString(tablespaceName) : null);
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);

            // The index type is stored as a reference under INDEXTYPE_REF, the key that
            // exportProperties writes it under. Only the reference is restored; no element is
            // resolved here.
            _obj.setIndextypeRef(OraGeneratedModelUtil.importReference(_obj.getMetaObject(), INDEXTYPE_REF, _properties));
          }
        }

        /**
         * The table keeps its own catalog fields, with the same defaults the index uses: null
         * timestamps, NO_NAME, the Long.MIN_VALUE id and a null tablespace.
         */
        @Nullable
        private Date myCreatedTimestamp = null;

        @Nullable
        private Date myModifiedTimestamp = null;

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        @Nullable
        private String myTablespaceName = null;
      }

      /**
       * The schema uses the same defaults as the table for its own fields.
       */
      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
    }

    /**
     * The root packs two values into this byte. Bit 2 (mask 0x4) holds a boolean, and bits 0 and 1
     * (mask 0x3) hold a nullable enum code, so that code has only four values to work with. Any
     * new packed value must stay clear of both masks.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
  }
}
