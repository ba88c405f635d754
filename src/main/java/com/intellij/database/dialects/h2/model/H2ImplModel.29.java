package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {

  /**
   * Table node of the H2 model: owns six child families (checks, columns, foreign keys, indices,
   * keys, triggers), and keeps its stored properties in a delegate that every getter reads and
   * every setter writes through.
   */
  static final class Table extends BaseRegularElement<H2Table> implements H2Table {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Index> myIndices;

    /**
     * Checks are created at field declaration, and the other families in the constructor; all of
     * them use this table as owner.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<Check>(this, ObjectKind.CHECK, Check::new);
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Table> getParentFamily() {
      // The parent family is always built as a naming-identifying family of tables, so this
      // narrowing cast holds.
      return (BaseNamingIdentifyingFamily<Table>)super.getParentFamily();
    }

    private Table(@NotNull BaseFamily<Table> parentFamily, int handle) {
      super(parentFamily, handle);
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);
      myForeignKeys = new BaseNamingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
      myIndices = new BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
      myKeys = new BaseNamingFamily<>(this, ObjectKind.KEY, Key::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The family's owner is the schema that contains this table.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return (BasicElement)this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((H2Table)getDelegate()).exportProperties(consumer);

    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer and not field by field, so new
      // properties need no change here.
      getMetaObject().dataDeserializer.accept(this, _properties);

    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattens the families into one sequence of child elements without copying them into a new
      // collection.
      return JBIterable.from(this.getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as the families returned by getFamilies, so the two
      // lists line up index by index.
      return Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Children come out family by family in this order, so getChildren yields checks first and
      // triggers last.
      return Arrays.asList(myChecks, myColumns, myForeignKeys, myIndices, myKeys, myTriggers);
    }

    /**
     * True as soon as any one of the six families holds an element.
     */
    public boolean hasChildren() {
      boolean result = !myChecks.isEmpty() ||
                       !myColumns.isEmpty() ||
                       !myForeignKeys.isEmpty() ||
                       !myIndices.isEmpty() ||
                       !myKeys.isEmpty() ||
                       !myTriggers.isEmpty(); return result;
    }

    @Override
    @Nullable
    public String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // Identity prefers data by default.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element that is not an H2 table counts as equal in display order (0), so mixed kinds
      // are never ranked against each other here.
      if (!(other instanceof H2Table)) {
        return 0;
      }
      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean preferData) {
      return H2GeneratedModelUtil.identity((BasicElement)this, preferData);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // getParent is declared non-null, so the null check here only matters if that contract is
      // broken.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Check> getChecks() {
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends H2TableColumn> getColumns() {
      return myColumns;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2ForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2Index> getIndices() {
      return myIndices;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends H2Key> getKeys() {
      return myKeys;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends H2Trigger> getTriggers() {
      return myTriggers;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each kind from getFamilyKinds to its family; any other kind gives null instead of
      // throwing.
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((H2Table)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Comments may be null, so they are compared with a null-aware equality rather than equals;
      // an unchanged value returns before modifying(true).
      if (H2ImplModel.eq(getComment(), comment)) return;
      // Each setter signals modifying(true) before it writes the delegate, and only when the value
      // really differs.
      modifying(true);
      ((H2Table)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename that changes nothing returns early, so no modification is signalled and no rename
      // handling runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because the rename handler is
      // given it after the change.
      String oldName = getName();
      ((H2Table)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Table)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Table)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Table)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Table)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Table)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Table)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((H2Table)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The object id is also a key in the database index, so the element is unregistered under
      // the old id before the delegate changes and registered under the new id after it; reversing
      // the order would leave the element indexed under a stale id. This assumes the table already
      // sits under a database, since a null database fails here.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2Table)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Table)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Table)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isSystem() {
      return ((H2Table)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((H2Table)getDelegate()).setSystem(system);
    }

    @Override
    public boolean isTemporary() {
      return ((H2Table)getDelegate()).isTemporary();
    }

    @Override
    public void setTemporary(boolean temporary) {
      if (isTemporary() == temporary) return;
      modifying(true);
      ((H2Table)getDelegate()).setTemporary(temporary);
    }
  }
}
