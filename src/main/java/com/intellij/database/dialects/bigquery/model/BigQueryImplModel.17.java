package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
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

final class BigQueryImplModel extends BaseModel implements BigQueryModel {

  /**
   * Table column element: stored properties live in the delegate, and each setter marks
   * the element as modified before changing a value that actually differs.
   */
  static final class TableColumn extends BaseRegularElement<BigQueryTableColumn> implements BigQueryTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> family, int id) {
      super(family, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of the column's parent family is taken to be its Table; any other owner makes
      // this cast fail.
      return (Table)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Columns live in a positioning, naming family, so the narrower type is returned without a
      // check.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer with this element, while export reads
      // straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // The shared helper returns an untyped iterable, which is narrowed here with an unchecked
      // cast.
      JBIterable<?> children = BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return (JBIterable<? extends BasicModElement>)children;
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Without an argument, identity is built with surrogate set to true.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Columns are only ordered against other columns; any other element compares as 0, that is,
      // equal in display order.
      if (!(other instanceof BigQueryTableColumn)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                        (BasicArrangedElement)(BigQueryTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean surrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, surrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return BigQueryGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean value) {
      BigQueryGeneratedModelUtil.setAutoInc(this, value);
    }

    @Override
    public boolean isComputed() {
      return BigQueryGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      BigQueryGeneratedModelUtil.setComputed(this, value);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return BigQueryGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      BigQueryGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is reached through the parent, and null is returned when there is none.
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BigQuerySchema getSchema() {
      // The schema comes from the owning table, and null is returned when there is no table.
      BigQueryTable table = getTable();
      return table == null ? null : table.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoCreated() {
      return getDelegate().isAutoCreated();
    }

    @Override
    public void setAutoCreated(boolean value) {
      // Every setter follows the same order: return when the value is unchanged, call
      // modifying(true), then write to the delegate. Reordering would record a change after the
      // value is already different, or record changes that never happened.
      if (isAutoCreated() == value) return;
      modifying(true);
      getDelegate().setAutoCreated(value);
    }

    @Override
    public short getClusteringOrdinalPosition() {
      return getDelegate().getClusteringOrdinalPosition();
    }

    @Override
    public void setClusteringOrdinalPosition(short value) {
      if (getClusteringOrdinalPosition() == value) return;
      modifying(true);
      getDelegate().setClusteringOrdinalPosition(value);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Comment and default expression may be null, so they are compared with eq rather than
      // equals.
      if (BigQueryImplModel.eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType value) {
      // The data type is declared non-null, so equals is called on the current value directly.
      if (getDataType().equals(value)) return;
      modifying(true);
      getDelegate().setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      if (BigQueryImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      getDelegate().setDefaultExpression(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // Renaming to the same name returns before modifying(true), so no change is recorded and
      // handleRename never runs.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name is captured before the delegate is overwritten, because handleRename needs
      // both the previous name and the element already carrying the new one.
      String oldName = getName();
      getDelegate().setName(value);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      getDelegate().setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      getDelegate().setPosition(value);
    }

    @Override
    public @NotNull BigQueryTableColumnType getType() {
      return getDelegate().getType();
    }

    @Override
    public void setType(@NotNull BigQueryTableColumnType value) {
      if (getType().equals(value)) return;
      modifying(true);
      getDelegate().setType(value);
    }
  }
}
