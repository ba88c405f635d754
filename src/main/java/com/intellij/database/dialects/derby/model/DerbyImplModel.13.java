package com.intellij.database.dialects.derby.model;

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
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * Metadata for the whole Derby model; its factory casts the storage to ModelTextStorage, so any
   * other storage type fails there with a ClassCastException.
   */
  public static final BasicMetaModel<DerbyModel> META = new BasicMetaModel<>(Dbms.DERBY, LightRoot.META, DerbyModel.class,
    storage -> new DerbyImplModel((ModelTextStorage) storage));

  final static class LightRoot extends BaseModel.LightBaseRoot implements DerbyRoot {
    /**
     * Null means the root declares no references; the nested kinds follow the same convention.
     */
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements DerbySchema {
      @NotNull
      private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightTable extends BaseModel.LightBaseRegularElement implements DerbyTable {
        @NotNull
        private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<DerbyTable, ?>[] _REFERENCES = null;

        /**
         * Index element. Five boolean properties share one byte (_compact0), while column names,
         * reverse column names and the name are separate fields. Every setter calls checkFrozen
         * before changing state.
         */
        static final class LightIndex extends BaseModel.LightBaseRegularElement implements DerbyIndex {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind res = ObjectKind.INDEX;
            return res;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<DerbyIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public DerbySchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List<ObjectKind> res = Collections.emptyList();
            return res;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> res = Collections.emptyList();
            return res;
          }

          /**
           * Stores a precomputed hash; this class never derives or checks it.
           */
          protected void setStoredHashCode(int code) {
            myHashCode = code;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return DerbyGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return DerbyGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            String _res = identity(true);
            return _res;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable<? extends BasicElement> _res = DerbyGeneratedModelUtil.getPredecessors((BasicColumniation) this);
            return _res;
          }

          @Override
          public boolean isElementSurrogate() {
            return DerbyGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Returns 0 (no ordering) for anything that is not a DerbyIndex, so mixed kinds compare
           * as equal.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof DerbyIndex)) return 0;
            return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyIndex) other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String _res = DerbyGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            return _res;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String res = DerbyGeneratedModelUtil.getDisplayName(this);
            return res;
          }

          @Override
          public boolean isClustering() {
            return DerbyGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            DerbyGeneratedModelUtil.setClustering(this, clustering);
          }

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
          @Nullable
          public String getCondition() {
            return DerbyGeneratedModelUtil.getCondition((BasicIndex) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            DerbyGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return DerbyGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            DerbyGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return DerbyGeneratedModelUtil.getAutoCreated(this);
          }


          // Bit flags: 0 unique, 1 outdated, 2 name quoted, 3 name scripted, 4 name surrogate
          private byte _compact0 =
              (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 3, 0x8) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 2, 0x4) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 1, 0x2) | PropertyConverter.prepareCompact(
                  PropertyConverter.compactBoolean(false), 0, 0x1));
          /**
           * Starts as an immutable empty list, so getColNames never returns null even before
           * import.
           */
          @NotNull
          private List<String> myColNames = DerbyImplModel.immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            @NotNull List<String> res = myColNames;
            return res;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Check the frozen state before replacing the list, so a frozen element is never
            // half-updated.
            this.checkFrozen();
            // The list passes through immutable, so later changes to the caller's list are not
            // expected to show up here.
            myColNames = DerbyImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience; Arrays.asList wraps the array and the overload above then makes
           * the result immutable.
           */
          public void setColNames(@NotNull String... colNames) {
            setColNames(Arrays.asList(colNames));
          }
          @NotNull
          private String myName = DerbyImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            @NotNull String res = myName;
            return res;
          }

          @Override
          public void setName(@NotNull String name) {
            this.checkFrozen();
            // Names go through deduplicate so that equal strings across the model can share one
            // instance.
            myName = DerbyImplModel.deduplicate(name);
          }
          @Override
          public boolean isNameQuoted() {
            // Bit 2 (mask 0x4) of _compact0 holds NameQuoted; the getter and setter must use the
            // same shift and mask.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            this.checkFrozen();
            // applyCompact rewrites only the masked bit and leaves the other four flags in the
            // byte intact. For example, 0x01 (unique) with nameQuoted=true becomes 0x05.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 0x4);
          }
          @Override
          public boolean isNameScripted() {
            // Bit 3 (mask 0x8) holds NameScripted.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 0x8);
          }
          @Override
          public boolean isNameSurrogate() {
            // Bit 4 (mask 0x10) holds NameSurrogate, the highest bit used, so the value always
            // fits in a byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 0x10);
          }
          @Override
          public boolean isOutdated() {
            // Bit 1 (mask 0x2) holds Outdated.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 0x2);
          }
          @NotNull
          private Set<String> myReverseColNames = DerbyImplModel.immutable(Collections.<String>emptySet());

          @Override
          @NotNull
          public Set<String> getReverseColNames() {
            @NotNull Set<String> res = myReverseColNames;
            return res;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            this.checkFrozen();
            myReverseColNames = DerbyImplModel.immutable(reverseColNames);
          }

          @Override
          public boolean isUnique() {
            // Bit 0 (mask 0x1) holds Unique.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
          }

          @Override
          public void setUnique(boolean unique) {
            this.checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 0x1);
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: empty collections, the NO_NAME
           * placeholder and false flags are omitted. importProperties restores exactly those
           * defaults for absent keys, so an export followed by an import round-trips.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // Comparing against NO_NAME keeps the placeholder out of the output; an index that was
            // never named exports no Name key.
            if (name != null && !DerbyImplModel.eq(name, ModelConsts.NO_NAME)) {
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


            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }
            boolean unique = isUnique();
            if (unique) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form, which META also uses as its import function.
            importProperties(this, _properties);
          }

          /**
           * All keys are read first, then every setter runs. A missing key resets that property to
           * its default instead of keeping the old value, so importing onto an existing object
           * fully overwrites it. Each setter calls checkFrozen, so importing into a frozen element
           * fails.
           */
          static void importProperties(@NotNull DerbyIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String unique = _properties.get("Unique");
            // The defaults here must match the ones in _PROPERTIES and the skip rules in
            // exportProperties, or round-trips will drift.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames):Collections.<String>emptyList());
            _obj.setName(name != null ? PropertyConverter.importString(name):ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted):false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted):false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate):false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated):false);
            _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames):Collections.<String>emptySet());
            _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique):false);
          }

          /**
           * One descriptor per property in the same order as export and import: key constant,
           * default, getter, setter and a final flag. OUTDATED is the only entry whose flag is
           * true. Setters cast to the Mod interface that declares them.
           */
          static final BasicMetaProperty<DerbyIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(
              DerbyIndex.COL_NAMES,
              Collections.emptyList(),
              (DerbyIndex o)->
                o.getColNames(),
              (DerbyIndex o, List<String> v)-> ((BasicModColumniation) o).setColNames(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME,
              ModelConsts.NO_NAME,
              (DerbyIndex o)->
                o.getName(),
              (DerbyIndex o, String v)-> ((BasicModNamedElement) o).setName(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME_QUOTED,
              false,
              (DerbyIndex o)->
                o.isNameQuoted(),
              (DerbyIndex o, Boolean v)-> ((BasicModNamedElement) o).setNameQuoted(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME_SCRIPTED,
              false,
              (DerbyIndex o)->
                o.isNameScripted(),
              (DerbyIndex o, Boolean v)-> ((BasicModNamedElement) o).setNameScripted(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.NAME_SURROGATE,
              false,
              (DerbyIndex o)->
                o.isNameSurrogate(),
              (DerbyIndex o, Boolean v)-> ((BasicModNamedElement) o).setNameSurrogate(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.OUTDATED,
              false,
              (DerbyIndex o)->
                o.isOutdated(),
              (DerbyIndex o, Boolean v)-> ((BasicModElement) o).setOutdated(v),
              true),
            new BasicMetaProperty<>(
              DerbyIndex.REVERSE_COL_NAMES,
              Collections.emptySet(),
              (DerbyIndex o)->
                o.getReverseColNames(),
              (DerbyIndex o, Set<String> v)-> ((BasicModIndex) o).setReverseColNames(v),
              false),

            new BasicMetaProperty<>(
              DerbyIndex.UNIQUE,
              false,
              (DerbyIndex o)->
                o.isUnique(),
              (DerbyIndex o, Boolean v)-> ((BasicModIndex) o).setUnique(v),
              false)
          };

          static final BasicMetaReference<DerbyIndex, ?>[] _REFERENCES = null;

          /**
           * Ties the INDEX kind to its constructor, the static importer and the property table.
           * There are no references and no child kinds, which is consistent with hasChildren
           * returning false.
           */
          static BasicMetaObject<DerbyIndex> META = new BasicMetaObject<>(
              ObjectKind.INDEX, DerbyIndex.class,
              LightIndex::new,
              LightIndex::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[]) null
          );

          @Override
          @NotNull
          public BasicMetaObject<DerbyIndex> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
