package com.intellij.database.dialects.oracle.model;
import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
   * Collection type declared inside a package. Values are read from and written to the delegate,
   * and every setter skips values equal to the current one.
   */
  static final class PackageCollectionType extends BaseRegularElement<OraPackageCollectionType> implements OraPackageCollectionType {

    private PackageCollectionType(@NotNull BaseFamily<PackageCollectionType> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Package getParent() {
      // The owner of the parent family is assumed to be a Package; any other owner makes this cast
      // throw ClassCastException.
      return (Package)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingFamily<PackageCollectionType> getParentFamily() {
      // Parent families of this element are expected to be naming families; any other family type
      // makes this cast fail.
      return (BaseModel.BaseNamingFamily<PackageCollectionType>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraPackageCollectionType)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A collection type is a leaf: it has no children and no families, and familyOf returns null
      // for every kind.
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLLECTION_TYPE;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The argument-free identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // elements of another kind are not ordered against this one
      if (!(other instanceof OraPackageCollectionType)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraPackageCollectionType)other);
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
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      // Gives null instead of throwing when no parent is present.
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      OraPackage pack = getPackage();
      // The schema comes from the enclosing package and is null when there is no package.
      return pack != null ? pack.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getElementType() {
      return ((OraPackageCollectionType)getDelegate()).getElementType();
    }

    @Override
    public void setElementType(@NotNull DataType elementType) {
      if (getElementType().equals(elementType)) return;
      // The same pattern holds in every setter below: equal values return early, so
      // modifying(true) is only called for a real change, and always before the delegate is
      // written.
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setElementType(elementType);
    }

    @Override
    public @NotNull DataType getIndexElementType() {
      return ((OraPackageCollectionType)getDelegate()).getIndexElementType();
    }

    @Override
    public void setIndexElementType(@NotNull DataType indexElementType) {
      if (getIndexElementType().equals(indexElementType)) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setIndexElementType(indexElementType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Assigning the current name again returns before modifying(true) and handleRename, so
      // renaming to the same name triggers neither.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // previous name; reading it afterwards would pass the new one.
      String oldName = getName();
      ((OraPackageCollectionType)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraPackageCollectionType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraPackageCollectionType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraPackageCollectionType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((OraPackageCollectionType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable OraCollectionTypeKind getTypeKind() {
      return ((OraPackageCollectionType)getDelegate()).getTypeKind();
    }

    @Override
    public void setTypeKind(@Nullable OraCollectionTypeKind typeKind) {
      // eq is used here because the type kind may be null on either side, where calling equals on
      // the current value could throw.
      if (eq(getTypeKind(), typeKind)) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setTypeKind(typeKind);
    }

    @Override
    public int getUpperBound() {
      return ((OraPackageCollectionType)getDelegate()).getUpperBound();
    }

    @Override
    public void setUpperBound(int upperBound) {
      if (getUpperBound() == upperBound) return;
      modifying(true);
      ((OraPackageCollectionType)getDelegate()).setUpperBound(upperBound);
    }

  }

}
