package com.intellij.database.dialects.clickhouse.model;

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

final class CHouseImplModel extends BaseModel implements CHouseModel {

  /**
   * A leaf element of a materialized view, whose property reads and writes go to the delegate.
   */
  static final class MatViewColumn extends BaseModel.BaseRegularElement<CHouseMatViewColumn>
    implements CHouseMatViewColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private MatViewColumn(@NotNull BaseModel.BaseFamily<MatViewColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull MatView getParent() {
      // A column's parent family is owned by its materialized view, so the owner is cast straight
      // to MatView.
      @SuppressWarnings("unchecked") CHouseImplModel.MatView res = (CHouseImplModel.MatView)getParentFamily().owner;
      return res;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<CHouseImplModel.MatViewColumn> getParentFamily() {
      // The family this column is created in must be a BasePositioningNamingFamily, or this cast
      // throws ClassCastException.
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseMatViewColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export above reads straight from
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull
    JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren(this, kind);
    }

    /**
     * A column has no child elements and no families of its own.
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
      return CHouseGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CHouseGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity includes surrogate names; call identity(false) to leave them out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a materialized view column gets order 0, the same as an equal one.
      if(!(other instanceof CHouseMatViewColumn)) return 0;
      return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseMatViewColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CHouseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      CHouseGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isComputed() {
      return CHouseGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      CHouseGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      return p != null ? p.getDatabase() : null;
    }

    @Override
    public @Nullable CHouseSchema getSchema() {
      // The schema comes from the owning materialized view and is null when there is none.
      CHouseMatView p = getMatView();
      return p != null ? p.getSchema() : null;
    }

    /**
     * No kind has a family under a column, so this returns null for every kind.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((CHouseMatViewColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      // Each setter compares first and calls modifying(true) only on a real change, always before
      // the delegate is written.
      if(getDataType().equals(value)) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((CHouseMatViewColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      // The default expression may be null, so it is compared with eq rather than equals.
      if(CHouseImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setDefaultExpression(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // A no-op rename returns early, so nothing is marked as modified and handleRename never
      // runs.
      if(getName().equals(value)) return;
      modifying(true);
      // Capture the old name before the delegate is renamed, because getName() returns the new
      // value afterwards and handleRename needs the previous one.
      String originName = getName();
      ((CHouseMatViewColumn)getDelegate()).setName(value);
      CHouseGeneratedModelUtil.handleRename(this, originName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CHouseMatViewColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if(isNameQuoted() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((CHouseMatViewColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if(isNameScripted() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CHouseMatViewColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if(isNameSurrogate() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return ((CHouseMatViewColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if(isNotNull() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return ((CHouseMatViewColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if(isOutdated() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((CHouseMatViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      if(getPosition() == value) return;
      modifying(true);
      ((CHouseMatViewColumn)getDelegate()).setPosition(value);
    }
  }
}
