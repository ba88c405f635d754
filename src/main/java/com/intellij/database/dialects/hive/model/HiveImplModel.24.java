package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

  static final class Table extends BaseRegularElement<HiveTable> implements HiveTable {
    private final BaseNamingFamily<Key> myKeys;
    /**
     * The column and foreign key families are built by field initializers, which run before the
     * constructor body, so all four families exist once the constructor returns. Each family takes
     * this table as its owner.
     */
    private final BasePositioningNamingFamily<TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<ForeignKey> myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The index and key families are created here rather than as field initializers. They must
      // still be assigned before any child lookup, since getFamilies and hasChildren read them
      // directly.
      myIndices = new BaseNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of a table's parent family is expected to be a Schema. Any other owner makes
      // this cast throw ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Table> getParentFamily() {
      return (BaseNamingFamily<Table>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveTable)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable("all inclusive") ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: columns, then foreign keys,
      // indices and keys.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    /**
     * This list runs parallel to getFamilies, entry by entry. Adding a family means updating both
     * lists in the same order, and hasChildren as well.
     */
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myForeignKeys, myIndices, myKeys);
    }

    public boolean hasChildren() {
      // Every family has to be checked here. A family left out would make a table holding only
      // that kind of child report no children.
      return !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty();
    }

    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * Surrogate parts are included by default.
     */
    @NotNull
    public String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Elements of another kind give 0, so they are not ordered against tables.
      if (!(_other instanceof HiveTable)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveTable)_other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isSystem() {
      return HiveGeneratedModelUtil.isSystem(this);
    }

    public void setSystem(boolean system) {
      HiveGeneratedModelUtil.setSystem(this, system);
    }

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }
  }


  /**
   * A foreign key is a leaf: it owns no child families, and familyOf yields null for every kind.
   */
  static final class ForeignKey extends BaseRegularElement<HiveForeignKey> implements HiveForeignKey {

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<ForeignKey> getParentFamily() {
      return (BaseNamingFamily<ForeignKey>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HiveForeignKey)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable("all inclusive") ObjectKind kind) {
      return HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {
      return HiveGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return HiveGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HiveGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
    }

    @NotNull
    public boolean isElementSurrogate() {
      return HiveGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement _other) {
      // Only foreign keys are compared, by their column lists. Any other element gives 0.
      if (!(_other instanceof HiveForeignKey)) return 0;
      return HiveGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)(HiveForeignKey)_other);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    public String getComment() {
      return HiveGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String _comment) {
      HiveGeneratedModelUtil.setComment(this, _comment);
    }

    public boolean isDeferrable() {
      return HiveGeneratedModelUtil.isDeferrable(this);
    }

    public void setDeferrable(boolean _deferrable) {
      HiveGeneratedModelUtil.setDeferrable(this, _deferrable);
    }

    public boolean isDisabled() {
      return HiveGeneratedModelUtil.isDisabled(this);
    }

    public void setDisabled(boolean _disabled) {
      HiveGeneratedModelUtil.setDisabled(this, _disabled);
    }

    public boolean isInitiallyDeferred() {
      return HiveGeneratedModelUtil.isInitiallyDeferred(this);
    }

    public void setInitiallyDeferred(boolean _initiallyDeferred) {
      HiveGeneratedModelUtil.setInitiallyDeferred(this, _initiallyDeferred);
    }

    @NotNull
    public CascadeRule getOnDelete() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getOnDelete(this);
    }

    public void setOnDelete(@NotNull CascadeRule _onDelete) {
      HiveGeneratedModelUtil.setOnDelete(this, _onDelete);
    }

    @NotNull
    public CascadeRule getOnUpdate() {
      //noinspection ConstantConditions
      return HiveGeneratedModelUtil.getOnUpdate(this);
    }

    public void setOnUpdate(@NotNull CascadeRule _onUpdate) {
      HiveGeneratedModelUtil.setOnUpdate(this, _onUpdate);
    }

    public boolean isAutoCreated() {
      return HiveGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public HiveSchema getSchema() {
      HiveTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    public List<String> getColNames() {
      return ((HiveForeignKey)getDelegate()).getColNames();
    }

    public void setColNames(@Nullable List<String> _colNames) {
      // Only the case where both the stored and new lists are empty returns early. Equal non-empty
      // lists still pass through modifying(true).
      if (_colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setColNames(_colNames);
    }

    public void setColNames(String... _colNames) {
      // Arrays.asList wraps the varargs array without copying it.
      setColNames(Arrays.asList(_colNames));
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String _name) {
      // An unchanged name returns before modifying(true), so no modification is recorded and no
      // rename handling runs.
      if (getName().equals(_name)) return;
      modifying(true);
      // The old name is captured before the delegate changes, so handleRename receives the
      // previous name, not the new one.
      String oldName = getName();
      ((HiveForeignKey)getDelegate()).setName(_name);
      HiveGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((HiveForeignKey)getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean _nameQuoted) {
      // Like the other setters, this returns early when the value is unchanged. modifying(true)
      // then fires only for a real change, and always before the delegate is written.
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setNameQuoted(_nameQuoted);
    }

    public boolean isNameScripted() {
      return ((HiveForeignKey)getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setNameScripted(_nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((HiveForeignKey)getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    public boolean isOutdated() {
      return ((HiveForeignKey)getDelegate()).isOutdated();
    }

    public void setOutdated(boolean _outdated) {
      if (isOutdated() == _outdated) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setOutdated(_outdated);
    }

    @NotNull
    public List<String> getRefColNames() {
      return ((HiveForeignKey)getDelegate()).getRefColNames();
    }

    public void setRefColNames(@Nullable List<String> _refColNames) {
      if (_refColNames.isEmpty() && getRefColNames().isEmpty()) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setRefColNames(_refColNames);
    }

    public void setRefColNames(String... _refColNames) {
      setRefColNames(Arrays.asList(_refColNames));
    }

    @Nullable
    public String getRefKeyName() {
      return ((HiveForeignKey)getDelegate()).getRefKeyName();
    }

    public void setRefKeyName(@Nullable String _refKeyName) {
      // The comparison goes through HiveImplModel.eq, so a null stored key name and a null
      // argument count as unchanged.
      if (HiveImplModel.eq(getRefKeyName(), _refKeyName)) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setRefKeyName(_refKeyName);
    }

    @Nullable
    public HiveTable getRefTable() {
      BasicReference rr = getRefTableRef();
      // With no stored reference this returns null without resolving. Otherwise the reference is
      // resolved against this key using the REF_TABLE_REF metadata.
      return rr == null ? null : (HiveTable)rr.resolve(this, getMetaObject().getReference(REF_TABLE_REF));
    }

    @Nullable
    public BasicReference getRefTableRef() {
      return ((HiveForeignKey)getDelegate()).getRefTableRef();
    }

    public void setRefTableRef(@Nullable BasicReference _refTableRef) {
      // The reference is simplified before it is compared and stored. Two references that simplify
      // to the same value count as no change, and the delegate only ever holds the simplified
      // form.
      BasicReference sRef = _refTableRef == null ? null : _refTableRef.simplify(this, getMetaObject().getReference(REF_TABLE_REF));
      if (Objects.equals(sRef, getRefTableRef())) return;
      modifying(true);
      ((HiveForeignKey)getDelegate()).setRefTableRef(sRef);
    }

    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_KEY;
    }
  }
}
