package com.intellij.database.dialects.mysql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * Table keeps its scalar properties in a delegate and its child objects in families; columns and
   * partitions keep their positions, while the other families are looked up by name only.
   */
  static final class Table extends BaseRegularElement<MysqlTable> implements MysqlTable {
    private final BasePositioningNamingFamily<TableColumn> myColumns;
    private final BaseNamingFamily<Index> myIndices;
    private final BaseNamingFamily<Key> myKeys;
    private final BaseNamingFamily<ForeignKey> myForeignKeys;
    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<Partition> myPartitions;
    /**
     * Unlike the other families, checks are created right at the field, with this table as owner
     * and Check::new building each element.
     */
    private final BaseNamingFamily<Check> myChecks = new BaseNamingFamily<>(this, ObjectKind.CHECK, Check::new);

    
@Override 
@NotNull 
 public boolean isElementSurrogate( ) {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }
  @NotNull 
 public int getDisplayOrder(@NotNull BasicElement other) {
      // Only another MysqlTable is ordered by the shared utility; any other element kind yields 0,
      // meaning no ordering preference.
      return other instanceof MysqlTable ? MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlTable)other) : 0;
    }
  @Override 
  @NotNull 
 public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }
  

    @NotNull
    @Override
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isTemporary() {
      return MysqlGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      MysqlGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A table without a parent has no database, and null is returned instead of failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlCheck> getChecks() {
      return myChecks;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MysqlTableColumn> getColumns() {
      return myColumns;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlForeignKey> getForeignKeys() {
      return myForeignKeys;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlIndex> getIndices() {
      return myIndices;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlKey> getKeys() {
      return myKeys;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MysqlPartition> getPartitions() {
      return myPartitions;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends MysqlTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.COLUMN) return myColumns;
      if (kind == ObjectKind.FOREIGN_KEY) return myForeignKeys;
      if (kind == ObjectKind.INDEX) return myIndices;
      if (kind == ObjectKind.KEY) return myKeys;
      if (kind == ObjectKind.PARTITION) return myPartitions;
      if (kind == ObjectKind.TRIGGER) return myTriggers;
      return null;
    }

    
    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setters share one pattern: an equal value returns without calling modifying(true), so
      // assigning a value the table already holds never marks the model modified.
      if (eq(getComment(), comment)) return;
      // modifying(true) comes before the delegate write, so the change is announced while the old
      // value is still stored.
      modifying(true);
      getDelegate().setComment(comment);
    }

    

    
    @Override
    public @Nullable String getEngine() {
      return getDelegate().getEngine();
    }

    @Override
    public void setEngine(@Nullable String engine) {
      if (eq(getEngine(), engine)) return;
      modifying(true);
      getDelegate().setEngine(engine);
    }

    

    
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns at once, so handleRename only runs for a real change
      // and never sees an old name equal to the new one.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated; after setName it would already
      // hold the new name and handleRename would get no trace of the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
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
    public @Nullable String getPartitionExpression() {
      return getDelegate().getPartitionExpression();
    }

    @Override
    public void setPartitionExpression(@Nullable String partitionExpression) {
      if (eq(getPartitionExpression(), partitionExpression)) return;
      modifying(true);
      getDelegate().setPartitionExpression(partitionExpression);
    }

    @Override
    public @Nullable String getPartitionMethod() {
      return getDelegate().getPartitionMethod();
    }

    @Override
    public void setPartitionMethod(@Nullable String partitionMethod) {
      if (eq(getPartitionMethod(), partitionMethod)) return;
      modifying(true);
      getDelegate().setPartitionMethod(partitionMethod);
    }

    @Override
    public @Nullable String getSubpartitionExpression() {
      return getDelegate().getSubpartitionExpression();
    }

    @Override
    public void setSubpartitionExpression(@Nullable String subpartitionExpression) {
      if (eq(getSubpartitionExpression(), subpartitionExpression)) return;
      modifying(true);
      getDelegate().setSubpartitionExpression(subpartitionExpression);
    }

    @Override
    public @Nullable String getSubpartitionMethod() {
      return getDelegate().getSubpartitionMethod();
    }

    @Override
    public void setSubpartitionMethod(@Nullable String subpartitionMethod) {
      if (eq(getSubpartitionMethod(), subpartitionMethod)) return;
      modifying(true);
      getDelegate().setSubpartitionMethod(subpartitionMethod);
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

    @Override
    public @Nullable MysqlCollation getCollation() {
      BasicReference ref = getCollationRef();
      // A null reference gives a null collation without resolving; otherwise the reference is
      // resolved against this table using the COLLATION_REF meta reference, and the result is cast
      // to MysqlCollation.
      return ref == null ? null : (MysqlCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The reference is simplified before the equality check, so two references that simplify to
      // the same form count as unchanged and neither mark the model modified nor replace the
      // stored reference.
      ref = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      // Objects.equals treats two null references as equal, so clearing an already empty collation
      // changes nothing.
      if (Objects.equals(ref, getCollationRef())) return;
      modifying(true);
      getDelegate().setCollationRef(ref);
    }

    

  }

}
