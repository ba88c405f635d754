package com.intellij.database.dialects.sybase.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage. Any other storage type fails at
   * that cast.
   */
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, (textStorage) -> new AseImplModel((ModelTextStorage)textStorage));

  @SuppressWarnings("unused")
  static final class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    private int myHashCode;
    
    /**
     * Root flags share one byte. The pair (2, 4) gives the boolean flag bit index 2 and mask 4.
     * The pair (0, 3) gives the nullable enum the two low bits, mask 3, so the two fields do not
     * overlap.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;
    
    
    /**
     * Database, schema and table carry no references, so _REFERENCES is null for each.
     */
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements AseDatabase {
      private int myHashCode;
      
      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
      
      /**
       * Long.MIN_VALUE marks an object id that was never set. Export skips it and import restores
       * it when the key is absent.
       */
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;
      
      
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements AseSchema {
        private int myHashCode;
        
        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
        
        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;
        
        
        static final class LightTable extends BaseModel.LightBaseRegularElement implements AseTable {
          private int myHashCode;
          
          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
          
          private long myObjectId = Long.MIN_VALUE;
          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;
          
          
          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements AseForeignKey {
            private int myHashCode;
            
            /**
             * Holds a hash code supplied from outside. It is not computed from the properties of
             * this element.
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
              return AseGeneratedModelUtil.getRealName(this);
            }
            
            @Nullable
            @Override
            public String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }
            
            @NotNull
            @Override
            public String identity() {
              // Identity includes the surrogate part. Use identity(false) to leave it out.
              String s = identity(true);
              // Reports a broken @NotNull promise when the helper returns null, but still returns
              // that null.
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }
            
            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }
            
            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }
            
            @SuppressWarnings("RedundantCast")
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // The null is reported, and the instanceof test below then returns 0 for it.
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Foreign keys are ordered only against other foreign keys. Any other element counts
              // as equal and returns 0.
              if (!(other instanceof AseForeignKey)) {
                return 0;
              }
              else return AseGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(AseForeignKey)other);
            }
            
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String s = AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }
            
            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = AseGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }
            
            @Nullable
            @Override
            public String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }
            
            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }
            
            @Override
            public boolean isDeferrable() {
              return AseGeneratedModelUtil.isDeferrable(this);
            }
            
            @Override
            public void setDeferrable(boolean deferrable) {
              AseGeneratedModelUtil.setDeferrable(this, deferrable);
            }
            
            @Override
            public boolean isDisabled() {
              return AseGeneratedModelUtil.isDisabled(this);
            }
            
            @Override
            public void setDisabled(boolean disabled) {
              AseGeneratedModelUtil.setDisabled(this, disabled);
            }
            
            @Override
            public boolean isInitiallyDeferred() {
              return AseGeneratedModelUtil.isInitiallyDeferred(this);
            }
            
            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }
            
            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              CascadeRule onDelete = AseGeneratedModelUtil.getOnDelete(this);
              if (onDelete == null) {
                $$$reportNull$$$0(8);
              }
              return onDelete;
            }
            
            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {
                $$$reportNull$$$0(9);
              }
              AseGeneratedModelUtil.setOnDelete(this, onDelete);
            }
            
            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              CascadeRule onUpdate = AseGeneratedModelUtil.getOnUpdate(this);
              if (onUpdate == null) {
                $$$reportNull$$$0(10);
              }
              return onUpdate;
            }
            
            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {
                $$$reportNull$$$0(11);
              }
              AseGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }
            
            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }
            
            /**
             * Four boolean flags share this byte, one bit each, as (index, mask) pairs: Outdated
             * (0, 1), NameQuoted (1, 2), NameScripted (2, 4), NameSurrogate (3, 8). Each mask
             * equals 1 << index, for example 1 << 3 = 8. A new flag needs index 4 and mask 16 to
             * stay clear of these; index 8 would not fit in a byte. All four start false, which
             * matches the defaults in _PROPERTIES and in importProperties.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            
            
            @NotNull
            private List<String> myColNames = AseImplModel.immutable(Collections.<String>emptyList());
            
            @Override
            @NotNull
            public List<String> getColNames() {
              // The field is read once into a local so the null check and the return see the same
              // value.
              List<String> myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(12);
              }
              return myColNames;
            }
            
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter except setRefTableRef calls checkFrozen before writing.
              checkFrozen();
              // A null list is passed to immutable as is; the getter promises non-null, so what
              // immutable does with null decides the result.
              myColNames = AseImplModel.immutable(colNames);
            }
            
            public void setColNames(String... colNames) {
              // Wraps the varargs array and then goes through the list setter, so the frozen check
              // and immutable copy still apply.
              setColNames(Arrays.asList(colNames));
            }
            
            
            @NotNull
            private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
            
            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(13);
              }
              return myName;
            }
            
            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(14);
              }
              checkFrozen();
              // Names are passed through deduplicate so that equal names can share one string.
              myName = AseImplModel.deduplicate(name);
            }
            
            @Override
            public boolean isNameQuoted() {
              // Must use the same (1, 2) pair as setNameQuoted, or this reads another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the masked bit, so the other three flags keep their
              // values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }
            
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }
            
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }
            
            /**
             * Long.MIN_VALUE is the "no id" sentinel. It must stay equal to the check in
             * exportProperties, the import default and the OBJECT_ID default in _PROPERTIES, or an
             * unset id will be written out as a real number.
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
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }
            
            @NotNull
            private List<String> myRefColNames = AseImplModel.immutable(Collections.<String>emptyList());
            
            @Override
            @NotNull
            public List<String> getRefColNames() {
              List<String> myRefColNames = this.myRefColNames;
              if (myRefColNames == null) {
                $$$reportNull$$$0(15);
              }
              return myRefColNames;
            }
            
            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = AseImplModel.immutable(refColNames);
            }
            
            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }
            
            @Nullable
            private String myRefKeyName = null;
            
            @Nullable
            @Override
            public String getRefKeyName() {
              return myRefKeyName;
            }
            
            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              // A null key name stays null and means no referenced key name. It is never exported.
              myRefKeyName = AseImplModel.deduplicateNullable(refKeyName);
            }
            
            /**
             * Always null here. Only the BasicReference returned by getRefTableRef is stored on
             * this element.
             */
            @Nullable
            @Override
            public AseTable getRefTable() {
              return null;
            }
            
            @Nullable
            private BasicReference myRefTable;
            
            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              return myRefTable;
            }
            
            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }
            
            
            
            /**
             * A foreign key has no child elements in this model.
             */
            public boolean hasChildren() {
              return false;
            }
            
            
            /**
             * Writes only values that differ from their defaults: non-empty lists, a name other
             * than NO_NAME, true flags, a set object id, a non-null key name and a present table
             * reference. A foreign key with all defaults exports nothing except what the reference
             * writes.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(16);
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              // getName never returns null, so only the NO_NAME comparison decides whether the
              // name is written.
              if (name != null &&
                  !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                // The reference writes its own keys under REF_TABLE_REF instead of a single value.
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }
            
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(17);
              }
              importProperties(this, _properties);
            }
            
            /**
             * Every property is set, including those whose key is absent, which fall back to their
             * defaults. Importing into a used object therefore clears stale values instead of
             * keeping them. Together with exportProperties, this makes export then import
             * reproduce the same state.
             */
            static void importProperties(@NotNull AseForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(18);
              }
              if (_properties == null) {
                $$$reportNull$$$0(19);
              }
              // All keys are read before any setter runs. The defaults below must match the field
              // initializers and _PROPERTIES so that an omitted key round-trips to the same value.
              String colNames = _properties.get("ColNames");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The table reference is built from this element's meta object. An absent reference
              // leads to whatever importReference yields for missing keys.
              _obj.setRefTableRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
            
            /**
             * The defaults given here must match the field initializers and the skip checks in
             * exportProperties.
             */
            final static BasicMetaProperty<AseForeignKey, ?>[] _PROPERTIES = {
              new BasicMetaProperty<>(
                COL_NAMES, Collections.<String>emptyList(),
                (element) -> ((BasicColumniation)element).getColNames(),
                (owner, value) -> ((BasicModColumniation)owner).setColNames((List<String>)value), false),
              new BasicMetaProperty<>(
                NAME, ModelConsts.NO_NAME,
                (element) -> ((BasicNamedElement)element).getName(),
                (owner, value) -> ((BasicModNamedElement)owner).setName((String)value), false),
              new BasicMetaProperty<>(
                NAME_QUOTED, false,
                (element) -> ((BasicNamedElement)element).isNameQuoted(),
                (owner, value) -> ((BasicModNamedElement)owner).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty<>(
                NAME_SCRIPTED, false,
                (element) -> ((BasicNamedElement)element).isNameScripted(),
                (owner, value) -> ((BasicModNamedElement)owner).setNameScripted((Boolean)value), false),
              new BasicMetaProperty<>(
                NAME_SURROGATE, false,
                (element) -> ((BasicNamedElement)element).isNameSurrogate(),
                (owner, value) -> ((BasicModNamedElement)owner).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty<>(
                OBJECT_ID, Long.MIN_VALUE,
                (element) -> ((BasicIdentifiedElement)element).getObjectId(),
                (owner, value) -> ((BasicModIdentifiedElement)owner).setObjectId((Long)value), true),
              new BasicMetaProperty<>(
                OUTDATED, false,
                (element) -> ((BasicElement)element).isOutdated(),
                (owner, value) -> ((BasicModElement)owner).setOutdated((Boolean)value), true),
              new BasicMetaProperty<>(
                REF_COL_NAMES, Collections.<String>emptyList(),
                (element) -> ((BasicForeignKey)element).getRefColNames(),
                (owner, value) -> ((BasicModForeignKey)owner).setRefColNames((List<String>)value), false),
              new BasicMetaProperty<>(
                REF_KEY_NAME, null,
                (element) -> ((BasicForeignKey)element).getRefKeyName(),
                (owner, value) -> ((BasicModForeignKey)owner).setRefKeyName((String)value), false)};
            
            /**
             * The only reference of a foreign key. It is read through getRefTable and
             * getRefTableRef and written through setRefTableRef.
             */
            final static BasicMetaReference<AseForeignKey, ?>[] _REFERENCES = {
              new BasicMetaReference<>(
                REF_TABLE_REF, 1,
                (owner) -> ((BasicForeignKey)owner).getRefTable(),
                (owner) -> ((BasicForeignKey)owner).getRefTableRef(),
                (owner, value) -> ((BasicModForeignKey)owner).setRefTableRef((BasicReference)value),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            
            /**
             * Ties the kind, the interface, the constructor, the static importer and the property
             * and reference tables together. A property added to the class must also be added to
             * _PROPERTIES or _REFERENCES.
             */
            static BasicMetaObject<AseForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, AseForeignKey.class,
                                                                                                                  LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, null );
            
            
            @NotNull
            @Override
            public BasicMetaObject<AseForeignKey> getMetaObject() {
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(20);
              }
              return object;
            }
          }
        }
      }
    }
  }
}
