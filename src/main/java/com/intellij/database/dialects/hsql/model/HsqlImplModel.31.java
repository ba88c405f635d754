package com.intellij.database.dialects.hsql.model;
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

final class HsqlImplModel extends BaseModel implements HsqlModel {

  /**
   * Routine element of a schema. Its stored properties live in the delegate, and each setter calls
   * modifying(true) only when the value actually changes. Arguments are its only child family.
   */
  static final class Routine extends BaseRegularElement<HsqlRoutine> implements HsqlRoutine {
    /**
     * This is the sole child family. getFamilyKinds, getFamilies and familyOf all assume it, so a
     * new family has to be added to all three.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<>(this, ObjectKind.ARGUMENT, Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private Routine(@NotNull BaseFamily<Routine> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The parent family's owner is always cast to Schema. This assumes a routine is only ever
      // created inside a schema's family.
      return (Schema)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Routine> getParentFamily() {
      // Raw cast: the parent family is expected to be a naming family, although the superclass
      // only promises a BaseFamily.
      return (BaseNamingFamily)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // With one family, this yields exactly the arguments, in family order.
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
      // This is true only when the routine has at least one argument.
      return !myArguments.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part. Callers that must ignore surrogate names
      // use identity(false).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Non-routine elements get 0, so they have no ordering relative to a routine. Only routine
      // pairs are compared as overloads.
      if (!(other instanceof HsqlRoutine)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)(HsqlRoutine)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDeterministic() {
      return HsqlGeneratedModelUtil.isDeterministic(this);
    }

    @Override
    public void setDeterministic(boolean _deterministic) {
      HsqlGeneratedModelUtil.setDeterministic(this, _deterministic);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return HsqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors_) {
      HsqlGeneratedModelUtil.setErrors(this, errors_);
    }

    public void setErrors(SourceError... errors_) {
      // An empty call passes an empty list, which clears the errors.
      setErrors(Arrays.asList(errors_));
    }

    @Override
    public boolean isInvalid() {
      return HsqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean _invalid) {
      HsqlGeneratedModelUtil.setInvalid(this, _invalid);
    }

    @Override
    public boolean isObfuscated() {
      return HsqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean _obfuscated) {
      HsqlGeneratedModelUtil.setObfuscated(this, _obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return HsqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean _withDebugInfo) {
      HsqlGeneratedModelUtil.setWithDebugInfo(this, _withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // This guards against a null parent even though getParent is declared not-null, so the
      // result may still be null.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HsqlArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ARGUMENT has no family here, so callers must handle null.
      return kind == ObjectKind.ARGUMENT ? myArguments : null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((HsqlRoutine)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares two nulls as equal, so clearing an already-absent comment does not mark the
      // element as modified.
      if (eq(getComment(), comment)) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is not-null, so equals is enough here. An unchanged name skips both the
      // modification mark and the rename handling.
      if (getName().equals(name)) return;

      modifying(true);
      // Read the old name before the delegate is renamed, so that handleRename receives the
      // previous value. Moving this line below the setName call would pass the new name twice.
      String oldName = getName();
      ((HsqlRoutine)getDelegate()).setName(name);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return ((HsqlRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull DasRoutine.Kind routineKind) {
      // getRoutineKind is not-null, so equals is safe here. An equal kind leaves the element
      // unmodified.
      if (getRoutineKind().equals(routineKind)) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((HsqlRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // An unchanged length returns early, so the element is not marked as modified.
      if (getSourceTextLength() == sourceTextLength) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    @Nullable
    public String getSpecificName() {
      return ((HsqlRoutine)getDelegate()).getSpecificName();
    }

    @Override
    public void setSpecificName(@Nullable String specificName) {
      // A null-aware comparison means setting null over null is a no-op.
      if (eq(getSpecificName(), specificName)) return;

      modifying(true);
      ((HsqlRoutine)getDelegate()).setSpecificName(specificName);
    }
  }
}
