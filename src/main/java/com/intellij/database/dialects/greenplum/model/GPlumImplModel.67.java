package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * A column of an external table. It is a leaf with no children or families, and most of its
   * state lives in the delegate.
   */
  final static class ExternalTableColumn extends BaseRegularElement<GPlumExternalTableColumn> implements GPlumExternalTableColumn {
    @Override
    public final @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // A column is a leaf: children, family kinds and families are all empty. This must stay
      // consistent with hasChildren returning false.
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
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument identity always includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only another external table column has a defined order relative to this one. Any other
      // element gets 0, which means no preference.
      if (!(other instanceof GPlumExternalTableColumn)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumExternalTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return GPlumGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      GPlumGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return GPlumGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Without a parent there is no database to report, so this returns null and does not throw.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema comes from the owning external table. It is null while the column has no table.
      GPlumExternalTable table = getExternalTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Columns hold no child families, so every kind maps to null.
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumExternalTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      // Every setter here follows the same order: return early when the value is unchanged, call
      // modifying(true), then write to the delegate. Writing first would record the change after
      // it already happened.
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((GPlumExternalTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The data type is never null here, so a plain equals decides whether anything changed. An
      // equal value leaves the model unmodified.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumExternalTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isInherited() {
      return ((GPlumExternalTableColumn)getDelegate()).isInherited();
    }

    @Override
    public void setInherited(boolean inherited) {
      // Boolean flags are compared directly. Setting the current value is a no-op and records no
      // change.
      if (isInherited() == inherited) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setInherited(inherited);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read here, before the delegate is updated, because handleRename needs the
      // name the column had before this call. Reading it after setName would pass the new name
      // twice.
      String oldName = getName();
      ((GPlumExternalTableColumn)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumExternalTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumExternalTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumExternalTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumExternalTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumExternalTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumExternalTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so it can hold at most 32767 columns. An equal position returns
      // before the change is recorded.
      if (getPosition() == position) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumExternalTableColumn)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      // The state number is only written when it differs, so an unchanged value never marks the
      // model as modified.
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable GPlumDefType getType() {
      BasicReference reference = getTypeRef();
      // The stored reference is resolved against the TYPE_REF meta reference. With no reference
      // stored, the type is null and nothing is resolved.
      return reference == null ? null : (GPlumDefType)reference.resolve(this, getMetaObject().getReference(TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTypeRef() {
      return ((GPlumExternalTableColumn)getDelegate()).getTypeRef();
    }

    @Override
    public void setTypeRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified against the TYPE_REF meta reference before comparing.
      // Two forms of the same reference then count as equal, and the simplified form is what gets
      // stored.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TYPE_REF));
      // If the simplified reference matches the stored one, the method returns without calling
      // modifying(true), so no change is recorded.
      if (Objects.equals(sRef, getTypeRef())) return;
      modifying(true);
      ((GPlumExternalTableColumn)getDelegate()).setTypeRef(sRef);
    }
  }
  /**
   * A column of a foreign table, held in a positioning, naming family owned by a ForeignTable.
   * Like the external table column, it has no children.
   */
  final static class ForeignTableColumn extends BaseRegularElement<GPlumForeignTableColumn> implements GPlumForeignTableColumn {
    private ForeignTableColumn(@NotNull BaseFamily<ForeignTableColumn> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull ForeignTable getParent() {
      // The owner of the parent family is always cast to ForeignTable. Placing this column in a
      // family owned by anything else fails here with a ClassCastException.
      return (ForeignTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ForeignTableColumn> getParentFamily() {
      // The parent family is expected to be positional and naming, so that columns keep their
      // order and are looked up by name.
      return (BasePositioningNamingFamily<ForeignTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumForeignTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, not through the delegate.
      // Export, by contrast, goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public final @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // A non-column element compares as 0, so mixed kinds keep whatever order the caller already
      // has.
      if (!(other instanceof GPlumForeignTableColumn)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumForeignTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoInc() {
      return GPlumGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      GPlumGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return GPlumGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema is reached through the foreign table, and it is null when no table is set.
      GPlumForeignTable table = getForeignTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // Foreign table columns always report the COLUMN kind.
      return ObjectKind.COLUMN;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumForeignTableColumn)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumForeignTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((GPlumForeignTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GPlumForeignTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumForeignTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GPlumForeignTableColumn)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isInherited() {
      return ((GPlumForeignTableColumn)getDelegate()).isInherited();
    }

    @Override
    public void setInherited(boolean inherited) {
      if (isInherited() == inherited) return;
      modifying(true);
      ((GPlumForeignTableColumn)getDelegate()).setInherited(inherited);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured after modifying(true) and before the delegate changes, so
      // handleRename receives the previous name.
      String oldName = getName();
      ((GPlumForeignTableColumn)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumForeignTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumForeignTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumForeignTableColumn)getDelegate()).isNameScripted();
    }

  }

}
