package com.intellij.database.dialects.hive.model;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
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

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Table column element; property access and updates are delegated to the wrapped Hive column model.
   */
  static final class TableColumn extends BaseRegularElement<HiveTableColumn> implements HiveTableColumn {
    private TableColumn(@NotNull BaseFamily<HiveImplModel.TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owner of a column's parent family is always cast to Table, so columns must only be
      // created in a family owned by a Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BasePositioningNamingFamily<HiveImplModel.TableColumn> getParentFamily() {
      // The parent family of a column is taken to be positioning and naming. Any other family type
      // fails here with a ClassCastException.
      return (BasePositioningNamingFamily<HiveImplModel.TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      // Unlike getChildren, which is always empty, DAS children for a kind are resolved by the
      // shared utility.
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf, so it has no child elements, no families, and familyOf returns null
      // for every kind.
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
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull
    int getDisplayOrder(@NotNull BasicElement other) {
      // Only another table column gets a real ordering. Any other element compares as 0, meaning
      // no relative order.
      return other instanceof HiveTableColumn
             ? HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(HiveTableColumn)other)
             : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return HiveGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      HiveGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return HiveGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      HiveGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return HiveGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      HiveGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return HiveGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      HiveGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return HiveGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      HiveGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check keeps this method null-tolerant, so it returns null instead of throwing
      // when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable HiveSchema getSchema() {
      HiveTable table = getTable();
      // Returns null when the column has no table.
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((HiveTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used here and not equals because both the stored comment and the argument may be
      // null.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((HiveTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The remaining setters follow the same pattern: an unchanged value returns before
      // modifying(true), and modifying(true) always runs before the delegate is written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Returning early on an unchanged name skips modifying(true) and handleRename, so assigning
      // the current name never counts as a modification.
      if (getName().equals(name)) return;
      modifying(true);
      // Read after the equality check but before the delegate is written, so handleRename receives
      // the previous name and not the new one.
      String oldName = getName();
      ((HiveTableColumn)getDelegate()).setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HiveTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((HiveTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HiveTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((HiveTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((HiveTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @NotNull HiveTableColumnSortingOrder getSorting() {
      return ((HiveTableColumn)getDelegate()).getSorting();
    }

    @Override
    public void setSorting(@NotNull HiveTableColumnSortingOrder sorting) {
      if (getSorting().equals(sorting)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setSorting(sorting);
    }

    @Override
    public @NotNull HiveTableColumnType getType() {
      return ((HiveTableColumn)getDelegate()).getType();
    }

    @Override
    public void setType(@NotNull HiveTableColumnType type) {
      if (getType().equals(type)) return;
      modifying(true);
      ((HiveTableColumn)getDelegate()).setType(type);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // Every instance reports COLUMN, whatever type getType returns.
      return ObjectKind.COLUMN;
    }
  }
}
