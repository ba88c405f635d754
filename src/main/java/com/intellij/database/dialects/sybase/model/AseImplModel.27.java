package com.intellij.database.dialects.sybase.model;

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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {

  /**
   * Column of a table. Property values live in the delegate; setters mark the
   * element as modified only when the value actually changes.
   */
  static final class TableColumn extends BaseRegularElement<AseTableColumn> implements AseTableColumn {
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    public Table getParent() {
      // The owner of the parent family is expected to be a Table. Any other owner makes this cast
      // throw ClassCastException.
      return (Table)getParentFamily().owner;
    }

    @NotNull
    public BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily)super.getParentFamily();
    }

    @NotNull
    public BasicElement getDasParent() {
      return this.getParent();
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((AseTableColumn)this.getDelegate()).exportProperties(consumer);
    }

    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Unlike export, import does not go through the delegate. It is applied by the meta object's
      // deserializer.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = AseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    /**
     * A column is a leaf. It has no children and no families, and familyOf returns null for every
     * kind.
     */
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    public String getRealName() {
      return AseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    public String getNaturalName() {
      return AseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return this.identity(true);
    }

    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    public boolean isElementSurrogate() {
      return AseGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not table columns get 0, so they are not ordered relative to this
      // column.
      if (!(other instanceof AseTableColumn)) {
        return 0;
      } else {
        return AseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(AseTableColumn)other);
      }
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return AseGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isAutoInc() {
      return AseGeneratedModelUtil.isAutoInc(this);
    }

    public void setAutoInc(boolean autoInc) {
      AseGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Nullable
    public String getComment() {
      return AseGeneratedModelUtil.getComment((AseTableColumn)this);
    }

    public void setComment(@Nullable String comment) {
      AseGeneratedModelUtil.setComment((AseTableColumn)this, comment);
    }

    public boolean isAutoCreated() {
      return AseGeneratedModelUtil.getAutoCreated((AseTableColumn)this);
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public AseSchema getSchema() {
      // A column with no table has no schema, so null is returned instead of failing.
      AseTable table = ((AseTableColumn)this).getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public boolean isComputed() {
      return ((AseTableColumn)this.getDelegate()).isComputed();
    }

    public void setComputed(boolean computed) {
      // Setting the current value is a no-op, so the element is not marked modified.
      if (this.isComputed() == computed) {
        return;
      }

      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setComputed(computed);
    }

    @NotNull
    public DataType getDataType() {
      return ((AseTableColumn)this.getDelegate()).getDataType();
    }

    public void setDataType(@NotNull DataType dataType) {
      // Both data types are non-null here, so equals can be called directly on the current value.
      if (this.getDataType().equals(dataType)) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setDataType(dataType);
    }

    @Nullable
    public String getDefaultExpression() {
      return ((AseTableColumn)this.getDelegate()).getDefaultExpression();
    }

    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both values may be null, so the comparison goes through eq rather than calling equals on
      // the current value.
      if (AseImplModel.eq(this.getDefaultExpression(), defaultExpression)) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setDefaultExpression(defaultExpression);
    }

    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    public void setName(@NotNull String name) {
      if (this.getName().equals(name)) return;
      // As in the other setters, the element is marked as modifying before the delegate changes.
      // Renaming to the current name returns early and leaves the element unmarked.
      this.modifying(true);
      // Capture the old name after the no-op check but before the delegate changes, so
      // handleRename receives the previous name. Reading it after setName would pass the new name
      // instead.
      String oldName = getName();
      ((AseTableColumn)this.getDelegate()).setName(name);
      AseGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return ((AseTableColumn)this.getDelegate()).isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return ((AseTableColumn)this.getDelegate()).isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return ((AseTableColumn)this.getDelegate()).isNameSurrogate();
    }

    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    public boolean isNotNull() {
      return ((AseTableColumn)this.getDelegate()).isNotNull();
    }

    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setNotNull(notNull);
    }

    public boolean isOutdated() {
      return ((AseTableColumn)this.getDelegate()).isOutdated();
    }

    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setOutdated(outdated);
    }

    public short getPosition() {
      return ((AseTableColumn)this.getDelegate()).getPosition();
    }

    public void setPosition(short position) {
      if (this.getPosition() == position) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setPosition(position);
    }

    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return ((AseTableColumn)this.getDelegate()).getSequenceIdentity();
    }

    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      // Both sides are nullable, so this uses the same eq comparison as the default expression.
      // Setting null over null is a no-op.
      if (AseImplModel.eq(this.getSequenceIdentity(), sequenceIdentity)) return;
      this.modifying(true);
      ((AseTableColumn)this.getDelegate()).setSequenceIdentity(sequenceIdentity);
    }
  }
}
