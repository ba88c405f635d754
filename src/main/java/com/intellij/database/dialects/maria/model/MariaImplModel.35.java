package com.intellij.database.dialects.maria.model;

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

/**
 * Model implementation for MariaDB; only the routine element type is defined here, as a nested
 * class.
 */
final class MariaImplModel extends BaseModel implements MariaModel {
  /**
   * A routine element whose only child family holds its arguments, kept in position order and
   * addressable by name.
   */
  static final class Routine extends BaseModel.BaseRegularElement<MariaRoutine> implements MariaRoutine {
    /**
     * The routine owns this family, so every Argument created through it has this routine as its
     * owner.
     */
    private final BaseModel.BasePositioningNamingFamily<Argument> myArguments = new BaseModel.BasePositioningNamingFamily(this, ObjectKind.ARGUMENT, Argument::new);

    private Routine(@NotNull BaseModel.BaseFamily<Routine> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Schema getParent() {
      BaseModel.BaseFamily<Routine> parentFamily = getParentFamily();
      // The cast relies on routines only ever living in a family owned by a Schema; a routine
      // under any other owner would fail here with ClassCastException.
      return (Schema)parentFamily.owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Routine> getParentFamily() {
      // Narrowed because the routine family is created as a naming family; any other family type
      // would throw ClassCastException on this cast.
      return (BaseModel.BaseNamingFamily<Routine>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object rather than the delegate, which is the
      // reverse of exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = MariaGeneratedModelUtil.getDasChildren(this, kind);
      return children;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family into one sequence; with arguments as the only family, this yields
      // exactly the arguments in family order.
      return
        JBIterable.from(getFamilies())
          .flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies and familyOf, which also expose only the argument
      // family.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // True once at least one argument exists; a routine with no parameters reports no children.
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity includes the surrogate part; use identity(false) to leave it out.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> predecessors = MariaGeneratedModelUtil.getPredecessors(this);
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    // routines are only ordered against other routines
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Returns 0 for any non-routine, so a routine never sorts ahead of or behind elements of
      // another kind by this method.
      if (!(_other instanceof MariaRoutine)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaRoutine)_other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String result = MariaGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = MariaGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      List<SourceError> result = MariaGeneratedModelUtil.getErrors(this);
      return result;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      MariaGeneratedModelUtil.setErrors(this, value);
    }

    public void setErrors(SourceError... value) {
      // Varargs convenience; calling it with no arguments passes an empty list, which clears the
      // errors.
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean value) {
      MariaGeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      MariaGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      MariaGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only guards against a routine whose
      // owner was never set.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MariaArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family on a routine, so callers get null.
      if (kind == ObjectKind.ARGUMENT) return myArguments;
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Setters return early when the value is unchanged, so modifying(true) is only signalled for
      // a real change.
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Nullable
    @Override
    public String getDefiner() {
      return getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String value) {
      if (eq(getDefiner(), value)) return;
      modifying(true);
      getDelegate().setDefiner(value);
    }

    @Override
    public boolean isDeterministic() {
      return getDelegate().isDeterministic();
    }

    @Override
    public void setDeterministic(boolean value) {
      if (isDeterministic() == value) return;
      modifying(true);
      getDelegate().setDeterministic(value);
    }

    @NotNull
    @Override
    public String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String value) {
      // Compared before marking as modified, so renaming to the same name neither records a change
      // nor triggers rename handling.
      if (getName().equals(value)) return;
      modifying(true);
      // keep the previous name so the rename can be propagated
      String oldName = getName();
      getDelegate().setName(value);
      // Rename handling runs only after the new name is stored, so it sees both the old and the
      // new name.
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      DasRoutine.Kind result = getDelegate().getRoutineKind();
      return result;
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind value) {
      // Enum-like values are compared with equals; a null argument would fail the NotNull contract
      // rather than reach the delegate.
      if (getRoutineKind().equals(value)) return;
      modifying(true);
      getDelegate().setRoutineKind(value);
    }

    @Override
    public boolean isSecurityDefiner() {
      return getDelegate().isSecurityDefiner();
    }

    @Override
    public void setSecurityDefiner(boolean value) {
      if (isSecurityDefiner() == value) return;
      modifying(true);
      getDelegate().setSecurityDefiner(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      // A length is written whenever it differs, including zero; nothing here rejects negative
      // values.
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @NotNull
    @Override
    public RoutineSqlAccess getSqlAccess() {
      RoutineSqlAccess result = getDelegate().getSqlAccess();
      return result;
    }

    @Override
    public void setSqlAccess(@NotNull RoutineSqlAccess value) {
      if (getSqlAccess().equals(value)) return;
      modifying(true);
      getDelegate().setSqlAccess(value);
    }
  }
}
