package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Hive table element. Scalar attributes are stored in the delegate, and columns, keys, indices
   * and foreign keys are held in the child families declared below.
   */
  static final class Table extends BaseRegularElement<HiveTable> implements HiveTable {
    private final BaseNamingFamily<Key> myKeys;
    /**
     * Columns use a positioning family, so their order is kept. The other child kinds are only
     * named.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<ForeignKey> myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    @Override
    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // A table without a parent has no database, so this returns null in that case.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    // Tables of this dialect have no check constraints
    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      // The raw cast lets the shared NullFamily instance satisfy the generic return type.
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends HiveTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveIndex> getIndices() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends HiveKey> getKeys() {
      return myKeys;
    }

    /**
     * Maps a child kind to the family that holds it. Check constraints are not listed, so CHECK
     * and any other kind yield null.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      } else if (kind == ObjectKind.FOREIGN_KEY) {
        return myForeignKeys;
      } else if (kind == ObjectKind.INDEX) {
        return myIndices;
      } else {
        return kind == ObjectKind.KEY ? myKeys : null;
      }
    }

    @Override
    public int getBucketsNum() {
      return getDelegate().getBucketsNum();
    }

    @Override
    public void setBucketsNum(int bucketsNum) {
      // Every setter follows the same pattern. It returns early when the value is unchanged, so no
      // modification is reported. Otherwise it calls modifying(true) before writing to the
      // delegate, so the change is announced before the stored state differs.
      if (getBucketsNum() == bucketsNum) {
        return;
      }
      modifying(true);
      getDelegate().setBucketsNum(bucketsNum);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for nullable strings, so null-to-null counts as unchanged.
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isExternal() {
      return getDelegate().isExternal();
    }

    @Override
    public void setExternal(boolean external) {
      if (isExternal() == external) {
        return;
      }
      modifying(true);
      getDelegate().setExternal(external);
    }

    @Nullable
    @Override
    public String getInputDriver() {
      return getDelegate().getInputDriver();
    }

    @Override
    public void setInputDriver(@Nullable String inputDriver) {
      if (eq(getInputDriver(), inputDriver)) {
        return;
      }
      modifying(true);
      getDelegate().setInputDriver(inputDriver);
    }

    @Nullable
    @Override
    public String getInputFormat() {
      return getDelegate().getInputFormat();
    }

    @Override
    public void setInputFormat(@Nullable String inputFormat) {
      if (eq(getInputFormat(), inputFormat)) {
        return;
      }
      modifying(true);
      getDelegate().setInputFormat(inputFormat);
    }

    @Nullable
    @Override
    public String getLocation() {
      return getDelegate().getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (eq(getLocation(), location)) {
        return;
      }
      modifying(true);
      getDelegate().setLocation(location);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * A rename is skipped when the name is unchanged, so a no-op rename neither marks the table
     * modified nor runs the rename handling. The old name is read before the delegate is updated
     * because afterwards getName() would already return the new one, and handleRename receives the
     * previous name.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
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

    @Nullable
    @Override
    public String getOutputDriver() {
      return getDelegate().getOutputDriver();
    }

    @Override
    public void setOutputDriver(@Nullable String outputDriver) {
      if (eq(getOutputDriver(), outputDriver)) {
        return;
      }
      modifying(true);
      getDelegate().setOutputDriver(outputDriver);
    }

    @Nullable
    @Override
    public String getOutputFormat() {
      return getDelegate().getOutputFormat();
    }

    @Override
    public void setOutputFormat(@Nullable String outputFormat) {
      if (eq(getOutputFormat(), outputFormat)) {
        return;
      }
      modifying(true);
      getDelegate().setOutputFormat(outputFormat);
    }

    @NotNull
    @Override
    public List<NameValue> getProperties() {
      return getDelegate().getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // Only the case where both the new and the current list are empty counts as "no change". Any
      // non-empty list, even one equal to the current contents, marks the table modified and
      // replaces the stored list.
      if (properties.isEmpty() && getProperties().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      // Arrays.asList gives a fixed-size list backed by the varargs array. No arguments gives an
      // empty list, which is a no-op when nothing is stored.
      setProperties(Arrays.asList(properties));
    }

    @Nullable
    @Override
    public String getRowFormatSerde() {
      return getDelegate().getRowFormatSerde();
    }

    @Override
    public void setRowFormatSerde(@Nullable String rowFormatSerde) {
      if (eq(getRowFormatSerde(), rowFormatSerde)) {
        return;
      }
      modifying(true);
      getDelegate().setRowFormatSerde(rowFormatSerde);
    }

    @NotNull
    @Override
    public List<NameValue> getSerdeProperties() {
      return getDelegate().getSerdeProperties();
    }

    @Override
    public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
      // Same rule as for properties: only empty-to-empty is skipped, and a non-empty list always
      // counts as a modification.
      if (serdeProperties.isEmpty() && getSerdeProperties().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setSerdeProperties(serdeProperties);
    }

    @Override
    public void setSerdeProperties(NameValue... serdeProperties) {
      setSerdeProperties(Arrays.asList(serdeProperties));
    }

    @NotNull
    @Override
    public List<String> getSkewedByColumns() {
      return getDelegate().getSkewedByColumns();
    }

    @Override
    public void setSkewedByColumns(@Nullable List<String> skewedByColumns) {
      // Same rule as for properties: only empty-to-empty is skipped, and a non-empty list always
      // counts as a modification.
      if (skewedByColumns.isEmpty() && getSkewedByColumns().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setSkewedByColumns(skewedByColumns);
    }

    @Override
    public void setSkewedByColumns(String... skewedByColumns) {
      setSkewedByColumns(Arrays.asList(skewedByColumns));
    }

    @Nullable
    @Override
    public String getSkewedByValues() {
      return getDelegate().getSkewedByValues();
    }

    @Override
    public void setSkewedByValues(@Nullable String skewedByValues) {
      if (eq(getSkewedByValues(), skewedByValues)) {
        return;
      }
      modifying(true);
      getDelegate().setSkewedByValues(skewedByValues);
    }

    @Override
    public boolean isStoredAsDirictories() {
      return getDelegate().isStoredAsDirictories();
    }

    @Override
    public void setStoredAsDirictories(boolean storedAsDirictories) {
      if (isStoredAsDirictories() == storedAsDirictories) {
        return;
      }
      modifying(true);
      getDelegate().setStoredAsDirictories(storedAsDirictories);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) {
        return;
      }
      modifying(true);
      getDelegate().setTemporary(temporary);
    }
  }
}
