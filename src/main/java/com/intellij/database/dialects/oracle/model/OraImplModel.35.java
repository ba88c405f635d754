package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ModelConsts.NO_NAME;
import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

/**
 * Generated Oracle model; each Light* class keeps its properties in plain fields or packed bits,
 * and the defaults chosen here decide what export skips and what import restores.
 */
final class OraImplModel extends BaseModel implements OraModel {

  /**
   * The factory casts the given storage to ModelTextStorage, so this meta model only works with
   * that storage type.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, textStorage -> new OraImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements OraRoot {

    private int myHashCode;

    /**
     * Bits 0-1 hold a nullable enum that starts as null, and bit 2 holds a boolean that starts as
     * false; the three bits sum to 7.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {

      private int myHashCode;

      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = deduplicate(NO_NAME);

      /**
       * Long.MIN_VALUE means no object id has been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements OraTable {

        private int myHashCode;

        @Nullable
        private Date myCreatedTimestamp = null;

        @Nullable
        private Date myModifiedTimestamp = null;

        @NotNull
        private String myName = deduplicate(NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

        static final class LightIndex extends LightBaseRegularElement implements OraIndex {

          /**
           * Declares a single reference, INDEXTYPE_REF at slot 0. It has a getter for the resolved
           * object, a getter and setter for the raw reference, and no extra property ids.
           */
          static final BasicMetaReference<OraIndex, ?>[] _REFERENCES = new BasicMetaReference[]{new BasicMetaReference<>(INDEXTYPE_REF, 0, owner -> ((OraIndex)owner).getIndextype(), owner -> ((OraIndex)owner).getIndextypeRef(), (owner, value) -> ((OraIndex)owner).setIndextypeRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          static BasicMetaObject<OraIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, OraIndex.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          @NotNull
          public BasicMetaObject<OraIndex> getMetaObject() {
            return META;
          }
        }
        static final class LightKey extends LightBaseRegularElement implements OraKey {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<OraKey> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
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
           * Caches a hash value computed elsewhere; getStoredHashCode only returns what was last
           * stored here, or 0 before any store.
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
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes surrogate parts in the identity.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return OraGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any other element compares as 0, so keys are ordered only against other keys.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof OraKey)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return OraGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isDisabled() {
            return OraGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            OraGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags packed into one byte, one bit per property (shift, mask)
          private byte _compact0 =
            (byte)(
              prepareCompact(compactBoolean(false), 6, 64) |
              prepareCompact(compactBoolean(false), 5, 32) |
              prepareCompact(compactBoolean(false), 4, 16) |
              prepareCompact(compactBoolean(false), 3, 8) |
              prepareCompact(compactBoolean(false), 2, 4) |
              prepareCompact(compactBoolean(false), 1, 2) |
              prepareCompact(compactBoolean(false), 0, 1)
            );

          /**
           * Defaults to an empty list; export skips an empty list, and import turns a missing
           * entry back into one, so empty and absent mean the same.
           */
          @NotNull
          private List<String> myColNames = immutable(Collections.<String>emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            // The field is read once into a local, so the method returns the single list seen at
            // that moment.
            List myColNames = this.myColNames;
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // Like every guarded setter here, checkFrozen() runs before the field is written.
            checkFrozen();
            myColNames = immutable(colNames);
          }

          @Override
          public void setColNames(String... colNames) {
            // Arrays.asList gives a fixed-size view over the caller's array, which is then passed
            // to the list setter.
            setColNames(Arrays.asList(colNames));
          }

          @Nullable
          private Date myCreatedTimestamp = null;

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          /**
           * Layout of _compact0: bit0 = Primary, bit1 = InitiallyDeferred, bit2 = Deferrable, bit3
           * = Outdated, bit4 = NameQuoted, bit5 = NameScripted, bit6 = NameSurrogate. For example,
           * Primary and Deferrable set gives 1 | 4 = 5. Each shift and mask pair must match
           * between its getter and setter.
           */
          @Override
          public boolean isDeferrable() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 4 and leaves the other six flags as
            // they were.
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(deferrable), 2, 4);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(initiallyDeferred), 1, 2);
          }

          @Nullable
          private Date myModifiedTimestamp = null;

          @Override
          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          @NotNull
          private String myName = deduplicate(NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Names go through deduplicate, the same as the NO_NAME default, so equal names can
            // share one string.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 4, 16);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 5, 32);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 6, 64));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 6, 64);
          }

          /**
           * Long.MIN_VALUE is the "unset" marker. Export leaves it out and import restores it when
           * ObjectId is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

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
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 3, 8);
          }

          @Override
          public boolean isPrimary() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setPrimary(boolean primary) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(primary), 0, 1);
          }

          private BasicReference myUnderlyingIndex;

          @Override
          @Nullable
          public OraIndex getUnderlyingIndex() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getUnderlyingIndexRef() {
            return myUnderlyingIndex;
          }

          @Override
          public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
            myUnderlyingIndex = ref;
          }

          /**
           * A key has no child elements here, so this is always false.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults: non-empty lists, non-null dates,
           * true flags, a name other than NO_NAME, and an id other than Long.MIN_VALUE. Import
           * sets every missing entry back to that default, so an export followed by an import
           * gives back the same state.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            boolean deferrable = isDeferrable();
            if (deferrable) {
              consumer.accept("Deferrable", PropertyConverter.export(deferrable));
            }
            boolean initiallyDeferred = isInitiallyDeferred();
            if (initiallyDeferred) {
              consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            String name = getName();
            // NO_NAME is the default name and is never written.
            if (name != null && !OraImplModel.eq(name, NO_NAME)) {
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
            BasicReference underlyingIndex = getUnderlyingIndexRef();
            if (underlyingIndex != null) {
              // The reference writes its own entries under the UNDERLYING_INDEX_REF key instead of
              // a single name/value pair.
              underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, and missing entries get their defaults. Importing into an
           * existing key therefore replaces all earlier values rather than merging with them.
           */
          static void importProperties(@NotNull OraKey _obj, @NotNull NameValueGetter<String> _properties) {
            String colNames = _properties.get("ColNames");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String deferrable = _properties.get("Deferrable");
            String initiallyDeferred = _properties.get("InitiallyDeferred");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String primary = _properties.get("Primary");
            // Each missing entry maps to the same default as the field initializer: an empty list,
            // null, false, NO_NAME or Long.MIN_VALUE.
            _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
            _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
            // The underlying index reference is read last, through the meta object and the
            // UNDERLYING_INDEX_REF key, not from a single named entry.
            _obj.setUnderlyingIndexRef(OraGeneratedModelUtil.importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
          }
        }
      }
    }
  }
}
