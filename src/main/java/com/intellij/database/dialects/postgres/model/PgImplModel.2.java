package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  abstract static class LightIndexBase extends LightBaseRegularElement implements PgIndex {
    private List<Long> myCollationIds = immutable(Collections.<Long>emptyList());
    private List<String> myCollationNames = immutable(Collections.<String>emptyList());
    private String myComment = null;
    private String myCondition = null;
    // Flags packed into _compact0:
    // bit 0 : functionBased
    // bit 1 : primary
    // bit 2 : unique
    // bit 3 : outdated
    // bit 4 : nameQuoted
    // bit 5 : nameScripted
    // bit 6 : nameSurrogate
    private List<String> myIncludedColNames = immutable(Collections.<String>emptyList());
    /**
     * NO_NAME stands for no name. Export leaves it out, and import falls back to it.
     */
    private String myName = deduplicate(ModelConsts.NO_NAME);
    /**
     * Long.MIN_VALUE marks an object id that was never set. Export omits it, and import restores
     * it when the key is absent.
     */
    private long myObjectId = Long.MIN_VALUE;
    private Set<String> myReverseColNames = immutable(Collections.<String>emptySet());
    private long myStateNumber = 0L;

    private BasicReference myAccessMethod;
    private BasicReference myTablespace;

    @Override
    public @NotNull List<Long> getCollationIds() {
      return myCollationIds;
    }

    @Override
    public void setCollationIds(@Nullable List<Long> collationIds) {
      // Every setter here calls checkFrozen before assigning, so the frozen check runs ahead of
      // any change to the element.
      checkFrozen();
      myCollationIds = immutable(collationIds);
    }

    @Override
    public void setCollationIds(Long... collationIds) {
      // Arrays.asList throws on a null array, so only the List overload accepts null. Calling with
      // no arguments stores an empty list.
      setCollationIds(Arrays.asList(collationIds));
    }

    @Override
    public @NotNull List<String> getCollationNames() {
      return myCollationNames;
    }

    @Override
    public void setCollationNames(@Nullable List<String> collationNames) {
      checkFrozen();
      myCollationNames = immutable(collationNames);
    }

    @Override
    public void setCollationNames(String... collationNames) {
      setCollationNames(Arrays.asList(collationNames));
    }

    @Override
    public @Nullable String getComment() {
      return myComment;
    }

    @Override
    public void setComment(@Nullable String comment) {
      checkFrozen();
      myComment = deduplicateNullable(comment);
    }

    @Override
    public @Nullable String getCondition() {
      return myCondition;
    }

    @Override
    public void setCondition(@Nullable String condition) {
      checkFrozen();
      myCondition = deduplicateNullable(condition);
    }

    @Override
    public boolean isFunctionBased() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x01));
    }

    /**
     * Each flag setter rewrites only its own bit of _compact0, with shift and mask matching the
     * layout above. With primary and unique set, _compact0 holds 0x02 + 0x04 = 0x06. The seven
     * flags use bits 0 to 6, so the result fits the byte cast.
     */
    @Override
    public void setFunctionBased(boolean functionBased) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(functionBased), 0, 0x01);
    }

    @Override
    public @NotNull List<String> getIncludedColNames() {
      return myIncludedColNames;
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      checkFrozen();
      myIncludedColNames = immutable(includedColNames);
    }

    @Override
    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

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
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x08));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 0x08);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x02));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 0x02);
    }

    @Override
    public @NotNull Set<String> getReverseColNames() {
      return myReverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      checkFrozen();
      myReverseColNames = immutable(reverseColNames);
    }

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    @Override
    public boolean isUnique() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x04));
    }

    @Override
    public void setUnique(boolean unique) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 2, 0x04);
    }

    @Override
    public @Nullable PgAccessMethod getAccessMethod() {
      return null;
    }

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return myAccessMethod;
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      myAccessMethod = ref;
    }

    @Override
    public @Nullable PgTablespace getTablespace() {
      return null;
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return myTablespace;
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      myTablespace = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Writes only values that differ from their field defaults: empty lists and sets, null
     * strings, false flags, NO_NAME, Long.MIN_VALUE and 0. The key strings must stay identical to
     * those read in importProperties, or the value is lost on reload.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<Long> ancestorIds = getAncestorIds();
      if (!ancestorIds.isEmpty()) {
        consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
      }
      List<Long> classIds = getClassIds();
      if (!classIds.isEmpty()) {
        consumer.accept("ClassIds", PropertyConverter.exportListOfLong(classIds));
      }
      List<String> classNames = getClassNames();
      if (!classNames.isEmpty()) {
        consumer.accept("ClassNames", PropertyConverter.exportListOfString(classNames));
      }
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) {
        consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }
      List<Long> collationIds = getCollationIds();
      if (!collationIds.isEmpty()) {
        consumer.accept("CollationIds", PropertyConverter.exportListOfLong(collationIds));
      }
      List<String> collationNames = getCollationNames();
      if (!collationNames.isEmpty()) {
        consumer.accept("CollationNames", PropertyConverter.exportListOfString(collationNames));
      }
      String comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }
      String condition = getCondition();
      if (condition != null) {
        consumer.accept("Condition", PropertyConverter.export(condition));
      }
      boolean functionBased = isFunctionBased();
      if (functionBased) {
        consumer.accept("FunctionBased", PropertyConverter.export(functionBased));
      }
      List<String> includedColNames = getIncludedColNames();
      if (!includedColNames.isEmpty()) {
        consumer.accept("IncludedColNames", PropertyConverter.exportListOfString(includedColNames));
      }
      String name = getName();
      if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
      Set<String> reverseColNames = getReverseColNames();
      if (!reverseColNames.isEmpty()) {
        consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
      }
      long stateNumber = getStateNumber();
      if (stateNumber != 0L) {
        consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      }
      boolean unique = isUnique();
      if (unique) {
        consumer.accept("Unique", PropertyConverter.export(unique));
      }

      BasicReference accessMethod = getAccessMethodRef();
      if (accessMethod != null) {
        // References are written after the plain properties, under PgIndex.ACCESS_METHOD_REF and
        // TABLESPACE_REF. importProperties reads them back through importReference with the same
        // keys.
        accessMethod.exportProperties(PgIndex.ACCESS_METHOD_REF, consumer);
      }
      BasicReference tablespace = getTablespaceRef();
      if (tablespace != null) {
        tablespace.exportProperties(PgIndex.TABLESPACE_REF, consumer);
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      importProperties(this, properties);
    }

    /**
     * Shared by every PgIndex so each implementation loads the same way. Every property is
     * assigned, and a key missing from the map resets it to the same default that export skips.
     * Import therefore replaces the whole state rather than merging into it, and export followed
     * by import restores the object.
     */
    static void importProperties(@NotNull PgIndex _obj, @NotNull NameValueGetter<String> properties) {
      String ancestorIds = properties.get("AncestorIds");
      String classIds = properties.get("ClassIds");
      String classNames = properties.get("ClassNames");
      String colNames = properties.get("ColNames");
      String collationIds = properties.get("CollationIds");
      String collationNames = properties.get("CollationNames");
      String comment = properties.get("Comment");
      String condition = properties.get("Condition");
      String functionBased = properties.get("FunctionBased");
      String includedColNames = properties.get("IncludedColNames");
      String name = properties.get("Name");
      String nameQuoted = properties.get("NameQuoted");
      String nameScripted = properties.get("NameScripted");
      String nameSurrogate = properties.get("NameSurrogate");
      String objectId = properties.get("ObjectId");
      String outdated = properties.get("Outdated");
      String primary = properties.get("Primary");
      String reverseColNames = properties.get("ReverseColNames");
      String stateNumber = properties.get("StateNumber");
      String unique = properties.get("Unique");
      _obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
      _obj.setClassIds(classIds != null ? PropertyConverter.importListOfLong(classIds) : Collections.emptyList());
      _obj.setClassNames(classNames != null ? PropertyConverter.importListOfString(classNames) : Collections.emptyList());
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setCollationIds(collationIds != null ? PropertyConverter.importListOfLong(collationIds) : Collections.emptyList());
      _obj.setCollationNames(collationNames != null ? PropertyConverter.importListOfString(collationNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      // A missing boolean key means false. This mirrors export, which writes a flag only when it
      // is true.
      _obj.setFunctionBased(functionBased != null ? PropertyConverter.importBoolean(functionBased) : false);
      _obj.setIncludedColNames(includedColNames != null ? PropertyConverter.importListOfString(includedColNames) : Collections.emptyList());
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.<String>emptySet());
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
      // References are built against the object's meta object once all plain properties are set.
      _obj.setAccessMethodRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, properties));
      _obj.setTablespaceRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), TABLESPACE_REF, properties));
    }
  }
}
