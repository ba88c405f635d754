package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Db2 model with nested light element types; each light element keeps its own property values in
 * fields and forwards derived behaviour such as names, identity and ordering to
 * Db2GeneratedModelUtil.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {
  static final class LightRoot extends BaseModel.LightBaseRoot implements Db2Root {
    private int myHashCode;

    /**
     * Bit 2 holds a boolean that starts false and bits 1..0 hold a nullable enum that starts null;
     * a byte is wide enough because the highest mask is 4.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),2,4)
                                 | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),0,3));

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements Db2Schema {
      private int myHashCode;

      @Nullable private String myComment = null;

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements Db2Table {
        private int myHashCode;

        @Nullable private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements Db2TableColumn {
        }

        /**
         * Foreign key with no parent links: parent, database, schema and family lookups return
         * null or empty lists, so only its own properties are usable.
         */
        static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements Db2ForeignKey {
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<Db2ForeignKey> getParentFamily() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          @Override
          @NotNull
          public String identity() {
            // Without an argument the surrogate part is included in the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return Db2GeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // An element of another kind compares as equal (0) instead of failing the cast below.
            if (!(other instanceof Db2ForeignKey)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(Db2ForeignKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          private int myHashCode;

          @Override
          public boolean isDeferrable() {
            return Db2GeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            Db2GeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return Db2GeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return Db2GeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }

          // Packed properties: bits 9..6 hold NameSurrogate, NameScripted, NameQuoted, Outdated;
          // bits 5..3 hold OnDelete and bits 2..0 hold OnUpdate.
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),9,512)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),8,256)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),7,128)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),6,64)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),3,56)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),0,7));

          /**
           * Starts as an empty list, the same default that exportProperties skips and
           * importProperties falls back to.
           */
          @NotNull private List<String> myColNames = immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            List myColNames = this.myColNames;
            if (myColNames == null) {
              // Reports a broken @NotNull contract but still returns the value.
              $$$reportNull$$$0(8);
            }
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            // Every mutator calls checkFrozen before it writes, so a frozen element is checked
            // before any value changes.
            myColNames = immutable(colNames);
          }

          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          /**
           * NO_NAME stands for no name: exportProperties leaves it out and importProperties
           * restores it when Name is absent.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(9);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(10);
            }
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 7, mask 128; the shift and mask must match setNameQuoted, or the flag reads a
            // neighbouring bit.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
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
            // Shift 3 with mask 56 (0b111000) reads bits 5..3. It must match setOnDelete exactly,
            // or this getter decodes OnUpdate or flag bits instead.
            CascadeRule result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,3,56), CascadeRule.class);
            if (result == null) {
              $$$reportNull$$$0(11);
            }
            return result;
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            if (onDelete == null) {
              $$$reportNull$$$0(12);
            }
            checkFrozen();
            // The cast to short loses nothing because all masks together cover only bits 0..9, so
            // the largest packed value is 1023.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            // Shift 0 with mask 7 reads bits 2..0 and must match setOnUpdate.
            CascadeRule result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,0,7), CascadeRule.class);
            if (result == null) {
              $$$reportNull$$$0(13);
            }
            return result;
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            if (onUpdate == null) {
              $$$reportNull$$$0(14);
            }
            checkFrozen();
            // Only bits 2..0 change here; OnDelete and the flag bits keep their values.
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

          @NotNull private List<String> myRefColNames = immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getRefColNames() {
            List myRefColNames = this.myRefColNames;
            if (myRefColNames == null) {
              $$$reportNull$$$0(15);
            }
            return myRefColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = immutable(refColNames);
          }

          public void setRefColNames(String... refColNames) {
            setRefColNames(Arrays.asList(refColNames));
          }

          @Nullable private String myRefKeyName = null;

          @Override
          @Nullable
          public String getRefKeyName() {
            return myRefKeyName;
          }

          @Override
          public void setRefKeyName(@Nullable String refKeyName) {
            checkFrozen();
            myRefKeyName = deduplicateNullable(refKeyName);
          }

          private BasicReference myRefTable;

          @Override
          @Nullable
          public Db2Table getRefTable() {
            return null;
          }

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
           * A foreign key has no child families, so it never has children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only properties that differ from their defaults are written: an empty list, null,
           * NO_NAME, false or no_action produce no entry. The defaults here must equal the
           * fallbacks in importProperties, or an export followed by an import changes the element.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> _consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) _consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));

            String comment = getComment();
            if (comment != null) _consumer.accept("Comment", PropertyConverter.export(comment));

            String name = getName();
            if (name != null && !eq(name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(name));

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = isNameScripted();
            if (nameScripted) _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            CascadeRule onDelete = getOnDelete();
            if (onDelete != null && !eq(onDelete, CascadeRule.no_action)) _consumer.accept("OnDelete", PropertyConverter.export(onDelete));

            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !eq(onUpdate, CascadeRule.no_action)) _consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));

            boolean outdated = isOutdated();
            if (outdated) _consumer.accept("Outdated", PropertyConverter.export(outdated));

            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) _consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));

            String refKeyName = getRefKeyName();
            if (refKeyName != null) _consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));

            BasicReference refTable = getRefTableRef();
            // The table reference is written under REF_TABLE_REF, the same key importProperties
            // reads it back from.
            if (refTable != null) refTable.exportProperties(REF_TABLE_REF, _consumer);
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Static so the same import logic serves any Db2ForeignKey. Every setter runs even when
           * its key is absent, so importing onto a populated foreign key resets each missing
           * property to its default instead of keeping the old value.
           */
          static void importProperties(@NotNull Db2ForeignKey _obj, @NotNull final NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(18);
            }
            if (_properties == null) {
              $$$reportNull$$$0(19);
            }
            String colNames = _properties.get("ColNames");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String onDelete = _properties.get("OnDelete");
            String onUpdate = _properties.get("OnUpdate");
            String outdated = _properties.get("Outdated");
            String refColNames = _properties.get("RefColNames");
            String refKeyName = _properties.get("RefKeyName");

            // An absent key falls back to the same default that exportProperties omits. For
            // example, no OnDelete entry yields no_action.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null ? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null ? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.<String>emptyList());
            _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
            // Reads the reference with the same REF_TABLE_REF key that exportProperties writes,
            // using this element's meta object.
            _obj.setRefTableRef(Db2GeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }
        }
      }
    }
  }
}
