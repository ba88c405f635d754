package com.intellij.database.dialects.mysql.model;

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

final class MysqlImplModel extends BaseModel implements MysqlModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * Two properties share one byte: a boolean at shift 2 with mask 4 and a nullable enum at shift
     * 0 with mask 3, which gives the enum two bits for its values plus null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                                     2, 4)
                                    |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null),
                                                                     0, 3));

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends BaseModel.LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MysqlTableColumn {
        }

        static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements MysqlForeignKey {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }

          /**
           * This light key is detached: parent, parent family, database and schema are always
           * null, and it has no families or children.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<MysqlForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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

          /**
           * Holds a hash value supplied from outside; nothing in this class computes it, and
           * getStoredHashCode returns it unchanged.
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
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Keys are ordered only against other MysqlForeignKey objects; any other element
           * compares as equal, returning 0.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MysqlForeignKey)) return 0;
            return MysqlGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)((MysqlForeignKey)other));
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return MysqlGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            MysqlGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDeferrable() {
            return MysqlGeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            MysqlGeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return MysqlGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            MysqlGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return MysqlGeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            MysqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed properties: onDelete in bits 0-2, onUpdate in bits 3-5,
          // then outdated, nameQuoted, nameScripted and nameSurrogate in bits 6-9.
          private short _compact0 = (short)(
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    9, 512)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    8, 256)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    7, 128)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false),
                                                    6, 64)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),
                                                    3, 56)
                   |
                   PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action),
                                                    0, 7));
          /**
           * Stored through immutable(...) like every later assignment, so getColNames never hands
           * out a list that callers can change behind checkFrozen.
           */
          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = MysqlImplModel.immutable(colNames);
          }

          /**
           * Varargs convenience overload; it wraps the array with Arrays.asList and passes it
           * through the same frozen check and copy as the list form.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Bit 7, mask 128, matching the nameQuoted slot in the layout above; getter, setter
            // and initializer must use the same shift and mask pair.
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
            // Bits 0-2, mask 7, give eight codes, so CascadeRule values must compact into 0..7; a
            // larger code would spill into the onUpdate bits.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
          }

          @Override
          public void setOnDelete(@NotNull CascadeRule onDelete) {
            checkFrozen();
            // applyCompact rewrites only the masked bits; the cast back to short is lossless
            // because the highest mask in use, 512, is bit 9.
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 0, 7);
          }

          @Override
          @NotNull
          public CascadeRule getOnUpdate() {
            // Bits 3-5, mask 56, which is 7 shifted left by 3; kept separate from the onDelete
            // bits 0-2.
            return PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
          }

          @Override
          public void setOnUpdate(@NotNull CascadeRule onUpdate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 3, 56);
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

          /**
           * Same rule as myColNames: defaults to an empty immutable list, and setRefColNames
           * replaces the whole list rather than editing it.
           */
          @NotNull
          private List<String> myRefColNames = MysqlImplModel.immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getRefColNames() {
            return myRefColNames;
          }

          @Override
          public void setRefColNames(@Nullable List<String> refColNames) {
            checkFrozen();
            myRefColNames = MysqlImplModel.immutable(refColNames);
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
            // deduplicateNullable lets the key name stay null, which is also its default and the
            // import fallback.
            myRefKeyName = MysqlImplModel.deduplicateNullable(refKeyName);
          }

          /**
           * Unlike every other setter in this class, setRefTableRef does not call checkFrozen, so
           * the reference can still be replaced after the element is frozen.
           */
          private BasicReference myRefTable;

          /**
           * Always null here; the referenced table is only reachable through getRefTableRef, which
           * holds the unresolved reference.
           */
          @Override
          @Nullable
          public MysqlTable getRefTable() {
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

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: empty lists, NO_NAME, false flags,
           * no_action rules and a null key name are left out. importProperties must restore
           * exactly these defaults for missing names, or an export/import round trip would change
           * the element.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String name = getName();
            // NO_NAME is the initial value of myName, so an unnamed key exports no "Name" entry
            // and reimports as NO_NAME.
            if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            CascadeRule onDelete = getOnDelete();
            // no_action is the field default in _compact0 and the import fallback, so it is never
            // written out.
            if (onDelete != null && !MysqlImplModel.eq(onDelete, CascadeRule.no_action)) {
              consumer.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            CascadeRule onUpdate = getOnUpdate();
            if (onUpdate != null && !MysqlImplModel.eq(onUpdate, CascadeRule.no_action)) {
              consumer.accept("OnUpdate", PropertyConverter.export(onUpdate));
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
            // The table reference exports its own entries under the REF_TABLE_REF key instead of a
            // single string property.
            BasicReference refTable = getRefTableRef();
            if (refTable != null) {
              refTable.exportProperties(REF_TABLE_REF, consumer);
            }
          }

          /**
           * Delegates to the static form so the same import logic can fill any MysqlForeignKey,
           * not only this light implementation.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is set, not only the ones present: a missing name resets the field to
           * its default. Reading all values before calling any setter keeps the lookups apart from
           * the writes. Each setter except setRefTableRef calls checkFrozen, so importing into a
           * frozen element is refused by the first setter.
           */
          static void importProperties(@NotNull MysqlForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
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
            // The reference is imported last and is set even when importReference yields nothing,
            // which replaces any reference the object had.
            _obj.setRefTableRef(MysqlGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
          }
        }
      }
    }
  }
}
