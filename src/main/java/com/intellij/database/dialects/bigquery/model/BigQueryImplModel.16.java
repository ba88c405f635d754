package com.intellij.database.dialects.bigquery.model;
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

final class BigQueryImplModel extends BaseModel implements BigQueryModel {

  /**
   * Table element of the BigQuery model; its only child family is the columns, and its properties
   * live in the delegate.
   */
  static final class Table extends BaseRegularElement<BigQueryTable> implements BigQueryTable {
    /**
     * Columns keep their position as well as their name; the family is owned by this table and
     * builds TableColumn instances.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns =
      new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {
      // A table's parent family must be owned by a Schema; any other owner makes this cast throw
      // ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      // Tables are kept in a naming family; the narrowing cast throws if the table was created in
      // a different family type.
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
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
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return BigQueryGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // With a single family, the children are exactly the columns in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }

    public boolean hasChildren() {
      // Checks only columns, since they are the only child family.
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return BigQueryGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return BigQueryGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return BigQueryGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return BigQueryGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not tables are treated as equal in display order.
      if (!(other instanceof BigQueryTable)) return 0;
      return BigQueryGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return BigQueryGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return BigQueryGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return BigQueryGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      BigQueryGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isAutoCreated() {
      return BigQueryGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only COLUMN has a family here, matching getFamilyKinds; every other kind yields null.
      return kind == ObjectKind.COLUMN ? myColumns: null;
    }

    @Override
    public @Nullable BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // BigQuery tables have no indices, keys, foreign keys or checks, so these return the shared
      // empty NullFamily through a raw, unchecked cast.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends BigQueryTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters return early when the value is unchanged, so modifying(true) runs only for a real
      // change, and always before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @Nullable String getExpirationTimestamp() {
      return getDelegate().getExpirationTimestamp();
    }

    @Override
    public void setExpirationTimestamp(@Nullable String expirationTimestamp) {
      if (eq(getExpirationTimestamp(), expirationTimestamp)) return;
      modifying(true);
      getDelegate().setExpirationTimestamp(expirationTimestamp);
    }

    @Override
    public @Nullable String getFriendlyName() {
      return getDelegate().getFriendlyName();
    }

    @Override
    public void setFriendlyName(@Nullable String friendlyName) {
      if (eq(getFriendlyName(), friendlyName)) return;
      modifying(true);
      getDelegate().setFriendlyName(friendlyName);
    }

    @Override
    public @Nullable String getKmsKeyName() {
      return getDelegate().getKmsKeyName();
    }

    @Override
    public void setKmsKeyName(@Nullable String kmsKeyName) {
      if (eq(getKmsKeyName(), kmsKeyName)) return;
      modifying(true);
      getDelegate().setKmsKeyName(kmsKeyName);
    }

    @Override
    public @Nullable String getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable String labels) {
      if (eq(getLabels(), labels)) return;
      modifying(true);
      getDelegate().setLabels(labels);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after the equality check but before the delegate write, so
      // handleRename receives the previous name; reading it after setName would pass the new one.
      String oldName = getName();
      getDelegate().setName(name);
      BigQueryGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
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

    @Override
    public double getPartitionExpirationDays() {
      return getDelegate().getPartitionExpirationDays();
    }

    @Override
    public void setPartitionExpirationDays(double partitionExpirationDays) {
      // Plain double equality: setting NaN never matches and always marks the table modified,
      // while 0.0 and -0.0 compare equal and count as no change.
      if (getPartitionExpirationDays() == partitionExpirationDays) return;
      modifying(true);
      getDelegate().setPartitionExpirationDays(partitionExpirationDays);
    }

    @Override
    public boolean isRequirePartitionFilter() {
      return getDelegate().isRequirePartitionFilter();
    }

    @Override
    public void setRequirePartitionFilter(boolean requirePartitionFilter) {
      if (isRequirePartitionFilter() == requirePartitionFilter) return;
      modifying(true);
      getDelegate().setRequirePartitionFilter(requirePartitionFilter);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      getDelegate().setTemporary(temporary);
    }
  }
}
