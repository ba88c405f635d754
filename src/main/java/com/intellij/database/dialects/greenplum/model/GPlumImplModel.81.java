package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Adds no members of its own; everything it does comes from BaseRegularElement.
   */
  static final class Extension extends BaseRegularElement<GPlumExtension> implements
    GPlumExtension {
  }
  /**
   * A partition is a leaf in the model: it has no child families, so the child and family lookups
   * below return empty results or null.
   */
  static final class Partition extends BaseRegularElement<GPlumPartition> implements GPlumPartition {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }

    private Partition(@NotNull BaseFamily<Partition> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public LocalTable getParent() {
      // The family holding partitions is owned by a local table, so the owner is cast to
      // LocalTable.
      return (LocalTable) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Partition> getParentFamily() {
      // Partitions live in a family that both names and identifies its elements, so the base
      // family is narrowed to that type.
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Properties are written out by the delegate, but read back through the meta object's
     * deserializer.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumPartition)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> data) {
      getMetaObject().dataDeserializer.accept(this, data);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity is the scoped form.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other partitions are ranked by the generated helper; any other element gets 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement e) {
      return e instanceof GPlumPartition ?
             GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumPartition)e) :
             0;
    }

    @NotNull
    @Override
    public String identity(boolean scoped) {
      return GPlumGeneratedModelUtil.identity(this, scoped);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return GPlumGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String comment) {
      GPlumGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning table, and there is none when there is no parent.
      return getParent() == null ? null : getParent().getDatabase();
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      // The schema comes from the local table, and is null when that table is absent.
      return getLocalTable() == null ? null : getLocalTable().getSchema();
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No object kind has a family under a partition.
      return null;
    }

    @NotNull public List<Integer> getColumns_2() { return ((GPlumPartition)getDelegate()).getColumns_2(); }
    /**
     * Only the empty-to-empty case counts as no change here; a non-empty list always marks the
     * element modified, even if it equals the current columns.
     */
    public void setColumns(@Nullable List<Integer> columns) { if (columns.isEmpty() && getColumns_2().isEmpty()) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setColumns(columns);
    }
    /**
     * Varargs form wraps the array with Arrays.asList and goes through the list setter, so the
     * same no-change check applies.
     */
    public void setColumns(Integer... columns) { setColumns(Arrays.asList(columns)); }
    public boolean isDefaultPartition() { return ((GPlumPartition)getDelegate()).isDefaultPartition(); }
    /**
     * Every setter below follows one rule: compare with the current value first and return when
     * equal, so modifying(true) is called only for a real change and always before the delegate is
     * written.
     */
    public void setDefaultPartition(boolean defaultPartition) { if (isDefaultPartition() == defaultPartition) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setDefaultPartition(defaultPartition);
    }
    public boolean isEndInclusive() { return ((GPlumPartition)getDelegate()).isEndInclusive(); }
    public void setEndInclusive(boolean endInclusive) { if (isEndInclusive() == endInclusive) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setEndInclusive(endInclusive);
    }
    @Nullable public String getEndValue() { return ((GPlumPartition)getDelegate()).getEndValue(); }
    /**
     * eq is used for the nullable string properties, so null compared with null also counts as
     * unchanged.
     */
    public void setEndValue(@Nullable String endValue) { if (eq(getEndValue(), endValue)) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setEndValue(endValue);
    }
    @Nullable public String getEveryValue() { return ((GPlumPartition)getDelegate()).getEveryValue(); }
    public void setEveryValue(@Nullable String everyValue) { if (eq(getEveryValue(), everyValue)) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setEveryValue(everyValue);
    }
    public int getLevel() { return ((GPlumPartition)getDelegate()).getLevel(); }
    public void setLevel(int level) { if (getLevel() == level) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setLevel(level);
    }
    @NotNull
    public String getName() { return getNameImpl(); }
    /**
     * Renaming to the same name returns early, so neither modifying(true) nor rename handling
     * runs.
     */
    public void setName(@NotNull String name) { if (getName().equals(name)) return;
      modifying(true);
      // Captured before the delegate is written, because after setName getName() returns the new
      // value and handleRename needs the previous one.
      String oldName = getName();
      ((GPlumPartition)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }
    public boolean isNameQuoted() { return ((GPlumPartition)getDelegate()).isNameQuoted(); }
    public void setNameQuoted(boolean nameQuoted) { if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setNameQuoted(nameQuoted);
    }
    public boolean isNameScripted() { return ((GPlumPartition)getDelegate()).isNameScripted(); }
    public void setNameScripted(boolean nameScripted) { if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setNameScripted(nameScripted);
    }
    public boolean isNameSurrogate() { return ((GPlumPartition)getDelegate()).isNameSurrogate(); }
    public void setNameSurrogate(boolean nameSurrogate) { if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setNameSurrogate(nameSurrogate);
    }
    public long getObjectId() { return ((GPlumPartition)getDelegate()).getObjectId(); }
    /**
     * Keeps the database index keyed by the current id: the entry is removed under the old id
     * before the delegate changes, then added under the new one. Reversing the order would
     * unregister the new id and leave the old entry behind.
     */
    public void setObjectId(long objectId) { if (getObjectId() == objectId) return;
      modifying(true);
      // Resolves the database once so both index calls go to the same index.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumPartition)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    public int getOrder() { return ((GPlumPartition)getDelegate()).getOrder(); }
    public void setOrder(int order) { if (getOrder() == order) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setOrder(order);
    }
    public boolean isOutdated() { return ((GPlumPartition)getDelegate()).isOutdated(); }
    public void setOutdated(boolean outdated) { if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setOutdated(outdated);
    }
    @NotNull public GPlumPartitionKind getPartitionKind() { return ((GPlumPartition)getDelegate()).getPartitionKind(); }
    /**
     * The partition kind is not null, so equals can be called on the current value directly.
     */
    public void setPartitionKind(@NotNull GPlumPartitionKind partitionKind) { if (getPartitionKind().equals(partitionKind)) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setPartitionKind(partitionKind);
    }
    public boolean isStartInclusive() { return ((GPlumPartition)getDelegate()).isStartInclusive(); }
    public void setStartInclusive(boolean startInclusive) { if (isStartInclusive() == startInclusive) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setStartInclusive(startInclusive);
    }
    @Nullable public String getStartValue() { return ((GPlumPartition)getDelegate()).getStartValue(); }
    public void setStartValue(@Nullable String startValue) { if (eq(getStartValue(), startValue)) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setStartValue(startValue);
    }
    public int getTableId() { return ((GPlumPartition)getDelegate()).getTableId(); }
    public void setTableId(int tableId) { if (getTableId() == tableId) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setTableId(tableId);
    }
    @Nullable public String getValues() { return ((GPlumPartition)getDelegate()).getValues(); }
    public void setValues(@Nullable String values) { if (eq(getValues(), values)) return;
      modifying(true);
      ((GPlumPartition)getDelegate()).setValues(values);
    }
  }
  /**
   * A collation is a leaf owned by a schema; it has no child families.
   */
  static final class Collation extends BaseRegularElement<GPlumCollation> implements
    GPlumCollation {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.COLLATION;
    }

    private Collation(@NotNull BaseFamily<Collation> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The family holding collations is owned by a schema, so the owner is cast to Schema.
      return (Schema) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Collation> getParentFamily() {
      return (BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumCollation)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> data) {
      getMetaObject().dataDeserializer.accept(this, data);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Nullable
    @Override
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }
  }
}
