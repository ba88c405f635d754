package com.intellij.database.dialects.snowflake.model;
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
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * The factory lambda casts the incoming storage to ModelTextStorage, and every model this meta
   * model creates is built on it.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class,
                                                                            (textStorage) -> new SFlakeImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {
    /**
     * No reference properties are declared at root level. The database, schema, table and key
     * levels likewise set theirs to null.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {
      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements SFlakeSchema {
        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements SFlakeTable {
          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<SFlakeTable, ?>[] _REFERENCES = null;

          static final class LightKey extends BaseModel.LightBaseRegularElement implements SFlakeKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // Always KEY, so the null check after it never fires.
              ObjectKind kind = ObjectKind.KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            @Override
            @Nullable
            public Table getParent() {
              // Always null: this element holds no parent link, so callers must handle a key with
              // no table.
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<SFlakeKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // A key has no child families, so the list is always empty.
              List<ObjectKind> kinds = Collections.emptyList();
              if (kinds == null) {
                $$$reportNull$$$0(1);
              }

              return kinds;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
              if (families == null) {
                $$$reportNull$$$0(2);
              }

              return families;
            }

            /**
             * This only keeps the value handed in. Nothing in this class computes it.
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
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The plain identity is the one that includes a surrogate name.
              String identity = this.identity(true);
              if (identity == null) {
                $$$reportNull$$$0(3);
              }

              return identity;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              // The key is passed as a BasicColumniation, so the predecessors are computed from
              // its column-bearing view.
              Iterable predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              // A key has no order relative to elements of another kind, so the comparison reports
              // them as equal (0).
              if (!(other instanceof SFlakeKey)) {
                return 0;
              }
              // Both casts are valid once the instanceof test has passed, because the code treats
              // an SFlakeKey as a BasicKey.
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(SFlakeKey)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String identity = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (identity == null) {
                $$$reportNull$$$0(6);
              }

              return identity;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Override
            public boolean isDeferrable() {
              return SFlakeGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              SFlakeGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return SFlakeGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              SFlakeGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              SFlakeGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 primary, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @NotNull
            private List<String> myColNames = SFlakeImplModel.immutable(Collections.emptyList());
            @Nullable
            private String myComment = null;
            @NotNull
            private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

            /**
             * Each value goes through the public setter, so the checkFrozen guard and the
             * deduplicate/immutable storage also apply on import.
             */
            static void importProperties(@NotNull SFlakeKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(13);
              }

              if (_properties == null) {
                $$$reportNull$$$0(14);
              }
              var colNames = _properties.get("ColNames");
              var comment = _properties.get("Comment");
              var name = _properties.get("Name");
              var nameQuoted = _properties.get("NameQuoted");
              var nameScripted = _properties.get("NameScripted");
              var nameSurrogate = _properties.get("NameSurrogate");
              var outdated = _properties.get("Outdated");
              var primary = _properties.get("Primary");
              // Every property is written, and a missing key resets it to the same default the
              // export step leaves out (empty list, null comment, NO_NAME, false). This means an
              // import fully replaces the element's state and never merges with it.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : (String)null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              // The field starts as an empty list and only setColNames assigns it, so this check
              // never fires.
              List colNames = this.myColNames;
              if (colNames == null) {
                $$$reportNull$$$0(8);
              }

              return colNames;
            }

            @Override
            @Nullable
            public String getComment() {
              return this.myComment;
            }

            @Override
            @NotNull
            public String getName() {
              String name = this.myName;
              if (name == null) {
                $$$reportNull$$$0(9);
              }

              return name;
            }

            @Override
            public boolean isNameQuoted() {
              // Each flag is read with a bit index and a mask, and the mask is always 1 shifted
              // left by that index (bit 2 gives mask 4). The getter, the setter and the initial
              // value of _compact0 must all use the same pair, or flags will overwrite one
              // another.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the write, so a rejected call leaves the old list in
              // place.
              this.checkFrozen();
              this.myColNames = SFlakeImplModel.immutable(colNames);
            }

            @Override
            public void setColNames(String... colNames) {
              // The varargs array is wrapped as a list and then goes through the same frozen check
              // and immutable storage as the list overload.
              this.setColNames(Arrays.asList(colNames));
            }

            @Override
            public void setComment(@Nullable String comment) {
              this.checkFrozen();
              // Null is accepted and stored, and export then leaves the Comment key out.
              this.myComment = SFlakeImplModel.deduplicateNullable(comment);
            }

            @Override
            public void setName(@NotNull String name) {
              // A null name is rejected before the frozen check. To clear a name, pass
              // ModelConsts.NO_NAME.
              if (name == null) {
                $$$reportNull$$$0(10);
              }

              this.checkFrozen();
              this.myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // applyCompact changes only this flag's bit and keeps the other four packed flags as
              // they were.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              // NameSurrogate occupies bit 4 (mask 16), the highest bit used in _compact0.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            @Override
            public void setPrimary(boolean primary) {
              // Primary occupies bit 0 (mask 1), the lowest of the packed flags.
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            @Override
            @Nullable
            public BasicModIndex getUnderlyingIndex() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getUnderlyingIndexRef() {
              return null;
            }

            /**
             * The reference is ignored, and getUnderlyingIndexRef returns null whatever is passed
             * in.
             */
            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(11);
              }

              List<String> colNames = this.getColNames();
              String comment = this.getComment();
              String name = this.getName();
              boolean nameQuoted = this.isNameQuoted();
              boolean nameScripted = this.isNameScripted();
              boolean nameSurrogate = this.isNameSurrogate();
              boolean outdated = this.isOutdated();
              boolean primary = this.isPrimary();
              // Only non-default values are emitted, so the output stays minimal. A key named "PK"
              // with primary true and nothing else exports just Name and Primary, and
              // importProperties restores the rest from defaults. The defaults here, in
              // importProperties and in _PROPERTIES have to stay in step.
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }

              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }

              // The null test cannot fail because getName never returns null. NO_NAME is left out
              // because import maps a missing Name back to it.
              if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }

              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }

            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(12);
              }

              // The instance form forwards to the static import, so both paths apply the same
              // defaults.
              importProperties(this, _properties);
            }

            /**
             * Entries list the properties in the same order as the export keys. Each default must
             * equal the value that importProperties sets when a key is missing. OUTDATED is the
             * only entry with the last argument set to true.
             */
            static final BasicMetaProperty<SFlakeKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(), (element) -> {
              return ((BasicColumniation)element).getColNames();
            }, (element, value) -> {
              ((BasicModColumniation)element).setColNames((List)value);
            }, false), new BasicMetaProperty(LightKey.COMMENT, (String)null, (element) -> {
              return ((BasicNamedElement)element).getComment();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setComment((String)value);
            }, false), new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME, (element) -> {
              return ((BasicNamedElement)element).getName();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setName((String)value);
            }, false), new BasicMetaProperty(LightKey.NAME_QUOTED, false, (element) -> {
              return ((BasicNamedElement)element).isNameQuoted();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setNameQuoted((Boolean)value);
            }, false), new BasicMetaProperty(LightKey.NAME_SCRIPTED, false, (element) -> {
              return ((BasicNamedElement)element).isNameScripted();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setNameScripted((Boolean)value);
            }, false), new BasicMetaProperty(LightKey.NAME_SURROGATE, false, (element) -> {
              return ((BasicNamedElement)element).isNameSurrogate();
            }, (element, value) -> {
              ((BasicModNamedElement)element).setNameSurrogate((Boolean)value);
            }, false), new BasicMetaProperty(LightKey.OUTDATED, false, (element) -> {
              return ((BasicElement)element).isOutdated();
            }, (element, value) -> {
              ((BasicModElement)element).setOutdated((Boolean)value);
            }, true), new BasicMetaProperty(LightKey.PRIMARY, false, (element) -> {
              return ((BasicKey)element).isPrimary();
            }, (element, value) -> {
              ((BasicModKey)element).setPrimary((Boolean)value);
            }, false)};
            static final BasicMetaReference<SFlakeKey, ?>[] _REFERENCES = null;
            /**
             * A key declares no references and no child object kinds. This is consistent with
             * hasChildren and getFamilies reporting nothing.
             */
            static BasicMetaObject<SFlakeKey> META = new BasicMetaObject(ObjectKind.KEY, SFlakeKey.class, LightKey::new, LightKey::importProperties, (BasicMetaProperty[])LightKey._PROPERTIES, (BasicMetaReference[])LightKey._REFERENCES, (BasicMetaObject[])null);

            @Override
            @NotNull
            public BasicMetaObject<SFlakeKey> getMetaObject() {
              // META is assigned in the static initializer, so it is set before any instance can
              // call this.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(15);
              }

              return object;
            }

            private static void $$$reportNull$$$0(int i) {
              String format;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
              }

              Object[] args;
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  args = new Object[3];
                  break;
                default:
                  args = new Object[2];
              }

              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 10:
                  args[0] = "name";
                  break;
                case 11:
                  args[0] = "consumer";
                  break;
                case 12:
                case 14:
                  args[0] = "_properties";
                  break;
                case 13:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
              }

              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getColNames";
                  break;
                case 9:
                  args[1] = "getName";
                  break;
                case 15:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
              }

              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 10:
                  args[2] = "setName";
                  break;
                case 11:
                  args[2] = "exportProperties";
                  break;
                case 12:
                case 13:
                case 14:
                  args[2] = "importProperties";
              }

              String message = String.format(format, args);
              switch (i) {
                case 5:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                  throw new IllegalArgumentException(message);
                default:
                  throw new IllegalStateException(message);
              }
            }
          }

          /**
           * Columns, foreign keys and keys are the child kinds that a table's meta object offers.
           */
          static BasicMetaObject<SFlakeTable> META = new BasicMetaObject(ObjectKind.TABLE, SFlakeTable.class, LightTable::new, LightTable::importProperties, (BasicMetaProperty[])LightTable._PROPERTIES, (BasicMetaReference[])LightTable._REFERENCES, new BasicMetaObject[]{LightTableColumn.META, LightForeignKey.META, LightKey.META});

          @Override
          @NotNull
          public BasicMetaObject<SFlakeTable> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(22);
            }

            return object;
          }
        }
      }
    }
  }

}
