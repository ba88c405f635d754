package com.intellij.database.dialects.clickhouse.model;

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
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * A column is a leaf element: it has no children or families, and every property write goes
   * through the delegate.
   */
  static final class TableColumn extends BaseRegularElement<CHouseTableColumn> implements CHouseTableColumn {
    @Override
    public
    @NotNull
    ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public
    @NotNull
    Table getParent() {
      // Columns live only in a table's family, so the family owner is cast to Table.
      return (Table)getParentFamily().owner;
    }

    @Override
    public
    @NotNull
    BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Narrows the inherited family to the positioning and naming variant that columns are stored
      // in.
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public
    @NotNull
    BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CHouseTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column never has children, so this, getFamilyKinds, getFamilies and familyOf return empty
     * or null.
     */
    @NotNull
    @Override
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

    /**
     * The plain identity always includes the surrogate part.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return CHouseGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another table column has a defined relative order here; any other element yields 0,
      // meaning no preference. The casts below are reached only after this check.
      if (!(other instanceof CHouseTableColumn)) {
        return 0;
      }

      return CHouseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CHouseTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CHouseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return CHouseGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      CHouseGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return CHouseGeneratedModelUtil.isComputed((CHouseTableColumn)this);
    }

    @Override
    public void setComputed(boolean computed) {
      CHouseGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return CHouseGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      CHouseGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return CHouseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // The null check covers a missing parent, giving no database rather than failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable CHouseSchema getSchema() {
      // With no owning table there is no schema, so null is returned.
      CHouseTable my = getTable();
      return my == null ? null : my.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ColumnKind getColumnKind() {
      return getDelegate().getColumnKind();
    }

    @Override
    public void setColumnKind(@NotNull ColumnKind columnKind) {
      // Each setter returns early when the value is unchanged, so modifying(true) is reached only
      // for a real change and always before the delegate is written. Non-null values are compared
      // with equals.
      if (getColumnKind().equals(columnKind)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setColumnKind(columnKind);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comment and default expression may be null, so they are compared with eq rather than
      // equals.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      if (eq(getDefaultExpression(), expression)) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setDefaultExpression(expression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      // The early return keeps a no-op rename from marking the element modified; modifying(true)
      // runs before the delegate is written.
      modifying(true);
      String oldName = getName();
      ((CHouseTableColumn)getDelegate()).setName(name);
      // The name must be read before the delegate is overwritten, because handleRename receives
      // the previous name; reordering these lines would pass it the new one.
      CHouseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNameSurrogate(isNameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are short values and are compared directly; an equal position changes nothing.
      if (getPosition() == position) return;
      modifying(true);
      ((CHouseTableColumn)getDelegate()).setPosition(position);
    }
  }
}
