package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Model element that forwards every property to its delegate. Each setter returns early when the
   * value is unchanged, so modifying(true) runs only for a real change and always before the
   * delegate is written.
   */
  static final class ObjectType extends BaseModel.BaseRegularElement<OraObjectType> implements OraObjectType {

    @Override
    public @Nullable Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level _detailsLevel) {
      // A level equal to the current one, as judged by eq, leaves the element unmodified.
      if (eq(getDetailsLevel(), _detailsLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(_detailsLevel);
    }


    @Override
    public @NotNull List<SourceError> getErrors() {
      return getDelegate().getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> _errors) {
      // The early return happens only when both lists are empty, so two equal non-empty lists
      // still count as a change.
      if (_errors.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      getDelegate().setErrors(_errors);
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the varargs array. Calling this with no
     * arguments passes an empty list, which is a no-op if there are no errors yet.
     */
    public void setErrors(SourceError... _errors) {
      setErrors(Arrays.asList(_errors));
    }

    @Override
    public boolean isFinal() {
      return getDelegate().isFinal();
    }

    @Override
    public void setFinal(boolean _final) {
      if (isFinal() == _final) return;
      modifying(true);
      getDelegate().setFinal(_final);
    }


    @Override
    public boolean isIncomplete() {
      return getDelegate().isIncomplete();
    }

    @Override
    public void setIncomplete(boolean _incomplete) {
      if (isIncomplete() == _incomplete) return;
      modifying(true);
      getDelegate().setIncomplete(_incomplete);
    }


    @Override
    public boolean isInstantiable() {
      return getDelegate().isInstantiable();
    }

    @Override
    public void setInstantiable(boolean _instantiable) {
      if (isInstantiable() == _instantiable) return;
      modifying(true);
      getDelegate().setInstantiable(_instantiable);
    }


    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean _invalid) {
      if (isInvalid() == _invalid) return;
      modifying(true);
      getDelegate().setInvalid(_invalid);
    }


    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date _modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), _modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(_modifiedTimestamp);
    }


    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Equality is case-sensitive, so a rename that only changes letter case still counts as a
      // change and triggers handleRename.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs it and
      // getName() would return the new name afterwards.
      String oldName = getName();
      getDelegate().setName(_name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }


    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }


    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }


    @Override
    public boolean isObfuscated() {
      return getDelegate().isObfuscated();
    }

    @Override
    public void setObfuscated(boolean _obfuscated) {
      if (isObfuscated() == _obfuscated) return;
      modifying(true);
      getDelegate().setObfuscated(_obfuscated);
    }


    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _objectId) {
      if (getObjectId() == _objectId) return;
      modifying(true);
      // The cast assumes getDatabase() is a Root; any other type throws ClassCastException after
      // modifying(true) has already run.
      Root database = (Root)getDatabase();
      // re-register this element in the id index under its new object id
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      // The old id must be unregistered before the delegate changes, because getObjectId() returns
      // the new id afterwards; reversing the order would leave the element indexed under the stale
      // id.
      getDelegate().setObjectId(_objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }


    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }


    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int _sourceTextLength) {
      if (getSourceTextLength() == _sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(_sourceTextLength);
    }


    @Override
    public @Nullable String getSuperObjectName() {
      return getDelegate().getSuperObjectName();
    }

    @Override
    public void setSuperObjectName(@Nullable String _superObjectName) {
      if (eq(getSuperObjectName(), _superObjectName)) return;
      modifying(true);
      getDelegate().setSuperObjectName(_superObjectName);
    }


    @Override
    public @Nullable String getSuperSchemaName() {
      return getDelegate().getSuperSchemaName();
    }

    @Override
    public void setSuperSchemaName(@Nullable String _superSchemaName) {
      if (eq(getSuperSchemaName(), _superSchemaName)) return;
      modifying(true);
      getDelegate().setSuperSchemaName(_superSchemaName);
    }


    @Override
    public boolean isWithDebugInfo() {
      return getDelegate().isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean _withDebugInfo) {
      if (isWithDebugInfo() == _withDebugInfo) return;
      modifying(true);
      getDelegate().setWithDebugInfo(_withDebugInfo);
    }

  }
}
