package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * View column element; forwards its stored properties to its delegate.
   */
  static final class ViewColumn extends BaseRegularElement<ExaViewColumn> implements ExaViewColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    /**
     * Instances are created only inside the model, which also supplies the parent family and
     * entity id.
     */
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public View getParent() {
      // The parent family is always a positioning, naming family whose owner is a View. The cast
      // fails if this element is placed in a family owned by anything else.
      return ((View)(((BasePositioningNamingFamily<ViewColumn>)getParentFamily()).owner));
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      return ((BasePositioningNamingFamily<ViewColumn>)super.getParentFamily());
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is forwarded straight to
      // the delegate. The two paths must stay consistent, or properties will not survive a round
      // trip.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A view column is a leaf. It has no child families, children or kinds, and familyOf returns
      // null for every kind.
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

    @Override
    @Nullable
    public String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Columns of another kind cannot be ordered against this one, so they are reported as equal
      // (0) and keep whatever order they already have.
      if (!(other instanceof ExaViewColumn)){
        return 0;
      }
      return ExaGeneratedModelUtil.getDisplayOrder(this, ((ExaViewColumn)other));
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return ExaGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean _value) {
      ExaGeneratedModelUtil.setComputed(this, _value);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ExaGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String _value) {
      ExaGeneratedModelUtil.setDefaultExpression(this, _value);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean _value) {
      ExaGeneratedModelUtil.setNotNull(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A column not yet attached to a view has no database, so null is returned instead of
      // failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public ExaSchema getSchema_2() {
      // The schema is reached through the owning view; with no view attached the result is null.
      ExaView parent = getView();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((ExaViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      // eq is used rather than equals because either comment may be null. Like every setter here,
      // an unchanged value returns before modifying(true), so a no-op write never marks the model
      // as modified.
      if (eq(getComment(), _value)) return;
      // modifying(true) runs before the delegate is written, so the change is announced before the
      // stored value changes.
      modifying(true);
      ((ExaViewColumn)getDelegate()).setComment(_value);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((ExaViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _value) {
      // The data type is never null, so plain equals is enough here, unlike the comment check.
      if (getDataType().equals(_value)) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setDataType(_value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _value) {
      if (getName().equals(_value)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the
      // previous value to move the element under its new name. The early return above means an
      // unchanged name never triggers a rename.
      String oldValue = getName();
      ((ExaViewColumn)getDelegate()).setName(_value);
      ExaGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _value) {
      if (isNameQuoted() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setNameQuoted(_value);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setNameScripted(_value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setNameSurrogate(_value);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setOutdated(_value);
    }

    @Override
    public short getPosition() {
      return ((ExaViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short _value) {
      // Position is a short, so the comparison is by value; setting the current position changes
      // nothing.
      if (getPosition() == _value) return;
      modifying(true);
      ((ExaViewColumn)getDelegate()).setPosition(_value);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // This answers through getSchema_2, so both accessors always agree.
      return getSchema_2();
    }
  }
}
