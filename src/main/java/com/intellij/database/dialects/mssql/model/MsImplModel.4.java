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
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  static abstract class LightCheckBase extends BaseModel.LightBaseRegularElement implements MsCheck {

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Writes only bit 0 (mask 1), so any other flags packed into _compact0 keep their values.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
    }

    private @Nullable String myPredicate = null;

    @Override
    public @Nullable String getPredicate() {
      return myPredicate;
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      checkFrozen();
      myPredicate = deduplicateNullable(predicate);
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only properties that differ from their defaults. Empty lists, nulls, false flags, a
     * name equal to ModelConsts.NO_NAME and an object id of Long.MIN_VALUE are left out.
     * importProperties restores exactly these defaults for missing keys, so the two methods must
     * change together or a round trip will alter the element.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String comment = getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      Date createdTimestamp = getCreatedTimestamp();
      if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
      List<NameValueType> extendedProperties = getExtendedProperties();
      if (!extendedProperties.isEmpty())
        consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
      Date modifiedTimestamp = getModifiedTimestamp();
      if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
      String name = getName();
      // NO_NAME is dropped here and re-created by import when "Name" is absent.
      if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = isNameScripted();
      if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      long objectId = getObjectId();
      // Long.MIN_VALUE marks an object id that was never set; it is not written as a real id.
      if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      String predicate = getPredicate();
      if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }


    /**
     * This method is static so it can fill any MsCheck, not only this class. Every setter runs
     * even when its key is missing. An absent key therefore resets the property to its default
     * instead of keeping the previous value. Importing an empty property set leaves the element in
     * the same state a new one starts in.
     */
    static void importProperties(@NotNull MsCheck _obj, @NotNull NameValueGetter<String> _properties) {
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
      String predicate = _properties.get("Predicate");
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.<String>emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
      _obj
        .setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
      _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
    }


    /**
     * There is one entry per exported property, in the same alphabetical order as
     * exportProperties. The second argument is the default. It must equal both the fallback in
     * importProperties and the value exportProperties skips; otherwise reset and round-trip
     * behaviour disagree.
     */
    static final BasicMetaProperty<MsCheck, ?>[] _PROPERTIES = {
      new BasicMetaProperty(LightCheckBase.COL_NAMES,
                            Collections.emptyList(),
                            (o) -> ((BasicColumniation)o).getColNames(),
                            (o, v) -> ((BasicModColumniation)o).setColNames((List)v), false),
      new BasicMetaProperty(LightCheckBase.COMMENT,
                            null,
                            (o) -> ((BasicNamedElement)o).getComment(),
                            (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
      new BasicMetaProperty(LightCheckBase.CREATED_TIMESTAMP,
                            null,
                            (o) -> ((MsSchemaObject)o).getCreatedTimestamp(),
                            (o, v) -> ((MsSchemaObject)o).setCreatedTimestamp((Date)v), true),
      new BasicMetaProperty(LightCheckBase.EXTENDED_PROPERTIES,
                            Collections.emptyList(),
                            (o) -> ((MsExtendedPropertiesHolder)o).getExtendedProperties(),
                            (o, v) -> ((MsExtendedPropertiesHolder)o).setExtendedProperties((List)v), false),
      new BasicMetaProperty(LightCheckBase.MODIFIED_TIMESTAMP,
                            null,
                            (o) -> ((MsSchemaObject)o).getModifiedTimestamp(),
                            (o, v) -> ((MsSchemaObject)o).setModifiedTimestamp((Date)v), true),
      new BasicMetaProperty(LightCheckBase.NAME,
                            ModelConsts.NO_NAME,
                            (o) -> ((BasicNamedElement)o).getName(),
                            (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
      new BasicMetaProperty(LightCheckBase.NAME_QUOTED,
                            false,
                            (o) -> ((BasicNamedElement)o).isNameQuoted(),
                            (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
      new BasicMetaProperty(LightCheckBase.NAME_SCRIPTED,
                            false,
                            (o) -> ((BasicNamedElement)o).isNameScripted(),
                            (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
      new BasicMetaProperty(LightCheckBase.NAME_SURROGATE,
                            false,
                            (o) -> ((BasicNamedElement)o).isNameSurrogate(),
                            (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
      new BasicMetaProperty(LightCheckBase.OBJECT_ID,
                            Long.MIN_VALUE,
                            (o) -> ((BasicIdentifiedElement)o).getObjectId(),
                            (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
      new BasicMetaProperty(LightCheckBase.OUTDATED,
                            false,
                            (o) -> ((BasicElement)o).isOutdated(),
                            (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
      new BasicMetaProperty(LightCheckBase.PREDICATE,
                            null,
                            (o) -> ((BasicCheck)o).getPredicate(),
                            (o, v) -> ((BasicModCheck)o).setPredicate((String)v), false)};
  }

  /**
   * This class reports no parent, database, schema, families or children. Anything that needs the
   * element's place in the tree gets null or an empty list from here.
   */
  static abstract class LightDefaultConstraintBase extends BaseModel.LightBaseRegularElement implements MsDefaultConstraint {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.DEFAULT;
    }

    @Override
    public @Nullable MsStoredTable getParent() {
      return null;
    }

    @Override
    public @Nullable ModNamingIdentifyingFamily<MsDefaultConstraint> getParentFamily() {
      return null;
    }

    @Override
    public BasicDatabase getDatabase() {
      return null;
    }

    @Override
    public BasicSchema getSchema() {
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
     * The hash code is stored rather than computed, and it stays 0 until this setter is called.
     */
    protected void setStoredHashCode(int hashCode) {
      this.myHashCode = hashCode;
    }

    public int getStoredHashCode() {
      return this.myHashCode;
    }

    private int myHashCode;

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
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      // The cast fails at run time for any subclass that is not a BasicColumniation.
      return MsGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another kind is ordered as equal (0), which also keeps the cast below from
      // failing.
      if (!(other instanceof MsDefaultConstraint)) return 0;
      return MsGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(MsDefaultConstraint)other);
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
    public boolean isDeferrable() {
      return MsGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      MsGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return MsGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      MsGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return MsGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      MsGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      // Only the getter is provided here; the value comes from
      // MsGeneratedModelUtil.getAutoCreated.
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    // packed flags: bit 0 outdated, bit 1 nameQuoted, bit 2 nameScripted, bit 3 nameSurrogate
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

    /**
     * This starts as the same immutable empty list that exportProperties skips and
     * importProperties restores.
     */
    private @NotNull List<String> myColNames = immutable(Collections.<String>emptyList());

    @Override
    public @NotNull List<String> getColNames() {
      return myColNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      checkFrozen();
      myColNames = immutable(colNames);
    }

    /**
     * Arrays.asList wraps the array, then the list overload applies checkFrozen and immutable, so
     * both forms behave the same.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    private @Nullable String myComment = null;

    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      myComment = deduplicateNullable(comment);
    }

    private @Nullable Date myCreatedTimestamp = null;

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return myCreatedTimestamp;
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      checkFrozen();
      myCreatedTimestamp = createdTimestamp;
    }

    private @Nullable String myDefaultExpression = null;

    @Override
    public @Nullable String getDefaultExpression() {
      return myDefaultExpression;
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      checkFrozen();
      myDefaultExpression = deduplicateNullable(defaultExpression);
    }

    private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return myExtendedProperties;
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      checkFrozen();
      myExtendedProperties = immutable(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    private @Nullable Date myModifiedTimestamp = null;

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return myModifiedTimestamp;
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      checkFrozen();
      myModifiedTimestamp = modifiedTimestamp;
    }

    /**
     * The default is ModelConsts.NO_NAME, the value exportProperties omits and importProperties
     * falls back to.
     */
    private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
    public @NotNull String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      // The bit index and mask pairs are nameQuoted (1, 2), nameScripted (2, 4), nameSurrogate (3,
      // 8) and outdated (0, 1). Each getter and setter must use the same pair as the initializer
      // of _compact0, or one flag will overwrite another.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
    }

    /**
     * Long.MIN_VALUE means no object id. Export, import and _PROPERTIES all use this same
     * sentinel.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      // Mask 1 confines the write to bit 0, so the name flags in bits 1 to 3 survive. Only bits 0
      // to 3 are used, so the (byte) cast drops nothing.
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
    }

    /**
     * This always returns false, consistent with the empty family list returned by getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }
  }

}
