package com.intellij.database.dialects.spark.model;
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

final class SparkImplModel extends BaseModel implements SparkModel {
  /**
   * A view column is always a leaf: getChildren, getFamilies, getFamilyKinds and familyOf return
   * nothing, so any child kind added later needs all four changed together.
   */
  static final class ViewColumn extends BaseRegularElement<SparkViewColumn> implements SparkViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int anId) {
      super(parentFamily, anId);
    }

    @Override
    public @NotNull View getParent() {
      // The parent family's owner is always the enclosing View, so this cast holds for every
      // column created in a view's column family.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<SparkImplModel.ViewColumn> getParentFamily() {
      // Columns live in a positioning, naming family; the narrowing cast lets callers reach
      // position and name lookup without casting themselves.
      return (BasePositioningNamingFamily<SparkImplModel.ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      ((MetaObject<SparkViewColumn>)getMetaObject()).dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Display order is only defined between view columns; any other element compares as equal
      // (0), leaving its place to the caller's ordering.
      if (!(other instanceof SparkViewColumn)) return 0;
      return SparkGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SparkViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SparkGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      SparkGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return SparkGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      SparkGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return SparkGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      SparkGeneratedModelUtil.setDefaultExpression(this, value);
    }

    @Override
    public boolean isNotNull() {
      return SparkGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      SparkGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check is defensive; getParent is declared non-null but this keeps getDatabase
      // from throwing if the owner is unset.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SparkSchema getSchema() {
      // The schema comes through the view, so a column not attached to a view reports no schema.
      SparkView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((SparkViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setting an equal value returns early so no modification is recorded and the model is not
      // marked changed for a no-op.
      if (getDataType().equals(dataType)) return;
      // modifying(true) runs before the delegate is written, so the change is registered while the
      // old value is still in place.
      modifying(true);
      ((SparkViewColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name does nothing, which also skips the rename handling below.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes, since handleRename needs it to
      // update anything keyed by the previous name.
      String oldName = getName();
      ((SparkViewColumn)getDelegate()).setName(name);
      // Rename handling runs only after the new name is stored, so it sees both the old and the
      // new name.
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SparkViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // The name flag setters (quoted, scripted, surrogate) and the outdated setter follow the
      // same pattern: skip when unchanged, otherwise mark modifying and write through.
      if (isNameQuoted() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((SparkViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SparkViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((SparkViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Position is a short taken from the delegate; an equal value skips the modification, so
      // reassigning the same slot costs nothing.
      if (getPosition() == value) return;
      modifying(true);
      ((SparkViewColumn)getDelegate()).setPosition(value);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }
  }
}
