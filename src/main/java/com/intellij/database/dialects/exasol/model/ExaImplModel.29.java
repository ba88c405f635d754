package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * Column of a foreign table; delegates element, naming, comment and data type handling
   * to the generated model utilities.
   */
  static final class ForeignTableColumn extends BaseModel.BaseRegularElement<ExaForeignTableColumn> implements ExaForeignTableColumn {
    private ForeignTableColumn(@NotNull BaseModel.BaseFamily<ForeignTableColumn> parentFamily, int objectId) {
      super(parentFamily, objectId);
    }

    @Override
    public @NotNull ForeignTable getParent() {
      // The owner of the parent family is always a ForeignTable for this element, so the cast
      // holds for every column created in that family.
      return (ForeignTable)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<ForeignTableColumn> getParentFamily() {
      // Columns live in a positioning naming family, so the narrowing cast exposes the ordering
      // and name lookup of that family type.
      return (BaseModel.BasePositioningNamingFamily<ForeignTableColumn>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((ExaForeignTableColumn)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      // Deserialization goes through the meta object, whereas export goes straight to the
      // delegate; both sides must agree on the property set.
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    /**
     * A column is a leaf: it has no children, no family kinds, no families, and familyOf returns
     * null for every kind.
     */
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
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
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part; call identity(false) to leave it out.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Columns are ordered only against other foreign table columns; any other element compares
      // as 0, i.e. no preference.
      return !(other instanceof ExaForeignTableColumn) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(ExaForeignTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return ExaGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      ExaGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isComputed() {
      return ExaGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      ExaGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ExaGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      ExaGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return ExaGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      ExaGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent() is declared not-null, so the null branch only guards against an element
      // detached from its family.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable ExaVirtualSchema getSchema_2() {
      ExaForeignTable foreignTable = getForeignTable();
      return foreignTable != null ? foreignTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((ExaForeignTableColumn)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // Setters skip unchanged values so that modifying(true) fires only on a real change; calling
      // it first keeps the change recorded before the delegate is written.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // A rename to the same name is a no-op: no modification is marked and handleRename is not
      // called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, since afterwards getName()
      // returns the new one and handleRename could not tell what changed.
      String oldName = getName();
      ((ExaForeignTableColumn)getDelegate()).setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((ExaForeignTableColumn)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((ExaForeignTableColumn)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((ExaForeignTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((ExaForeignTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((ExaForeignTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((ExaForeignTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      // The base-typed getSchema simply forwards to the virtual schema lookup, so both return the
      // same object.
      return getSchema_2();
    }

    @Override
    public @NotNull ObjectKind getKind() {
      // The kind is fixed to COLUMN; foreign table columns are not a separate object kind.
      return ObjectKind.COLUMN;
    }
  }

}
