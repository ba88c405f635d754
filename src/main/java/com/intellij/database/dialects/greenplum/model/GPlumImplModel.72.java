package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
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

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Model element for a foreign key. Property storage is delegated, and every setter marks the
   * element modified before writing to the delegate. It has no child families, so it is always a
   * leaf of the model tree.
   */
  static final class ForeignKey extends BaseModel.BaseRegularElement<GPlumForeignKey> implements GPlumForeignKey {
    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<ForeignKey> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignKey)getDelegate()).exportProperties(consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Leaf element: no children, no family kinds and no families, and familyOf always returns
      // null.
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement object) {
      // Objects of another kind are not ordered against foreign keys and compare as 0. Only two
      // foreign keys reach the shared ordering, which treats them as column-bearing elements.
      if (!(object instanceof GPlumForeignKey)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(GPlumForeignKey)object);
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      GPlumGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      // A detached key has no parent and therefore no database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema is taken from the owning local table, not from the parent chain. It is null
      // when there is no local table.
      final GPlumLocalTable localTable = getLocalTable();
      return localTable != null ? localTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      return ((GPlumForeignKey)getDelegate()).getColNames();
    }

    @Override
    public void setColNames(final @Nullable List<String> value) {
      // Only the empty-to-empty case is skipped. Any other value, even a list equal to the current
      // one, marks the element modified and is written through.
      if ((value.isEmpty() && getColNames().isEmpty())) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setColNames(value);
    }

    public void setColNames(String... value) {
      // Arrays.asList gives a fixed-size view backed by the passed array, not a copy.
      setColNames(Arrays.asList(value));
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumForeignKey)getDelegate()).getComment();
    }

    @Override
    public void setComment(final @Nullable String value) {
      // As in the other setters, an unchanged value returns early so that modifying(true) is not
      // triggered by a no-op. When a value does change, modifying(true) always runs before the
      // delegate is written.
      if (GPlumImplModel.eq(getComment(), value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setComment(value);
    }

    @Override
    public boolean isDeferrable() {
      return ((GPlumForeignKey)getDelegate()).isDeferrable();
    }

    @Override
    public void setDeferrable(final boolean value) {
      if ((isDeferrable() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setDeferrable(value);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return ((GPlumForeignKey)getDelegate()).isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(final boolean value) {
      if ((isInitiallyDeferred() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setInitiallyDeferred(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(final @NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      // Read the old name before the delegate is changed. handleRename needs the previous name to
      // update whatever was keyed by it.
      String old = getName();
      ((GPlumForeignKey)getDelegate()).setName(value);
      GPlumGeneratedModelUtil.handleRename(this, old);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumForeignKey)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean value) {
      if ((isNameQuoted() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumForeignKey)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean value) {
      if ((isNameScripted() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumForeignKey)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean value) {
      if ((isNameSurrogate() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public @Nullable GPlumTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // No stored reference means no referenced table. Otherwise the reference is resolved against
      // this element with the REF_TABLE_REF metadata, the same metadata used when simplifying on
      // set.
      return ref == null ? null : (GPlumTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Override
    public @Nullable BasicReference getRefTableRef() {
      return ((GPlumForeignKey)getDelegate()).getRefTableRef();
    }

    @Override
    public void setRefTableRef(final @Nullable BasicReference value) {
      // The reference is simplified relative to this element before the comparison and before
      // storage. Two references that simplify to the same form therefore count as unchanged and do
      // not mark the element modified.
      final BasicReference s = value == null ? null : value.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(s, getRefTableRef())) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setRefTableRef(s);
    }

    @Override
    public long getObjectId() {
      return ((GPlumForeignKey)getDelegate()).getObjectId();
    }

    /**
     * The element is kept in the database index under its object id, so a changed id must be moved
     * in that index as well as stored on the delegate.
     */
    @Override
    public void setObjectId(final long value) {
      if ((getObjectId() == value)) return;
      modifying(true);
      final Database db = (Database)getDatabase();
      // Unregister while getObjectId() still returns the old id. Once the delegate holds the new
      // value, the old index entry could no longer be found.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumForeignKey)getDelegate()).setObjectId(value);
      // Register after the delegate write, so the index entry uses the new id.
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      return ((GPlumForeignKey)getDelegate()).getOnDelete();
    }

    @Override
    public void setOnDelete(final @NotNull CascadeRule value) {
      if (getOnDelete().equals(value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setOnDelete(value);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      return ((GPlumForeignKey)getDelegate()).getOnUpdate();
    }

    @Override
    public void setOnUpdate(final @NotNull CascadeRule value) {
      if (getOnUpdate().equals(value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setOnUpdate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumForeignKey)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(final boolean value) {
      if ((isOutdated() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setOutdated(value);
    }

    @Override
    public @NotNull List<String> getRefColNames() {
      return ((GPlumForeignKey)getDelegate()).getRefColNames();
    }

    @Override
    public void setRefColNames(final @Nullable List<String> value) {
      // Same rule as the column names: only empty-to-empty is skipped.
      if ((value.isEmpty() && getRefColNames().isEmpty())) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setRefColNames(value);
    }

    public void setRefColNames(String... value) {
      setRefColNames(Arrays.asList(value));
    }

    @Override
    public @NotNull List<Short> getRefColPositions() {
      return ((GPlumForeignKey)getDelegate()).getRefColPositions();
    }

    @Override
    public void setRefColPositions(final @Nullable List<Short> value) {
      // Same rule as the column names: only empty-to-empty is skipped.
      if ((value.isEmpty() && getRefColPositions().isEmpty())) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setRefColPositions(value);
    }

    @Override
    public void setRefColPositions(Short... value) {
      setRefColPositions(Arrays.asList(value));
    }

    @Override
    public @Nullable String getRefKeyName() {
      return ((GPlumForeignKey)getDelegate()).getRefKeyName();
    }

    @Override
    public void setRefKeyName(final @Nullable String value) {
      if (GPlumImplModel.eq(getRefKeyName(), value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setRefKeyName(value);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumForeignKey)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(final long value) {
      if ((getStateNumber() == value)) return;
      modifying(true);
      ((GPlumForeignKey)getDelegate()).setStateNumber(value);
    }
  }

  /**
   * Model element for a check constraint owned by a table. Like the foreign key, it is a leaf with
   * no child families.
   */
  static final class Check extends BaseModel.BaseRegularElement<GPlumCheck> implements GPlumCheck {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull GPlumTable getParent() {
      // The owner of the parent family is the table holding this check. The cast relies on checks
      // only being created in a table's family.
      return (GPlumTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Check> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Check>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      ((GPlumCheck)getDelegate()).exportProperties(consumer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void importProperties(final @NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement object) {
      if (!(object instanceof GPlumCheck)) return 0;
      // Only two checks are compared. Any other kind of element yields 0.
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)(GPlumCheck)object);
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      GPlumGeneratedModelUtil.setDisabled(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }
  }
}
