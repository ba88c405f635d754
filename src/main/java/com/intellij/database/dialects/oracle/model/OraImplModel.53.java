package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Leaf element owned through a singleton family of a Cluster. It has no child families, and it
   * always reports itself as unique.
   */
  static final class ClusterIndex extends BaseRegularElement<OraClusterIndex> implements OraClusterIndex {
    private ClusterIndex(@NotNull BaseFamily<ClusterIndex> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Cluster getParent() {
      // Casts the family owner to Cluster; the owner of a ClusterIndex family is expected to be a
      // Cluster.
      return (Cluster)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseSingletonFamily<ClusterIndex> getParentFamily() {
      BaseSingletonFamily<ClusterIndex> family = (BaseSingletonFamily<ClusterIndex>)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Cluster parent = getParent();
      return parent;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.INDEX;
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // No child families, so there are never children to iterate.
      JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements of another type are treated as equal in display order (0). Only two cluster indices
     * are ordered by the shared utility.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof OraClusterIndex)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = OraGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    /**
     * A cluster index is always reported as unique, whatever its columns.
     */
    @Override
    public boolean isUnique() {
      return true;
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is reached through getCluster() rather than getParent().
      OraCluster parent = getCluster();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Always null, because this element owns no families of any kind.
      return null;
    }

    @Override
    public @NotNull List<String> getColNames() {
      List<String> result = getDelegate().getColNames();
      return result;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only the case where both lists are empty is skipped. Equal non-empty lists still go
      // through modifying(true) and the delegate write.
      if (colNames.isEmpty() && getColNames().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Arrays.asList wraps the varargs array as a fixed-size list. Calling this with no arguments
      // gives an empty list, which takes the both-empty shortcut above.
      setColNames(Arrays.asList(colNames));
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // Setters in this class share one rule: an equal value returns before modifying(true), and
      // only a real change marks the element modified before the delegate is written.
      if (eq(getCreatedTimestamp(), createdTimestamp)) {
        return;
      }
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) {
        return;
      }
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to an equal name returns before modifying(true), so the element is not marked
      // changed and handleRename is not run.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate write so handleRename receives the previous
      // name, not the new one.
      String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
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
      // the id index is keyed by object id, so the element is re-registered under the new one
      Root root = (Root)getDatabase();
      // getObjectId() still returns the old id here, so this call must run before the delegate
      // write. Moving it after setObjectId would unregister under the new id and leave the old
      // id's entry in place.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // Reads the id back from the delegate, so the element is registered under exactly the value
      // the delegate now holds.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public @Nullable String getTablespaceName() {
      return getDelegate().getTablespaceName();
    }

    @Override
    public void setTablespaceName(@Nullable String tablespaceName) {
      if (eq(getTablespaceName(), tablespaceName)) {
        return;
      }
      modifying(true);
      getDelegate().setTablespaceName(tablespaceName);
    }

  }

  /**
   * A table owns seven child families. Mat logs sit in a singleton family; columns sit in a
   * positioning family; the rest are naming and identifying families.
   */
  static final class Table extends BaseRegularElement<OraTable> implements OraTable {
    private final BaseNamingIdentifyingFamily<Index> myIndices;
    private final BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Check> myChecks;
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<TableTrigger> myTriggers;
    private final BaseSingletonFamily<MatLog> myMatLogs;

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Each family is created with this table as owner, which is how a child's getParent() finds
      // the table.
      myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myMatLogs = new BaseSingletonFamily<>(this, ObjectKind.MAT_LOG, MatLog::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, TableTrigger::new);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Table> getParentFamily() {
      BaseNamingIdentifyingFamily<Table> family = (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
      return family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind result = ObjectKind.TABLE;
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> result = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return result;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are listed family by family in getFamilies() order: checks, columns, foreign
      // keys, indices, keys, mat logs, triggers.
      JBIterable<? extends BasicModElement> result = JBIterable.from(getFamilies()).flatten(Functions.id());
      return result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kept in the same order as getFamilies(), so the kind at each position matches the family
      // at that position. Adding a family means updating both lists and hasChildren().
      List<ObjectKind> result = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.MAT_LOG, ObjectKind.TRIGGER);
      return result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order also decides the order of getChildren().
      List<? extends ModFamily<? extends BasicModElement>> result = Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myMatLogs, myTriggers);
      return result;
    }

    public boolean hasChildren() {
      // True as soon as any one of the seven families is non-empty. It checks every family
      // directly rather than iterating getChildren().
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty() || !myMatLogs.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      String result = identity(true);
      return result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // A non-table compares as 0. Only table-to-table order is delegated to the utility.
      if (!(other instanceof OraTable)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = OraGeneratedModelUtil.identity(this, includingSurrogate);
      return result;
    }

    @Override
    public @NotNull String getDisplayName() {
      String result = OraGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is declared @NotNull, so the database is always taken from the owning schema.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraCheck> getChecks() {
      ModNamingIdentifyingFamily<? extends OraCheck> result = myChecks;
      return result;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraTableColumn> getColumns() {
      ModPositioningNamingFamily<? extends OraTableColumn> result = myColumns;
      return result;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraForeignKey> getForeignKeys() {
      ModNamingIdentifyingFamily<? extends OraForeignKey> result = myForeignKeys;
      return result;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraIndex> getIndices() {
      ModNamingIdentifyingFamily<? extends OraIndex> result = myIndices;
      return result;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraKey> getKeys() {
      ModNamingIdentifyingFamily<? extends OraKey> result = myKeys;
      return result;
    }

    @Override
    public @NotNull ModSingletonFamily<? extends OraMatLog> getMatLogs() {
      ModSingletonFamily<? extends OraMatLog> result = myMatLogs;
      return result;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends OraTableTrigger> getTriggers() {
      ModNamingIdentifyingFamily<? extends OraTableTrigger> result = myTriggers;
      return result;
    }

  }

}
