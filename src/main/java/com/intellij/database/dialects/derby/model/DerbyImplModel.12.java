package com.intellij.database.dialects.derby.model;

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
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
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

final class DerbyImplModel extends BaseModel implements DerbyModel {
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<DerbyModel>(Dbms.DERBY, LightRoot.META, DerbyModel.class, ds -> new DerbyImplModel((ModelTextStorage)ds));

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    /**
     * Packs two root properties into one byte: a boolean at bit 2 (mask 4) and a nullable enum in
     * bits 0-1 (mask 3); both start at their defaults.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      @NotNull private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        @NotNull private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;

        static final class LightForeignKey extends LightBaseRegularElement implements DerbyForeignKey {
          public boolean hasChildren() {
            return false;
          }

          // Packed bits: 9 nameSurrogate, 8 nameScripted, 7 nameQuoted, 6 outdated, 3-5 onDelete, 0-2 onUpdate
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)
                                            | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));
          /**
           * Default column list is an empty immutable list, so getColNames never returns null and
           * exportProperties can test isEmpty without a null check.
           */
          @NotNull private List<String> myColNames = DerbyImplModel.immutable(Collections.emptyList());
          /**
           * Names start as ModelConsts.NO_NAME rather than null; exportProperties skips the name
           * while it still equals that value.
           */
          @NotNull private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);
          @NotNull private List<String> myRefColNames = DerbyImplModel.immutable(Collections.emptyList());
          @Nullable private String myRefKeyName = null;
          /**
           * Unlike the other fields, this reference is left null until setRefTableRef is called or
           * properties are imported.
           */
          private BasicReference myRefTable;

          @Override
          @Nullable
          public String getComment() {
            return DerbyGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            DerbyGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return DerbyGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            DerbyGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return DerbyGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            DerbyGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return DerbyGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            DerbyGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Every setter calls checkFrozen before writing, so a frozen element rejects the
            // change before any field is touched.
            checkFrozen();
            // Stores through immutable, so later changes to the caller's list cannot reach this
            // element; a null argument is passed to immutable as is.
            myColNames = DerbyImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience overload; an empty call stores an empty list.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Deduplicated so equal names across elements can share one string instance.
            myName = DerbyImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 7 of the packed short, mask 128 (1 << 7).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Only bit 7 is rewritten; the other packed properties in _compact0 keep their values.
            // The int result is cast back to short, which fits because the highest mask used is
            // 512.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
          }

          @Override
          @NotNull
          public CascadeRule getOnDelete() {
            // onDelete occupies bits 3-5 (mask 56 = 0b111000), so at most eight enum ordinals fit;
            // a CascadeRule with more constants would overflow into bit 6 (outdated).
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            // onUpdate occupies bits 0-2 (mask 7), again limited to eight enum ordinals.
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 7);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
          }

          @Override
          @NotNull
          public List<String> getRefColNames() {
            return myRefColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = DerbyImplModel.immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            // Null is allowed and kept as null, unlike the name, which has a NO_NAME default.
            myRefKeyName = DerbyImplModel.deduplicateNullable(refKeyName);
          }

          @Override
          @Nullable
          public DerbyTable getRefTable() {
            // Always returns null here; the referenced table is only reachable through
            // getRefTableRef.
            return null;
          }

          @Override
          @Nullable
          public BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * No checkFrozen call here, so the reference can still be replaced on a frozen element.
           */
          @Override
          public void setRefTableRef(@Nullable BasicReference ref) {
            myRefTable = ref;
          }

          /**
           * Writes only values that differ from their defaults (empty lists, NO_NAME, false,
           * no_action, null), so an element in its default state exports nothing. importProperties
           * relies on this by restoring the same defaults for missing keys.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            CascadeRule onDelete = getOnDelete();
            if (onDelete != null && !eq(onDelete, CascadeRule.no_action)) consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !eq(onUpdate, CascadeRule.no_action)) consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
            String refKeyName = getRefKeyName();
            if (refKeyName != null) consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
            BasicReference refTable = getRefTableRef();
            // The reference writes its own keys under REF_TABLE_REF instead of a single value.
            if (refTable != null) refTable.exportProperties(REF_TABLE_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the same import logic can be supplied to META as a method reference. Every
           * property is set, including ones absent from the input, so importing resets fields not
           * present to their defaults instead of keeping earlier values.
           */
          static void importProperties(@NotNull DerbyForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            // All keys are read first, and the setters run only afterwards.
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String onDelete = _properties.get("OnDelete");
            String onUpdate = _properties.get("OnUpdate");
            String outdated = _properties.get("Outdated");
            String refColNames = _properties.get("RefColNames");
            String refKeyName = _properties.get("RefKeyName");
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
            // The reference is imported through the meta object's REF_TABLE_REF descriptor rather
            // than a plain key, matching how exportProperties writes it.
            _obj.setRefTableRef(DerbyGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }

          /**
           * The entries, with their defaults, must match the defaults used in the field
           * initializers, exportProperties and importProperties; a mismatch would make a default
           * value export or import differently.
           */
          static final BasicMetaProperty<DerbyForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<DerbyForeignKey, List<String>>(COL_NAMES, Collections.<String>emptyList(), obj -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames(value), false),
            new BasicMetaProperty<DerbyForeignKey, String>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
            new BasicMetaProperty<DerbyForeignKey, CascadeRule>(ON_DELETE, CascadeRule.no_action, obj -> ((BasicForeignKey)obj).getOnDelete(), (obj, value) -> ((BasicModForeignKey)obj).setOnDelete(value), false),
            new BasicMetaProperty<DerbyForeignKey, CascadeRule>(ON_UPDATE, CascadeRule.no_action, obj -> ((BasicForeignKey)obj).getOnUpdate(), (obj, value) -> ((BasicModForeignKey)obj).setOnUpdate(value), false),
            new BasicMetaProperty<DerbyForeignKey, Boolean>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
            new BasicMetaProperty<DerbyForeignKey, List<String>>(REF_COL_NAMES, Collections.<String>emptyList(), obj -> ((BasicForeignKey)obj).getRefColNames(), (obj, value) -> ((BasicModForeignKey)obj).setRefColNames(value), false),
            new BasicMetaProperty<DerbyForeignKey, String>(REF_KEY_NAME, null, obj -> ((BasicForeignKey)obj).getRefKeyName(), (obj, value) -> ((BasicModForeignKey)obj).setRefKeyName(value), false),
          };

          /**
           * The 1 passed here is given without explanation in the shown code; the empty array
           * lists no property ids for this reference.
           */
          static final BasicMetaReference<DerbyForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference<DerbyForeignKey, DerbyTable>(REF_TABLE_REF, 1, obj -> ((BasicForeignKey)obj).getRefTable(), obj -> ((BasicForeignKey)obj).getRefTableRef(), (obj, value) -> ((BasicModForeignKey)obj).setRefTableRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

          /**
           * Ties the foreign key kind to its constructor, importer, property list and reference
           * list.
           */
          static BasicMetaObject<DerbyForeignKey> META = new BasicMetaObject<>(ObjectKind.FOREIGN_KEY, DerbyForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<DerbyForeignKey> getMetaObject() {
            return META;
          }
        }
      }
    }
  }

}
