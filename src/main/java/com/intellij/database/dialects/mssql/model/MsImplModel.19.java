package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The storage passed to the factory is cast to ModelTextStorage. Any other storage type fails
   * here with a ClassCastException.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel(Dbms.MSSQL, LightRoot.META, MsModel.class,
                                                                        storage -> new MsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;
    /**
     * One byte holds two packed values: a boolean flag at bit 2 (mask 4) and a nullable enum in
     * the two low bits (mask 3). Both start at their "false"/null encodings.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;
      /**
       * Starts as an immutable empty list, so the getter has a non-null list before any setter
       * runs.
       */
      private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
      /**
       * The placeholder name goes through deduplicate, the same path as names set later.
       */
      private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());
        private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightSequence extends LightBaseRegularElement implements MsSequence {
          /**
           * All keys are read first and applied afterwards. A key missing from the source gets the
           * same default that _PROPERTIES declares, so an absent key and a default-valued property
           * produce the same object state.
           */
          static void importProperties(@NotNull MsSequence _obj, @NotNull NameValueGetter<String> _properties) {
            String cacheSize0 = _properties.get("CacheSize");
            String comment1 = _properties.get("Comment");
            String createdTimestamp2 = _properties.get("CreatedTimestamp");
            String cycled3 = _properties.get("Cycled");
            String dataType4 = _properties.get("DataType");
            String extendedProperties5 = _properties.get("ExtendedProperties");
            String modifiedTimestamp6 = _properties.get("ModifiedTimestamp");
            String name7 = _properties.get("Name");
            String nameQuoted8 = _properties.get("NameQuoted");
            String nameScripted9 = _properties.get("NameScripted");
            String nameSurrogate10 = _properties.get("NameSurrogate");
            String objectId11 = _properties.get("ObjectId");
            String outdated12 = _properties.get("Outdated");
            String sequenceIdentity13 = _properties.get("SequenceIdentity");
            String underlyingDataType14 = _properties.get("UnderlyingDataType");
            _obj.setCacheSize(cacheSize0 != null ? PropertyConverter.importLong(cacheSize0) : 0L);
            _obj.setComment(comment1 != null ? PropertyConverter.importString(comment1) : null);
            _obj.setCreatedTimestamp(createdTimestamp2 != null ? PropertyConverter.importDate(createdTimestamp2) : null);
            _obj.setCycled(cycled3 != null ? PropertyConverter.importBoolean(cycled3) : false);
            _obj.setDataType(dataType4 != null ? PropertyConverter.importDataType(dataType4) : ModelConsts.NO_DATA_TYPE);
            _obj.setExtendedProperties(extendedProperties5 != null ? PropertyConverter.importListOfNameValueType(extendedProperties5) : Collections.emptyList());
            _obj.setModifiedTimestamp(modifiedTimestamp6 != null ? PropertyConverter.importDate(modifiedTimestamp6) : null);
            _obj.setName(name7 != null ? PropertyConverter.importString(name7) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted8 != null ? PropertyConverter.importBoolean(nameQuoted8) : false);
            _obj.setNameScripted(nameScripted9 != null ? PropertyConverter.importBoolean(nameScripted9) : false);
            _obj.setNameSurrogate(nameSurrogate10 != null ? PropertyConverter.importBoolean(nameSurrogate10) : false);
            // A missing ObjectId becomes Long.MIN_VALUE, the same default the OBJECT_ID meta
            // property uses. It is not 0.
            _obj.setObjectId(objectId11 != null ? PropertyConverter.importLong(objectId11) : Long.MIN_VALUE);
            _obj.setOutdated(outdated12 != null ? PropertyConverter.importBoolean(outdated12) : false);
            _obj.setSequenceIdentity(sequenceIdentity13 != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity13) : SequenceIdentity.UNKNOWN);
            _obj.setUnderlyingDataType(underlyingDataType14 != null ? PropertyConverter.importDataType(underlyingDataType14) : ModelConsts.NO_DATA_TYPE);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter. The defaults must
           * stay equal to the fallbacks in importProperties, or imported and freshly created
           * sequences will differ.
           */
          static final BasicMetaProperty<MsSequence, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightSequence.CACHE_SIZE, 0L, obj -> ((BasicSequence)obj).getCacheSize(),
                                  (obj, value) -> ((BasicModSequence)obj).setCacheSize((Long)value), false),
            new BasicMetaProperty(LightSequence.COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
            new BasicMetaProperty(LightSequence.CREATED_TIMESTAMP, null, obj -> ((MsSchemaObject)obj).getCreatedTimestamp(),
                                  (obj, value) -> ((MsSchemaObject)obj).setCreatedTimestamp((Date)value), true),
            new BasicMetaProperty(LightSequence.CYCLED, false, obj -> ((BasicSequence)obj).isCycled(),
                                  (obj, value) -> ((BasicModSequence)obj).setCycled((Boolean)value), false),
            new BasicMetaProperty(LightSequence.DATA_TYPE, ModelConsts.NO_DATA_TYPE, obj -> ((BasicTypedElement)obj).getDataType(),
                                  (obj, value) -> ((BasicModTypedElement)obj).setDataType((DataType)value), false),
            new BasicMetaProperty(LightSequence.EXTENDED_PROPERTIES, Collections.emptyList(),
                                  obj -> ((MsExtendedPropertiesHolder)obj).getExtendedProperties(),
                                  (obj, value) -> ((MsExtendedPropertiesHolder)obj).setExtendedProperties((List)value), false),
            new BasicMetaProperty(LightSequence.MODIFIED_TIMESTAMP, null, obj -> ((MsSchemaObject)obj).getModifiedTimestamp(),
                                  (obj, value) -> ((MsSchemaObject)obj).setModifiedTimestamp((Date)value), true),
            new BasicMetaProperty(LightSequence.NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty(LightSequence.NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightSequence.NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightSequence.NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                                  (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightSequence.OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(),
                                  (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
            new BasicMetaProperty(LightSequence.OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(),
                                  (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightSequence.SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, obj -> ((BasicSequence)obj).getSequenceIdentity(),
                                  (obj, value) -> ((BasicModSequence)obj).setSequenceIdentity((SequenceIdentity)value), false),
            new BasicMetaProperty(LightSequence.UNDERLYING_DATA_TYPE, ModelConsts.NO_DATA_TYPE, obj -> ((MsSequence)obj).getUnderlyingDataType(),
                                  (obj, value) -> ((MsSequence)obj).setUnderlyingDataType((DataType)value), true)
          };
          static final BasicMetaReference<MsSequence, ?>[] _REFERENCES = null;
          /**
           * Binds the SEQUENCE kind to its factory, importer and property table. There is no
           * reference table and no child meta objects, hence the two nulls.
           */
          static BasicMetaObject<MsSequence> META = new BasicMetaObject(ObjectKind.SEQUENCE, MsSequence.class,
                                                                        LightSequence::new, LightSequence::importProperties,
                                                                        (BasicMetaProperty[])LightSequence._PROPERTIES,
                                                                        (BasicMetaReference[])LightSequence._REFERENCES,
                                                                        (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<MsSequence> getMetaObject() {
            return META;
          }
        }

        static final class LightSynonym extends LightBaseRegularElement implements MsSynonym {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.SYNONYM;
          }

          /**
           * Parent, parent family, database and schema are all reported as null for this element.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsSynonym> getParentFamily() {
            return null;
          }

          @Override
          public @Nullable BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          /**
           * A synonym here owns no child families, so both family queries return empty lists
           * rather than null.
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
           * The hash code is stored in the element, not recomputed. Callers that change
           * identifying fields are responsible for storing a fresh value.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicSynonym)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not an MsSynonym ranks equal (0) to this one. Only
            // synonym-to-synonym comparisons are delegated.
            if (!(other instanceof MsSynonym)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)((MsSynonym)other));
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Five boolean flags share this byte, one bit each at positions 0 through 4 (masks 1, 2,
           * 4, 8, 16). Invalid is bit 0, NameQuoted bit 2 and NameScripted bit 3. All flags start
           * as false.
           */
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check comes before the write, so a rejected call leaves the field
            // untouched. Every setter below follows the same order.
            checkFrozen();
            // Unlike setName, a null comment is accepted and passed through deduplicateNullable.
            myComment = MsImplModel.deduplicateNullable(comment);
          }

          private @Nullable Date myCreatedTimestamp = null;

          @Override
          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          private @NotNull List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            // The stored list is always the result of immutable(...), so callers never hold a
            // mutable reference to this element's properties.
            myExtendedProperties = MsImplModel.immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // Arrays.asList throws NullPointerException on a null array, so a null varargs array
            // fails here. Zero arguments give an empty list.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // applyCompact rewrites only bit 0 and leaves the other flags intact. The narrowing
            // cast cannot lose data, because every flag fits in the low five bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 0, 1);
          }

          private @Nullable Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          private @NotNull String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names are deduplicated so that equal names across many elements can share one
            // String.
            myName = MsImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 2 changes; Invalid and the other flags sharing the byte keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

        }
      }
    }
  }
}
