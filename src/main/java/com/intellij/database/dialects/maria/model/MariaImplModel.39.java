package com.intellij.database.dialects.maria.model;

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

final class MariaImplModel extends BaseModel implements MariaModel {
  /**
   * Routine argument element; its stored properties live on the wrapped MariaArgument delegate.
   */
  static final class Argument extends BaseRegularElement<MariaArgument> implements MariaArgument {
    private Argument(@NotNull BaseFamily<Argument> parentFamily, int instanceIdx) {
      super(parentFamily, instanceIdx);
    }

    @Override
    @NotNull
    public Routine getParent() {
      // The owning family's owner is cast to Routine, which holds only while arguments are created
      // inside a routine's argument family.
      return (Routine)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning and naming family, so this narrowing cast assumes the
      // element was created through such a family.
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer while export goes straight to the
      // delegate, so a property that only one side handles is not written back symmetrically.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      if (!(obj instanceof MariaArgument)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaArgument)obj);
    }

    @NotNull
    public String identity(boolean includingSurrogate) {
      return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    public String getDisplayName() {
      return MariaGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    public String getComment() {
      return MariaGeneratedModelUtil.getComment(this);
    }

    public void setComment(@Nullable String val) {
      MariaGeneratedModelUtil.setComment(this, val);
    }

    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    public boolean isNotNull() {
      return MariaGeneratedModelUtil.isNotNull(this);
    }

    public void setNotNull(boolean val) {
      MariaGeneratedModelUtil.setNotNull(this, val);
    }

    public boolean isAutoCreated() {
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    public MariaSchema getSchema() {
      // The schema is taken through the routine and is null when getRoutine returns null.
      MariaRoutine routine = getRoutine();
      return routine != null ? routine.getSchema() : null;
    }

    public BasicDatabase getDatabase() {
      // getParent is declared non-null, so the null branch only matters if the owner cast yields
      // null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Arguments own no child families, so every kind maps to null; this matches the empty family
     * lists and hasChildren returning false.
     */
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      switch (kind) {
        default:
          return null;
      }
    }

    @NotNull
    public ArgumentDirection getArgumentDirection() {
      return getDelegate().getArgumentDirection();
    }

    /**
     * Setters compare with the current value first and return early, so calling one with an
     * unchanged value never calls modifying(true) and never touches the delegate.
     */
    public void setArgumentDirection(@NotNull ArgumentDirection val) {
      if (getArgumentDirection().equals(val)) return;
      // modifying(true) runs before the delegate is written, so the change is registered while the
      // old value is still stored.
      modifying(true);
      getDelegate().setArgumentDirection(val);
    }

    @NotNull
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    public void setDataType(@NotNull DataType val) {
      if (getDataType().equals(val)) return;
      modifying(true);
      getDelegate().setDataType(val);
    }

    @Nullable
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    public void setDefaultExpression(@Nullable String val) {
      // The default expression is nullable, so the static eq helper is used instead of equals; the
      // other setters can call equals directly because their values are non-null.
      if (MariaImplModel.eq(getDefaultExpression(), val)) return;
      modifying(true);
      getDelegate().setDefaultExpression(val);
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    public void setName(@NotNull String val) {
      if (getName().equals(val)) return;
      modifying(true);
      // The old name is read before the delegate changes so handleRename receives the previous
      // name; reading it after setName would return the new one.
      String oldName = getName();
      getDelegate().setName(val);
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean val) {
      if (isNameQuoted() == val) return;
      modifying(true);
      getDelegate().setNameQuoted(val);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean val) {
      if (isNameScripted() == val) return;
      modifying(true);
      getDelegate().setNameScripted(val);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    public void setNameSurrogate(boolean val) {
      if (isNameSurrogate() == val) return;
      modifying(true);
      getDelegate().setNameSurrogate(val);
    }

    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    public void setOutdated(boolean val) {
      if (isOutdated() == val) return;
      modifying(true);
      getDelegate().setOutdated(val);
    }

    public short getPosition() {
      return getDelegate().getPosition();
    }

    public void setPosition(short val) {
      if (getPosition() == val) return;
      modifying(true);
      getDelegate().setPosition(val);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
  }
}
