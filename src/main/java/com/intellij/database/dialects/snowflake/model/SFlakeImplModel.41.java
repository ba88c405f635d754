package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * A foreign key is a leaf element. It has no child families and no children. Its property values
   * are held by the delegate, and setters call modifying(true) only when a value differs.
   */
  static final class ForeignKey extends BaseRegularElement<SFlakeForeignKey> implements SFlakeForeignKey {
    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a foreign key's family is assumed to be a Table. Any other owner fails this
      // cast.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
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
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not foreign keys get order 0, which makes them equal to this key for
      // ordering.
      if (!(other instanceof SFlakeForeignKey)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(SFlakeForeignKey)other);
    }

  @Override
  public @NotNull String identity(boolean includingSurrogate) {
    return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
  }

  @Override
  public @NotNull String getDisplayName() {
    return SFlakeGeneratedModelUtil.getDisplayName(this);
  }

  @Override
    public boolean isDeferrable() {
      return SFlakeGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      SFlakeGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SFlakeGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SFlakeGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      SFlakeGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    @Override
    public @NotNull CascadeRule getOnDelete() {
      return SFlakeGeneratedModelUtil.getOnDelete(this);
    }

    @Override
    public void setOnDelete(@NotNull CascadeRule onDelete) {
      SFlakeGeneratedModelUtil.setOnDelete(this, onDelete);
    }

    @Override
    public @NotNull CascadeRule getOnUpdate() {
      return SFlakeGeneratedModelUtil.getOnUpdate(this);
    }

    @Override
    public void setOnUpdate(@NotNull CascadeRule onUpdate) {
      SFlakeGeneratedModelUtil.setOnUpdate(this, onUpdate);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable SFlakeSchema getSchema() {
      // The schema comes from the owning table and is null when there is no table.
      final SFlakeTable table = this.getTable();
      return table == null ? null : table.getSchema();
    }
    
    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No kind maps to a family, because this element owns none.
      return null;
    }



    @Override
    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }
    @Override
    public void setColNames(@Nullable List<String> _colNames) {
      // Only an empty list replacing an empty list is skipped. Any other call marks the element
      // modified, even when the new list equals the current one.
      if (_colNames.isEmpty() && getColNames().isEmpty()) return;
      // The modification is announced before the delegate changes. Every setter here keeps this
      // order.
      modifying(true);
      getDelegate().setColNames(_colNames);
    }
    public void setColNames(String... _name) {
      // Arrays.asList wraps the varargs array as a fixed-size list view.
      setColNames(Arrays.asList(_name));
    }
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }
    @Override
    public void setComment(@Nullable String _comment) {
      // eq compares nullable strings, so setting the same comment, or null over null, does not
      // mark the element modified.
      if (eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is read after the equality check and before the delegate write, so
      // handleRename receives the previous name and runs only on a real rename.
      String oldName = getName();
      getDelegate().setName(_name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean _isNameQuoted) {
      if (isNameQuoted() == _isNameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_isNameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean _isNameScripted) {
      if (isNameScripted() == _isNameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_isNameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean _isNameSurrogate) {
      if (isNameSurrogate() == _isNameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_isNameSurrogate);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean _isOutdated) {
      if (isOutdated() == _isOutdated) return;
      modifying(true);
      getDelegate().setOutdated(_isOutdated);
    }
    @Override
    public @NotNull List<String> getRefColNames() {
      return getDelegate().getRefColNames();
    }
    @Override
    public void setRefColNames(@Nullable List<String> _refColNames) {
      // Same rule as for column names: only empty-to-empty is skipped.
      if (_refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setRefColNames(_refColNames);
    }
    public void setRefColNames(String... _name) {
      setRefColNames(Arrays.asList(_name));
    }
    @Override
    public @Nullable String getRefKeyName() {
      return getDelegate().getRefKeyName();
    }
    @Override
    public void setRefKeyName(@Nullable String _refKeyName) {
      if (eq(getRefKeyName(), _refKeyName)) return;
      modifying(true);
      getDelegate().setRefKeyName(_refKeyName);
    }
    @Override
    public @Nullable SFlakeTable getRefTable() {
      BasicReference ref = getRefTableRef();
      // Resolution uses the same REF_TABLE_REF descriptor that simplification uses, so a stored
      // simplified reference resolves back to its table. With no stored reference the result is
      // null.
      return ref == null ? null : (SFlakeTable)ref.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
      
    }
    @Override
    public @Nullable BasicReference getRefTableRef() {
      return getDelegate().getRefTableRef();
    }
    @Override
    public void setRefTableRef(@Nullable BasicReference _refTable) {
      // The incoming reference is simplified against this element before comparing, so a reference
      // in another form that is equivalent counts as unchanged and leaves the element unmodified.
      // Only the simplified form is stored.
      BasicReference sRef = _refTable == null ? null : _refTable.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      getDelegate().setRefTableRef(sRef);
    }
  }
}
