package com.intellij.database.dialects.h2.model;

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

@SuppressWarnings("unchecked")
final class H2ImplModel extends BaseModel implements H2Model {
  /**
   * Column of a view in the H2 model. Property reads and writes go through getDelegate(); every
   * setter returns early when the value is unchanged, so modifying(true) runs only for a real
   * change.
   */
  static final class ViewColumn extends BaseRegularElement<H2ViewColumn> implements H2ViewColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int ref) {
      super(parentFamily, ref);
    }

    @Override
    public @NotNull View getParent() {
      // The owner of the parent family is cast to View; this relies on view columns being created
      // only inside a view's column family.
      return (View)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      return (BaseModel.BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((H2ViewColumn)getDelegate()).exportProperties(_properties);
    }

    /**
     * Properties are read in through the meta object's deserializer, while exportProperties writes
     * them out through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    /**
     * A view column is a leaf: it has no children, no families and no family kinds, so familyOf
     * always returns null.
     */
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
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The default identity includes surrogate elements.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not view columns always get order 0, so view columns are ordered only
     * against other view columns.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement o) {
      if (!(o instanceof H2ViewColumn)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(H2ViewColumn)o);
    }

    @Override
    public @NotNull String identity(boolean _includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, _includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return H2GeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean _value) {
      H2GeneratedModelUtil.setComputed(this, _value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return H2GeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String _value) {
      H2GeneratedModelUtil.setDefaultExpression(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The null check follows the declared type of the local variable even though getParent() is
     * annotated non-null.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public H2Schema getSchema() {
      // A missing view gives a null schema instead of throwing.
      H2View view = getView();
      return view == null ? null : view.getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _comment) {
      // eq is used here rather than equals because both the current and the new comment may be
      // null.
      if (H2ImplModel.eq(getComment(), _comment)) return;
      modifying(true);
      getDelegate().setComment(_comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      // getDataType() is declared non-null, so equals can be called on it directly; an equal type
      // leaves the element unmodified.
      if (getDataType().equals(_dataType)) return;
      modifying(true);
      getDelegate().setDataType(_dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An equal name returns before modifying(true), so renaming to the same string neither marks
      // the element modified nor calls handleRename.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      String _oldName = getName();
      getDelegate().setName(_name);
      H2GeneratedModelUtil.handleRename(this, _oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean _notNull) {
      if (isNotNull() == _notNull) return;
      modifying(true);
      getDelegate().setNotNull(_notNull);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      getDelegate().setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * The position is a short, so no more than Short.MAX_VALUE distinct positions are possible. An
     * equal position returns early without marking the element modified.
     */
    @Override
    public void setPosition(short _position) {
      if (getPosition() == _position) return;
      modifying(true);
      getDelegate().setPosition(_position);
    }

  }
}
