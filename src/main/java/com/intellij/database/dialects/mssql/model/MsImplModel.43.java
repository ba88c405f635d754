package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("deprecation")
final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Table model element that wraps an MsTable delegate. Getters read through to the delegate.
   * Setters return early when the value is unchanged, otherwise call modifying(true) before
   * writing, so a no-op write never marks the element modified.
   */
  final static class Table extends BaseRegularElement<MsTable> implements MsTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BasePositioningNamingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<Check>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<DefaultConstraint> myDefaultConstraints;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsCheck> getChecks_2() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MsTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints() {
      return myDefaultConstraints;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MsIndex> getIndices_2() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsKey> getKeys_2() {
      return myKeys;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers() {
      return myTriggers;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.DEFAULT) return myDefaultConstraints;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    /**
     * Returns the same family as getChecks_2, so both accessors always see the same checks.
     */
    @NotNull
    @Override
    public ModNamingFamily getChecks() {
      return getChecks_2();
    }

    @Nullable
    @Override
    public String getComment() {
      return ((MsTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) return;
      modifying(true);
      ((MsTable)getDelegate()).setComment(value);
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return ((MsTable)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date value) {
      if (eq(getCreatedTimestamp(), value)) return;
      modifying(true);
      ((MsTable)getDelegate()).setCreatedTimestamp(value);
    }

    @NotNull
    @Override
    public List<NameValueType> getExtendedProperties() {
      return ((MsTable)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> value) {
      // Only an empty-to-empty replacement is skipped; any non-empty list, even one equal to the
      // current list, still marks the element modified.
      if (value.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      ((MsTable)getDelegate()).setExtendedProperties(value);
    }

    @Override
    public void setExtendedProperties(NameValueType... value) {
      // Arrays.asList is a fixed-size view over the varargs array, not a copy.
      setExtendedProperties(Arrays.asList(value));
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return ((MsTable)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date value) {
      if (eq(getModifiedTimestamp(), value)) return;
      modifying(true);
      ((MsTable)getDelegate()).setModifiedTimestamp(value);
    }

    @NotNull
    @Override
    public String identity(boolean isSurrogate) {
      return MsGeneratedModelUtil.identity(this, isSurrogate);
    }

    @Override
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MsTable gets a computed order; any other element compares as 0.
      return other instanceof MsTable ? MsGeneratedModelUtil.getDisplayOrder(this, (MsTable)other) : 0;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // Captured after the equality check but before the delegate write, so handleRename receives
      // the previous name.
      String oldValue = getName();
      ((MsTable)getDelegate()).setName(value);
      MsGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public long getObjectId() {
      return ((MsTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      // Skipping equal ids also avoids a needless unregister and register cycle in the database
      // index.
      if (getObjectId() == value) return;
      modifying(true);
      // re-register the element in the database id index under its new id
      Database database = (Database)getDatabase();
      // Unregister before the delegate changes, while getObjectId() still returns the old id;
      // afterwards the old entry could no longer be found and would stay in the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsTable)getDelegate()).setObjectId(value);
      // This now reads the new id from the delegate, so the element is indexed only under the new
      // value.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MsTable)getDelegate()).setOutdated(value);
    }

    @NotNull
    @Override
    public ModNamingFamily getKeys() {
      return getKeys_2();
    }

    @NotNull
    @Override
    public ModFamily getIndices() {
      return getIndices_2();
    }

    @Override
    public boolean isSystem() {
      return MsGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean value) {
      MsGeneratedModelUtil.setSystem(this, value);
    }

    @Override
    public boolean isTemporary() {
      return MsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      MsGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A detached table with no parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }
  }

}
