package com.intellij.database.dialects.sqlite.model;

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

final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * Column of a virtual table. Its own data is read from and written to the delegate. Every setter
   * returns early when the value is unchanged, so modifying(true) runs only for a real change, and
   * always before the delegate is written.
   */
  static final class VirtualTableColumn extends BaseRegularElement<SqliteVirtualTableColumn> implements SqliteVirtualTableColumn {
    private VirtualTableColumn(@NotNull BaseFamily<VirtualTableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    public @NotNull VirtualTable getParent() {
      // The owner of the parent family is cast to VirtualTable; a column placed in a family owned
      // by anything else fails here with ClassCastException.
      return (VirtualTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<VirtualTableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<VirtualTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SqliteVirtualTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate, so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf: no children, no family kinds, no families. familyOf returns null for
     * every kind.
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
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes surrogate parts in the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement sibling) {
      // Only another virtual-table column gets a real ordering. A sibling of any other kind
      // compares as 0, i.e. equal.
      return sibling instanceof SqliteVirtualTableColumn ?
             SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteVirtualTableColumn)sibling) : 0;
    }

    @Override
    public @NotNull String identity(boolean includeSurrogate) {
      return SqliteGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SqliteGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
    }

    @Override
    public void setComputed(boolean computed) {
      SqliteGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return SqliteGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      SqliteGeneratedModelUtil.setDefaultExpression(this, expression);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable SqliteSchema getSchema() {
      // The schema is reached through the virtual table and is null when that table is null.
      SqliteVirtualTable virtualTable = getVirtualTable();
      return virtualTable != null ? virtualTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((SqliteVirtualTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Equal data type means no change: return before modifying(true) is called.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // Read the name before the delegate changes, so handleRename receives the previous name;
      // reading it after setName would pass the new one.
      String oldName = getName();
      ((SqliteVirtualTableColumn)getDelegate()).setName(name);
      // Runs only when the name actually differed, after the delegate already holds the new name.
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNameSurrogate(surrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((SqliteVirtualTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((SqliteVirtualTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setOutdated(outdated);
    }

    /**
     * Position is a short, so it cannot exceed 32767.
     */
    @Override
    public short getPosition() {
      return ((SqliteVirtualTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Comparing shorts by value; the same position leaves the element unmodified.
      if (getPosition() == position) return;
      modifying(true);
      ((SqliteVirtualTableColumn)getDelegate()).setPosition(position);
    }
  }
}
