package com.intellij.database.dialects.mssql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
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
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The factory receives the text storage without its type and casts it, so any other storage type
   * fails here with ClassCastException.
   */
  public static final BasicMetaModel<MsModel> META =
    new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class,
                         (textStorage) -> new MsImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;
    /**
     * Two fields share this byte. The nullable enum takes bits 0–1 (offset 0, mask 3) and the
     * boolean takes bit 2 (offset 2, mask 4). The masks must not overlap, so widening the enum to
     * three bits would mean moving the boolean to offset 3, mask 8.
     */
    private byte _compact0 = (byte)(
      prepareCompact(compactBoolean(false), 2, 4) |
      prepareCompact(compactNullableEnum(null), 0, 3)
    );
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements MsTable {
          static final BasicMetaReference<MsTable, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends LightBaseRegularElement implements MsForeignKey {
          }

          static final class LightIndex extends LightIndexBase implements MsIndex {
            static final BasicMetaReference<MsIndex, ?>[] _REFERENCES = null;
            /**
             * Bundles kind, interface, constructor, property importer, properties and references;
             * for this kind the reference array is null.
             */
            static BasicMetaObject<MsIndex> META =
              new BasicMetaObject<>(ObjectKind.INDEX, MsIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES, _REFERENCES,
                                    (BasicMetaObject<?>[])null);
            @Override
            public @NotNull BasicMetaObject<MsIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends LightKeyBase implements MsKey {
            /**
             * Declared before META on purpose: static fields initialize in text order, so META
             * must see this array already built rather than null.
             */
            static final BasicMetaReference<MsKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(MsKey.UNDERLYING_INDEX_REF, 1,
                                     key -> ((BasicKey)key).getUnderlyingIndex(),
                                     key -> ((BasicKey)key).getUnderlyingIndexRef(),
                                     (key, ref) -> ((BasicModKey)key).setUnderlyingIndexRef((BasicReference)ref),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            static BasicMetaObject<MsKey> META =
              new BasicMetaObject<>(ObjectKind.KEY, MsKey.class, LightKey::new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES,
                                    (BasicMetaObject<?>[])null);
            @Override
            public @NotNull BasicMetaObject<MsKey> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends LightTriggerBase implements MsTrigger {
            static final BasicMetaReference<MsTrigger, ?>[] _REFERENCES = null;
            static BasicMetaObject<MsTrigger> META =
              new BasicMetaObject<>(ObjectKind.TRIGGER, MsTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES,
                                    (BasicMetaObject<?>[])null);
            @Override
            public @NotNull BasicMetaObject<MsTrigger> getMetaObject() {
              return META;
            }
          }
        }

        static final class LightTableType extends LightBaseRegularElement implements MsTableType {
          private int myHashCode;
          /**
           * Holds a hash code supplied from outside; it starts at 0 and is never computed in this
           * class.
           */
          protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

          public int getStoredHashCode() { return myHashCode; }

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.TABLE_TYPE;
          }

          @Override
          public @Nullable Schema getParent() {
            // Parent, database and schema lookups all return null for a table type.
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<MsTableType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MsSchema getSchema() {
            return null;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsCheck> getChecks_2() {
            // One shared NullFamily instance stands in for every family type; the unchecked cast
            // is needed because a single instance cannot carry each element type parameter at
            // once.
            return (ModNamingIdentifyingFamily<MsCheck>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<MsTableTypeColumn> getColumns() {
            return (ModPositioningNamingFamily<MsTableTypeColumn>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsDefaultConstraint> getDefaultConstraints() {
            return (ModNamingIdentifyingFamily<MsDefaultConstraint>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<MsIndex> getIndices_2() {
            return (ModPositioningNamingFamily<MsIndex>)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<MsKey> getKeys_2() {
            return (ModNamingIdentifyingFamily<MsKey>)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // Same as identity(true), so the surrogate part is included by default.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            // Five kinds are reported here, but getFamilies returns an empty list and every family
            // getter returns the shared NullFamily, so these kinds alone say nothing about stored
            // children.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.DEFAULT, ObjectKind.INDEX, ObjectKind.KEY);
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          @Override
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // only table types are ordered against each other
            if (!(other instanceof MsTableType)) {
              return 0;
            }
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          // bit flags: outdated (0), nameQuoted (1), nameScripted (2), nameSurrogate (3)
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                                          prepareCompact(compactBoolean(false), 2, 4) |
                                          prepareCompact(compactBoolean(false), 1, 2) |
                                          prepareCompact(compactBoolean(false), 0, 1));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return (myComment);
          }

          @Override
          public void setComment(@Nullable String comment) {
            // Every setter calls this before the assignment, so a rejected write leaves the field
            // as it was.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          public @Nullable Date getCreatedTimestamp() {
            return (myCreatedTimestamp);
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return (myExtendedProperties);
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            myExtendedProperties = immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // Arrays.asList wraps the varargs array, then the list overload applies the frozen
            // check and immutable.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @Nullable
          private Date myModifiedTimestamp = null;

          @Override
          public @Nullable Date getModifiedTimestamp() {
            return (myModifiedTimestamp);
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return (myName);
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag's offset and mask pair (here 1 and 2) must match the pair in its setter
            // and in the initializer above. The mask is always 1 shifted left by the offset, so
            // offset 3 gives 8.
            return (extractBoolean(extractCompact(_compact0, 1, 2)));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2, so the other three flags in the
            // byte keep their values.
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return (extractBoolean(extractCompact(_compact0, 2, 4)));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return (extractBoolean(extractCompact(_compact0, 3, 8)));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Starts at Long.MIN_VALUE rather than 0, the same start value the database and schema
           * elements use, until setObjectId stores one.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return (myObjectId);
          }

          @Override
          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            return (extractBoolean(extractCompact(_compact0, 0, 1)));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
          }

          /**
           * Starts at 0 until setTypeId is called.
           */
          private int myTypeId = 0;

          @Override
          public int getTypeId() {
            return myTypeId;
          }

          @Override
          public void setTypeId(int typeId) {
            checkFrozen();
            myTypeId = typeId;
          }

          /**
           * Always false, in line with every family getter returning NullFamily.
           */
          public boolean hasChildren() {
            return false;
          }
        }
      }
    }
  }
}
