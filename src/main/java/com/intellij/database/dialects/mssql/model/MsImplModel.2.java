package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("ALL")
final class MsImplModel extends BaseModel implements MsModel {
  abstract static class LightIndexBase extends LightBaseRegularElement implements MsIndex {
    /**
     * Each entry's second argument is the default for that property. It must equal the fallback
     * used in importProperties, or an imported element that lacks a key will disagree with the
     * meta default. OUTDATED and POSITION are the only entries whose last argument is true.
     */
    static final BasicMetaProperty<MsIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty<MsIndex, Boolean>(CLUSTERING, false, owner -> ((BasicIndex)owner).isClustering(), (owner, value) -> ((BasicModIndex)owner).setClustering(value), false),
      new BasicMetaProperty<MsIndex, List>(COL_NAMES, Collections.<String>emptyList(), owner -> ((BasicColumniation)owner).getColNames(), (owner, value) -> ((BasicModColumniation)owner).setColNames(value), false),
      new BasicMetaProperty<MsIndex, String>(COMMENT, null, owner -> ((BasicNamedElement)owner).getComment(), (owner, value) -> ((BasicModNamedElement)owner).setComment(value), false),
      new BasicMetaProperty<MsIndex, String>(CONDITION, null, owner -> ((BasicIndex)owner).getCondition(), (owner, value) -> ((BasicModIndex)owner).setCondition(value), false),
      new BasicMetaProperty<MsIndex, List>(EXTENDED_PROPERTIES, Collections.<NameValueType>emptyList(), owner -> ((MsExtendedPropertiesHolder)owner).getExtendedProperties(), (owner, value) -> ((MsExtendedPropertiesHolder)owner).setExtendedProperties(value), false),
      new BasicMetaProperty<MsIndex, Short>(FILL_FACTOR, (short)0, owner -> ((MsIndex)owner).getFillFactor(), (owner, value) -> ((MsIndex)owner).setFillFactor(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(FULLTEXT, false, owner -> ((MsIndex)owner).isFulltext(), (owner, value) -> ((MsIndex)owner).setFulltext(value), false),
      new BasicMetaProperty<MsIndex, Integer>(FULLTEXT_UNIQUE_INDEX_ID, 0, owner -> ((MsIndex)owner).getFulltextUniqueIndexId(), (owner, value) -> ((MsIndex)owner).setFulltextUniqueIndexId(value), false),
      new BasicMetaProperty<MsIndex, List>(INCLUDE_COL_NAMES, Collections.<String>emptyList(), owner -> ((MsIndex)owner).getIncludeColNames(), (owner, value) -> ((MsIndex)owner).setIncludeColNames(value), false),
      new BasicMetaProperty<MsIndex, String>(NAME, ModelConsts.NO_NAME, owner -> ((BasicNamedElement)owner).getName(), (owner, value) -> ((BasicModNamedElement)owner).setName(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(NAME_QUOTED, false, owner -> ((BasicNamedElement)owner).isNameQuoted(), (owner, value) -> ((BasicModNamedElement)owner).setNameQuoted(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(NAME_SCRIPTED, false, owner -> ((BasicNamedElement)owner).isNameScripted(), (owner, value) -> ((BasicModNamedElement)owner).setNameScripted(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(NAME_SURROGATE, false, owner -> ((BasicNamedElement)owner).isNameSurrogate(), (owner, value) -> ((BasicModNamedElement)owner).setNameSurrogate(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_ALLOW_PAGE_LOCKS, true, owner -> ((MsIndex)owner).isOptionAllowPageLocks(), (owner, value) -> ((MsIndex)owner).setOptionAllowPageLocks(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_ALLOW_ROW_LOCKS, true, owner -> ((MsIndex)owner).isOptionAllowRowLocks(), (owner, value) -> ((MsIndex)owner).setOptionAllowRowLocks(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_IGNORE_DUP, false, owner -> ((MsIndex)owner).isOptionIgnoreDup(), (owner, value) -> ((MsIndex)owner).setOptionIgnoreDup(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OPTION_PAD, false, owner -> ((MsIndex)owner).isOptionPad(), (owner, value) -> ((MsIndex)owner).setOptionPad(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(OUTDATED, false, owner -> ((BasicElement)owner).isOutdated(), (owner, value) -> ((BasicModElement)owner).setOutdated(value), true),
      new BasicMetaProperty<MsIndex, Short>(POSITION, (short)0, owner -> ((BasicArrangedElement)owner).getPosition(), (owner, value) -> ((BasicModArrangedElement)owner).setPosition(value), true),
      new BasicMetaProperty<MsIndex, Set>(REVERSE_COL_NAMES, Collections.<String>emptySet(), owner -> ((BasicIndex)owner).getReverseColNames(), (owner, value) -> ((BasicModIndex)owner).setReverseColNames(value), false),
      new BasicMetaProperty<MsIndex, Boolean>(UNIQUE, false, owner -> ((BasicIndex)owner).isUnique(), (owner, value) -> ((BasicModIndex)owner).setUnique(value), false),
    }
    ;
    /**
     * Every property is read first and assigned afterwards. A key that is absent (null) gets the
     * same default as in _PROPERTIES, so every setter runs on each import and no earlier value
     * survives.
     */
    static void importProperties(@NotNull final MsIndex _obj, @NotNull final NameValueGetter<String> _properties) {
      final String clustering = _properties.get("Clustering");
      final String colNames = _properties.get("ColNames");
      final String comment = _properties.get("Comment");
      final String condition = _properties.get("Condition");
      final String extendedProperties = _properties.get("ExtendedProperties");
      final String fillFactor = _properties.get("FillFactor");
      final String fulltext = _properties.get("Fulltext");
      final String fulltextUniqueIndexId = _properties.get("FulltextUniqueIndexId");
      final String includeColNames = _properties.get("IncludeColNames");
      final String name = _properties.get("Name");
      final String nameQuoted = _properties.get("NameQuoted");
      final String nameScripted = _properties.get("NameScripted");
      final String nameSurrogate = _properties.get("NameSurrogate");
      final String optionAllowPageLocks = _properties.get("OptionAllowPageLocks");
      final String optionAllowRowLocks = _properties.get("OptionAllowRowLocks");
      final String optionIgnoreDup = _properties.get("OptionIgnoreDup");
      final String optionPad = _properties.get("OptionPad");
      final String outdated = _properties.get("Outdated");
      final String position = _properties.get("Position");
      final String reverseColNames = _properties.get("ReverseColNames");
      final String unique = _properties.get("Unique");
      _obj.setClustering(clustering != null ? PropertyConverter.importBoolean(clustering) : false);
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
      _obj.setFillFactor(fillFactor != null ? PropertyConverter.importShort(fillFactor) : (short)0);
      _obj.setFulltext(fulltext != null ? PropertyConverter.importBoolean(fulltext) : false);
      _obj.setFulltextUniqueIndexId(fulltextUniqueIndexId != null ? PropertyConverter.importInt(fulltextUniqueIndexId) : 0);
      _obj.setIncludeColNames(includeColNames != null ? PropertyConverter.importListOfString(includeColNames) : Collections.<String>emptyList());
      // A missing name falls back to ModelConsts.NO_NAME rather than null, because setName takes a
      // non-null name.
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      // The two lock options are the only booleans here that default to true when the key is
      // absent. This matches their true default in _PROPERTIES.
      _obj.setOptionAllowPageLocks(optionAllowPageLocks != null ? PropertyConverter.importBoolean(optionAllowPageLocks) : true);
      _obj.setOptionAllowRowLocks(optionAllowRowLocks != null ? PropertyConverter.importBoolean(optionAllowRowLocks) : true);
      _obj.setOptionIgnoreDup(optionIgnoreDup != null ? PropertyConverter.importBoolean(optionIgnoreDup) : false);
      _obj.setOptionPad(optionPad != null ? PropertyConverter.importBoolean(optionPad) : false);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
      // ReverseColNames is imported as a set, not a list, matching its Set type in _PROPERTIES.
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.<String>emptySet());
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
    }
  }

  /**
   * A key with no parent table, parent family, database or schema, and with no child families. Its
   * kind is always KEY.
   */
  abstract static class LightKeyBase extends LightBaseRegularElement implements MsKey {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.KEY;
    }

    @Nullable
    public MsStoredTable getParent() {
      return null;
    }

    @Nullable
    public ModNamingIdentifyingFamily<MsKey> getParentFamily() {
      return null;
    }

    public BasicDatabase getDatabase() {
      return null;
    }

    public BasicSchema getSchema() {
      return null;
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Starts at 0 and changes only through setStoredHashCode. It is kept apart from hashCode().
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
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // A non-key element compares as equal (0), so keys are only ordered among themselves.
      if (!(other instanceof MsKey)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)(MsKey)other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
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
     * Packs five booleans into one byte, one per bit, all starting false. Each pair is a shift and
     * a mask where the mask equals 1 << shift, so (3, 8) is bit 3. NameQuoted uses bit 2,
     * NameScripted bit 3 and NameSurrogate bit 4. A new flag needs its own free bit, and any
     * reader and writer of one flag must pass the same pair.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
    @NotNull
    private List<String> myColNames = MsImplModel.immutable(Collections.<String>emptyList());

    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }

    public void setColNames(@Nullable List<String> colNames) {
      // checkFrozen runs before the assignment, so if it throws, the field keeps its old value.
      // The other setters follow the same order.
      checkFrozen();
      myColNames = MsImplModel.immutable(colNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and then goes through the same immutable
     * conversion as the list setter.
     */
    public void setColNames(String... colNames) {setColNames(Arrays.asList(colNames));}

    @Nullable
    private String myComment = null;

    @Nullable
    public String getComment() {
      return myComment;
    }

    public void setComment(@Nullable String comment) {
      checkFrozen();
      // The comment may be null, so it goes through the nullable variant. The name uses
      // deduplicate because it is never null.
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
      // The Date reference is stored as given. A later change to the caller's Date object is
      // therefore visible through getCreatedTimestamp.
      myCreatedTimestamp = createdTimestamp;
    }

    @NotNull
    private List<NameValueType> myExtendedProperties = MsImplModel.immutable(Collections.<NameValueType>emptyList());

    @NotNull
    public List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = MsImplModel.immutable(extendedProperties);
    }

    public void setExtendedProperties(NameValueType... extendedProperties) {setExtendedProperties(Arrays.asList(extendedProperties));}

    @Nullable
    private Date myModifiedTimestamp = null;

    @Nullable
    public Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      // Like the created timestamp, the Date is stored by reference.
      myModifiedTimestamp = modifiedTimestamp;
    }

    @NotNull
    private String myName = MsImplModel.deduplicate(ModelConsts.NO_NAME);

    @NotNull
    public String getName() {
      return myName;
    }

    public void setName(@NotNull String name) {
      checkFrozen();
      myName = MsImplModel.deduplicate(name);
    }

    public boolean isNameQuoted() {
      // Must use the same shift and mask (2, 4) as setNameQuoted. Otherwise it reads a different
      // flag.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      // applyCompact replaces only the bits under mask 4, leaving the other flags in _compact0 as
      // they were. The int result is narrowed back to a byte.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
    }

    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
    }

    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
    }

    /**
     * Starts at Long.MIN_VALUE rather than 0 and keeps that value until setObjectId is called.
     */
    private long myObjectId = Long.MIN_VALUE;
    private BasicReference myUnderlyingIndex;

    public long getObjectId() {
      return myObjectId;
    }

    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }
  }
}
