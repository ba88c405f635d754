package com.intellij.database.dialects.spark.model;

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

final class SparkImplModel extends BaseModel implements SparkModel {

  /**
   * A table that owns three child families (columns, foreign keys, keys). Its property values are
   * read from and written to the delegate, while this wrapper records each change.
   */
  final static class Table extends BaseRegularElement<SparkTable> implements SparkTable {
    private final BaseNamingFamily<Key> myKeys;

    /**
     * Field initializers run after the super constructor returns, so `this` is already usable as
     * the owner here. The same holds for myKeys, which is set in the constructor body.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<ForeignKey> myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      this.myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is the schema that holds this table, so the cast relies on
      // tables only ever being created inside a schema's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Table> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((SparkTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are loaded through the meta object's deserializer, not through the individual
      // setters, so loading them does not go through the equality checks or modifying(true).
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SparkGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in the getFamilies() order: columns, then foreign keys,
      // then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this order the same as in getFamilies() and in the familyOf checks. Kinds and
      // families are matched by position, so index 0 is COLUMN for both.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myForeignKeys, myKeys);
    }

    public boolean hasChildren() {
      // True as soon as any one of the three families holds at least one element.
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SparkGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SparkGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @Override
    public  @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SparkGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SparkGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not tables have no relative order to this one, so 0 is returned for
      // them.
      if (!(other instanceof SparkTable)) return 0;
      return SparkGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return SparkGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return SparkGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isSystem() {
      return SparkGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      SparkGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return SparkGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      SparkGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return SparkGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // A table has no index family. One shared empty family is returned through a raw cast, so
      // callers always get a non-null, empty family.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      // Checks are not kept for tables, so the shared empty family is returned in the same way as
      // for indices.
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SparkTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SparkForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SparkKey> getKeys() {
      return myKeys;
    }

    /**
     * Returns null for any kind that is not one of the three child kinds.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }
    @Override
    public int getBucketsNum() {
      return ((SparkTable)getDelegate()).getBucketsNum();
    }

    @Override
    public void setBucketsNum(int bucketsNum) {
      // Each setter compares first and returns when the value is equal, so a no-op write never
      // calls modifying(true). modifying(true) always runs before the delegate is written.
      if (getBucketsNum() == bucketsNum) return;
      modifying(true);
      ((SparkTable)getDelegate()).setBucketsNum(bucketsNum);
    }

    @Override
    public @Nullable String getComment() {
      return ((SparkTable)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for the nullable strings, so null compared with null counts as no change.
      if (SparkImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable String getInputDriver() {
      return ((SparkTable)getDelegate()).getInputDriver();
    }

    @Override
    public void setInputDriver(@Nullable String inputDriver) {
      if (SparkImplModel.eq(getInputDriver(), inputDriver)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setInputDriver(inputDriver);
    }

    @Override
    public @Nullable String getInputFormat() {
      return ((SparkTable)getDelegate()).getInputFormat();
    }

    @Override
    public void setInputFormat(@Nullable String inputFormat) {
      if (SparkImplModel.eq(getInputFormat(), inputFormat)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setInputFormat(inputFormat);
    }

    @Override
    public @Nullable String getLocation() {
      return ((SparkTable)getDelegate()).getLocation();
    }

    @Override
    public void setLocation(@Nullable String location) {
      if (SparkImplModel.eq(getLocation(), location)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setLocation(location);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // When the name is equal, return at once so that renaming to the current name neither marks
      // the model modified nor calls handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // Take the old name after modifying(true) but before the delegate is renamed. handleRename
      // needs the previous name, and reading it any later would give back the new one.
      String oldName = getName();
      ((SparkTable)getDelegate()).setName(name);
      SparkGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((SparkTable)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((SparkTable)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((SparkTable)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((SparkTable)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((SparkTable)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((SparkTable)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((SparkTable)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((SparkTable)getDelegate()).setOutdated(outdated);
    }

    @Override
    public @Nullable String getOutputDriver() {
      return ((SparkTable)getDelegate()).getOutputDriver();
    }

    @Override
    public void setOutputDriver(@Nullable String outputDriver) {
      if (SparkImplModel.eq(getOutputDriver(), outputDriver)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setOutputDriver(outputDriver);
    }

    @Override
    public @Nullable String getOutputFormat() {
      return ((SparkTable)getDelegate()).getOutputFormat();
    }

    @Override
    public void setOutputFormat(@Nullable String outputFormat) {
      if (SparkImplModel.eq(getOutputFormat(), outputFormat)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setOutputFormat(outputFormat);
    }

    @Override
    public @NotNull List<NameValue> getProperties() {
      return ((SparkTable)getDelegate()).getProperties();
    }

    @Override
    public void setProperties(@Nullable List<NameValue> properties) {
      // The change is skipped only when both the old and new lists are empty. Two non-empty lists
      // with equal contents still count as a modification, because the lists are never compared
      // element by element.
      if (properties.isEmpty() && getProperties().isEmpty()) return;
      modifying(true);
      ((SparkTable)getDelegate()).setProperties(properties);
    }

    @Override
    public void setProperties(NameValue... properties) {
      // Arrays.asList gives a fixed-size list backed by the varargs array, so that array is what
      // reaches the delegate.
      setProperties(Arrays.asList(properties));
    }

    @Override
    public @Nullable String getRowFormatSerde() {
      return ((SparkTable)getDelegate()).getRowFormatSerde();
    }

    @Override
    public void setRowFormatSerde(@Nullable String rowFormatSerde) {
      if (SparkImplModel.eq(getRowFormatSerde(), rowFormatSerde)) return;
      modifying(true);
      ((SparkTable)getDelegate()).setRowFormatSerde(rowFormatSerde);
    }

    @Override
    public @NotNull List<NameValue> getSerdeProperties() {
      return ((SparkTable)getDelegate()).getSerdeProperties();
    }

    @Override
    public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
      // Same rule as setProperties: only an empty list replacing an empty list is treated as no
      // change.
      if (serdeProperties.isEmpty() && getSerdeProperties().isEmpty()) return;
      modifying(true);
      ((SparkTable)getDelegate()).setSerdeProperties(serdeProperties);
    }

    @Override
    public void setSerdeProperties(NameValue... serdeProperties) {
      // Wraps the varargs array in a fixed-size list, just as setProperties(NameValue...) does.
      setSerdeProperties(Arrays.asList(serdeProperties));
    }
  }

}
