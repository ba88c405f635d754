package com.intellij.database.dialects.sqlite.model;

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
 * Light element classes nested in containment order: root, schema, table, then table columns and
 * foreign keys.
 */
final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * Root element. Its compact byte holds a nullable enum in the two bits of mask 3 and a boolean
   * at offset 2 (mask 4); they start as null and false.
   */
  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    private int myHashCode = 0;
    // Compact Properties
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
      | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
    );

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      private int myHashCode = 0;

      // Properties
      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements SqliteTable {
        private int myHashCode = 0;

        // Properties
        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightTableColumn extends LightBaseRegularElement implements SqliteTableColumn {
        }

        /**
         * Foreign key element. Eight flags and cascade rules share one short field, names and
         * column lists are separate fields, and most derived values come from
         * SqliteGeneratedModelUtil.
         */
        static final class LightForeignKey extends LightBaseRegularElement implements SqliteForeignKey {
          private int myHashCode = 0;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.FOREIGN_KEY;
          }


          /**
           * This element reports no parent, parent family, database or schema, and no families, so
           * callers get null or an empty list.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<SqliteForeignKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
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
           * Only stores the value; nothing in this class computes or clears it.
           */
          protected void setStoredHashCode(int aHashCode) {
            myHashCode = aHashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * Surrogate parts are included by default.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return SqliteGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Only another foreign key is ordered against this one; any other element compares as
           * equal, with 0.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement aOther) {
            if (!(aOther instanceof SqliteForeignKey)) return 0;
            return SqliteGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(SqliteForeignKey)aOther);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String aComment) {
            SqliteGeneratedModelUtil.setComment(this, aComment);
          }

          @Override
          public boolean isDisabled() {
            return SqliteGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean aDisabled) {
            SqliteGeneratedModelUtil.setDisabled(this, aDisabled);
          }

          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }


          // Compact Properties
          private short _compact0 = (short)(
            PropertyConverter.prepareCompact(/*NameSurrogate*/PropertyConverter.compactBoolean(false), 11, 2048)
            | PropertyConverter.prepareCompact(/*NameScripted*/PropertyConverter.compactBoolean(false), 10, 1024)
            | PropertyConverter.prepareCompact(/*NameQuoted*/PropertyConverter.compactBoolean(false), 9, 512)
            | PropertyConverter.prepareCompact(/*Outdated*/PropertyConverter.compactBoolean(false), 8, 256)
            | PropertyConverter.prepareCompact(/*Deferrable*/PropertyConverter.compactBoolean(false), 7, 128)
            | PropertyConverter.prepareCompact(/*InitiallyDeferred*/PropertyConverter.compactBoolean(false), 6, 64)
            | PropertyConverter.prepareCompact(/*OnDelete*/PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)
            | PropertyConverter.prepareCompact(/*OnUpdate*/PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7)
          );

          // Properties
          @NotNull
          private List<String> myColNames = SqliteImplModel.immutable(Collections.emptyList());

          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          /**
           * Every setter calls checkFrozen before any field is written.
           */
          public void setColNames(@Nullable List<String> aColNames) {
                checkFrozen();
                myColNames = SqliteImplModel.immutable(aColNames);
          }

          public void setColNames(@Nullable String... aColNames) {
                setColNames(Arrays.asList(aColNames));
          }

          /**
           * Layout of _compact0 as (offset, mask): OnUpdate 0/7, OnDelete 3/56, InitiallyDeferred
           * 6/64, Deferrable 7/128, Outdated 8/256, NameQuoted 9/512, NameScripted 10/1024 and
           * NameSurrogate 11/2048. Mask 56 is 0b111000, the three-bit mask 7 shifted up by offset
           * 3, so each cascade rule gets three bits. Each getter and setter must use the same pair
           * as the initializer, and no two masks may overlap, or writing one property changes
           * another. Twelve bits are used, which fits in the short.
           */
          public boolean isDeferrable() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
          }

          public void setDeferrable(boolean aDeferrable) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*Deferrable*/PropertyConverter.compactBoolean(aDeferrable), 7, 128);
          }

          public boolean isInitiallyDeferred() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
          }

          public void setInitiallyDeferred(boolean aInitiallyDeferred) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*InitiallyDeferred*/PropertyConverter.compactBoolean(aInitiallyDeferred), 6, 64);
          }

          // Properties
          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          public @NotNull String getName() {
            return myName;
          }

          /**
           * Names pass through deduplicate here and in the field initializer alike.
           */
          public void setName(@NotNull String aName) {
                checkFrozen();
                myName = SqliteImplModel.deduplicate(aName);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
          }

          public void setNameQuoted(boolean aNameQuoted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*NameQuoted*/PropertyConverter.compactBoolean(aNameQuoted), 9, 512);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
          }

          public void setNameScripted(boolean aNameScripted) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*NameScripted*/PropertyConverter.compactBoolean(aNameScripted), 10, 1024);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
          }

          public void setNameSurrogate(boolean aNameSurrogate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*NameSurrogate*/PropertyConverter.compactBoolean(aNameSurrogate), 11, 2048);
          }

          /**
           * Decoded from bits 3 to 5; a new element yields no_action, the initializer default.
           */
          public @NotNull CascadeRule getOnDelete() {
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
          }

          public void setOnDelete(@NotNull CascadeRule aOnDelete) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*OnDelete*/PropertyConverter.compactEnum(aOnDelete), 3, 56);
          }

          public @NotNull CascadeRule getOnUpdate() {
            return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
          }

          public void setOnUpdate(@NotNull CascadeRule aOnUpdate) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*OnUpdate*/PropertyConverter.compactEnum(aOnUpdate), 0, 7);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
          }

          public void setOutdated(boolean aOutdated) {
            checkFrozen();
            _compact0 = (short)PropertyConverter.applyCompact(_compact0, /*Outdated*/PropertyConverter.compactBoolean(aOutdated), 8, 256);
          }

          // Properties
          @NotNull
          private List<String> myRefColNames = SqliteImplModel.immutable(Collections.emptyList());

          public @NotNull List<String> getRefColNames() {
            return myRefColNames;
          }

          public void setRefColNames(@Nullable List<String> aRefColNames) {
                checkFrozen();
                myRefColNames = SqliteImplModel.immutable(aRefColNames);
          }

          public void setRefColNames(@Nullable String... aRefColNames) {
                setRefColNames(Arrays.asList(aRefColNames));
          }

          // Properties
          @Nullable
          private String myRefKeyName = null;

          public @Nullable String getRefKeyName() {
            return myRefKeyName;
          }

          /**
           * Null is kept as null; a null RefKeyName is not exported.
           */
          public void setRefKeyName(@Nullable String aRefKeyName) {
                checkFrozen();
                myRefKeyName = SqliteImplModel.deduplicateNullable(aRefKeyName);
          }

          /**
           * Always null here; the referenced table is kept only as the BasicReference returned by
           * getRefTableRef.
           */
          public @Nullable SqliteTable getRefTable() {
            return null;
          }

          private BasicReference myRefTable;

          public @Nullable BasicReference getRefTableRef() {
            return myRefTable;
          }

          /**
           * Stored as given, null included. Export writes it under REF_TABLE_REF only when it is
           * not null.
           */
          public void setRefTableRef(@Nullable BasicReference aRef) {
            myRefTable = aRef;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults. Empty lists, false flags,
           * NO_NAME, no_action, a null key name and a null reference are left out.
           * importProperties restores exactly these defaults for missing keys, so the two sets of
           * defaults must stay in step.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              _properties.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            boolean deferrable = isDeferrable();
            if (deferrable) {
              _properties.accept("Deferrable", PropertyConverter.export(deferrable));
            }
            boolean initiallyDeferred = isInitiallyDeferred();
            if (initiallyDeferred) {
              _properties.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
            }
            String name = getName();
            // A name equal to NO_NAME counts as unset and is not written.
            if(name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
              _properties.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            CascadeRule onDelete = getOnDelete();
            if(onDelete != null && !SqliteImplModel.eq(onDelete, CascadeRule.no_action)) {
              _properties.accept("OnDelete", PropertyConverter.export(onDelete));
            }
            CascadeRule onUpdate = getOnUpdate();
            if(onUpdate != null && !SqliteImplModel.eq(onUpdate, CascadeRule.no_action)) {
              _properties.accept("OnUpdate", PropertyConverter.export(onUpdate));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              _properties.accept("Outdated", PropertyConverter.export(outdated));
            }
            List<String> refColNames = getRefColNames();
            if (!refColNames.isEmpty()) {
              _properties.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
            }
            String refKeyName = getRefKeyName();
            if(refKeyName != null) {
              _properties.accept("RefKeyName", PropertyConverter.export(refKeyName));
            }
            BasicReference refTable = getRefTableRef();
            if(refTable != null) refTable.exportProperties(/*RefTableRef*/REF_TABLE_REF, _properties);
          }
          /**
           * Delegates to the static form so the same import works on any SqliteForeignKey.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {

            importProperties(this, _properties);
          }

          /**
           * All keys are read first and then every setter runs. An absent key therefore resets its
           * property to the default instead of keeping the old value. The key strings here must
           * match the ones written by exportProperties.
           */
          static void importProperties(@NotNull SqliteForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String deferrable = _properties.get("Deferrable");
            String initiallyDeferred = _properties.get("InitiallyDeferred");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String onDelete = _properties.get("OnDelete");
            String onUpdate = _properties.get("OnUpdate");
            String outdated = _properties.get("Outdated");
            String refColNames = _properties.get("RefColNames");
            String refKeyName = _properties.get("RefKeyName");
            // Each missing value falls back to the same default as the field initializer: an empty
            // list, false, NO_NAME, no_action or null.
            _obj.setColNames(colNames != null? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setDeferrable(deferrable != null? PropertyConverter.importBoolean(deferrable) : false);
            _obj.setInitiallyDeferred(initiallyDeferred != null? PropertyConverter.importBoolean(initiallyDeferred) : false);
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOnDelete(onDelete != null? PropertyConverter.importCascadeRule(onDelete) : CascadeRule.no_action);
            _obj.setOnUpdate(onUpdate != null? PropertyConverter.importCascadeRule(onUpdate) : CascadeRule.no_action);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setRefColNames(refColNames != null? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
            _obj.setRefKeyName(refKeyName != null? PropertyConverter.importString(refKeyName) : null);
            // The table reference is always replaced, with whatever importReference yields for
            // REF_TABLE_REF, the same key export uses.
            _obj.setRefTableRef(SqliteGeneratedModelUtil.importReference(_obj.getMetaObject(), /*RefTableRef*/REF_TABLE_REF, _properties));


          }
        }
      }

    }

  }
}
