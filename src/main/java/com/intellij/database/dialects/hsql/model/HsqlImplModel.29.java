package com.intellij.database.dialects.hsql.model;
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

final class HsqlImplModel extends BaseModel implements HsqlModel {

  /**
   * A foreign-key element that sits in a naming family owned by a table. Most state lives in the
   * delegate, and the setters here add change detection and modification marking.
   */
  static final class ForeignKey extends BaseRegularElement<HsqlForeignKey> implements HsqlForeignKey {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int index) {
      super(parentFamily, index);
    }

    /** @return the value of {@link #getParentFamily()}{@code .owner} */
    @NotNull
    @Override
    public Table getParent() {
      // The owner of this element's family is cast to Table, so a foreign key must only be placed
      // in a family owned by a table.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    /** {@link #getParent()} */
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta-object's deserializer, while export goes through the
      // delegate. A new property needs support on both paths to round-trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /** @see HsqlGeneratedModelUtil#getDasChildren */
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind modificator) {
      return HsqlGeneratedModelUtil.getDasChildren(this, modificator);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A foreign key has no child families. Children, family kinds and families are always empty,
      // and familyOf returns null for every kind.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }

    /** @see HsqlGeneratedModelUtil#identity */
    @NotNull
    @Override
    public String identity() {
      // The no-argument form always asks for the deep identity.
      return identity(true);
    }

    /** @see HsqlGeneratedModelUtil#getPredecessors */
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }

    /** @see HsqlGeneratedModelUtil#getDisplayOrder */
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Foreign keys are only ordered against other foreign keys. Any other element compares as 0,
      // meaning no preference.
      return !(other instanceof HsqlForeignKey) ? 0 : HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlForeignKey)other);
    }

    @NotNull
    @Override
    public String identity(boolean deep) {
      return HsqlGeneratedModelUtil.identity(this, deep);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      HsqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return HsqlGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      HsqlGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return HsqlGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      HsqlGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return HsqlGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      HsqlGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is annotated non-null, but the null check keeps this method returning null
      // instead of throwing if the owner is missing.
      return parent != null ? parent.getDatabase() : null;
    }

    /** @return the value of {@link #getTable()}{@code .schema} */
    @Nullable
    @Override
    public HsqlSchema getSchema() {
      HsqlTable table = getTable();
      // The schema comes from the owning table. It is null when there is no table.
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    /** @return {@link HsqlForeignKey#getColNames} */
    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Returns early only when both the new and stored lists are empty. Any other call marks the
      // element modified and writes through, even if a non-empty list equals the stored one.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size list backed by the argument array. An empty varargs call
      // lands in the both-empty early return.
      setColNames(Arrays.asList(colNames));
    }

    /** {@link #getNameImpl()} */
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name. Reading it after the write would pass the new name twice.
      String oldName = getName();
      getDelegate().setName(value);
      HsqlGeneratedModelUtil.handleRename(this, oldName);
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

    /** @return {@link HsqlForeignKey#isNameSurrogate} */
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    /** @param surrogate {@link HsqlForeignKey#isNameSurrogate} */
    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }

    /** @return {@link HsqlForeignKey#getOnDelete} */
    @NotNull
    @Override
    public CascadeRule getOnDelete() {
      return getDelegate().getOnDelete();
    }

    /**
     * @param action {@link HsqlForeignKey#setOnDelete}
     */
    @Override
    public void setOnDelete(@NotNull CascadeRule action) {
      // Like the other setters, an unchanged value returns before modifying(true), so repeated
      // writes of the same value do not mark the model modified.
      if (getOnDelete().equals(action)) return;
      modifying(true);
      getDelegate().setOnDelete(action);
    }

    /** @return {@link HsqlForeignKey#getOnUpdate} */
    @NotNull
    @Override
    public CascadeRule getOnUpdate() {
      return getDelegate().getOnUpdate();
    }

    /**
     * @param action {@link HsqlForeignKey#setOnUpdate}
     */
    @Override
    public void setOnUpdate(@NotNull CascadeRule action) {
      if (getOnUpdate().equals(action)) return;
      modifying(true);
      getDelegate().setOnUpdate(action);
    }

    /** @return {@link HsqlForeignKey#isOutdated()} */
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

    /** @return {@link HsqlForeignKey#getRefColNames} */
    @NotNull
    @Override
    public List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }

    @Override
    public void setRefColNames(@Nullable List<String> colNames) {
      if (colNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(colNames);
    }

    public void setRefColNames(String... colNames) {
      setRefColNames(Arrays.asList(colNames));
    }

    /** @return {@link HsqlForeignKey#getRefKeyName} */
    @Nullable
    @Override
    public String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }

    @Override
    public void setRefKeyName(@Nullable String value) {
      // eq is used instead of equals because both the stored and new key names may be null.
      if (eq(getRefKeyName(), value)) return;
      modifying(true);
      getDelegate().setRefKeyName(value);
    }

    /** @return {@link #getRefTableRef()}{@code .resolve()} */
    @Nullable
    @Override
    public HsqlTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution uses this element and the REF_TABLE_REF metadata. A missing reference gives
      // null rather than a lookup. The cast expects the target to be an HsqlTable.
      return ref == null? null : (HsqlTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    /** @return {@link HsqlForeignKey#getRefTableRef} */
    @Nullable
    @Override
    public BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }

    /** @param ref {@link #getRefTableRef()}{@code .simplify()} */
    @Override
    public void setRefTableRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one counts as unchanged. Only the simplified form is ever stored.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(ref, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(ref);
    }
  }

}
