package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Oracle model meta; the factory builds a new model on the storage it is given.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(
    Dbms.ORACLE,
    LightRoot.META,
    OraModel.class,
    storage -> new OraImplModel(storage)
  );

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    /**
     * Null means this kind declares no references.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightPackage extends LightBaseRegularElement implements OraPackage {
        
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<OraPackage, ?>[] _REFERENCES = null;
        /**
         * Lists the meta objects of the kinds a package can hold; package variables are one of
         * them.
         */
        static BasicMetaObject<OraPackage> META = new BasicMetaObject<>(
          ObjectKind.PACKAGE,
          OraPackage.class,
          LightPackage::new,
          LightPackage::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[]{
            LightAliasType.META,
            LightPackageBody.META,
            LightPackageCollectionType.META,
            LightException.META,
            LightPackageRoutine.META,
            LightPackageVariable.META
          });

        @Override
        public @NotNull BasicMetaObject<OraPackage> getMetaObject() {
          return META;
        }

        /**
         * A leaf element: it has no families, no child meta objects and no references. Its parent,
         * database and schema all return null here.
         */
        static final class LightPackageVariable extends LightBaseRegularElement implements OraPackageVariable {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.VARIABLE;
          }

          @Override
          public @Nullable Package getParent() {
            return null;
          }

          @Override
          public @Nullable ModPositioningNamingFamily<OraPackageVariable> getParentFamily() {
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
            return Collections.emptyList();
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash code that is set from outside through setStoredHashCode; this class never
           * computes it.
           */
          private int myHashCode;
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }


          public int getStoredHashCode() { return myHashCode; }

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
            // The no-argument form always includes the surrogate part.
            return identity(true);
          }
          
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          }
          
          @Override
          public @NotNull boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }
              
          /**
           * Only another package variable is ranked; any other element counts as equal, giving 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof OraPackageVariable)) return 0;
            return OraGeneratedModelUtil.getDisplayOrder(this, (OraPackageVariable)other);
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
          public @Nullable String getDefaultExpression() {
            return OraGeneratedModelUtil.getDefaultExpression(this);
          }
          
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            OraGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          
          @Override
          public boolean isNotNull() {
            return OraGeneratedModelUtil.isNotNull(this);
          }
          
          @Override
          public void setNotNull(boolean notNull) {
            OraGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() { return OraGeneratedModelUtil.getAutoCreated(this); }

          // Packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(
                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                  PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * NO_DATA_TYPE marks an unset type; it is never exported and is restored on import when
           * "DataType" is absent.
           */
          private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          public @NotNull DataType getDataType() { return myDataType; }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            // Every setter calls checkFrozen before it writes, so no field changes on an element
            // that rejects the change.
            checkFrozen();
            myDataType = dataType;
          }
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() { return myName; }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // The stored name goes through deduplicate, as the initial NO_NAME does, so equal
            // names can share one instance.
            myName = deduplicate(name);
          }

          /**
           * Each flag is read and written with the same (bit, mask) pair, where mask is 1 << bit;
           * the getter and setter of a flag must use the same pair, or one flag would overwrite
           * another's bit.
           */
          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Defaults to 0, which exportProperties leaves out and importProperties restores when
           * "Position" is absent.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() { return myPosition; }

          @Override
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Each entry pairs a property with the default that exportProperties omits and
           * importProperties restores. The defaults here must match the field initializers and the
           * fallbacks in importProperties.
           */
          static final BasicMetaProperty<OraPackageVariable, ?> [] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<OraPackageVariable, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType()
              , (element, value) -> ((BasicModTypedElement)element).setDataType(value)         
            , false),
            new BasicMetaProperty<OraPackageVariable, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName()
              , (element, value) -> ((BasicModNamedElement)element).setName(value)         
            , false),
            new BasicMetaProperty<OraPackageVariable, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted()
              , (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value)         
            , false),
            new BasicMetaProperty<OraPackageVariable, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted()
              , (element, value) -> ((BasicModNamedElement)element).setNameScripted(value)         
            , false),
            new BasicMetaProperty<OraPackageVariable, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate()
              , (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value)         
            , false),
            new BasicMetaProperty<OraPackageVariable, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated()
              , (element, value) -> ((BasicModElement)element).setOutdated(value)         
            , true),
            new BasicMetaProperty<OraPackageVariable, Short>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition()
              , (element, value) -> ((BasicModArrangedElement)element).setPosition(value)         
            , true),
          };
          /**
           * Writes only values that differ from their defaults, so a fresh element exports
           * nothing. importProperties relies on this by treating any missing key as the default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            
            @NotNull DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
            
            @NotNull String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            
            short position = getPosition();
            if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
            
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, because META refers to that form by method reference
            // to fill a new element.
            importProperties(this, _properties);
          }

          /**
           * Every property is set on each call, and a key that is absent resets that property to
           * its default. Importing is therefore a full overwrite, not a merge, and exporting then
           * importing gives the same values. The key strings must match those in exportProperties.
           */
          static void importProperties(@NotNull OraPackageVariable _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            
          }


          @Override
          public @NotNull BasicMetaObject<OraPackageVariable> getMetaObject() {
            return META;
          }

          static final BasicMetaReference<OraPackageVariable, ?>[] _REFERENCES = null;
          /**
           * Declared after _PROPERTIES and _REFERENCES on purpose: static fields initialize in
           * text order, so moving META above them would hand the constructor a null property
           * array.
           */
          static BasicMetaObject<OraPackageVariable> META = new BasicMetaObject<>(
            ObjectKind.VARIABLE,
            OraPackageVariable.class,
            LightPackageVariable::new,
            LightPackageVariable::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null);
        }
      }

      static final class LightSingleRoutine extends LightBaseRegularElement implements OraSingleRoutine {
        private int myHashCode;

      }
    }
  }
}
