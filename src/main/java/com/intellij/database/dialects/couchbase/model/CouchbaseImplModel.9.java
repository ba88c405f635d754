package com.intellij.database.dialects.couchbase.model;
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

@SuppressWarnings("unchecked")
final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {
  /**
   * Table element of the Couchbase model, a child of a Schema. It owns a positioned column family
   * and a named index family; keys, foreign keys and checks are never held and always come back as
   * the shared empty family.
   */
  static final class Table extends BaseRegularElement<CouchbaseTable> implements CouchbaseTable {
    /**
     * Columns use a positioning family, so their order is kept along with their names; indices are
     * named only.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int elementId) {
      super(parentFamily, elementId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast holds because a Table is only created inside a family whose owner is a Schema;
      // any other owner would throw ClassCastException here.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@SuppressWarnings("NullableProblems") @NotNull NameValueGetter<String> _properties) {
      // Loading goes through the meta object's deserializer, not through the setters below, so it
      // never calls modifying(true) or handleRename.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Walks the families in the order getFamilies returns them, so columns always come before
      // indices.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds in the same order as getFamilies and the cases in familyOf;
      // adding a child kind means changing all three.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myIndices);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() ||
             !myIndices.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement element) {
      // Only another table gets an order from the util; any other element gets 0.
      return !(element instanceof CouchbaseTable) ? 0 :
             CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseTable)element);
    }

    @Override
    @NotNull
    public String identity(boolean detailed) {
      return CouchbaseGeneratedModelUtil.identity(this, detailed);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return CouchbaseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CouchbaseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isTemporary() {
      return CouchbaseGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean flag) {
      CouchbaseGeneratedModelUtil.setTemporary(this, flag);
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not null, so the null branch only matters if the owner cast ever
      // yields null.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      // Keys, foreign keys and checks are not modelled for this table, so callers always receive
      // the shared empty family rather than null.
      return NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends CouchbaseTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends CouchbaseIndex> getIndices() {
      return myIndices;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Returns null for every kind other than COLUMN and INDEX, so callers must check for null
      // before using the result.
      if (kind == ObjectKind.COLUMN) return myColumns;
      else if (kind == ObjectKind.INDEX) return myIndices;
      else return null;
    }

    @Override
    public @Nullable String getBucketType() {
      return getDelegate().getBucketType();
    }

    @Override
    public void setBucketType(@Nullable String value) {
      // Every setter follows the same order: read the old value, return if it is equal, call
      // modifying(true), then write to the delegate. Setting a value it already has therefore
      // never marks the model as modified.
      String oldValue = getBucketType();
      // eq is used instead of equals because both the old and the new value may be null.
      if (eq(oldValue, value)) return;
      // modifying(true) comes before the write, so the model is marked as changing before the
      // delegate holds the new value.
      modifying(true);
      getDelegate().setBucketType(value);
    }

    @Override
    public @Nullable String getCompressionMode() {
      return getDelegate().getCompressionMode();
    }

    @Override
    public void setCompressionMode(@Nullable String value) {
      String oldValue = getCompressionMode();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setCompressionMode(value);
    }

    @Override
    public @Nullable String getConflictResolutionType() {
      return getDelegate().getConflictResolutionType();
    }

    @Override
    public void setConflictResolutionType(@Nullable String value) {
      String oldValue = getConflictResolutionType();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setConflictResolutionType(value);
    }

    @Override
    public @Nullable String getEvictionPolicy() {
      return getDelegate().getEvictionPolicy();
    }

    @Override
    public void setEvictionPolicy(@Nullable String value) {
      String oldValue = getEvictionPolicy();
      if (eq(oldValue, value)) return;
      modifying(true);
      getDelegate().setEvictionPolicy(value);
    }

    @Override
    public boolean isFlushEnabled() {
      return getDelegate().isFlushEnabled();
    }

    @Override
    public void setFlushEnabled(boolean value) {
      boolean oldValue = isFlushEnabled();
      // Primitive values are compared with ==, so there is no null case to handle here.
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setFlushEnabled(value);
    }

    @Override
    public int getMaxTTL() {
      return getDelegate().getMaxTTL();
    }

    @Override
    public void setMaxTTL(int value) {
      int oldValue = getMaxTTL();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setMaxTTL(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String newName) {
      // Renaming to the same name does nothing: it neither marks the model modified nor triggers
      // rename handling.
      if (getName().equals(newName)) return;
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // both the old name and the new one that is then in place.
      String oldName = getName();
      getDelegate().setName(newName);
      // Runs only after the delegate already has the new name.
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      boolean oldValue = isNameQuoted();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      boolean oldValue = isNameScripted();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      boolean oldValue = isNameSurrogate();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      boolean oldValue = isOutdated();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public long getRamQuotaMB() {
      return getDelegate().getRamQuotaMB();
    }

    @Override
    public void setRamQuotaMB(long value) {
      long oldValue = getRamQuotaMB();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setRamQuotaMB(value);
    }

    @Override
    public boolean isReplicaIndexes() {
      return getDelegate().isReplicaIndexes();
    }

    @Override
    public void setReplicaIndexes(boolean value) {
      boolean oldValue = isReplicaIndexes();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setReplicaIndexes(value);
    }

    @Override
    public int getReplicaNumber() {
      return getDelegate().getReplicaNumber();
    }

    @Override
    public void setReplicaNumber(int value) {
      int oldValue = getReplicaNumber();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setReplicaNumber(value);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean value) {
      boolean oldValue = isSystem();
      if (oldValue == value) return;
      modifying(true);
      getDelegate().setSystem(value);
    }
  }
}
