package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseRule;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTablespace;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTrigger;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactEnum;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.extractEnum;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The factory builds a fresh model over the given text storage each time the meta model creates
   * one.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<CRoachModel>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, textStorage -> new CRoachImplModel(textStorage));

  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    private int myHashCode;

    /**
     * Root flags use the same packing: one flag in bit 4 (mask 16) and two nullable enums in bits
     * 2-3 (mask 12) and bits 0-1 (mask 3). Getters and setters must use these same pairs.
     */
    private byte _compact0 = (byte)(0
      | prepareCompact(compactBoolean(false), 4, 16)
      | prepareCompact(compactNullableEnum(null), 2, 12)
      | prepareCompact(compactNullableEnum(null), 0, 3)
      );
    /**
     * The root declares no meta references.
     */
    final static BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;


    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        /**
         * Object ids start at Long.MIN_VALUE rather than 0 until one is assigned.
         */
        private long myObjectId = Long.MIN_VALUE;
        private BasicReference myOwner;

        static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {
          private int myHashCode;
          private @Nullable String myComment = null;
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          private long myStateNumber = 0;
          private BasicReference myOwner;

          /**
           * Light table: it keeps its own scalar properties but holds no parent or child links.
           * Navigation to parent, schema and database returns null, and every child family returns
           * the shared NullFamily.
           */
          static final class LightLocalTable extends LightBaseRegularElement implements CRoachLocalTable {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.TABLE;
            }

            @Override
            public @Nullable Schema getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<CRoachLocalTable> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public CRoachSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Arrays.asList(new ObjectKind[] {ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY});
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              //noinspection unchecked
              return Collections.emptyList();
            }

            /**
             * Holds a hash code computed elsewhere. This class never derives it from its own
             * fields.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachCheck> getChecks() { return (ModNamingIdentifyingFamily<CRoachCheck>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModPositioningNamingFamily<CRoachLocalTableColumn> getColumns() { return (ModPositioningNamingFamily<CRoachLocalTableColumn>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachForeignKey> getForeignKeys() { return (ModNamingIdentifyingFamily<CRoachForeignKey>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachIndex> getIndices() { return (ModNamingIdentifyingFamily<CRoachIndex>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<CRoachKey> getKeys() { return (ModNamingIdentifyingFamily<CRoachKey>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseRule> getRules() { return (ModNamingIdentifyingFamily<PgGPlumBaseRule>)NullFamily.INSTANCE; }

            @Override
            public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseTrigger> getTriggers() { return (ModNamingIdentifyingFamily<PgGPlumBaseTrigger>)NullFamily.INSTANCE; }


            @Override
            public @Nullable String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form always includes surrogate names.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // A table and a non-table element are ordered as equal. Only two tables are compared
              // by the shared utility.
              if (!(other instanceof CRoachLocalTable)) return 0;
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachLocalTable)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isTemporary() {
              return CRoachGeneratedModelUtil.isTemporary(this);
            }

            @Override
            public void setTemporary(boolean temporary) {
              CRoachGeneratedModelUtil.setTemporary(this, temporary);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Packs seven properties into one byte. Each mask is the field's bit width moved to
             * its shift: shift 5 with mask 32 is bit 5 alone, and shift 0 with mask 3 is bits 0
             * and 1. The accessors below must reuse exactly these shift and mask pairs, or fields
             * would overwrite each other.
             */
            private byte _compact0 = (byte)(0
              | prepareCompact(compactBoolean(false), 7, 128)
              | prepareCompact(compactBoolean(false), 6, 64)
              | prepareCompact(compactBoolean(false), 5, 32)
              | prepareCompact(compactBoolean(false), 4, 16)
              | prepareCompact(compactBoolean(false), 3, 8)
              | prepareCompact(compactBoolean(false), 2, 4)
              | prepareCompact(compactEnum(PgPersistence.PERSISTENT), 0, 3)
              );
            private @NotNull List<Long> myAncestorIds = immutable(Collections.emptyList());
            public @NotNull List<Long> getAncestorIds() { return myAncestorIds; }

            /**
             * Every write goes through checkFrozen first, so a frozen element rejects changes
             * before any field is touched. A null list is accepted and passed to immutable.
             */
            public void setAncestorIds(@Nullable List<Long> ancestorIds) {
              checkFrozen();
              myAncestorIds = immutable(ancestorIds);
            }

            /**
             * The varargs form delegates to the list overload, so the freeze check and wrapping
             * happen in one place.
             */
            public void setAncestorIds(Long... ancestorIds) {
              setAncestorIds(Arrays.asList(ancestorIds));
            }

            private @Nullable String myComment = null;
            public @Nullable String getComment() { return myComment; }

            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Unlike the name, the comment may be null, so it goes through deduplicateNullable.
              myComment = deduplicateNullable(comment);
            }

            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
            public @NotNull String getName() { return myName; }

            /**
             * The name is stored through deduplicate, as the default is, so every stored name goes
             * through the same path.
             */
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            public boolean isNameQuoted() { return extractBoolean(extractCompact(_compact0, 5, 32)); }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 5, 32);
            }

            public boolean isNameScripted() { return extractBoolean(extractCompact(_compact0, 6, 64)); }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 6, 64);
            }

            public boolean isNameSurrogate() { return extractBoolean(extractCompact(_compact0, 7, 128)); }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Bit 7 is the sign bit of a byte, so a set surrogate flag makes _compact0 negative.
              // The cast keeps only the low eight bits, and every mask here fits in them.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 7, 128);
            }

            private long myObjectId = Long.MIN_VALUE;
            public long getObjectId() { return myObjectId; }

            public void setObjectId(long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }

            private @NotNull List<String> myOptions = immutable(Collections.emptyList());
            public @NotNull List<String> getOptions() { return myOptions; }

            public void setOptions(@Nullable List<String> options) {
              checkFrozen();
              myOptions = immutable(options);
            }

            /**
             * Same delegation as setAncestorIds(Long...).
             */
            public void setOptions(String... options) {
              setOptions(Arrays.asList(options));
            }

            public boolean isOutdated() { return extractBoolean(extractCompact(_compact0, 4, 16)); }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 4, 16);
            }

            /**
             * Persistence has only the two low bits, so its encoded value can take at most four
             * distinct values.
             */
            public @NotNull PgPersistence getPersistence() { return extractEnum(extractCompact(_compact0, 0, 3), PgPersistence.class); }

            public void setPersistence(@NotNull PgPersistence persistence) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactEnum(persistence), 0, 3);
            }

            private long myStateNumber = 0;
            public long getStateNumber() { return myStateNumber; }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            private @NotNull Set<Long> mySuccessorIds = immutable(Collections.emptySet());
            public @NotNull Set<Long> getSuccessorIds() { return mySuccessorIds; }

            public void setSuccessorIds(@Nullable Set<Long> successorIds) {
              checkFrozen();
              mySuccessorIds = immutable(successorIds);
            }

            public boolean isSystem() { return extractBoolean(extractCompact(_compact0, 2, 4)); }

            public void setSystem(boolean system) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(system), 2, 4);
            }

            public boolean isWithOids() { return extractBoolean(extractCompact(_compact0, 3, 8)); }

            public void setWithOids(boolean withOids) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(withOids), 3, 8);
            }

            private BasicReference myOwner;
            /**
             * The owner is never resolved here and is always null. Only the raw reference set
             * through setOwnerRef is kept.
             */
            public @Nullable CRoachRole getOwner() { return null; }

            public @Nullable BasicReference getOwnerRef() { return myOwner; }

            public void setOwnerRef(@Nullable BasicReference owner) {
              myOwner = owner;
            }

            /**
             * Tablespace is always null, and its reference getter returns null whatever was passed
             * to setTablespaceRef.
             */
            public @Nullable PgGPlumBaseTablespace getTablespace() { return null; }

            public @Nullable BasicReference getTablespaceRef() { return null; }

            public void setTablespaceRef(@Nullable BasicReference tablespace) {
            }
            /**
             * Consistent with the empty families: this element never reports children.
             */
            public boolean hasChildren() {
              return false;
            }
          }
          static final class LightSequence extends LightBaseRegularElement implements CRoachSequence {
            /**
             * Single owner reference. The lambdas read the resolved owner and the raw ref, and
             * write the ref, so generic code can reach them without knowing the concrete class.
             */
            static final BasicMetaReference<CRoachSequence, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<CRoachSequence, CRoachRole>(LightSequence.OWNER_REF, (byte)1, obj -> obj.getOwner(), obj -> obj.getOwnerRef(), (obj, ref) -> (obj).setOwnerRef(ref), ContainerUtil.<BasicMetaPropertyId>ar())
            };
            /**
             * This must stay after _REFERENCES. Static fields initialize in textual order, so
             * moving it above would hand null to the meta object.
             */
            static BasicMetaObject<CRoachSequence> META = new BasicMetaObject<CRoachSequence>(ObjectKind.SEQUENCE, CRoachSequence.class, LightSequence::new, LightSequence::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<CRoachSequence> getMetaObject() {
              return META;
            }
          }
        }
    }
  }
}
