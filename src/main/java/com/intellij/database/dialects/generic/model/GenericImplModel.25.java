package com.intellij.database.dialects.generic.model;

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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * Table column element; its properties are read from and written to the delegate column.
   */
  static final class TableColumn extends BaseRegularElement<GenericTableColumn> implements GenericTableColumn {
    private TableColumn(@NotNull BaseFamily<TableColumn> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    /**
     * The family owner is cast to Table. A column whose family is owned by any other element type
     * fails here with a ClassCastException.
     */
    @Override
    @NotNull
    public Table getParent() {
      Table owner = (Table)getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    /**
     * Narrows the inherited family to the positioning, naming family type that columns live in.
     * The cast fails for any other family type.
     */
    @NotNull
    @Override
    public BaseModel.BasePositioningNamingFamily<TableColumn> getParentFamily() {
      BaseModel.BasePositioningNamingFamily parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    /**
     * Reports the owning table as the parent, the same element getParent() returns.
     */
    @Override
    public @NotNull BasicElement getDasParent() {
      Table parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((GenericTableColumn)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer applied to this element, not through the
     * delegate. Export, by contrast, hands the consumer straight to the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyObjectKind) {
      JBIterable dasChildren = GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, familyObjectKind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    /**
     * A column is a leaf: it has no children and no families, hasChildren() is false, and familyOf
     * returns null for every kind.
     */
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form is identity(true), so surrogate parts are included in the result.
     */
    @Override
    public @NotNull String identity() {
      String s = identity(true);
      if (s == null) {
        $$$reportNull$$$0(11);
      }
      return s;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    /**
     * Whether this column counts as a surrogate is decided by the shared generated-model utility,
     * not by the delegate's isNameSurrogate flag.
     */
    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Ordering is only defined between columns. For any other kind of element the result is 0, so
     * the column is not placed before or after it.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      if (!(other instanceof GenericTableColumn)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GenericTableColumn)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) {
        $$$reportNull$$$0(14);
      }
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = GenericGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoInc() {
      return GenericGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean value) {
      GenericGeneratedModelUtil.setAutoInc(this, value);
    }

    @Override
    public boolean isComputed() {
      return GenericGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean value) {
      GenericGeneratedModelUtil.setComputed(this, value);
    }

    /**
     * Read through the shared utility. No matching setter is defined in this class.
     */
    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is taken from the owning table.
     */
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The schema comes from the table returned by getTable(). If there is no table, the result is
     * null.
     */
    @Override
    public @Nullable GenericSchema getSchema() {
      GenericTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GenericTableColumn)getDelegate()).getComment();
    }

    /**
     * All setters here follow the same pattern. They compare with the current delegate value,
     * using eq for nullable values and == or equals otherwise, and return if it is unchanged.
     * Otherwise they call modifying(true) before writing to the delegate. Setting a property to
     * its current value therefore never marks the element as modified.
     */
    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((GenericTableColumn)getDelegate()).getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(17);
      }
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) {
        $$$reportNull$$$0(18);
      }
      // getDataType() is declared non-null, so equals can be called on it directly. The argument
      // was checked for null above.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return ((GenericTableColumn)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String expression) {
      if (eq(getDefaultExpression(), expression)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setDefaultExpression(expression);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    /**
     * Renames write the new name to the delegate and then call handleRename with the previous
     * name. An equal name returns before anything is marked modified.
     */
    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(20);
      }
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate write, because afterwards getName() already
      // returns the new name and handleRename would get the wrong value.
      String oldName = getName();
      ((GenericTableColumn)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isNotNull() {
      return ((GenericTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean value) {
      if (isNotNull() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setNotNull(value);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() {
      return ((GenericTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setPosition(value);
    }

    @Override
    @Nullable
    public SequenceIdentity getSequenceIdentity() {
      return ((GenericTableColumn)getDelegate()).getSequenceIdentity();
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      if (eq(getSequenceIdentity(), sequenceIdentity)) return;
      modifying(true);
      ((GenericTableColumn)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }
  }

}
