package com.intellij.database.dialects.postgres.model;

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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "rawtypes"})
final class PgImplModel extends BaseModel implements PgModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private
    int myHashCode;

    private
    byte _compact0;

    {
      // A boolean under 0x10 (bit 4) and two two-bit nullable enum fields under 0xC (bits 2–3) and
      // 0x3 (bits 0–1), starting as false and null. Five bits, so a byte is enough.
      _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));
    }

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private
      int myHashCode;

      @Nullable
      private
      String myComment = null;

      @NotNull
      private
      String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an unset id. This matches the foreign key, whose export skips that
       * value.
       */
      private
      long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private
        int myHashCode;

        @Nullable
        private
        String myComment = null;

        @NotNull
        private
        String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        private
        long myObjectId = Long.MIN_VALUE;

        /**
         * Zero is the initial state number, the same default the foreign key leaves out of its
         * export.
         */
        private
        long myStateNumber = 0L;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements PgLocalTable {
          private
          int myHashCode;

          @Nullable
          private
          String myComment = null;

          @NotNull
          private
          String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          private
          long myObjectId = Long.MIN_VALUE;

          private
          long myStateNumber = 0L;

          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements PgLocalTableColumn {
          }

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements PgForeignKey {
            private
            int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind _result = ObjectKind.FOREIGN_KEY;
              if (_result == null) $$$reportNull$$$0(0);
              return _result;
            }

            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<PgForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public PgSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _result = Collections.emptyList();
              if (_result == null) $$$reportNull$$$0(1);
              return _result;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
              if (_result == null) $$$reportNull$$$0(2);
              return _result;
            }

            /**
             * Holds the hash value per element. It stays 0 until set.
             */
            protected void setStoredHashCode(final int i) {
              myHashCode = i;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return PgGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form includes the surrogate part; call identity(false) to leave it
              // out.
              String _result = identity(true);
              if (_result == null) $$$reportNull$$$0(3);
              return _result;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> _result = PgGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (_result == null) $$$reportNull$$$0(4);
              return _result;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull final BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Elements of any other kind compare as equal (0). Only pairs of foreign keys go on
              // to the shared ordering.
              if (!(other instanceof PgForeignKey)) return 0;
              return PgGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)((PgForeignKey)other));
            }

            @Override
            @NotNull
            public String identity(final boolean includingSurrogate) {
              String _result = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (_result == null) $$$reportNull$$$0(6);
              return _result;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String _result = PgGeneratedModelUtil.getDisplayName(this);
              if (_result == null) $$$reportNull$$$0(7);
              return _result;
            }

            @Override
            public boolean isDisabled() {
              return PgGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(final boolean disabled) {
              PgGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            private
            short _compact0;

            {
              // Eight properties share this one short. Each sits in the bits of its mask:
              // NameSurrogate at bit 11 (0x800), NameScripted 10, NameQuoted 9, Outdated 8,
              // Deferrable 7 and InitiallyDeferred 6; OnDelete takes bits 3–5 (0x38) and OnUpdate
              // bits 0–2 (0x7). Only bits 0–11 are used, so the value fits a short, and a
              // three-bit rule field has room for eight codes. With only Deferrable and NameQuoted
              // on, the boolean bits read 0x80 | 0x200 = 0x280. Every getter and setter must use
              // the same shift and mask as this initializer.
              _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 0x800) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 0x400) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 0x200) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 0x100) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0x80) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 0x38) | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 0x7));
            }

            /**
             * Starts empty, and export skips an empty list. RefColNames and RefColPositions follow
             * the same rule.
             */
            @NotNull
            private
            List<String> myColNames = immutable(Collections.<String>emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              List<String> _result = myColNames;
              if (_result == null) $$$reportNull$$$0(8);
              return _result;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen before writing, so the field is left unchanged if
              // the check fails.
              checkFrozen();
              myColNames = PgImplModel.immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // Passing no arguments gives an empty list. A null array makes Arrays.asList throw
              // NullPointerException; pass null to the List overload instead.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private
            String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // A comment may be null, hence deduplicateNullable. setName rejects null first and
              // uses deduplicate.
              myComment = PgImplModel.deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // Only the field under mask 0x80 is meant to change here. Passing another property's
              // shift or mask would overwrite that property instead.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 7, 0x80);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 6, 0x40);
            }

            @NotNull
            private
            String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String _result = myName;
              if (_result == null) $$$reportNull$$$0(9);
              return _result;
            }

            @Override
            public void setName(@NotNull String name) {
              // Null is reported before checkFrozen, so a null name fails even on a frozen
              // element.
              if (name == null) $$$reportNull$$$0(10);
              checkFrozen();
              myName = PgImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 0x200));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 9, 0x200);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 0x400));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 10, 0x400);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 0x800));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 11, 0x800);
            }

            private
            long myObjectId = Long.MIN_VALUE;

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
            @NotNull
            public CascadeRule getOnDelete() {
              // Reads bits 3–5, which only setOnDelete and the initializer write.
              CascadeRule _result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 0x38), CascadeRule.class);
              if (_result == null) $$$reportNull$$$0(11);
              return _result;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) $$$reportNull$$$0(12);
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 0x38);
            }

            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              // Reads bits 0–2, which only setOnUpdate and the initializer write.
              CascadeRule _result = (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), CascadeRule.class);
              if (_result == null) $$$reportNull$$$0(13);
              return _result;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) $$$reportNull$$$0(14);
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 0x7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 8, 0x100);
            }

            @NotNull
            private
            List<String> myRefColNames = immutable(Collections.<String>emptyList());

            @Override
            @NotNull
            public List<String> getRefColNames() {
              List<String> _result = myRefColNames;
              if (_result == null) $$$reportNull$$$0(15);
              return _result;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = PgImplModel.immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              // Same null-array rule as setColNames(String...).
              setRefColNames(Arrays.asList(refColNames));
            }

            @NotNull
            private
            List<Short> myRefColPositions = immutable(Collections.<Short>emptyList());

            @Override
            @NotNull
            public List<Short> getRefColPositions() {
              List<Short> _result = myRefColPositions;
              if (_result == null) $$$reportNull$$$0(16);
              return _result;
            }

            @Override
            public void setRefColPositions(@Nullable List<Short> refColPositions) {
              checkFrozen();
              myRefColPositions = PgImplModel.immutable(refColPositions);
            }

            @Override
            public void setRefColPositions(Short... refColPositions) {
              // Same null-array rule as setColNames(String...).
              setRefColPositions(Arrays.asList(refColPositions));
            }

            @Nullable
            private
            String myRefKeyName = null;

            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = PgImplModel.deduplicateNullable(refKeyName);
            }

            private
            long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Nullable
            private
            BasicReference myRefTable;

            @Override
            @Nullable
            public PgTable getRefTable() {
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
             * Writes only the properties that differ from their field initializers (false, null,
             * empty list, NO_NAME, Long.MIN_VALUE, 0, no_action). Keys go out in alphabetical
             * order. Each test here must stay in step with its initializer: if a default changes
             * and its test does not, that default gets exported or a real value is dropped.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(17);
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              boolean deferrable = isDeferrable();
              if (deferrable) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }
              String name = getName();
              // NO_NAME is the initial name, so an unnamed key gets no Name entry.
              if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // Long.MIN_VALUE is the "no id" default, so it is never exported. A real id of that
              // value would be dropped as well.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              CascadeRule onDelete = getOnDelete();
              // no_action is the initial value of both rules, so only other rules are written.
              if (onDelete != null && !PgImplModel.eq(onDelete, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete));
              }
              CascadeRule onUpdate = getOnUpdate();
              if (onUpdate != null && !PgImplModel.eq(onUpdate, CascadeRule.no_action)) {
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
              List<Short> refColPositions = getRefColPositions();
              if (!refColPositions.isEmpty()) {
                consumer.accept("RefColPositions", PropertyConverter.exportListOfShort(refColPositions));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              long stateNumber = getStateNumber();
              // Zero is the initial state number and is not written.
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              BasicReference refTable = getRefTableRef();
              if (refTable != null) {
                // The table reference writes its own entries under REF_TABLE_REF rather than one
                // value here.
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(18);
              // This calls the two-argument overload, not this method, so there is no recursion.
              importProperties(this, _properties);
            }

          }

        }

      }

    }

  }
}
