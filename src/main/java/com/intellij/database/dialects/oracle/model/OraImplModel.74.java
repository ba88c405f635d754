package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.ArgumentDirection;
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

@SuppressWarnings("Duplicates")
final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Argument of a routine.
   */
  static final class Argument extends BaseRegularElement<OraArgument> implements OraArgument {

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.ARGUMENT;
    }

    private Argument(@NotNull BaseFamily<Argument> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull OraRoutine getParent() {
      // The owner of the parent family is taken to be the routine holding this argument; the cast
      // fails if the family has any other owner.
      return (OraRoutine)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseModel.BasePositioningNamingFamily<Argument> getParentFamily() {
      return (BasePositioningNamingFamily<Argument>)super.getParentFamily();
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraArgument)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren(this, kind);
    }
    /**
     * An argument is a leaf: it has no children and no families, and familyOf below always returns
     * null.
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
      return OraGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      // The plain identity is the one that includes the surrogate part.
      return identity(true);
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not Ora arguments get order 0 and are not ranked against this one; only
      // pairs of arguments reach the shared comparison.
      return !(other instanceof OraArgument) ? 0 : OraGeneratedModelUtil.getDisplayOrder(this, (BasicArrangedElement)(OraArgument)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String value) {
      OraGeneratedModelUtil.setComment(this, value);
    }

    @Override
    public boolean isNotNull() {
      return OraGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean value) {
      OraGeneratedModelUtil.setNotNull(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase() : null;
    }
    @Override
    public @Nullable BasicSchema getSchema() {
      // The schema comes from the owning routine and is null when there is no routine.
      OraRoutine routine = getRoutine();
      return routine != null? routine.getSchema() : null;
    }
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
 @Override
 public @NotNull ArgumentDirection getArgumentDirection() {

   return ((OraArgument)getDelegate()).getArgumentDirection();
 }

 @Override
 public void setArgumentDirection(@NotNull ArgumentDirection argumentDirection) {
   // Every setter here returns early when the value is unchanged, so modifying(true) runs only for
   // real changes and always before the delegate is written.
   if (getArgumentDirection().equals(argumentDirection)) return;
   modifying(true);
   ((OraArgument)getDelegate()).setArgumentDirection(argumentDirection);
 }

 @Override
 public @NotNull DataType getDataType() {

   return ((OraArgument)getDelegate()).getDataType();
 }

 @Override
 public void setDataType(@NotNull DataType dataType) {
   if (getDataType().equals(dataType)) return;
   modifying(true);
   ((OraArgument)getDelegate()).setDataType(dataType);
 }

 @Override
 public @Nullable String getDefaultExpression() {

   return ((OraArgument)getDelegate()).getDefaultExpression();
 }

 @Override
 public void setDefaultExpression(@Nullable String value) {
   // Uses eq rather than equals because both the current and the new expression may be null.
   if (eq(getDefaultExpression(), value)) return;
   modifying(true);
   ((OraArgument)getDelegate()).setDefaultExpression(value);
 }

 @Override
 public @NotNull String getName() {

   // The name is read through getNameImpl rather than the delegate, although setName writes
   // through the delegate.
   return getNameImpl();
 }

 @Override
 public void setName(@NotNull String value) {
   // Renaming to the current name returns before modifying(true), so an unchanged name neither
   // marks the element as modified nor triggers rename handling.
   if (getName().equals(value)) return;
   modifying(true);
   // The old name is read after modifying(true) but before the delegate is updated, so
   // handleRename receives the previous name; reading it after the delegate call would pass the
   // new name instead.
   String oldValue = getName();
     ((OraArgument)getDelegate()).setName(value);

      OraGeneratedModelUtil.handleRename(this, oldValue);
 }

 @Override
 public boolean isNameQuoted() {

   return ((OraArgument)getDelegate()).isNameQuoted();
 }

 @Override
 public void setNameQuoted(boolean isNameQuoted) {
   if (isNameQuoted() == isNameQuoted) return;
   modifying(true);
   ((OraArgument)getDelegate()).setNameQuoted(isNameQuoted);
 }

 @Override
 public boolean isNameScripted() {

   return ((OraArgument)getDelegate()).isNameScripted();
 }

 @Override
 public void setNameScripted(boolean isNameScripted) {
   if (isNameScripted() == isNameScripted) return;
   modifying(true);
   ((OraArgument)getDelegate()).setNameScripted(isNameScripted);
 }

 @Override
 public boolean isNameSurrogate() {

   return ((OraArgument)getDelegate()).isNameSurrogate();
 }

 @Override
 public void setNameSurrogate(boolean isNameSurrogate) {
   if (isNameSurrogate() == isNameSurrogate) return;
   modifying(true);
   ((OraArgument)getDelegate()).setNameSurrogate(isNameSurrogate);
 }

 @Override
 public boolean isOutdated() {

   return ((OraArgument)getDelegate()).isOutdated();
 }

 @Override
 public void setOutdated(boolean isOutdated) {
   if (isOutdated() == isOutdated) return;
   modifying(true);
   ((OraArgument)getDelegate()).setOutdated(isOutdated);
 }

 @Override
 public short getPosition() {

   return ((OraArgument)getDelegate()).getPosition();
 }

 @Override
 public void setPosition(short position) {
   if (getPosition() == position) return;
   modifying(true);
   ((OraArgument)getDelegate()).setPosition(position);
 }

  }
}
