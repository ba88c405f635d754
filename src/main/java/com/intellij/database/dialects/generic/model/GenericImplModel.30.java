package com.intellij.database.dialects.generic.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {

  static final class ForeignKey extends BaseRegularElement<GenericForeignKey> implements GenericForeignKey {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /** @noinspection NullableProblems*/
    @Override
    public @NotNull Table
    getParent() {
      // A foreign key's family is always owned by a Table, so the owner is cast without a check.
      final Table owner = (Table)getParentFamily().owner;
      return owner;
    }

    @Override
    public @NotNull BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull
      NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull
      NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable
                                                                                 ObjectKind kind) {

      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {

      // A foreign key is a leaf element: it has no children, no families, and familyOf always
      // returns null.
      return JBIterable.empty();
    }

    @Override
    public @NotNull java.util.List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull java.util.List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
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

      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {

      return GenericGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Keys are ordered only against other foreign keys. Any other kind of element compares as 0.
      if (!(other instanceof GenericForeignKey)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericForeignKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isDisabled() {
      return GenericGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GenericGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // The schema is taken from the key's table. It is null when there is no table.
      GenericTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {

      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {

      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty is skipped. A non-empty list equal to the current
      // one still calls modifying(true) and is written again.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;

      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size view backed by the varargs array, and that view is passed
      // on to the delegate.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable String getComment() {

      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used here because both the stored comment and the new comment may be null.
      if (GenericImplModel.eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDeferrable() {

      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      // Each setter returns early when the value is unchanged, so modifying(true) runs only before
      // a write that really differs.
      if (isDeferrable() == deferrable) return;

      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {

      return getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if (isInitiallyDeferred() == initiallyDeferred) return;

      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name the key had before the change.
      String oldName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {

      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;

      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {

      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;

      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {

      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {

      return getDelegate().getOnDelete();
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      // CascadeRule values are compared with equals. An equal rule neither marks the key as
      // modified nor is written again.
      if (getOnDelete().equals(onDelete)) return;

      modifying(true);
      getDelegate().setOnDelete(onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {

      return getDelegate().getOnUpdate();
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      if (getOnUpdate().equals(onUpdate)) return;

      modifying(true);
      getDelegate().setOnUpdate(onUpdate);
    }

    @Override
    public boolean isOutdated() {

      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @NotNull List<String> getRefColNames() {

      return getDelegate().getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> refColNames) {
      // Like setColNames, only the both-empty case is skipped. Equal non-empty lists still count
      // as a modification.
      if (refColNames.isEmpty() && getRefColNames().isEmpty()) return;

      modifying(true);
      getDelegate().setRefColNames(refColNames);
    }

    public void setRefColNames(String... refColNames) {
      // The argument is passed as a fixed-size view backed by the varargs array.
      setRefColNames(Arrays.asList(refColNames));
    }

    @Override
    public @Nullable String getRefKeyName() {

      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String refKeyName) {
      // The stored name and the new name may both be null, so they are compared with eq.
      if (GenericImplModel.eq(getRefKeyName(), refKeyName)) return;

      modifying(true);
      getDelegate().setRefKeyName(refKeyName);
    }

    @Override
    public @Nullable GenericTable getRefTable() {
      final BasicReference ref = getRefTableRef();
      // Resolution uses the same REF_TABLE_REF metadata that setRefTableRef uses to simplify.
      // Without a stored reference this returns null and resolves nothing.
      return ref == null ? null : (GenericTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }
    @Override
    public @Nullable BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so a reference that simplifies to the
      // stored one is treated as no change. The stored reference is always the simplified form.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;

      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }

}
