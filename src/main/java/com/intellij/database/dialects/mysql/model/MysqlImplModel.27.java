package com.intellij.database.dialects.mysql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.ColumnKind;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  // Table column; property access goes through the delegate, changes are reported via modifying().
  static final class TableColumn extends BaseModel.BaseRegularElement<MysqlTableColumn> implements MysqlTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Table getParent() {
      // The owning family's owner must be a Table; otherwise this cast fails at runtime.
      return (Table)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Columns always sit in a positioning, naming family, so the narrowing cast is expected to
      // hold.
      return (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      // Export reads straight from the delegate, so it reflects the stored values as they are.
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate. Values read
      // here therefore pass through the same path as the other typed properties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }
    /**
     * Any element that is not a MySQL table column compares as 0. It sorts as equal to this column
     * and has no defined order against it.
     */
    public @NotNull int getDisplayOrder(@NotNull final BasicElement other) {
      if (!(other instanceof MysqlTableColumn)) {
        return 0;
      }
      return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlTableColumn)other);
    }
    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return MysqlGeneratedModelUtil.isAutoInc(this);
    }
    @Override
    public void setAutoInc(boolean v) {
      MysqlGeneratedModelUtil.setAutoInc(this, v);
    }
    @Override
    public boolean isComputed() {
      return MysqlGeneratedModelUtil.isComputed(this);
    }
    @Override
    public void setComputed(boolean v) {
      MysqlGeneratedModelUtil.setComputed(this, v);
    }
    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent == null ? null : parent.getDatabase();
    }

    @Nullable
    @Override
    public MysqlSchema getSchema() {
      // The schema is reached through the owning table and is null when there is none.
      MysqlTable parent = getTable();
      return parent != null ? parent.getSchema() : null;
    }


    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // A column owns no child families, so every kind maps to null, matching the empty children
      // and family lists above.
      return null;
    }
    @Override
    public @NotNull ColumnKind getColumnKind() {
      return getDelegate().getColumnKind();
    }
    @Override
    public void setColumnKind(@NotNull ColumnKind columnKind) {
      if (getColumnKind().equals(columnKind)) return;
      modifying(true);
      getDelegate().setColumnKind(columnKind);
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
    public @NotNull DataType getDataType() {
      return getDelegate().getDataType();
    }
    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }
    @Override
    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }
    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      // The early return keeps identical writes from being reported as modifications; every setter
      // below follows the same pattern. Nullable values are compared with eq, so null matches
      // null.
      if (getName().equals(name)) return;
      // modifying(true) runs before the delegate changes, in every setter here. Moving it after
      // the write would report the change only once the value has already been replaced.
      modifying(true);
      // The old name is read before the delegate is written, because handleRename needs both the
      // previous and the new name. The value is the same as the name that was just compared.
      final String oldName = getName();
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }
    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }
    @Override
    public @Nullable String getOnUpdate_2() {
      return getDelegate().getOnUpdate_2();
    }
    @Override
    public void setOnUpdate(@Nullable String onUpdate) {
      // The setter is checked against getOnUpdate_2, the getter paired with it on this type.
      if (eq(getOnUpdate_2(), onUpdate)) return;
      modifying(true);
      getDelegate().setOnUpdate(onUpdate);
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
    public short getPosition() {
      return getDelegate().getPosition();
    }
    @Override
    public void setPosition(short position) {
      // The position is a short, so values outside the short range cannot be stored.
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }
    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }
    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      getDelegate().setSequenceIdentity(sequenceIdentity);
    }
    @Override
    public @Nullable MysqlCollation getCollation() {
      // Collation is not kept as an object. It is rebuilt from the stored reference on each call.
      BasicReference ref = getCollationRef();
      // The stored reference is resolved through the meta object's collation reference. With no
      // reference the result is null, without a lookup.
      return ref == null ? null : (MysqlCollation)ref.resolve(this, getMetaObject().getReference(COLLATION_REF));
    }

    @Override
    public @Nullable BasicReference getCollationRef() {
      return getDelegate().getCollationRef();
    }

    @Override
    public void setCollationRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against this column before the comparison. A
      // reference that differs only in form, but simplifies to the stored one, therefore counts as
      // no change. The delegate only ever stores the simplified form; null stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(COLLATION_REF));
      if (Objects.equals(sRef, getCollationRef())) return;
      modifying(true);
      getDelegate().setCollationRef(sRef);
    }

  }
}
