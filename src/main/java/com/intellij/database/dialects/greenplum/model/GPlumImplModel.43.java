package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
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
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Factory that META uses to build a model; it casts the incoming object to ModelTextStorage, so
   * only a text storage may be passed.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, o -> new GPlumImplModel((ModelTextStorage)o));

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;
    /**
     * Root flags share one byte. The boolean sits at bit 4 (mask 0x10), one nullable enum uses
     * bits 2-3 (mask 0xC) and another uses bits 0-1 (mask 3). Each enum field therefore holds
     * codes 0..3. Shift and mask must stay paired, so a new field needs bits not already covered
     * by these masks.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xC)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;
      @Nullable private String myComment = null;
      @NotNull  private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;
        @Nullable private String myComment = null;
        @NotNull  private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0;
        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;
          @Nullable private String myComment = null;
          @NotNull  private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          private long myStateNumber = 0;
          static final class LightIndex extends LightIndexBase implements GPlumIndex {
            /**
             * Both index references share the same shape: kind, a count of 1, the resolved getter,
             * the raw reference getter, then the raw reference setter. Keep that argument order
             * when adding a reference, because META reads this array positionally.
             */
            static final BasicMetaReference<GPlumIndex, ?>[] _REFERENCES = {
              new BasicMetaReference(
                LightIndex.ACCESS_METHOD_REF, 1,
                o -> ((PgGPlumBaseIndex)o).getAccessMethod(),
                o -> ((PgGPlumBaseIndex)o).getAccessMethodRef(),
                (o,v) -> ((PgGPlumBaseIndex)o).setAccessMethodRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0])),
              new BasicMetaReference(
                LightIndex.TABLESPACE_REF, 1,
                o -> ((PgGPlumBaseIndex)o).getTablespace(),
                o -> ((PgGPlumBaseIndex)o).getTablespaceRef(),
                (o,v) -> ((PgGPlumBaseIndex)o).setTablespaceRef((BasicReference)v),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * Ties the index kind to its constructor, the shared LightIndexBase importer and the
             * property and reference tables. Importing an index therefore always goes through
             * LightIndexBase, not a per-class method.
             */
            static BasicMetaObject<GPlumIndex> META =
            new BasicMetaObject(
              ObjectKind.INDEX, GPlumIndex.class,
              LightIndex::new,
              LightIndexBase::importProperties, (BasicMetaProperty[])LightIndex._PROPERTIES,
              (BasicMetaReference[])LightIndex._REFERENCES, (BasicMetaObject[])null
            );

            @NotNull
            @Override
            public BasicMetaObject<GPlumIndex> getMetaObject() {
              return META;
            }
          }

          static final class LightKey extends BaseModel.LightBaseRegularElement implements GPlumKey {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.KEY;
            }

            @Nullable
            @Override
            public LocalTable getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModNamingIdentifyingFamily<GPlumKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GPlumSchema getSchema() {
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

            /**
             * Holds a hash that callers store and read back; nothing in this class computes it or
             * resets it when a property changes.
             */
            protected void setStoredHashCode(final int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            @Override
            public String getRealName() {
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Keys are only ordered against other GPlumKey elements. Any other element compares
              // as 0, meaning no preference, not equality.
              if (!(other instanceof GPlumKey)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(GPlumKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return GPlumGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GPlumGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: primary, initially deferred, deferrable, outdated, name quoted, name scripted, name surrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));
            /**
             * The default is an empty immutable list, never null. exportProperties relies on this
             * when it calls isEmpty() without a null check.
             */
            @NotNull private List<String> myColNames = GPlumImplModel.immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getColNames() {
              return myColNames;
            }

            /**
             * checkFrozen runs before the field is replaced, so a frozen key keeps its old columns
             * if the check throws. A null argument is accepted here and goes to
             * GPlumImplModel.immutable.
             */
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              myColNames = GPlumImplModel.immutable(colNames);
            }

            /**
             * Arrays.asList throws NullPointerException for a null array, so unlike the List
             * overload this form does not accept null. Passing no arguments gives an empty list.
             */
            @Override
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments go through the same deduplication as names. Null stays allowed because
              // the comment is optional and export skips it.
              myComment = GPlumImplModel.deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              // All seven key flags live in one byte, each at the bit its shift names, with mask
              // equal to 1 << shift. Example: primary and deferrable set means bits 0 and 2 are
              // set, which is 0x05. Bit 7 is unused.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // applyCompact rewrites only the bits under the 0x4 mask, so the other six flags
              // keep their values. Cast back to byte because the combined value is computed as an
              // int.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 2, 0x4);
            }

            @NotNull private List<Long> myExclusionOperatorIds = GPlumImplModel.immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<Long> getExclusionOperatorIds() {
              return myExclusionOperatorIds;
            }

            @Override
            public void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds) {
              checkFrozen();
              myExclusionOperatorIds = GPlumImplModel.immutable(exclusionOperatorIds);
            }

            @Override
            public void setExclusionOperatorIds(Long... exclusionOperatorIds) {
              setExclusionOperatorIds(Arrays.asList(exclusionOperatorIds));
            }

            @NotNull private List<String> myExclusionOperatorNames = GPlumImplModel.immutable(Collections.emptyList());

            @NotNull
            @Override
            public List<String> getExclusionOperatorNames() {
              return myExclusionOperatorNames;
            }

            @Override
            public void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames) {
              checkFrozen();
              myExclusionOperatorNames = GPlumImplModel.immutable(exclusionOperatorNames);
            }

            @Override
            public void setExclusionOperatorNames(String... exclusionOperatorNames) {
              setExclusionOperatorNames(Arrays.asList(exclusionOperatorNames));
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 1, 0x2);
            }

            @NotNull private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = GPlumImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0x10));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 0x10);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 0x20);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 0x40);
            }

            /**
             * Long.MIN_VALUE marks an object id that was never set. exportProperties leaves it
             * out, so a real id must never take this value.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(final long objectId) {
              checkFrozen();
              myObjectId = objectId;
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
            }

            @Override
            public boolean isPrimary() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
            }

            @Override
            public void setPrimary(boolean primary) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 0x1);
            }

            /**
             * Zero is the unset state number and is not exported.
             */
            private long myStateNumber = 0;
            /**
             * Only the raw reference is stored. getUnderlyingIndex always returns null whatever
             * this holds, so callers needing the target must use getUnderlyingIndexRef.
             */
            private BasicReference myUnderlyingIndex;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(final long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Nullable
            @Override
            public GPlumIndex getUnderlyingIndex() {
              return null;
            }

            @Nullable
            @Override
            public BasicReference getUnderlyingIndexRef() {
              return myUnderlyingIndex;
            }

            @Override
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              myUnderlyingIndex = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only properties that differ from their initial values: empty lists, null
             * comment, false flags, NO_NAME, Long.MIN_VALUE object id and zero state number. An
             * importer must therefore treat a missing entry as that default. Changing a field's
             * initial value without changing the matching test here would drop or add entries in
             * stored text.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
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
              List<Long> exclusionOperatorIds = getExclusionOperatorIds();
              if (!exclusionOperatorIds.isEmpty()) {
                consumer.accept("ExclusionOperatorIds", PropertyConverter.exportListOfLong(exclusionOperatorIds));
              }
              List<String> exclusionOperatorNames = getExclusionOperatorNames();
              if (!exclusionOperatorNames.isEmpty()) {
                consumer.accept("ExclusionOperatorNames", PropertyConverter.exportListOfString(exclusionOperatorNames));
              }
              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }
              String name = getName();
              // NO_NAME is the placeholder name every key starts with, so it is not written.
              // Comparison uses GPlumImplModel.eq rather than ==, so a placeholder that is equal
              // but not identical is also skipped.
              if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              // Zero is a valid object id and is exported; only the Long.MIN_VALUE sentinel is
              // omitted.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              boolean primary = isPrimary();
              if (primary) {
                consumer.accept("Primary", PropertyConverter.export(primary));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
              BasicReference underlyingIndex = getUnderlyingIndexRef();
              if (underlyingIndex != null) {
                // The reference writes its own entries under the UNDERLYING_INDEX_REF key rather
                // than as one string value. A null reference writes nothing.
                underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
              }
            }

            /**
             * Delegates to the static importer with this key as the target. Import sets properties
             * through the same setters, so it fails on a frozen key like any other change.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
