package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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

final class HiveImplModel extends BaseModel implements com.intellij.database.dialects.hive.model.HiveModel {

  /**
   * Registers the model for the Hive dialect, with LightRoot as the root meta object. The factory
   * casts the storage it is given to ModelTextStorage.
   */
  public static final BasicMetaModel<HiveModel>
    META =
    new BasicMetaModel(Dbms.HIVE, LightRoot.META, HiveModel.class, storage -> new HiveImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {

    private int myHashCode;


    /**
     * One byte holds two properties: a boolean at shift 2 with mask 4, and a nullable enum code in
     * the two low bits (mask 3), which leaves room for four codes. Any new packed property needs a
     * bit that neither mask covers.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {

      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);


      static final class LightTable extends LightBaseRegularElement implements HiveTable {

        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<HiveTable, ?>[] _REFERENCES = null;


        /**
         * A foreign key in the light model. Name and flag properties are stored in fields here.
         * Disabled, deferral, cascade rules and auto-created are delegated to
         * HiveGeneratedModelUtil.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements HiveForeignKey {

          @Override
          public boolean isDisabled() {
            return HiveGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            HiveGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return HiveGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            HiveGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          @NotNull
          public CascadeRule getOnDelete() {
            CascadeRule ruleOnDelete = HiveGeneratedModelUtil.getOnDelete(this);
            if (ruleOnDelete == null) {
              $$$reportNull$$$0(8);
            }
            return ruleOnDelete;
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule ruleOnDelete) {
            if (ruleOnDelete == null) {
              $$$reportNull$$$0(9);
            }
            HiveGeneratedModelUtil.setOnDelete(this, ruleOnDelete);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            CascadeRule ruleOnUpdate = HiveGeneratedModelUtil.getOnUpdate(this);
            if (ruleOnUpdate == null) {
              $$$reportNull$$$0(10);
            }
            return ruleOnUpdate;
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule ruleOnUpdate) {
            if (ruleOnUpdate == null) {
              $$$reportNull$$$0(11);
            }
            HiveGeneratedModelUtil.setOnUpdate(this, ruleOnUpdate);
          }

          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Each boolean flag owns one bit of this byte, given as a shift with its mask (shift 3
           * with mask 8, down to shift 0 with mask 1). Every getter and setter below must use the
           * same pair as this initializer, or flags will overwrite each other.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |  // nameSurrogate
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |  // nameScripted
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |  // nameQuoted
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));  // outdated

          @NotNull
          private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            List<String> colNames = this.myColNames;
            if (colNames == null) {
              $$$reportNull$$$0(12);
            }
            return colNames;
          }

          /**
           * Every setter that changes a stored property calls checkFrozen before writing. The list
           * is stored through immutable(), so a caller's list is not held as is.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = immutable(colNames);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and goes through the same frozen
           * check and immutable() wrap.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String name = this.myName;
            if (name == null) {
              $$$reportNull$$$0(13);
            }
            return name;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Names are stored through deduplicate, as the NO_NAME initial value is.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 1 of _compact0 (mask 2), as set in the initializer.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 2 and keeps the other three flags.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            // Bit 2 of _compact0 (mask 4).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 of _compact0 (mask 8).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            // Bit 0 of _compact0 (mask 1).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          @NotNull
          private List<String> myRefColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getRefColNames() {
            List<String> refColNames = this.myRefColNames;
            if (refColNames == null) {
              $$$reportNull$$$0(15);
            }
            return refColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Nullable
          private String myRefKeyName = null;

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            // A null key name is kept as null. Any other value is deduplicated like the name.
            myRefKeyName = deduplicateNullable(refKeyName);
          }

          @Override
          @Nullable
          public HiveTable getRefTable() {
            return null;
          }

          private BasicReference myRefTable;

          @Override
          @Nullable
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          @Override
          public void setRefTableRef(@Nullable BasicReference ref) {
            myRefTable = ref;
          }


          /**
           * A foreign key has no child families.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: empty lists, NO_NAME, false flags
           * and a null key name are left out. importProperties fills in the same defaults for
           * absent keys, so export and import round-trip. Change a default in both places and in
           * _PROPERTIES together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(16);
            }
            {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                _properties.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
            }
            {
              String name = getName();
              // The name is always set to something, so NO_NAME stands for "no name" and is left
              // out like other defaults.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                _properties.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              boolean outdated = isOutdated();
              if (outdated) {
                _properties.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                _properties.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
            }
            {
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                _properties.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
            }
            {
              // The referenced table is written under REF_TABLE_REF keys by the reference itself,
              // not as a single value.
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, _properties);
              }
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
           * Static so that the meta object can import into any HiveForeignKey, not just this
           * class. Every property is assigned on each call, so values an earlier import set are
           * reset to defaults when their key is absent.
           */
          static void importProperties(@NotNull HiveForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            // All keys are read first and applied afterwards. The defaults below match the initial
            // field values and the defaults in _PROPERTIES.
            String prop_colNames = _properties.get("ColNames");
            String prop_name = _properties.get("Name");
            String prop_nameQuoted = _properties.get("NameQuoted");
            String prop_nameScripted = _properties.get("NameScripted");
            String prop_nameSurrogate = _properties.get("NameSurrogate");
            String prop_outdated = _properties.get("Outdated");
            String prop_refColNames = _properties.get("RefColNames");
            String prop_refKeyName = _properties.get("RefKeyName");
            _obj.setColNames(prop_colNames != null ? PropertyConverter.importListOfString(prop_colNames) : Collections.emptyList());
            _obj.setName(prop_name != null ? PropertyConverter.importString(prop_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(prop_nameQuoted != null ? PropertyConverter.importBoolean(prop_nameQuoted) : false);
            _obj.setNameScripted(prop_nameScripted != null ? PropertyConverter.importBoolean(prop_nameScripted) : false);
            _obj.setNameSurrogate(prop_nameSurrogate != null ? PropertyConverter.importBoolean(prop_nameSurrogate) : false);
            _obj.setOutdated(prop_outdated != null ? PropertyConverter.importBoolean(prop_outdated) : false);
            _obj.setRefColNames(prop_refColNames != null ? PropertyConverter.importListOfString(prop_refColNames) : Collections.emptyList());
            _obj.setRefKeyName(prop_refKeyName != null ? PropertyConverter.importString(prop_refKeyName) : null);
            // The reference comes last because it is resolved through the element's meta object
            // under REF_TABLE_REF, separately from the plain properties.
            _obj.setRefTableRef(HiveGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * Defaults and accessors for each plain property. The defaults must match the field
           * initializers and the fallbacks in importProperties, or exportProperties would skip
           * values the reader would not restore.
           */
          static final BasicMetaProperty<HiveForeignKey, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), element -> ((BasicForeignKey)element).getRefColNames(), (element, value) -> ((BasicModForeignKey)element).setRefColNames((List<String>)value), false),
              new BasicMetaProperty(REF_KEY_NAME, null, element -> ((BasicForeignKey)element).getRefKeyName(), (element, value) -> ((BasicModForeignKey)element).setRefKeyName((String)value), false),
            };

          /**
           * The table reference is described apart from _PROPERTIES and is reached through
           * getRefTable and getRefTableRef.
           */
          static final BasicMetaReference<HiveForeignKey, ?>[] _REFERENCES =
            new BasicMetaReference[]{
              new BasicMetaReference(REF_TABLE_REF, 1, element -> ((BasicForeignKey)element).getRefTable(), element -> ((BasicForeignKey)element).getRefTableRef(), (element, value) -> ((BasicModForeignKey)element).setRefTableRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };

          /**
           * Ties together the kind, the constructor, the static importer and the tables above. The
           * null child array matches hasChildren returning false.
           */
          static BasicMetaObject<HiveForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, HiveForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @NotNull
          @Override
          public BasicMetaObject<HiveForeignKey> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(20);
            }
            return object;
          }
        }

        /**
         * Index element. Kind, hash-code storage, name lookups and identity are defined here.
         */
        static final class LightIndex extends LightBaseRegularElement implements HiveIndex {

          private int myHashCode;


          @NotNull
          @Override
          public ObjectKind getKind() {
            ObjectKind objectKind = ObjectKind.INDEX;
            if (objectKind == null) {
              $$$reportNull$$$0(0);
            }
            return objectKind;
          }

          @Nullable
          @Override
          public Table getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingFamily<HiveIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }


          @Override
          public HiveSchema getSchema() {
            return null;
          }

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Stores a hash code that getStoredHashCode returns later. The value is not computed
           * here.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            // The real and natural name lookups are both delegated to HiveGeneratedModelUtil.
            return HiveGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The no-argument identity is identity(true).
            String identity = identity(true);
            if (identity == null) {
              $$$reportNull$$$0(3);
            }
            return identity;
          }
        }
      }
    }
  }
}
