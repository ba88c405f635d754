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

@SuppressWarnings({"unchecked", "rawtypes"})
final class GenericImplModel extends BaseModel implements GenericModel {

  // Routine inside a package: owns the arguments family and forwards its own properties to the delegate.
  static final class PackageRoutine extends BaseRegularElement<GenericPackageRoutine> implements GenericPackageRoutine {
    /**
     * Each routine owns its own argument family, with this routine as the owner and Argument::new
     * creating new members.
     */
    private final BasePositioningNamingFamily<Argument> myArguments = new BasePositioningNamingFamily<Argument>(this, ObjectKind.ARGUMENT, Argument::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ROUTINE;
    }

    private PackageRoutine(@NotNull final BaseFamily<PackageRoutine> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @NotNull
    @Override
    public Package getParent() {
      // The cast assumes the parent family is always owned by a Package; a family with another
      // owner fails here with a ClassCastException.
      return (Package)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<PackageRoutine> getParentFamily() {
      return (BaseNamingFamily<PackageRoutine>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      ((GenericPackageRoutine)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export forwards to the delegate,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the arguments of every family, flattened in the order that getFamilies()
      // returns them.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // This list must stay in step with getFamilies() and familyOf(): each kind listed here needs
      // a family there.
      return Collections.singletonList(ObjectKind.ARGUMENT);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myArguments);
    }

    public boolean hasChildren() {
      // Only arguments count as children, so a routine with no arguments reports none.
      return !myArguments.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return GenericGeneratedModelUtil.getRealName((PackageRoutine)this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName((PackageRoutine)this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only package routines are ordered against each other; any other element compares as equal
      // (0), so callers keep their existing order for mixed kinds.
      if (!(other instanceof GenericPackageRoutine)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicOverloadable)this, (BasicOverloadable)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicOverloadable)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName((PackageRoutine)this);
    }

    @Nullable
    @Override
    public String getComment() {
      return GenericGeneratedModelUtil.getComment((PackageRoutine)this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      GenericGeneratedModelUtil.setComment((PackageRoutine)this, comment);
    }

    @Override
    public boolean isDeterministic() {
      return GenericGeneratedModelUtil.isDeterministic((PackageRoutine)this);
    }

    @Override
    public void setDeterministic(boolean isDeterministic) {
      GenericGeneratedModelUtil.setDeterministic((PackageRoutine)this, isDeterministic);
    }

    @NotNull
    @Override
    public List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors((PackageRoutine)this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors((PackageRoutine)this, errors);
    }

    public void setErrors(SourceError ... errors) {
      // Arrays.asList gives a fixed-size list view of the varargs array; calling with no arguments
      // passes an empty list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid((PackageRoutine)this);
    }

    @Override
    public void setInvalid(boolean isInvalid) {
      GenericGeneratedModelUtil.setInvalid((PackageRoutine)this, isInvalid);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated((PackageRoutine)this);
    }

    @Override
    public void setObfuscated(boolean isObfuscated) {
      GenericGeneratedModelUtil.setObfuscated((PackageRoutine)this, isObfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo((PackageRoutine)this);
    }

    @Override
    public void setWithDebugInfo(boolean isWithDebugInfo) {
      GenericGeneratedModelUtil.setWithDebugInfo((PackageRoutine)this, isWithDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated((PackageRoutine)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // The schema is taken from the enclosing package, so a routine with no package has no
      // schema.
      GenericPackage pack = getPackage();
      return pack != null ? pack.getSchema() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends GenericArgument> getArguments() {
      return myArguments;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      if (kind == ObjectKind.ARGUMENT) {
        return myArguments;
      }
      // Only ARGUMENT has a family; any other kind gives null rather than an empty family.
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Returning early when the name is unchanged keeps an equal name from marking the routine
      // modified or running rename handling.
      if (getName().equals(name)) return;
      // The routine is marked as being modified before the delegate changes, so the change is
      // recorded against the state before it.
      modifying(true);
      // The old name has to be read before the delegate is updated; after that, getName() returns
      // the new one and handleRename would get no record of the previous name.
      String oldName = getName();
      ((GenericPackageRoutine)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename((PackageRoutine)this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericPackageRoutine)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      // Like the other setters, an equal value returns without calling modifying, so setting the
      // same value twice leaves the model untouched.
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericPackageRoutine)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericPackageRoutine)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericPackageRoutine)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setOutdated(outdated);
    }

    @NotNull
    @Override
    public DasRoutine.Kind getRoutineKind() {
      return ((GenericPackageRoutine)getDelegate()).getRoutineKind();
    }

    @Override
    public void setRoutineKind(@NotNull final DasRoutine.Kind routineKind) {
      if (getRoutineKind().equals(routineKind)) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setRoutineKind(routineKind);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericPackageRoutine)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericPackageRoutine)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
