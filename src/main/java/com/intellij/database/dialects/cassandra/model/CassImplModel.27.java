package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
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
   * An aggregate routine owned by a schema. Its stored properties live in the delegate, and the
   * derived ones such as names, comments and errors are computed by CassGeneratedModelUtil.
   */
  static final class Aggregate extends BaseModel.BaseRegularElement<CassAggregate> implements CassAggregate {
    /**
     * Arguments are kept in a positioning naming family of ARGUMENT kind, so they have an order as
     * well as names. New entries are built with Argument::new. This is the only child family, so
     * getFamilyKinds, getFamilies, familyOf and hasChildren must all change together if another is
     * added.
     */
    private final BaseModel.BasePositioningNamingFamily<Argument> myArguments = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.AGGREGATE;
    }

    private Aggregate(final @NotNull BaseFamily<Aggregate> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owning family's owner is expected to be a Schema. An aggregate placed under any other
      // owner fails this cast.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Aggregate> getParentFamily() {
      return (BaseNamingFamily<Aggregate>) super.getParentFamily();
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
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of every family, visited in the order getFamilies returns the
      // families.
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
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes surrogate information, the same as calling identity(true).
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another aggregate is ranked against this one; any other element kind gets 0, meaning no
     * preferred order.
     */
    public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
      if (!(other instanceof CassAggregate)) {
        return 0;
      }
      return CassGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(CassAggregate)other);
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(final @Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return CassGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(final boolean deterministic) {
      CassGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return CassGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(final @NotNull List<SourceError> errors) {
      CassGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Arrays.asList wraps the given array without copying it, so the list passed on stays backed
     * by that array.
     */
    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return CassGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid) {
      CassGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CassGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated) {
      CassGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return CassGeneratedModelUtil.getRoutineKind(this);
    }

    @Override
    public void setRoutineKind(final @NotNull DasRoutine.Kind routineKind) {
      CassGeneratedModelUtil.setRoutineKind(this, routineKind);
    }

    @Override
    public boolean isWithDebugInfo() {
      return CassGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(final boolean withDebugInfo) {
      CassGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the parent schema.
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassArgument> getArguments() {
      return myArguments;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(final @NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT gives null, because this element owns no other families.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public @Nullable String getFinalFunc() {
      return getDelegate().getFinalFunc();
    }

    @Override
    public void setFinalFunc(final @Nullable String finalFunc) {
      // Setters share one rule: an unchanged value returns before modifying(true), so writing the
      // current value never marks the element as changed. eq compares values that may be null.
      if (eq(getFinalFunc(), finalFunc)) return;
      modifying(true);
      getDelegate().setFinalFunc(finalFunc);
    }

    @Override
    public @Nullable String getInitCond() {
      return getDelegate().getInitCond();
    }

    @Override
    public void setInitCond(final @Nullable String initCond) {
      if (eq(getInitCond(), initCond)) return;
      modifying(true);
      getDelegate().setInitCond(initCond);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String name) {
      // The old name is captured before the delegate is updated so that handleRename receives the
      // previous value; modifying(true) runs before the write, and an equal name returns early so
      // nothing is marked modified.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }

    @Override
    public @Nullable String getStateFunc() {
      return getDelegate().getStateFunc();
    }

    @Override
    public void setStateFunc(final @Nullable String stateFunc) {
      if (eq(getStateFunc(), stateFunc)) return;
      modifying(true);
      getDelegate().setStateFunc(stateFunc);
    }

    @Override
    public @NotNull DataType getStateType() {
      return getDelegate().getStateType();
    }

    @Override
    public void setStateType(final @NotNull DataType stateType) {
      // DataType is compared with equals, so an equal but different instance does not count as a
      // change.
      if (getStateType().equals(stateType)) return;
      modifying(true);
      getDelegate().setStateType(stateType);
    }
  }
}
