package com.intellij.database.dialects.exasol.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModIdentifyingFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * Table element: every stored property lives in the delegate, and this wrapper guards each write
   * with an equality check and modifying(true) so no-op sets leave the model unmodified.
   */
  static final class Table extends BaseRegularElement<ExaTable> implements ExaTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseIdentifyingFamily<Index> myIndices;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int delegateId) {
      super(parentFamily, delegateId);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);

      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

      myIndices = new BaseIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);

      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is always a schema for tables, so the cast relies on tables
      // only being created inside a schema's table family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      //noinspection DataFlowIssue
      ((ExaTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object rather than the delegate, the reverse of
      // exportProperties, which reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Walks the families in getFamilies order, so children come out as columns, foreign keys,
      // indices, then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kept in step with getFamilies and familyOf; adding a child kind means updating all three.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Must stay in the same order as getFamilyKinds: index i of this list holds the family for
      // kind i of that list.
      return Arrays.asList(myColumns, myForeignKeys, myIndices, myKeys);
    }

    public boolean hasChildren() {
      // True as soon as any one family has an element; false only when all four are empty.
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only tables are ordered against each other; any other element compares as equal.
      if (!(other instanceof ExaTable)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return ExaGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      ExaGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return ExaGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      ExaGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      // Exasol tables carry no checks here, so one shared empty family is returned rather than a
      // per-table one.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends ExaTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends ExaForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModIdentifyingFamily<? extends ExaIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingFamily<? extends ExaKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind this table does not hold, including checks, which getChecks
      // serves from the shared empty family instead.
      return
        kind == ObjectKind.COLUMN ? myColumns :
        kind == ObjectKind.FOREIGN_KEY ? myForeignKeys :
        kind == ObjectKind.INDEX ? myIndices :
        kind == ObjectKind.KEY ? myKeys :
        null;
    }

    @Override
    public @Nullable String getComment() {
      return ((ExaTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Null-aware comparison, so setting a null comment on a table whose comment is already null
      // is a no-op and does not mark the model modified.
      if (eq(getComment(), comment)) return;
      // Marks the model modified before the delegate is written, so the change is recorded only
      // when the value really differs.
      modifying(true);
      ((ExaTable)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed so handleRename can see both names;
      // reading it afterwards would pass the new name twice.
      String oldName = getName();
      ((ExaTable)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((ExaTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the database id index in sync: drop the old id, register the new one
      Database database = (Database)getDatabase();
      // Unregister must run before the delegate changes, because getObjectId() here still returns
      // the old id; after the set, the same call yields the new id for registration.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((ExaTable)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaTable)getDelegate()).setOutdated(outdated);
    }
  }
}
