package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class VertImplModel extends BaseModel implements VertModel {

  /**
   * Foreign table inside a schema. Its only child family is columns. Property reads and writes go
   * through the delegate, and each setter skips modifying(true) when the value would not change.
   */
  static final class ForeignTable extends BaseRegularElement<VertForeignTable> implements VertForeignTable {
    /**
     * Columns keep their position as well as their name. The family is owned by this table, and
     * ForeignTableColumn::new builds its entries.
     */
    private final BasePositioningNamingFamily<ForeignTableColumn> myColumns = new BasePositioningNamingFamily<ForeignTableColumn>(this, ObjectKind.COLUMN, ForeignTableColumn::new);

    private ForeignTable(@NotNull BaseFamily<ForeignTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public HSchema getParent() {
      // The parent family is owned by the schema that holds this table.
      return (HSchema)((BaseFamily)getParentFamily()).owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignTable>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertForeignTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta-object's deserializer into this wrapper. Export
      // instead goes straight to the delegate.
      getMetaObject().dataDeserializer.accept((ForeignTable)this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family's elements. With only the column family, this gives just the
      // columns.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds, in the same order, as getFamilies().
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes surrogate elements.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Other kinds get 0, meaning no ordering preference against them. Only another foreign table
      // is ranked by the shared util.
      if (!(other instanceof VertForeignTable)) {
        return 0;
      }
      return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertForeignTable)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    @Override
    public boolean isSystem() {
      return VertGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean _system) {
      VertGeneratedModelUtil.setSystem(this, _system);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A table without a parent has no database, so this returns null instead of failing.
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public VertHSchema getSchema() {
      return getParent();
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // A foreign table has no indices, keys, foreign keys or checks, so these getters all return
      // the shared empty family. The raw cast adapts it to each declared element type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends VertForeignTableColumn> getColumns() {
      return myColumns;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Columns are the only family here, so every other kind yields null.
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      return null;
    }

    @Nullable
    @Override
    public String getComment() {
      return ((VertForeignTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged comment returns early and does not mark the element as modified.
      if (VertImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return super.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs it to find
      // the element under its previous name.
      String oldName = getName();
      ((VertForeignTable)getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertForeignTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // The same no-op guard as the other setters: modifying(true) runs only for a real change.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertForeignTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertForeignTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((VertForeignTable)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      // The index is keyed by object id, so the element is unregistered under the old id before
      // the delegate changes. It is then registered under the new id. Reversing the order would
      // leave a stale entry under the old id.
      if (getObjectId() == objectId) return;
      modifying(true);
      Database dbDelegate = (Database)getDatabase();
      dbDelegate.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((VertForeignTable)getDelegate()).setObjectId(objectId);
      dbDelegate.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((VertForeignTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isTemporary() {
      return ((VertForeignTable)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      ((VertForeignTable)getDelegate()).setTemporary(temporary);
    }
  }
}
