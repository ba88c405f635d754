package com.intellij.database.dialects.exasol.model;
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

final class ExaImplModel extends BaseModel implements ExaModel {

  /**
   * A table in a virtual schema whose only child family is its columns. Indices, keys, foreign
   * keys and checks always return the shared empty NullFamily.
   */
  static final class ForeignTable extends BaseRegularElement<ExaForeignTable> implements ExaForeignTable {
    /**
     * Columns keep their position in addition to their name, so their order is part of the model.
     */
    @NotNull private final BasePositioningNamingFamily<ForeignTableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ForeignTableColumn::new);

    private ForeignTable(@NotNull BaseFamily<ForeignTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull VirtualSchema getParent() {
      // The owner of the parent family is taken to be a VirtualSchema; a foreign table placed in
      // any other family owner fails with ClassCastException here.
      return (VirtualSchema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ForeignTable>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every child family into one sequence; with only the column family this yields the
      // columns in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must stay in step with getFamilies() and familyOf(): COLUMN is the only kind, and familyOf
      // returns null for every other kind.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
        return !myColumns.isEmpty();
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
    @NotNull
    public String identity() {
      // The default identity includes surrogate naming; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull final BasicElement other) {
      // Order is only defined between foreign tables; any other element kind compares as 0,
      // meaning equal.
      if (!(other instanceof ExaForeignTable)) return 0;
      return ExaGeneratedModelUtil.getDisplayOrder(this, (ExaForeignTable) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity(this, includingSurrogate);
    }


    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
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
     // getParent() is declared @NotNull, so the null branch only guards against a parent family
     // owner that was never set.
     return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable ExaVirtualSchema getSchema() {
      return getParent();
    }


    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // The raw cast lets the one shared NullFamily stand in for each typed family that this kind
      // never has.
      return (ModFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily) BaseModel.NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends ExaForeignTableColumn> getColumns() {
      return myColumns;
    }

        @Override
        public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            // Any other kind yields null rather than an empty family, so callers must handle null.
            if (kind == ObjectKind.COLUMN) return myColumns;
            return null;
        }


        @Override
        public @NotNull String getName() {
            return  getNameImpl();
        }

        @Override
        public void setName(@NotNull final String name) {
            // A rename to the same name returns early, so no modification is recorded and
            // handleRename is not called with an identical old name.
            if (getName().equals(name)) return;
            // modifying(true) runs before the delegate is touched, so any change tracking sees the
            // element while it still holds the old value.
            modifying(true);
            // The old name is read after the equality check but before the delegate update,
            // because handleRename needs the name the element had before.
            String oldName = getName();
            getDelegate().setName(name);
            ExaGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return getDelegate().isNameQuoted();
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
            // The same early return as in setName: setting an unchanged flag marks nothing as
            // modified. The other setters below follow this pattern.
            if (isNameQuoted() == nameQuoted) return;
            modifying(true);
            getDelegate().setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return getDelegate().isNameScripted();
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
            if (isNameScripted() == nameScripted) return;
            modifying(true);
            getDelegate().setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return getDelegate().isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
            if (isNameSurrogate() == nameSurrogate) return;
            modifying(true);
            getDelegate().setNameSurrogate(nameSurrogate);
        }

        @Override
        public long getObjectId() {
            return getDelegate().getObjectId();
        }

        @Override
        public void setObjectId(final long objectId) {
            if (getObjectId() == objectId) return;
            modifying(true);
            // Unregistering must come before the delegate's id changes, because the index entry is
            // keyed by the current id; after the change the old key would no longer be reachable
            // and a stale entry would remain. The cast assumes every foreign table sits under a
            // model Database.
            Database db = (Database)getDatabase();
            // re-register under the new id in the database's index
            db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
            getDelegate().setObjectId(objectId);
            db.getIndex().registerIdentifiedElement(getObjectId(), this);
        }

        @Override
        public boolean isOutdated() {
            return getDelegate().isOutdated();
        }

        @Override
        public void setOutdated(final boolean outdated) {
            if (isOutdated() == outdated) return;
            modifying(true);
            getDelegate().setOutdated(outdated);
        }

    }

}
