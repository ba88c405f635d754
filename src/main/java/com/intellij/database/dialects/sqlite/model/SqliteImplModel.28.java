package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  /**
   * Index element which delegates property access and updates to the wrapped SQLite index.
   */
  static final class Index extends BaseRegularElement<SqliteIndex> implements SqliteIndex {
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the parent family must be a Table. Any other owner fails this cast.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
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
      // Properties are imported through the meta object's deserializer, but exported through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * An index is a leaf element. It has no children, no families and no child kinds.
     */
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not indexes have no ordering against an index and compare as equal.
      if (!(other instanceof SqliteIndex)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteIndex)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return SqliteGeneratedModelUtil.isClustering(this);
    }

    public void setClustering(boolean value) {
      SqliteGeneratedModelUtil.setClustering(this, value);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String value) {
      SqliteGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isFunctionBased() {
      return SqliteGeneratedModelUtil.isFunctionBased(this);
    }

    public void setFunctionBased(boolean value) {
      SqliteGeneratedModelUtil.setFunctionBased(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SqliteSchema getSchema() {
      // The schema is reached through the owning table, and it is null when there is no table.
      SqliteTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public @NotNull List<String> getColNames() {
      return getDelegate().getColNames();
    }

    public void setColNames(@Nullable List<String> value) {
      // Only the case where both the new and the current lists are empty is skipped. Any non-empty
      // value marks the element modified, even if it matches the current column names.
      if (value.isEmpty() && getColNames().isEmpty()) return;
      // The element is marked modified before the delegate is written. Every setter below follows
      // the same order.
      modifying(true);
      getDelegate().setColNames(value);
    }

    public void setColNames(String... value) {
      // Arrays.asList wraps the varargs array without copying it, so the resulting list has a
      // fixed size.
      setColNames(Arrays.asList(value));
    }

    public @NotNull List<String> getColumnCollations() {
      return getDelegate().getColumnCollations();
    }

    public void setColumnCollations(@Nullable List<String> value) {
      // As with column names, only an empty-to-empty update is skipped.
      if (value.isEmpty() && getColumnCollations().isEmpty()) return;
      modifying(true);
      getDelegate().setColumnCollations(value);
    }

    public void setColumnCollations(String... value) {
      setColumnCollations(Arrays.asList(value));
    }

    public @Nullable String getCondition() {
      return getDelegate().getCondition();
    }

    public void setCondition(@Nullable String value) {
      // eq is used because either condition may be null. A plain equals call would not handle a
      // null current value.
      if (eq(getCondition(), value)) return;
      modifying(true);
      getDelegate().setCondition(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read before the delegate changes so handleRename receives the name being
     * replaced. Equal names return early, so a rename to the same value neither marks the element
     * modified nor triggers rename handling.
     */
    public void setName(@NotNull String value) {
      if (getName().equals(value)) return;
      modifying(true);
      String oldName = getName();
      getDelegate().setName(value);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    public @NotNull Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    public void setReverseColNames(@Nullable Set<String> value) {
      // As with column names, only an empty-to-empty update is skipped. A non-empty set always
      // marks the element modified.
      if (value.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(value);
    }

    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    public void setUnique(boolean value) {
      if (isUnique() == value) return;
      modifying(true);
      getDelegate().setUnique(value);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // The kind is fixed, whatever state the delegate holds.
      return ObjectKind.INDEX;
    }
  }
}
