package com.intellij.database.dialects.derby.model;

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
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSynonym;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  /**
   * The factory casts the storage to ModelTextStorage, so the model is only built over that
   * storage type.
   */
  public static final BasicMetaModel<DerbyModel> META =
    new BasicMetaModel(Dbms.DERBY, LightRoot.META, DerbyModel.class, storage -> new DerbyImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements DerbyRoot {
    private int myHashCode;

    /**
     * No references are kept at root level, so the array is left null rather than empty.
     */
    static final BasicMetaReference<DerbyRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements DerbySchema {
      private int myHashCode;

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<DerbySchema, ?>[] _REFERENCES = null;

      static final class LightSynonym extends LightBaseRegularElement implements DerbySynonym {
        private int myHashCode;

        // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        private BasicReference myTargetObject;
        /**
         * Defaults listed here (NO_NAME and false) must agree with the field initializers and with
         * the fallbacks in importProperties.
         */
        static final BasicMetaProperty<DerbySynonym, ?>[] _PROPERTIES =
          new BasicMetaProperty[]{
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, v) -> ((BasicModNamedElement)obj).setName((String)v), false),
            new BasicMetaProperty(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, v) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, v) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, v) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, v) -> ((BasicModElement)obj).setOutdated((Boolean)v), true),
          };
        static final BasicMetaReference<DerbySynonym, ?>[] _REFERENCES =
          new BasicMetaReference[]{
            new BasicMetaReference(TARGET_OBJECT_REF, 5, obj -> ((BasicSynonym)obj).getTargetObject(), obj -> ((BasicSynonym)obj).getTargetObjectRef(), (obj, v) -> ((BasicModSynonym)obj).setTargetObjectRef((BasicReference)v), ContainerUtil.<BasicMetaPropertyId>ar()),
          };
        static BasicMetaObject<DerbySynonym> META =
          new BasicMetaObject(ObjectKind.SYNONYM, DerbySynonym.class, LightSynonym::new, LightSynonym::importProperties,
                              (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _output) {
          {
            String v = getName();
            // The name is written only when it differs from NO_NAME, so an element that keeps the
            // default name exports no Name entry; import maps a missing entry back to NO_NAME,
            // which keeps the round trip lossless.
            if ((v != null) && !eq(v, ModelConsts.NO_NAME)) {
              _output.accept("Name", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameQuoted();
            // False is the default for every flag, so only true values are written;
            // importProperties treats an absent key as false, and the two sides must keep the same
            // defaults.
            if (v) {
              _output.accept("NameQuoted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameScripted();
            if (v) {
              _output.accept("NameScripted", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isNameSurrogate();
            if (v) {
              _output.accept("NameSurrogate", PropertyConverter.export(v));
            }
          }
          {
            boolean v = isOutdated();
            if (v) {
              _output.accept("Outdated", PropertyConverter.export(v));
            }
          }
          {
            BasicReference ref = getTargetObjectRef();
            // A synonym without a target exports nothing for TARGET_OBJECT_REF; importReference on
            // the other side then has no entries to read.
            if (ref != null) {
              ref.exportProperties(TARGET_OBJECT_REF, _output);
            }
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _input) {
          importProperties(this, _input);
        }

        /**
         * Static so that META can use it as the import function for any DerbySynonym, not only
         * this class; every setter here calls checkFrozen except setTargetObjectRef.
         */
        static void importProperties(@NotNull DerbySynonym _object, @NotNull NameValueGetter<String> _input) {
          String name_raw = _input.get("Name");
          String nameQuoted_raw = _input.get("NameQuoted");
          String nameScripted_raw = _input.get("NameScripted");
          String nameSurrogate_raw = _input.get("NameSurrogate");
          String outdated_raw = _input.get("Outdated");
          // Each property falls back to the same default used in _PROPERTIES when its key is
          // absent, so importing an empty input resets the element to a fresh state rather than
          // keeping old values.
          _object.setName(name_raw == null ? ModelConsts.NO_NAME : PropertyConverter.importString(name_raw));
          _object.setNameQuoted(nameQuoted_raw == null ? false : PropertyConverter.importBoolean(nameQuoted_raw));
          _object.setNameScripted(nameScripted_raw == null ? false : PropertyConverter.importBoolean(nameScripted_raw));
          _object.setNameSurrogate(nameSurrogate_raw == null ? false : PropertyConverter.importBoolean(nameSurrogate_raw));
          _object.setOutdated(outdated_raw == null ? false : PropertyConverter.importBoolean(outdated_raw));
          // The reference is read last and through the meta object, so its entries are looked up
          // under the same TARGET_OBJECT_REF key that exportProperties used.
          _object.setTargetObjectRef(DerbyGeneratedModelUtil.importReference(_object.getMetaObject(), TARGET_OBJECT_REF, _input));
        }

        @NotNull
        @Override
        public BasicMetaObject<DerbySynonym> getMetaObject() {
          return META;
        }

        /**
         * The hash is stored in a field here and not computed, so whoever sets it is responsible
         * for keeping it in step with the element's state.
         */
        protected void setStoredHashCode(int hash) {
          myHashCode = hash;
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
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        public boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement e) {
          // Elements of another kind get order 0, so synonyms are only ranked against other
          // synonyms.
          if (!(e instanceof DerbySynonym)) return 0;
          return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySynonym)e);
        }

        @NotNull
        @Override
        public String identity(boolean withSurrogate) {
          return DerbyGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return DerbyGeneratedModelUtil.getDisplayName(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          DerbyGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public DerbySchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          return DerbyGeneratedModelUtil.getPredecessors((BasicSynonym)this);
        }

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // checkFrozen runs before the write, so a frozen element is never left half updated.
          checkFrozen();
          // Names go through deduplicate so equal strings across many elements can share one
          // instance; the field starts with the deduplicated NO_NAME for the same reason.
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          // Bit 1 (mask 2) holds nameQuoted; the shift and mask must match the initializer of
          // _compact0 and the setter below, or the flags would read each other's bits.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean v) {
          checkFrozen();
          // Only the bit under mask 2 is replaced, so the other three flags in _compact0 keep
          // their values; the cast back to byte is safe because all four masks fit in the low four
          // bits.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // Bit 3 (mask 8) is the highest flag in use; a fifth boolean would need mask 16 and a
          // matching entry in the initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          // Outdated sits in bit 0 (mask 1), so a byte value of 1 means outdated alone, and 9
          // means outdated plus nameSurrogate.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean v) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(v), 0, 1);
        }

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.SYNONYM;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<DerbySynonym> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @Nullable
        @Override
        public BasicModMajorObject getTargetObject() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getTargetObjectRef() {
          return myTargetObject;
        }

        @Override
        public void setTargetObjectRef(@Nullable BasicReference ref) {
          myTargetObject = ref;
        }
      }

      static final class LightTable extends LightBaseRegularElement implements DerbyTable {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Nullable
        @Override
        public Schema getParent() {
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<DerbyTable> getParentFamily() {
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

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // The kinds are listed, yet every family getter below returns NullFamily.INSTANCE and
          // getFamilies is empty, so no children are held here.
          return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY,
                               ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyCheck> getChecks() {
          // The raw cast lets the single shared NullFamily instance stand in for each typed
          // family, so callers get a non-null empty family rather than null.
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModPositioningNamingFamily<DerbyTableColumn> getColumns() {
          return (ModPositioningNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyForeignKey> getForeignKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyIndex> getIndices() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyKey> getKeys() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @NotNull
        @Override
        public ModNamingFamily<DerbyTrigger> getTriggers() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        protected void setStoredHashCode(int hash) {
          myHashCode = hash;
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
          return identity(true);
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return DerbyGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement e) {
          // Same rule as for synonyms: order is computed only between two tables, anything else
          // yields 0.
          if (!(e instanceof DerbyTable)) return 0;
          return DerbyGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)e);
        }

        @NotNull
        @Override
        public String identity(boolean withSurrogate) {
          return DerbyGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return DerbyGeneratedModelUtil.getDisplayName(this);
        }

        @Nullable
        @Override
        public String getComment() {
          return DerbyGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          DerbyGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return DerbyGeneratedModelUtil.getAutoCreated(this);
        }
      }
    }
  }
}
