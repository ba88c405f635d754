package com.intellij.database.dialects.hsql.model;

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
 * Nested element classes for the HSQL model. The nesting follows the containment order root,
 * database, schema, table, then the table's columns and foreign keys.
 */
final class HsqlImplModel extends BaseModel implements HsqlModel {
  static final class LightRoot extends LightBaseRoot implements HsqlRoot {
    private int myHashCode;
    /**
     * Packs two root properties into one byte: a boolean at shift 2 (mask 4, bit 2) and a nullable
     * enum at shift 0 (mask 3, bits 0 and 1). The nullable enum's compact code must therefore fit
     * in two bits.
     */
    private byte _compact0 = (byte)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;
      /**
       * Names start as NO_NAME and go through deduplicate, as every later assignment in these
       * classes does.
       */
      @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;
        @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTable extends LightBaseRegularElement implements HsqlTable {
          private int myHashCode;
          @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

          static final class LightTableColumn extends LightBaseRegularElement implements HsqlTableColumn {

            private static void $$$reportNull$$$0(int i) {
              String str;
              int i2;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  str = "@NotNull method %s.%s must not return null";
                  break;
              }
              // This switch must list exactly the same cases as the message switch above. A
              // three-placeholder message paired with a two-slot array makes String.format throw
              // instead of producing the intended exception.
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  i2 = 3;
                  break;
                default:
                  i2 = 2;
                  break;
              }
              Object[] objArr = new Object[i2];
              switch (i) {
                case 5:
                  objArr[0] = "other";
                  break;
                case 9:
                  objArr[0] = "dataType";
                  break;
                case 11:
                  objArr[0] = "name";
                  break;
                case 12:
                  objArr[0] = "consumer";
                  break;
                case 13:
                case 15:
                  objArr[0] = "_properties";
                  break;
                case 14:
                  objArr[0] = "_obj";
                  break;
                default:
                  objArr[0] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                  break;
              }
              // For parameter checks, slot 1 holds the class and slot 2 the method. For return
              // checks, slot 0 holds the class and slot 1 the method.
              switch (i) {
                case 1:
                  objArr[1] = "getFamilyKinds";
                  break;
                case 2:
                  objArr[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  objArr[1] = "identity";
                  break;
                case 4:
                  objArr[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  objArr[1] = "com/intellij/database/dialects/hsql/model/HsqlImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
                  break;
                case 7:
                  objArr[1] = "getDisplayName";
                  break;
                case 8:
                  objArr[1] = "getDataType";
                  break;
                case 10:
                  objArr[1] = "getName";
                  break;
                case 16:
                  objArr[1] = "getMetaObject";
                  break;
                default:
                  objArr[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  objArr[2] = "getDisplayOrder";
                  break;
                case 9:
                  objArr[2] = "setDataType";
                  break;
                case 11:
                  objArr[2] = "setName";
                  break;
                case 12:
                  objArr[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  objArr[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String format = String.format(str, objArr);
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  throw new IllegalArgumentException(format);
                default:
                  throw new IllegalStateException(format);
              }
            }
          }

          static final class LightForeignKey extends LightBaseRegularElement implements HsqlForeignKey {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              // An enum constant is never null, so this check can never fire. It only keeps the
              // @NotNull contract shaped like the other getters.
              ObjectKind kind = ObjectKind.FOREIGN_KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * getParent, getParentFamily, getDatabase and getSchema always return null here.
             * Callers navigating upward from this element must handle null.
             */
            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<HsqlForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public HsqlSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A foreign key has no child families. This matches getFamilies returning an empty
              // list and hasChildren returning false.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * The cached hash code is only stored and returned here. Nothing in this class
             * computes or clears it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return HsqlGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return HsqlGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              String result = this.identity(true);
              if (result == null) {
                $$$reportNull$$$0(3);
              }
              return result;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> iterable = HsqlGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (iterable == null) {
                $$$reportNull$$$0(4);
              }
              return iterable;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return HsqlGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Orders only against other foreign keys. Any other element kind yields 0, so it
              // ranks equal to this key.
              return (other instanceof HsqlForeignKey) ? HsqlGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(HsqlForeignKey)other) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String result = HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (result == null) {
                $$$reportNull$$$0(6);
              }
              return result;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String result = HsqlGeneratedModelUtil.getDisplayName(this);
              if (result == null) {
                $$$reportNull$$$0(7);
              }
              return result;
            }

            @Nullable
            @Override
            public String getComment() {
              return HsqlGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String value) {
              HsqlGeneratedModelUtil.setComment(this, value);
            }

            @Override
            public boolean isDeferrable() {
              return HsqlGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean value) {
              HsqlGeneratedModelUtil.setDeferrable(this, value);
            }

            @Override
            public boolean isDisabled() {
              return HsqlGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean value) {
              HsqlGeneratedModelUtil.setDisabled(this, value);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean value) {
              HsqlGeneratedModelUtil.setInitiallyDeferred(this, value);
            }

            @Override
            public boolean isAutoCreated() {
              return HsqlGeneratedModelUtil.getAutoCreated(this);
            }

            // Bit-packed flags: name surrogate/scripted/quoted, outdated, and the on-delete/on-update rules
            private short _compact0 = (short)((PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)) | (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)) | (PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));

            /**
             * The default is an empty immutable list. The getter returns the stored list itself,
             * without copying it.
             */
            @NotNull private List<String> myColNames = HsqlImplModel.<String>immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              List<String> result = this.myColNames;
              if (result == null) {
                $$$reportNull$$$0(8);
              }
              return result;
            }

