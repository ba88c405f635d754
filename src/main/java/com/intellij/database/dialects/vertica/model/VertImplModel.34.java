package com.intellij.database.dialects.vertica.model;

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
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("Duplicates")
final class VertImplModel extends BaseModel implements VertModel {
  /**
   * Column element of a table; its properties are kept by the delegate and shared
   * behaviour comes from the generated model utilities.
   */
  static final class TableColumn extends BaseRegularElement<VertTableColumn> implements VertTableColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owner of the parent family is assumed to be a Table; any other owner throws
      // ClassCastException.
      return (Table) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      // Columns live in a positioning, naming family; this narrows the declared type for callers.
      return (BasePositioningNamingFamily<TableColumn>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertTableColumn) this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer but written through the
      // delegate in exportProperties, so both must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A column is a leaf: it has no own children, families or family kinds, and familyOf returns
      // null for every kind.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The short form includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another table column has a defined relative order; any other element gets 0.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof VertTableColumn)) {
        return 0;
      }
      else {
        return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this,
                                                      (BasicArrangedElement) (VertTableColumn) other);
      }
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return VertGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      VertGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return VertGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      VertGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // Guarded against null although getParent is declared @NotNull.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public VertSchema getSchema_2() {
      // Returns null when the column has no table, so getSchema can also return null.
      VertTable table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public boolean isAutoInc() {
      return ((VertTableColumn) this.getDelegate()).isAutoInc();
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      // Unchanged values return before modifying(true), so setting a column's current value never
      // marks it modified; the same pattern holds for every setter below.
      if (this.isAutoInc() == autoInc) return;
      // modifying(true) runs before the delegate is written, so the change is recorded while the
      // old value is still in place.
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setAutoInc(autoInc);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return ((VertTableColumn) this.getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // getDataType is @NotNull, so calling equals on it cannot throw.
      if (this.getDataType().equals(dataType)) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((VertTableColumn) this.getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both the stored and the new expression may be null, so they are compared with eq rather
      // than equals.
      if (VertImplModel.eq(this.getDefaultExpression(), defaultExpression)) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isDistKey() {
      return ((VertTableColumn) this.getDelegate()).isDistKey();
    }

    @Override
    public void setDistKey(boolean distKey) {
      if (this.isDistKey() == distKey) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setDistKey(distKey);
    }

    @Override
    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Names compare case-sensitively, so a change in case alone counts as a rename.
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name is read before the delegate is renamed; handleRename needs it to update
      // whatever refers to the column by that name.
      String oldName = this.getName();
      ((VertTableColumn) this.getDelegate()).setName(name);
      VertGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((VertTableColumn) this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((VertTableColumn) this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((VertTableColumn) this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((VertTableColumn) this.getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((VertTableColumn) this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((VertTableColumn) this.getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so columns past Short.MAX_VALUE cannot be represented.
      if (this.getPosition() == position) return;
      this.modifying(true);
      ((VertTableColumn) this.getDelegate()).setPosition(position);
    }

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema is always reached through the owning table, never stored on the column.
      return getSchema_2();
    }
  }
}
