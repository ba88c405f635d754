package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Oracle meta model rooted at LightRoot.META; OraImplModel::new is the factory it uses to create
   * model instances.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, OraImplModel::new);

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    // packed state: a boolean flag in bit 2, a nullable enum in bits 0-1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @Nullable
      private Date myModifiedTimestamp = null;

      /**
       * Long.MIN_VALUE is the unset marker for the object id, the same sentinel the nested types
       * use.
       */
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightObjectType extends LightBaseRegularElement implements OraObjectType {
        private int myHashCode;

        @NotNull
        private List<SourceError> myErrors = OraImplModel.immutable(Collections.<SourceError>emptyList());

        @Nullable
        private Date myModifiedTimestamp = null;

        private long myObjectId = Long.MIN_VALUE;

        private int mySourceTextLength = 0;
        static final BasicMetaReference<OraObjectType, ?>[] _REFERENCES = null;

        static final class LightObjectTypeBody extends LightBaseRegularElement implements OraObjectTypeBody {

          /**
           * The error list starts as an immutable empty list, never null.
           */
          @NotNull
          private List<SourceError> myErrors = OraImplModel.immutable(Collections.<SourceError>emptyList());

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return myErrors;
          }

          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            // Every setter calls checkFrozen before writing any state.
            checkFrozen();
            myErrors = OraImplModel.immutable(errors);
          }

          /**
           * This varargs form wraps the array as a list and goes through the list setter,
           * including its frozen check.
           */
          public void setErrors(SourceError ... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setInvalid(boolean invalid) {
            checkFrozen();
            // Only bit 2 is rewritten here; the other flags in the byte are left as they were.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 2, 4);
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

          @Override
          public boolean isObfuscated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(obfuscated), 1, 2);
          }

          /**
           * Long.MIN_VALUE marks an unset id. Export skips it and import restores it when the key
           * is absent, so it must stay equal to the default given in _PROPERTIES.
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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          /**
           * Zero doubles as "no length recorded" and is never exported.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          @Override
          public boolean isWithDebugInfo() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 0, 1);
          }

          /**
           * Bodies have no child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only non-default values are written, with keys in the same alphabetical order used by
           * import and _PROPERTIES. Null timestamps, empty collections, false flags, a zero length
           * and a Long.MIN_VALUE id produce no entry, so a body with all defaults exports nothing.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            final Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            final Set<Long> dependsOnIds = getDependsOnIds();
            if (!dependsOnIds.isEmpty()) {
              consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
            }
            final List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            final boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            final Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            final boolean obfuscated = isObfuscated();
            if (obfuscated) {
              consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
            }
            final long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            final int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            final boolean withDebugInfo = isWithDebugInfo();
            if (withDebugInfo) {
              consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
            }
          }

          /**
           * This delegates to the static form, which META also uses as its import function.
           */
          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not only the keys that are present. An absent key resets
           * its property to the default that export leaves out, so exporting and then importing
           * restores the same state.
           */
          static void importProperties(
            @NotNull final OraObjectTypeBody _obj,
            @NotNull final NameValueGetter<String> _properties
          ) {
            final String createdTimestamp = _properties.get("CreatedTimestamp");
            final String dependsOnIds = _properties.get("DependsOnIds");
            final String errors = _properties.get("Errors");
            final String invalid = _properties.get("Invalid");
            final String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            final String obfuscated = _properties.get("Obfuscated");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String sourceTextLength = _properties.get("SourceTextLength");
            final String withDebugInfo = _properties.get("WithDebugInfo");
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.emptySet());
            // An absent key replaces any earlier errors with an empty list.
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setObfuscated(obfuscated != null ? PropertyConverter.importBoolean(obfuscated) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setWithDebugInfo(withDebugInfo != null ? PropertyConverter.importBoolean(withDebugInfo) : false);
          }

          /**
           * Each default here must equal the value that exportProperties skips and that
           * importProperties falls back to. If they differ, an omitted key comes back as a
           * different value after import. Getters and setters cast to the interface that declares
           * each property.
           */
          static final BasicMetaProperty<OraObjectTypeBody, ?>[] _PROPERTIES = {
                new BasicMetaProperty<>(LightObjectTypeBody.CREATED_TIMESTAMP, null, element -> ((OraCatalogObject)element).getCreatedTimestamp(), (element, value) -> ((OraCatalogObject)element).setCreatedTimestamp((Date)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.DEPENDS_ON_IDS, Collections.emptySet(), element -> ((OraSourceAware)element).getDependsOnIds(), (element, value) -> ((OraSourceAware)element).setDependsOnIds((Set<Long>)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.ERRORS, Collections.emptyList(), element -> ((BasicSourceAware)element).getErrors(), (element, value) -> ((BasicModSourceAware)element).setErrors((List<SourceError>)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.INVALID, false, element -> ((BasicSourceAware)element).isInvalid(), (element, value) -> ((BasicModSourceAware)element).setInvalid((Boolean)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.MODIFIED_TIMESTAMP, null, element -> ((OraCatalogObject)element).getModifiedTimestamp(), (element, value) -> ((OraCatalogObject)element).setModifiedTimestamp((Date)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.OBFUSCATED, false, element -> ((BasicSourceAware)element).isObfuscated(), (element, value) -> ((BasicModSourceAware)element).setObfuscated((Boolean)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.SOURCE_TEXT_LENGTH, 0, element -> ((BasicSourceAware)element).getSourceTextLength(), (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
                new BasicMetaProperty<>(LightObjectTypeBody.WITH_DEBUG_INFO, false, element -> ((BasicSourceAware)element).isWithDebugInfo(), (element, value) -> ((BasicModSourceAware)element).setWithDebugInfo((Boolean)value), true)};
          static final BasicMetaReference<OraObjectTypeBody, ?>[] _REFERENCES = null;
          /**
           * References and child meta objects are both passed as null, consistent with hasChildren
           * returning false.
           */
          static BasicMetaObject<OraObjectTypeBody> META = new BasicMetaObject<>(ObjectKind.BODY, OraObjectTypeBody.class, LightObjectTypeBody::new, LightObjectTypeBody::importProperties, LightObjectTypeBody._PROPERTIES, LightObjectTypeBody._REFERENCES, (BasicMetaObject<?>[])null);

          @Override
          @NotNull
          public BasicMetaObject<OraObjectTypeBody> getMetaObject() {
            return META;
          }
        }

        static final class LightObjectTypeAttribute extends LightBaseRegularElement implements OraObjectTypeAttribute {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.OBJECT_ATTRIBUTE;
          }

          @Nullable
          @Override
          public ObjectType getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<OraObjectTypeAttribute> getParentFamily() {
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
           * This holds a hash computed elsewhere; it is 0 until set.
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
            // The no-argument form always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other type compare as equal (0), so attributes are only ordered
            // against other attributes.
            if (!(other instanceof OraObjectTypeAttribute)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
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

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // packed boolean flags, one per bit 0-4
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // Comment text goes through deduplication; null is accepted and stored as is.
            myComment = OraImplModel.deduplicateNullable(comment);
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

          /**
           * The name starts as the deduplicated NO_NAME placeholder rather than null.
           */
          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
        }
      }
    }
  }
}
