package com.intellij.database.dialects.postgres.model;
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

final class PgImplModel extends BaseModel implements PgModel {

  abstract static class LightIndexBase extends LightBaseRegularElement implements PgIndex {

    /**
     * Metadata for each index property: key, default value, getter, setter and a flag. Defaults
     * must match what the element starts with. Accessors cast to the interface that declares the
     * member, so every concrete index must implement all of them.
     */
    static final BasicMetaProperty<PgIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {
      new BasicMetaProperty(ANCESTOR_IDS, Collections.emptyList(), obj->((PgIndex)obj).getAncestorIds(), (obj, value)->((PgIndex)obj).setAncestorIds((List)value), false),
      new BasicMetaProperty(CLASS_IDS, Collections.emptyList(), obj->((PgGPlumBaseIndex)obj).getClassIds(), (obj, value)->((PgGPlumBaseIndex)obj).setClassIds((List)value), true),
      new BasicMetaProperty(CLASS_NAMES, Collections.emptyList(), obj->((PgGPlumBaseIndex)obj).getClassNames(), (obj, value)->((PgGPlumBaseIndex)obj).setClassNames((List)value), false),
      new BasicMetaProperty(COL_NAMES, Collections.emptyList(), obj->((BasicColumniation)obj).getColNames(), (obj, value)->((BasicModColumniation)obj).setColNames((List)value), false),
      new BasicMetaProperty(COLLATION_IDS, Collections.emptyList(), obj->((PgGPlumBaseIndex)obj).getCollationIds(), (obj, value)->((PgGPlumBaseIndex)obj).setCollationIds((List)value), true),
      new BasicMetaProperty(COLLATION_NAMES, Collections.emptyList(), obj->((PgGPlumBaseIndex)obj).getCollationNames(), (obj, value)->((PgGPlumBaseIndex)obj).setCollationNames((List)value), false),
      new BasicMetaProperty(COMMENT, null, obj->((BasicNamedElement)obj).getComment(), (obj, value)->((BasicModNamedElement)obj).setComment((String)value), false),
      new BasicMetaProperty(CONDITION, null, obj->((BasicIndex)obj).getCondition(), (obj, value)->((BasicModIndex)obj).setCondition((String)value), false),
      new BasicMetaProperty(FUNCTION_BASED, false, obj->((BasicIndex)obj).isFunctionBased(), (obj, value)->((BasicModIndex)obj).setFunctionBased((Boolean)value), true),
      new BasicMetaProperty(INCLUDED_COL_NAMES, Collections.emptyList(), obj->((PgGPlumBaseIndex)obj).getIncludedColNames(), (obj, value)->((PgGPlumBaseIndex)obj).setIncludedColNames((List)value), false),
      new BasicMetaProperty(NAME, ModelConsts.NO_NAME, obj->((BasicNamedElement)obj).getName(), (obj, value)->((BasicModNamedElement)obj).setName((String)value), false),
      new BasicMetaProperty(NAME_QUOTED, false, obj->((BasicNamedElement)obj).isNameQuoted(), (obj, value)->((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
      new BasicMetaProperty(NAME_SCRIPTED, false, obj->((BasicNamedElement)obj).isNameScripted(), (obj, value)->((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
      new BasicMetaProperty(NAME_SURROGATE, false, obj->((BasicNamedElement)obj).isNameSurrogate(), (obj, value)->((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
      new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, obj->((BasicIdentifiedElement)obj).getObjectId(), (obj, value)->((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
      new BasicMetaProperty(OUTDATED, false, obj->((BasicElement)obj).isOutdated(), (obj, value)->((BasicModElement)obj).setOutdated((Boolean)value), true),
      new BasicMetaProperty(PRIMARY, false, obj->((PgGPlumBaseIndex)obj).isPrimary(), (obj, value)->((PgGPlumBaseIndex)obj).setPrimary((Boolean)value), false),
      new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), obj->((BasicIndex)obj).getReverseColNames(), (obj, value)->((BasicModIndex)obj).setReverseColNames((Set)value), false),
      new BasicMetaProperty(STATE_NUMBER, 0L, obj->((PgBaseCatalogObject)obj).getStateNumber(), (obj, value)->((PgBaseCatalogObject)obj).setStateNumber((Long)value), true),
      new BasicMetaProperty(UNIQUE, false, obj->((BasicIndex)obj).isUnique(), (obj, value)->((BasicModIndex)obj).setUnique((Boolean)value), false),
    };
  }

  /**
   * A detached check. It has no parent, database, schema or child families, so those lookups
   * return null or empty lists.
   */
  abstract static class LightCheckBase extends LightBaseRegularElement implements PgCheck {
    private int myHashCode;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Nullable
    @Override
    public PgTable getParent() {
      return null;
    }

    @Nullable
    @Override
    public ModNamingIdentifyingFamily<PgCheck> getParentFamily() {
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
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * Caches a hash code chosen by the caller. This class never computes or checks it.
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
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast needs PgCheck to be a BasicColumniation, because predecessors are found through
      // the column list.
      return PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is defined only between checks. Any other element compares as 0, meaning no
     * preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Reports a null argument before the instanceof test, which would otherwise just return 0.
      if (other == null) $$$reportNull$$$0(5);
      if (!(other instanceof PgCheck)) {
        return 0;
      }
      return PgGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(PgCheck)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return PgGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      PgGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * Seven boolean flags packed into one byte, each starting false: bit 0 NoInherit, 1
     * InitiallyDeferred, 2 Deferrable, 3 Outdated, 4 NameQuoted, 5 NameScripted, 6 NameSurrogate.
     * Every getter and setter must use the same shift and mask pair as this initializer, with the
     * mask equal to 1 shifted by the shift, e.g. shift 2 gives mask 0x4. Only bit 7 is still free,
     * so a ninth flag needs another field.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0x40)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0x20)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));

    @NotNull
    private List<String> myColNames = immutable(Collections.emptyList());

    @Override
      @NotNull
      public List<String> getColNames() {
        return myColNames;
      }

      @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Each setter calls checkFrozen before changing anything, so a frozen element is never
      // partly changed.
      checkFrozen();
      myColNames = immutable(colNames);
    }

    /**
     * Convenience form. Passing no arguments gives an empty list.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    private String myComment = null;

    @Override
    @Nullable
    public String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      // Deduplicated so equal comment strings across many elements share one instance. Null is
      // kept as null.
      myComment = deduplicateNullable(comment);
    }

    @Override
    public boolean isDeferrable() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 2, 0x4);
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

    @NotNull
    private String myName = deduplicate(ModelConsts.NO_NAME);

    @Override
      @NotNull
      public String getName() {
        return myName;
      }

      @Override
    public void setName(@NotNull String name) {
      // Reports a null name before the element is touched.
      if (name == null) $$$reportNull$$$0(10);
      checkFrozen();
      myName = deduplicate(name);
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

    @Override
    public boolean isNoInherit() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
    }

    @Override
    public void setNoInherit(boolean noInherit) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(noInherit), 0, 0x1);
    }

    /**
     * Long.MIN_VALUE means no object id has been assigned.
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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x8);
    }

    @Nullable
    private String myPredicate = null;

    @Override
    @Nullable
    public String getPredicate() {
      return myPredicate;
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      checkFrozen();
      myPredicate = deduplicateNullable(predicate);
    }

    /**
     * 0 is the default state number and is not exported.
     */
    private long myStateNumber = 0;

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    /**
     * Checks never have child elements.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(11);
      List<String> colNames = this.getColNames();
      if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      String comment = this.getComment();
      if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
      boolean deferrable = this.isDeferrable();
      if (deferrable) consumer.accept("Deferrable", PropertyConverter.export(deferrable));
      boolean initiallyDeferred = this.isInitiallyDeferred();
      if (initiallyDeferred) consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
      String name = this.getName();
      // A name still equal to ModelConsts.NO_NAME counts as unset and is not written. Import puts
      // it back when the key is absent.
      if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
      boolean nameQuoted = this.isNameQuoted();
      if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
      boolean nameScripted = this.isNameScripted();
      if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
      boolean nameSurrogate = this.isNameSurrogate();
      if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
      boolean noInherit = this.isNoInherit();
      if (noInherit) consumer.accept("NoInherit", PropertyConverter.export(noInherit));
      long objectId = this.getObjectId();
      // Long.MIN_VALUE is the unset marker, so it is left out.
      if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
      boolean outdated = this.isOutdated();
      if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
      String predicate = this.getPredicate();
      if (predicate != null) consumer.accept("Predicate", PropertyConverter.export(predicate));
      long stateNumber = this.getStateNumber();
      // A state number of 0 is the default and is left out.
      if (stateNumber != 0) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(12);
      importProperties(this, _properties);
    }

    /**
     * Static so it can fill any PgCheck, not only this class. Every setter is called, so a key
     * missing from the getter resets that property to its default instead of keeping the current
     * value.
     */
    static void importProperties(@NotNull PgCheck _obj, @NotNull NameValueGetter<String> _properties) {
      if (_obj == null) $$$reportNull$$$0(13);
      if (_properties == null) $$$reportNull$$$0(14);
      String colNames = _properties.get("ColNames");
      String comment = _properties.get("Comment");
      String deferrable = _properties.get("Deferrable");
      String initiallyDeferred = _properties.get("InitiallyDeferred");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String noInherit = _properties.get("NoInherit");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String predicate = _properties.get("Predicate");
      String stateNumber = _properties.get("StateNumber");
      // Each fallback here must equal the default skipped by exportProperties and the field's
      // initial value, or an export followed by an import would not give back the same element.
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setDeferrable(deferrable != null ? PropertyConverter.importBoolean(deferrable) : false);
      _obj.setInitiallyDeferred(initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false);
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setNoInherit(noInherit != null ? PropertyConverter.importBoolean(noInherit) : false);
      // Long.MIN_VALUE, not 0, marks an object id that was never set, so 0 stays a usable id.
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPredicate(predicate != null ? PropertyConverter.importString(predicate) : null);
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
    }
  }
}
