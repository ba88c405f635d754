package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  static abstract class LightKeyBase extends BaseModel.LightBaseRegularElement implements MsKey {
    /**
     * In this class's byte, bit 1 (mask 2) is outdated and bit 0 (mask 1) is primary. This layout
     * is separate from the check element's byte, where bit 1 is name quoted.
     */
    @Override
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // The position and mask here must match isOutdated, or the flag is written to one bit and
      // read from another.
      _compact0 = (byte)PropertyConverter
        .applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter
        .applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 0, 1);
    }

    @Nullable
    public MsIndex getUnderlyingIndex() {
      return null;
    }

    private BasicReference myUnderlyingIndex;

    @Nullable
    public BasicReference getUnderlyingIndexRef() {
      return myUnderlyingIndex;
    }

    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      myUnderlyingIndex = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only values that differ from their defaults are written: empty list, null, NO_NAME, false or
     * Long.MIN_VALUE. importProperties falls back to the same defaults for absent keys, so an
     * omitted key and a default value mean the same thing. The key strings must stay identical in
     * both methods.
     */
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) {
        consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }
      String comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }
      Date createdTimestamp = getCreatedTimestamp();
      if (createdTimestamp != null) {
        consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      }
      List<NameValueType> extendedProperties = getExtendedProperties();
      if (!extendedProperties.isEmpty()) {
        consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      }
      Date modifiedTimestamp = getModifiedTimestamp();
      if (modifiedTimestamp != null) {
        consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      }
      String name = getName();
      // NO_NAME is the default name, so it is left out. Import sets it back when "Name" is
      // missing.
      if (name != null && !MsImplModel.eq(name, ModelConsts
        .NO_NAME)) {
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
      // Long.MIN_VALUE marks an unset object id and is never exported.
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
        // The reference writes its own entries under UNDERLYING_INDEX_REF. importReference reads
        // them back with the same constant.
        underlyingIndex.exportProperties(UNDERLYING_INDEX_REF, consumer);
      }
    }

    /**
     * Delegates to the static form so the same parsing applies to any MsKey.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned, so a key missing from the getter resets that property to its
     * default instead of keeping the current value. Setters that call checkFrozen reject the
     * change on a frozen element.
     */
    static void importProperties(@NotNull MsKey _obj, @NotNull NameValueGetter<String> _properties) {
      String colNames = _properties.get("ColNames");
      String comment = _properties.get("Comment");
      String createdTimestamp = _properties.get("CreatedTimestamp");
      String extendedProperties = _properties.get("ExtendedProperties");
      String modifiedTimestamp = _properties.get("ModifiedTimestamp");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");

      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(
        extendedProperties) : Collections.emptyList());
      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setUnderlyingIndexRef(MsGeneratedModelUtil
                                   .importReference(_obj.getMetaObject(), UNDERLYING_INDEX_REF, _properties));
    }

    /**
     * Each default here must equal the fallback in importProperties and the skip condition in
     * exportProperties. Otherwise a default value would be exported, or an absent key would come
     * back as something else.
     */
    static final BasicMetaProperty<MsKey, ?>[] _PROPERTIES =
      {
        new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(), element -> element.getColNames(),
                                (element, value) -> element.setColNames(value), false),

                new BasicMetaProperty<>(COMMENT, null, element -> element.getComment(),
                                        (element, value) -> element.setComment(value), false),

                new BasicMetaProperty<MsKey, Date>(CREATED_TIMESTAMP, null, element -> element.getCreatedTimestamp(),
                                                   (element, value) -> element.setCreatedTimestamp(value), true),

                new BasicMetaProperty<>(EXTENDED_PROPERTIES, Collections.emptyList(),
                                        element -> element.getExtendedProperties(),
                                        (element, value) -> element.setExtendedProperties(value), false),

                new BasicMetaProperty<MsKey, Date>(MODIFIED_TIMESTAMP, null, element -> element.getModifiedTimestamp(),
                                                   (element, value) -> element.setModifiedTimestamp(value), true),

                new BasicMetaProperty<MsKey, String>(NAME, ModelConsts
      .NO_NAME, element -> element.getName(), (element, value) -> element.setName(value), false
                ),

                new BasicMetaProperty<MsKey, Boolean>(NAME_QUOTED, false, element -> element.isNameQuoted(),
                                                      (element, value) -> element.setNameQuoted(value), false),

                new BasicMetaProperty<MsKey, Boolean>(NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                                      (element, value) -> element.setNameScripted(value), false
                ),

                new BasicMetaProperty<MsKey, Boolean>(NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                                      (element, value) -> element.setNameSurrogate(value), false
                ),

                new BasicMetaProperty<MsKey, Long>(OBJECT_ID, Long.MIN_VALUE, element -> element.getObjectId(),
                                                   (element, value) -> element.setObjectId(value), true),

                new BasicMetaProperty<MsKey, Boolean>(OUTDATED, false, element -> element.isOutdated(),
                                                      (element, value) -> element.setOutdated(value), true),

                new BasicMetaProperty<MsKey, Boolean>(PRIMARY, false, element -> element.isPrimary(),
                                                      (element, value) -> element.setPrimary(value), false
                )
      };
  }

  /**
   * Check element with kind CHECK and no parent, database, schema or families. Naming, identity
   * and the deferrable, disabled and initially-deferred flags are resolved through
   * MsGeneratedModelUtil.
   */
  static abstract class LightCheckBase extends BaseModel.LightBaseRegularElement implements MsCheck {
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.CHECK;
      return kind;
    }

    @Nullable
    public MsStoredTable getParent() {
      return null;
    }

    @Nullable
    public ModNamingIdentifyingFamily<MsCheck> getParentFamily() {
      return null;
    }

    public BasicDatabase getDatabase() {
      return null;
    }

    public BasicSchema getSchema() {
      return null;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List kinds = Collections.emptyList();
      return kinds;
    }

    @NotNull
    @SuppressWarnings("unchecked")
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List families = Collections.emptyList();
      return families;
    }

    /**
     * Stays 0 until setStoredHashCode is called. Nothing in this class computes it.
     */
    private int myHashCode;

    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return myHashCode;
    }

    @Nullable
    public String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // Same as identity(true), so surrogate names are included.
      String identity = identity(true);
      return identity;
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return predecessors;
    }

    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only two checks are ordered against each other. Any other element gets 0, meaning no
      // preference.
      if (!(other instanceof MsCheck)) {
        return 0;
      }
      return MsGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return identity;
    }

    @NotNull
    public String getDisplayName() {
      String displayName = MsGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Four booleans share this byte, one bit each: position 3 (mask 8) is name surrogate, 2 (mask
     * 4) is name scripted, 1 (mask 2) is name quoted and 0 (mask 1) is outdated. Each mask is 1 <<
     * position, so positions 0 to 3 use masks 1, 2, 4 and 8, the low four bits. All four start
     * false. A new flag needs a free position and its matching mask.
     */
    private byte _compact0 = (byte)(PropertyConverter
      .prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter
                                                                       .prepareCompact(PropertyConverter
                                                                                         .compactBoolean(false), 2, 4) | PropertyConverter
                                                                                                                           .prepareCompact(
                                                                                                                             PropertyConverter
                                                                                                                               .compactBoolean(
                                                                                                                                 false), 1, 2) | PropertyConverter
                                                                                                                                                   .prepareCompact(
                                                                                                                                                     PropertyConverter
                                                                                                                                                       .compactBoolean(
                                                                                                                                                         false), 0, 1));
    /**
     * Starts as an empty immutable list, so getColNames never has to handle a missing value.
     */
    @NotNull
    private List<String> myColNames = MsImplModel.immutable(Collections.emptyList());

    @NotNull
    public List<String> getColNames() {
      List myColNames = this.myColNames;
      return myColNames;
    }

    /**
     * Every stored list goes through MsImplModel.immutable, including lists from the varargs
     * overload below.
     */
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = MsImplModel.immutable(colNames);
    }

    /**
     * Arrays.asList wraps the array. The list overload then passes it through immutable and checks
     * the frozen state.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    private String myComment = null;

    @Nullable
    public String getComment() {
      return myComment;
    }

    public void setComment(@Nullable String comment) {
      checkFrozen();
      // deduplicateNullable accepts a null comment. setName uses deduplicate because the name is
      // @NotNull.
      myComment = MsImplModel.deduplicateNullable(comment);
    }

    @Nullable
    private Date myCreatedTimestamp = null;

    @Nullable
    public Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      checkFrozen();
      myCreatedTimestamp = createdTimestamp;
    }

    @NotNull
    private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.emptyList());

    @NotNull
    public List<NameValueType> getExtendedProperties() {
      List myExtendedProperties = this.myExtendedProperties;
      return myExtendedProperties;
    }

    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.immutable(extendedProperties);
    }

    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Nullable
    private Date myModifiedTimestamp = null;

    @Nullable
    public Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      myModifiedTimestamp = modifiedTimestamp;
    }

    /**
     * Starts as NO_NAME, the same default that import and export use for the name.
     */
    @NotNull
    private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    public String getName() {
      String myName = this.myName;
      return myName;
    }

    public void setName(@NotNull String name) {
      checkFrozen();
      myName = MsImplModel.deduplicate(name);
    }

    public boolean isNameQuoted() {
      return PropertyConverter
        .extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    /**
     * Bit 1 (mask 2). It must agree with isNameQuoted and the initial byte.
     */
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter
        .applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
    }

    public boolean isNameScripted() {
      return PropertyConverter
        .extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    /**
     * Bit 2 (mask 4). It must agree with isNameScripted and the initial byte.
     */
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 =
        (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
    }

    public boolean isNameSurrogate() {
      return PropertyConverter
        .extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    /**
     * Bit 3 (mask 8). It must agree with isNameSurrogate and the initial byte.
     */
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 =
        (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
    }

    /**
     * Long.MIN_VALUE means no object id, which matches the sentinel the key element's export and
     * import use.
     */
    private long myObjectId = Long.MIN_VALUE;

    public long getObjectId() {
      return myObjectId;
    }

    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }

    /**
     * Bit 0 (mask 1) of the shared byte, the position given in the initial value above.
     */
    public boolean isOutdated() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }
  }
}
