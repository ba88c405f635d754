package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * View element, which delegates its properties to the underlying MsView object
   * and holds its column, index and trigger families.
   */
  static final class View extends BaseRegularElement<MsView> implements MsView {
    /**
     * Columns and indices are positioning families, so their order is kept. Triggers use an
     * identifying family. Each family creates its children through the given constructor
     * reference.
     */
    private final BaseModel.BasePositioningNamingFamily<ViewColumn> myColumns =
      new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    private final BasePositioningNamingFamily<Index> myIndices =
      new BasePositioningNamingFamily<>(this, ObjectKind.INDEX, Index::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);

    @Override
    public boolean isInvalid() {
      return MsGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MsGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MsGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MsGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return MsGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      MsGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return MsGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MsGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MsGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      // This value is derived by MsGeneratedModelUtil and has no setter on the view.
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A view with no parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      // A view holds no keys, foreign keys or checks, so these getters share the NullFamily
      // singleton through a raw cast instead of owning families.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices_2() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN, INDEX and TRIGGER have families on a view. Any other kind, such as keys or
      // checks, gives null.
      return kind == ObjectKind.COLUMN ? myColumns : kind == ObjectKind.INDEX ? myIndices : kind == ObjectKind.TRIGGER ? myTriggers : null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Each setter compares with the current value first and returns on equality, so
      // modifying(true) is only signalled for an actual change. It is signalled before the
      // delegate is written.
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isEncrypted() {
      return getDelegate().isEncrypted();
    }

    @Override
    public void setEncrypted(boolean encrypted) {
      if (isEncrypted() == encrypted) return;
      modifying(true);
      getDelegate().setEncrypted(encrypted);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // The call is skipped only when both the new and the current lists are empty. Any other
      // call, even with an equal non-empty list, marks the element modified and replaces the
      // delegate's list.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs form wraps the array with Arrays.asList and goes through the same skip check.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Equal names return early, so handleRename and modifying(true) only run on a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // Read the old name before the delegate is updated, because handleRename needs the name the
      // element had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database) getDatabase();
      // Unregister under the current id before the delegate changes, and register only after it.
      // Otherwise the index keeps a stale entry under the old id, or cannot find the entry to
      // remove.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
      public @NotNull ModFamily getIndices() {
          // This returns the same index family object as getIndices_2.
          return getIndices_2();
      }
  }

}
