package com.intellij.database.dialects.vertica.model;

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
 * Model element for one argument of a routine. Its values live in the delegate, and each setter
 * here records the modification before writing through.
 */
final class VertImplModel extends BaseModel implements VertModel {
  static final class RoutineArgument extends BaseRegularElement<VertRoutineArgument> implements VertRoutineArgument {

  @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    /**
     * Private: arguments are created only through their parent family, which fixes the entity id.
     */
    private RoutineArgument(@NotNull BaseFamily<RoutineArgument> parentFamily, int entityId) {super(parentFamily, entityId);}

    @Override
    public @NotNull Routine getParent() {
      // The owning family belongs to a routine, so the owner is always a Routine.
      return (Routine)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<RoutineArgument> getParentFamily() {
      // Argument families are positioning, naming families, so the narrowing cast holds.
      return (BasePositioningNamingFamily<RoutineArgument>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((VertRoutineArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handled by the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return VertGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Arguments are leaves: no children, no families, and familyOf gives null for every kind.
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
      return VertGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return VertGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return VertGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Only arguments can be ordered against each other. Any other element ranks equal, returning
      // 0.
      if(!(other instanceof VertRoutineArgument)) {
        return 0;
      }
      else{
        return VertGeneratedModelUtil.getDisplayOrder(this, (VertRoutineArgument)other);
      }
    }


    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }



    @Override
    public @NotNull String getDisplayName() {
      return VertGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return VertGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      VertGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isNotNull() {
      return VertGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      VertGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return VertGeneratedModelUtil.getAutoCreated(this);
    }





    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }


    @Nullable
    @Override public VertSchema getSchema() {
      // The schema is taken from the routine and is null when there is no routine.
      VertRoutine parent = (getRoutine());
      return parent != null ? parent.getSchema() : null;
    }





    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    public @NotNull ArgumentDirection getArgumentDirection() {

      return ((VertRoutineArgument)getDelegate()).getArgumentDirection();
    }

    @Override
    public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
      // Setting an equal value returns before modifying(true), so no-op writes never mark the
      // model as changed.
      if (getArgumentDirection().equals(argumentDirection)) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setArgumentDirection(argumentDirection);
    }


    @Override
    public @NotNull DataType getDataType() {

      return ((VertRoutineArgument)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setDataType(dataType);
    }


    @Override
    public @Nullable String getDefaultExpression() {

      return ((VertRoutineArgument)getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      // The default expression may be null, so a null-aware comparison is used instead of equals.
      if (eq(getDefaultExpression(), defaultExpression)) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setDefaultExpression(defaultExpression);
    }


    @Override
    public @NotNull String getName() {

      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }

      // The modification is recorded before the delegate changes, as in every setter here.
      modifying(true);
      // The old name has to be read before the delegate is overwritten, because handleRename needs
      // both the old and the new name.
      String oldName = getName();
      ((VertRoutineArgument)getDelegate()).setName(name);
      // This runs after the new name is stored, so the rename handling sees the updated element.
      VertGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public boolean isNameQuoted() {

      return ((VertRoutineArgument)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setNameQuoted(nameQuoted);
    }


    @Override
    public boolean isNameScripted() {

      return ((VertRoutineArgument)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setNameScripted(nameScripted);
    }


    @Override
    public boolean isNameSurrogate() {

      return ((VertRoutineArgument)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setNameSurrogate(nameSurrogate);
    }


    @Override
    public boolean isOutdated() {

      return ((VertRoutineArgument)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setOutdated(outdated);
    }


    @Override
    public short getPosition() {

      return ((VertRoutineArgument)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // The position is a short, so it is compared by value. Re-setting the same position changes
      // nothing.
      if (getPosition() == position) {
        return;
      }

      modifying(true);
      ((VertRoutineArgument)getDelegate()).setPosition(position);
    }


  }
}
