package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MongoImplModel extends BaseModel implements MongoModel {

  /**
   * A Mongo collection node in the model: it owns two child families, columns (ordered by
   * position) and indices (by name); keys, foreign keys and checks are never stored and always
   * read as empty.
   */
  static final class Table extends BaseRegularElement<MongoTable> implements MongoTable {

    /**
     * Both families take this table as owner, which is how a child's getParent finds its way back
     * here.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices = new BaseNamingFamily<>(
      this, ObjectKind.INDEX, Index::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The cast relies on every table living in a family whose owner is a Schema; a table placed
      // in any other family fails here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      return ((BaseNamingFamily<Table>)super.getParentFamily());
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MongoTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      return MongoGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are listed family by family, so all columns come before any index, in the order
      // getFamilies returns them.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list kinds in the same order as getFamilies, since the two lists are read in
      // parallel.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myIndices.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MongoGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MongoGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MongoGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MongoGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Tables sort only against other tables; any other kind compares as equal (0) so mixed lists
      // keep their existing order.
      if (!(other instanceof MongoTable)) return 0;
      return MongoGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MongoGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MongoGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MongoGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MongoGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isSystem() {
      return MongoGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      MongoGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return MongoGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MongoGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return MongoGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent never returns null here, so the null branch is not reached.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      // A single shared empty family stands in for unsupported kinds; the raw cast only widens its
      // element type and it must never be written to.
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MongoTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends MongoIndex> getIndices() {
      return myIndices;
    }

    /**
     * Returns null for any kind other than COLUMN or INDEX, including KEY, FOREIGN_KEY and CHECK,
     * even though their getters return an empty family.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      else if (kind == ObjectKind.INDEX) {
        return myIndices;
      }
      return null;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name is a no-op, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      // The model is marked modified before the delegate changes, so the change is recorded while
      // the old state is still in place.
      modifying(true);
      // The old name must be taken before the delegate is updated; handleRename needs it to
      // relocate this table under its new name.
      final String oldName = getName();
      ((MongoTable)getDelegate()).setName(name);
      MongoGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MongoTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Each name flag setter below skips unchanged values, so only a real change marks the model
      // modified.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((MongoTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MongoTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((MongoTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MongoTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((MongoTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MongoTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((MongoTable)getDelegate()).setOutdated(outdated);
    }
  }
}
