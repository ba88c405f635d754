package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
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

/**
 * Model implementation for ClickHouse; each element type is a nested class whose state lives in a
 * delegate and in the shared util.
 */
final class CHouseImplModel extends BaseModel implements CHouseModel{

  /**
   * A ClickHouse routine owned by the root, with arguments as its only child family.
   */
  static final class Routine extends BaseRegularElement<CHouseRoutine> implements CHouseRoutine {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parent, int delegateId) {
      super(parent, delegateId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owning family must belong to a Root; any other owner throws ClassCastException here.
      return (Root)getParentFamily().owner;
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
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family in order; with one family this yields exactly the arguments.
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

    /**
     * Checks only the argument family, so this matches whether getChildren() yields anything.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The surrogate part is included by default; pass false to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a routine compares as equal (0) instead of being ordered.
      if (!(other instanceof CHouseRoutine)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, ((CHouseRoutine)other));
    }

    @Override
    public @NotNull String identity(boolean withSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, withSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable java.lang.String _comment) {
      CHouseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isDeterministic() {
      return CHouseGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean _deterministic) {
      CHouseGeneratedModelUtil.setDeterministic(this, _deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return CHouseGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> _errors) {
      CHouseGeneratedModelUtil.setErrors(this, _errors);
    }

    public void setErrors(SourceError... _errors) {
      // Arrays.asList wraps the varargs array without copying, and the list has a fixed size.
      setErrors(Arrays.asList(_errors));
    }

    @Override
    public boolean isInvalid() {
      return CHouseGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean _invalid) {
      CHouseGeneratedModelUtil.setInvalid(this, _invalid);
    }

    @Override
    public boolean isObfuscated() {
      return CHouseGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _obfuscated) {
      CHouseGeneratedModelUtil.setObfuscated(this, _obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      // Always FUNCTION, whatever setRoutineKind was given.
      return DasRoutine.Kind.FUNCTION;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind _routine_kind) {
      // the routine kind is always FUNCTION, nothing to store
    }

    @Override
    public boolean isWithDebugInfo() {
      return CHouseGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _with_debug_info) {
      CHouseGeneratedModelUtil.setWithDebugInfo(this, _with_debug_info);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      CHouseRoot root = getRoot();
      return root != null? root.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CHouseArgument> getArguments() {
      return myArguments;
    }

    /**
     * Field initializers run after the super constructor, so this is still null while
     * super(parent, delegateId) executes.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Arguments are the only family; every other kind gives null.
      if (_kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public boolean isAggregate() {
      return getDelegate().isAggregate();
    }

    @Override
    public void setAggregate(boolean _aggregate) {
      // Returning early on an unchanged value keeps a no-op write from calling modifying(true).
      // The other setters below follow the same pattern.
      if (isAggregate() == _aggregate) return;
      // modifying(true) is called before the delegate changes, so it runs while the old value is
      // still stored.
      modifying(true);
      getDelegate().setAggregate(_aggregate);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // Renaming to the current name does nothing; a null name fails here because equals is called
      // on it.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, since handleRename needs the
      // previous value.
      final String oldName = getName();
      getDelegate().setName(_name);
      CHouseGeneratedModelUtil.handleRename(this, oldName);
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
  }

}