            @Override
            public void setColNames(@Nullable List<String> value) {
              checkFrozen();
              // checkFrozen runs before the assignment, so a frozen element throws and keeps its
              // old list.
              this.myColNames = HsqlImplModel.immutable(value);
            }

            /**
             * The varargs overload wraps the array with Arrays.asList and then goes through the
             * same frozen check and immutable conversion.
             */
            public void setColNames(String... value) {
              setColNames(Arrays.asList(value));
            }

            @NotNull private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              String result = this.myName;
              if (result == null) {
                $$$reportNull$$$0(9);
              }
              return result;
            }

            @Override
            public void setName(@NotNull String value) {
              if (value == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              // The null check comes before checkFrozen, so a null name is rejected even on a
              // frozen element.
              this.myName = HsqlImplModel.deduplicate(value);
            }

            /**
             * Bit layout of _compact0: bits 0-2 (mask 7) onUpdate, bits 3-5 (mask 56 = 7 << 3)
             * onDelete, bit 6 (64) outdated, bit 7 (128) quoted, bit 8 (256) scripted, bit 9 (512)
             * surrogate. That is ten bits in total, so it fits in a short. Each getter, setter and
             * the field initializer must use the same shift and mask pair for a property.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Shift 7 and mask 128 must stay identical to isNameQuoted. A mismatch would write
              // one flag and read another.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 7, 128);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 8, 256);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 9, 512);
            }

            @NotNull
            @Override
            public CascadeRule getOnDelete() {
              // Each cascade rule gets three bits. Its compact code must stay below 8, or it would
              // spill into the neighbouring field.
              CascadeRule result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
              if (result == null) {
                $$$reportNull$$$0(11);
              }
              return result;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule value) {
              if (value == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              // Shift 3 and mask 56 keep onDelete clear of onUpdate in bits 0-2 and outdated in
              // bit 6.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 3, 56);
            }

            @NotNull
            @Override
            public CascadeRule getOnUpdate() {
              CascadeRule result = PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
              if (result == null) {
                $$$reportNull$$$0(13);
              }
              return result;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule value) {
              if (value == null) {
                $$$reportNull$$$0(14);
              }
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(value), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 6, 64);
            }

            @NotNull private List<String> myRefColNames = HsqlImplModel.<String>immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getRefColNames() {
              List<String> result = this.myRefColNames;
              if (result == null) {
                $$$reportNull$$$0(15);
              }
              return result;
            }

            @Override
            public void setRefColNames(@Nullable List<String> value) {
              checkFrozen();
              this.myRefColNames = HsqlImplModel.immutable(value);
            }

            public void setRefColNames(String... value) {
              setRefColNames(Arrays.asList(value));
            }

            /**
             * The referenced key name is null by default. A null value is skipped on export and
             * restored as null on import.
             */
            @Nullable private String myRefKeyName = null;

            private BasicReference myRefTable;

            @Nullable
            @Override
            public String getRefKeyName() {
              return this.myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String value) {
              checkFrozen();
              // Unlike setName, this accepts null and uses the nullable variant of deduplicate.
              this.myRefKeyName = HsqlImplModel.deduplicateNullable(value);
            }

            @Nullable
            @Override
            public HsqlTable getRefTable() {
              return null;
            }

            @Nullable
            @Override
            public BasicReference getRefTableRef() {
              // The stored reference is returned as given. getRefTable always returns null, so the
              // reference is the only link to the target table kept here.
              return this.myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference value) {
              this.myRefTable = value;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(16);
              }
              // Export writes only values that differ from the defaults: empty lists, NO_NAME,
              // false flags, no_action rules and a null key name are all omitted. Import restores
              // exactly these defaults for absent keys, so a round trip reproduces the element.
              // For example, onDelete = no_action writes nothing, and a missing "OnDelete" reads
              // back as no_action.
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                // The key strings here must match the ones read in importProperties. A renamed key
                // would silently import its default.
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String name = getName();
              if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              if (onDelete != null && !HsqlImplModel.eq(onDelete, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete));
              }
              CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !HsqlImplModel.eq(onUpdate, CascadeRule.no_action)) {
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
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                // The table reference writes its own properties under REF_TABLE_REF, instead of
                // going through a single accept call like the other properties.
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(17);
              }
              // The instance method delegates to the static form, so the same import logic can
              // fill any HsqlForeignKey.
              importProperties(this, _properties);
            }

            static void importProperties(@NotNull HsqlForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(18);
              }
              if (_properties == null) {
                $$$reportNull$$$0(19);
              }
              // All keys are read before any setter runs.
              String COL_NAMES = _properties.get("ColNames");
              String NAME = _properties.get("Name");
              String NAME_QUOTED = _properties.get("NameQuoted");
              String NAME_SCRIPTED = _properties.get("NameScripted");
              String NAME_SURROGATE = _properties.get("NameSurrogate");
              String ON_DELETE = _properties.get("OnDelete");
              String ON_UPDATE = _properties.get("OnUpdate");
              String OUTDATED = _properties.get("Outdated");
              String REF_COL_NAMES = _properties.get("RefColNames");
              String REF_KEY_NAME = _properties.get("RefKeyName");
              // Every property is assigned, including absent ones. Import therefore resets fields
              // to their defaults rather than merging with the current values. On this class each
              // setter except setRefTableRef calls checkFrozen, so importing into a frozen element
              // throws at the first setter.
              _obj.setColNames(COL_NAMES != null ? PropertyConverter.importListOfString(COL_NAMES) : Collections.emptyList());
              _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
              _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
              _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
              _obj.setOnDelete(ON_DELETE != null ? PropertyConverter.importCascadeRule(ON_DELETE) : CascadeRule.no_action);
              _obj.setOnUpdate(ON_UPDATE != null ? PropertyConverter.importCascadeRule(ON_UPDATE) : CascadeRule.no_action);
              _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
              _obj.setRefColNames(REF_COL_NAMES != null ? PropertyConverter.importListOfString(REF_COL_NAMES) : Collections.emptyList());
              _obj.setRefKeyName(REF_KEY_NAME != null ? PropertyConverter.importString(REF_KEY_NAME) : null);
              // The reference is imported last and is resolved through the object's meta object
              // and the REF_TABLE_REF key. If no reference is present, the stored reference
              // becomes whatever importReference returns for that case.
              _obj.setRefTableRef(HsqlGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
          }
        }
      }
    }
  }
}
