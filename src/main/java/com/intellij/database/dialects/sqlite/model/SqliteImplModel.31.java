package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.dialects.sqlite.model.properties.SqliteOnConflictAlgorithm;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * A check constraint of a SQLite table. It is a leaf: it has no child families. Stored values
   * live in the delegate, and every setter goes through the change guard below.
   */
  static final class Check extends BaseModel.BaseRegularElement<SqliteCheck> implements SqliteCheck {
    private Check(@NotNull BaseModel.BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family of a check always belongs to a Table. Any other owner makes this cast
      // throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingFamily<Check> getParentFamily() {
      // Checks are kept in a naming family. Narrowing the type here lets callers reach the
      // name-based API without casting themselves.
      return (BaseModel.BaseNamingFamily<Check>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteCheck)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import runs through the meta object's deserializer, while export writes straight from the
      // delegate. A new property must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // This returns no children, no family kinds and no families, and familyOf always returns
      // null.
      return JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // By default the identity includes surrogate names. Use identity(false) to leave them out.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a check sorts as equal to this one. Only check-to-check pairs get a
      // real order.
      if (!(other instanceof SqliteCheck)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder(this, (SqliteCheck)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return SqliteGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      SqliteGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return SqliteGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      SqliteGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return SqliteGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      SqliteGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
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
    @Nullable
    public SqliteSchema getSchema() {
      SqliteTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    public List<String> getColNames() {
      return ((SqliteCheck)getDelegate()).getColNames();
    }

    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty returns early. Two equal non-empty lists still
      // reach modifying(true) and are written again.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setColNames(colNames);
    }

    public void setColNames(String... colNames) {
      // Arrays.asList gives a fixed-size view over the varargs array, not a copy.
      setColNames(Arrays.asList(colNames));
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String name) {
      // Setting the current name returns before modifying(true), so a no-op rename neither marks
      // the model as changed nor triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is written. Read afterwards, getName() would
      // already return the new name, and handleRename would get no old name to work from.
      String oldName = getName();
      ((SqliteCheck)getDelegate()).setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((SqliteCheck)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      // Every setter compares first and calls modifying(true) only when the value really changes.
      // The guard always runs before the delegate is written.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteCheck)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteCheck)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Nullable
    public SqliteOnConflictAlgorithm getOnConflict() {
      return ((SqliteCheck)getDelegate()).getOnConflict();
    }

    public void setOnConflict(@Nullable SqliteOnConflictAlgorithm onConflict) {
      if (SqliteImplModel.eq(getOnConflict(), onConflict)) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setOnConflict(onConflict);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteCheck)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setOutdated(outdated);
    }

    @Nullable
    public String getPredicate() {
      return ((SqliteCheck)getDelegate()).getPredicate();
    }

    public void setPredicate(@Nullable String predicate) {
      if (SqliteImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((SqliteCheck)getDelegate()).setPredicate(predicate);
    }
  }
}
