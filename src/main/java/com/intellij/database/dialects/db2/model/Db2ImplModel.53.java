package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.RoutineSqlAccess;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * A routine element whose state lives in the delegate, with getters reading straight from it.
   * Its only child family is its arguments.
   */
  static final class Method extends BaseRegularElement<Db2Method> implements Db2Method {
    /**
     * Arguments are kept in a positioning family owned by this method and created through
     * Argument::new.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only ARGUMENT has a family here; every other kind returns null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public boolean isAllowParallel() {
      return getDelegate().isAllowParallel();
    }

    @Override
    public void setAllowParallel(boolean allowParallel) {
      // Every setter follows this order: return early when the value is unchanged, call
      // modifying(true), then write to the delegate. Skipping the check would call modifying(true)
      // even when nothing changed. Writing first would put the new value in the delegate before
      // modifying(true) runs.
      if (isAllowParallel() == allowParallel) return;
      modifying(true);
      getDelegate().setAllowParallel(allowParallel);
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      if (isAutoCreated() == autoCreated) return;
      modifying(true);
      getDelegate().setAutoCreated(autoCreated);
    }

    @Override
    public @Nullable Db2CommitOnReturnPolicy getCommitOnReturn() {
      return getDelegate().getCommitOnReturn();
    }

    @Override
    public void setCommitOnReturn(@Nullable Db2CommitOnReturnPolicy commitOnReturn) {
      // Nullable values are compared through eq; booleans, ints and longs use ==.
      if (eq(getCommitOnReturn(), commitOnReturn)) return;
      modifying(true);
      getDelegate().setCommitOnReturn(commitOnReturn);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;
      modifying(true);
      getDelegate().setDeterministic(deterministic);
    }

    @Override
    public int getDynamicResultSets() {
      return getDelegate().getDynamicResultSets();
    }

    @Override
    public void setDynamicResultSets(int dynamicResultSets) {
      if (getDynamicResultSets() == dynamicResultSets) return;
      modifying(true);
      getDelegate().setDynamicResultSets(dynamicResultSets);
    }

    @Override
    public boolean isExternal() {
      return getDelegate().isExternal();
    }

    @Override
    public void setExternal(boolean external) {
      if (isExternal() == external) return;
      modifying(true);
      getDelegate().setExternal(external);
    }

    @Override
    public boolean isExternalAction() {
      return getDelegate().isExternalAction();
    }

    @Override
    public void setExternalAction(boolean externalAction) {
      if (isExternalAction() == externalAction) return;
      modifying(true);
      getDelegate().setExternalAction(externalAction);
    }

    @Override
    public @Nullable String getExternalName() {
      return getDelegate().getExternalName();
    }

    @Override
    public void setExternalName(@Nullable String externalName) {
      if (eq(getExternalName(), externalName)) return;
      modifying(true);
      getDelegate().setExternalName(externalName);
    }

    @Override
    public boolean isFenced() {
      return getDelegate().isFenced();
    }

    @Override
    public void setFenced(boolean fenced) {
      if (isFenced() == fenced) return;
      modifying(true);
      getDelegate().setFenced(fenced);
    }

    @Override
    public boolean isFinalCall() {
      return getDelegate().isFinalCall();
    }

    @Override
    public void setFinalCall(boolean finalCall) {
      if (isFinalCall() == finalCall) return;
      modifying(true);
      getDelegate().setFinalCall(finalCall);
    }

    @Override
    public @Nullable String getLanguage() {
      return getDelegate().getLanguage();
    }

    @Override
    public void setLanguage(@Nullable String language) {
      if (eq(getLanguage(), language)) return;
      modifying(true);
      getDelegate().setLanguage(language);
    }

    @Override
    public @NotNull String getName() {
      // The name comes from getNameImpl rather than straight from the delegate, unlike the other
      // getters.
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so it neither marks the element modified nor
      // triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // Capture the old name before the delegate overwrites it; handleRename is given both this
      // element and the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      // Rename handling runs after the new name is stored, so it sees the element already carrying
      // its new name.
      Db2GeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable Db2NullInputAction getNullInputAction() {
      return getDelegate().getNullInputAction();
    }

    @Override
    public void setNullInputAction(@Nullable Db2NullInputAction nullInputAction) {
      if (eq(getNullInputAction(), nullInputAction)) return;
      modifying(true);
      getDelegate().setNullInputAction(nullInputAction);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The id is also the key in the root's index, so changing it has to move the index entry
      // too. An equal id returns early, so the index is left untouched.
      if (getObjectId() == objectId) return;
      modifying(true);
      // This cast assumes the owning database is this model's Root; any other type throws
      // ClassCastException here.
      Root root = (Root)getDatabase();
      // Unregister under the current id before the delegate changes it. After the write, the old
      // key can no longer be recovered, and the entry would stay behind under the stale id.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Re-register only after the write, so the entry is keyed by the new id read back from the
      // delegate.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public boolean isOverriding() {
      return getDelegate().isOverriding();
    }

    @Override
    public void setOverriding(boolean overriding) {
      if (isOverriding() == overriding) return;
      modifying(true);
      getDelegate().setOverriding(overriding);
    }

    @Override
    public @Nullable Db2ParameterStyle getParameterStyle() {
      return getDelegate().getParameterStyle();
    }

    @Override
    public void setParameterStyle(@Nullable Db2ParameterStyle parameterStyle) {
      if (eq(getParameterStyle(), parameterStyle)) return;
      modifying(true);
      getDelegate().setParameterStyle(parameterStyle);
    }

    @Override
    public @Nullable Db2ProgramType getProgramType() {
      return getDelegate().getProgramType();
    }

    @Override
    public void setProgramType(@Nullable Db2ProgramType programType) {
      if (eq(getProgramType(), programType)) return;
      modifying(true);
      getDelegate().setProgramType(programType);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return getDelegate().getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // The stored kind is non-null, so equals is called on it rather than on the argument.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      getDelegate().setRoutineKind(routineKind);
    }

    @Override
    public @Nullable Db2SavepointLevel getSavepointLevel() {
      return getDelegate().getSavepointLevel();
    }

    @Override
    public void setSavepointLevel(@Nullable Db2SavepointLevel savepointLevel) {
      if (eq(getSavepointLevel(), savepointLevel)) return;
      modifying(true);
      getDelegate().setSavepointLevel(savepointLevel);
    }

    @Override
    public int getScratchpadSize() {
      return getDelegate().getScratchpadSize();
    }

    @Override
    public void setScratchpadSize(int scratchpadSize) {
      if (getScratchpadSize() == scratchpadSize) return;
      modifying(true);
      getDelegate().setScratchpadSize(scratchpadSize);
    }

    @Override
    public boolean isSecured() {
      return getDelegate().isSecured();
    }

    @Override
    public void setSecured(boolean secured) {
      if (isSecured() == secured) return;
      modifying(true);
      getDelegate().setSecured(secured);
    }

    @Override
    public boolean isSelfAsResult() {
      return getDelegate().isSelfAsResult();
    }

    @Override
    public void setSelfAsResult(boolean selfAsResult) {
      if (isSelfAsResult() == selfAsResult) return;
      modifying(true);
      getDelegate().setSelfAsResult(selfAsResult);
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
    public @Nullable String getSpecificName() {
      return getDelegate().getSpecificName();
    }

    @Override
    public void setSpecificName(@Nullable String specificName) {
      if (eq(getSpecificName(), specificName)) return;
      modifying(true);
      getDelegate().setSpecificName(specificName);
    }

    @Override
    public @Nullable RoutineSqlAccess getSqlAccess() {
      return getDelegate().getSqlAccess();
    }

    @Override
    public void setSqlAccess(@Nullable RoutineSqlAccess sqlAccess) {
      if (eq(getSqlAccess(), sqlAccess)) return;
      modifying(true);
      getDelegate().setSqlAccess(sqlAccess);
    }

    @Override
    public boolean isThreadSafe() {
      return getDelegate().isThreadSafe();
    }

    @Override
    public void setThreadSafe(boolean threadSafe) {
      if (isThreadSafe() == threadSafe) return;
      modifying(true);
      getDelegate().setThreadSafe(threadSafe);
    }

    @Override
    public boolean isWithDbInfo() {
      return getDelegate().isWithDbInfo();
    }

    @Override
    public void setWithDbInfo(boolean withDbInfo) {
      if (isWithDbInfo() == withDbInfo) return;
      modifying(true);
      getDelegate().setWithDbInfo(withDbInfo);
    }
  }
}
