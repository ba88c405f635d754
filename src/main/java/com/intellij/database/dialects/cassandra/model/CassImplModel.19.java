package com.intellij.database.dialects.cassandra.model;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated-style model for Cassandra; the only element type here is Table.
 */
final class CassImplModel extends BaseModel implements CassModel {

  /**
   * A Cassandra table in the model. Scalar state such as name, comment, flags and properties is
   * read from and written to the delegate, while child elements live in four families owned by
   * this table.
   */
  final static class Table extends BaseRegularElement<CassTable> implements CassTable {

    private final BaseNamingFamily<Key> myKeys;
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
    @SuppressWarnings({"FieldCanBeLocal"})
    private final BaseNamingFamily<Trigger> myTriggers;

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int idx) {
      super(parentFamily, idx);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The cast assumes the family holding this table is owned by a Schema; any other owner makes
      // it throw ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CassTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in the order of getFamilies(): all columns, then
      // indices, keys and triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies() so that each kind sits at the same position as
      // its family.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices, myKeys, myTriggers);
    }

    public boolean hasChildren() {
      // False only when all four families are empty.
      return !myColumns.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty() || !myTriggers.isEmpty();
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

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement o) {
      // Any element that is not a table gets 0; tables are ordered by the shared utility.
      return !(o instanceof CassTable) ? 0 : CassGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CassTable)o);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return CassGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean value) {
      CassGeneratedModelUtil.setSystem(this, value);
    }

    @Override
    public boolean isTemporary() {
      return CassGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      CassGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      Schema parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      // Tables expose no foreign keys or checks. The shared empty family is raw-cast to fit the
      // generic return type.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassKey> getKeys() {
      return myKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends CassTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      // Kinds other than these four have no family on a table.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CassTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Setters return early on an unchanged value, so modifying(true) runs only for a real
      // change.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((CassTable)getDelegate()).setComment(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String value) {
      // The comparison is case-sensitive, so a name that differs only in letter case counts as a
      // rename.
      if (getName().equals(value)) return;
      modifying(true);
      // Capture the old name before the delegate changes, because handleRename needs both the old
      // and the new name.
      String oldName = getName();
      ((CassTable)getDelegate()).setName(value);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CassTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CassTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CassTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CassTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CassTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CassTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CassTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CassTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @NotNull Map<CassTablePropertyKind,String> getProperties() {
      return ((CassTable)getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable Map<CassTablePropertyKind,String> value) {
      // The early return happens only when both maps are empty. Equal non-empty maps still call
      // modifying(true) and are written again.
      if (value.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      ((CassTable)getDelegate()).setProperties(value);
    }
  }

}
