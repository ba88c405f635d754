package com.intellij.database.dialects.redshift.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType;
import com.intellij.database.dialects.redshift.model.properties.RsTableBackupMode;
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle;
import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  static final class ExternalTable extends BaseModel.BaseRegularElement<RsExternalTable> implements RsExternalTable {
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      // Every setter follows one pattern: return early when the value is unchanged, call
      // modifying(true) before touching the delegate, then write the new value, so only real
      // changes mark the model modified.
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database) getDatabase();
      // The index is keyed by object id, so the element must be unregistered under its old id
      // before the delegate changes it and registered again under the new one afterwards; swapping
      // the order would leave a stale entry under the old id and no entry under the new one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public @Nullable String getOutputFormat() {
      return getDelegate().getOutputFormat();
    }

    @Override
    public void setOutputFormat(@Nullable String outputFormat) {
      if (eq(getOutputFormat(), outputFormat)) return;
      modifying(true);
      getDelegate().setOutputFormat(outputFormat);
    }

    @Override
    public @NotNull List<String> getProps() {
      return getDelegate().getProps();
    }

    @Override
    public void setProps(@Nullable List<String> value) {
      // A null list and an empty list count as the same value, so passing either when no props are
      // stored is a no-op and does not mark the model modified; any other value, even an equal
      // non-empty list, goes through to the delegate.
      if ((value == null || value.isEmpty()) && getProps().isEmpty()) return;
      modifying(true);
      getDelegate().setProps(value);
    }

    @Override
    public void setProps(String... value) {
      // The varargs form wraps the array with Arrays.asList, so calling it with no arguments
      // passes an empty list and takes the same early-return path as null.
      setProps(Arrays.asList(value));
    }

    @Override
    public @NotNull List<String> getSerdeProperties() {
      return getDelegate().getSerdeProperties();
    }

    @Override
    public void setSerdeProperties(@Nullable List<String> value) {
      // Null and empty are treated alike, as for props: clearing already empty serde properties
      // returns early without calling modifying.
      if ((value == null || value.isEmpty()) && getSerdeProperties().isEmpty()) return;
      modifying(true);
      getDelegate().setSerdeProperties(value);
    }

    @Override
    public void setSerdeProperties(String... value) {
      setSerdeProperties(Arrays.asList(value));
    }

    @Override
    public @Nullable String getSerializationLib() {
      return getDelegate().getSerializationLib();
    }

    @Override
    public void setSerializationLib(@Nullable String serializationLib) {
      if (eq(getSerializationLib(), serializationLib)) return;
      modifying(true);
      getDelegate().setSerializationLib(serializationLib);
    }

    @Override
    public @NotNull RsExternalTableStorageType getStorageType() {
      return getDelegate().getStorageType();
    }

    @Override
    public void setStorageType(@NotNull RsExternalTableStorageType storageType) {
      // Storage type is non-null, so equals can be called on the current value directly; nullable
      // strings go through eq instead.
      if (getStorageType().equals(storageType)) return;
      modifying(true);
      getDelegate().setStorageType(storageType);
    }
  }

  static final class Table extends BaseModel.BaseRegularElement<RsTable> implements RsTable {
    /**
     * Three child families hang off a table: columns keep position and name, while keys and
     * foreign keys are looked up by name and identity.
     */
    private final BaseModel.BasePositioningNamingFamily<TableColumn> myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys;
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);

    private Table(@NotNull BaseModel.BaseFamily<Table> parentFamily, int id) {
      super(parentFamily, id);
      myKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema) getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Table> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<Table>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.TABLE;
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
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return RsGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are listed family by family in getFamilies order: all columns, then foreign keys,
      // then keys.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This order matches getFamilies, which lists the same kinds in the same sequence; keep the
      // two lists aligned.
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
      return RsGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return RsGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return RsGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return RsGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Comparing against anything other than a table gives 0, meaning no preferred order between
      // the two.
      if (!(other instanceof RsTable)) return 0;
      return RsGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (RsTable)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return RsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return RsGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return RsGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so this null check is only a guard; the database comes
      // from the parent schema.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Tables here have no indices or checks, so both getters return the shared empty family,
      // cast to the required type.
      return (ModFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily) NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends RsTableColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends RsKey> getKeys() {
      return myKeys;
    }

    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than column, foreign key or key has no family on a table and yields null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.KEY) return myKeys;
      return null;
    }

    @Override
    public @NotNull RsTableBackupMode getBackupMode() {
      return getDelegate().getBackupMode();
    }

    @Override
    public void setBackupMode(@NotNull RsTableBackupMode backupMode) {
      if (getBackupMode().equals(backupMode)) return;
      modifying(true);
      getDelegate().setBackupMode(backupMode);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull RsTableDistStyle getDistStyle() {
      return getDelegate().getDistStyle();
    }

    @Override
    public void setDistStyle(@NotNull RsTableDistStyle distStyle) {
      if (getDistStyle().equals(distStyle)) return;
      modifying(true);
      getDelegate().setDistStyle(distStyle);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured after the equality check and before the delegate is updated,
      // because handleRename needs the previous name and getName reads through the delegate.
      String oldName = getName();
      getDelegate().setName(name);
      RsGeneratedModelUtil.handleRename(this, oldName);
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database) getDatabase();
      // The same order applies here as for external tables: unregister under the old id, update
      // the delegate, then register under the new id, so lookups by id always find this table
      // exactly once.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean isSystem) {
      if (isSystem() == isSystem) return;
      modifying(true);
      getDelegate().setSystem(isSystem);
    }

    @Override
    public boolean isTemporary() {
      return getDelegate().isTemporary();
    }

    @Override
    public void setTemporary(boolean isTemporary) {
      if (isTemporary() == isTemporary) return;
      modifying(true);
      getDelegate().setTemporary(isTemporary);
    }

    @Override
    public @Nullable PgBaseRole getOwner() {
      BasicReference ref = getOwnerRef();
      // The stored owner reference is resolved on each call against the owner reference meta-data;
      // a null reference yields null without resolving.
      return ref == null ? null : (PgBaseRole) ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparison, so two references that reduce to the same
      // simplified form count as equal and do not trigger a modification; the simplified form is
      // also what gets stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }
  }
}
