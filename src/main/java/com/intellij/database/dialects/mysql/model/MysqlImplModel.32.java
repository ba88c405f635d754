package com.intellij.database.dialects.mysql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  @SuppressWarnings("unchecked")
  static final class Partition
    extends MysqlImplModel.BaseRegularElement<MysqlPartition> implements MysqlPartition {
    private final BasePositioningNamingFamily<Subpartition> mySubpartitions =
      new BasePositioningNamingFamily<>(this, ObjectKind.PARTITION, Subpartition::new);

    private Partition(@NotNull MysqlImplModel.BaseFamily<MysqlImplModel.Partition> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The cast holds only while partition families are owned by a Table; a family with any other
      // owner makes this throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Partition> getParentFamily() {
      return (BasePositioningNamingFamily<Partition>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.PARTITION;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlPartition)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, not set one by one through the
      // setters, so no modifying(true) calls happen here.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are all subpartitions, in family order, flattened into one sequence.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    public boolean hasChildren() {
      // True only when at least one subpartition exists.
      return !mySubpartitions.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes surrogate names.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // only partitions are ordered relative to each other
      if (!(other instanceof MysqlPartition)) return 0;
      // Both sides are known to be partitions here, so the shared arranged-element ordering can
      // compare them.
      return MysqlGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                     (BasicArrangedElement)(MysqlPartition)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared non-null, so the null branch only matters if a parentless partition
      // exists while the model is being built.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public MysqlSchema getSchema() {
      MysqlTable table = getTable();
      // A partition with no table has no schema, and null is returned instead of failing.
      return table != null ? table.getSchema() : null;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends MysqlSubpartition> getSubpartitions() {
      return mySubpartitions;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Subpartitions share ObjectKind.PARTITION with their parent, so a PARTITION lookup on a
      // partition resolves to its subpartitions; every other kind yields null.
      if (kind == ObjectKind.PARTITION) {
        return mySubpartitions;
      }
      return null;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // The list order must match getFamilyKinds, which pairs this single family with PARTITION.
      return Collections.singletonList(mySubpartitions);
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.PARTITION);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((MysqlPartition)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // eq is used rather than equals because both the current and the new comment may be null.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setComment(value);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the current name again returns before modifying(true), so an unchanged value never
      // marks the model as modified; the other setters follow the same rule.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, because handleRename needs the name
      // that was in effect before the change.
      String oldName = getName();
      ((MysqlPartition)getDelegate()).setName(name);
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlPartition)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Flag setters skip unchanged values so that only a real change marks the model as modified.
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlPartition)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlPartition)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlPartition)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((MysqlPartition)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      // Position is a short, so the ordinal range is limited to what a short can hold.
      if (getPosition() == value) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setPosition(value);
    }

    @Override
    @Nullable
    public String getValue() {
      return ((MysqlPartition)getDelegate()).getValue();
    }

    @Override
    public void setValue(@Nullable String value) {
      if (eq(getValue(), value)) return;
      modifying(true);
      ((MysqlPartition)getDelegate()).setValue(value);
    }
  }

}
