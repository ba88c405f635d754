package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2CommitOnReturnPolicy;
import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ParameterStyle;
import com.intellij.database.dialects.db2.model.properties.Db2ProgramType;
import com.intellij.database.dialects.db2.model.properties.Db2SavepointLevel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.RoutineSqlAccess;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class Routine extends BaseRegularElement<Db2Routine> implements Db2Routine {

    @Override
    public void setExternalAction(boolean externalAction) {
      // Every setter in this class returns early when the value is unchanged, so modifying(true)
      // runs only for a real change, and always before the delegate is written.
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
      // eq() is used for nullable values, so setting null over null is a no-op.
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
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // getName() is @NotNull, so equals() is used here; the nullable properties use eq() instead.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // it and getName() returns the new name afterwards.
      String oldName = getName();
      getDelegate().setName(name);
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
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the model index in sync with the new object id
      Root database = (Root)getDatabase();
      // Unregister before the delegate changes, while getObjectId() still returns the old id;
      // doing it afterwards would leave the old id mapped to this element in the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // This reads the id back after the delegate update, so the element is registered under the
      // new id only.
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

  static final class ModuleRoutine extends BaseRegularElement<Db2ModuleRoutine> implements Db2ModuleRoutine {

    private ModuleRoutine(@NotNull BaseFamily<ModuleRoutine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Module getParent() {
      // This assumes the owning family always belongs to a Module; any other owner makes the cast
      // throw ClassCastException.
      return (Module)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ModuleRoutine> getParentFamily() {
      // This narrows the inherited family type and assumes it was built as a naming-identifying
      // family.
      return (BaseNamingIdentifyingFamily<ModuleRoutine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must stay aligned with getFamilies() and familyOf(): ARGUMENT is the only kind and
      // myArguments the only family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren() flattens this list, so the arguments are the only children a module routine
      // exposes.
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // This is true as soon as at least one argument exists.
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-arg form accepts surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of a different type return 0, so they are not ordered relative to this routine.
      if (!(other instanceof Db2ModuleRoutine)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2ModuleRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean acceptSurrogate) {
      return Db2GeneratedModelUtil.identity(this, acceptSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    /**
     * Unlike the delegate-backed setters, the comment, errors and flag setters below go through
     * Db2GeneratedModelUtil, with no equality check or modifying(true) in this class.
     */
    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return Db2GeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Arrays.asList gives a fixed-size list backed by the varargs array; calling with no
      // arguments passes an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      Db2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      Db2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // A module routine reports the same ROUTINE kind as a schema-level routine.
      return ObjectKind.ROUTINE;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      Db2Module module = getModule();
      // This returns null when the routine has no module.
      return module == null ? null: module.getSchema();
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2Argument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectKind) {
      // Any kind other than ARGUMENT has no family here and yields null.
      if (objectKind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    /**
     * This field initializer runs only after the BaseRegularElement constructor returns, so
     * myArguments is still null during that constructor.
     */
    private final BasePositioningNamingFamily<Argument> myArguments =
      new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);


    @Override
    public boolean isAllowParallel() {
      return getDelegate().isAllowParallel();
    }

    @Override
    public void setAllowParallel(boolean allowParallel) {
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
      if (eq(getCommitOnReturn(), commitOnReturn)) return;
      modifying(true);
      getDelegate().setCommitOnReturn(commitOnReturn);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

  }
}
