package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Postgres model implementation that holds generated element classes whose setters write through a
 * delegate and report changes via modifying(true).
 */
final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Local table element; owns eight child families, and familyOf picks one of them by object kind.
   */
  final static class LocalTable extends BaseRegularElement<PgLocalTable> implements PgLocalTable {
    private final BasePositioningNamingFamily<LocalTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;
    private final BaseNamingFamily<SecurityPolicy> mySecurityPolicies;

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for any kind this table holds no family for.
      if (kind == ObjectKind.CHECK) return myChecks;
      else if (kind == ObjectKind.COLUMN) return myColumns;
      else if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      else if (kind == ObjectKind.INDEX) return myIndices;
      else if (kind == ObjectKind.KEY) return myKeys;
      else if (kind == ObjectKind.RULE) return myRules;
      else if (kind == ObjectKind.SECURITY_POLICY) return mySecurityPolicies;
      else if (kind == ObjectKind.TRIGGER) return myTriggers;
      else return null;
    }

    public @NotNull List<@NotNull Long> getAncestorIds() {
      return getDelegate().getAncestorIds();
    }

    public void setAncestorIds(@Nullable List<Long> ancestorIds) {
      // The modification is skipped only when both the new and the current list are empty; any
      // other call marks the table modified, even if the contents are equal.
      if (ancestorIds.isEmpty() && getAncestorIds().isEmpty()) return;
      modifying(true);
      getDelegate().setAncestorIds(ancestorIds);
    }

    @Override
    public void setAncestorIds(Long @Nullable ... ancestorIds) {
      // Arrays.asList gives a fixed-size view backed by the passed array, not a copy.
      setAncestorIds(Arrays.asList(ancestorIds));
    }

    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    public void setComment(@Nullable String comment) {
      // Like the other setters, an unchanged value returns early so modifying(true) is not called
      // and no change is recorded.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    public @NotNull String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated because handleRename needs it after
      // the new name is in place.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The database index is keyed by object id.
      Database database = (Database)((BasicDatabase)getDatabase());
      // The element must be unregistered under the old id before the id changes, or the stale
      // entry could not be found and removed afterwards.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Registering again under the new id keeps the index in step with the element.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public @NotNull List<@NotNull String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // As with ancestor ids, the early return happens only when both lists are empty.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    @Override
    public void setOptions(String @Nullable ... options) {
      setOptions(Arrays.asList(options));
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

    public boolean isPartition() {
      return getDelegate().isPartition();
    }

    public void setPartition(boolean partition) {
      if (isPartition() == partition) return;
      modifying(true);
      getDelegate().setPartition(partition);
    }

    public @Nullable String getPartitionExpression() {
      return getDelegate().getPartitionExpression();
    }

    public void setPartitionExpression(@Nullable String partitionExpression) {
      if (eq(getPartitionExpression(), partitionExpression)) return;
      modifying(true);
      getDelegate().setPartitionExpression(partitionExpression);
    }

    public @Nullable String getPartitionKey() {
      return getDelegate().getPartitionKey();
    }

    public void setPartitionKey(@Nullable String partitionKey) {
      if (eq(getPartitionKey(), partitionKey)) return;
      modifying(true);
      getDelegate().setPartitionKey(partitionKey);
    }

    public boolean isPartitioned() {
      return getDelegate().isPartitioned();
    }

    public void setPartitioned(boolean partitioned) {
      if (isPartitioned() == partitioned) return;
      modifying(true);
      getDelegate().setPartitioned(partitioned);
    }

    public @NotNull PgPersistence getPersistence() {
      return getDelegate().getPersistence();
    }

    public void setPersistence(@NotNull PgPersistence persistence) {
      if (getPersistence().equals(persistence)) return;
      modifying(true);
      getDelegate().setPersistence(persistence);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    public @NotNull Set<@NotNull Long> getSuccessorIds() {
      return getDelegate().getSuccessorIds();
    }

    public void setSuccessorIds(@Nullable Set<Long> successorIds) {
      // The early return happens only when both sets are empty; otherwise the table is marked
      // modified.
      if (successorIds.isEmpty() && getSuccessorIds().isEmpty()) return;
      modifying(true);
      getDelegate().setSuccessorIds(successorIds);
    }

    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    public boolean isWithOids() {
      return getDelegate().isWithOids();
    }

    @Override
    public void setWithOids(boolean withOids) {
      if (isWithOids() == withOids) return;
      modifying(true);
      getDelegate().setWithOids(withOids);
    }

    @Override
    public @Nullable PgAccessMethod getAccessMethod() {
      BasicReference ref = getAccessMethodRef();
      // The stored reference is resolved on every call against this element's meta reference; no
      // reference gives null.
      return ref == null ? null : (PgAccessMethod)ref.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that simplifies to the stored
      // one is not recorded as a change.
      BasicReference r = ref == null ? null : ref.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(r, getAccessMethodRef())) return;
      modifying(true);
      getDelegate().setAccessMethodRef(r);
    }

    public @Nullable PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference r = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(r, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(r);
    }

    public @Nullable PgTablespace getTablespace() {
      BasicReference ref = getTablespaceRef();
      return ref == null ? null : (PgTablespace)ref.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    public @Nullable BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    public void setTablespaceRef(@Nullable BasicReference ref) {
      BasicReference r = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(r, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(r);
    }

  }

  /**
   * Foreign table element: a schema child holding check, column, rule and trigger families.
   */
  final static class ForeignTable extends BaseRegularElement<PgForeignTable> implements PgForeignTable {
    private final BasePositioningNamingFamily<ForeignTableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Check> myChecks;
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.FOREIGN_TABLE;
    }

    /**
     * All four child families are created here with this table as their owner.
     */
    private ForeignTable(@NotNull BaseFamily<ForeignTable> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ForeignTableColumn::new);
      myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is cast to Schema, so this table must sit in a schema's
      // family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ForeignTable> getParentFamily() {
      // Raw cast that narrows the inherited family type to the identifying family this class is
      // created in.
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Children come out family by family, in the order given by getFamilies.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind>  getFamilyKinds() {
      // Lists the same kinds in the same order as the families returned by getFamilies.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myChecks, myColumns, myRules, myTriggers);
    }

    public boolean hasChildren() {
      // True if any one of the four families has an element.
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((PgTable)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Anything that is not a foreign table compares as 0, meaning no preferred order.
      if (!(other instanceof PgForeignTable)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder(this, (PgForeignTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isTemporary(){
      return PgGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean v){
      PgGeneratedModelUtil.setTemporary(this, v);
    }
    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent gives a null database.
      return parent != null ? (BasicDatabase)parent.getDatabase() : null;
    }
  }

}
