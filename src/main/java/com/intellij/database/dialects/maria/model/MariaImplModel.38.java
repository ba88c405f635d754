package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {





  /**
   * View column element that delegates its stored properties to the underlying MariaViewColumn.
   */
  static final class ViewColumn extends BaseRegularElement<MariaViewColumn> implements MariaViewColumn {
    private ViewColumn(@NotNull BaseFamily<ViewColumn> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull View getParent() {return ((View)getParentFamily().owner);}

    @Override
    public @NotNull BasePositioningNamingFamily<ViewColumn> getParentFamily() {
      // Narrows the family type to the positioning, naming family that this column is created in.
      return (BasePositioningNamingFamily<ViewColumn>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() { return getParent(); }

    /**
     * Property export is handed entirely to the delegate, so the exported values match the
     * delegate's stored state.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MariaViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer with this element as the target, not
      // through the delegate. The setters, and their change tracking, apply to it.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Columns are leaves. The own children, families and family kinds are all empty, and familyOf
     * is always null.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren(this, kind);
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
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only defined against another MariaViewColumn. Any other element compares as 0,
     * which means equal order.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      return other instanceof MariaViewColumn ? MariaGeneratedModelUtil.getDisplayOrder(this, (MariaViewColumn)other) : 0;
    }

    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isComputed() {
      return MariaGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean _value) {
      MariaGeneratedModelUtil.setComputed(this, _value);
    }

    @Override
    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared @NotNull, yet the null check is kept so getDatabase returns null
      // rather than throwing.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MariaSchema getSchema() {
      // The schema is reached through the view. If there is no view, the result is null.
      MariaView view = getView();
      return view != null ? view.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @Nullable String getComment() {
      return ((MariaViewColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String newValue) {
      // Every setter returns early when the value is unchanged. This means modifying(true) only
      // fires on a real change and does not mark the element modified for no-op writes.
      if (eq(getComment(), newValue)) return;
      // modifying(true) runs before the delegate is written, so the element is flagged as changing
      // before its stored value differs.
      modifying(true);
      ((MariaViewColumn)getDelegate()).setComment(newValue);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((MariaViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType newValue) {
      // The data type is @NotNull, so equals is called on it directly. Nullable properties such as
      // the comment go through eq instead.
      if (getDataType().equals(newValue)) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setDataType(newValue);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((MariaViewColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String newValue) {
      if (eq(getDefaultExpression(), newValue)) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setDefaultExpression(newValue);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Renaming checks for equality first, then calls modifying(true). The old name is read before
     * the delegate is updated, because handleRename needs the previous value to fix up anything
     * keyed by it. Swapping these two steps would pass the new name as the old one.
     */
    @Override
    public void setName(@NotNull String newValue) {
      if (getName().equals(newValue)) return;
      modifying(true);
      String oldValue = getName();
      ((MariaViewColumn)getDelegate()).setName(newValue);
      MariaGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MariaViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean newValue) {
      if (isNameQuoted() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNameQuoted(newValue);
    }

    @Override
    public boolean isNameScripted() {
      return ((MariaViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean newValue) {
      if (isNameScripted() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNameScripted(newValue);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MariaViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean newValue) {
      if (isNameSurrogate() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNameSurrogate(newValue);
    }

    @Override
    public boolean isNotNull() {
      return ((MariaViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean newValue) {
      if (isNotNull() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setNotNull(newValue);
    }

    @Override
    public boolean isOutdated() {
      return ((MariaViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean newValue) {
      if (isOutdated() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setOutdated(newValue);
    }

    @Override
    public short getPosition() {
      return ((MariaViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short newValue) {
      if (getPosition() == newValue) return;
      modifying(true);
      ((MariaViewColumn)getDelegate()).setPosition(newValue);
    }
  }
}
