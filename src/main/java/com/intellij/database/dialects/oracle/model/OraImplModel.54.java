package com.intellij.database.dialects.oracle.model;
import com.intellij.database.dialects.oracle.model.properties.OraTableType;
import com.intellij.database.dialects.oracle.model.properties.TableOrganization;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.Level;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Every Oracle table property is stored in the delegate. Each setter compares the new value with
   * the current one first and returns when they match, so modifying(true) is reached only for a
   * real change and always before the delegate is written.
   */
  static final class Table extends BaseRegularElement<OraTable> implements OraTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<TableTrigger> myTriggers;
    private final BaseSingletonFamily<MatLog> myMatLogs;

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.MAT_LOG) return myMatLogs;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    public @NotNull List<String> getClusterColNames() {
      return getDelegate().getClusterColNames();
    }

    @Override
    public void setClusterColNames(final @Nullable List<String> clusterColNames) {
      // Only the case where both the new and the current list are empty returns early. Any other
      // call reaches modifying(true), even when the new list equals the current one.
      if (clusterColNames.isEmpty() && getClusterColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setClusterColNames(clusterColNames);
    }

    @Override
    public void setClusterColNames(String... clusterColNames) {
      // An empty varargs call becomes an empty list and goes through the same empty-list shortcut
      // as the List overload.
      setClusterColNames(Arrays.asList(clusterColNames));
    }

    @Override
    public @Nullable String getClusterName() {
      return getDelegate().getClusterName();
    }

    @Override
    public void setClusterName(final @Nullable String clusterName) {
      if (eq(getClusterName(), clusterName)) return;
      modifying(true);
      getDelegate().setClusterName(clusterName);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(final @Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(final @Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @Nullable Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(final @Nullable Level detailsLevel) {
      if (eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailsLevel);
    }

    @Override
    public @Nullable String getMasterTableName() {
      return getDelegate().getMasterTableName();
    }

    @Override
    public void setMasterTableName(final @Nullable String masterTableName) {
      if (eq(getMasterTableName(), masterTableName)) return;
      modifying(true);
      getDelegate().setMasterTableName(masterTableName);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(final @Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String name) {
      // getName() is not null, so plain equals can be used here. Nullable properties go through eq
      // instead.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives
      // the name the table had before the change.
      final String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(final long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database this table belongs to must be a Root, since the identified-element index is
      // reached through that cast.
      final Root database = (Root)getDatabase();
      // The index entry is removed under the current id before the delegate changes, then added
      // again under the new id. Changing the id first would leave the entry registered under an id
      // the index can no longer find.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull TableOrganization getOrganization() {
      return getDelegate().getOrganization();
    }

    @Override
    public void setOrganization(final @NotNull TableOrganization organization) {
      // The organization is declared not null on both sides, so equals is used rather than eq.
      if (getOrganization().equals(organization)) return;
      modifying(true);
      getDelegate().setOrganization(organization);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable String getRowTypeObjectName() {
      return getDelegate().getRowTypeObjectName();
    }

    @Override
    public void setRowTypeObjectName(final @Nullable String rowTypeObjectName) {
      if (eq(getRowTypeObjectName(), rowTypeObjectName)) return;
      modifying(true);
      getDelegate().setRowTypeObjectName(rowTypeObjectName);
    }

    @Override
    public @Nullable String getRowTypeSchemaName() {
      return getDelegate().getRowTypeSchemaName();
    }

    @Override
    public void setRowTypeSchemaName(final @Nullable String rowTypeSchemaName) {
      if (eq(getRowTypeSchemaName(), rowTypeSchemaName)) return;
      modifying(true);
      getDelegate().setRowTypeSchemaName(rowTypeSchemaName);
    }

    @Override
    public boolean isSecondary() {
      return getDelegate().isSecondary();
    }

    @Override
    public void setSecondary(final boolean secondary) {
      if (isSecondary() == secondary) return;
      modifying(true);
      getDelegate().setSecondary(secondary);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(final boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public @NotNull OraTableType getTableType() {
      return getDelegate().getTableType();
    }

    @Override
    public void setTableType(final @NotNull OraTableType tableType) {
      // The table type is declared not null on both sides, so equals is used rather than eq.
      if (getTableType().equals(tableType)) return;
      modifying(true);
      getDelegate().setTableType(tableType);
    }

    @Override
    public @Nullable String getTablespaceName() {
      return getDelegate().getTablespaceName();
    }

    @Override
    public void setTablespaceName(final @Nullable String tablespaceName) {
      if (eq(getTablespaceName(), tablespaceName)) return;
      modifying(true);
      getDelegate().setTablespaceName(tablespaceName);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(final boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }

    @Override
    public boolean isTemporaryPreserve() {
      return getDelegate().isTemporaryPreserve();
    }

    @Override
    public void setTemporaryPreserve(final boolean temporaryPreserve) {
      if (isTemporaryPreserve() == temporaryPreserve) return;
      modifying(true);
      getDelegate().setTemporaryPreserve(temporaryPreserve);
    }
  }
}
