package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnusedDeclaration"})
final class OraImplModel extends BaseModel implements OraModel {
  // The factory casts the storage to ModelTextStorage, so building this model from any other
  // storage type fails with a ClassCastException.
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE,
    LightRoot.META,
    OraModel.class,
    storage -> new OraImplModel((ModelTextStorage)storage)
  );

  // The root packs a nullable enum into bits 0–1 (mask 3) and one flag at bit 2 (mask 4). Three
  // bits fit in the byte field, unlike the package, whose flags reach bit 8.
  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;

    // bit-packed flag and details level storage
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Same unset-id convention as the package: Long.MIN_VALUE, not zero, means "no id".
       */
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightObjectType extends LightBaseRegularElement implements OraObjectType {
        static final BasicMetaReference<OraObjectType, ?>[] _REFERENCES = null;
        /**
         * The child metas are listed in the order body, attribute, routine.
         */
        static BasicMetaObject<OraObjectType> META = new BasicMetaObject<>(ObjectKind.OBJECT_TYPE, OraObjectType.class,
          LightObjectType::new, LightObjectType::importProperties, _PROPERTIES, _REFERENCES,
          new BasicMetaObject<?>[]{
            LightObjectTypeBody.META,
            LightObjectTypeAttribute.META,
            LightObjectTypeRoutine.META});

        @Override
        public @NotNull BasicMetaObject<OraObjectType> getMetaObject() {
          return META;
        }
      }

      static final class LightPackage extends LightBaseRegularElement implements OraPackage {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.PACKAGE;
        }

        @Override
        public @Nullable Schema getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<OraPackage> getParentFamily() {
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
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // This lists six family kinds, while getFamilies returns an empty list and hasChildren
          // returns false.
          return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.BODY, ObjectKind.COLLECTION_TYPE,
            ObjectKind.EXCEPTION, ObjectKind.ROUTINE, ObjectKind.VARIABLE);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingFamily<OraAliasType> getAliasTypes() {
          //noinspection unchecked
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModSingletonFamily<OraPackageBody> getBodies() {
          //noinspection unchecked
          return (ModSingletonFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<OraPackageCollectionType> getCollectionTypes() {
          //noinspection unchecked
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<OraException> getExceptions() {
          //noinspection unchecked
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<OraPackageRoutine> getRoutines() {
          //noinspection unchecked
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<OraPackageVariable> getVariables() {
          //noinspection unchecked
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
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
          return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          // Ordering against an element that is not an OraPackage always yields 0. Only
          // package-to-package comparisons go to the util.
          if (!(other instanceof OraPackage)) {
            return 0;
          }
          return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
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
        public void setComment(@Nullable String comment) {
          OraGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }

        // bit-packed flags and details level
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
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
          // Every setter runs checkFrozen before it assigns. Keep that order in new setters so a
          // rejected call never changes state.
          checkFrozen();
          myCreatedTimestamp = createdTimestamp;
        }

        @NotNull
        private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());

        @Override
        public @NotNull Set<Long> getDependsOnIds() {
          return myDependsOnIds;
        }

        @Override
        public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
          checkFrozen();
          // The incoming set is passed through OraImplModel.immutable before it is stored, and the
          // error list goes through the same call.
          myDependsOnIds = OraImplModel.immutable(dependsOnIds);
        }

        /**
         * The details level occupies the two low bits of _compact0 (shift 0, mask 3). More
         * encodings would need a wider mask, and every flag above it would have to move up.
         */
        @Override
        public @Nullable Level getDetailsLevel() {
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          // applyCompact rewrites only the masked bits. The cast back to short keeps bit 8 (mask
          // 256), which is why this field is a short and not a byte like the root's.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
        }

        @NotNull
        private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());

        @Override
        public @NotNull List<SourceError> getErrors() {
          return myErrors;
        }

        @Override
        public void setErrors(@Nullable List<SourceError> errors) {
          checkFrozen();
          myErrors = OraImplModel.immutable(errors);
        }

        public void setErrors(SourceError... errors) {
          // The varargs form wraps the array with Arrays.asList and goes through the list setter,
          // so it gets the same frozen check and immutable wrapping.
          setErrors(Arrays.asList(errors));
        }

        @Override
        public boolean isInvalid() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setInvalid(boolean invalid) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 4, 16);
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
          checkFrozen();
          // Names are stored through deduplicate, as the NO_NAME default is.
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
          // Bit 8 is the highest bit in use. A new flag at bit 9 (mask 512) still fits in the
          // short.
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
        }

        @Override
        public boolean isObfuscated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setObfuscated(boolean obfuscated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(obfuscated), 3, 8);
        }

        /**
         * Long.MIN_VALUE marks an unset object id. exportProperties skips it, so a real id with
         * that value would not survive an export.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
        }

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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 2, 4);
        }

        public boolean hasChildren() {
          return false;
        }

        // only values that differ from the defaults are written
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          Date createdTimestamp = getCreatedTimestamp();
          if (createdTimestamp != null) {
            consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
          }
          Set<Long> dependsOnIds = getDependsOnIds();
          // Empty dependency sets and empty error lists are omitted. Only non-empty collections
          // reach the consumer.
          if (!dependsOnIds.isEmpty()) {
            consumer.accept("DependsOnIds", PropertyConverter.exportSetOfLong(dependsOnIds));
          }
          Level detailsLevel = getDetailsLevel();
          if (detailsLevel != null) {
            consumer.accept("DetailsLevel", PropertyConverter.export(detailsLevel));
          }
          List<SourceError> errors = getErrors();
          if (!errors.isEmpty()) {
            consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
          }
          boolean invalid = isInvalid();
          if (invalid) {
            consumer.accept("Invalid", PropertyConverter.export(invalid));
          }
          Date modifiedTimestamp = getModifiedTimestamp();
          if (modifiedTimestamp != null) {
            consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
          }
          String name = getName();
          // A name equal to ModelConsts.NO_NAME is treated as unset and not written. The null test
          // guards a value the getter declares non-null.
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
          boolean obfuscated = isObfuscated();
          if (obfuscated) {
            consumer.accept("Obfuscated", PropertyConverter.export(obfuscated));
          }
          long objectId = getObjectId();
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          int sourceTextLength = getSourceTextLength();
          // A source length of 0 is indistinguishable from "not set" and is never exported.
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          boolean withDebugInfo = isWithDebugInfo();
          if (withDebugInfo) {
            consumer.accept("WithDebugInfo", PropertyConverter.export(withDebugInfo));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }
      }
    }
  }
}
