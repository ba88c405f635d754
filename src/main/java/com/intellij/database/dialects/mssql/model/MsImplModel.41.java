package com.intellij.database.dialects.mssql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  /**
   * Property values live in the delegate. This class adds change tracking, index upkeep and the
   * five child families.
   */
  static final class TableType extends BaseModel.BaseRegularElement<MsTableType> implements MsTableType {
    private final BaseModel.BasePositioningNamingFamily<TableTypeColumn> myColumns;
    private final BaseModel.BaseNamingIdentifyingFamily<Check> myChecks;
    private final BaseModel.BaseNamingIdentifyingFamily<DefaultConstraint> myDefaultConstraints;
    private final BaseModel.BasePositioningNamingFamily<Index> myIndices;
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE_TYPE;
    }

    /**
     * Each child family is owned by this table type. Columns and indices keep a position, while
     * checks, defaults and keys are named and identified.
     */
    private TableType(@NotNull BaseFamily<TableType> parent, int elementId) {
      super(parent, elementId);
      myChecks = new BaseNamingIdentifyingFamily<>((BaseElement<?>)this, ObjectKind.CHECK, (p, id) -> new Check(p, id));
      myColumns = new BasePositioningNamingFamily<>((BaseElement<?>)this, ObjectKind.COLUMN, TableTypeColumn::new);
      myDefaultConstraints =
        new BaseNamingIdentifyingFamily<>((BaseElement<?>)this, ObjectKind.DEFAULT, (p, id) -> new DefaultConstraint(p, id));
      myIndices = new BasePositioningNamingFamily<>((BaseElement<?>)this, ObjectKind.INDEX, (p, id) -> new Index(p, id));
      myKeys = new BaseNamingIdentifyingFamily<>((BaseElement<?>)this, ObjectKind.KEY, (p, id) -> new Key(p, id));
    }

    @Override
    public @NotNull Schema getParent() {
      // A table type always lives in a naming-identifying family whose owner is a Schema. The cast
      // depends on that.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<TableType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<TableType>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    /**
     * Export reads the stored values straight from the delegate, while import goes through the
     * meta object's deserializer.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((MsTableType)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MsGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in getFamilies() order, so all checks come before all
      // columns, and so on.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The order here must match getFamilies() and the branches in familyOf(): CHECK, COLUMN,
      // DEFAULT, INDEX, KEY.
      return Arrays.asList(
        ObjectKind.CHECK,
        ObjectKind.COLUMN,
        ObjectKind.DEFAULT,
        ObjectKind.INDEX,
        ObjectKind.KEY);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myChecks,
        myColumns,
        myDefaultConstraints,
        myIndices,
        myKeys);
    }

    public boolean hasChildren() {
      // Stops at the first non-empty family.
      return
        !myChecks.isEmpty() ||
        !myColumns.isEmpty() ||
        !myDefaultConstraints.isEmpty() ||
        !myIndices.isEmpty() ||
        !myKeys.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return MsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MsGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MsGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements that are not table types compare as equal (0) and are not ordered against table
     * types.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof MsTableType))
        return 0;

      return MsGeneratedModelUtil.getDisplayOrder(this, (MsTableType)other);
    }

    @Override
    public @NotNull String identity(boolean elemental) {
      return MsGeneratedModelUtil.identity(this, elemental);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsCheck> getChecks() {
      return myChecks;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsTableTypeColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsDefaultConstraint> getDefaultConstraints() {
      return myDefaultConstraints;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends MsIndex> getIndices() {
      return myIndices;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends MsKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK)
        return myChecks;
      if (kind == ObjectKind.COLUMN)
        return myColumns;
      if (kind == ObjectKind.DEFAULT)
        return myDefaultConstraints;
      if (kind == ObjectKind.INDEX)
        return myIndices;
      if (kind == ObjectKind.KEY)
        return myKeys;

      // Any kind not listed in getFamilyKinds() has no family here.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((MsTableType)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter follows the same order: unchanged values return early without calling
      // modifying(true), and modifying(true) always runs before the delegate is written.
      if (eq(getComment(), comment))
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setComment(comment);
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((MsTableType)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if (eq(getCreatedTimestamp(), createdTimestamp))
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public @NotNull List<NameValueType> getExtendedProperties() {
      return ((MsTableType)getDelegate()).getExtendedProperties();
    }

    @Override
    public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
      // Only the case where both lists are empty is skipped. An equal but non-empty list still
      // marks the element modified and is written through.
      if (extendedProperties.isEmpty() && getExtendedProperties().isEmpty())
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setExtendedProperties(extendedProperties);
    }

    @Override
    public void setExtendedProperties(NameValueType... extendedProperties) {
      setExtendedProperties(Arrays.asList(extendedProperties));
    }

    @Override
    public @Nullable Date getModifiedTimestamp() {
      return ((MsTableType)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp))
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name))
        return;
      modifying(true);
      // Capture the old name before the delegate is overwritten, because handleRename needs the
      // previous value.
      String oldName = getName();
      ((MsTableType)getDelegate()).setName(name);
      MsGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MsTableType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean name_quoted) {
      if (isNameQuoted() == name_quoted)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setNameQuoted(name_quoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MsTableType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean name_scripted) {
      if (isNameScripted() == name_scripted)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setNameScripted(name_scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MsTableType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean name_surrogate) {
      if (isNameSurrogate() == name_surrogate)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setNameSurrogate(name_surrogate);
    }

    @Override
    public long getObjectId() {
      return ((MsTableType)getDelegate()).getObjectId();
    }

    /**
     * The id doubles as the key in the database index, so an actual change must move the
     * registration. The database must be reachable from this element, since its index is used
     * unconditionally.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId)
        return;
      modifying(true);
      Database database = (Database)getDatabase();
      // Unregister before writing the delegate, because getObjectId() reads the delegate. Doing it
      // afterwards would look up the new id and leave the old entry behind.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((MsTableType)getDelegate()).setObjectId(objectId);
      // This reads the delegate again, so it now returns the new id.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((MsTableType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getTypeId() {
      return ((MsTableType)getDelegate()).getTypeId();
    }

    @Override
    public void setTypeId(int id) {
      if (getTypeId() == id)
        return;
      modifying(true);
      ((MsTableType)getDelegate()).setTypeId(id);
    }
  }

}
