package com.intellij.database.dialects.snowflake.model;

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

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  // A Snowflake table column: accessors and delegating property setters.
  final static class TableColumn extends BaseModel.BaseRegularElement<SFlakeTableColumn> implements SFlakeTableColumn {
    private TableColumn(@NotNull BaseModel.BaseFamily<TableColumn> parentFamily, int index) {
      super(parentFamily, index);
    }

    @Override
    public @NotNull Table getParent() {
      //noinspection ConstantConditions
      @NotNull Table parent = (Table)getParentFamily().owner;
      return parent;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<TableColumn> getParentFamily() {
      return (BasePositioningNamingFamily<TableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      // The DAS parent is the same owning table that getParent returns.
      return SFlakeImplModel.TableColumn.this.getParent();
    }

    public @NotNull ObjectKind getKind() {
      //noinspection ConstantConditions
      return ObjectKind.COLUMN;
    }

    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    /**
     * Import goes through the meta object's deserializer, while export goes straight to the
     * delegate.
     */
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    /**
     * Child lookup is left to the shared utility, even though this element reports no families of
     * its own.
     */
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.getDasChildren(this, _kind);
    }

    /**
     * A column is a leaf: it has no children, no families, and familyOf always returns null.
     */
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      //noinspection ConstantConditions
      return JBIterable.empty();
    }

    public @NotNull List<ObjectKind> getFamilyKinds() {
      //noinspection ConstantConditions
      return Collections.emptyList();
    }

    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      //noinspection ConstantConditions
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    public @Nullable String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    public @Nullable String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form always asks for the safe identity.
     */
    public @NotNull String identity() {
      //noinspection ConstantConditions
      return identity(true);
    }

    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another column is ranked by the arranged-element order. Any other element kind gets 0,
     * which ties with this column.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other instanceof SFlakeTableColumn) {
        return SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
      }

      else {
        return 0;
      }
    }

    public @NotNull String identity(boolean _safe) {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.identity(this, _safe);
    }

    public @NotNull String getDisplayName() {
      //noinspection ConstantConditions
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    public boolean isAutoInc() {
      return SFlakeGeneratedModelUtil.isAutoInc(this);
    }

    public void setAutoInc(boolean value) {
      SFlakeGeneratedModelUtil.setAutoInc(this, value);
    }

    public boolean isComputed() {
      return SFlakeGeneratedModelUtil.isComputed(this);
    }

    public void setComputed(boolean value) {
      SFlakeGeneratedModelUtil.setComputed(this, value);
    }

    /**
     * The getter name differs from the property name; it reads the auto-created flag through
     * getAutoCreated.
     */
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Returns null when the column has no table; otherwise it returns the table's schema.
     */
    public @Nullable SFlakeSchema getSchema() {
      SFlakeTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    public @Nullable String getCollation() {
      return getDelegate().getCollation();
    }

    /**
     * Each setter returns early when the value equals the current one, so a no-op set never calls
     * modifying(true). When the value differs, modifying(true) runs before the delegate is
     * written.
     */
    public void setCollation(@Nullable String value) {
      if (eq(getCollation(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setCollation(value);
    }

    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    public void setComment(@Nullable String value) {
      if (eq(getComment(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(value);
    }

    public @NotNull DataType getDataType() {
      //noinspection ConstantConditions
      return getDelegate().getDataType();
    }

    public void setDataType(@NotNull DataType value) {
      //noinspection ConstantConditions
      if (getDataType().equals(value)) {
        return;
      }
      modifying(true);
      getDelegate().setDataType(value);
    }

    public @Nullable String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    public void setDefaultExpression(@Nullable String value) {
      if (eq(getDefaultExpression(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setDefaultExpression(value);
    }

    public @NotNull String getName() {
      //noinspection ConstantConditions
      return getNameImpl();
    }

    public void setName(@NotNull String value) {
      //noinspection ConstantConditions
      if (getName().equals(value)) {
        return;
      }
      modifying(true);
      // The old name is read before the delegate is updated so that handleRename receives the
      // previous name. Reading it after setName would pass the new name twice.
      String oldValue = getName();
      getDelegate().setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldValue);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    public void setNotNull(boolean value) {
      if (isNotNull() == value) {
        return;
      }
      modifying(true);
      getDelegate().setNotNull(value);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(value);
    }

    public short getPosition() {
      return getDelegate().getPosition();
    }

    /**
     * The position is a short, so it ranges from -32768 to 32767, and the comparison is by value.
     */
    public void setPosition(short value) {
      if (getPosition() == value) {
        return;
      }
      modifying(true);
      getDelegate().setPosition(value);
    }

    public @Nullable SequenceIdentity getSequenceIdentity() {
      return getDelegate().getSequenceIdentity();
    }

    public void setSequenceIdentity(@Nullable SequenceIdentity value) {
      if (eq(getSequenceIdentity(), value)) {
        return;
      }
      modifying(true);
      getDelegate().setSequenceIdentity(value);
    }
  }
}
