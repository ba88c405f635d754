package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel
implements MariaModel {
    /**
     * Table element: its child families, naming and identity queries, and its
     * table-level properties, each delegated to the wrapped model element.
     */
    static final class Table extends BaseRegularElement<MariaTable>
    implements MariaTable {
        /**
         * Column and partition families keep positions as well as names, so their order is
         * significant; the other families are only looked up by name.
         */
        private final BasePositioningNamingFamily<TableColumn> myColumns;
        private final BaseNamingFamily<Index> myIndices;
        private final BaseNamingFamily<Key> myKeys;
        private final BaseNamingFamily<ForeignKey> myForeignKeys;
        private final BaseNamingFamily<Trigger> myTriggers;
        private final BasePositioningNamingFamily<Partition> myPartitions;
        /**
         * Checks are the only family created at declaration, owned by this table and built with
         * Check::new.
         */
        private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<Check>(this, ObjectKind.CHECK, Check::new);
        private final BaseNamingFamily<Period> myPeriods;

        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getChildren() {
            // Children are the concatenation of all families in getFamilies order, so checks come
            // first and triggers last, whatever their display order.
            return JBIterable.from(this.getFamilies()).flatten(Functions.id());
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
            // The kinds are listed alphabetically and must stay in the same order as getFamilies,
            // and each must map to its family in familyOf; adding a family means updating all
            // three together with hasChildren.
            return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.PERIOD, ObjectKind.TRIGGER);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            // Same order as getFamilyKinds: entry i of this list holds the children of kind i
            // there.
            return Arrays.asList(this.myChecks, this.myColumns, this.myForeignKeys, this.myIndices, this.myKeys, this.myPartitions, this.myPeriods, this.myTriggers);
        }

        public boolean hasChildren() {
            // Equivalent to checking getChildren for any element, but stops at the first non-empty
            // family without building an iterable.
            return !this.myChecks.isEmpty() || !this.myColumns.isEmpty() || !this.myForeignKeys.isEmpty() || !this.myIndices.isEmpty() || !this.myKeys.isEmpty() || !this.myPartitions.isEmpty() || !this.myPeriods.isEmpty() || !this.myTriggers.isEmpty();
        }

        @Override
        @Nullable
        public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
            // The plain identity includes surrogate parts; call identity(false) to leave them out.
            return this.identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
            return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
            // Ordering is only defined between tables; any other element compares as equal (0)
            // rather than being passed to the util.
            if (!(other instanceof MariaTable)) {
                return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isTemporary() {
            return MariaGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean temporary) {
            MariaGeneratedModelUtil.setTemporary(this, temporary);
        }

        @Override
        public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public BasicDatabase getDatabase() {
            // A table with no parent schema has no database, so null is returned instead of
            // failing.
            Schema schema = this.getParent();
            return schema != null ? schema.getDatabase() : null;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaCheck> getChecks() {
            return this.myChecks;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<? extends MariaTableColumn> getColumns() {
            return this.myColumns;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaForeignKey> getForeignKeys() {
            return this.myForeignKeys;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaIndex> getIndices() {
            return this.myIndices;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaKey> getKeys() {
            return this.myKeys;
        }

        @Override
        @NotNull
        public ModPositioningNamingFamily<? extends MariaPartition> getPartitions() {
            return this.myPartitions;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaPeriod> getPeriods() {
            return this.myPeriods;
        }

        @Override
        @NotNull
        public ModNamingFamily<? extends MariaTrigger> getTriggers() {
            return this.myTriggers;
        }

        /**
         * Returns the family holding children of the given kind, or null for a kind a table cannot
         * contain.
         */
        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
            if (kind == ObjectKind.CHECK) {
                return this.myChecks;
            }
            if (kind == ObjectKind.COLUMN) {
                return this.myColumns;
            }
            if (kind == ObjectKind.FOREIGN_KEY) {
                return this.myForeignKeys;
            }
            if (kind == ObjectKind.INDEX) {
                return this.myIndices;
            }
            if (kind == ObjectKind.KEY) {
                return this.myKeys;
            }
            if (kind == ObjectKind.PARTITION) {
                return this.myPartitions;
            }
            if (kind == ObjectKind.PERIOD) {
                return this.myPeriods;
            }
            if (kind == ObjectKind.TRIGGER) {
                return this.myTriggers;
            }
            return null;
        }

        @Override
        @Nullable
        public String getComment() {
            return ((MariaTable)this.getDelegate()).getComment();
        }

        @Override
        public void setComment(@Nullable String comment) {
            // eq compares two nullable strings, so a null value replacing null is treated as
            // unchanged and returns early.
            if (MariaImplModel.eq(this.getComment(), comment)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setComment(comment);
        }

        @Override
        @Nullable
        public String getEngine() {
            return ((MariaTable)this.getDelegate()).getEngine();
        }

        @Override
        public void setEngine(@Nullable String engine) {
            if (MariaImplModel.eq(this.getEngine(), engine)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setEngine(engine);
        }

        @Override
        @NotNull
        public String getName() {
            return this.getNameImpl();
        }

        @Override
        public void setName(@NotNull String name) {
            // getName is never null, so equals is called on it directly; a null argument is not
            // equal and proceeds to rename.
            if (this.getName().equals(name)) {
                return;
            }
            // Every setter calls modifying(true) only after the equality check, so setting a value
            // equal to the current one never marks the table modified or reaches the delegate.
            this.modifying(true);
            // The old name is read before the delegate is renamed because handleRename needs the
            // previous value; reading it afterwards would return the new name.
            String oldName = this.getName();
            ((MariaTable)this.getDelegate()).setName(name);
            MariaGeneratedModelUtil.handleRename(this, oldName);
        }

        @Override
        public boolean isNameQuoted() {
            return ((MariaTable)this.getDelegate()).isNameQuoted();
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
            if (this.isNameQuoted() == nameQuoted) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setNameQuoted(nameQuoted);
        }

        @Override
        public boolean isNameScripted() {
            return ((MariaTable)this.getDelegate()).isNameScripted();
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
            if (this.isNameScripted() == nameScripted) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setNameScripted(nameScripted);
        }

        @Override
        public boolean isNameSurrogate() {
            return ((MariaTable)this.getDelegate()).isNameSurrogate();
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
            if (this.isNameSurrogate() == nameSurrogate) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setNameSurrogate(nameSurrogate);
        }

        @Override
        public boolean isOutdated() {
            return ((MariaTable)this.getDelegate()).isOutdated();
        }

        @Override
        public void setOutdated(boolean outdated) {
            if (this.isOutdated() == outdated) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setOutdated(outdated);
        }

        @Override
        @Nullable
        public String getPartitionExpression() {
            return ((MariaTable)this.getDelegate()).getPartitionExpression();
        }

        @Override
        public void setPartitionExpression(@Nullable String partitionExpression) {
            if (MariaImplModel.eq(this.getPartitionExpression(), partitionExpression)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setPartitionExpression(partitionExpression);
        }

        @Override
        @Nullable
        public String getPartitionMethod() {
            return ((MariaTable)this.getDelegate()).getPartitionMethod();
        }

        @Override
        public void setPartitionMethod(@Nullable String partitionMethod) {
            if (MariaImplModel.eq(this.getPartitionMethod(), partitionMethod)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setPartitionMethod(partitionMethod);
        }

        @Override
        @Nullable
        public String getSubpartitionExpression() {
            return ((MariaTable)this.getDelegate()).getSubpartitionExpression();
        }

        @Override
        public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
            if (MariaImplModel.eq(this.getSubpartitionExpression(), subpartitionExpression)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setSubpartitionExpression(subpartitionExpression);
        }

        @Override
        @Nullable
        public String getSubpartitionMethod() {
            return ((MariaTable)this.getDelegate()).getSubpartitionMethod();
        }

        @Override
        public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
            if (MariaImplModel.eq(this.getSubpartitionMethod(), subpartitionMethod)) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setSubpartitionMethod(subpartitionMethod);
        }

        @Override
        public boolean isSystem() {
            return ((MariaTable)this.getDelegate()).isSystem();
        }

        @Override
        public void setSystem(boolean system) {
            if (this.isSystem() == system) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setSystem(system);
        }

        @Override
        @Nullable
        public MariaCollation getCollation() {
            BasicReference ref = this.getCollationRef();
            // Resolution uses the same collation meta reference as simplification in
            // setCollationRef, so a stored simplified reference resolves back to the collation; a
            // missing reference yields null without resolving.
            return ref == null ? null : (MariaCollation)ref.resolve(this, this.getMetaObject().getReference(COLLATION_REF));
        }

        @Override
        @Nullable
        public BasicReference getCollationRef() {
            return ((MariaTable)this.getDelegate()).getCollationRef();
        }

        @Override
        public void setCollationRef(@Nullable BasicReference ref) {
            // A null reference stays null; any other is simplified against the collation meta
            // reference before comparing, so an equivalent but differently written reference
            // counts as no change and does not mark the table modified.
            BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(COLLATION_REF));
            if (Objects.equals(sRef, this.getCollationRef())) {
                return;
            }
            this.modifying(true);
            ((MariaTable)this.getDelegate()).setCollationRef(sRef);
        }
    }

}
