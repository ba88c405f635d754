package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  static final class LightRoot extends LightBaseRoot implements Db2Root {
    
    private int myHashCode;
    /**
     * The root packs two properties into one byte: a boolean at bit 2 (mask 4) and a nullable enum
     * in bits 0-1 (mask 3). That leaves the enum four encodings, null included.
     */
    private byte _compact0 = ((byte)((0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3))));
    
    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {
      
      private int myHashCode;
      
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
    
      static final class LightModule extends LightBaseRegularElement implements Db2Module {
        
        private int myHashCode;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        /**
         * Long.MIN_VALUE is the unset marker here too, the same as in the def type.
         */
        private long myObjectId = Long.MIN_VALUE;
        static final class LightModuleDefType extends LightBaseRegularElement implements Db2ModuleDefType {
          
          private int myHashCode;
          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          /**
           * This holds a hash code assigned from outside the element through setStoredHashCode. It
           * is not computed from the fields, so changing a property does not update it.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
          public int getStoredHashCode() { return myHashCode; }
          /**
           * A def type reports no attribute family. This matches getFamilies returning an empty
           * list and hasChildren returning false. The raw cast lets the one shared empty family
           * stand in for any element type.
           */
          @Override
          public @NotNull ModPositioningNamingFamily<Db2DefTypeAttribute> getAttributes() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }
          @Override
          public @Nullable String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }
          @Override
          public @Nullable String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }
          /**
           * The no-argument form always includes surrogate names in the identity.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          @Override
          public @NotNull boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }
          /**
           * Elements that are not module def types compare as equal (0). Only two def types are
           * ordered by the shared utility.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof Db2ModuleDefType)) {
              return 0;
            }
            return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleDefType)other);
          }
          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }
          @Override
          public @NotNull String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }
          
          @Nullable
          @Override
          public String getComment() {return Db2GeneratedModelUtil.getComment(this);}
          @Override
          public void setComment(@Nullable String comment) { Db2GeneratedModelUtil.setComment(this, comment);  }
          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }
          /**
           * Nine properties are packed into this short, and each one owns a bit range given by a
           * shift and a mask. Bits 0-2 (mask 7) hold the sub-kind. Bit 3 (8) is published, 4 (16)
           * with-function-access, 5 (32) final, 6 (64) instantiable, 7 (128) outdated, 8 (256)
           * name-quoted, 9 (512) name-scripted and 10 (1024) name-surrogate. The mask must always
           * equal the range's bits at that shift, and the ranges must not overlap, or one setter
           * will overwrite another property. Every getter and setter repeats its shift and mask,
           * so a change here must be made in both.
           */
          private short _compact0 = (short)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          
          @NotNull
          private DataType myArrayIndexType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          @Override
          public DataType getArrayIndexType() {return myArrayIndexType;}
          @Override
          public void setArrayIndexType(@NotNull DataType arrayIndexType) {checkFrozen(); myArrayIndexType = arrayIndexType; }
          /**
           * The array length defaults to 0, and export skips 0. An element that really has length
           * 0 therefore exports no ArrayLength key and reads back as 0.
           */
          private int myArrayLength = 0;
          @Override
          public int getArrayLength() {return myArrayLength;}
          @Override
          public void setArrayLength(int arrayLength) {checkFrozen(); myArrayLength = arrayLength; }
          @Override
          public boolean isFinal() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setFinal(boolean finnal) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(finnal), 5, 32);
          }
          @Override
          public boolean isInstantiable() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setInstantiable(boolean instantiable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(instantiable), 6, 64);
          }
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          @Override
          public String getName() {return myName;}
          /**
           * The name is passed through deduplicate so that equal names can share one string
           * instance. The initializer does the same with the no-name default.
           */
          @Override
          public void setName(@NotNull String name) {checkFrozen(); myName = deduplicate(name); }
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
          }
          /**
           * Long.MIN_VALUE marks an object id that was never set. Export and import both treat it
           * as absent, so 0 and negative ids stay valid.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override
          public long getObjectId() {return myObjectId;}
          @Override
          public void setObjectId(long objectId) {checkFrozen(); myObjectId = objectId; }
          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
          }
          @Override
          public boolean isPublished() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setPublished(boolean published) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(published), 3, 8);
          }
          @NotNull
          private DataType mySourceType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          @Override
          public DataType getSourceType() {return mySourceType;}
          @Override
          public void setSourceType(@NotNull DataType sourceType) {checkFrozen(); mySourceType = sourceType; }
          @Nullable
          @Override
          public Db2DataTypeSubKind getSubKind() {
            // The sub-kind has only three bits, so its nullable-enum encoding, null included, must
            // fit in the values 0 to 7.
            return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), Db2DataTypeSubKind.class);
          }

          @Override
          public void setSubKind(@Nullable Db2DataTypeSubKind subKind) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(subKind), 0, 7);
          }
          @Nullable
          private String mySuperObjectName = null;
          @Nullable
          @Override
          public String getSuperObjectName() {return mySuperObjectName;}
          /**
           * Null is kept as null and means no super object. Export omits it, and import restores
           * null when the key is missing.
           */
          @Override
          public void setSuperObjectName(@Nullable String superObjectName) {checkFrozen(); mySuperObjectName = deduplicateNullable(superObjectName); }
          @Nullable
          private String mySuperSchemaName = null;
          @Nullable
          @Override
          public String getSuperSchemaName() {return mySuperSchemaName;}
          @Override
          public void setSuperSchemaName(@Nullable String superSchemaName) {checkFrozen(); mySuperSchemaName = deduplicateNullable(superSchemaName); }
          @Override
          public boolean isWithFunctionAccess() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setWithFunctionAccess(boolean withFunctionAccess) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withFunctionAccess), 4, 16);
          }
          public boolean hasChildren() { return false; }
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            
            // Only values that differ from their defaults are written. Import then restores the
            // default for any missing key, so three places must agree on each default: the field
            // initializer, the check here and the fallback in importProperties. For example, an
            // object id of 0 is exported but Long.MIN_VALUE is not.
            DataType arrayIndexType = getArrayIndexType();
            // NO_DATA_TYPE is the unset value for both data-type properties, and eq decides
            // whether a type counts as unset.
            if (arrayIndexType != null && !eq(arrayIndexType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("ArrayIndexType", PropertyConverter.export(arrayIndexType));
            }
            
            // Each boolean flag below is exported only when true, because false is its default and
            // a missing key imports as false.
            int arrayLength = getArrayLength();
            if (arrayLength != 0) {
              consumer.accept("ArrayLength", PropertyConverter.export(arrayLength));
            }
            
            boolean finnal = isFinal();
            if (finnal) {
              consumer.accept("Final", PropertyConverter.export(finnal));
            }
            
            boolean instantiable = isInstantiable();
            if (instantiable) {
              consumer.accept("Instantiable", PropertyConverter.export(instantiable));
            }
            
            String name = getName();
            // NO_NAME is the unset name and is not exported. A missing key on import sets the name
            // back to NO_NAME.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            
            boolean published = isPublished();
            if (published) {
              consumer.accept("Published", PropertyConverter.export(published));
            }
            
            DataType sourceType = getSourceType();
            if (sourceType != null && !eq(sourceType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("SourceType", PropertyConverter.export(sourceType));
            }
            
            // The sub-kind is exported only when set. The parsing on import goes through the
            // DB2-specific converter, not the generic one.
            Db2DataTypeSubKind subKind = getSubKind();
            if (subKind != null) {
              consumer.accept("SubKind", PropertyConverter.export(subKind));
            }
            
            String superObjectName = getSuperObjectName();
            if (superObjectName != null) {
              consumer.accept("SuperObjectName", PropertyConverter.export(superObjectName));
            }
            
            String superSchemaName = getSuperSchemaName();
            if (superSchemaName != null) {
              consumer.accept("SuperSchemaName", PropertyConverter.export(superSchemaName));
            }
            
            boolean withFunctionAccess = isWithFunctionAccess();
            if (withFunctionAccess) {
              consumer.accept("WithFunctionAccess", PropertyConverter.export(withFunctionAccess));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * All keys are read before any setter runs. After that, every property is assigned, and
           * an absent key resets the property to its default rather than keeping the current
           * value. Import therefore replaces the whole state instead of merging into it. Each
           * setter calls checkFrozen, so importing into a frozen element is subject to the same
           * check as any other change.
           */
          static void importProperties(@NotNull Db2ModuleDefType obj, @NotNull NameValueGetter<String> properties) {
            String arrayIndexType = properties.get("ArrayIndexType");
            String arrayLength = properties.get("ArrayLength");
            String finnal = properties.get("Final");
            String instantiable = properties.get("Instantiable");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String published = properties.get("Published");
            String sourceType = properties.get("SourceType");
            String subKind = properties.get("SubKind");
            String superObjectName = properties.get("SuperObjectName");
            String superSchemaName = properties.get("SuperSchemaName");
            String withFunctionAccess = properties.get("WithFunctionAccess");
            // These fallbacks must match the defaults that exportProperties skips, or a round trip
            // would change values.
            obj.setArrayIndexType(arrayIndexType != null ? PropertyConverter.importDataType(arrayIndexType) : ModelConsts.NO_DATA_TYPE);
            obj.setArrayLength(arrayLength != null ? PropertyConverter.importInt(arrayLength) : 0);
            obj.setFinal(finnal != null ? PropertyConverter.importBoolean(finnal) : false);
            obj.setInstantiable(instantiable != null ? PropertyConverter.importBoolean(instantiable) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setPublished(published != null ? PropertyConverter.importBoolean(published) : false);
            obj.setSourceType(sourceType != null ? PropertyConverter.importDataType(sourceType) : ModelConsts.NO_DATA_TYPE);
            obj.setSubKind(subKind != null ? Db2PropertyConverter.importDb2DataTypeSubKind(subKind) : null);
            obj.setSuperObjectName(superObjectName != null ? PropertyConverter.importString(superObjectName) : null);
            obj.setSuperSchemaName(superSchemaName != null ? PropertyConverter.importString(superSchemaName) : null);
            obj.setWithFunctionAccess(withFunctionAccess != null ? PropertyConverter.importBoolean(withFunctionAccess) : false);
          }
        }
      }
    }
  }
}
