package com.intellij.database.dialects.generic.model;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * Model element for a routine argument. Its state is held in a GenericArgument delegate, and
   * this wrapper adds change tracking and navigation.
   */
  final static class Argument extends BaseModel.BaseRegularElement<GenericArgument> implements GenericArgument {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseModel.BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull GenericInnerRoutine getParent() {
      // An argument's family is always owned by an inner routine, so the owner is cast without a
      // check.
      return (GenericInnerRoutine) getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<Argument> getParentFamily() {
      // Arguments live in a positioning, naming family, which the base family is narrowed to here.
      return (BasePositioningNamingFamily<Argument>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    /**
     * An argument is a leaf: it has no children, families or family kinds.
     */
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes surrogate names.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a GenericArgument compares as 0, leaving its order relative to this
     * argument undecided.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GenericArgument)) {
        return 0;
      }
      return GenericGeneratedModelUtil.getDisplayOrder(this, (GenericArgument) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override public @Nullable String getComment() {
      return GenericGeneratedModelUtil.getComment(this);
    }

    @Override public void setComment(@Nullable String comment) {
      GenericGeneratedModelUtil.setComment(this, comment);
    }

    @Override public boolean isNotNull() {
      return GenericGeneratedModelUtil.isNotNull(this);
    }

    @Override public void setNotNull(boolean notNull) {
      GenericGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      GenericInnerRoutine parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override public @Nullable BasicSchema getSchema() {
      GenericInnerRoutine innerRoutine = getInnerRoutine();
      return innerRoutine != null ? innerRoutine.getSchema() : null;
    }

    /**
     * No object kind has a family under an argument, so this is null for every kind.
     */
    @Override public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) { return null;}

    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {
      return ((GenericArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Each setter returns early on an equal value, so only real changes call modifying(true),
      // and that call always comes before the delegate is written.
      if (getArgumentDirection().equals(argumentDirection)) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }

    @Override
    public @NotNull DataType getDataType() {
      return ((GenericArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GenericArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // Both values may be null, so the null-tolerant eq is used instead of equals.
      if (GenericImplModel.eq(getDefaultExpression(), defaultExpression)) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * Unchanged names return before modifying(true), so setting the same name does not mark the
     * element modified or trigger rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed, so handleRename receives the previous
      // name and the new one is readable from this element.
      String oldName = getName();
      ((GenericArgument)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GenericArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GenericArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GenericArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GenericArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GenericArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      ((GenericArgument)getDelegate()).setPosition(position);
    }

  }
}
