package com.intellij.database.dialects.clickhouse.model;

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

final class CHouseImplModel extends BaseModel implements CHouseModel {

/**
 * Table element of the model; all column, name and property state is read from and written to its
 * delegate, and its only child family is columns.
 */
final static class Table extends BaseRegularElement<CHouseTable> implements CHouseTable {
  /**
   * Columns are the sole child family, kept in position order and created through
   * TableColumn::new.
   */
  private final BasePositioningNamingFamily<@NotNull TableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, TableColumn::new);

  private Table(@NotNull BaseFamily<Table> parentFamily, int entityId) {
    super(parentFamily, entityId);
  }

  @Override
  public @NotNull Schema getParent() {
    // Tables are expected to sit in a naming family owned by a Schema; any other parent family or
    // owner fails here with a ClassCastException.
    return (Schema)((BaseNamingFamily<?>)getParentFamily()).owner;
  }

  @Override
  public @NotNull BaseNamingFamily<@NotNull Table> getParentFamily() {
    return (BaseNamingFamily<@NotNull Table>)super.getParentFamily();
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
    ((CHouseTable)getDelegate()).exportProperties(consumer);
  }

  @Override
  public void importProperties(@NotNull NameValueGetter<String> _properties) {
    // Import goes through the meta object's deserializer, while export is handed to the delegate.
    getMetaObject().dataDeserializer.accept(this, _properties);
  }

  @Override
  public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
    return CHouseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
  }

  @Override
  public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
    // Flattens every family from getFamilies, which here yields exactly the columns.
    return JBIterable.from(getFamilies()).flatten(Functions.id());
  }

  @Override
  public @NotNull List<@NotNull ObjectKind> getFamilyKinds() {
    return Collections.singletonList(ObjectKind.COLUMN);
  }

  @Override
  public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
    return Collections.singletonList(myColumns);
  }

  public boolean hasChildren() {
    return !myColumns.isEmpty();
  }
  

  @Override
  public @Nullable String getRealName() {
    return CHouseGeneratedModelUtil.getRealName(this);
  }

  @Override
  public @Nullable String getNaturalName() {
    return CHouseGeneratedModelUtil.getNaturalName(this);
  }

  @Override
  public @NotNull String identity() {
    // The no-argument form includes surrogate names in the identity.
    return identity(true);
  }

  @Override
  public @NotNull Iterable<? extends BasicElement> getPredecessors() {
    return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
  }

  @Override
  public @NotNull boolean isElementSurrogate() {
    return CHouseGeneratedModelUtil.isElementSurrogate(this);
  }

  public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
    // Anything that is not a table compares as equal (0), so ordering is only decided between
    // tables.
    if (!(other instanceof CHouseTable)) return 0;
    return CHouseGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
  }

  @Override
  public @NotNull String identity(boolean includingSurrogate) {
    return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
  }

  @Override
  public @NotNull String getDisplayName() {
    return CHouseGeneratedModelUtil.getDisplayName(this);
  }

  @Override
  public boolean isSystem() {
    return CHouseGeneratedModelUtil.isSystem(this);
  }

  @Override
  public void setSystem(boolean system) {
    CHouseGeneratedModelUtil.setSystem(this, system);
  }

  @Override
  public boolean isAutoCreated() {
    return CHouseGeneratedModelUtil.getAutoCreated(this);
  }

  @Override
  public BasicDatabase getDatabase() {
    BasicElement parent = getParent();
    return parent == null ? null : parent.getDatabase();
  }

  @Override
  public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
    // Indices, keys, foreign keys and checks are not kept for this table kind; they all return the
    // shared empty family.
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
    return NullFamily.INSTANCE;
  }

  @Override
  public @NotNull ModPositioningNamingFamily<? extends @NotNull CHouseTableColumn> getColumns() {
    return myColumns;
  }

  @Override
  public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
    // Only COLUMN has a family; every other kind gets null, so callers must handle the missing
    // case.
    if (kind == ObjectKind.COLUMN) return myColumns;
    return null;
  }
  @Override
  public @Nullable String getComment() {
    return ((CHouseTable)getDelegate()).getComment();
  }

  @Override
  public void setComment(@Nullable String comment) {
    // Every setter follows this pattern: an equal value returns early, and only a real change
    // calls modifying(true) before writing to the delegate. eq compares the nullable strings, so
    // null to null is also no change.
    if (eq(getComment(), comment)) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setComment(comment);
  }
  @Override
  public @Nullable String getEngine() {
    return ((CHouseTable)getDelegate()).getEngine();
  }

  @Override
  public void setEngine(@Nullable String engine) {
    if (eq(getEngine(), engine)) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setEngine(engine);
  }
  @Override
  public @Nullable String getEngineParams() {
    return ((CHouseTable)getDelegate()).getEngineParams();
  }

  @Override
  public void setEngineParams(@Nullable String engineParams) {
    if (eq(getEngineParams(), engineParams)) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setEngineParams(engineParams);
  }
  @Override
  public @NotNull String getName() {
    return getNameImpl();
  }

  @Override
  public void setName(@NotNull String name) {
    // Renaming to the same name is a no-op, so neither modifying(true) nor handleRename runs.
    if (getName().equals(name)) return;
    modifying(true);
    // Captured before the delegate write so handleRename receives the name the table had before
    // the change.
    String oldName = getName();
    ((CHouseTable)getDelegate()).setName(name);
    CHouseGeneratedModelUtil.handleRename(this, oldName);
  }
  @Override
  public boolean isNameQuoted() {
    return ((CHouseTable)getDelegate()).isNameQuoted();
  }

  @Override
  public void setNameQuoted(boolean nameQuoted) {
    if (isNameQuoted() == nameQuoted) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setNameQuoted(nameQuoted);
  }
  @Override
  public boolean isNameScripted() {
    return ((CHouseTable)getDelegate()).isNameScripted();
  }

  @Override
  public void setNameScripted(boolean nameScripted) {
    if (isNameScripted() == nameScripted) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setNameScripted(nameScripted);
  }
  @Override
  public boolean isNameSurrogate() {
    return ((CHouseTable)getDelegate()).isNameSurrogate();
  }

  @Override
  public void setNameSurrogate(boolean nameSurrogate) {
    if (isNameSurrogate() == nameSurrogate) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setNameSurrogate(nameSurrogate);
  }
  @Override
  public boolean isOutdated() {
    return ((CHouseTable)getDelegate()).isOutdated();
  }

  @Override
  public void setOutdated(boolean outdated) {
    if (isOutdated() == outdated) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setOutdated(outdated);
  }
  @Override
  public boolean isTemporary() {
    return ((CHouseTable)getDelegate()).isTemporary();
  }

  @Override
  public void setTemporary(boolean temporary) {
    if (isTemporary() == temporary) return;
    modifying(true);
    ((CHouseTable)getDelegate()).setTemporary(temporary);
  }
}
}
