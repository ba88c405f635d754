package com.intellij.database.dialects.snowflake.model;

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
 * The family and delegate casts in this model are unchecked. Their element types follow from how
 * the families are built.
 */
@SuppressWarnings("unchecked")
final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  /**
   * Routine argument element. Property reads and writes are forwarded to the delegate. It has no
   * child families, so it is always a leaf.
   */
  static final class RoutineArgument extends BaseRegularElement<SFlakeRoutineArgument> implements SFlakeRoutineArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parent, int id) {
      super(parent, id);
    }

    @Override
    public @NotNull Routine getParent() {
      // Arguments are stored in a positioning naming family owned by a routine, so the family
      // owner is cast to Routine.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      return (BasePositioningNamingFamily<RoutineArgument>)super.getParentFamily();
    }
    
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> countermeasure) {
      ((SFlakeRoutineArgument)getDelegate()).exportProperties(countermeasure); 
    }
    
    /**
     * Import goes through the meta object's deserializer, while export is forwarded to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
        
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kindFilter) {
      return SFlakeGeneratedModelUtil.getDasChildren((BasicModElement)this, kindFilter);
    }

    /**
     * A leaf element, so it always has no children.
     */
    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      return JBIterable.empty();
    }
    
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.<ObjectKind>emptyList();
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.<ModFamily<? extends BasicModElement>>emptyList();
    }
    public boolean hasChildren() { return false;  }

    @Override public @Nullable String getRealName() { return SFlakeGeneratedModelUtil.getRealName(this); }

    @Override public @Nullable String getNaturalName() { return SFlakeGeneratedModelUtil.getNaturalName(this); }

    /**
     * The surrogate name is included by default.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      // Only other routine arguments get a computed order. Any other element kind gets 0.
      return element instanceof SFlakeRoutineArgument ? SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeRoutineArgument)element) : 0;
    }

    @Override
    public @NotNull String identity(boolean includeSurrogateName) {
      return SFlakeGeneratedModelUtil.identity((BasicElement)this, includeSurrogateName);
    }

    @Override public @NotNull String getDisplayName() { return SFlakeGeneratedModelUtil.getDisplayName(this); }

    @Override public @Nullable String getComment() { return SFlakeGeneratedModelUtil.getComment(this); }

    @Override public void setComment(@Nullable String value) { SFlakeGeneratedModelUtil.setComment(this, value); }

    @Override public boolean isNotNull() { return SFlakeGeneratedModelUtil.isNotNull(this); }

    @Override public void setNotNull(boolean value) { SFlakeGeneratedModelUtil.setNotNull(this, value); }


    
    @Override public boolean isAutoCreated() { return SFlakeGeneratedModelUtil.getAutoCreated(this); }
    
    /**
     * The database comes from the parent routine, and is null if there is no parent.
     */
    @Override public BasicDatabase getDatabase() { BasicElement parent = getParent(); return parent != null ? parent.getDatabase() : null; }
    @Override public @Nullable SFlakeSchema getSchema() { SFlakeRoutine routine = getRoutine(); return routine != null ? routine.getSchema() : null; }

    /**
     * There are no child families, so no kind resolves to a family.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }


    @Override
    public @NotNull ArgumentDirection getArgumentDirection() { return ((SFlakeRoutineArgument)getDelegate()).getArgumentDirection(); }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection value) {
      if (getArgumentDirection().equals(value)) return;
      // Each setter first skips writes that change nothing, then calls modifying(true) before the
      // delegate is written, so only real changes mark the model as modified.
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setArgumentDirection(value);
    }

    @Override
    public @NotNull DataType getDataType() { return ((SFlakeRoutineArgument)getDelegate()).getDataType(); }

    @Override
    public void setDataType(@NotNull DataType value) {
      if (getDataType().equals(value)) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setDataType(value);
    }

    @Override
    public @Nullable String getDefaultExpression() { return ((SFlakeRoutineArgument)getDelegate()).getDefaultExpression(); }

    @Override
    public void setDefaultExpression(@Nullable String value) {
      // The default expression is nullable, so eq is used here instead of equals, which would
      // throw when the current value is null.
      if (SFlakeImplModel.eq(getDefaultExpression(), value)) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setDefaultExpression(value);
    }

    @Override
    public @NotNull String getName() { return getNameImpl(); }

    @Override
    public void setName(@NotNull String value) {
      // Renaming to the current name returns early, so the model is not marked modified and no
      // rename handling runs.
      if (getName().equals(value)) return;
      modifying(true);
      // The old name must be read before the delegate is renamed, because handleRename receives
      // the name the argument had until now.
      String oldName = getName();
      ((SFlakeRoutineArgument)getDelegate()).setName(value);
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return ((SFlakeRoutineArgument)getDelegate()).isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() { return ((SFlakeRoutineArgument)getDelegate()).isNameScripted(); }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() { return ((SFlakeRoutineArgument)getDelegate()).isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() { return ((SFlakeRoutineArgument)getDelegate()).isOutdated(); }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setOutdated(value);
    }

    @Override
    public short getPosition() { return ((SFlakeRoutineArgument)getDelegate()).getPosition(); }

    @Override
    public void setPosition(short value) {
      if (getPosition() == value) return;
      modifying(true);
      ((SFlakeRoutineArgument)getDelegate()).setPosition(value);
    }

  }
}
