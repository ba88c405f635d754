package com.intellij.database.dialects.oracle.model;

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
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModSingletonFamily;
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

  static final class LightRoot
  extends BaseModel.LightBaseRoot
  implements OraRoot {
    private int myHashCode;
    /**
     * The nullable enum occupies bits 0 and 1 (mask 3) and the boolean sits at bit 2 (mask 4), so
     * the two values never overlap within the byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema
    extends BaseModel.LightBaseRegularElement
    implements OraSchema {
      private int myHashCode;
      @Nullable
      private Date myCreatedTimestamp = null;
      @Nullable
      private Date myModifiedTimestamp = null;
      /**
       * Long.MIN_VALUE means no object id has been set.
       */
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightPackage
      extends BaseModel.LightBaseRegularElement
      implements OraPackage {
        private int myHashCode;
        @Nullable
        private Date myCreatedTimestamp = null;
        @NotNull
        private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());
        @NotNull
        private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());
        @Nullable
        private Date myModifiedTimestamp = null;
        /**
         * Long.MIN_VALUE means no object id has been set; zero source length is likewise the unset
         * value.
         */
        private long myObjectId = Long.MIN_VALUE;
        private int mySourceTextLength = 0;
        static final BasicMetaReference<OraPackage, ?>[] _REFERENCES = null;

        static final class LightAliasType
        extends BaseModel.LightBaseRegularElement
        implements OraAliasType {

          private static void $$$reportNull$$$0(int i) {
            String message;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16: {
                message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              }
              default: {
                message = "@NotNull method %s.%s must not return null";
              }
            }
            int argCount;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16: {
                argCount = 3;
                break;
              }
              default: {
                argCount = 2;
              }
            }
            Object[] args = new Object[argCount];
            switch (i) {
              case 6: {
                args[0] = "other";
                break;
              }
              case 10: {
                args[0] = "dataType";
                break;
              }
              case 12: {
                args[0] = "name";
                break;
              }
              case 13: {
                args[0] = "consumer";
                break;
              }
              case 14:
              case 16: {
                args[0] = "_properties";
                break;
              }
              case 15: {
                args[0] = "_obj";
                break;
              }
              default: {
                args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightPackage$LightAliasType";
              }
            }
            switch (i) {
              case 1: {
                args[1] = "getFamilyKinds";
                break;
              }
              case 2: {
                args[1] = "getFamilies";
                break;
              }
              case 3: {
                args[1] = "getRecordColumns";
                break;
              }
              case 4:
              case 7: {
                args[1] = "identity";
                break;
              }
              case 5: {
                args[1] = "getPredecessors";
                break;
              }
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16: {
                args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightPackage$LightAliasType";
                break;
              }
              case 8: {
                args[1] = "getDisplayName";
                break;
              }
              case 9: {
                args[1] = "getDataType";
                break;
              }
              case 11: {
                args[1] = "getName";
                break;
              }
              case 17: {
                args[1] = "getMetaObject";
                break;
              }
              default: {
                args[1] = "getKind";
              }
            }
            switch (i) {
              case 6: {
                args[2] = "getDisplayOrder";
                break;
              }
              case 10: {
                args[2] = "setDataType";
                break;
              }
              case 12: {
                args[2] = "setName";
                break;
              }
              case 13: {
                args[2] = "exportProperties";
                break;
              }
              case 14:
              case 15:
              case 16: {
                args[2] = "importProperties";
                break;
              }
              default: {
                break;
              }
            }
            String formatted = String.format(message, args);
            RuntimeException exception;
            switch (i) {
              case 6:
              case 10:
              case 12:
              case 13:
              case 14:
              case 15:
              case 16: {
                exception = new IllegalArgumentException(formatted);
                break;
              }
              default: {
                exception = new IllegalStateException(formatted);
              }
            }
            throw exception;
          }
        }

        /**
         * A leaf element with no children. In this light form getParent, getDatabase and getSchema
         * return null. Source-related state is held in fields, and the four boolean flags are
         * packed into _compact0.
         */
        static final class LightPackageBody
        extends BaseModel.LightBaseRegularElement
        implements OraPackageBody {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.BODY;
            if (objectKind == null) {
              $$$reportNull$$$0(0);
            }
            return objectKind;
          }

          @Override
          @Nullable
          public Package getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModSingletonFamily<OraPackageBody> getParentFamily() {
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
           * A package body has no child families; this empty list agrees with hasChildren
           * returning false.
           */
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Holds a hash code supplied by the caller. It starts at 0 and is never computed in this
           * class.
           */
          protected void setStoredHashCode(int hashCode) {
            this.myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return this.myHashCode;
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
           * Equivalent to identity(true), that is, with includingSurrogate set to true.
           */
          @Override
          @NotNull
          public String identity() {
            String identity = this.identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> iterable = OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
            if (iterable == null) {
              $$$reportNull$$$0(4);
            }
            return iterable;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not an OraPackageBody gets order 0. Only another package body is
           * compared through OraGeneratedModelUtil.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            int displayOrder = !(other instanceof OraPackageBody) ? 0 : OraGeneratedModelUtil.getDisplayOrder(this, (OraPackageBody)other);
            return displayOrder;
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String identity = OraGeneratedModelUtil.identity(this, includingSurrogate);
            if (identity == null) {
              $$$reportNull$$$0(6);
            }
            return identity;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = OraGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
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

          /**
           * The name comes from the parent, with ModelConsts.NO_NAME used when there is none.
           * getParent in this class returns null, so callers get that fallback.
           */
          @Override
          @NotNull
          public String getName() {
            String name = this.getParent() == null ? ModelConsts.NO_NAME : this.getParent().getName();
            if (name == null) {
              $$$reportNull$$$0(8);
            }
            return name;
          }

          /**
           * The name is not stored: this setter only checks its argument for null, and the name
           * stays derived from the parent.
           */
          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(9);
            }
          }

          /**
           * The quoted, scripted and surrogate flags follow the parent and are false without one.
           * Their setters ignore the value passed in.
           */
          @Override
          public boolean isNameQuoted() {
            return this.getParent() != null && this.getParent().isNameQuoted();
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
          }

          @Override
          public boolean isNameScripted() {
            return this.getParent() != null && this.getParent().isNameScripted();
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
          }

          @Override
          public boolean isNameSurrogate() {
            return this.getParent() != null && this.getParent().isNameSurrogate();
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // Outdated, Invalid, Obfuscated and WithDebugInfo flags packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return this.myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            // Every setter calls checkFrozen before assigning, so if that call rejects the write
            // the old value stays in place. New setters should keep the call first.
            this.checkFrozen();
            this.myCreatedTimestamp = createdTimestamp;
          }

          @NotNull
          private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());

          @Override
          @NotNull
          public Set<Long> getDependsOnIds() {
            Set set = this.myDependsOnIds;
            if (set == null) {
              $$$reportNull$$$0(10);
            }
            return set;
          }

          /**
           * Null is accepted here and passed through immutable. The getter promises a non-null set
           * and calls $$$reportNull$$$0 if the stored value is null.
           */
          @Override
          public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
            this.checkFrozen();
            this.myDependsOnIds = OraImplModel.immutable(dependsOnIds);
          }

          @NotNull
          private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            List list = this.myErrors;
            if (list == null) {
              $$$reportNull$$$0(11);
            }
            return list;
          }

          /**
           * As with the id set, null is passed through immutable, and the getter reports a null
           * stored list through $$$reportNull$$$0.
           */
          @Override
          public void setErrors(@Nullable List<SourceError> errors) {
            this.checkFrozen();
            this.myErrors = OraImplModel.immutable(errors);
          }

          /**
           * Arrays.asList gives a fixed-size view over the caller's array, which then goes through
           * the list overload and immutable like any other list.
           */
          public void setErrors(SourceError ... errors) {
            this.setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
          }

          @Override
          public void setInvalid(boolean invalid) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(invalid), 2, 4);
          }

          @Nullable
          private Date myModifiedTimestamp = null;

          @Override
          @Nullable
          public Date getModifiedTimestamp() {
            return this.myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            this.checkFrozen();
            this.myModifiedTimestamp = modifiedTimestamp;
          }

          @Override
          public boolean isObfuscated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(obfuscated), 1, 2);
          }

          /**
           * Long.MIN_VALUE marks an unset object id. It is never exported, and a missing ObjectId
           * key restores it, so a real id equal to Long.MIN_VALUE would not survive an export and
           * import round trip.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return this.myObjectId;
          }

          @Override
          public void setObjectId(long objectId) {
            this.checkFrozen();
            this.myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
          }

          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return this.mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            this.checkFrozen();
            this.mySourceTextLength = sourceTextLength;
          }

          @Override
          public boolean isWithDebugInfo() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            this.checkFrozen();
            this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(withDebugInfo), 0, 1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only properties that differ from their defaults are written: null dates, an empty id
           * set, an empty error list, false flags, a Long.MIN_VALUE object id and a zero source
           * length are all left out. importProperties restores exactly these defaults for missing
           * keys. These two methods must change together with the field initializers and the
           * defaults in _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            Date createdTimestamp = this.getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            Set<Long> dependsOnIds = this.getDependsOnIds();
            if (!dependsOnIds.isEmpty()) {
              consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
            }
            List<SourceError> errors = this.getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            if (this.isInvalid()) {
              consumer.accept("Invalid", PropertyConverter.export(this.isInvalid()));
            }
            Date modifiedTimestamp = this.getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            if (this.isObfuscated()) {
              consumer.accept("Obfuscated", PropertyConverter.export(this.isObfuscated()));
            }
            long objectId = this.getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            if (this.isOutdated()) {
              consumer.accept("Outdated", PropertyConverter.export(this.isOutdated()));
            }
            int sourceTextLength = this.getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            if (this.isWithDebugInfo()) {
              consumer.accept("WithDebugInfo", PropertyConverter.export(this.isWithDebugInfo()));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            LightPackageBody.importProperties(this, _properties);
          }

          /**
           * All keys are read before the first setter runs, so a failing lookup leaves the object
           * unchanged. Every property is assigned, not only the ones present: a missing key resets
           * the field to its default rather than keeping the old value. The parameter is typed as
           * the interface, so this works on any OraPackageBody.
           */
          static void importProperties(@NotNull OraPackageBody _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String dependsOnIds = _properties.get("DependsOnIds");
            String errors = _properties.get("Errors");
            String invalid = _properties.get("Invalid");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String obfuscated = _properties.get("Obfuscated");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String withDebugInfo = _properties.get("WithDebugInfo");
            // Dates stay null when absent, which matches what exportProperties leaves out.
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDependsOnIds(dependsOnIds != null ? PropertyConverter.importSetOfLong(dependsOnIds) : Collections.emptySet());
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
           * There is one entry per stored property, in the same alphabetical order as export and
           * import. The second argument is the default value; it must match the field initializer
           * and the value that exportProperties skips.
           */
          static final BasicMetaProperty<OraPackageBody, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(CREATED_TIMESTAMP, null, obj -> ((OraCatalogObject)obj).getCreatedTimestamp(), (obj, value) -> ((OraCatalogObject)obj).setCreatedTimestamp((Date)value), true), new BasicMetaProperty(DEPENDS_ON_IDS, Collections.emptySet(), obj -> ((OraSourceAware)obj).getDependsOnIds(), (obj, value) -> ((OraSourceAware)obj).setDependsOnIds((Set)value), true), new BasicMetaProperty(ERRORS, Collections.emptyList(), obj -> ((BasicSourceAware)obj).getErrors(), (obj, value) -> ((BasicModSourceAware)obj).setErrors((List)value), true), new BasicMetaProperty(INVALID, false, obj -> ((BasicSourceAware)obj).isInvalid(), (obj, value) -> ((BasicModSourceAware)obj).setInvalid((Boolean)value), true), new BasicMetaProperty(MODIFIED_TIMESTAMP, null, obj -> ((OraCatalogObject)obj).getModifiedTimestamp(), (obj, value) -> ((OraCatalogObject)obj).setModifiedTimestamp((Date)value), true), new BasicMetaProperty(OBFUSCATED, false, obj -> ((BasicSourceAware)obj).isObfuscated(), (obj, value) -> ((BasicModSourceAware)obj).setObfuscated((Boolean)value), true), new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true), new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true), new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, obj -> ((BasicSourceAware)obj).getSourceTextLength(), (obj, value) -> ((BasicModSourceAware)obj).setSourceTextLength((Integer)value), true), new BasicMetaProperty(WITH_DEBUG_INFO, false, obj -> ((BasicSourceAware)obj).isWithDebugInfo(), (obj, value) -> ((BasicModSourceAware)obj).setWithDebugInfo((Boolean)value), true)};
          static final BasicMetaReference<OraPackageBody, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
