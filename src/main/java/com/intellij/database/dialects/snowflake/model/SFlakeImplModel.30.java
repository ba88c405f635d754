package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.dialects.snowflake.model.properties.SFlakeTableKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * A table owns three child families: columns, foreign keys and keys. Each property accessor
   * reads or writes the delegate, and each setter returns early on an unchanged value so that
   * modifying(true) is not triggered.
   */
  static final class Table extends BaseRegularElement<SFlakeTable> implements SFlakeTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys =
      new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of a table's parent family is taken to be its schema, and the cast relies on
      // that.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      // Raw cast: a table's parent family is taken to be a naming family, so members are looked up
      // by name.
      return (BaseNamingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SFlakeTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: columns first, then foreign keys,
      // then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list in the same order as getFamilies, so each kind sits at the same position as
      // its family.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myForeignKeys, myKeys);
    }

    public boolean hasChildren() {
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another table gets a computed order; any other element compares as 0.
      return other instanceof SFlakeTable? SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, other) : 0;
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return SFlakeGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SFlakeGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SFlakeGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SFlakeGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Tables here have no index family. A shared empty family is returned through a raw cast
      // instead.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      // Likewise, there are no checks, so the shared empty family stands in.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SFlakeTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SFlakeForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SFlakeKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // This must agree with getFamilyKinds; any other kind yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    public @Nullable String getClusterBy() {
      return ((SFlakeTable)getDelegate()).getClusterBy();
    }

    @Override
    public void setClusterBy(@Nullable String clusterBy) {
      if (eq(getClusterBy(), clusterBy)) return;
      // The element is marked modified before the delegate changes. Equal values never get here.
      modifying(true);
      ((SFlakeTable)getDelegate()).setClusterBy(clusterBy);
    }

    @Override
    public @Nullable String getComment() {
      return ((SFlakeTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate write, so handleRename receives the name being
      // replaced.
      String oldName = getName();
      ((SFlakeTable)getDelegate()).setName(name);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SFlakeTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SFlakeTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SFlakeTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SFlakeTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getRetentionTime() {
      return ((SFlakeTable)getDelegate()).getRetentionTime();
    }

    @Override
    public void setRetentionTime(int retentionTime) {
      if (getRetentionTime() == retentionTime) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setRetentionTime(retentionTime);
    }

    @Override
    public @NotNull List<NameValue> getStageCopyOptions() {
      return ((SFlakeTable)getDelegate()).getStageCopyOptions();
    }

    @Override
    public void setStageCopyOptions(@Nullable List<NameValue> stageCopyOptions) {
      // Only the case where both lists are empty is skipped. A non-empty list marks the element
      // modified and is written even if it equals the current one.
      if (stageCopyOptions.isEmpty() && getStageCopyOptions().isEmpty()) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setStageCopyOptions(stageCopyOptions);
    }

    @Override
    public void setStageCopyOptions(NameValue... stageCopyOptions) {
      // An empty varargs call becomes an empty list, so it is a no-op when the current options are
      // already empty.
      setStageCopyOptions(Arrays.asList(stageCopyOptions));
    }

    @Override
    public @NotNull List<NameValue> getStageFileFormat() {
      return ((SFlakeTable)getDelegate()).getStageFileFormat();
    }

    @Override
    public void setStageFileFormat(@Nullable List<NameValue> stageFileFormat) {
      // As with stage copy options, only the both-empty case is skipped.
      if (stageFileFormat.isEmpty() && getStageFileFormat().isEmpty()) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setStageFileFormat(stageFileFormat);
    }

    @Override
    public void setStageFileFormat(NameValue... stageFileFormat) {
      setStageFileFormat(Arrays.asList(stageFileFormat));
    }

    @Override
    public @NotNull List<NameValue> getStageLocation() {
      return ((SFlakeTable)getDelegate()).getStageLocation();
    }

    @Override
    public void setStageLocation(@Nullable List<NameValue> stageLocation) {
      // As with stage copy options, only the both-empty case is skipped.
      if (stageLocation.isEmpty() && getStageLocation().isEmpty()) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setStageLocation(stageLocation);
    }

    @Override
    public void setStageLocation(NameValue... stageLocation) {
      setStageLocation(Arrays.asList(stageLocation));
    }

    @Override
    public @Nullable SFlakeTableKind getTableKind() {
      return ((SFlakeTable)getDelegate()).getTableKind();
    }

    @Override
    public void setTableKind(@Nullable SFlakeTableKind tableKind) {
      if (eq(getTableKind(), tableKind)) return;
      modifying(true);
      ((SFlakeTable)getDelegate()).setTableKind(tableKind);
    }
  }

}
