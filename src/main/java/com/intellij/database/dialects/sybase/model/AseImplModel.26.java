package com.intellij.database.dialects.sybase.model;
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
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  // A Sybase ASE table: exposes its families of columns, indices, keys, foreign keys, checks and
  // triggers, and its properties, naming and identity.
  static final class Table extends BaseRegularElement<AseTable> implements AseTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;

    private final BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys;

    private final BasePositioningNamingFamily<Index> myIndices;

    private final BaseNamingIdentifyingFamily<Key> myKeys;

    /**
     * This family is created in a field initializer, which runs right after super(). The other
     * five are built in the constructor body, so all six exist once construction ends.
     */
    private final BaseNamingIdentifyingFamily<Check> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;

    private Table(@NotNull BaseFamily<Table> parentFamily, int ind) {
      super(parentFamily, ind);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BasePositioningNamingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // A table's parent family is always owned by a Schema, so this cast holds.
      Schema result = (Schema)getParentFamily().owner;
      return result;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Table> getParentFamily() {
      BaseNamingIdentifyingFamily<Table> family = (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
      return family;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    /**
     * Import goes through the meta object's deserializer. Export goes through the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> iterable = AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return iterable;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // The six families are flattened into one sequence of child elements.
      JBIterable<? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // Keep this list in step with getFamilies(). Entry i here names the kind of entry i there:
      // checks, columns, foreign keys, indices, keys, triggers.
      List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // getChildren() walks the families in this order, so checks come before columns.
      List<? extends ModFamily<? extends BasicModElement>> list = Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
      return list;
    }

    /**
     * True as soon as any one of the six families holds an element.
     */
    public boolean hasChildren() {
      return !myChecks.isEmpty() || !myColumns.isEmpty() || !myForeignKeys.isEmpty() || !myIndices.isEmpty() || !myKeys.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The plain identity always includes the surrogate part.
     */
    @NotNull
    @Override
    public String identity() {
      String result = identity(true);
      return result;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> result = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
      return result;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only other tables are compared. For any other element this returns 0, meaning no order
     * between them.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement anotherObject) {
      if (!(anotherObject instanceof AseTable)) return 0;
      return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseTable)anotherObject);
    }

    @NotNull
    @Override
    public String identity(boolean appendSurrogate) {
      String result = AseGeneratedModelUtil.identity((BasicElement)this, appendSurrogate);
      return result;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String result = AseGeneratedModelUtil.getDisplayName(this);
      return result;
    }

    @Override
    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      AseGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isTemporary() {
      return AseGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      AseGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is taken from the parent schema rather than stored on the table.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseCheck> getChecks() {
      BaseNamingIdentifyingFamily<Check> result = myChecks;
      return result;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends AseTableColumn> getColumns() {
      BasePositioningNamingFamily<TableColumn> result = myColumns;
      return result;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseForeignKey> getForeignKeys() {
      BaseNamingIdentifyingFamily<ForeignKey> result = myForeignKeys;
      return result;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends AseIndex> getIndices() {
      BasePositioningNamingFamily<Index> result = myIndices;
      return result;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseKey> getKeys() {
      BaseNamingIdentifyingFamily<Key> result = myKeys;
      return result;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends AseTrigger> getTriggers() {
      BaseNamingIdentifyingFamily<Trigger> result = myTriggers;
      return result;
    }

    /**
     * Covers the same six kinds as getFamilyKinds(). Any other kind, such as TABLE, yields null.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    @NotNull
    public String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true), so a no-op never marks the table
      // modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // afterwards.
      String olderName = getName();
      getDelegate().setName(name);
      AseGeneratedModelUtil.handleRename(this, olderName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    /**
     * Each setter below follows the same pattern: return if the value is unchanged, call
     * modifying(true), then write to the delegate.
     */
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

    /**
     * The element is unregistered under its current id before the delegate changes it and
     * registered again afterwards. Reversing the order would leave the database index holding this
     * table under a stale id. An unchanged id returns early, so the table is never marked
     * modified.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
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
    public int getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(int stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }
  }
}
