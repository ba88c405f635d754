package com.intellij.database.dialects.cassandra.model;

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
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {
  
  
  /**
   * Model element for a Cassandra function inside a schema. Its only child family is the
   * arguments, and most scalar properties are read from and written to the delegate.
   */
  final static class Function extends BaseRegularElement<CassFunction> implements CassFunction {
  
    /**
     * The arguments family is owned by this function, and each id it hands out becomes a new
     * Argument bound to this function as owner.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, (owner, id) -> new Argument(owner, id));
  
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }
  
    private Function(@NotNull BaseFamily<Function> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }
  
    @NotNull
    @Override
    public Schema getParent() {
      // The cast assumes functions are only ever created in a family whose owner is a Schema; any
      // other owner fails here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }
  
    @NotNull
    @Override
    public BaseNamingFamily<Function> getParentFamily() {
      return (BaseNamingFamily<Function>)super.getParentFamily();
    }
  
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }
  
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((CassFunction) getDelegate()).exportProperties(_properties);
    }
  
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import does not mirror export: reading goes through the meta object's deserializer, while
      // writing is delegated to the delegate function.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren(this, kind);
    }
  
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattening all families yields only arguments, since getFamilies returns just that one
      // family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }
  
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }
  
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }
  
    public boolean hasChildren() {
      // True only when at least one argument exists.
      return !myArguments.isEmpty();
    }
  
    @Override
    @Nullable
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }
  
    @Override
    @Nullable
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }
  
    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }
  
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors(this);
    }
  
    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }
  
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not functions get order 0, so only functions are ordered against each
      // other as overloadables.
      if (!(other instanceof CassFunction)) {
        return 0;
      }
      else {
        return CassGeneratedModelUtil.getDisplayOrder(this, (BasicOverloadable)other);
      }
    }
  
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity(this, includingSurrogate);
    }
  
    @Override
    @NotNull
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }
  
    @Override
    @Nullable
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }
  
    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }
  
    @Override
    public boolean isDeterministic() {
      return CassGeneratedModelUtil.isDeterministic(this);
    }
  
    @Override
    public void setDeterministic(boolean deterministic) {
      CassGeneratedModelUtil.setDeterministic(this, deterministic);
    }
  
    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return CassGeneratedModelUtil.getErrors(this);
    }
  
    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      CassGeneratedModelUtil.setErrors(this, errors);
    }
  
    public void setErrors(SourceError... errors) {
      // Varargs convenience form; calling it with no errors passes an empty list and so clears the
      // errors.
      setErrors(Arrays.asList(errors));
    }
  
    @Override
    public boolean isInvalid() {
      return CassGeneratedModelUtil.isInvalid(this);
    }
  
    @Override
    public void setInvalid(boolean invalid) {
      CassGeneratedModelUtil.setInvalid(this, invalid);
    }
  
    @Override
    public boolean isObfuscated() {
      return CassGeneratedModelUtil.isObfuscated(this);
    }
  
    @Override
    public void setObfuscated(boolean obfuscated) {
      CassGeneratedModelUtil.setObfuscated(this, obfuscated);
    }
  
    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      // The kind is always FUNCTION regardless of any value passed to setRoutineKind.
      return DasRoutine.Kind.FUNCTION;
    }
  
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // the routine kind of a function is fixed
    }
  
    @Override
    public boolean isWithDebugInfo() {
      return CassGeneratedModelUtil.isWithDebugInfo(this);
    }
  
    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
  
    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
  
    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends CassArgument> getArguments() {
      return myArguments;
    }
  
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments are the only child kind, so every other kind has no family and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }
  
    @Override
    public boolean isCalledOnNullInput() {
      return ((CassFunction)getDelegate()).isCalledOnNullInput();
    }
  
    @Override
    public void setCalledOnNullInput(boolean calledOnNullInput) {
      // Every setter below follows the same order: return if the value is unchanged, so a no-op
      // marks nothing as modified, then call modifying(true) before the delegate changes.
      if (isCalledOnNullInput() == calledOnNullInput) return;
      modifying(true);
      ((CassFunction)getDelegate()).setCalledOnNullInput(calledOnNullInput);
    }
  
    @Override
    @Nullable
    public String getLanguage() {
      return ((CassFunction)getDelegate()).getLanguage();
    }
  
    @Override
    public void setLanguage(@Nullable String language) {
      // eq is used instead of equals because either language may be null.
      if (eq(getLanguage(), language)) return;
      modifying(true);
      ((CassFunction)getDelegate()).setLanguage(language);
    }
  
    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }
  
    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and
      // handleRename is not run.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is updated, because getName reads the
      // new value afterwards and handleRename needs the previous one.
      String oldName = getName();
      ((CassFunction)getDelegate()).setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }
  
    @Override
    public boolean isNameQuoted() {
      return ((CassFunction)getDelegate()).isNameQuoted();
    }
  
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CassFunction)getDelegate()).setNameQuoted(nameQuoted);
    }
  
    @Override
    public boolean isNameScripted() {
      return ((CassFunction)getDelegate()).isNameScripted();
    }
  
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CassFunction)getDelegate()).setNameScripted(nameScripted);
    }
  
    @Override
    public boolean isNameSurrogate() {
      return ((CassFunction)getDelegate()).isNameSurrogate();
    }
  
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CassFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }
  
    @Override
    public boolean isOutdated() {
      return ((CassFunction)getDelegate()).isOutdated();
    }
  
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CassFunction)getDelegate()).setOutdated(outdated);
    }
  
    @Override
    public int getSourceTextLength() {
      return ((CassFunction)getDelegate()).getSourceTextLength();
    }
  
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((CassFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
