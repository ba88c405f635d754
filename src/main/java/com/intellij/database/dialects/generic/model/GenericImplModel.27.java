package com.intellij.database.dialects.generic.model;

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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * Column of a view. It sits in a positioning, naming family owned by a View, and its stored
   * values live in the delegate. It has no child families.
   */
  static final class ViewColumn extends BaseModel.BaseRegularElement<GenericViewColumn> implements GenericViewColumn {
    private ViewColumn(@NotNull BaseModel.BaseFamily<ViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    /**
     * The owner of the parent family is always the View this column belongs to, so the cast holds.
     */
    @Override
    @NotNull
    public View getParent() {
      //noinspection ConstantConditions
      return (View)getParentFamily().owner;
    }

    /**
     * Columns are kept in a positioning family, so the broader family type from super is narrowed
     * here.
     */
    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      //noinspection ConstantConditions
      return (BaseModel.BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      //noinspection ConstantConditions
      return getParent();
    }

    @Override
    public void exportProperties(final @NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export writes straight from the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      //noinspection ConstantConditions
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A leaf element: it has no children, family kinds or families, and familyOf gives null for
     * every kind.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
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

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement right) {
      // Only another view column gets a real ordering. Any other element compares as equal (0), so
      // mixed lists keep their relative order.
      return !(right instanceof GenericViewColumn) ? 0 : GenericGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GenericViewColumn)right);
    }

    @NotNull
    @Override
    public String identity(boolean settings) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, settings);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return GenericGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(final boolean computed) {
      GenericGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return GenericGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable final String expression) {
      GenericGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @Nullable
    public GenericSchema getSchema() {
      final GenericView v = getView();
      return v != null ? v.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // Either side may be null here, so the comparison has to tolerate null. An unchanged value
      // returns before modifying(true), so the model is not marked as changed.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      //noinspection ConstantConditions
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      // Same early return as the other setters: only a real change calls modifying(true) before
      // the delegate is written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // A rename to the same name is a no-op and triggers no rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs
      // both the previous name and the new one.
      String oldName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(final boolean flag) {
      if (isNameQuoted() == flag) return;
      modifying(true);
      getDelegate().setNameQuoted(flag);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(final boolean flag) {
      if (isNameScripted() == flag) return;
      modifying(true);
      getDelegate().setNameScripted(flag);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(final boolean flag) {
      if (isNameSurrogate() == flag) return;
      modifying(true);
      getDelegate().setNameSurrogate(flag);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(final boolean flag) {
      if (isNotNull() == flag) return;
      modifying(true);
      getDelegate().setNotNull(flag);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(final boolean flag) {
      if (isOutdated() == flag) return;
      modifying(true);
      getDelegate().setOutdated(flag);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(final short position) {
      // Position is a short, so values above 32767 cannot be stored.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
  }
}
