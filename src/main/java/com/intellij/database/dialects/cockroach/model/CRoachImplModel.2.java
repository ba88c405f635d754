package com.intellij.database.dialects.cockroach.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  abstract static class LightIndexBase extends LightBaseRegularElement implements CRoachIndex {
    /**
     * Only non-default values are written: non-empty collections, non-null strings, true flags and
     * ids that differ from their defaults. This stays correct only while each default here matches
     * the fallback in importProperties and the default in _PROPERTIES. If one is changed alone, a
     * value that was left out comes back different after a round trip.
     */
    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      List<Long> classIds = getClassIds();
      if (!classIds.isEmpty()) consumer.accept("ClassIds", PropertyConverter.exportListOfLong(classIds));
      List<String> classNames = getClassNames();
      if (!classNames.isEmpty()) consumer.accept("ClassNames", PropertyConverter.exportListOfString(classNames));
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      List<Long> collationIds = getCollationIds();
      if (!collationIds.isEmpty()) consumer.accept("CollationIds", PropertyConverter.exportListOfLong(collationIds));
      List<String> collationNames = getCollationNames();
      if (!collationNames.isEmpty()) consumer.accept("CollationNames", PropertyConverter.exportListOfString(collationNames));
      String comment = getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      String condition = getCondition();
      if (condition != null) consumer.accept("Condition", PropertyConverter.export(condition));
      boolean functionBased = isFunctionBased();
      if (functionBased) consumer.accept("FunctionBased", PropertyConverter.export(functionBased));
      boolean hidden = isHidden();
      if (hidden) consumer.accept("Hidden", PropertyConverter.export(hidden));
      List<String> includedColNames = getIncludedColNames();
      if (!includedColNames.isEmpty()) consumer.accept("IncludedColNames", PropertyConverter.exportListOfString(includedColNames));
      boolean inverted = isInverted();
      if (inverted) consumer.accept("Inverted", PropertyConverter.export(inverted));
      String name = getName();
      // A name equal to ModelConsts.NO_NAME is treated as no name and left out. Import puts
      // NO_NAME back when the key is missing, so an unnamed index survives a round trip unchanged.
      if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = isNameQuoted();
      if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = isNameScripted();
      if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = isNameSurrogate();
      if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      long objectId = getObjectId();
      // Long.MIN_VALUE is the "no object id" value, matching the import default and the OBJECT_ID
      // default in _PROPERTIES. An id of 0 is a real value and is written.
      if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      boolean outdated = isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      boolean primary = isPrimary();
      if (primary) consumer.accept("Primary", PropertyConverter.export(primary));
      Set<String> reverseColNames = getReverseColNames();
      if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
      long stateNumber = getStateNumber();
      // StateNumber uses 0 as its default, not Long.MIN_VALUE like ObjectId. A state number of 0
      // is never exported, and import turns a missing key back into 0.
      if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      boolean unique = isUnique();
      if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
    }
    
    /**
     * This delegates to the static form so the instance and static paths share one set of keys and
     * defaults.
     */
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }
    
    /**
     * This static form takes any CRoachIndex, so the same parsing can fill an index that does not
     * extend this class. All keys are read first and then applied one by one. If a converter
     * throws, the properties set before it keep their new values.
     */
    static void importProperties(final @NotNull CRoachIndex _obj, final @NotNull NameValueGetter<String> _properties) {
      String classIds = _properties.get("ClassIds");
      String classNames = _properties.get("ClassNames");
      String colNames = _properties.get("ColNames");
      String collationIds = _properties.get("CollationIds");
      String collationNames = _properties.get("CollationNames");
      String comment = _properties.get("Comment");
      String condition = _properties.get("Condition");
      String functionBased = _properties.get("FunctionBased");
      String hidden = _properties.get("Hidden");
      String includedColNames = _properties.get("IncludedColNames");
      String inverted = _properties.get("Inverted");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");
      String reverseColNames = _properties.get("ReverseColNames");
      String stateNumber = _properties.get("StateNumber");
      String unique = _properties.get("Unique");
      // Every setter runs even when its key is absent, so importing replaces the whole state. Any
      // property missing from the input is reset to its default rather than kept. For example, an
      // index with Unique true gets false when "Unique" is not supplied.
      _obj.setClassIds(classIds != null ? PropertyConverter.importListOfLong(classIds) : Collections.emptyList());
      _obj.setClassNames(classNames != null ? PropertyConverter.importListOfString(classNames) : Collections.emptyList());
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setCollationIds(collationIds != null ? PropertyConverter.importListOfLong(collationIds) : Collections.emptyList());
      _obj.setCollationNames(collationNames != null ? PropertyConverter.importListOfString(collationNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      _obj.setFunctionBased(functionBased != null ? PropertyConverter.importBoolean(functionBased) : false);
      _obj.setHidden(hidden != null ? PropertyConverter.importBoolean(hidden) : false);
      _obj.setIncludedColNames(includedColNames != null ? PropertyConverter.importListOfString(includedColNames) : Collections.emptyList());
      _obj.setInverted(inverted != null ? PropertyConverter.importBoolean(inverted) : false);
      // A missing name becomes NO_NAME, not null. This keeps getName non-null for elements
      // restored from a stored form.
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
    }
    
    /**
     * The defaults given here must match the skip conditions in exportProperties and the fallbacks
     * in importProperties. Entries follow the same alphabetical order as the export keys. Each
     * accessor casts to the interface that declares the getter or setter, so the table needs every
     * element to implement all of those interfaces.
     */
    static final BasicMetaProperty<CRoachIndex, ?>[] _PROPERTIES = {
      new BasicMetaProperty(CLASS_IDS, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getClassIds(), (element, value) -> ((PgGPlumBaseIndex)element).setClassIds((List<Long>)value), true),
      new BasicMetaProperty(CLASS_NAMES, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getClassNames(), (element, value) -> ((PgGPlumBaseIndex)element).setClassNames((List<String>)value), false),
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation)element).getColNames(), (element, value) -> ((BasicModColumniation)element).setColNames((List<String>)value), false),
      new BasicMetaProperty(COLLATION_IDS, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getCollationIds(), (element, value) -> ((PgGPlumBaseIndex)element).setCollationIds((List<Long>)value), true),
      new BasicMetaProperty(COLLATION_NAMES, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getCollationNames(), (element, value) -> ((PgGPlumBaseIndex)element).setCollationNames((List<String>)value), false),
      new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
      new BasicMetaProperty(CONDITION, null, element -> ((BasicIndex)element).getCondition(), (element, value) -> ((BasicModIndex)element).setCondition((String)value), false),
      new BasicMetaProperty(FUNCTION_BASED, false, element -> ((BasicIndex)element).isFunctionBased(), (element, value) -> ((BasicModIndex)element).setFunctionBased((Boolean)value), true),
      new BasicMetaProperty(HIDDEN, false, element -> ((CRoachHiddenObject)element).isHidden(), (element, value) -> ((CRoachHiddenObject)element).setHidden((Boolean)value), true),
      new BasicMetaProperty(INCLUDED_COL_NAMES, Collections.emptyList(), element -> ((PgGPlumBaseIndex)element).getIncludedColNames(), (element, value) -> ((PgGPlumBaseIndex)element).setIncludedColNames((List<String>)value), false),
      new BasicMetaProperty(INVERTED, false, element -> ((CRoachIndex)element).isInverted(), (element, value) -> ((CRoachIndex)element).setInverted((Boolean)value), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
      new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
      new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
      new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
      new BasicMetaProperty(PRIMARY, false, element -> ((PgGPlumBaseIndex)element).isPrimary(), (element, value) -> ((PgGPlumBaseIndex)element).setPrimary((Boolean)value), false),
      new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), element -> ((BasicIndex)element).getReverseColNames(), (element, value) -> ((BasicModIndex)element).setReverseColNames((Set<String>)value), false),
      new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
      new BasicMetaProperty(UNIQUE, false, element -> ((BasicIndex)element).isUnique(), (element, value) -> ((BasicModIndex)element).setUnique((Boolean)value), false)
    };
    
  }
  
  /**
   * A check that is not attached to any table, schema, database or family. Navigation upward
   * returns null and no child families are exposed. Callers must handle null from these accessors.
   */
  abstract static class LightCheckBase extends LightBaseRegularElement implements CRoachCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }
    
    @Override
    @Nullable
    public CRoachTable getParent() {
      return null;
    }
    
    @Override
    @Nullable
    public ModNamingIdentifyingFamily<CRoachCheck> getParentFamily() {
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
     * This is set only through setStoredHashCode. It stays 0 until a value is stored.
     */
    private int myHashCode;
    
    protected void setStoredHashCode(int hashCode) {
      myHashCode = hashCode;
    }
    
    public int getStoredHashCode() { return myHashCode; }
    
    @Override
    @Nullable
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }
    
    @Override
    @Nullable
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }
    
    /**
     * The no-argument identity includes the surrogate part, so two elements that differ only in
     * that part get different identities.
     */
    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }
    
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CRoachGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }
    
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }
    
    /**
     * Elements that are not checks get 0, so no display order is set between a check and another
     * kind of element. The double cast selects the BasicCheck overload of getDisplayOrder.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // A 0 here means "no preference" rather than "equal". Sorting a mixed list keeps the
      // relative order of non-check elements.
      if (!(other instanceof CRoachCheck)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(CRoachCheck)other);
    }
    
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    
    @Override
    @NotNull
    public String getDisplayName() {
      return CRoachGeneratedModelUtil.getDisplayName(this);
    }
    
    @Override
    public boolean isDisabled() {
      return CRoachGeneratedModelUtil.isDisabled(this);
    }
    
    @Override
    public void setDisabled(boolean value) {
      CRoachGeneratedModelUtil.setDisabled(this, value);
    }
    
    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }
    
    // Boolean properties packed into bits 0..6, all false initially
    private byte _compact0 = (byte)(
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
    );
    
    /**
     * Starts as an empty list passed through immutable, the same wrapping setColNames applies.
     * Callers should not expect getColNames to return a list they can modify.
     */
    @NotNull
    private List<String> myColNames = CRoachImplModel.immutable(Collections.emptyList());
    
    @Override
    @NotNull
    public List<String> getColNames() {
      return myColNames;
    }
    
    @Override
    public void setColNames(@Nullable List<String> value) {
      // The frozen check runs before the field is reassigned. A call on a frozen element therefore
      // goes through checkFrozen before any state changes.
      checkFrozen();
      myColNames = CRoachImplModel.immutable(value);
    }
    
    /**
     * The varargs form delegates to the list setter, so the frozen check and the immutable
     * wrapping still apply.
     */
    public void setColNames(String... value) {
      setColNames(Arrays.asList(value));
    }
    
    @Nullable
    private String myComment = null;
    
    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }
  }
}
