package com.intellij.database.dialects.hive.model;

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

final class HiveImplModel extends BaseModel implements HiveModel {
  /*
   * Function element of the Hive implementation model.
   * It holds the function's argument family and forwards property, name, flag and
   * error handling to the wrapped delegate and the generated model utilities.
   */
  static final class Function extends BaseRegularElement<HiveFunction> implements HiveFunction {
    /**
     * Arguments keep their position as well as their name, so their order is part of the
     * function's signature.
     */
    private final BasePositioningNamingFamily<HiveImplModel.Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, HiveImplModel.Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Function(@NotNull BaseFamily<HiveImplModel.Function> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull HiveImplModel.Root getParent() {return (HiveImplModel.@NotNull Root)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingFamily<HiveImplModel.Function> getParentFamily() {return (BaseNamingFamily)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {return getParent();}

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveFunction)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is forwarded to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with the single argument family this yields the
      // arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }


    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies, which returns the matching argument
      // family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    /**
     * True when at least one argument exists.
     */
    public boolean hasChildren() {return !myArguments.isEmpty();}

    @Override
    public @Nullable String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other functions are ordered against this one; any other element kind compares as 0,
     * meaning no preference.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HiveFunction)) {
        return 0;
      }
      return HiveGeneratedModelUtil.getDisplayOrder(this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return HiveGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean deterministic) {
      HiveGeneratedModelUtil.setDeterministic(this, deterministic);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return HiveGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      HiveGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs form: calling it with no errors passes an empty list, which clears the stored errors
     * the same way as an empty list would.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return HiveGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      HiveGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HiveGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      HiveGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public @NotNull DasRoutine.Kind getRoutineKind() {
      return DasRoutine.Kind.FUNCTION;
    }

    /**
     * The routine kind is fixed to FUNCTION by getRoutineKind, so the argument is ignored and
     * nothing is marked modified.
     */
    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
    }

    @Override
    public boolean isWithDebugInfo() {
      return HiveGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      HiveGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Null when the function is not attached to a root.
     */
    public @Nullable BasicSchema getSchema() {HiveRoot root = getRoot(); return root != null ? root.getSchema() : null;}

    @Override
    public @NotNull ModPositioningNamingFamily<? extends HiveArgument> getArguments() {return myArguments;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Argument is the only child kind; any other kind has no family here and yields null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean autoCreated) {
      // Each setter below follows the same order: return early if the value is unchanged, call
      // modifying(true), then write to the delegate. Writing first would change state without the
      // modification being recorded.
      if (isAutoCreated() == autoCreated)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setAutoCreated(autoCreated);
    }

    @Override
    public @Nullable String getClassName() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).getClassName();
    }

    @Override
    public void setClassName(@Nullable String className) {
      // Compared with eq rather than equals because both the current and the new class name may be
      // null.
      if (eq(getClassName(), className))  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setClassName(className);
    }

    @Override
    public @Nullable String getComment() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment))  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Exits before modifying(true) when the name is unchanged, so renaming to the same name
      // marks nothing as modified and does not trigger rename handling.
      if (getName().equals(name))  return;
      modifying(true);
      // Captured before the delegate write because handleRename needs the previous name; reading
      // it after setName would return the new one.
      String oldName = getName();
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so the rename handling sees both old and
      // new values.
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public boolean isTemporary() {
      //noinspection ConstantConditions
      return ((HiveFunction)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary)  return;
      modifying(true);
      //noinspection ConstantConditions
      ((HiveFunction)getDelegate()).setTemporary(temporary);
    }
  }
}
