package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  // <editor-fold desc="LocalTables" defaultstate="collapsed">

  static final class LocalTable extends BaseRegularElement<GPlumLocalTable> implements GPlumLocalTable {
    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    /**
     * Checks are created through Check::new, with this table as their owner.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;
    private final BaseNamingIdentifyingFamily<Partition> myPartitions;

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // These kinds are in the same order as the families returned by getFamilies, and familyOf
      // maps each kind to the matching family.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.PARTITION, ObjectKind.RULE, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      //noinspection unchecked,rawtypes
      return Arrays.asList((BaseNamingFamily<? extends BasicModElement>[])new BaseNamingFamily[]{myChecks, myColumns, myForeignKeys, myIndices, myKeys, myPartitions, myRules, myTriggers});
    }

    public boolean hasChildren() {
      // True as soon as any one of the eight families holds an element.
      return !(myChecks.isEmpty() && myColumns.isEmpty() && myForeignKeys.isEmpty() && myIndices.isEmpty() && myKeys.isEmpty() && myPartitions.isEmpty() && myRules.isEmpty() && myTriggers.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((GPlumLocalTable)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a local table compares as 0, so ordering applies only between
      // local tables.
      return !(other instanceof GPlumLocalTable) ? 0 : GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A table without a parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumLocalTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumKey> getKeys() {
      return myKeys;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumPartition> getPartitions() {
      return myPartitions;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      return myRules;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.PARTITION) return myPartitions;
      if (kind == ObjectKind.RULE) return myRules;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      // Kinds this table does not hold have no family here.
      return null;
    }
    // <editor-fold desc="Attributes" defaultstate="collapsed">

    @Override
    public @NotNull List<Long> getAncestorIds() {
      return getDelegate().getAncestorIds();
    }

    @Override
    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // An empty list replacing an empty list is not a change. Any non-empty argument always marks
      // the element modified, even when its contents equal the current list.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) {
        return;
      }
      // Setters call modifying(true) only after the no-change check, so assigning the current
      // value leaves the element unmodified.
      modifying(true);
      getDelegate().setAncestorIds(ancestorIds);
    }

    @Override
    public void setAncestorIds(Long... ancestorIds) {
      // Arrays.asList gives a fixed-size view over the passed array rather than a new list.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumImplModel.eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isDistributedRandomly() {
      return getDelegate().isDistributedRandomly();
    }

    @Override
    public void setDistributedRandomly(boolean distributedRandomly) {
      if (isDistributedRandomly() == distributedRandomly) {
        return;
      }
      modifying(true);
      getDelegate().setDistributedRandomly(distributedRandomly);
    }

    @Override
    public @NotNull List<Integer> getDistributionKeys() {
      return getDelegate().getDistributionKeys();
    }

    @Override
    public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
      // Same rule as the ancestor ids: empty-to-empty is skipped, and any non-empty list counts as
      // a modification.
      if (distributionKeys.isEmpty() && getDistributionKeys().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setDistributionKeys(distributionKeys);
    }

    @Override
    public void setDistributionKeys(Integer... distributionKeys) {
      setDistributionKeys(Arrays.asList(distributionKeys));
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so handleRename and the modification flag are
      // skipped.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated so that handleRename receives the
      // previous value. Reading it afterwards would pass the new name twice.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      // The element is indexed by object id, so it is unregistered under the old id before the
      // delegate changes and registered again under the new one. Swapping these steps would leave
      // a stale entry under the old id. This relies on getDatabase() returning a Database.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // Same rule: only an empty-to-empty assignment is skipped.
      if (options.isEmpty() && getOptions().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public @Nullable GPlumPartitionTree getPartitionsTree() {
      return getDelegate().getPartitionsTree();
    }

    @Override
    public void setPartitionsTree(@Nullable GPlumPartitionTree partitionsTree) {
      if (GPlumImplModel.eq(getPartitionsTree(), partitionsTree)) {
        return;
      }
      modifying(true);
      getDelegate().setPartitionsTree(partitionsTree);
    }

    @Override
    public @NotNull PgPersistence getPersistence() {
      return getDelegate().getPersistence();
    }

    @Override
    public void setPersistence(@NotNull PgPersistence persistence) {
      if (getPersistence().equals(persistence)) {
        return;
      }
      modifying(true);
      getDelegate().setPersistence(persistence);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @NotNull Set<Long> getSuccessorIds() {
      return getDelegate().getSuccessorIds();
    }

    @Override
    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // Same rule for the set: empty-to-empty is skipped, and any non-empty set marks the element
      // modified.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setSuccessorIds(successorIds);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) {
        return;
      }
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public boolean isWithOids() {
      return getDelegate().isWithOids();
    }

    @Override
    public void setWithOids(boolean withOids) {
      if (isWithOids() == withOids) {
        return;
      }
      modifying(true);
      getDelegate().setWithOids(withOids);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The owner is resolved from the stored reference on each call. With no reference stored,
      // the result is null.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so an equivalent reference in another
      // form counts as no change and does not mark the element modified.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public @Nullable GPlumTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      // Resolved on each call like the owner; null when no tablespace reference is stored.
      return ref == null ? null : (GPlumTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    public @Nullable BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      // Simplified before comparing for the same reason as the owner reference.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(sRef, getTablespaceRef())) {
        return;
      }
      modifying(true);
      getDelegate().setTablespaceRef(sRef);
    }
    // </editor-fold>
  }
  // </editor-fold>


  // <editor-fold desc="ExternalTables" defaultstate="collapsed">

  static final class ExternalTable extends BaseRegularElement<GPlumExternalTable> implements GPlumExternalTable {
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BasePositioningNamingFamily<ExternalTableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ExternalTableColumn::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
  }
  // </editor-fold>
}
