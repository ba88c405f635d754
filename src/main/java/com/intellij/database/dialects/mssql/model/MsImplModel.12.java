package com.intellij.database.dialects.mssql.model;
import com.intellij.database.dialects.mssql.model.properties.MsPropertyConverter;
import com.intellij.database.dialects.mssql.model.properties.MsRoutineType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated element classes are nested by containment: root, then database, then schema, then
 * routine. Each keeps scalar flags packed into bytes and its other properties in plain fields.
 */
final class MsImplModel extends BaseModel implements MsModel {
  static final class LightRoot extends LightBaseRoot implements MsRoot {

    private int myHashCode;

    // packed properties: bit 2 holds a boolean flag, bits 0-1 a nullable enum
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {

      /**
       * This holds the value passed to setStoredHashCode, not one computed from the fields.
       */
      private int myHashCode;
      @Nullable private String myComment = null;
      @NotNull private List<NameValueType> myExtendedProperties = immutable(Collections. <NameValueType>emptyList());
      @NotNull private String myName = deduplicate(ModelConsts. NO_NAME);
      /**
       * Long.MIN_VALUE is the "no object id" sentinel for every element level, and export skips
       * it.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {

        private int myHashCode;
        @Nullable private String myComment = null;
        @NotNull private List<NameValueType> myExtendedProperties = immutable(Collections. <NameValueType>emptyList());
        @NotNull private String myName = deduplicate(ModelConsts. NO_NAME);
        private long myObjectId = Long.MIN_VALUE;

        /**
         * A routine is a leaf. hasChildren is always false, and both child families are the shared
         * NullFamily.
         */
        static final class LightRoutine extends LightBaseRegularElement implements MsRoutine {
          private int myHashCode;

          // packed properties: bits 7..3 are name surrogate, name scripted, name quoted, outdated, encrypted; bits 0-2 the routine type
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum((MsRoutineType)(null)), 0, 7));
          @Nullable private String myComment = null;
          @Nullable private Date myCreatedTimestamp = null;
          @NotNull private List<NameValueType> myExtendedProperties = immutable(Collections. <NameValueType>emptyList());
          @Nullable private Date myModifiedTimestamp = null;
          @NotNull private String myName = deduplicate(ModelConsts. NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          /**
           * Zero is both the default and the value export treats as absent, so a real length of 0
           * is never written out.
           */
          private int mySourceTextLength = 0;

          /**
           * The result is empty even though getFamilyKinds names two kinds, because this element
           * holds no child families of its own.
           */
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * ARGUMENT and COLUMN are listed so callers can ask for those kinds. Their families come
           * back as NullFamily from getArguments and getColumns.
           */
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Arrays.asList(ObjectKind.ARGUMENT, ObjectKind.COLUMN);
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          protected void setStoredHashCode(int hashCode){
            myHashCode = hashCode;
          }

          public int getStoredHashCode(){
            return myHashCode;
          }

          /**
           * Casting through the wildcard lets one NullFamily instance stand in for any element
           * type. This only holds while the family never hands out an element.
           */
          public @NotNull ModPositioningNamingFamily<MsArgument> getArguments(){
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(3);
            @SuppressWarnings("unchecked")
            ModPositioningNamingFamily<MsArgument> casted= (ModPositioningNamingFamily<MsArgument>)(ModPositioningNamingFamily<?>)family;
              return casted;
          }

          public @NotNull ModPositioningNamingFamily<MsRoutineColumn> getColumns(){
            NullFamily family = NullFamily.INSTANCE;
            if (family == null) $$$reportNull$$$0(4);
            @SuppressWarnings("unchecked")
            ModPositioningNamingFamily<MsRoutineColumn> casted= (ModPositioningNamingFamily<MsRoutineColumn>)(ModPositioningNamingFamily<?>)family;
              return casted;
          }

          public @Nullable String getRealName(){
            return MsGeneratedModelUtil.getRealName(this);
          }

          public @Nullable String getNaturalName(){
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * This is the same as identity(true), so the surrogate part is included.
           */
          public @NotNull String identity(){
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(5);
            return s;
          }

          public @NotNull Iterable<? extends BasicElement> getPredecessors(){
            JBIterable<? extends BasicElement> predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) $$$reportNull$$$0(6);
            return predecessors;
          }

          public @NotNull boolean isElementSurrogate(){
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other){
            if (other == null) $$$reportNull$$$0(7);
            // An element that is not a routine gets 0, so it has no order relative to this one.
            if (!(other instanceof MsRoutine)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          public @NotNull String identity(boolean includingSurrogate){
            String s = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) $$$reportNull$$$0(8);
            return s;
          }

          public @NotNull String getDisplayName(){
            String displayName = MsGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) $$$reportNull$$$0(9);
            return displayName;
          }

          /**
           * These properties live in MsGeneratedModelUtil and not in this class's fields. So they
           * are not covered by exportProperties or importProperties below.
           */
          public boolean isDeterministic(){
            return MsGeneratedModelUtil.isDeterministic(this);
          }

          public void setDeterministic(boolean deterministic){
            MsGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          public @NotNull List<SourceError> getErrors(){
            List<SourceError> errors = MsGeneratedModelUtil.getErrors(this);
            if (errors == null) $$$reportNull$$$0(10);
            return errors;
          }

          public void setErrors(@NotNull List<SourceError> errors){
            if (errors == null) $$$reportNull$$$0(11);
            MsGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * Arrays.asList makes a fixed-size view over the varargs array, and the view goes
           * straight to the list setter.
           */
          public void setErrors(SourceError... errors){
            setErrors(Arrays.asList(errors));
          }

          public boolean isInvalid(){
            return MsGeneratedModelUtil.isInvalid(this);
          }

          public void setInvalid(boolean invalid){
            MsGeneratedModelUtil.setInvalid(this, invalid);
          }

          public boolean isObfuscated(){
            return MsGeneratedModelUtil.isObfuscated(this);
          }

          public void setObfuscated(boolean obfuscated){
            MsGeneratedModelUtil.setObfuscated(this, obfuscated);
          }

          public @NotNull DasRoutine.Kind getRoutineKind(){
            DasRoutine.Kind routineKind = MsGeneratedModelUtil.getRoutineKind(this);
            if (routineKind == null) $$$reportNull$$$0(12);
            return routineKind;
          }

          public void setRoutineKind(@NotNull DasRoutine.Kind routineKind){
            if (routineKind == null) $$$reportNull$$$0(13);
            MsGeneratedModelUtil.setRoutineKind(this, routineKind);
          }

          public boolean isWithDebugInfo(){
            return MsGeneratedModelUtil.isWithDebugInfo(this);
          }

          public void setWithDebugInfo(boolean withDebugInfo){
            MsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          public boolean isAutoCreated(){
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          public @Nullable String getComment(){
            return myComment;
          }

          /**
           * Every setter calls checkFrozen before changing state. Strings are deduplicated, so
           * equal values can share one instance.
           */
          public void setComment(@Nullable String comment){
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          public @Nullable Date getCreatedTimestamp(){
            return myCreatedTimestamp;
          }

          public void setCreatedTimestamp(@Nullable Date createdTimestamp){
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          public @NotNull List<NameValueType> getExtendedProperties(){
            if (myExtendedProperties == null) $$$reportNull$$$0(14);
            return myExtendedProperties;
          }

          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties){
            checkFrozen();
            // The list is stored through immutable(), so later changes by the caller are not meant
            // to show through this getter.
            myExtendedProperties = immutable(extendedProperties);
          }

          public void setExtendedProperties(NameValueType... extendedProperties){
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          public @Nullable Date getModifiedTimestamp(){
            return myModifiedTimestamp;
          }

          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp){
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          public @NotNull String getName(){
            if (myName == null) $$$reportNull$$$0(15);
            return myName;
          }

          public void setName(@NotNull String name){
            if (name == null) $$$reportNull$$$0(16);
            checkFrozen();
            myName = deduplicate(name);
          }

          public long getObjectId(){
            return myObjectId;
          }

          public void setObjectId(long objectId){
            checkFrozen();
            myObjectId = objectId;
          }

          public int getSourceTextLength(){
            return mySourceTextLength;
          }

          public void setSourceTextLength(int sourceTextLength){
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          public boolean isEncrypted(){
            // Each flag reads with the same shift and mask its setter writes. Using a mismatched
            // pair would read a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public void setEncrypted(boolean encrypted){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(encrypted), 3, 8);
          }

          public boolean isNameQuoted(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          public void setNameQuoted(boolean nameQuoted){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 32);
          }

          public boolean isNameScripted(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          public void setNameScripted(boolean nameScripted){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 64);
          }

          public boolean isNameSurrogate(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          /**
           * Bit 7 is the sign bit of a byte. Once nameSurrogate is set, _compact0 is negative, so
           * it must only ever be read through a mask.
           */
          public void setNameSurrogate(boolean nameSurrogate){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 128);
          }

          public boolean isOutdated(){
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          public void setOutdated(boolean outdated){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 16);
          }

          public @Nullable MsRoutineType getRoutineType(){
            // Mask 7 with shift 0 keeps the low three bits, so the boolean flags above never leak
            // into the enum code.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), MsRoutineType.class);
          }

          public void setRoutineType(@Nullable MsRoutineType routineType){
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(routineType), 0, 7);
          }

          public boolean hasChildren(){
            return false;
          }

          /**
           * Export skips every value equal to its default: null, false, an empty list, NO_NAME,
           * Long.MIN_VALUE or 0. importProperties restores exactly these defaults for missing
           * keys, so a round trip keeps the element unchanged. A default changed in one place has
           * to change in the field initializer, here and in the import as well.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> _properties){
            if (_properties == null) $$$reportNull$$$0(17);
            String comment = getComment();
            if (comment != null) _properties.accept("Comment", PropertyConverter.export(comment));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) _properties.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            boolean encrypted = isEncrypted();
            if (encrypted != false) _properties.accept("Encrypted", PropertyConverter.export(encrypted));
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) _properties.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) _properties.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // An element that still has the placeholder NO_NAME exports no Name key, and import
            // turns the missing key back into NO_NAME.
            if (name != null && !eq(name, ModelConsts. NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted != false) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) _properties.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated != false) _properties.accept("Outdated", PropertyConverter.export(outdated));
            MsRoutineType routineType = getRoutineType();
            if (routineType != null) _properties.accept("RoutineType", PropertyConverter.export(routineType));
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) _properties.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }

          public void importProperties(@NotNull NameValueGetter<String> _properties){
            if (_properties == null) $$$reportNull$$$0(18);
            importProperties(this, _properties);
          }

          /**
           * All keys are read first, and then every setter runs, even for missing keys. A missing
           * key resets the property to its default and does not keep the old value. So importing
           * into an element that already has data replaces all of these properties.
           */
          static void importProperties(@NotNull MsRoutine obj, @NotNull NameValueGetter<String> _properties) {
            if (obj == null) $$$reportNull$$$0(19);
            if (_properties == null) $$$reportNull$$$0(20);
            String comment = _properties.get("Comment");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String encrypted = _properties.get("Encrypted");
            String extendedProperties = _properties.get("ExtendedProperties");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String routineType = _properties.get("RoutineType");
            String sourceTextLength = _properties.get("SourceTextLength");

            obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            obj.setCreatedTimestamp(createdTimestamp != null? PropertyConverter.importDate(createdTimestamp) : null);
            obj.setEncrypted(encrypted != null? PropertyConverter.importBoolean(encrypted) : false);
            obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections. <NameValueType>emptyList());
            obj.setModifiedTimestamp(modifiedTimestamp != null? PropertyConverter.importDate(modifiedTimestamp) : null);
            // The parsed value goes through setName and gets the same deduplication as a direct
            // call.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts. NO_NAME);
            obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing key restores the Long.MIN_VALUE sentinel, which matches the field's
            // initial value.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            obj.setRoutineType(routineType != null ? MsPropertyConverter.importMsRoutineType(routineType) : null);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }
        }


      }
    }
  }
}
