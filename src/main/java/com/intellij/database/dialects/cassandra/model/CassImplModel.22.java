package com.intellij.database.dialects.cassandra.model;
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

final class CassImplModel extends BaseModel implements CassModel {
  final static class MatViewColumn extends BaseModel.BaseRegularElement<CassMatViewColumn> implements CassMatViewColumn {
    
    
    private MatViewColumn(@NotNull BaseModel.BaseFamily<MatViewColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public MatView getParent() {
      // Relies on the family that holds these columns being owned by a MatView; any other owner
      // makes this cast throw ClassCastException.
      return (MatView) getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // Assumes the parent family is a BasePositioningNamingFamily; any other family type makes
      // this cast throw ClassCastException.
      return (BaseModel.BasePositioningNamingFamily<MatViewColumn>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<@NotNull String> consumer) {
      ((CassMatViewColumn) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<@NotNull String> _properties) {
      // Properties are read back through the meta object's deserializer, while exportProperties
      // goes through the delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf: it has no children and no families, and familyOf returns null for
      // every kind.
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

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form passes true, so the default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only other materialized view columns are compared by arrangement; any other element yields
      // 0, so no order is imposed between them.
      if (!(other instanceof CassMatViewColumn)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (CassMatViewColumn) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return CassGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      CassGeneratedModelUtil.setComputed(this, computed);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return CassGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CassGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CassGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CassGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared @NotNull, but this still guards against a null parent and then
      // returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public CassSchema getSchema() {
      CassMatView matView = getMatView();
      // Yields null when getMatView returns null instead of throwing.
      return matView != null ? matView.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return ((CassMatViewColumn) getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      DataType holder = getDataType();
      if (holder.equals(dataType)) {
        return;
      }
      // Like every setter here, this marks the element modified before writing to the delegate,
      // and only when the value actually differs; an equal value leaves the model untouched.
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      String holder = getName();
      // Setting the same name returns before modifying(true), so an unchanged name neither marks
      // the element modified nor triggers rename handling.
      if (holder.equals(name)) {
        return;
      }
      modifying(true);
      // The old name has to be read before the delegate is renamed, because handleRename receives
      // it as the previous value; reading it afterwards would pass the new name instead.
      String oldValue = getName();
      ((CassMatViewColumn) getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so rename handling sees both the previous
      // and the current name.
      CassGeneratedModelUtil.handleRename(this, oldValue);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassMatViewColumn) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassMatViewColumn) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassMatViewColumn) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((CassMatViewColumn) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn) getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((CassMatViewColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) {
        return;
      }
      modifying(true);
      ((CassMatViewColumn)getDelegate()).setPosition(value);
    }
  }
}
