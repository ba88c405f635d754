package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteFunctionType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicOverloadable;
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

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * A routine element whose own properties live in the delegate, with arguments as its only child
   * family.
   */
  static final class Routine extends BaseRegularElement<SqliteRoutine> implements SqliteRoutine {
    /**
     * Arguments keep both position and name; Argument::new builds each entry of this family.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    /**
     * The constructor is private, so routines are created only from within SqliteImplModel.
     */
    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owning family must belong to a Root; any other owner fails this cast.
     */
    @Override
    public @NotNull Root getParent() {
      return (Root)getParentFamily().owner;
    }

    /**
     * Routines are expected to sit in a naming family; the cast fails otherwise.
     */
    @Override
    public @NotNull BaseNamingFamily<Routine> getParentFamily() {
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      //noinspection unchecked
      ((SqliteRoutine)getDelegate()).exportProperties(consumer);
    }

    /**
     * The raw cast lets the meta object's deserializer fill this element's properties from the
     * getter.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection unchecked
      getMetaObject().dataDeserializer.accept(this, (NameValueGetter)_properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind k) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, k);
    }

    /**
     * Children are the entries of all families, which here means the arguments only.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
     * True only when at least one argument exists.
     */
    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement e) {
      // Only other routines get an overload-based order; any other element yields 0. The casts
      // below are reached only after this check.
      if (!(e instanceof SqliteRoutine)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)e);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String c) {
      SqliteGeneratedModelUtil.setComment(this, c);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return SqliteGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> newError) {
      SqliteGeneratedModelUtil.setErrors(this, newError);
    }
    /**
     * Wraps the varargs in a fixed-size list; passing no arguments sets an empty error list.
     */
    public void setErrors(SourceError... newError) {
      setErrors(Arrays.asList(newError));
    }

    @Override
    public boolean isInvalid() {
      return SqliteGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean i) {
      SqliteGeneratedModelUtil.setInvalid(this, i);
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean o) {
      SqliteGeneratedModelUtil.setObfuscated(this, o);
    }

    /**
     * Every routine in this model reports FUNCTION, whatever was passed to setRoutineKind.
     */
    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // routines are always functions here, so the kind is not stored
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Returns null when the routine has no root.
     */
    @Override
    public @Nullable BasicSchema getSchema() {
      SqliteRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SqliteArgument> getArguments() {
      return myArguments;
    }

    /**
     * ARGUMENT is the only kind with a family here; every other kind gives null.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind objectType) {
      if (objectType == ObjectKind.ARGUMENT) {
        return myArguments;
      }

      return null;
    }

    @Override
    public boolean isDeterministic() {
      return ((SqliteRoutine)getDelegate()).isDeterministic();
    }

    @Override
    public void setDeterministic(boolean determinism) {
      if (isDeterministic() == determinism) {
        return;
      }

      // Each setter compares first and returns on an equal value, so a no-op never calls
      // modifying(true); when the value differs, modifying(true) always runs before the delegate
      // is written.
      modifying(true);
      ((SqliteRoutine)getDelegate()).setDeterministic(determinism);
    }

    @Override
    public @NotNull SqliteFunctionType getFunctionType() {
      return ((SqliteRoutine)getDelegate()).getFunctionType();
    }

    @Override
    public void setFunctionType(@NotNull SqliteFunctionType functionType) {
      if (getFunctionType().equals(functionType)) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setFunctionType(functionType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns early, so modifying(true) and rename handling run only
      // for a real change.
      if (getName().equals(name)) {
        return;
      }

      // The old name is read before the delegate is updated, because handleRename needs the name
      // the routine had; reading it after setName would pass the new name.
      modifying(true);
      String oldName = getName();
      ((SqliteRoutine)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((SqliteRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int length) {
      if (getSourceTextLength() == length) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setSourceTextLength(length);
    }

    @Override
    public boolean isVariadic() {
      return ((SqliteRoutine)getDelegate()).isVariadic();
    }

    @Override
    public void setVariadic(boolean variadic) {
      if (isVariadic() == variadic) {
        return;
      }

      modifying(true);
      ((SqliteRoutine)getDelegate()).setVariadic(variadic);
    }
  }

}
