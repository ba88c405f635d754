package com.intellij.database.dialects.mysql.model;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for MySQL; each element class keeps its property values in a delegate and
 * routes shared behaviour through MysqlGeneratedModelUtil.
 */
final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * Routine argument: a leaf element with no child families, ordered by position within its
   * routine.
   */
  static final class Argument extends BaseModel.BaseRegularElement<MysqlArgument> implements MysqlArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseModel.BaseFamily<Argument> _parentFamily, int entityId) {
      super(_parentFamily, entityId);
    }

    @Override
    public @NotNull Routine getParent() {
      // The owner of the parent family is always the routine, so this cast holds for every
      // argument created in that family.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning, naming family, which lets them be looked up by name and
      // ordered by position.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((MysqlArgument)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization goes through the meta object, while exportProperties writes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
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
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds give 0, so they compare as equal in display order.
      if (!(other instanceof MysqlArgument)) return 0;
      return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return MysqlGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      MysqlGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // getParent is declared not-null, so the null branch matters only if that contract is
      // broken.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable MysqlSchema getSchema() {
      // The schema comes from the owning routine; it is null when the argument has no routine.
      MysqlRoutine routine = ((MysqlArgument)this).getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Arguments have no child families, so no kind maps to one; this matches the empty
      // getFamilies and getFamilyKinds.
      return null;
    }

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((MysqlArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection _argumentDirection) {
      // Every setter returns early when the value is unchanged, so a no-op assignment never calls
      // modifying(true) and never marks the model as changed.
      if (this.getArgumentDirection().equals(_argumentDirection)) return;
      // modifying(true) runs before the delegate is written, so the model is flagged for the
      // change before the new value becomes visible.
      modifying(true);
      ((MysqlArgument)getDelegate()).setArgumentDirection(_argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((MysqlArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType _dataType) {
      if (this.getDataType().equals(_dataType)) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setDataType(_dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((MysqlArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String _defaultExpression) {
      // Uses MysqlImplModel.eq rather than equals because both the current and the new default
      // expression may be null.
      if (MysqlImplModel.eq(this.getDefaultExpression(), _defaultExpression)) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setDefaultExpression(_defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      if (this.getName().equals(_name)) return;
      modifying(true);
      // The old name is captured after the equality check but before the delegate is updated;
      // handleRename needs the previous value, which the delegate no longer holds once setName
      // runs.
      String oldName = this.getName();
      ((MysqlArgument)getDelegate()).setName(_name);
      // Runs after the new name is stored, so the rename handling sees both the old and the new
      // name.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      if (this.isNameQuoted() == _nameQuoted) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (this.isNameScripted() == _nameScripted) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _nameSurrogate) {
      if (this.isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setNameSurrogate(_nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _outdated) {
      if (this.isOutdated() == _outdated) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setOutdated(_outdated);
    }

    @Override
    public short getPosition() {
      return ((MysqlArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short _position) {
      // Position is a short; values beyond 32767 cannot be stored.
      if (this.getPosition() == _position) return;
      modifying(true);
      ((MysqlArgument)getDelegate()).setPosition(_position);
    }
  }
}
