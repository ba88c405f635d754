package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated SQL Server model whose elements read and write their state through getDelegate() and
 * record every change through modifying(true).
 */
final class MsImplModel extends BaseModel implements MsModel {
  /**
   * Column of a table type. It is a leaf element, so it has no families, no children and no
   * familyOf result.
   */
  static final class TableTypeColumn extends BaseModel.BaseRegularElement<MsTableTypeColumn> implements MsTableTypeColumn {

    private TableTypeColumn(@NotNull BaseModel.BaseFamily<TableTypeColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull TableType getParent() {
      // The owning family is created by a TableType, so its owner can be cast to TableType. Any
      // other owner would throw ClassCastException here.
      return (TableType)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<TableTypeColumn> getParentFamily() {
      // Narrowed to the positioning family because table-type columns are ordered by position as
      // well as by name.
      return (BaseModel.BasePositioningNamingFamily<TableTypeColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, though export
      // writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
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
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The plain identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not table-type columns compare as 0, so ordering only applies between
      // columns of this kind.
      return !(other instanceof MsTableTypeColumn) ? 0 : MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsTableTypeColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not-null, so the null branch only matters if the owner is missing at
      // runtime.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MsSchema getSchema() {
      // The schema comes from the owning table type, and it is null when getTableType returns
      // null.
      MsTableType tableType = getTableType();
      return tableType != null ? tableType.getSchema() : null;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isColumnSet() {
      return getDelegate().isColumnSet();
    }

    @Override
    public void setColumnSet(boolean columnSet) {
      // Every setter follows this pattern: an unchanged value returns early, so the model is not
      // marked modified. Otherwise modifying(true) runs before the delegate is written.
      if (isColumnSet() == columnSet) return;
      modifying(true);
      getDelegate().setColumnSet(columnSet);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Nullable values are compared with eq, which lets null equal null. Not-null values use
      // equals directly.
      if (MsImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isComputed() {
      return getDelegate().isComputed();
    }

    @Override
    public void setComputed(boolean computed) {
      if (isComputed() == computed) return;
      modifying(true);
      getDelegate().setComputed(computed);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultConstraintName() {
      return getDelegate().getDefaultConstraintName();
    }

    @Override
    public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
      if (MsImplModel.eq(getDefaultConstraintName(), defaultConstraintName)) return;
      modifying(true);
      getDelegate().setDefaultConstraintName(defaultConstraintName);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (MsImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return getDelegate().getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Only the case where both lists are empty is skipped. A non-empty list is always written
      // and marks the model modified, even if it matches the current one. Calling this with null
      // throws NullPointerException here.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      // The varargs array is wrapped in a fixed-size list view, not copied.
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public boolean isHidden() {
      return getDelegate().isHidden();
    }

    @Override
    public void setHidden(boolean hidden) {
      if (isHidden() == hidden) return;
      modifying(true);
      getDelegate().setHidden(hidden);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because afterwards getName
      // already returns the new name.
      String oldName = getName();
      getDelegate().setName(name);
      // Receives the previous name so the rename can be applied to whatever is keyed by it.
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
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
      // Position is a short, so values above 32767 cannot be stored.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (MsImplModel.eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public boolean isSparse() {
      return getDelegate().isSparse();
    }

    @Override
    public void setSparse(boolean sparse) {
      if (isSparse() == sparse) return;
      modifying(true);
      getDelegate().setSparse(sparse);
    }
  }

  /**
   * Table inside a schema. It owns seven child families, one per kind listed in getFamilyKinds.
   */
  static final class Table extends BaseModel.BaseRegularElement<MsTable> implements MsTable {
    private final BaseModel.BasePositioningNamingFamily<TableColumn> myColumns;
    /**
     * A field initializer runs after super() and before the constructor body, so this family also
     * exists before the constructor returns.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<Check> myChecks = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseModel.BaseNamingIdentifyingFamily<DefaultConstraint> myDefaultConstraints;
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseModel.BasePositioningNamingFamily<Index> myIndices;
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseModel.BaseNamingIdentifyingFamily<Trigger> myTriggers;

    /**
     * Every family gets this table as its owner, which children rely on when they cast the owner
     * in getParent.
     */
    private Table(@NotNull BaseModel.BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myDefaultConstraints = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.DEFAULT, DefaultConstraint::new);
      myForeignKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner is the Schema that created this table's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family, following the order of getFamilies: checks, then
      // columns, and so on.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies. For example, index 1 is COLUMN here and
      // myColumns there.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.DEFAULT, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A new list is built on every call. The families themselves are the live ones held in the
      // fields.
      return Arrays.asList(myChecks, myColumns, myDefaultConstraints, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      // This must check the same families as getFamilies, or hasChildren and getChildren will
      // disagree.
      return !myChecks.isEmpty() ||
             !myColumns.isEmpty() ||
             !myDefaultConstraints.isEmpty() ||
             !myForeignKeys.isEmpty() ||
             !myIndices.isEmpty() ||
             !myKeys.isEmpty() ||
             !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }
  }
}
