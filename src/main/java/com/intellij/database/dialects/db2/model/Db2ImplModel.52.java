package com.intellij.database.dialects.db2.model;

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
import com.intellij.database.model.basic.BasicOverloadable;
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
  /**
   * Routine element backed by a delegate that holds the property values. Every setter follows one
   * pattern: return early when the value is unchanged, call modifying(true), then write the
   * delegate. Setting a value equal to the current one therefore never counts as a modification.
   */
  static final class ModuleRoutine extends BaseRegularElement<Db2ModuleRoutine> implements Db2ModuleRoutine {
    @Override
    public void setDeterministic(boolean deterministic) {
      if (isDeterministic() == deterministic) return;
      // modifying(true) runs before the delegate write, so the change is announced while the old
      // value is still in place.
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
      // The current value may be null, so the comparison goes through eq rather than calling
      // equals on it.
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
      var name = getNameImpl();
      return name;
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns before modifying(true), so assigning the same name neither marks the
      // element modified nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous name and afterwards only the new one can be read.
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
      // The index is keyed by object id, so the element is unregistered under its current id
      // before the delegate changes it and registered again afterwards. Swapping these steps would
      // leave a stale entry under the old id and none under the new one.
      Root database = (Root)getDatabase();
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
    public boolean isPublished() {
      return getDelegate().isPublished();
    }

    @Override
    public void setPublished(boolean published) {
      if (isPublished() == published) return;
      modifying(true);
      getDelegate().setPublished(published);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      var kind = getDelegate().getRoutineKind();
      return kind;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // The kind is non-null on both sides, so equals can be called on the current value directly.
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

  /**
   * Method of a DefType, whose only children are its arguments. Name, comment, error and flag
   * handling is routed through Db2GeneratedModelUtil.
   */
  static final class Method extends BaseRegularElement<Db2Method> implements Db2Method {
    /**
     * Arguments are kept in a family that tracks both position and name. It is the only family
     * this element owns, so every child is an argument.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.METHOD;
      return kind;
    }

    private Method(@NotNull BaseFamily<Method> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull DefType getParent() {
      // The owner of the parent family is cast to DefType. Placing a Method in a family owned by
      // anything else fails here with a ClassCastException.
      var parent = (DefType)getParentFamily().owner;
      return parent;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Method> getParentFamily() {
      // The constructor accepts any BaseFamily, but this cast requires the parent family to be a
      // naming and identifying family.
      var family = (BaseNamingIdentifyingFamily<Method>)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      var parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      final var result = Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // This flattens every family into one sequence, which with a single family is the argument
      // list in family order.
      var children = JBIterable.from(getFamilies()).flatten(Functions.id());
      return children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must match getFamilies(): one kind, ARGUMENT, for the one family myArguments.
      var kinds = Collections.singletonList(ObjectKind.ARGUMENT);
      return kinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      var families = Collections.singletonList(myArguments);
      return families;
    }

    public boolean hasChildren() {
      // True as soon as there is at least one argument. A method with no arguments reports no
      // children.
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
      // The no-argument identity includes the surrogate part, the same as identity(true).
      var identity = identity(true);
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      final var result = Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another Db2Method is ordered against this one. Any other element gets 0, so it is
     * treated as equal in display order.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof Db2Method)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(Db2Method)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      var result = Db2GeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      var result = Db2GeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      Db2GeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      var errors = Db2GeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs array is wrapped as a fixed-size list backed by that array. A call with no
     * arguments sets an empty error list.
     */
    public void setErrors(SourceError... errors) {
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
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      // With no def type there is no schema to reach, so null is returned instead of failing.
      final var defType = getDefType();
      return defType != null ? defType.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2Argument> getArguments() {
      final var arguments = myArguments;
      return arguments;
    }
  }
}
