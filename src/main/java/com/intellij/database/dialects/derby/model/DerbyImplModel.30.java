package com.intellij.database.dialects.derby.model;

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

final class DerbyImplModel extends BaseModel implements DerbyModel {
  static final class Routine extends BaseRegularElement<DerbyRoutine> implements DerbyRoutine {
    /**
     * Holds this routine's arguments in a family that keeps both position and name; new members
     * are built with Argument::new and owned by this routine.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Routine> getParentFamily() {
      // Routines always live in a naming family, so the cast narrows the inherited family type for
      // callers that look them up by name.
      return (BaseNamingFamily<Routine>)super.getParentFamily();
    }

    private Routine(@NotNull BaseFamily<Routine> parent, int index) {
      super(parent, index);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is the schema that contains this routine, hence the cast.
      return ((Schema)getParentFamily().owner);
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((DerbyRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Reading goes through the meta object's deserializer, while writing goes to the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; today that is only the arguments, so this yields
      // the arguments in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      return !myArguments.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Defaults to ignoring this element's own surrogate flag when building the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other routines are compared by overload order; any other element ranks equal (0), so
      // mixed lists keep their relative order under a stable sort.
      return other instanceof DerbyRoutine
             ? DerbyGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(DerbyRoutine)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean ignoreOwnSurrogateFlag) {
      return DerbyGeneratedModelUtil.identity((BasicOverloadable)this, ignoreOwnSurrogateFlag);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      DerbyGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isDeterministic() {
      return DerbyGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean value) {
      DerbyGeneratedModelUtil.setDeterministic(this, value);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return DerbyGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      DerbyGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... _only) {
      // Wraps the varargs array as a fixed-size list view; no arguments gives an empty error list.
      setErrors(Arrays.asList(_only));
    }

    @Override
    public boolean isInvalid() {
      return DerbyGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      DerbyGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return DerbyGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      DerbyGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return DerbyGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      DerbyGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a broken model.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends DerbyArgument> getArguments() {
      return myArguments;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind chid) {
      // Arguments are the only child kind; every other kind has no family here and yields null.
      if (chid == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      return null;
    }

    @Nullable
    @Override
    public String getExternalName() {
      return ((DerbyRoutine)getDelegate()).getExternalName();
    }

    @Override
    public void setExternalName(@Nullable String value) {
      // Setting an equal value returns early so the element is not marked as modified needlessly;
      // the other setters follow the same pattern.
      if (eq(getExternalName(), value)) return;

      // The modification is announced before the delegate changes, so the model sees the change
      // start while the old value is still in place.
      modifying(true);
      ((DerbyRoutine)getDelegate()).setExternalName(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // An equal name is a no-op: no modification flag and no rename handling.
      if (getName().equals(value)) return;

      modifying(true);
      // The old name must be read before the delegate is updated, because afterwards getName
      // returns the new value and the rename handler could not tell what changed.
      String oldName = getName();
      ((DerbyRoutine)getDelegate()).setName(value);
      // Runs after the delegate holds the new name, so the handler sees both the new state and the
      // previous name.
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((DerbyRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((DerbyRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((DerbyRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((DerbyRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setOutdated(value);
    }

    @Override
    @NotNull
    public DasRoutine.Kind getRoutineKind() {
      return ((DerbyRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind value) {
      // Uses equals rather than identity so that an equal kind value counts as unchanged.
      if (getRoutineKind().equals(value)) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setRoutineKind(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((DerbyRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;

      modifying(true);
      ((DerbyRoutine)getDelegate()).setSourceTextLength(value);
    }
  }

}
