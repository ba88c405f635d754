package com.intellij.database.dialects.generic.model;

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

final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Routine element that stores its own properties in a delegate GenericRoutine and owns one child
   * family, its arguments. Each setter returns early when the value is unchanged, then calls
   * modifying(true), then writes to the delegate.
   */
  final static class Routine extends BaseRegularElement<GenericRoutine> implements GenericRoutine {
    /**
     * The only child family of a routine; it holds ARGUMENT elements created through
     * Argument::new, with this routine as the owner.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, Argument::new);
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> nFamily, int baseId) {
      super(nFamily, baseId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The cast relies on the owner of the family that holds this routine always being a Schema.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((GenericRoutine)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // reads from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family, which here means only the arguments.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // True only when the routine has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a routine compares as equal, so ordering only separates routines
      // from each other.
      if (!(other instanceof GenericRoutine)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(GenericRoutine)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return GenericGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean value) {
      GenericGeneratedModelUtil.setDeterministic(this, value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(
      @NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Passing no errors gives an empty list, which clears the errors.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      GenericGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      GenericGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      GenericGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GenericArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments are the only kind with a family; every other kind yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GenericRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(
      @Nullable String comment) {
      // The nullable comparison lets a null comment match a null comment, so an unchanged value
      // returns without calling modifying(true).
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(
      @NotNull String name) {
      // An unchanged name returns before modifying(true), so nothing is recorded as modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is written, so handleRename receives the
      // name the routine had before.
      String oldName = getName();
      ((GenericRoutine)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(
      boolean nameQuoted) {
      // The same early return keeps modifying(true) from being called when the flag does not
      // change.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(
      boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(
      boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(
      boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return ((GenericRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(
      @NotNull DasRoutine.Kind routineKind) {
      // Both values are non-null, so equals decides whether this is a real change.
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(
      int sourceTextLength) {
      // Calls modifying(true) only when the length actually differs from the stored one.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }

  }

}
