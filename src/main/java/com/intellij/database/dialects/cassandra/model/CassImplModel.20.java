package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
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

  /**
   * Leaf element for one table column. Every setter returns early when the value is unchanged, so
   * a no-op write never reaches modifying(true); otherwise modifying(true) runs before the
   * delegate changes.
   */
  static final class TableColumn extends BaseModel.BaseRegularElement<CassTableColumn>
    implements CassTableColumn {

    private TableColumn(@NotNull final BaseFamily<TableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of a column's parent family is taken to be a Table; a family owned by anything
      // else would throw ClassCastException here.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Column families position and name their members, so the narrowed type is assumed rather
      // than checked.
      return (BaseModel.BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull
    BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Columns have no children, families or family kinds; this and the next three methods answer
      // with empty results.
      return JBIterable.empty();
    }

    @Override
    public @NotNull
    List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull
    List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull
    Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull
    boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull
    int getDisplayOrder(@NotNull BasicElement other) {
      // Only columns are ordered against each other; any other kind compares as 0, meaning no
      // relative order.
      if (!(other instanceof CassTableColumn)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassTableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull
    ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public boolean isAutoInc() {
      return CassGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      CassGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    @Nullable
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

    @Override
    @Nullable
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
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return CassGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      CassGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null when there is no parent instead of failing.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable CassSchema getSchema() {
      CassTable table = getTable();
      // The schema is reached through the owning table, so a column without a table has no schema.
      return table == null ? null : table.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No child kind has a family under a column.
      return null;
    }

    @NotNull
    @Override
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      // The incoming type must be non-null because equals is called on the current type against
      // it.
      if (getDataType().equals(dataType)) return;

      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      if (getName().equals(name)) return;

      // Marked as modifying before any part of the rename takes place.
      modifying(true);
      // The old name is read before the delegate changes, because handleRename needs the previous
      // name; read after setName it would already be the new one.
      final String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;

      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;

      modifying(true);
      getDelegate().setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isSurrogate) {
      if (isNameSurrogate() == isSurrogate) return;

      modifying(true);
      getDelegate().setNameSurrogate(isSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;

      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so values range from -32768 to 32767.
      if (getPosition() == position) return;

      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public boolean isStaticColumn() {
      return getDelegate().isStaticColumn();
    }

    @Override
    public void setStaticColumn(boolean isStatic) {
      if (isStaticColumn() == isStatic) return;

      modifying(true);
      getDelegate().setStaticColumn(isStatic);
    }
  }
}
