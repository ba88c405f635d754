package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMethod;
import com.intellij.database.dialects.oracle.model.properties.OraMatViewRefreshMode;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Materialized view element that keeps its state in the delegate. Every setter returns early
   * when the value is unchanged, so no modification is recorded. Otherwise it calls
   * modifying(true) before writing through to the delegate.
   */
  static final class MatView extends BaseRegularElement<OraMatView> implements OraMatView {
    @Override
    public void setErrors(@Nullable List<SourceError> errors) {
      // Only the case where both the current and the new list are empty is skipped. Any non-empty
      // list counts as a change even if it holds the same errors.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(errors);
    }

    /**
     * With no arguments this passes an empty list, which is a no-op when there are no current
     * errors. The list from Arrays.asList is a fixed-size view over the given array.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid()==invalid) return;
      modifying(true);
      getDelegate().setInvalid(invalid);
    }

    @Override
    public boolean isModifiable() {
      return getDelegate().isModifiable();
    }

    @Override
    public void setModifiable(boolean modifiable) {
      if (isModifiable()==modifiable) return;
      modifying(true);
      getDelegate().setModifiable(modifiable);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      // Nullable values are compared with eq rather than equals, so either side may be null here.
      if (OraImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is renamed, so handleRename sees the name
      // that was in effect before the change. Reading it after the write would yield the new name.
      String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted()==nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted()==nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate()==nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isObfuscated() {
      return getDelegate().isObfuscated();
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      if (isObfuscated()==obfuscated) return;
      modifying(true);
      getDelegate().setObfuscated(obfuscated);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The id is compared as a primitive long, so equal ids skip the index update entirely.
      if (getObjectId() == objectId) return;
      modifying(true);
      // the root index is keyed by object id, so the element is re-registered under the new id
      Root database = (Root)getDatabase();
      //noinspection SuspiciousMethodCalls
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
      if (isOutdated()==outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public boolean isPrebuilt() {
      return getDelegate().isPrebuilt();
    }

    @Override
    public void setPrebuilt(boolean prebuilt) {
      if (isPrebuilt()==prebuilt) return;
      modifying(true);
      getDelegate().setPrebuilt(prebuilt);
    }

    @Override
    public @NotNull OraMatViewRefreshMethod getRefreshMethod() {
      return getDelegate().getRefreshMethod();
    }

    @Override
    public void setRefreshMethod(@NotNull OraMatViewRefreshMethod refreshMethod) {
      if (getRefreshMethod().equals(refreshMethod)) return;
      modifying(true);
      getDelegate().setRefreshMethod(refreshMethod);
    }

    @Override
    public @NotNull OraMatViewRefreshMode getRefreshMode() {
      return getDelegate().getRefreshMode();
    }

    @Override
    public void setRefreshMode(@NotNull OraMatViewRefreshMode refreshMode) {
      if (getRefreshMode().equals(refreshMode)) return;
      modifying(true);
      getDelegate().setRefreshMode(refreshMode);
    }

    @Override
    public @Nullable String getRowTypeObjectName() {
      return getDelegate().getRowTypeObjectName();
    }

    @Override
    public void setRowTypeObjectName(@Nullable String rowTypeObjectName) {
      if (OraImplModel.eq(getRowTypeObjectName(), rowTypeObjectName)) return;
      modifying(true);
      getDelegate().setRowTypeObjectName(rowTypeObjectName);
    }

    @Override
    public @Nullable String getRowTypeSchemaName() {
      return getDelegate().getRowTypeSchemaName();
    }

    @Override
    public void setRowTypeSchemaName(@Nullable String rowTypeSchemaName) {
      if (OraImplModel.eq(getRowTypeSchemaName(), rowTypeSchemaName)) return;
      modifying(true);
      getDelegate().setRowTypeSchemaName(rowTypeSchemaName);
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
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem()==system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public @Nullable String getTablespaceName() {
      return getDelegate().getTablespaceName();
    }

    @Override
    public void setTablespaceName(@Nullable String tablespaceName) {
      if (OraImplModel.eq(getTablespaceName(), tablespaceName)) return;
      modifying(true);
      getDelegate().setTablespaceName(tablespaceName);
    }

    @Override
    public boolean isWithDebugInfo() {
      return getDelegate().isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      if (isWithDebugInfo()==withDebugInfo) return;
      modifying(true);
      getDelegate().setWithDebugInfo(withDebugInfo);
    }

  }
}
