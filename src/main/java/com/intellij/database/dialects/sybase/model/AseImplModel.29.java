package com.intellij.database.dialects.sybase.model;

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

final class AseImplModel extends BaseModel implements AseModel {
  /**
   * View column element whose property values live in the delegate. The setters here compare with
   * the current value first and report a modification only when it actually changes.
   */
  static final class ViewColumn extends BaseRegularElement<AseViewColumn> implements AseViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull View getParent() {
      // The parent family's owner is cast to View. Column families under this element are expected
      // to be owned by a view.
      return (View) getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // The narrower family type exposes positioning and naming for columns within the view.
      return (BasePositioningNamingFamily<ViewColumn>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((AseViewColumn) getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import runs through the meta object's deserializer with this element as the target.
      // Export, by contrast, reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return AseGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * A view column is a leaf. It has no children, no families, and familyOf returns null for
     * every kind.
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
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate marker.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return AseGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other view columns are ordered against this one. Any other element compares as equal,
     * returning 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof AseViewColumn)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (AseViewColumn) other);
    }

    @Override
    public @NotNull String identity(boolean showSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement) this, showSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      AseGeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return AseGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String _defaultExpression) {
      AseGeneratedModelUtil.setDefaultExpression(this, _defaultExpression);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The database comes from the owning view. If there is no parent, the result is null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable AseSchema getSchema() {
      // The schema is taken from the view, and is null when there is no view.
      AseView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isComputed() {
      return ((AseViewColumn) getDelegate()).isComputed();
    }

    @Override
    public void setComputed(boolean _computed) {
      // Same no-op rule as the other setters: an equal value returns early, so no modification is
      // recorded.
      if (isComputed() == _computed) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setComputed(_computed);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((AseViewColumn) getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      // Data types are compared with equals, not identity, so an equal but distinct instance
      // counts as unchanged.
      if (getDataType().equals(_dataType)) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setDataType(_dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The old name is read after the equality check and before the delegate is updated, so
     * handleRename receives the previous name. Reading it after setName would pass the new one.
     */
    @Override
    public void setName(@NotNull String _name) {
      if (getName().equals(_name)) return;
      // modifying(true) is called before the delegate changes, and only when the value differs. A
      // write of the current name returns without marking a change.
      modifying(true);
      String oldName = getName();
      ((AseViewColumn) getDelegate()).setName(_name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((AseViewColumn) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((AseViewColumn) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((AseViewColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((AseViewColumn) getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean _notNull) {
      if (isNotNull() == _notNull) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setNotNull(_notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((AseViewColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return ((AseViewColumn) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // Positions are shorts and are compared by value, so setting the current position does
      // nothing.
      if (getPosition() == _position) return;
      modifying(true);
      ((AseViewColumn) getDelegate()).setPosition(_position);
    }
  }
}
