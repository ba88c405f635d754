package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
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
   * A package in a schema whose only child family is its routines. Name, comment and flags are
   * read from and written to the delegate, and each setter returns early when the value is
   * unchanged, so modifying(true) runs only for real changes.
   */
  static final class Package extends BaseRegularElement<GenericPackage> implements GenericPackage {
    /**
     * Routines created in this family are PackageRoutine instances of kind ROUTINE, with this
     * package as the family owner.
     */
    private final BaseNamingFamily<PackageRoutine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, PackageRoutine::new);

    private Package(@NotNull BaseFamily<Package> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A package's parent family must be owned by a Schema, or this cast throws.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.PACKAGE;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Package> getParentFamily() {
      // The constructor accepts any BaseFamily, so this cast holds only if packages are always
      // created inside a BaseNamingFamily.
      return (BaseNamingFamily<Package>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericPackage)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Flattens every family into one sequence, which here is just the routines.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this in step with getFamilies: one kind per family, in the same order.
      return Collections.singletonList(ObjectKind.ROUTINE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myRoutines);
    }

    public boolean hasChildren() {
      // Routines are the only children, so an empty routine family means no children.
      return !myRoutines.isEmpty();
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
      // By default the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Empty varargs becomes an empty error list.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      GenericGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other packages are ordered against this one; any other element ties at 0.
      if (!(other instanceof GenericPackage)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GenericPackage)other);
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericPackageRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than ROUTINE has no family here, so callers get null.
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GenericPackage)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Compared with eq rather than equals because either comment may be null.
      if (GenericImplModel.eq(getComment(), comment)) return;
      // The element is marked as modified before the delegate changes, and only when the value
      // differs.
      modifying(true);
      ((GenericPackage)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name is a no-op, so nothing is marked modified and no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both names.
      String oldName = getName();
      ((GenericPackage)getDelegate()).setName(name);
      // Runs after the delegate holds the new name.
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericPackage)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericPackage)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericPackage)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericPackage)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GenericPackage)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // The same rule holds here, with the length compared as an int: an unchanged value leaves
      // the element unmodified.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericPackage)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }
}
