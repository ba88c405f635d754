package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Wraps an OraPackage delegate. Each setter returns early when the value would not change, and
   * otherwise calls modifying(true) before writing to the delegate.
   */
  static final class Package extends BaseRegularElement<OraPackage> implements OraPackage {
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((OraPackage)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @NotNull
    public Set<Long> getDependsOnIds() {
      Set dependsOnIds = ((OraPackage)getDelegate()).getDependsOnIds();
      return dependsOnIds;
    }

    public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      // The early return covers only the case where both sets are empty. Non-empty sets are not
      // compared, so passing the current contents again still calls modifying(true) and replaces
      // the delegate's set.
      if (dependsOnIds.isEmpty() && getDependsOnIds().isEmpty()) return;
      modifying(true);
      ((OraPackage)getDelegate()).setDependsOnIds(dependsOnIds);
    }

    @Nullable
    public Level getDetailsLevel() {
      return ((OraPackage)getDelegate()).getDetailsLevel();
    }

    public void setDetailsLevel(@Nullable Level detailsLevel) {
      if (eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((OraPackage)getDelegate()).setDetailsLevel(detailsLevel);
    }

    @NotNull
    public List<SourceError> getErrors() {
      List errors = ((OraPackage)getDelegate()).getErrors();
      return errors;
    }

    public void setErrors(@Nullable List<SourceError> errors) {
      // Same rule as for dependsOnIds: only two empty lists count as no change. Any non-empty
      // list, even an equal one, is written through.
      if (errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((OraPackage)getDelegate()).setErrors(errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList gives a fixed-size list backed by the varargs array. Calling with no
      // arguments yields an empty list, which counts as no change when the current list is also
      // empty.
      setErrors(Arrays.asList(errors));
    }

    public boolean isInvalid() {
      return ((OraPackage)getDelegate()).isInvalid();
    }

    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((OraPackage)getDelegate()).setInvalid(invalid);
    }

    @Nullable
    public Date getModifiedTimestamp() {
      return ((OraPackage)getDelegate()).getModifiedTimestamp();
    }

    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((OraPackage)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the name before the delegate changes it, because handleRename receives the
      // previous name next to the renamed element.
      String oldName = getName();
      ((OraPackage)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((OraPackage)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((OraPackage)getDelegate()).setNameQuoted(quoted);
    }

    public boolean isNameScripted() {
      return ((OraPackage)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((OraPackage)getDelegate()).setNameScripted(scripted);
    }

    public boolean isNameSurrogate() {
      return ((OraPackage)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((OraPackage)getDelegate()).setNameSurrogate(surrogate);
    }

    public boolean isObfuscated() {
      return ((OraPackage)getDelegate()).isObfuscated();
    }

    public void setObfuscated(boolean obfuscated) {
      if (isObfuscated() == obfuscated) return;
      modifying(true);
      ((OraPackage)getDelegate()).setObfuscated(obfuscated);
    }

    public long getObjectId() {
      return ((OraPackage)getDelegate()).getObjectId();
    }

    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // Unregistering must happen before the delegate's id changes, since getObjectId() still
      // returns the old id only at that point. Registering afterwards reads the new id.
      Root database = (Root)getDatabase();
      // re-register the element in the id index under its new id
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraPackage)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    public boolean isOutdated() {
      return ((OraPackage)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraPackage)getDelegate()).setOutdated(outdated);
    }

    public int getSourceTextLength() {
      return ((OraPackage)getDelegate()).getSourceTextLength();
    }

    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((OraPackage)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    public boolean isWithDebugInfo() {
      return ((OraPackage)getDelegate()).isWithDebugInfo();
    }

    public void setWithDebugInfo(boolean withDebugInfo) {
      if (isWithDebugInfo() == withDebugInfo) return;
      modifying(true);
      ((OraPackage)getDelegate()).setWithDebugInfo(withDebugInfo);
    }
  }
}
