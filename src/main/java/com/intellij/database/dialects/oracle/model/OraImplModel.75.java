package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * A package variable is a leaf element owned by a Package. It has no child families, and its
   * values are read from and written to the delegate. Every setter skips unchanged values and
   * calls modifying(true) before writing.
   */
  static final class PackageVariable extends BaseRegularElement<OraPackageVariable> implements OraPackageVariable {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VARIABLE;
    }

    private PackageVariable(@NotNull BaseFamily<PackageVariable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Package getParent() {
      return (Package)getParentFamily().owner;
    }

    /**
     * Variables live in a positioning family, so their order within the package is kept through
     * getPosition and setPosition.
     */
    @Override
    public @NotNull BasePositioningNamingFamily<PackageVariable> getParentFamily() {
      return (BasePositioningNamingFamily<PackageVariable>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraPackageVariable)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes straight to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * These empty results, together with hasChildren and familyOf, describe an element with no
     * children, so they must stay consistent with one another.
     */
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends @NotNull BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName((PackageVariable)this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName((PackageVariable)this);
    }

    /**
     * The no-argument form always includes the surrogate part of the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate((PackageVariable)this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any other kind of element compares as 0, so variables are ordered only among themselves.
      if (!(other instanceof OraPackageVariable)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraPackageVariable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment((PackageVariable)this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment((PackageVariable)this, comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return OraGeneratedModelUtil.getDefaultExpression((PackageVariable)this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      OraGeneratedModelUtil.setDefaultExpression((PackageVariable)this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return OraGeneratedModelUtil.isNotNull((PackageVariable)this);
    }

    @Override
    public void setNotNull(boolean isNotNull) {
      OraGeneratedModelUtil.setNotNull((PackageVariable)this, isNotNull);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated((PackageVariable)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement obj = getParent();
      return obj != null ? obj.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is taken from the owning package. It is null when there is no package.
      OraPackage pkg = getPackage();
      return pkg != null ? pkg.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((OraPackageVariable)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // An equal data type is a no-op. Only a real change marks the model as modified.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((OraPackageVariable)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns early, so no modification is recorded and handleRename is
      // never called.
      if (getName().equals(name)) return;
      // Mark the model as modified before the delegate changes, so the change is recorded against
      // the element's current state.
      modifying(true);
      // The old name is captured before the delegate is renamed, so handleRename receives the
      // previous name rather than the new one.
      String oldName = getName();
      ((OraPackageVariable)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraPackageVariable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraPackageVariable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraPackageVariable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraPackageVariable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraPackageVariable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraPackageVariable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((OraPackageVariable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraPackageVariable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((OraPackageVariable)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so values outside -32768..32767 cannot be stored. An equal
      // position is a no-op.
      if (getPosition() == position) return;
      modifying(true);
      ((OraPackageVariable)getDelegate()).setPosition(position);
    }
  }

  /**
   * A package exception is a leaf element owned by a Package. Unlike a package variable, it has no
   * data type, default expression or position. Its setters follow the same skip-if-unchanged, then
   * modifying(true) pattern.
   */
  static final class Exception extends BaseRegularElement<OraException> implements OraException {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.EXCEPTION;
    }

    private Exception(@NotNull BaseFamily<Exception> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Package getParent() {
      return (Package)getParentFamily().owner;
    }

    /**
     * Exceptions live in a naming family that has no position.
     */
    @Override
    public @NotNull BaseNamingFamily<Exception> getParentFamily() {
      return (BaseNamingFamily<Exception>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraException)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes straight to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * These empty results, together with hasChildren and familyOf, describe an element with no
     * children, so they must stay consistent with one another.
     */
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends @NotNull BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName((Exception)this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName((Exception)this);
    }

    /**
     * The no-argument form always includes the surrogate part of the identity.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate((Exception)this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any other kind of element compares as 0, so exceptions are ordered only among themselves.
      if (!(other instanceof OraException)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraException)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment((Exception)this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment((Exception)this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated((Exception)this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement obj = getParent();
      return obj != null ? obj.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is taken from the owning package. It is null when there is no package.
      OraPackage pkg = getPackage();
      return pkg != null ? pkg.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns early. Otherwise the old name is read before the delegate is
      // renamed, so that handleRename can update references from it.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((OraException)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraException)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraException)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraException)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraException)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraException)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraException)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((OraException)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraException)getDelegate()).setOutdated(outdated);
    }
  }
}
